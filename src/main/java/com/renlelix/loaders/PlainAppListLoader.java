package com.renlelix.loaders;

import android.content.Context;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.ImageUtils;
import com.renlelix.safaris.ServerApi;
import com.renlelix.safaris.VideoFeedItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's notifications (who did what, and when), newest first.
 */
public class PlainAppListLoader extends ListLoader {

	private final String userToken;

	public PlainAppListLoader(Context context, String userToken) {
		super(context);
		this.userToken = userToken;
	}

	@Override
	public List loadInBackground() {
		List<VideoFeedItem> notifications = new ArrayList<VideoFeedItem>();
		JSONArray data = fetch(ApiUrls.fetchNotificationsUrl, "username", userToken);
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o != null && o.optJSONObject("user") != null) {
				notifications.add(new VideoFeedItem(ServerApi.toProfile(o.optJSONObject("user")),
						o.optString("message"), ImageUtils.toRelativeTime(o.optString("date"))));
			}
		}
		return notifications;
	}
}
