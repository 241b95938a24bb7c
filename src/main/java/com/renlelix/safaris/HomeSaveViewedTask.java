package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class HomeSaveViewedTask extends AsyncTask<Integer, Void, Boolean> {
 	final HomeActivity homeActivity;
 	
 	HomeSaveViewedTask(HomeActivity holder) {
 		homeActivity = holder;
     }
     protected void onPreExecute() {
     }
     
     /**
      * Stores 4 under SA_LAST_VIEWED_ACTIVITY, which InitTask maps to HomeActivity when signed in.
      * commit() blocks, which is why it runs here off the main thread.
      */
     protected Boolean doInBackground(Integer... params) {
     	try {   		 
        	SharedPreferences preferences = homeActivity.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
        	SharedPreferences.Editor editor = preferences.edit();		        	
		    editor.putInt("SA_LAST_VIEWED_ACTIVITY", 4);
		    editor.commit();		        	
    	 } 
    	 catch (Exception e) { 
    	 } 
         return null;
     }
     
     protected void onPostExecute(Boolean result) {       	 
    	 onActivitySaved(result);    	 
     }    
     
     protected void onActivitySaved(Boolean result) {
     }	     
  }
