/*
 * Builds one row per track showing its title and subtitle, a radio button marking the selected
 * song, and a preview button. The row and the radio button both select the song through listeners
 * that write the choice back to the activity. The preview button asks the activity to play a
 * sample.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows for MusicActivity, and items must be MusicTrack objects. Selection state lives on the
 * activity (selectedMusicUrl, selectedRadio), not in the adapter.
 */
class MusicListAdapter extends BaseAdapter 
{
    private Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference rather than copied.
     */
    private List items = new ArrayList();
    final MusicActivity activity;

    public MusicListAdapter(MusicActivity activity, Context context, List items) 
    {
    	this.activity = activity;
    	this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position) 
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	LayoutInflater inflater = LayoutInflater.from(context); 
    	MusicTrack song = (MusicTrack) items.get(position);
		
    	// A new row and holder are inflated on every call and convertView is ignored, so no row
    	// inherits another song's checked state or listeners.
    	convertView = inflater.inflate(R.layout.music_layout, parent, false);
		MusicViewHolder holder = new MusicViewHolder(activity);
		
		holder.infoHolder = (LinearLayout) convertView.findViewById(R.id.music_info_holder);
		holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_music);
		holder.title = (TextView) convertView.findViewById(R.id.music_title);
		holder.subtitle = (TextView) convertView.findViewById(R.id.music_subtitle);
		holder.previewImage = (ImageView) convertView.findViewById(R.id.preview_image);
		
		holder.title.setText(song.getTitle());
		holder.subtitle.setText(song.getSubtitle());
		
		convertView.setTag(holder);
		
		// Every track must have a non-null music URL, or equals throws. A match checks the row
		// again and records its button, so the next selection can uncheck it.
		if(song.getMusicUrl().equals(activity.selectedMusicUrl))
		{
			holder.radioButton.setChecked(true);
			activity.selectedRadio = holder.radioButton;
		}
    	
    	holder.radioButton.setOnClickListener(new MusicRadioClickListener(this, holder, song));
    	holder.infoHolder.setOnClickListener(new MusicRowClickListener(this, holder, song));
    	holder.previewImage.setOnClickListener(new MusicPreviewClickListener(this, song));
    	
    	return convertView;
    }
}
