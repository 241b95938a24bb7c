package com.renlelix.loaders;

import android.content.Context;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.ImageUtils;
import com.renlelix.safaris.DestinationReview;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a destination's reviews, newest first, as DestinationDetailsActivity.parseReview reads
 * them: id, the reviewer's user id, name and picture URL, the text, the relative date and the
 * rating.
 */
public class ReviewsLoader extends ListLoader {

	private final long destinationId;

	public ReviewsLoader(Context context, long destinationId) {
		super(context);
		this.destinationId = destinationId;
	}

	@Override
	public List loadInBackground() {
		List<DestinationReview> reviews = new ArrayList<DestinationReview>();
		JSONArray data = fetch(ApiUrls.fetchReviewsUrl, "destinationId", Long.toString(destinationId));
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o != null) {
				reviews.add(new DestinationReview(o.optLong("1"), o.optLong("2"), o.optString("3"), o.optString("4"),
						o.optString("5"), ImageUtils.toRelativeTime(o.optString("6")), o.optInt("7")));
			}
		}
		return reviews;
	}
}
