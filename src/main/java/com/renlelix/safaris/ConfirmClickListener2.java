package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class ConfirmClickListener2 implements View.OnClickListener 
{
    final FriendProfileActivity activity;
    private final EditText input;
    
    ConfirmClickListener2(FriendProfileActivity activity, EditText input){
    	this.activity = activity;
        this.input = input;
    } 
	
	public void onClick(View v) {
		@SuppressWarnings("unused")
		String code = input.getText().toString();
		
		// Confirming always leads to rateApp, whatever the input field holds.
		activity.rateApp();
	}
}
