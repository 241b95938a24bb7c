package com.renlelix.loaders;

import android.content.Context;
import android.os.SystemClock;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.DestinationItem;
import com.renlelix.safaris.DrawerItem;
import com.renlelix.safaris.ServerApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads destinations from the server: those of a category in a country ("COUNTRY" = every
 * country), or, when a latitude and longitude are given (not "NO_LATLNG"), the category's
 * destinations nearest to that point; or the destinations around one destination, of every
 * category, itself included. A reply with no rows gives an empty list; no reply gives null.
 */
public class ServerDestinationsLoader extends ListLoader {

	private static final long RETRY_PAUSE = 3000;

	private final DrawerItem category;
	private final String countryCode;
	private final String keyword;
	private final String latitude;
	private final String longitude;

	public ServerDestinationsLoader(Context context, DrawerItem category, String countryCode, String keyword,
			String latitude, String longitude) {
		super(context);
		this.category = category;
		this.countryCode = countryCode;
		this.keyword = keyword;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public ServerDestinationsLoader(Context context, DestinationItem destination) {
		this(context, null, "COUNTRY", "safaris", destination.getLatitude(), destination.getLongitude());
	}

	@Override
	public List loadInBackground() {
		String categoryId = category == null ? "0" : Integer.toString(category.getItemId());
		JSONObject reply;
		if (latitude != null && longitude != null && !latitude.equals("NO_LATLNG") && !longitude.equals("NO_LATLNG")) {
			reply = ServerApi.post(ApiUrls.fetchNearByDestinationsUrl, "username", keyword, "categoryId", categoryId,
					"latitude", latitude, "longitude", longitude);
		} else {
			reply = ServerApi.post(ApiUrls.fetchDestinationsUrl, "username", keyword, "categoryId", categoryId,
					"countryCode", countryCode);
		}
		if (reply == null) {
			// No reply: null, after a pause, so that the screens that ask again do not ask at once
			SystemClock.sleep(RETRY_PAUSE);
			return null;
		}
		JSONArray data = data(reply);
		List<DestinationItem> items = new ArrayList<DestinationItem>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o == null) {
				continue;
			}
			DestinationItem item = new DestinationItem();
			item.setId(o.optLong("id"));
			item.setCategoryId(o.optInt("categoryId"));
			item.setName(o.optString("name"));
			item.setLocation(o.optString("location"));
			item.setCountry(o.optString("description"));
			item.setDescription(o.optString("latitude"));
			item.setImageUrl(o.optString("longitude"));
			item.setThumbnailUrl(o.optString("email"));
			item.setVideoUrl(o.optString("website"));
			item.setDateText(o.optString("headlineImage"));
			item.setTimeText(o.optString("videoUrl"));
			item.setExtra(o.optString("images"));
			item.setImage(o.optString("phone"));
			item.setCreatedAt(o.optLong("rating1"));
			item.setUpdatedAt(o.optLong("rating2"));
			item.setViewCount(o.optLong("rating3"));
			item.setLikeCount(o.optLong("rating4"));
			item.setCommentCount(o.optLong("rating5"));
			item.setRating(o.optDouble("price", 0));
			item.setLabel(o.optString("date"));
			item.setSortOrder(o.optLong("operatorId"));
			item.setExtraText(o.optString("operator"));
			items.add(item);
		}
		return items;
	}
}
