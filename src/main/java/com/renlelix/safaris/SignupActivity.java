/*
 * Drives a sign-up screen: it wires helper listener classes to the fields, checks the username,
 * email and password as the user edits them, lets the user pick a profile picture through a
 * content chooser and a cursor loader, and can prefill the form from a Facebook session. The
 * picked image is decoded at a reduced size and stored on the shared userInfo. signUp sends
 * userInfo to ServerApi.register and then writes it into the UsersProvider table. Facebook session
 * state is saved with the instance state, and its status callback is attached only between onStart
 * and onStop. Request code 1 marks the image chooser; other activity results go to the Facebook
 * session.
 */
package com.renlelix.safaris;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;
import com.renlelix.views.SquareImageView;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Settings;

import java.util.ArrayList;
import java.util.Date;

/**
 * Raw LoaderCallbacks, so onLoadFinished receives the image cursor as a plain Object and must cast
 * it.
 */
public class SignupActivity extends SherlockFragmentActivity implements LoaderCallbacks {
	
	private ActionBar actionBar;
	EditText usernameField;
	EditText passwordField;
	EditText emailField;
	EditText nameField;
	Button signupButton;
	RelativeLayout usernameHolder;
	RelativeLayout emailHolder;
	RelativeLayout passwordHolder;
	AlertDialog alertDialog;
	TextView invalidPassword;
	TextView usernameUnavailable;
	TextView emailUnavailable;
	ProgressBar usernameProgress;
	ProgressBar emailProgress;
	SquareImageView profileImage;
	LinearLayout unavailableHolder;
	/**
	 * Created once in onCreate and handed to ServerApi.register when signing up.
	 */
	AesCipher cipher;
	Bitmap profileBitmap;
	String plainUsername;
	private MainApplication app;
	Context context;
	Activity activity;
	Resources resources;
	private Uri imageUri;
	private ArrayList items = new ArrayList();
	ProgressDialog fetchDialog;
	/**
	 * Profile being built on this screen: the picked image is stored here, and signUp sends it to
	 * the server and copies its values into the local table.
	 */
	UserInfo userInfo;
	private ProgressDialog loadingDialog;
	private LinearLayout facebookButton;

	private TextView termsLink;

	private TextView privacyLink;
	
    /**
     * Only the file-path column is queried, so loadSelectedImage gets a filesystem path for the
     * picked content Uri.
     */
    private static final String[] PROJECTION = {
        MediaStore.Images.Media.DATA
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);
		
		app = (MainApplication) getApplication();
		// Both fields alias this activity; validateFields uses context for its toasts.
		context = this;
		activity = this;
		userInfo = new UserInfo();
		resources = getResources();
		
