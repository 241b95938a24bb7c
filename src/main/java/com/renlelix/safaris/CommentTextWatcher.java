package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the comment box holds some text.
 */
class CommentTextWatcher implements TextWatcher {
	final VideoCommentsActivity owner;
	
	CommentTextWatcher(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		owner.sendButton.setEnabled(s.toString().trim().length() > 0);
	}
}
