package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renlelix.map.cluster.TitledClusterItem;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the geo-tags to show (allTag: STREAM every tagged moment, THIS the signed-in user's,
 * OTHER those of the user selectedId) and hands them to the map as clustered markers. Each item
 * keeps its video id as its timestamp.
 */
class MarkerLoadTask extends AsyncTask<Long, Void, List> {
	final VideoMapActivity activity;

	MarkerLoadTask(VideoMapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Long... args) {
		List items = new ArrayList();
		MainApplication app = (MainApplication) activity.getApplication();
		String username = "safaris";
		if(app.getSession() != null && app.getSession().getName() != null)
			username = app.getSession().getName();
		JSONObject response = ServerApi.post(ApiUrls.fetchLocationsUrl, "username", username,
				"tag", VideoMapActivity.allTag, "userId", Long.toString(VideoMapActivity.selectedId));
		try {
			if(response != null && response.getInt("STATUS") == 1) {
				JSONArray data = response.getJSONArray("DATA");
				for(int i = 0; i < data.length(); i++) {
					JSONObject tag = data.getJSONObject(i);
					items.add(new TitledClusterItem(new LatLng(tag.getDouble("latitude"), tag.getDouble("longitude")),
							tag.getLong("id"), tag.getString("title")));
				}
			}
		} catch (JSONException e) {
		}
		return items;
	}

	@Override
	protected void onPostExecute(List items) {
		activity.markers = items;
		if(items.isEmpty()) {
			Toast.makeText(activity, "No geo-tagged moments found", Toast.LENGTH_LONG).show();
		}
		activity.setupClusters();
		// The cluster manager draws its markers on the next camera change.
		activity.googleMap.moveCamera(activity.cameraUpdate);
	}
}
