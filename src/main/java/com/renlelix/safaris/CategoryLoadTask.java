package com.renlelix.safaris;

import android.os.AsyncTask;

class CategoryLoadTask extends AsyncTask<Integer, Void, Boolean> {
	final MainActivity mainActivity;
	private int result;

	public CategoryLoadTask(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * The refreshProfile code is kept in a field, and onPostExecute always receives null.
	 */
	protected Boolean doInBackground(Integer... urls) {

		result = AppLoader.refreshProfile(mainActivity.app);
		return null;
	}

	protected void onPostExecute(Boolean result) {

		onCategoriesLoaded(result);
	}

	protected void onCategoriesLoaded(Boolean result) {
	}

}
