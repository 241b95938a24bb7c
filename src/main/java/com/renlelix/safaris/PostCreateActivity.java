/*
 * Screen for finishing a recorded video before it is shared. It copies the video id, preview,
 * title, url and file path from the launch intent into static fields and prefills the title box.
 * It shows a pager of images and hands the done, cancel, map-tag, remove-tag and play controls to
 * listener objects that each receive this activity. Sharing and tag removal run as AsyncTasks
 * started through the restart methods, and a Handler auto-scrolls the pager only while the screen
 * is resumed.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PostCreateActivity extends SherlockFragmentActivity {

	private ActionBar actionBar;
	private LinearLayout doneEditingLink, cancelLink;
	private ImageView playVideoButton;
	ViewPager videoImagesPager;
	private VideoImagesPagerAdapter pagerAdapter;
	String videoTitle;
	EditText titleEdit, captionEdit;
	MainApplication app;
	private RemoveLocationTask removeLocationTask;
	private ShareMomentTask shareTask;
	Context context;
	AlertDialog signInDialog, errorDialog;
	/**
	 * These are static, so they outlive this instance; onCreate fills each one only while it is
	 * still unset, so they keep the first video's values until something resets them.
	 */
	public static String previewUrl, videoTitleText, videoUrl, videoFile;
	public static long videoId = 0;
	public static boolean sharing = false;
	AesCipher cipher;
	public static ArrayList images = new ArrayList();
	public static LatLng location;
	public static TextView addToMapText;
	public static ImageView addToMapCancel;
	public static RelativeLayout addToMapLayout;
	String caption = "";
	Handler handler = new Handler();
	/**
	 * Posted ten seconds after each resume and removed in onPause.
	 */
	Runnable autoScrollRunnable = new PagerAutoScroll(PostCreateActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_create);
		app = (MainApplication)getApplication();
		context = this;
		cipher = new AesCipher();
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setLogo(R.drawable.action_done);
		View v = getLayoutInflater().inflate(R.layout.custom_view_action_bar_edit_video, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		actionBar.setCustomView(v, params);
		doneEditingLink = (LinearLayout)v.findViewById(R.id.done_editing_link);
		cancelLink = (LinearLayout)v.findViewById(R.id.cancel_link);
		// Any failure while reading the extras is swallowed, which leaves the static fields as
		// they were.
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null){
				long id = extras.getLong("VIDEOID", 0);
				String preview = extras.getString("VIDEOPREVIEW");
				String title = extras.getString("VIDEOTITLE");
				String url = extras.getString("VIDEOURL");
				String videoPath = extras.getString("VIDEOFILE");
				// The first value wins. With videoId at 0 and an extra of 42, videoId becomes 42;
				// a later launch carrying 57 leaves it at 42. The string fields work the same way
				// once they are non-null.
				if (videoId == 0 && id != 0){
					videoId = id;
				}
				if (previewUrl == null && preview != null) {
					previewUrl = preview;
				}
				if (videoTitleText == null && title != null) {
					videoTitleText = title;
				}
				if (videoUrl == null && url != null){
					videoUrl = url;
				}
				if (videoFile == null && videoPath != null){
					videoFile = videoPath;
				}
			}
		} catch (Exception ex){ }
		addToMapLayout = (RelativeLayout)findViewById(R.id.add_to_map_link);
		addToMapCancel = (ImageView)findViewById(R.id.add_to_map_cancel);
		addToMapText = (TextView)findViewById(R.id.add_to_map_text);
		titleEdit = (EditText)findViewById(R.id.video_title);
		captionEdit = (EditText)findViewById(R.id.video_caption);
		playVideoButton = (ImageView)findViewById(R.id.play_video);
		videoImagesPager = (ViewPager)findViewById(R.id.video_images_pager);
		// The page count is the size of the shared images list at this moment.
		pagerAdapter = new VideoImagesPagerAdapter(getSupportFragmentManager(), images.size());
		videoImagesPager.setAdapter(pagerAdapter);
		shareTask = new ShareMomentTask(this);
		removeLocationTask = new RemoveLocationTask(this);
		// The saved title is shown only when it is neither empty nor the default "My Safari
		// Moment", so the default text never prefills the box.
		if (!videoTitleText.equals("") && !videoTitleText.equals("My Safari Moment")){
			titleEdit.setText(videoTitleText);
		}
		// Both dialogs are built once here; their buttons hand control back through listeners
		// bound to this activity.
		this.signInDialog = new AlertDialog.Builder(this.context).create();
		this.signInDialog.setTitle("Please sign in first");
		this.signInDialog.setMessage("You have to be signed in to be able to share videos.");
		this.signInDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Sign in", new PostCreateSignInListener(PostCreateActivity.this));
        this.signInDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Go Home", new PostCreateDiscardListener(PostCreateActivity.this));
        this.errorDialog = new AlertDialog.Builder(this.context).create();
        this.errorDialog.setTitle("Error");
        this.errorDialog.setMessage("There was an error while sharing. Please try again");
        this.errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new PostCreateDismissListener(PostCreateActivity.this));
		doneEditingLink.setOnClickListener(new PostCreateSubmitListener(PostCreateActivity.this));
		addToMapLayout.setOnClickListener(new PostCreateGeoTagListener(PostCreateActivity.this));
		cancelLink.setOnClickListener(new PostCreateCancelListener(PostCreateActivity.this));
		addToMapCancel.setOnClickListener(new PostCreateRemoveLocationListener(PostCreateActivity.this));
		setupPlayButton();
		// Keeps the soft keyboard closed when the screen opens, even though the title field is an
		// EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	private void setupPlayButton(){
		this.playVideoButton.setOnClickListener(new PostCreatePlayVideoListener(PostCreateActivity.this));
	}

	final void playVideo(String url){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setDataAndType(Uri.parse(url), "video/*");
			startActivity(intent);
		} catch (Exception ex){
			Toast.makeText(PostCreateActivity.this, "Could not play video", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Resets the shared location and drops the static view references, so the statics no longer
	 * point at this screen's views.
	 */
	final void clearViews(){
		location = null;
		addToMapLayout = null;
		addToMapText = null;
		addToMapCancel = null;
	}
	
	/**
	 * An AsyncTask can run only once. A finished task is replaced by a new instance and started,
	 * and a pending one is started. A running one is left alone, so a request made while it runs
	 * is dropped.
	 */
	final void restartRemoveLocationTask(){
		if (removeLocationTask.getStatus() == AsyncTask.Status.FINISHED) {
			removeLocationTask = new RemoveLocationTask(PostCreateActivity.this);
			removeLocationTask.execute();
		} else {
			if (removeLocationTask.getStatus() == AsyncTask.Status.PENDING){
				removeLocationTask.execute();
			}
		}
	}
	
	/**
	 * This follows the same one-shot AsyncTask rule as restartRemoveLocationTask.
	 */
	final void restartShareTask(){
		if (shareTask.getStatus() == AsyncTask.Status.FINISHED) {
			shareTask = new ShareMomentTask(PostCreateActivity.this);
			shareTask.execute();
		} else {
			if (shareTask.getStatus() == AsyncTask.Status.PENDING){
				shareTask.execute();
			}
		}
	}
	
	/**
	 * Reads videoTitle, which must be set before the call; an empty title fails and shows a toast.
	 */
	final boolean validateTitle(){
		boolean validated = true;
		if (this.videoTitle.equals("")){
			validated = false;
		}
		if (!validated){
			Toast.makeText(this.context, "Please enter the video title", Toast.LENGTH_LONG).show();
		}
		return validated;
	}
	
	@Override
    public void onResume() {
    	super.onResume();
    	// With no session in the application, each resume starts a task to load one.
    	if (app.getSession() == null){
    		new PostCreateLoadUserTask(PostCreateActivity.this).execute();
    	}
    	this.handler.postDelayed(this.autoScrollRunnable, 10000L);
    }
	
	@Override
	public void onPause(){
		super.onPause();
		if (this.handler != null){
			this.handler.removeCallbacks(autoScrollRunnable);
		}
	}
	
	/**
	 * An empty body means the back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed(){
	}
	
}
