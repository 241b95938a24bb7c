package com.renlelix.loaders;

import android.content.Context;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.AppLoader;
import com.renlelix.safaris.Comment;
import com.renlelix.safaris.ImageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a moment's comments older than the oldest one shown (AppLoader.minCommentId), newest
 * first, since the caller puts each on top (0 = from the newest). The caller sets the cursor to
 * the oldest comment it shows (a moment's newest comments come with it as its replies); each
 * load moves it to the oldest comment loaded.
 */
public class CommentsLoader extends ListLoader {

	private final String userToken;
	private final long videoId;

	public CommentsLoader(Context context, String userToken, long videoId) {
		super(context);
		this.userToken = userToken;
		this.videoId = videoId;
	}

	@Override
	public List loadInBackground() {
		List<Comment> comments = new ArrayList<Comment>();
		JSONArray data = fetch(ApiUrls.fetchCommentsUrl, "username", userToken, "videoId", Long.toString(videoId),
				"lastId", Long.toString(AppLoader.minCommentId));
		for (int i = 0; i < data.length(); i++) {
			Comment comment = toComment(data.optJSONObject(i));
			if (comment != null) {
				comments.add(comment);
				AppLoader.minCommentId = AppLoader.minCommentId == 0 ? comment.getId()
						: Math.min(AppLoader.minCommentId, comment.getId());
			}
		}
		return comments;
	}

	/** A comment object of a reply (keys "1" to "6", as VideoCommentsActivity.parseComment reads). */
	static Comment toComment(JSONObject o) {
		if (o == null) {
			return null;
		}
		return new Comment(o.optLong("1"), o.optLong("2"), o.optString("3"), o.optString("4"), o.optString("5"),
				ImageUtils.toRelativeTime(o.optString("6")));
	}
}
