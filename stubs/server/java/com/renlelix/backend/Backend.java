// Stand-in for the app's own backend server (ApiUrls), which cannot be had here: see the class comment.
package com.renlelix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own backend: the server that ApiUrls names under
 * https://app.example/index.php/appInterface/... and .../DestinationsInterface/..., which cannot
 * be had here. It answers every endpoint the app calls and does the work in memory: accounts,
 * moments, comments, likes, follows, notifications, settings, device registrations, destinations
 * and their reviews. What only the real server could hold (destinations, music, terms and privacy
 * text, optionally some accounts) it reads from a seed file handed to start(); a sample seed is in
 * stubs/server/seed. Making a video from photos is not rebuilt: a moment's "video" is the photos
 * as sent, one JPEG after another (a motion-JPEG stream), served at /videos/ID.mjpeg.
 *
 * Start in-process: {@code int port = Backend.start(0, "stubs/server/seed");} then point the app
 * at it with the system property safaris.server=http://127.0.0.1:PORT; stop() ends it. On its own:
 * {@code java -cp CLASSES com.renlelix.backend.Backend [port] [seed dir or file]}.
 *
 * Requests are form posts (GET query parameters work as well); every reply is
 * {"STATUS": int, "DATA": ...}. "username" is the asking user: the plain name, the e-mail, or the
 * hex(AES) token the app keeps as the session's name (decoded with the key the app shares with
 * its backend); passwords likewise plain or hex(AES). Codes: 1 ok, 0 missing parameter, 30 unknown
 * user, 31 wrong password, 32 auto-generated password, 21 username taken, 22 email taken,
 * 23 Facebook account linked to another user, 40 not found, 41 not allowed.
 *
 * DATA objects:
 *   user    {id, username, email, name, imageUrl, facebookId, settings "f1|..|f8", maxPrice, moments,
 *            following, followers, followed, autoPassword}
 *   post    {id, userId, username, userImage, title, caption, date, images [{url, caption}], likes,
 *            comments, liked, videoUrl, shareUrl, latitude, longitude, address, shared, replies [comment]}
 *   comment {"1" id, "2" userId, "3" userImage, "4" username, "5" message, "6" date}
 *   review  {"1" id, "2" userId, "3" username, "4" userImage, "5" text, "6" date, "7" rating}
 *   destination {id, categoryId, name, location, description, latitude, longitude, email, website,
 *            headlineImage, videoUrl, images "url##url", phone, countryCode, price, date, operatorId,
 *            operator, rating1..rating5, distance}
 *   notification {id, user, message, date, videoId}; music {id, title, artist, musicUrl, previewUrl};
 *   location {id, videoId (the same), latitude, longitude, title}. Dates are "yyyy-MM-dd HH:mm:ss".
 *
 * Endpoint (last path part)  | params                                             | DATA
 * signupUser                 | username, password, email, name, facebookId, image | user (21/22/23)
 * signinUser                 | username (or email), password                      | user (30/31/32)
 * signinUserFB               | facebookId                                         | user (30)
 * CheckIfUsernameExists      | username                                           | 21 taken, 1 free
 * CheckIfEmailExists         | email                                              | 22 taken, 1 free
 * resetPassword              | username (or email)                                | {email} (30)
 * changePassword             | username, oldPassword (or password), newPassword   | user (30/31)
 * changeProfile              | username, name, email                              | user (22/30)
 * changeProfileImage         | username, image (base64)                           | user
 * syncUser                   | username                                           | user
 * saveSettings               | username, settings, maxPrice                       | user
 * registerDevice             | username, registrationId                           | -
 * FetchTerms                 | type TERMS/PRIVACY                                 | {text}
 * FetchMusic                 | lastId                                             | [music]
 * GenerateMomento            | username, videoId (0 new), photos inline: imageI or photoI
 *                            | (I from 0 or 1) with captionI, transitionI; title, music | {videoId, videoUrl, status}
 * checkVideoStatus           | videoId                                            | {videoId, status, videoUrl}; 2 = not made yet
 * shareVideo                 | username, videoId, title, caption                  | post
 * editVideoInfo              | username, videoId, title, caption                  | post
 * deleteVideo                | username, videoId                                  | -
 * saveCoordinates            | username, videoId, latitude, longitude (NONE), address | -
 * addLike, unLike            | username, videoId                                  | {likes}
 * markInappropriate          | username, videoId                                  | -
 * FetchVideos                | username, lastId                                   | [post] older, newest first
 * RefreshVideos              | username, firstId                                  | [post] newer, oldest first
 * FetchUserVideos            | username, lastId                                   | [post] own
 * FetchFriendVideos          | username, userId, lastId                           | [post] that user's
 * FeaturedVideos             | username                                           | [post] most liked
 * FetchTaggedVideos          | username, videoIds "1|2"                           | [post]
 * FetchLocations             | username, tag STREAM/THIS/OTHER, userId            | [location]
 * FetchComments              | username, videoId, lastId                          | [comment] older, newest first
 * saveComment                | username, videoId, comment, action CREATE/EDIT, commentId | comment
 * DeleteComment              | username, commentId                                | -
 * CommentInappropriate       | username, commentId                                | -
 * SearchFriends              | username, query                                    | [user]
 * FetchFriends               | username, facebookIds "|id|id"                     | [user]
 * FollowUsers                | username, userIds "1|2", action FOLLOW/UNFOLLOW    | [id]
 * FetchFollowing             | username, type FOLLOWING/FOLLOWERS, userId         | [user]
 * FetchFriendProfile         | username, userId                                   | user
 * FetchNotifications         | username                                           | [notification]
 * FetchDestinations          | username, categoryId, countryCode (COUNTRY = all)  | [destination]
 * FetchNearByDestinations    | username, categoryId (0 all), latitude, longitude, limit | [destination] nearest first
 * FetchReviews               | destinationId                                      | [review]
 * SaveReview                 | username, destinationId, review, rating, action, reviewId | review
 * DeleteReview               | reviewId, username                                 | -
 * reviewInappropriate        | reviewId, username                                 | -
 * Files: GET /files/NAME, /videos/ID.mjpeg, /safaris/music/FILE (seed music), /seed/FILE.
 */
