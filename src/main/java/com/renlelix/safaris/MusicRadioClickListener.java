/*
 * Selects the bound track when its radio button is clicked. It keeps a single checked button
 * across rows by unchecking the one the activity last recorded.
 */
package com.renlelix.safaris;

import android.view.View;

class MusicRadioClickListener implements View.OnClickListener 
{
	final MusicListAdapter adapter;
	private final MusicViewHolder holder;
	private final MusicTrack song;
	
	MusicRadioClickListener(MusicListAdapter adapter, MusicViewHolder holder, MusicTrack song)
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
    	
    	// This button is checked explicitly and stored, so the next click on any row can uncheck
    	// it.
    	holder.radioButton.setChecked(true);
    	adapter.activity.selectedRadio = holder.radioButton;
    	// The URL is kept by the activity; OK hands it to the create screen.
    	adapter.activity.selectedMusicUrl = song.getMusicUrl();
	}
}
