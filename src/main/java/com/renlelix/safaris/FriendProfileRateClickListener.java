/*
 * Turns a click into a call to rateApp on the FriendProfileActivity passed to the constructor,
 * together with the input field it keeps.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FriendProfileRateClickListener implements View.OnClickListener 
{
    final FriendProfileActivity activity;
    private final EditText input;
    
    FriendProfileRateClickListener(FriendProfileActivity activity, EditText input){
    	this.activity = activity;
        this.input = input;
    } 
	
	public void onClick(View v) {
		input.getText().toString();
		
		// Confirming always leads to rateApp, whatever the input field holds.
		activity.rateApp();
	}
}
