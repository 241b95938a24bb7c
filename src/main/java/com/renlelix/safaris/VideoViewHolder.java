package com.renlelix.safaris;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlelix.views.RoundedImageView;

/**
 * Child views of a one-image feed card, stored in the card's tag. The letters follow the order the
 * adapter looks the views up in: a image, b poster's picture, c title, d poster's name, e date,
 * f caption, g likes, h comments, i image count, j count holder, k quick links, l like box,
 * m comments box, n play button, o image holder.
 */
class VideoViewHolder {

	final VideoAdapter adapter;
	/**
	 * The row and the post a holder shows change as the row is recycled; the adapter passes null
	 * for both when it makes the holder.
	 */
	View row;
	VideoPost video;

	VideoViewHolder(VideoAdapter adapter, View row, VideoPost video) {
		this.adapter = adapter;
		this.row = row;
		this.video = video;
	}

	ImageView a;
	RoundedImageView b;
	TextView c;
	TextView d;
	TextView e;
	TextView f;
	TextView g;
	TextView h;
	TextView i;
	LinearLayout j;
	LinearLayout k;
	LinearLayout l;
	LinearLayout m;
	ImageView n;
	RelativeLayout o;
}
