package com.renlelix.safaris;

import android.os.AsyncTask;

/**
 * Stores the category and country position last shown on the destinations screen; InitTask reads
 * them back at start.
 */
class SaveLastViewedCategoryTask extends AsyncTask<Integer, Void, Boolean> {

	final DestinationsActivity activity;
	private final int categoryId;
	private final int countryPos;

	SaveLastViewedCategoryTask(DestinationsActivity activity, int categoryId, int countryPos) {
		this.activity = activity;
		this.categoryId = categoryId;
		this.countryPos = countryPos;
	}

	@Override
	protected Boolean doInBackground(Integer... ids) {
		try {
			activity.prefsEditor.putInt("SA_LAST_VIEWED_CATEGORY_ID_DEST", categoryId);
			activity.prefsEditor.putInt("SA_LAST_VIEWED_COUNTRY_DEST", countryPos);
			// commit writes synchronously, which is why it runs in doInBackground.
			return activity.prefsEditor.commit();
		} catch (Exception e) {
			return false;
		}
	}
}
