/*
 * Plays the bound track's preview URL through MusicActivity.playMusic when the row's preview image
 * is tapped; the selection is left unchanged.
 */
package com.renlelix.safaris;

import android.view.View;

class MusicPreviewClickListener implements View.OnClickListener 
{
	final MusicListAdapter adapter;
	private final MusicTrack song;
	
	MusicPreviewClickListener(MusicListAdapter adapter, MusicTrack song)
	{
		this.adapter = adapter;
		this.song = song;
	}

    @Override
	public void onClick(View v) 
	{
    	adapter.activity.playMusic(song.getPreviewUrl());
	}
}