public final class Backend implements HttpHandler {

	private static final int PAGE = 10;
	private static final int REPLIES = 5;
	private static final String KEY = "r3nl3l1xS4f4r1sK";
	private static final String IV = "S4f4r1sM0m3nts16";

	private static HttpServer server;
	private static ExecutorService executor;
	private static Backend current;

	private final File seedDir;
	private final Map<Long, User> users = new LinkedHashMap<Long, User>();
	private final Map<Long, Moment> moments = new LinkedHashMap<Long, Moment>();
	private final Map<Long, Remark> comments = new LinkedHashMap<Long, Remark>();
	private final Map<Long, Remark> reviews = new LinkedHashMap<Long, Remark>();
	private final List<Note> notes = new ArrayList<Note>();
	private final Map<Long, Map<String, Object>> destinations = new LinkedHashMap<Long, Map<String, Object>>();
	private final List<Map<String, Object>> music = new ArrayList<Map<String, Object>>();
	private final Map<String, String> texts = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<String> outbox = new ArrayList<String>();
	private final List<String> anonymousDevices = new ArrayList<String>();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private final Random random = new Random();
	private long nextId = 1;

	static final class User {
		long id;
		String username, email, name = "", password = "", facebookId = "", image = "";
		String settings = "0|0|0|0|0|0|0|0";
		double maxPrice;
		boolean autoPassword;
		final Set<Long> following = new LinkedHashSet<Long>();
		final List<String> devices = new ArrayList<String>();
	}

	static final class Moment {
		long id, userId;
		String title = "", caption = "", music = "", latitude = "", longitude = "", address = "";
		boolean shared, done;
		Date date = new Date();
		final List<String[]> photos = new ArrayList<String[]>();
		final Set<Long> likes = new LinkedHashSet<Long>();
		final Set<Long> reports = new HashSet<Long>();
	}

	/** A comment on a moment (owner = moment id) or a review of a destination (owner = destination id). */
	static final class Remark {
		long id, owner, userId;
		String text;
		int rating;
		Date date = new Date();
		final Set<Long> reports = new HashSet<Long>();
	}

	static final class Note {
		long id, userId, fromId, videoId;
		String message;
		Date date = new Date();
	}

	private Backend(File seedDir) {
		this.seedDir = seedDir;
	}

	// ---- starting and stopping ----

	/** Starts on a loopback port (0 = any free one) with no seed; returns the port. */
	public static int start(int port) throws IOException {
		return start(port, null);
	}

	/**
	 * Starts on a loopback port (0 = any free one); seed is a seed.json file or a directory
	 * holding one (null = none). Returns the port. A running instance is stopped first, so each
	 * start begins with an empty store.
	 */
	public static synchronized int start(int port, String seed) throws IOException {
		stop();
		File dir = null;
		Object seedData = null;
		if (seed != null) {
			File f = new File(seed);
			if (f.isDirectory()) {
				dir = f;
				f = new File(f, "seed.json");
			} else {
				dir = f.getAbsoluteFile().getParentFile();
			}
			seedData = Json.read(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		}
		Backend backend = new Backend(dir);
		if (seedData != null) {
			backend.loadSeed((Map<String, Object>) seedData);
		}
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", backend);
		executor = Executors.newCachedThreadPool();
		s.setExecutor(executor);
		s.start();
		server = s;
		current = backend;
		return s.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
			current = null;
		}
	}

