/*
 * Shows static text fetched from ServerApi. The title is Terms of Service when pageType is "TERMS"
 * and Privacy Policy otherwise. The static pageType is read both for the title and for the text
 * request, so its value when the screen opens decides both.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class TermsActivity extends SherlockFragmentActivity {
	
	public static String pageType = "TERMS";
	
	private ActionBar actionBar;
	
	TextView termsText;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		if(pageType == "TERMS") {
			actionBar.setTitle("Terms of Service");
		} else {
			actionBar.setTitle("Privacy Policy");
		}	

		termsText = (TextView) findViewById(R.id.terms);

		// The page text is loaded asynchronously after the views are set up.
		new LoadTermsTask(this).execute();
	}
	
	class LoadPageText extends AsyncTask<Long, Integer, String>
	{
		
		protected String doInBackground(Long... params)
		{
			// Runs on a background thread because loadPageText makes a network request through
			// ServerApi.
			String result = loadPageText();

			return result;
		}
		
		public void onPostExecute(String result)
		{				
			// A null result leaves the text view as it was.
			if(result != null) {
				termsText.setText(result);
			}
		}
	}
	
	final String loadPageText()
	{	
		return ServerApi.getStaticText(pageType);
	}
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        switch (item.getItemId()) {
		    case android.R.id.home:
			finish();
				return true;
		    default:
		    	return super.onOptionsItemSelected(item);
        }
    }
	
}
