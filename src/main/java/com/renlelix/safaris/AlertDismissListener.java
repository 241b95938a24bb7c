/*
 * Click handler that closes the AlertDialog given to its constructor when the view is tapped. It
 * also holds the owning HomeActivity.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class AlertDismissListener implements View.OnClickListener {
 		final HomeActivity homeActivity;
 		private final AlertDialog dialog;
 		
 		AlertDismissListener(HomeActivity holder, AlertDialog dialog) {
 			homeActivity = holder;
 			this.dialog = dialog;
        }

 		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
 	}