	/** The mails the running instance has "sent" (password resets), oldest first. */
	public static synchronized List<String> outbox() {
		if (current == null) {
			return Collections.emptyList();
		}
		synchronized (current) {
			return new ArrayList<String>(current.outbox);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		String seed = args.length > 1 ? args[1] : null;
		port = start(port, seed);
		System.out.println("Backend stand-in listening on http://127.0.0.1:" + port
				+ (seed != null ? " (seed " + seed + ")" : ""));
	}

	private void loadSeed(Map<String, Object> seed) {
		for (Object o : list(seed.get("destinations"))) {
			Map<String, Object> d = (Map<String, Object>) o;
			destinations.put(num(d.get("id")), d);
		}
		for (Object o : list(seed.get("music"))) {
			music.add((Map<String, Object>) o);
		}
		texts.put("TERMS", seed.get("terms") == null ? null : seed.get("terms").toString());
		texts.put("PRIVACY", seed.get("privacy") == null ? null : seed.get("privacy").toString());
		Map<User, List<Object>> follows = new HashMap<User, List<Object>>();
		for (Object o : list(seed.get("users"))) {
			Map<String, Object> u = (Map<String, Object>) o;
			User user = newUser(str(u.get("username")), str(u.get("email")));
			user.name = str(u.get("name"));
			user.password = str(u.get("password"));
			user.facebookId = str(u.get("facebookId"));
			follows.put(user, list(u.get("following")));
		}
		for (Map.Entry<User, List<Object>> e : follows.entrySet()) {
			for (Object name : e.getValue()) {
				User other = byName(str(name));
				if (other != null && other != e.getKey()) {
					e.getKey().following.add(other.id);
				}
			}
		}
		nextId = Math.max(nextId, 1000);
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
			if (path.startsWith("/index.php/")) {
				Map<String, String> p = params(ex);
				Object reply;
				synchronized (this) {
					reply = api(path.substring(path.lastIndexOf('/') + 1), p, base);
				}
				send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes("UTF-8"));
				return;
			}
			byte[] body = null;
			String type = "application/octet-stream";
			synchronized (this) {
				if (path.startsWith("/files/")) {
					body = files.get(path.substring(7));
					type = "image/jpeg";
				} else if (path.startsWith("/videos/") && path.endsWith(".mjpeg")) {
					body = video(path.substring(8, path.length() - 6));
					type = "video/x-motion-jpeg";
				} else if (path.startsWith("/safaris/music/")) {
					body = seedFile("music/" + path.substring(15));
					type = "audio/mpeg";
				} else if (path.startsWith("/seed/")) {
					body = seedFile(path.substring(6));
					type = path.endsWith(".png") ? "image/png" : "image/jpeg";
				}
			}
			if (body == null) {
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			} else {
				send(ex, 200, type, body);
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parseForm(p, ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		parseForm(p, new String(buf.toByteArray(), "UTF-8"));
		return p;
	}

	private static void parseForm(Map<String, String> p, String form) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			p.put(name, value);
		}
	}

	private byte[] seedFile(String relative) throws IOException {
		if (seedDir == null || relative.contains("..")) {
			return null;
		}
		File f = new File(seedDir, relative);
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	private byte[] video(String id) throws IOException {
		Moment m = moments.get(parseLong(id));
		if (m == null || !m.done) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String[] photo : m.photos) {
			byte[] b = files.get(photo[0]);
			if (b != null) {
				out.write(b);
			}
		}
		return out.toByteArray();
	}

	// ---- the endpoints ----

