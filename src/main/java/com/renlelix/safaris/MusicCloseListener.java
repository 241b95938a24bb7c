/*
 * Closes MusicActivity without saving a choice, first stopping and releasing its media player only
 * when it is playing.
 */
package com.renlelix.safaris;

import android.view.View;

class MusicCloseListener implements View.OnClickListener  
{
	final MusicActivity activity;
	
	MusicCloseListener(MusicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if(activity.mediaPlayer.isPlaying())
		{
			activity.mediaPlayer.stop();
    	    activity.mediaPlayer.release();
		}
		
		this.activity.finish();
	}
}
