package com.renlelix.safaris;

import android.graphics.Bitmap;

import com.renlelix.crypto.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The server calls of the lists and the session, and the paging cursors the list loaders keep:
 * the newest (max) and oldest (min) ids shown of the feed, the own and a friend's moments, and
 * the oldest comment shown. A cursor of 0 means nothing is loaded yet.
 */
public class AppLoader {

	public static long maxFeedId = 0;
	public static long minFeedId = 0;
	public static long maxProfileId = 0;
	public static long minProfileId = 0;
	public static long maxFriendId = 0;
	public static long minFriendId = 0;
	public static long minCommentId = 0;

	/**
	 * Refreshes the session user's counts, settings and picture URL from the server; the stored
	 * name, password and picture file stay.
	 */
	static int refreshProfile(MainApplication app) {
		UserAccount session = app.getSession();
		if (session == null) {
			return 4;
		}
		JSONObject reply = ServerApi.post(ApiUrls.syncUserUrl, "username", session.getName());
		int result = ServerApi.status(reply);
		if (result == 1) {
			try {
				ServerApi.fillUser(session, reply.getJSONObject("DATA"), new AesCipher(), null);
			} catch (Exception e) {
				result = 4;
			}
		}
		return result;
	}

	/**
	 * Tells the server the device's push registration id for the user. Throws when there is no
	 * reply, so the caller keeps the id unconfirmed.
	 */
	static int registerDevice(String user, String regId) throws IOException, JSONException {
		JSONObject reply = ServerApi.post(ApiUrls.registerDeviceUrl, "username", user, "registrationId", regId);
		if (reply == null) {
			throw new IOException("no reply from " + ApiUrls.registerDeviceUrl);
		}
		return reply.getInt("STATUS");
	}

	/**
	 * Uploads a new profile picture for the user; 4 when there is no picture.
	 */
	static int uploadProfileImage(Bitmap image, String username, AesCipher cipher) {
		if (image == null) {
			return 4;
		}
		return ServerApi.status(ServerApi.post(ApiUrls.changeProfileImageUrl, "username", username,
				"image", ServerApi.toBase64(image)));
	}

	static int reportReview(String userToken, long reviewId) {
		return ServerApi.status(ServerApi.post(ApiUrls.reviewInappropriateUrl, "reviewId", Long.toString(reviewId),
				"username", userToken));
	}

	static int deleteReview(String userToken, long reviewId) {
		return ServerApi.status(ServerApi.post(ApiUrls.deleteReviewUrl, "reviewId", Long.toString(reviewId),
				"username", userToken));
	}

	static int reportComment(AesCipher cipher, long commentId) {
		return ServerApi.status(ServerApi.post(ApiUrls.commentInappropriateUrl, "commentId", Long.toString(commentId)));
	}

	/**
	 * Saves a comment on a moment ("CREATE") or new text for one of the user's comments ("EDIT",
	 * parentId = that comment's id). The reply's DATA is the comment as stored; null without reply.
	 */
	static JSONObject postComment(AesCipher cipher, String username, long videoId, String message,
			String action, long parentId) {
		return ServerApi.post(ApiUrls.saveCommentUrl, "username", username, "videoId", Long.toString(videoId),
				"comment", message, "action", action, "commentId", Long.toString(parentId));
	}

	/** Same as ServerApi.updateLocation. */
	static int tagVideoLocation(long videoId, String lat, String lng, MainApplication app) {
		return ServerApi.updateLocation(videoId, lat, lng, app);
	}
}
