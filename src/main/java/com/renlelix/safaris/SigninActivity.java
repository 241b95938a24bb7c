/*
 * Signs a user in with a username and password or through a Facebook session, then keeps the
 * signed-in user as the only row of the users content provider. onCreate builds the custom action
 * bar title, attaches the click, text and keyboard listeners, and makes sure an active Facebook
 * Session exists before onStart registers statusCallback on it. signInWithFacebook starts a Graph
 * me request and hands its result to a callback object. loginWithFacebook and loginWithPassword
 * call ServerApi and, on codes 1 or 32, run saveUserLocally, which reports 1 when it stores the
 * row and 4 when anything throws.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockActivity;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.Settings;

import java.util.ArrayList;
import java.util.Date;

public class SigninActivity extends SherlockActivity {
	Button signinButton;
	Context context;
	Activity activity;
	EditText usernameField;
	EditText passwordField;
	/**
	 * Read by loginWithPassword, so they must be set before that call; the method does not read
	 * the text fields itself.
	 */
	String username;
	String password;
	private TextView forgotPasswordLink;
	private LinearLayout facebookConnectLayout;
	private ActionBar actionBar;
	ProgressDialog signingInDialog;
	private ProgressDialog loadingDialog;
	FacebookSigninTask connector;
	private Resources resources;
	private UserAccount helper;
	private ArrayList items = new ArrayList();
	private AesCipher cipher;
	private MainApplication app;
	AlertDialog alertDialog;
	/**
	 * Created once with the activity, so the same instance is added in onStart and removed in
	 * onStop.
	 */
	StatusCallback statusCallback = new SigninSessionCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);
		
		app = ((MainApplication) getApplication());
		context = this;
		activity = this;
		helper = new UserAccount();
		resources = getResources();
		cipher =  new AesCipher();
		
		// action bar customisations
		actionBar = getSupportActionBar();
		
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT,
		        LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		LayoutInflater inflator = this.getLayoutInflater();
		View titleView = inflator.inflate(R.layout.custom_app_title, null);
	    
	    actionBar.setCustomView(titleView, layout);

		signinButton = (Button) findViewById(R.id.signin_button);
		usernameField = (EditText) findViewById(R.id.signin_username);
		passwordField = (EditText) findViewById(R.id.signin_password);
		forgotPasswordLink = (TextView) findViewById(R.id.forgot_password_link);
		facebookConnectLayout = (LinearLayout) findViewById(R.id.signin_facebook_connect);
		signingInDialog = new ProgressDialog(context);
		loadingDialog = new ProgressDialog(context);
		
		signinButton.setOnClickListener(new SigninButtonClickListener(this));
		forgotPasswordLink.setOnClickListener(new SigninForgotPasswordClickListener(this));
		facebookConnectLayout.setOnClickListener(new FacebookSigninClickListener(this));

		// prepare facebook listeners
		Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		// An existing session is reused and a new one is created only when none is active, so
		// onStart, onStop and onActivityResult can call methods on getActiveSession without a null
		// result.
		Session session = Session.getActiveSession();
	    if (session == null) {
	    	session = new Session(this);
	    }
	    Session.setActiveSession(session);
	    
		addFieldWatchers();
	    
	    // handle the keyboard action on the password field
		passwordField.setOnEditorActionListener(new SigninEditorActionListener(this));
		
		// hide keyboard until requested
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
	}
	
	/**
	 * Blank means empty after trimming, so a field holding only spaces fails. Both fields are
	 * checked together, and one toast covers either case.
	 */
	final boolean validateFields() {
		boolean isValid = true;
		
		if (usernameField.getText().toString().trim().equals("") || passwordField.getText().toString().trim().equals("")) {
			Toast.makeText(context, "Please make sure you fill all the fields", Toast.LENGTH_LONG).show();
			isValid = false;
		}
		
		return isValid;
	}
	
	private void addFieldWatchers() {
		usernameField.addTextChangedListener(new SigninButtonWatcher(this));
		passwordField.addTextChangedListener(new SigninFieldWatcher(this));
	}
	
	
	/**
	 * Does nothing unless the active session is already open. The me request result arrives later
	 * on SigninFacebookCallback, which holds this activity.
	 */
	final void signInWithFacebook() {
		 Session session = Session.getActiveSession();
		 if (session.isOpened()) {
			 signingInDialog.setMessage("Signing in...");
			 signingInDialog.show();
			 
			 Request.executeMeRequestAsync(session, new SigninFacebookCallback(this));
		 }
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	Session session = Session.getActiveSession();
    	Session.saveSession(session, outState);
    }

	@Override
	public void onStart() {
	    super.onStart();
		Session.getActiveSession().addCallback(statusCallback);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
	}
	
	/**
	 * Forwarding the result to the session lets a Facebook login flow started from this activity
	 * complete.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        session.onActivityResult(this, requestCode, resultCode, data);
	}
	
	/**
	 * Unlike loginWithPassword, this method replaces the server code with the local save outcome,
	 * so a 32 from the server comes back as 1 when the row is stored.
	 */
	final int loginWithFacebook(String facebookId) {
		final int result = ServerApi.loginWithFacebook(facebookId, cipher, app);

		// on these result codes the user is stored locally
		if (result == 1 || result == 32) { 
			
			return saveUserLocally();
		} else {
		
			return result;			
		}
	}
	
	final int loginWithPassword() {
		int result = ServerApi.login(username, password, cipher, app);

		// Codes other than 1 and 32 are returned untouched and skip the local save; a failed save
		// turns either code into 4.
		if (result == 1 || result == 32) { 
			// a 32 answer is kept, so the caller still opens the change password screen
			return saveUserLocally() == 1 ? result : 4;
		} else {
			return result;
		}
	}
	
	
	private int saveUserLocally() {
		String filePath = new StringBuilder().append(ImageUtils.generateRandomId()).append(".jpg").toString();
		
		try {
			// Only a non-empty getDate value is downloaded, and on success setTime receives the
			// file path. A missing value or any exception from the download leaves
			// profileImageFile empty without failing the sign-in.
			if (app.getSession().getDate() != null && !app.getSession().getDate().equals("")) {
		 		ImageUtils.downloadToFile(app.getSession().getDate(), filePath);
				app.getSession().setTime(filePath);
			} else {
				filePath = "";
			}
		} catch (Exception e) {
			Log.i("ERRROR", "ERROR >>>>>>>>>>>>>>>>>>>>>." + e.getMessage());
			filePath = "";
		}
		
		int result = 1;
		try {
			// Every row is deleted first so the table holds one user. If the insert then throws,
			// the table is left empty and 4 is returned.
			final ContentResolver contentResolver = getContentResolver();
			
			// clear the users table before inserting the current user
			contentResolver.delete(UsersProvider.contentUri, null, null);
			
			// set values
			final ContentValues values = new ContentValues();
			Date date = new Date();
			// The sign-in date is stored as text in the device's medium date format.
			String simpleDate= android.text.format.DateFormat.getMediumDateFormat(this).format(date);

			// Column sources: username comes from getName, email from getTitle, password from
			// getSubtitle and name from getType.
			values.put("username", app.getSession().getName());
			values.put("email", app.getSession().getTitle());
			values.put("password", app.getSession().getSubtitle());
			values.put("name", app.getSession().getType());
			values.put("profileImageFile", filePath);
			values.put("date", simpleDate);
			contentResolver.insert(UsersProvider.contentUri, values);
		} catch (Exception e) {
			Log.e("APP ERROR>>>>", ">>>>>>>>>>>>>>>" + e);
			result = 4;
		}
		
		return result;
	}
}
