package com.renlelix.loaders;

import android.content.Context;

import com.renlelix.safaris.ApiUrls;
import com.renlelix.safaris.AppLoader;
import com.renlelix.safaris.Comment;
import com.renlelix.safaris.ImageUtils;
import com.renlelix.safaris.NamedPair;
import com.renlelix.safaris.ProfileListFragment;
import com.renlelix.safaris.VideoPost;
import com.renlelix.safaris.VideosListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads moments from the server by type: 1 the feed, a page older than AppLoader.minFeedId;
 * 11 the feed's moments newer than maxFeedId (oldest first, as the caller puts each on top);
 * 2 the user's own moments (min/maxProfileId); 3 another user's moments, keys = their user id
 * (min/maxFriendId); 4 the moments tagged at a place, keys = their ids "id|id"; 15 the featured
 * moments. Each result holds only the new moments; forceLoad() on the same loader fetches the
 * next page. The user token is the session's name, or "safaris" without one.
 */
public class MomentsLoader extends ListLoader {

	/** The number of moments the server sends a page. */
	static final int PAGE_SIZE = 10;

	private final int type;
	private final String userToken;
	private final String keys;

	public MomentsLoader(Context context, int type, String userToken) {
		this(context, type, userToken, "");
	}

	public MomentsLoader(Context context, int type, String userToken, String keys) {
		super(context);
		this.type = type;
		this.userToken = userToken;
		this.keys = keys == null ? "" : keys;
	}

	@Override
	public List loadInBackground() {
		List<VideoPost> videos = new ArrayList<VideoPost>();
		JSONArray data;
		if (type == 11) {
			data = fetch(ApiUrls.refreshVideosUrl, "username", userToken, "firstId", Long.toString(AppLoader.maxFeedId));
		} else if (type == 2) {
			data = fetch(ApiUrls.fetchUserVideosUrl, "username", userToken, "lastId", Long.toString(AppLoader.minProfileId));
		} else if (type == 3) {
			data = fetch(ApiUrls.fetchFriendVideosUrl, "username", userToken, "userId", keys,
					"lastId", Long.toString(AppLoader.minFriendId));
		} else if (type == 4) {
			data = fetch(ApiUrls.fetchTaggedVideosUrl, "username", userToken, "videoIds", keys);
		} else if (type == 15) {
			data = fetch(ApiUrls.featuredVideosUrl, "username", userToken);
		} else {
			data = fetch(ApiUrls.fetchVideosUrl, "username", userToken, "lastId", Long.toString(AppLoader.minFeedId));
		}
		long min = 0, max = 0;
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o == null) {
				continue;
			}
			VideoPost video = toVideo(o);
			videos.add(video);
			min = min == 0 ? video.getId() : Math.min(min, video.getId());
			max = Math.max(max, video.getId());
		}
		boolean more = videos.size() >= PAGE_SIZE;
		if (type == 1 || type == 11) {
			if (!videos.isEmpty() && (type == 1 || AppLoader.minFeedId == 0)) {
				AppLoader.minFeedId = AppLoader.minFeedId == 0 ? min : Math.min(AppLoader.minFeedId, min);
			}
			AppLoader.maxFeedId = Math.max(AppLoader.maxFeedId, max);
			if (type == 1) {
				VideosListFragment.showFooter = more;
			}
		} else if (type == 2) {
			if (!videos.isEmpty()) {
				AppLoader.minProfileId = AppLoader.minProfileId == 0 ? min : Math.min(AppLoader.minProfileId, min);
			}
			AppLoader.maxProfileId = Math.max(AppLoader.maxProfileId, max);
			ProfileListFragment.showFooter = more;
		} else if (type == 3) {
			if (!videos.isEmpty()) {
				AppLoader.minFriendId = AppLoader.minFriendId == 0 ? min : Math.min(AppLoader.minFriendId, min);
			}
			AppLoader.maxFriendId = Math.max(AppLoader.maxFriendId, max);
		}
		return videos;
	}

	/**
	 * A post of a reply as the feed shows it: imageUrl is the title shown, thumb the caption,
	 * location the relative date, description the video URL, note the share link, timestamp the
	 * poster's user id; images are NamedPairs (URL, caption); liked = liked by the user.
	 */
	static VideoPost toVideo(JSONObject o) {
		ArrayList images = new ArrayList();
		JSONArray list = o.optJSONArray("images");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject image = list.optJSONObject(i);
			if (image != null) {
				images.add(new NamedPair(image.optString("url"), image.optString("caption")));
			}
		}
		String title = o.optString("title");
		String caption = o.optString("caption");
		String date = o.optString("date");
		VideoPost video = new VideoPost(o.optLong("id"), title, o.optString("videoUrl"), title, caption, date,
				o.optLong("userId"), o.optString("username"), o.optString("userImage"),
				ImageUtils.toRelativeTime(date), o.optLong("comments"), o.optLong("likes"),
				o.optString("shareUrl"), images);
		video.setLiked(o.optBoolean("liked"));
		video.setCaption(caption);
		video.setAddress(o.optString("address"));
		JSONArray replies = o.optJSONArray("replies");
		for (int i = 0; replies != null && i < replies.length(); i++) {
			Comment comment = CommentsLoader.toComment(replies.optJSONObject(i));
			if (comment != null) {
				video.getReplies().add(comment);
			}
		}
		return video;
	}
}
