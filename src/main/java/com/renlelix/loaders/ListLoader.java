package com.renlelix.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.renlelix.safaris.ServerApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A loader of one list, fetched in the background. It is a raw loader, as its callers hold it as
 * Loader, Loader<Object> or Loader<List<...>>. The last list is kept and handed again when
 * the loader restarts; forceLoad() fetches anew (a paging loader then fetches the next page).
 * Results are never null, but for ServerDestinationsLoader's missing reply.
 */
abstract class ListLoader extends AsyncTaskLoader {

	private Object result;

	ListLoader(Context context) {
		super(context);
	}

	/** The DATA array of a server reply with STATUS 1, or an empty array. */
	static JSONArray data(JSONObject reply) {
		JSONArray data = ServerApi.status(reply) != 1 ? null : reply.optJSONArray("DATA");
		return data == null ? new JSONArray() : data;
	}

	/** The server reply of a list request. */
	static JSONArray fetch(String url, String... namesAndValues) {
		return data(ServerApi.post(url, namesAndValues));
	}

	@Override
	public void deliverResult(Object data) {
		if (isReset()) {
			return;
		}
		result = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (result != null) {
			deliverResult(result);
		}
		if (takeContentChanged() || result == null) {
			forceLoad();
		}
	}

	/**
	 * A load under way is not cancelled when the screen stops: paging loaders have moved their
	 * cursors by then, so its page is kept and handed over when the screen starts again.
	 */
	@Override
	protected void onReset() {
		super.onReset();
		cancelLoad();
		result = null;
	}
}