	private Object api(String action, Map<String, String> p, String base) {
		User me = asker(p);
		if (action.equals("signupUser")) return signUp(p, base);
		if (action.equals("signinUser")) return signIn(p, base);
		if (action.equals("signinUserFB")) {
			String fb = value(p, "facebookId");
			User u = fb.length() == 0 ? null : byFacebook(fb);
			return u == null ? status(30) : reply(1, user(u, u, base));
		}
		if (action.equals("CheckIfUsernameExists")) return status(byName(value(p, "username")) != null ? 21 : 1);
		if (action.equals("CheckIfEmailExists")) return status(byEmail(value(p, "email")) != null ? 22 : 1);
		if (action.equals("resetPassword")) return resetPassword(p);
		if (action.equals("FetchTerms")) {
			String text = texts.get(value(p, "type").toUpperCase(Locale.US));
			return text == null ? status(40) : reply(1, Json.obj("text", text));
		}
		if (action.equals("FetchMusic")) return fetchMusic(p, base);
		if (action.equals("GenerateMomento")) return generate(me, p, base);
		if (action.equals("checkVideoStatus")) {
			Moment m = moments.get(number(p, "videoId"));
			if (m == null) return status(40);
			return reply(m.done ? 1 : 2, Json.obj("videoId", m.id, "status", m.done ? "DONE" : "PROCESSING",
					"videoUrl", m.done ? videoUrl(m, base) : ""));
		}
		if (action.equals("FetchComments")) return fetchComments(me, p, base);
		if (action.equals("FetchReviews")) return fetchReviews(p, base);
		if (action.equals("FetchDestinations")) return fetchDestinations(me, p, base);
		if (action.equals("FetchNearByDestinations")) return fetchNearBy(me, p, base);
		if (action.equals("FetchTaggedVideos")) {
			List<Object> out = new ArrayList<Object>();
			for (String id : value(p, "videoIds").split("\\|")) {
				Moment m = moments.get(parseLong(id));
				if (m != null && m.done && (m.shared || (me != null && m.userId == me.id))) {
					out.add(post(m, me, base));
				}
			}
			return reply(1, out);
		}
		if (action.equals("FetchLocations")) return fetchLocations(me, p);
		if (action.equals("FetchVideos")) return page(me, p, base, 0, false);
		if (action.equals("RefreshVideos")) return refresh(me, p, base);
		if (action.equals("FeaturedVideos")) return featured(me, base);
		if (action.equals("FetchFriendVideos")) {
			User u = users.get(number(p, "userId"));
			return u == null ? status(40) : page(me, p, base, u.id, false);
		}
		if (action.equals("CommentInappropriate")) {
			Remark c = comments.get(number(p, "commentId"));
			if (c == null) return status(40);
			c.reports.add(me != null ? me.id : 0L);
			return status(1);
		}
		if (action.equals("reviewInappropriate")) {
			Remark r = reviews.get(number(p, "reviewId"));
			if (r == null) return status(40);
			r.reports.add(me != null ? me.id : 0L);
			return status(1);
		}
		if (action.equals("DeleteReview")) {
			Remark r = reviews.get(number(p, "reviewId"));
			if (r == null) return status(40);
			if (me == null || r.userId != me.id) return status(41);
			reviews.remove(r.id);
			return status(1);
		}
		if (action.equals("registerDevice")) {
			String id = value(p, "registrationId");
			if (id.length() == 0) return status(0);
			List<String> devices = me != null ? me.devices : anonymousDevices;
			if (!devices.contains(id)) devices.add(id);
			return status(1);
		}
		if (action.equals("FetchFriendProfile")) {
			User u = users.get(number(p, "userId"));
			return u == null ? status(40) : reply(1, user(u, me, base));
		}
		if (action.equals("FetchFollowing")) {
			User u = number(p, "userId") != 0 ? users.get(number(p, "userId")) : me;
			if (u == null) return status(30);
			List<Object> out = new ArrayList<Object>();
			if (value(p, "type").equalsIgnoreCase("FOLLOWERS")) {
				for (User other : users.values()) {
					if (other.following.contains(u.id)) out.add(user(other, me, base));
				}
			} else {
				for (Long id : u.following) {
					if (users.containsKey(id)) out.add(user(users.get(id), me, base));
				}
			}
			return reply(1, out);
		}
		if (action.equals("saveCoordinates")) { // a moment made while signed out can be tagged too
			Moment m = moments.get(number(p, "videoId"));
			if (m == null) return status(40);
			if (m.userId == 0 && me != null) m.userId = me.id;
			if (m.userId != 0 && (me == null || m.userId != me.id)) return status(41);
			String lat = value(p, "latitude"), lng = value(p, "longitude");
			if (lat.equalsIgnoreCase("NONE") || lng.equalsIgnoreCase("NONE")) {
				m.latitude = m.longitude = m.address = "";
			} else {
				if (Double.isNaN(parseDouble(lat)) || Double.isNaN(parseDouble(lng))) return status(0);
				m.latitude = lat;
				m.longitude = lng;
				m.address = value(p, "address");
			}
			return status(1);
		}
		// everything below needs a known user
		if (me == null) return status(30);
		if (action.equals("changePassword")) {
			String old = p.containsKey("oldPassword") ? value(p, "oldPassword") : value(p, "password");
			if (!me.password.equals(old)) return status(31);
			if (value(p, "newPassword").length() == 0) return status(0);
			me.password = value(p, "newPassword");
			me.autoPassword = false;
			return reply(1, user(me, me, base));
		}
		if (action.equals("changeProfile")) {
			String email = value(p, "email");
			if (email.length() > 0) {
				User other = byEmail(email);
				if (other != null && other != me) return status(22);
				me.email = email;
			}
			if (p.containsKey("name")) me.name = value(p, "name");
			return reply(1, user(me, me, base));
		}
		if (action.equals("changeProfileImage")) {
			String file = saveImage(raw(p, "image"), "u" + me.id);
			if (file == null) return status(0);
			me.image = file;
			return reply(1, user(me, me, base));
		}
		if (action.equals("syncUser")) return reply(1, user(me, me, base));
		if (action.equals("saveSettings")) {
			if (p.containsKey("settings")) me.settings = value(p, "settings");
			if (p.containsKey("maxPrice")) me.maxPrice = parseDouble(value(p, "maxPrice"));
			return reply(1, user(me, me, base));
		}
		if (action.equals("FetchUserVideos")) return page(me, p, base, me.id, true);
		if (action.equals("shareVideo") || action.equals("editVideoInfo")) {
			Moment m = moments.get(number(p, "videoId"));
			if (m == null || !m.done) return status(40);
			if (m.userId == 0) m.userId = me.id;
			if (m.userId != me.id) return status(41);
			if (p.containsKey("title")) m.title = value(p, "title");
			if (p.containsKey("caption")) m.caption = value(p, "caption");
			if (action.equals("shareVideo")) m.shared = true;
			return reply(1, post(m, me, base));
		}
		if (action.equals("deleteVideo")) {
			Moment m = moments.get(number(p, "videoId"));
			if (m == null) return status(40);
			if (m.userId != me.id) return status(41);
			moments.remove(m.id);
			for (Remark c : new ArrayList<Remark>(comments.values())) {
				if (c.owner == m.id) comments.remove(c.id);
			}
			return status(1);
		}
		if (action.equals("addLike") || action.equals("unLike")) {
			Moment m = moments.get(number(p, "videoId"));
			if (m == null) return status(40);
			if (action.equals("unLike")) {
				m.likes.remove(me.id);
			} else if (m.likes.add(me.id)) {
				notify(m.userId, me, m.id, me.username + " liked your moment" + quoted(m.title));
			}
			return reply(1, Json.obj("likes", m.likes.size()));
		}
		if (action.equals("markInappropriate")) {
			Moment m = moments.get(number(p, "videoId"));
			if (m == null) return status(40);
			m.reports.add(me.id);
			return status(1);
		}
		if (action.equals("saveComment")) return saveComment(me, p, base);
		if (action.equals("DeleteComment")) {
			Remark c = comments.get(number(p, "commentId"));
			if (c == null) return status(40);
			Moment m = moments.get(c.owner);
			if (c.userId != me.id && (m == null || m.userId != me.id)) return status(41);
			comments.remove(c.id);
			return status(1);
		}
		if (action.equals("SearchFriends")) {
			String q = value(p, "query").toLowerCase(Locale.US);
			List<Object> out = new ArrayList<Object>();
			for (User u : users.values()) {
				if (u != me && q.length() > 0 && (u.username.toLowerCase(Locale.US).contains(q)
						|| u.name.toLowerCase(Locale.US).contains(q))) {
					out.add(user(u, me, base));
				}
			}
			return reply(1, out);
		}
		if (action.equals("FetchFriends")) {
			Set<String> ids = new HashSet<String>();
			for (String id : value(p, "facebookIds").split("\\|")) {
				if (id.trim().length() > 0) ids.add(id.trim());
			}
			List<Object> out = new ArrayList<Object>();
			for (User u : users.values()) {
				if (u != me && ids.contains(u.facebookId)) out.add(user(u, me, base));
			}
			return reply(1, out);
		}
		if (action.equals("FollowUsers")) {
			boolean follow = !value(p, "action").equalsIgnoreCase("UNFOLLOW");
			List<Object> done = new ArrayList<Object>();
			for (String id : value(p, "userIds").split("\\|")) {
				User u = users.get(parseLong(id));
				if (u == null || u == me) continue;
				if (follow) {
					if (me.following.add(u.id)) notify(u.id, me, 0, me.username + " started following you");
				} else {
					me.following.remove(u.id);
				}
				done.add(u.id);
			}
			return reply(1, done);
		}
		if (action.equals("FetchNotifications")) {
			List<Object> out = new ArrayList<Object>();
			for (int i = notes.size() - 1; i >= 0 && out.size() < 50; i--) {
				Note n = notes.get(i);
				User from = users.get(n.fromId);
				if (n.userId == me.id && from != null) {
					out.add(Json.obj("id", n.id, "user", user(from, me, base), "message", n.message,
							"date", date(n.date), "videoId", n.videoId));
				}
			}
			return reply(1, out);
		}
		if (action.equals("SaveReview")) return saveReview(me, p, base);
		return status(40);
	}

