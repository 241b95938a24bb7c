/*
 * Handles a tap on a track's info area exactly like its radio button. It unchecks the button
 * recorded last, checks this row's button and records the track URL on the activity.
 */
package com.renlelix.safaris;

import android.view.View;

class MusicRowClickListener implements View.OnClickListener 
{
	final MusicListAdapter adapter;
	private final MusicViewHolder holder;
	private final MusicTrack song;
	
	MusicRowClickListener(MusicListAdapter adapter, MusicViewHolder holder, MusicTrack song)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.song = song;
	}

    @Override
	public void onClick(View v) 
	{
    	if(adapter.activity.selectedRadio != null)
        {
        	adapter.activity.selectedRadio.setChecked(false);
        }
    	
    	holder.radioButton.setChecked(true);
    	adapter.activity.selectedRadio = holder.radioButton;
    	adapter.activity.selectedMusicUrl = song.getMusicUrl();
	}
}