		cipher = new AesCipher();

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// Custom title view sized to its content and aligned left and vertically centred.
		LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.CENTER);
        LayoutInflater inflator = this.getLayoutInflater();
        View v = inflator.inflate(R.layout.custom_app_title, null);
        actionBar.setCustomView(v, layout);
        
		signupButton = (Button) findViewById(R.id.signup_button);
		profileImage = (SquareImageView) findViewById(R.id.profilePic);
		usernameField = (EditText) findViewById(R.id.signup_username);
		passwordField = (EditText) findViewById(R.id.signup_password);
		emailField = (EditText) findViewById(R.id.signup_email);
		nameField = (EditText) findViewById(R.id.signup_name);
		unavailableHolder = (LinearLayout) findViewById(R.id.holder_unavailable);
		facebookButton = (LinearLayout) findViewById(R.id.facebook_connect);
		usernameHolder = (RelativeLayout) findViewById(R.id.signup_username_holder);
		emailHolder = (RelativeLayout) findViewById(R.id.signup_email_holder);
		passwordHolder = (RelativeLayout) findViewById(R.id.signup_password_holder);
		usernameUnavailable = (TextView) findViewById(R.id.username_unavailable);
		emailUnavailable = (TextView) findViewById(R.id.email_unavailable);
		invalidPassword = (TextView) findViewById(R.id.invalid_password);
		termsLink = (TextView) findViewById(R.id.terms_link_text);
		privacyLink = (TextView) findViewById(R.id.privacy_link_text);
		usernameProgress = (ProgressBar) findViewById(R.id.progress_username);
		emailProgress = (ProgressBar) findViewById(R.id.progress_email);
		// Both dialogs are built once here and reused; fetchFacebookProfile shows fetchDialog.
		fetchDialog = new ProgressDialog(context);
		loadingDialog = new ProgressDialog(context);
		
		signupButton.setOnClickListener(new SignupButtonClickListener(this));
		
		facebookButton.setOnClickListener(new SignupFacebookButtonListener(this));
		
		profileImage.setOnClickListener(new ProfilePicClickListener(this));
		
		termsLink.setOnClickListener(new SignupTermsListener(this));
		
		privacyLink.setOnClickListener(new SignupPrivacyListener(this));
		
		// prepare the Facebook session
		        
	    Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);		    
	    Session session = Session.getActiveSession();
	    // An already active session is kept; otherwise a new one bound to this activity becomes
	    // active. onStart, onStop, onSaveInstanceState and onActivityResult all call
	    // getActiveSession and use the result directly.
	    Session.setActiveSession(session == null ? new Session(this) : session);
	    
	    addTextWatchers();
	    setupFocusListeners();
	    // Keeps the soft keyboard hidden when the screen opens.
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	final void pickImage()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1 is how onActivityResult tells this chooser's result apart from
		// Facebook's.
		startActivityForResult(Intent.createChooser(intent, "Pick a source"), 1);
	}
	
	private void setupFocusListeners()
	{
		usernameField.setOnEditorActionListener(new SignupUsernameEnterListener(this));
		
		usernameField.setOnFocusChangeListener(new SignupUsernameFocusListener(this));
		
		emailField.setOnEditorActionListener(new SignupEmailEnterListener(this));
		
		emailField.setOnFocusChangeListener(new SignupEmailFocusListener(this));
		
		passwordField.setOnEditorActionListener(new SignupPasswordEnterListener(this));
		
		passwordField.setOnFocusChangeListener(new SignupPasswordFocusListener(this));
	}
	
	final void checkUsername()
	{
		// The text is trimmed, so a blank or all-space username starts no availability check.
		String username = usernameField.getText().toString().trim();
		if(!username.equals("")) {
			// The availability check runs asynchronously in SignupAvailabilityTask in username
			// mode.
			new SignupAvailabilityTask(this, username, ModeConstants.MODE_USERNAME).execute();
		}
	}
	
	final void validatePassword()
	{
		String password = passwordField.getText().toString().trim();
		if(!password.equals("")) {
			// Only trimmed lengths 1 to 3 reach this branch: "abc" shows the message, while "abcd"
			// leaves the views untouched.
			if(password.length() < 4) {
				invalidPassword.setText("Password must be more than 4 characters");
				invalidPassword.setVisibility(View.VISIBLE);
				unavailableHolder.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	final void validateEmail()
	{
		String email = emailField.getText().toString().trim();
		if(!email.equals("")) {
			Boolean emailIsValid;
			// API 8 and later use the platform email pattern; older devices fall back to
			// ImageUtils.isValidEmail.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				emailIsValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
			} else {
				emailIsValid = ImageUtils.isValidEmail(email);
			}
			// Only a well-formed address is sent for the server availability check; a malformed
			// one is flagged locally and makes no request.
			if(emailIsValid) {	
				new SignupAvailabilityTask(this, email, ModeConstants.MODE_EMAIL).execute();
			} else {
				emailHolder.setBackgroundResource(R.drawable.validation_failed_background);
				emailUnavailable.setText("Email is not valid");
				emailUnavailable.setVisibility(View.VISIBLE);
				unavailableHolder.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void addTextWatchers()
	{
		usernameField.addTextChangedListener(new SignupUsernameWatcher(this));  
		emailField.addTextChangedListener(new SignupEmailWatcher(this));   
		passwordField.addTextChangedListener(new SignupPasswordWatcher(this));   
	}
	
	/**
	 * Returns true only when all three fields are filled and the email and password pass their
	 * checks.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	final boolean validateFields()
	{
		boolean result = true;
		boolean emailIsValid = true;
		boolean passwordIsValid = true;
		String email = emailField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();

		// The username is compared untrimmed, so a value of spaces alone counts as filled. The
		// email and password are trimmed first.
		if(usernameField.getText().toString().equals("")) {
			usernameHolder.setBackgroundResource(R.drawable.validation_failed_background);
			result = false;
		}
		// The empty checks do not stop at the first failure, so every empty holder gets the failed
		// background.
		if(email.equals("")) {
			emailHolder.setBackgroundResource(R.drawable.validation_failed_background);
			result = false;
		}
		if(password.equals("")) {
			passwordHolder.setBackgroundResource(R.drawable.validation_failed_background);
			result = false;
		}
		// Format and length are checked only when all three fields are filled. Otherwise both
		// flags stay true.
		if(result) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				emailIsValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
			} else {
				emailIsValid = ImageUtils.isValidEmail(email);
			}
			passwordIsValid = password.length() >= 4;
			result = emailIsValid && passwordIsValid;
		}
		// The toast follows that order of checks. For example, an empty email sets result false
		// while both flags are still true, so the user sees the fill-all-fields message. A filled
		// "a@b" with password "abc" fails the email check first, so only the email message shows.
		if(!result) {
			if(!emailIsValid) {
				emailHolder.setBackgroundResource(R.drawable.validation_failed_background);
				Toast.makeText(context, "Please enter a valid email address", Toast.LENGTH_LONG).show();
			} else if(!passwordIsValid) {
				passwordHolder.setBackgroundResource(R.drawable.validation_failed_background);
				Toast.makeText(context, "Password must be more than 4 characters", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "Please make sure you fill all the fields", Toast.LENGTH_LONG).show();
			}
		}
		return result;
	}
	
	final void fetchFacebookProfile() 
	{
		Session session = Session.getActiveSession();
		// When the session is not opened, nothing happens and no dialog is shown.
		if(session.isOpened()) {
            fetchDialog.setMessage("Fetching profile...");
            fetchDialog.show();
            // The /me request runs asynchronously and SignupFacebookCallback receives its result.
            Request.executeMeRequestAsync(session, new SignupFacebookCallback(this));      		
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
	    super.onSaveInstanceState(bundle);
	    // Stores the Facebook session in the bundle so it can be restored when the activity is
	    // recreated.
	    Session.saveSession(Session.getActiveSession(), bundle);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Added here and removed in onStop, so the session callback fires only while the activity
		// is started.
		Session.getActiveSession().addCallback(sessionCallback);
	}

    @Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}
    
	/**
	 * A field initializer runs at construction, before onCreate, so the callback gets the activity
	 * instance itself.
	 */
	Session.StatusCallback sessionCallback = new SignupSessionCallback(this);
    
    /**
     * Returns the register code unchanged unless it is 1. On 1 the local save decides the result
     * (1 or 4). Only a final 1 sets plainUsername as the code and installs userInfo as the
     * application session. For example, register 1 plus a failed insert returns 4 and leaves no
     * session set.
     */
    final int signUp()
    {
    	int result = ServerApi.register(userInfo, cipher);
    	
    	if(result == 1) {
    		result = saveUserLocally();
    	}
    	
    	if(result == 1) {
    		userInfo.setCode(plainUsername);
    		app.setSession(userInfo);
        }
    	return result;
    }
    
    private int saveUserLocally()
    {
    	int result;
		// The image name is a random id plus ".jpg". It becomes the empty string when there is no
		// image or saving it throws, so the sign-up still proceeds without a picture.
		String fileName = String.valueOf(ImageUtils.generateRandomId())+".jpg";
		try {
	    	if(userInfo.getImage() != null) {
	    		ImageUtils.saveBitmap(userInfo.getImage(), fileName);
	    	} else {
	    		fileName = "";
	    	}
		} catch(Exception ex) {
	    	Log.i("ERRROR", "ERROR >>>>>>>>>>>>>>>>>>>>>."+ex.getMessage());
			fileName = "";
		}
		try {
			// The chosen file name, possibly empty, is also kept on userInfo via setTime.
			userInfo.setTime(fileName);
		    ContentResolver cr = getContentResolver();
		    // The delete passes no selection, clearing the table before the single insert below,
		    // so only the newly signed-up user remains.
		    cr.delete(UsersProvider.contentUri, null, null);
			ContentValues values = new ContentValues();
			Date date = new Date();
	    	// The date is formatted in the device's medium date style for its locale.
	    	String formattedDate = DateFormat.getMediumDateFormat(this).format(date);
			values.put("username",userInfo.getName());
			values.put("email",userInfo.getTitle());
			values.put("password",userInfo.getSubtitle());
			values.put("name",userInfo.getType());
			values.put("profileImageFile", fileName);
			values.put("date", formattedDate);
			cr.insert(UsersProvider.contentUri, values);
			// 1 means the row was inserted. Any exception in the delete/insert block yields 4
			// instead.
			result = 1;
		} catch (Exception ex) {
			Log.e("APP ERROR>>>>", ">>>>>>>>>>>>>>>"+ex);
			result = 4;
		}
        return result;
    }
    
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Code 1 is the image chooser started in pickImage. Every other request is handed to the
    	// Facebook session, which needs it to finish a login.
    	if(requestCode == 1) {
        	switch(resultCode) {
        		case Activity.RESULT_OK:
        		    imageUri = data.getData();
        		    // restartLoader, not initLoader, so a second pick queries the new Uri.
        		    // imageUri must be set first because onCreateLoader reads it.
        		    getSupportLoaderManager().restartLoader(1, null, this);
        		break;
        		// A cancelled pick and any other result code both show the same toast.
        		case Activity.RESULT_CANCELED:
        			Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
        		break;
        		default:
        			Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
        		break;
        	}	
    	} else {
    		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    	}  
    }
    
    /**
     * Decodes in two passes so a large photo is never loaded at full size: the first pass reads
     * only the dimensions, and the second decodes with a sample size chosen for the profile
     * image's configured width and height.
     */
    public Bitmap loadScaledBitmap(String bitmapFile)
    {
        int targetW = resources.getInteger(R.integer.profile_image_width);
        int targetH = resources.getInteger(R.integer.profile_image_height);
        // Get the dimensions of the bitmap
	    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	    bmOptions.inJustDecodeBounds = true;
	    // With inJustDecodeBounds set, no bitmap is returned; only outWidth and outHeight are
	    // filled in.
	    BitmapFactory.decodeFile(bitmapFile, bmOptions);
	    // Determine how much to scale down the image
	    int scaleFactor  = ImageUtils.calculateSampleSizeSimple(bmOptions, targetW, targetH);
	    // Decode the image file into a scaled down Bitmap
	    bmOptions.inJustDecodeBounds = false;
	    // The decoder shrinks each side by the sample size, so a factor of 4 turns 2000x1600 into
	    // about 500x400.
	    bmOptions.inSampleSize = scaleFactor;
	    return BitmapFactory.decodeFile(bitmapFile, bmOptions);
    }
    
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		 
        // The id and args are ignored. Every loader queries the current imageUri for the data
        // column.
        return new CursorLoader(this, imageUri, PROJECTION, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
	   // The raw callback type delivers an Object, which is cast to the Cursor the loader
	   // produced.
	   loadSelectedImage(loader, (Cursor)data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}
	
    public void loadSelectedImage(Loader loader, Cursor cursor) {
        // Only loader id 1, the one started from onActivityResult, is handled.
        switch (loader.getId()) {
        	case 1:
        		try {
        			String imgPath;
        			if(cursor != null) {
			            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			            // If the cursor is empty, getString below throws, and the catch turns that
			            // into the same toast.
			            cursor.moveToFirst();
			            imgPath = cursor.getString(column_index);
        			} else {
        				imgPath = imageUri.getPath(); 
        			}
					if(imgPath != null) {
			            // loadScaledBitmap returns null when the file cannot be decoded. That case
			            // is checked next.
			            userInfo.setImage(loadScaledBitmap(imgPath));
			            if(userInfo.getImage() != null) {
			            	profileImage.setImageBitmap(userInfo.getImage());
			            	// CENTER_CROP fills the square view, cropping the longer side of a
			            	// non-square photo.
			            	profileImage.setScaleType(ScaleType.CENTER_CROP); 
			            } else {
			            	Toast.makeText(this.getApplicationContext(),"Could not retrieve the selected image ", Toast.LENGTH_LONG).show();
			            }
					} else {
				       	Toast.makeText(this.getApplicationContext(),"Could not retrieve the selected image", Toast.LENGTH_LONG).show();
					}
        		} catch (Exception e) {
        			Toast.makeText(this.getApplicationContext(),"Could not retrieve the selected image ", Toast.LENGTH_LONG).show();
        			Log.e(e.getClass().getName(), e.getMessage(), e);
        		}
            break;
        }
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        switch (item.getItemId()) {
		    // The action-bar up button just closes this screen.
		    case android.R.id.home:
			finish();
				return true;
		    default:
		    	return super.onOptionsItemSelected(item);
        }
    }
    
}
