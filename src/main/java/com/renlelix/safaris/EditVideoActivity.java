/*
 * Edits the title and caption of a video. When editMode is 1 the fields are prefilled from
 * VideoAdapter.selectedVideo; any other value prefills them from the statics editVideoTitle and
 * editVideoCaption of DatabaseVideosListFragment. The done icon gets a VideoEditClickListener
 * built with this activity. saveVideo starts a VideoEditTask only when the static videoId is
 * nonzero, and updateVideo writes the new values to the local VideosProvider rows. Cancel finishes
 * without saving.
 */
package com.renlelix.safaris;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.VideosProvider;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class EditVideoActivity extends SherlockFragmentActivity {

	EditText titleInput;
	EditText captionInput;
	String draftTitle; 
	String draftCaption; 
	private MainApplication app;
	AesCipher cipher;
	
	private ActionBar actionBar; 
	private ImageView doneButton;
	private TextView titleView;
	
	/**
	 * Chooses the prefill source in onCreate, so it must be set before the activity starts.
	 */
	public static int editMode;
	/**
	 * Must be nonzero for saveVideo to start the edit task.
	 */
	public static long videoId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_video);
		
		app = (MainApplication) getApplication();
        cipher = new AesCipher();
        
        actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setLogo(R.drawable.action_done);
		
		View barButtons = getLayoutInflater().inflate(R.layout.custom_view_action_bar_edit, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		actionBar.setCustomView(barButtons, params);
		
		doneButton = (ImageView) barButtons.findViewById(R.id.done_editing_link);
		titleView = (TextView) barButtons.findViewById(R.id.actionbar_title);
		titleView.setText("Edit Safari Moment");	
		
		doneButton.setOnClickListener(new VideoEditClickListener(this));
		
		titleInput = (EditText) findViewById(R.id.edit_title);
		captionInput = (EditText) findViewById(R.id.edit_caption);
		
		if(editMode == 1){
			
			// A null video, a null title or the literal "null" leaves the title field empty.
			if(VideoAdapter.selectedVideo != null && VideoAdapter.selectedVideo.getTitle() != null && !VideoAdapter.selectedVideo.getTitle().equals("null")){
				titleInput.setText(VideoAdapter.selectedVideo.getTitle());
			}
			
			if(VideoAdapter.selectedVideo != null && VideoAdapter.selectedVideo.getCaption() != null && !VideoAdapter.selectedVideo.getCaption().equals("null")){
				captionInput.setText(VideoAdapter.selectedVideo.getCaption());
			}
			
		}else{
				// The literal string "null" counts as absent. editVideoTitle fills the title
				// field and editVideoCaption fills the caption field.
				if(DatabaseVideosListFragment.editVideoTitle != null && !DatabaseVideosListFragment.editVideoTitle.equals("null")){
					titleInput.setText(DatabaseVideosListFragment.editVideoTitle);
				}
				
				if(DatabaseVideosListFragment.editVideoCaption != null && !DatabaseVideosListFragment.editVideoCaption.equals("null")){
					captionInput.setText(DatabaseVideosListFragment.editVideoCaption);
				}
			
		}
		
		// Keeps the keyboard hidden when the screen opens, even though the fields are editable.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	}
	
	final void saveVideo(){
		
		if(videoId != 0){
			VideoEditTask videoTask = new VideoEditTask(this);
			videoTask.execute();
		}else{
			Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Writes title and caption to every VideosProvider row whose videoRequestRef equals videoId.
	 * Returns 1 once update returns, even when it matched no rows, and 4 when anything throws.
	 */
	final int updateVideo(long videoId, String title, String caption){
		int success = 0;
		
		try{
			// For videoId 42 the selection is "videoRequestRef=42"; no selection arguments are
			// passed.
			String selection = "videoRequestRef=" + videoId;
			 
			ContentResolver resolver = this.getContentResolver();
	    	
	    	ContentValues values = new ContentValues();
	    	// A null title or caption is stored as null in its column.
	    	values.put("title", title);
	    	
	    	values.put("caption", caption);
	    	
	    	resolver.update(
	    		    VideosProvider.contentUri,
	    		    values,                // the columns to update
	    		    selection,                // the column to select on
	    		    null
	    		);
	    	
	    	success = 1;
	    	
		}catch(Exception error){
			Log.e("APP ERROR>>>>", ">>>>>>>>>>>>>>>" + error);
			success = 4;
			
		}
		
		
		
		return success;
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.geo_tag_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
        case R.id.action_cancel:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
	    }
	}

}
