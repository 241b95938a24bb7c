/*
 * Opens DatabaseVideosActivity from MainActivity on each tap, without any session check on this
 * path.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class VideosClickListener implements View.OnClickListener {
 		final MainActivity mainActivity;

 		VideosClickListener(MainActivity holder){
 			mainActivity = holder;
 		}
			
		@Override
		public void onClick(View view) {
			Intent videoActivity = new Intent(mainActivity, DatabaseVideosActivity.class);
			mainActivity.startActivity(videoActivity);	

		}
 	}
