/*
 * Edits the text of an existing comment held in the static VideoCommentsActivity.pendingComment,
 * which must be set before onCreate. The done icon in a custom action-bar view gets a
 * CommentSubmitListener built with this activity. saveComment checks the ids, then starts a
 * CommentSubmitTask in "EDIT" mode. The cancel item finishes without submitting.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class EditCommentActivity extends SherlockFragmentActivity {

	EditText messageInput;
	String message; 
	MainApplication app;
	AesCipher cipher;
	
	private ActionBar actionBar; 
	private ImageView doneButton;
	private TextView titleView;
	
	/**
	 * Id of the commented video. The caller must set this to a nonzero value, or saveComment
	 * refuses to submit.
	 */
	public static long videoId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_comment);
		
		app = (MainApplication) getApplication();
        cipher = new AesCipher();
        
        actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setLogo(R.drawable.action_done);
		
		View barButtons = getLayoutInflater().inflate(R.layout.custom_view_action_bar_edit, null);
		// The custom view fills the action bar, with its content centred vertically and aligned
		// left.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		actionBar.setCustomView(barButtons, params);
		
		doneButton = (ImageView) barButtons.findViewById(R.id.done_editing_link);
		titleView = (TextView) barButtons.findViewById(R.id.actionbar_title);
		titleView.setText("Edit Comment");	
		
		doneButton.setOnClickListener(new CommentSubmitListener(this));
		
		messageInput = (EditText) findViewById(R.id.edit_message);
		
		// Prefills the field with the comment's current text; a null message leaves the field
		// empty.
		if(VideoCommentsActivity.pendingComment.getMessage() != null){
			messageInput.setText(VideoCommentsActivity.pendingComment.getMessage());
		}
	}
	
	final void saveComment(){
		
		// Both ids must be nonzero. The task receives the pending comment's id, not videoId.
		if(VideoCommentsActivity.pendingComment.getId() != 0 && videoId != 0){
			CommentSubmitTask commentTask = new CommentSubmitTask(this, "EDIT", VideoCommentsActivity.pendingComment.getId());
			commentTask.execute();
		}else{
			Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		// The geo_tag_menu resource supplies the cancel item handled below.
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
