/*
 * Hosts TaggedVideosFragment in the content area, adding it only when none is there yet, so
 * recreation does not stack a second copy. On each resume it relaunches itself when the static
 * needsRestart flag is set. When the application holds no session, it starts
 * TaggedVideosUserLoadTask.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class TaggedVideosActivity extends SherlockFragmentActivity {
	
	private Resources resources;
	// when set, the activity restarts itself on the next resume
	public static boolean needsRestart = false;
		
	private AesCipher cipher;
	private UserInfo userInfo;
	private Context context;
	MainApplication app;
	
	private static final String[] USER_COLUMNS = {
			"_id",
			"email",
			"name"
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = this;
		app = (MainApplication) getApplication();
		resources = getResources();
		cipher = new AesCipher();
		userInfo = new UserInfo();
		
	    FragmentManager fm = getSupportFragmentManager();
	    Fragment fragment = fm.findFragmentById(android.R.id.content);
	    
	    if (fragment == null) {
	      fragment = new TaggedVideosFragment();
	      fm.beginTransaction().add(android.R.id.content, fragment).commit();
	    }
	}
	
    @Override
	public void onResume()
    {
    	super.onResume();
    	if(needsRestart) {
    		// Cleared before relaunching so the new instance does not restart again.
    		needsRestart = false;
    		Intent intent = getIntent();
			// The zero transition and the no-animation flag make the finish-and-restart swap
			// appear instant.
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			startActivity(intent);
    	}
    	
    	if(app.getSession() == null) {
    		new TaggedVideosUserLoadTask(this).execute();
    	}
    }
}
