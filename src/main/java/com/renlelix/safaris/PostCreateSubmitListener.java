/*
 * Submit button of the post-creation screen. With a network connection it copies the trimmed title
 * and caption into the activity. If validateTitle passes, it restarts the share task when signed
 * in or shows the sign-in dialog otherwise. Without a connection it shows a toast.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

class PostCreateSubmitListener implements View.OnClickListener {

	final PostCreateActivity activity;

	PostCreateSubmitListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		PostCreateActivity.sharing = false;

		if (ImageUtils.isNetworkConnected(this.activity.context)) {
			this.activity.videoTitle = this.activity.titleEdit.getText()
					.toString().trim();
			this.activity.caption = this.activity.captionEdit.getText()
					.toString().trim();

			if (this.activity.validateTitle()) {
				if (this.activity.app.getSession() != null) {
					this.activity.restartShareTask();
				} else {
					this.activity.signInDialog.show();
				}
			}
		} else {
			Toast
					.makeText(this.activity.context,
							"There is no internet connection",
							Toast.LENGTH_LONG).show();
		}

	}

}