	// ---- accounts ----

	private Object signUp(Map<String, String> p, String base) {
		String username = value(p, "username"), email = value(p, "email"), password = value(p, "password");
		String fb = value(p, "facebookId");
		if (fb.equals("null")) fb = "";
		if (username.length() == 0 || email.length() == 0 || password.length() == 0) return status(0);
		if (byName(username) != null) return status(21);
		if (byEmail(email) != null) return status(22);
		if (fb.length() > 0 && byFacebook(fb) != null) return status(23);
		User u = newUser(username, email);
		u.password = password;
		u.name = value(p, "name");
		u.facebookId = fb;
		String image = saveImage(raw(p, "image"), "u" + u.id);
		if (image != null) u.image = image;
		return reply(1, user(u, u, base));
	}

	private Object signIn(Map<String, String> p, String base) {
		String name = value(p, "username");
		User u = byName(name);
		if (u == null) u = byEmail(name);
		if (u == null) return status(30);
		if (!u.password.equals(value(p, "password"))) return status(31);
		return reply(u.autoPassword ? 32 : 1, user(u, u, base));
	}

	private Object resetPassword(Map<String, String> p) {
		String name = value(p, "username");
		if (name.length() == 0) name = value(p, "email");
		User u = byName(name);
		if (u == null) u = byEmail(name);
		if (u == null) return status(30);
		StringBuilder pwd = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			pwd.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
		}
		u.password = pwd.toString();
		u.autoPassword = true;
		// The new password is only stored in this in-memory outbox, which Backend.outbox() hands
		// back as a copy; nothing is mailed out of the process.
		outbox.add("To: " + u.email + "\nSubject: Your new password\n\nHello " + u.username
				+ ", your new password is " + u.password + " . Please change it after signing in.");
		return reply(1, Json.obj("email", u.email));
	}

	private User newUser(String username, String email) {
		User u = new User();
		u.id = nextId++;
		u.username = username;
		u.email = email;
		users.put(u.id, u);
		return u;
	}

	private Map<String, Object> user(User u, User viewer, String base) {
		long followers = 0, shared = 0;
		for (User other : users.values()) {
			if (other.following.contains(u.id)) followers++;
		}
		for (Moment m : moments.values()) {
			if (m.userId == u.id && m.shared) shared++;
		}
		return Json.obj("id", u.id, "username", u.username, "email", u.email, "name", u.name,
				"imageUrl", u.image.length() > 0 ? base + "/files/" + u.image : "", "facebookId", u.facebookId,
				"settings", u.settings, "maxPrice", u.maxPrice, "moments", shared,
				"following", (long) u.following.size(), "followers", followers,
				"followed", viewer != null && viewer.following.contains(u.id), "autoPassword", u.autoPassword);
	}

	private User asker(Map<String, String> p) {
		String name = value(p, "username");
		if (name.length() == 0) return null;
		User u = byName(name);
		return u != null ? u : byEmail(name);
	}

	private User byName(String name) {
		for (User u : users.values()) {
			if (u.username.equalsIgnoreCase(name)) return u;
		}
		return null;
	}

	private User byEmail(String email) {
		for (User u : users.values()) {
			if (email.length() > 0 && u.email.equalsIgnoreCase(email)) return u;
		}
		return null;
	}

	private User byFacebook(String id) {
		for (User u : users.values()) {
			if (u.facebookId.length() > 0 && u.facebookId.equals(id)) return u;
		}
		return null;
	}

	private void notify(long userId, User from, long videoId, String message) {
		if (userId == 0 || userId == from.id) return;
		Note n = new Note();
		n.id = nextId++;
		n.userId = userId;
		n.fromId = from.id;
		n.videoId = videoId;
		n.message = message;
		notes.add(n);
	}

	// ---- moments ----

	private Object generate(User me, Map<String, String> p, String base) {
		long id = number(p, "videoId");
		Moment m = id == 0 ? newMoment(me) : moments.get(id);
		if (m == null) return status(40);
		// photos inline: image1..imageN (or photo0..photoN-1), each with its caption and transition
		for (int i = 0; i <= 1 || p.containsKey("image" + i) || p.containsKey("photo" + i); i++) {
			String image = p.containsKey("image" + i) ? raw(p, "image" + i) : raw(p, "photo" + i);
			if (image != null && !addPhoto(m, image, value(p, "caption" + i), value(p, "transition" + i))) {
				if (id == 0) moments.remove(m.id);
				return status(0);
			}
		}
		if (m.photos.isEmpty()) {
			moments.remove(m.id);
			return status(0);
		}
		if (p.containsKey("title")) m.title = value(p, "title");
		m.music = value(p, "music");
		if (m.userId == 0 && me != null) m.userId = me.id;
		m.done = true;
		m.date = new Date();
		return reply(1, Json.obj("videoId", m.id, "videoUrl", videoUrl(m, base), "status", "DONE"));
	}

	private Moment newMoment(User me) {
		Moment m = new Moment();
		m.id = nextId++;
		m.userId = me != null ? me.id : 0;
		moments.put(m.id, m);
		return m;
	}

	private boolean addPhoto(Moment m, String image, String caption, String transition) {
		String file = saveImage(image, "m" + m.id + "-" + (m.photos.size() + 1));
		if (file == null) return false;
		m.photos.add(new String[] {file, caption, transition.length() > 0 ? transition : "1"});
		return true;
	}

	private static String videoUrl(Moment m, String base) {
		return base + "/videos/" + m.id + ".mjpeg";
	}

	private boolean visible(Moment m, User me) {
		return m.done && m.shared && (me == null || !m.reports.contains(me.id));
	}

	/** A page of moments older than lastId, newest first: all shared ones, or one user's. */
	private Object page(User me, Map<String, String> p, String base, long userId, boolean own) {
		long lastId = number(p, "lastId");
		List<Moment> list = new ArrayList<Moment>(moments.values());
		Collections.reverse(list);
		List<Object> out = new ArrayList<Object>();
		for (Moment m : list) {
			if (out.size() >= PAGE) break;
			if (lastId > 0 && m.id >= lastId) continue;
			if (userId != 0 && m.userId != userId) continue;
			if (own ? (m.done && m.shared) : visible(m, me)) out.add(post(m, me, base));
		}
		return reply(1, out);
	}

	private Object refresh(User me, Map<String, String> p, String base) {
		long firstId = number(p, "firstId");
		List<Moment> newer = new ArrayList<Moment>();
		for (Moment m : moments.values()) {
			if (m.id > firstId && visible(m, me)) newer.add(m);
		}
		if (firstId == 0 && newer.size() > PAGE) newer = newer.subList(newer.size() - PAGE, newer.size());
		List<Object> out = new ArrayList<Object>();
		for (Moment m : newer) out.add(post(m, me, base));
		return reply(1, out);
	}

	private Object featured(final User me, String base) {
		List<Moment> list = new ArrayList<Moment>();
		for (Moment m : moments.values()) {
			if (visible(m, me) && !m.likes.isEmpty()) list.add(m);
		}
		Collections.sort(list, new Comparator<Moment>() {
			public int compare(Moment a, Moment b) {
				if (a.likes.size() != b.likes.size()) return b.likes.size() - a.likes.size();
				return Long.compare(b.id, a.id);
			}
		});
		List<Object> out = new ArrayList<Object>();
		for (Moment m : list.subList(0, Math.min(20, list.size()))) out.add(post(m, me, base));
		return reply(1, out);
	}

	private Object fetchLocations(User me, Map<String, String> p) {
		String tag = value(p, "tag").toUpperCase(Locale.US);
		long userId = tag.equals("THIS") ? (me != null ? me.id : -1) : tag.equals("OTHER") ? number(p, "userId") : 0;
		List<Object> out = new ArrayList<Object>();
		for (Moment m : moments.values()) {
			if (m.latitude.length() == 0 || !m.done) continue;
			boolean mine = me != null && m.userId == me.id;
			if (userId != 0 && m.userId != userId) continue;
			if (!(visible(m, me) || (mine && tag.equals("THIS")))) continue;
			out.add(Json.obj("id", m.id, "videoId", m.id, "latitude", m.latitude, "longitude", m.longitude,
					"title", m.title.length() > 0 ? m.title : m.address));
		}
		return reply(1, out);
	}

	private Map<String, Object> post(Moment m, User me, String base) {
		User owner = users.get(m.userId);
		List<Object> images = new ArrayList<Object>();
		for (String[] photo : m.photos) {
			images.add(Json.obj("url", base + "/files/" + photo[0], "caption", photo[1]));
		}
		List<Remark> list = commentsOf(m.id);
		List<Object> replies = new ArrayList<Object>();
		for (Remark c : list.subList(Math.max(0, list.size() - REPLIES), list.size())) {
			replies.add(comment(c, base));
		}
		return Json.obj("id", m.id, "userId", m.userId, "username", owner != null ? owner.username : "",
				"userImage", owner != null && owner.image.length() > 0 ? base + "/files/" + owner.image : "",
				"title", m.title, "caption", m.caption, "date", date(m.date), "images", images,
				"likes", (long) m.likes.size(), "comments", (long) list.size(),
				"liked", me != null && m.likes.contains(me.id), "videoUrl", videoUrl(m, base),
				"shareUrl", base + "/videos/" + m.id + ".mjpeg", "latitude", m.latitude, "longitude", m.longitude,
				"address", m.address, "shared", m.shared, "replies", replies);
	}

	// ---- comments ----

	private List<Remark> commentsOf(long momentId) {
		List<Remark> list = new ArrayList<Remark>();
		for (Remark c : comments.values()) {
			if (c.owner == momentId) list.add(c);
		}
		return list;
	}

	private Object fetchComments(User me, Map<String, String> p, String base) {
		long lastId = number(p, "lastId");
		List<Remark> list = commentsOf(number(p, "videoId"));
		List<Object> out = new ArrayList<Object>();
		for (int i = list.size() - 1; i >= 0 && out.size() < PAGE; i--) {
			Remark c = list.get(i);
			if (lastId == 0 || c.id < lastId) out.add(comment(c, base));
		}
		return reply(1, out);
	}

	private Object saveComment(User me, Map<String, String> p, String base) {
		String text = value(p, "comment");
		if (text.length() == 0) return status(0);
		if (value(p, "action").equalsIgnoreCase("EDIT")) {
			Remark c = comments.get(number(p, "commentId"));
			if (c == null) return status(40);
			if (c.userId != me.id) return status(41);
			c.text = text;
			return reply(1, comment(c, base));
		}
		Moment m = moments.get(number(p, "videoId"));
		if (m == null) return status(40);
		Remark c = new Remark();
		c.id = nextId++;
		c.owner = m.id;
		c.userId = me.id;
		c.text = text;
		comments.put(c.id, c);
		notify(m.userId, me, m.id, me.username + " commented on your moment" + quoted(m.title) + ": " + text);
		return reply(1, comment(c, base));
	}

	private Map<String, Object> comment(Remark c, String base) {
		User u = users.get(c.userId);
		return Json.obj("1", c.id, "2", c.userId,
				"3", u != null && u.image.length() > 0 ? base + "/files/" + u.image : "",
				"4", u != null ? u.username : "", "5", c.text, "6", date(c.date));
	}

	// ---- destinations and reviews ----

	/** A safari package (category 3) priced above the user's saved max price (0: none) is left out. */
	private static boolean overMaxPrice(User me, Map<String, Object> d) {
		return me != null && me.maxPrice > 0 && num(d.get("categoryId")) == 3
				&& parseDoubleOr0(str(d.get("price"))) > me.maxPrice;
	}

	private Object fetchDestinations(User me, Map<String, String> p, String base) {
		long category = number(p, "categoryId");
		String country = value(p, "countryCode");
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> d : destinations.values()) {
			if (category != 0 && num(d.get("categoryId")) != category || overMaxPrice(me, d)) continue;
			if (country.length() > 0 && !country.equalsIgnoreCase("COUNTRY")
					&& !country.equalsIgnoreCase(str(d.get("countryCode")))) continue;
			out.add(destination(d, base, -1));
		}
		return reply(1, out);
	}

	private Object fetchNearBy(User me, Map<String, String> p, String base) {
		final double lat = parseDouble(value(p, "latitude")), lng = parseDouble(value(p, "longitude"));
		if (Double.isNaN(lat) || Double.isNaN(lng)) return status(0);
		long category = number(p, "categoryId");
		long limit = number(p, "limit") > 0 ? number(p, "limit") : 20;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : destinations.values()) {
			if (category != 0 && num(d.get("categoryId")) != category || overMaxPrice(me, d)) continue;
			if (!Double.isNaN(distance(d, lat, lng))) list.add(d);
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
			}
		});
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> d : list.subList(0, (int) Math.min(limit, list.size()))) {
			out.add(destination(d, base, distance(d, lat, lng)));
		}
		return reply(1, out);
	}

	/** Great-circle distance in km, NaN when the destination has no coordinates. */
	private static double distance(Map<String, Object> d, double lat, double lng) {
		double lat2 = parseDouble(str(d.get("latitude"))), lng2 = parseDouble(str(d.get("longitude")));
		double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private Map<String, Object> destination(Map<String, Object> d, String base, double km) {
		long id = num(d.get("id"));
		long[] ratings = new long[5];
		List<Object> seeded = list(d.get("ratings"));
		for (int i = 0; i < 5 && i < seeded.size(); i++) ratings[i] = num(seeded.get(i));
		for (Remark r : reviews.values()) {
			if (r.owner == id && r.rating >= 1 && r.rating <= 5) ratings[r.rating - 1]++;
		}
		StringBuilder images = new StringBuilder();
		Object imageList = d.get("images");
		for (Object o : imageList instanceof List ? (List<Object>) imageList
				: java.util.Arrays.asList((Object[]) str(imageList).split("##"))) {
			if (str(o).length() == 0) continue;
			if (images.length() > 0) images.append("##");
			images.append(url(str(o), base));
		}
		Map<String, Object> out = Json.obj("id", id, "categoryId", num(d.get("categoryId")),
				"name", str(d.get("name")), "location", str(d.get("location")),
				"description", str(d.get("description")), "latitude", str(d.get("latitude")),
				"longitude", str(d.get("longitude")), "email", str(d.get("email")),
				"website", str(d.get("website")), "headlineImage", url(str(d.get("headlineImage")), base),
				"videoUrl", str(d.get("videoUrl")), "images", images.toString(), "phone", str(d.get("phone")),
				"countryCode", str(d.get("countryCode")), "price", parseDoubleOr0(str(d.get("price"))),
				"date", str(d.get("date")), "operatorId", num(d.get("operatorId")),
				"operator", str(d.get("operator")));
		for (int i = 0; i < 5; i++) out.put("rating" + (i + 1), ratings[i]);
		if (km >= 0) out.put("distance", Math.round(km * 100) / 100.0);
		return out;
	}

	private static String url(String path, String base) {
		if (path.length() == 0 || path.startsWith("http://") || path.startsWith("https://")) return path;
		return base + "/seed/" + path;
	}

	private Object fetchReviews(Map<String, String> p, String base) {
		long dest = number(p, "destinationId");
		List<Object> out = new ArrayList<Object>();
		List<Remark> list = new ArrayList<Remark>(reviews.values());
		Collections.reverse(list);
		for (Remark r : list) {
			if (r.owner == dest) out.add(review(r, base));
		}
		return reply(1, out);
	}

	private Object saveReview(User me, Map<String, String> p, String base) {
		long dest = number(p, "destinationId");
		int rating = (int) Math.round(parseDoubleOr0(value(p, "rating")));
		Remark r = reviews.get(number(p, "reviewId"));
		if (r == null) {
			for (Remark other : reviews.values()) {
				if (other.owner == dest && other.userId == me.id) r = other;
			}
		}
		if (r == null) {
			if (!destinations.containsKey(dest)) return status(40);
			r = new Remark();
			r.id = nextId++;
			r.owner = dest;
			r.userId = me.id;
			reviews.put(r.id, r);
		} else if (r.userId != me.id) {
			return status(41);
		}
		r.text = value(p, "review");
		r.rating = Math.max(0, Math.min(5, rating));
		r.date = new Date();
		return reply(1, review(r, base));
	}

	private Map<String, Object> review(Remark r, String base) {
		User u = users.get(r.userId);
		return Json.obj("1", r.id, "2", r.userId, "3", u != null ? u.username : "",
				"4", u != null && u.image.length() > 0 ? base + "/files/" + u.image : "", "5", r.text,
				"6", date(r.date), "7", (long) r.rating);
	}

	private Object fetchMusic(Map<String, String> p, String base) {
		long lastId = number(p, "lastId");
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> m : music) {
			if (num(m.get("id")) <= lastId) continue;
			String url = m.get("url") != null ? str(m.get("url")) : base + "/safaris/music/" + str(m.get("file"));
			out.add(Json.obj("id", num(m.get("id")), "title", str(m.get("title")), "artist", str(m.get("artist")),
					"musicUrl", url, "previewUrl", url));
		}
		return reply(1, out);
	}

	// ---- helpers ----

	private String saveImage(String base64, String prefix) {
		if (base64 == null || base64.length() == 0) return null;
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
			if (bytes.length == 0) return null;
			String name = prefix + "-" + (nextId++) + ".jpg";
			files.put(name, bytes);
			return name;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private String date(Date d) {
		return dateFormat.format(d);
	}

	private static String quoted(String title) {
		return title.length() > 0 ? " \"" + title + "\"" : "";
	}

	private static Map<String, Object> status(int code) {
		return Json.obj("STATUS", code);
	}

	private static Map<String, Object> reply(int code, Object data) {
		return Json.obj("STATUS", code, "DATA", data);
	}

	/** A parameter, trimmed, decoded when it is a hex(AES) token; "" when missing. */
	private static String value(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : plain(v.trim());
	}

	private static String raw(Map<String, String> p, String name) {
		return p.get(name);
	}

	private static long number(Map<String, String> p, String name) {
		return parseLong(value(p, name));
	}

	/** The text behind hex(AES(text)) as the app's AesCipher makes it, or the value itself. */
	static String plain(String v) {
		if (v.length() < 32 || v.length() % 32 != 0 || !v.matches("[0-9a-f]+")) return v;
		try {
			byte[] data = new byte[v.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			return v;
		}
	}

	private static long parseLong(String s) {
		try {
			return (long) Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	private static double parseDoubleOr0(String s) {
		double d = parseDouble(s);
		return Double.isNaN(d) ? 0 : d;
	}

	private static long num(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : parseLong(str(o));
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
	}
}
