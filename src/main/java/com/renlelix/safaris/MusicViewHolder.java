/*
 * Holds one music row's views. MusicListAdapter.getView fills them in and stores the holder as the
 * row tag, and the row's click listeners read it.
 */
package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class MusicViewHolder 
{
	final MusicActivity activity;
	LinearLayout infoHolder;
	RadioButton radioButton;
	TextView title;
	TextView subtitle;
	ImageView previewImage;
	
	MusicViewHolder(MusicActivity activity)
	{
		this.activity = activity;
	}
}
