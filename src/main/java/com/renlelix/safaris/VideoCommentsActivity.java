/*
 * Screen that shows one post, taken from the static videoInfo field, as a header with caption,
 * image pager and play button above a list of its comments. onCreate builds the views, fills the
 * list from the post's replies and wires listeners for sending, scrolling and typing, while
 * comments from a loader are put in front through addComments. Static fields such as
 * pendingComment, hasPendingComment and hasImages are shared with other classes in the package,
 * and onResume reads and resets the pending pair. A slideshow runnable is posted on each resume
 * and removed on pause, and the send box is shown only when the application holds a session.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.loaders.CommentsLoader;
import com.renlelix.views.RoundedImageView;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentsActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks {
	ListView commentList;
	
	RelativeLayout sendLinkHolder;
	ImageButton sendButton;
	EditText commentEditText;
	
	private TextView captionView;
	private ImageView playButton;
	ViewPager imagesPager;
	private VideoThumbnailPagerAdapter imagesAdapter;
	
	CommentListAdapter commentAdapter;
	/**
	 * Backing list for commentAdapter; items are added here and the adapter is then notified.
	 */
	ArrayList comments = new ArrayList();
	/**
	 * Must be set before the activity starts; when null, onCreate shows an error toast and
	 * finishes.
	 */
	public static VideoPost videoInfo;
		
	String commentMessage;
	boolean loading = false;
	LoaderManager loaderManager;
	MainApplication app;
	
	private ActionBar actionBar;
	
	AlertDialog errorDialog;
	
	/**
	 * Only cleared in this class: onResume refreshes the list and resets both fields when a
	 * pending comment is flagged.
	 */
	public static Comment pendingComment;
	public static boolean hasPendingComment = false;
	
	AesCipher cipher;
	
	int commentImageWidth = 80;
	
	Context context;
    com.androidquery.AQuery imageLoader;
	
	/**
	 * Runs the slideshow runnable on the main thread; onResume posts it and onPause removes it.
	 */
	Handler handler = new Handler();
	Runnable slideRunnable = new CommentsSlideshowRunnable(this);
		
	private RoundedImageView profileImage;
	
	public static boolean firstLoad = true;
	
	static int videoImageWidth = 300;
	/**
	 * Static, so the value is shared by every instance and reflects the last onCreate.
	 */
	static boolean hasImages = false;
	int imageCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.video_comments);
		
		imageLoader = new com.androidquery.AQuery(this);

		app = (MainApplication) getApplication();
		
		context = this;
		
		cipher = new AesCipher();
		
		actionBar = getSupportActionBar();
		
		if(videoInfo != null){
			// A post with tags counts its tags as images and sets hasImages; otherwise the count
			// comes from its image list. With 3 tags and 5 images, imageCount is 3.
			if(videoInfo.getTags().size() != 0){
				hasImages = true;
				imageCount = videoInfo.getTags().size();
			}
			else{
				hasImages = false;
				imageCount = videoInfo.getImages().size();
			}
			
			actionBar.setHomeButtonEnabled(true);
	    	actionBar.setDisplayShowHomeEnabled(true);
	    	actionBar.setDisplayHomeAsUpEnabled(true);
	    	
	    	videoImageWidth = getResources().getInteger(R.integer.down_sample_video_image_width);
	    	commentImageWidth = getResources().getInteger(R.integer.comment_user_image_width);
	    	
			sendLinkHolder = (RelativeLayout) findViewById(R.id.send_link_holder);
		    sendButton = (ImageButton) findViewById(R.id.send_link);
	    	commentEditText = (EditText) findViewById(R.id.comment_edit_text);
	    	profileImage = (RoundedImageView) findViewById(R.id.profilePic);
	    	
		    commentList = (ListView) findViewById(R.id.list_comments);
		    commentAdapter = new CommentListAdapter(this, this, comments);
		    
		    // Signed out (a moment opened from the map) there is no picture to show.
		    if(app.getSession() != null)
		    	profileImage.setImageBitmap(ImageUtils.loadSampledBitmap(app.getSession().getImagePath(), getResources().getInteger(R.integer.comment_user_image_width), getResources().getInteger(R.integer.comment_user_image_width)));
		    
		    actionBar.setTitle(videoInfo.getImageUrl());
		    actionBar.setDisplayShowTitleEnabled(true);
		    
		    errorDialog = new AlertDialog.Builder(context).create();
			errorDialog.setTitle("Error");
			errorDialog.setMessage("There was an error while saving comment. Please try again");
			// The error dialog is built once here and reused; its OK button goes to
			// ErrorOkListener.
			errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ErrorOkListener(this));
		    
		    sendButton.setOnClickListener(new SendCommentListener(this));
		    
		    // setupHeader must run before loadComments because the header is added before the
		    // adapter is set, which older ListView versions require.
		    setupHeader();
		    loadComments();
		    setupCommentWatcher();
		    
		    loaderManager = getSupportLoaderManager();
		    
		    // Signed-out users can still read comments, but the send box is hidden.
		    if(app.getSession() != null)
		    	sendLinkHolder.setVisibility(View.VISIBLE);
		    else
		    	sendLinkHolder.setVisibility(View.GONE);
		    
		    commentList.setOnScrollListener(new CommentScrollListener(this));
		}
		else{
			Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
			finish();
		}		
	}

	/**
	 * Inflates the header without a parent, fills the caption and image pager, and adds it to the
	 * comment list as its first row.
	 */
	private void setupHeader() {
		LayoutInflater headerInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = headerInflater.inflate(R.layout.video_comments_header, null, false);
		
        captionView = (TextView) headerView.findViewById(R.id.video_caption_view);
        playButton = (ImageView) headerView.findViewById(R.id.play_video);        
        imagesPager = (ViewPager) headerView.findViewById(R.id.video_images_pager);
        
        // Placeholder that is replaced by the thumb value when present, or hidden along with the
        // view.
        captionView.setText("Hello");
		// A null value and the literal string "null" both count as missing, so either hides the
		// caption.
		if(videoInfo.getThumb() != null && !videoInfo.getThumb().equals("null")){
			captionView.setText(videoInfo.getThumb());
			captionView.setVisibility(View.VISIBLE);
		}
		else{
			captionView.setVisibility(View.GONE);
		}
		
		// The pager uses the imageCount worked out in onCreate, so this must run after that count
		// is set.
		imagesAdapter = new VideoThumbnailPagerAdapter(getSupportFragmentManager(), imageCount);
		imagesPager.setAdapter(imagesAdapter);
		
		setupPlayButton();
		commentList.addHeaderView(headerView);
	}

	private void setupPlayButton() {
		playButton.setOnClickListener(new PlayVideoListener(this));		
	}

	/**
	 * Opens the URL in an installed video player; if parsing fails or no app can handle it, a
	 * toast is shown instead.
	 */
	void playVideo(String url) {
		try {
			Intent openVideo = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// setDataAndType replaces the data given to the constructor and adds the video MIME
			// type, so only apps that accept video match.
			openVideo.setDataAndType(Uri.parse(url) , "video/*");
			startActivity(openVideo);
    		
		} catch (Exception e) {
			Toast.makeText(this, "Could not play video", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Copies the post's replies into the list, sets the adapter and scrolls to the last row; the
	 * header counts as a row, so getCount() minus one is the last comment. Any exception is
	 * ignored and leaves the list as it stood.
	 */
	private void loadComments() {
		try{
			if(videoInfo.getReplies() != null){
				comments.addAll(videoInfo.getReplies());
				commentList.setAdapter(commentAdapter);
				commentList.setSelection(commentList.getAdapter().getCount() - 1);
				// Keeps the keyboard hidden when the screen opens instead of raising it for the
				// comment box.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}
		catch(Exception e){
		}
	}
	
	/**
	 * Builds a Comment from a JSON object keyed "1" to "6", turning the key "6" value into
	 * relative time; a missing or mistyped key throws JSONException.
	 */
	Comment parseComment(JSONObject json) throws JSONException{
		String name = json.getString("4");
		// A non-empty HomeActivity.searchQuery is put in front of the name: query "ab" and name
		// "cd" give "abcd".
		if(HomeActivity.searchQuery != null && !HomeActivity.searchQuery.equals(""))
			name = HomeActivity.searchQuery + name;
		return new Comment(json.getLong("1"), 
				json.getLong("2"), 
				json.getString("3"), 
				name, 
				json.getString("5"),
				ImageUtils.toRelativeTime(json.getString("6")));
	}
	
	private void setupCommentWatcher() {
		commentEditText.addTextChangedListener(new CommentTextWatcher(this));
	}	
	
	/**
	 * Asks before deleting; Delete hands the comment to DeleteCommentListener, and Cancel gets a
	 * listener holding this dialog.
	 */
	void confirmDelete(final Comment comment) {
		AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setTitle("Delete Comment?");
		deleteDialog.setMessage("Are you sure you want to delete this comment?");
		deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Delete", new DeleteCommentListener(this, comment));
		deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new CommentDialogCancelListener(this, deleteDialog));
		deleteDialog.show();
	}
	
	/**
	 * Same pattern as confirmDelete, but the report listener needs only the comment id.
	 */
	void confirmReport(final long commentId) {
		AlertDialog reportDialog = new AlertDialog.Builder(this).create();
		reportDialog.setTitle("Report as Inappropriate?");
		reportDialog.setMessage("Are you sure you want to report this comment as inappropriate?");
		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ReportListener(this, commentId));
		reportDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new CommentDialogCancelListener(this, reportDialog));
		reportDialog.show();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Resets list navigation, when in use, to its first item on each resume.
		if(actionBar != null && actionBar.getNavigationMode()==ActionBar.NAVIGATION_MODE_LIST){
			actionBar.setSelectedNavigationItem(0);
		}
		
		// With no session yet, a background task is started to load the user.
		if(app.getSession() == null)
			new CommentsUserLoadTask(this).execute(new String[0]);
		
		// Needs both the flag and a non-null comment; clearing both afterwards means each pending
		// comment is handled only once.
		if(hasPendingComment && pendingComment != null){
			commentAdapter.notifyDataSetChanged();
			pendingComment = null;
			hasPendingComment = false;
		}
		
		// The slideshow step first runs 10 s after each resume. onPause removes it, so it never fires
		// while the screen is paused.
		handler.postDelayed(slideRunnable, 10000);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		if(handler != null)
			handler.removeCallbacks(slideRunnable);
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Falls back to the fixed name "safaris" when signed out or when the session has no name.
		String email = "safaris";
		if(app.getSession() != null && app.getSession().getName() != null)
			email = app.getSession().getName();
		
		// The loader is built from that name and the current post's id.
		return new CommentsLoader(this, email, videoInfo.getId());
	}

	@Override
	public void onLoadFinished(Loader loader, Object entries) {
		// The loader result is cast, unchecked, to a list of comments.
		addComments(loader, (List<Comment>) entries);
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}
	
	/**
	 * Inserts each loaded comment at index 0, so a loaded list [a, b, c] ends up as c, b, a ahead
	 * of the comments already shown.
	 */
	public void addComments(Loader loader, List<Comment> loadedComments){
		// Clears the loading flag once results arrive.
		loading = false;
			
		for(Comment c : loadedComments){
			comments.add(0, c);
		}
					
		commentAdapter.notifyDataSetChanged();
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}

}
