package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.renlelix.crypto.AesCipher;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's calls to its server. Each posts form parameters to an ApiUrls endpoint and reads the
 * JSON reply {"STATUS": int, "DATA": ...}; STATUS 1 is success. Methods returning an int give the
 * server's STATUS, or 4 when there was no usable reply. Nothing here throws.
 */
public class ServerApi {

	/** The base ApiUrls' addresses are written with, and the fixed address of the music files. */
	private static final String[] BASES = { "https://app.example", "http://203.0.113.10" };

	/** The system property that points those bases at another server, e.g. http://127.0.0.1:8765. */
	public static final String SERVER_PROPERTY = "safaris.server";

	/**
	 * The highest music id already handed out, so each refresh asks only for newer songs; the
	 * music screen starts it again on each visit.
	 */
	static long lastMusicId = 0;

	/**
	 * The address a request really goes to: the url with its base swapped for the value of the
	 * safaris.server property when that is set. The property is read on every call, so a test can
	 * point the app at a server started on any port.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.trim().length() == 0 || url == null) {
			return url;
		}
		server = server.trim();
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		for (String base : BASES) {
			if (url.startsWith(base)) {
				return server + url.substring(base.length());
			}
		}
		return url;
	}

	/**
	 * Posts name1, value1, name2, value2, ... (null values go as "") to the url and returns the
	 * parsed reply, or null when the server can't be reached or answers no JSON object.
	 */
	public static JSONObject post(String url, String... namesAndValues) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 60000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				String value = namesAndValues[i + 1];
				params.add(new BasicNameValuePair(namesAndValues[i], value == null ? "" : value));
			}
			HttpPost request = new HttpPost(serverUrl(url));
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(request);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e("ServerApi", url + " answered " + response.getStatusLine());
				return null;
			}
			return new JSONObject(body);
		} catch (Exception e) {
			Log.e("ServerApi", url + ": " + e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/** The STATUS of a reply, 4 when there is none. */
	public static int status(JSONObject reply) {
		return reply == null ? 4 : reply.optInt("STATUS", 4);
	}

	/**
	 * Signs in with a username or e-mail and the typed password, which is sent as
	 * hex(AES(password)). On 1, or 32 (the account has an auto-generated password), the session
	 * is the signed-in user.
	 */
	static int login(String user, String pwd, AesCipher cipher, MainApplication app) {
		try {
			String password = AesCipher.toHex(cipher.encrypt(pwd));
			JSONObject reply = post(ApiUrls.signInUrl, "username", user, "password", password);
			int result = status(reply);
			if (result == 1 || result == 32) {
				UserAccount session = new UserAccount();
				fillUser(session, reply.getJSONObject("DATA"), cipher, password);
				app.setSession(session);
			}
			return result;
		} catch (Exception e) {
			Log.e("ServerApi", "login: " + e);
			return 4;
		}
	}

	/**
	 * Signs in the account linked to a Facebook user id; 30 when none is. On 1 the session is
	 * that user (with no stored password).
	 */
	static int loginWithFacebook(String fbId, AesCipher cipher, MainApplication app) {
		try {
			JSONObject reply = post(ApiUrls.signInFbUrl, "facebookId", fbId);
			int result = status(reply);
			if (result == 1 || result == 32) {
				UserAccount session = new UserAccount();
				fillUser(session, reply.getJSONObject("DATA"), cipher, "");
				app.setSession(session);
			}
			return result;
		} catch (Exception e) {
			Log.e("ServerApi", "loginWithFacebook: " + e);
			return 4;
		}
	}

	/**
	 * Registers the account: its username and password as set (hex-encrypted), e-mail, name,
	 * Facebook id and picture. On 1 the account takes the server's values (image URL, counts).
	 * 21 username taken, 22 e-mail taken, 23 Facebook account already used.
	 */
	static int register(UserInfo userInfo, AesCipher cipher) {
		try {
			String image = "";
			if (userInfo.getImage() != null) {
				image = toBase64(userInfo.getImage());
			}
			JSONObject reply = post(ApiUrls.signUpUrl, "username", userInfo.getName(),
					"password", userInfo.getSubtitle(), "email", userInfo.getTitle(),
					"name", userInfo.getType(), "facebookId", userInfo.getId(), "image", image);
			int result = status(reply);
			if (result == 1) {
				fillUser(userInfo, reply.getJSONObject("DATA"), cipher, userInfo.getSubtitle());
			}
			return result;
		} catch (Exception e) {
			Log.e("ServerApi", "register: " + e);
			return 4;
		}
	}

	/**
	 * Asks whether a username (or, for ModeConstants.MODE_EMAIL, an e-mail) is taken: 21 / 22
	 * when it is, 1 when it is free.
	 */
	static int checkAccountExists(String value, int type, AesCipher cipher) {
		if (type == ModeConstants.MODE_EMAIL) {
			return status(post(ApiUrls.checkEmailUrl, "email", value));
		}
		return status(post(ApiUrls.checkUsernameUrl, "username", value));
	}

	/** The terms ("TERMS") or privacy ("PRIVACY") text the server holds, null when there is none. */
	static String getStaticText(String pageType) {
		JSONObject reply = post(ApiUrls.fetchTermsUrl, "type", pageType);
		if (status(reply) != 1) {
			return null;
		}
		JSONObject data = reply.optJSONObject("DATA");
		return data == null ? null : data.optString("text", null);
	}

	/**
	 * Saves the session user's package preferences: the eight flags "f1|...|f8" and the maximum
	 * price.
	 */
	static int savePackageSettings(String flags, double maxPrice, MainApplication app) {
		if (app.getSession() == null) {
			return 4;
		}
		return status(post(ApiUrls.saveSettingsUrl, "username", app.getSession().getName(),
				"settings", flags, "maxPrice", Double.toString(maxPrice)));
	}

	/**
	 * The songs the server holds that were not handed out before; an empty list when there are
	 * no more (or no reply). Never null.
	 */
	static List<MusicTrack> getSongs(AesCipher cipher) {
		List<MusicTrack> songs = new ArrayList<MusicTrack>();
		JSONObject reply = post(ApiUrls.fetchMusicUrl, "lastId", Long.toString(lastMusicId));
		JSONArray data = reply == null ? null : reply.optJSONArray("DATA");
		if (status(reply) != 1 || data == null) {
			return songs;
		}
		for (int i = 0; i < data.length(); i++) {
			JSONObject song = data.optJSONObject(i);
			if (song == null) {
				continue;
			}
			long id = song.optLong("id");
			songs.add(new MusicTrack(Long.toString(id), song.optString("title"), song.optString("artist"),
					serverUrl(song.optString("musicUrl"))));
			lastMusicId = Math.max(lastMusicId, id);
		}
		return songs;
	}

	/**
	 * The users a user follows ("FOLLOWING") or who follow them ("FOLLOWERS"), as UserProfiles;
	 * userId 0 means the signed-in user. authToken is the asking user's name (the session's when
	 * empty). Null on failure.
	 */
	static List getFollowUsers(String type, String authToken, MainApplication accountHolder, long userId) {
		String username = authToken;
		if ((username == null || username.equals("")) && accountHolder.getSession() != null) {
			username = accountHolder.getSession().getName();
		}
		JSONObject reply = post(ApiUrls.fetchFollowingUrl, "username", username, "type", type,
				"userId", Long.toString(userId));
		JSONArray data = reply == null ? null : reply.optJSONArray("DATA");
		if (status(reply) != 1 || data == null) {
			return null;
		}
		List<UserProfile> users = new ArrayList<UserProfile>();
		for (int i = 0; i < data.length(); i++) {
			if (data.optJSONObject(i) != null) {
				users.add(toProfile(data.optJSONObject(i)));
			}
		}
		return users;
	}

	/**
	 * Another user's profile, filled like the session (name = their hex-encrypted username, code
	 * = username, type = name, date = image URL, updatedAt = moments, endTime = following,
	 * startTime = followers), or null when it could not be had.
	 */
	static UserAccount getUserProfile(String myUsername, long userId) {
		JSONObject reply = post(ApiUrls.fetchFriendProfileUrl, "username", myUsername,
				"userId", Long.toString(userId));
		try {
			if (status(reply) == 1) {
				UserAccount profile = new UserAccount();
				fillUser(profile, reply.getJSONObject("DATA"), new AesCipher(), null);
				return profile;
			}
		} catch (Exception e) {
			Log.e("ServerApi", "getUserProfile: " + e);
		}
		return null;
	}

	/**
	 * Tags a moment with a place, or removes its tag when given "NONE", "NONE".
	 */
	static int updateLocation(long videoId, String lat, String lng, MainApplication app) {
		String username = app.getSession() == null ? "" : app.getSession().getName();
		return status(post(ApiUrls.saveCoordinatesUrl, "username", username,
				"videoId", Long.toString(videoId), "latitude", lat, "longitude", lng));
	}

	/**
	 * Shares a generated moment with its title and caption; the reply (STATUS, DATA = the post)
	 * or null.
	 */
	static JSONObject createVideoPost(AesCipher cipher, long videoId, String title, String caption,
			MainApplication app) {
		String username = app.getSession() == null ? "" : app.getSession().getName();
		return post(ApiUrls.shareVideoUrl, "username", username, "videoId", Long.toString(videoId),
				"title", title, "caption", caption);
	}

	/**
	 * Copies a user object of a reply into the account fields the screens read. The password is
	 * kept as given (null leaves it).
	 */
	static void fillUser(UserAccount user, JSONObject data, AesCipher cipher, String password) throws Exception {
		String username = data.getString("username");
		user.setName(AesCipher.toHex(cipher.encrypt(username)));
		user.setCode(username);
		user.setTitle(data.optString("email"));
		if (password != null) {
			user.setSubtitle(password);
		}
		user.setType(data.optString("name"));
		user.setDate(data.optString("imageUrl"));
		String[] flags = data.optString("settings").split("\\|");
		user.setViewCount(flag(flags, 0));
		user.setLikeCount(flag(flags, 1));
		user.setCommentCount(flag(flags, 2));
		user.setShareCount(flag(flags, 3));
		user.setDuration(flag(flags, 4));
		user.setFileSize(flag(flags, 5));
		user.setRating(flag(flags, 6));
		user.setPriority(flag(flags, 7));
		user.setDistance(data.optDouble("maxPrice", 0));
		user.setUpdatedAt(data.optLong("moments"));
		user.setEndTime(data.optLong("following"));
		user.setStartTime(data.optLong("followers"));
	}

	private static int flag(String[] flags, int index) {
		return index < flags.length && flags[index].trim().equals("1") ? 1 : 0;
	}

	/**
	 * A user object of a reply as a UserProfile: id, name, username, email = the avatar URL ("" for
	 * none) and verified = followed by the asking user.
	 */
	public static UserProfile toProfile(JSONObject data) {
		UserProfile user = new UserProfile();
		user.setId(data.optLong("id"));
		user.setName(data.optString("name"));
		user.setUsername(data.optString("username"));
		user.setEmail(data.optString("imageUrl"));
		user.setVerified(data.optBoolean("followed"));
		return user;
	}

	/** The picture as base64 JPEG text, for a form field. */
	static String toBase64(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
