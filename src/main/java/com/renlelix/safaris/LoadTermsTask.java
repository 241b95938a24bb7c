/*
 * Background task that loads the terms page text through the activity while a progress dialog is
 * shown. Back on the UI thread it closes the dialog, then either puts the HTML-formatted text into
 * the terms view or shows an error toast.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class LoadTermsTask extends AsyncTask<Long, Void, Boolean> {

	final TermsActivity activity;
	String terms;

	public LoadTermsTask(TermsActivity activity) {
		this.activity = activity;

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading...");
	}

	protected Boolean loadTerms(Long... params) {

		// load the terms and conditions text

		terms = activity.loadPageText();

		return null;

	}

	@Override
	protected Boolean doInBackground(Long... params) {

		return loadTerms(params);

	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	private ProgressDialog progressDialog;

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	protected void handleResult(Boolean result) {
		// Closed first so the dialog goes away on both outcomes.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Success is judged by the terms field set in the background, since loadTerms always
		// returns null.
		if (terms != null) {
			activity.termsText.setText(ImageUtils.formatHtml(terms));
		} else {
			Toast.makeText(activity, "An error occurred while loading",
					Toast.LENGTH_LONG).show();
		}

	}
}
