/*
 * Background task that writes the first passed integer into the activity's preferences as the last
 * viewed map category id and commits it.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;

class SaveCategoryTask extends AsyncTask<Integer, Void, Boolean> {

	final TravelMapActivity activity;

	SaveCategoryTask(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Integer... ids) {
		return saveCategory(ids);
	}

	protected Boolean saveCategory(Integer... ids) {
		try {

			// Only ids[0] is used. An empty array or null element throws, the catch drops it, and
			// nothing is saved.
			int categoryID = ids[0];

			activity.preferencesEditor.putInt("SA_LAST_VIEWED_CATEGORY_ID_MAP", categoryID);
			activity.preferencesEditor.commit();

		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Boolean itemAdded) {
		handleResult(itemAdded);
	}

	protected void handleResult(Boolean result) {
	}
}
