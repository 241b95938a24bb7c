/*
 * Confirms the music choice by copying the activity's selected URL into the static
 * CreateActivity.audioOption, then stops a playing player and closes the screen.
 */
package com.renlelix.safaris;

import android.view.View;

class MusicDoneListener implements View.OnClickListener 
{
	final MusicActivity activity;
	
	MusicDoneListener(MusicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		CreateActivity.audioOption = activity.selectedMusicUrl;
		
		if(activity.mediaPlayer.isPlaying())
		{
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
		}
		
		this.activity.finish();
	}
}
