/*
 * Posts the user name to the notifications URL and turns each reply object into a NotificationItem
 * holding the sender's profile, the message and a relative time.
 */
package com.renlelix.loaders;

import android.content.Context;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.ImageUtils;
import com.renlelix.safaris.ServerApi;
import com.renlelix.safaris.NotificationItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's notifications (who did what, and when), newest first.
 */
public class NotificationsLoader extends ListLoader {

	private final String username;

	public NotificationsLoader(Context context, String username) {
		super(context);
		this.username = username;
	}

	@Override
	public List loadInBackground() {
		List<NotificationItem> notifications = new ArrayList<NotificationItem>();
		// fetch gives an empty array when there is no reply or its status is not 1, so the result
		// is then an empty list.
		JSONArray data = fetch(ApiUrls.fetchNotificationsUrl, "username", username);
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			// Entries that are not objects, or that lack a "user" object, are skipped, so the list
			// can be shorter than the reply's array.
			if (o != null && o.optJSONObject("user") != null) {
				notifications.add(new NotificationItem(ServerApi.toProfile(o.optJSONObject("user")),
						o.optString("message"), ImageUtils.toRelativeTime(o.optString("date"))));
			}
		}
		return notifications;
	}
}
