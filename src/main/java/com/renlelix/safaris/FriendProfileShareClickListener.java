/*
 * On click, hands the current text of the given input to the friend profile activity to share.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FriendProfileShareClickListener implements View.OnClickListener 
{
	final FriendProfileActivity activity;
	private final EditText input;
	
	FriendProfileShareClickListener(FriendProfileActivity activity, EditText input){
		this.activity = activity;
		this.input = input;
	}
	
	public void onClick(View v) {
		// The text is read at click time, so edits made after the listener was attached are
		// included.
		String text = input.getText().toString();
		activity.shareText(text);
	}

}
