/*
 * Checks the comments screen of a shared moment against the backend that the base class starts
 * before each test. Each test seeds users, a moment and comments through direct ServerApi posts,
 * signs in, then opens VideoCommentsActivity from the intent the home screen fires when the feed
 * card's comments button is clicked. Assertions check the screen's list and, through stored, what
 * the server holds afterwards, so a change that updates only one side fails. The feed field keeps
 * the fragment openComments opened, so the first test can recheck that card after the home screen
 * resumes.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renlelix.providers.UsersProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A moment's comments (VideoCommentsActivity), opened from its feed card. */
public class CommentsTest extends MomentsTestBase {

	/**
	 * Set by openComments and by the signed-out test; read at the end of the first test to check
	 * the card's comment count.
	 */
	private VideosListFragment feed;

	/** The feed's first card opens its comments. */
	private ActivityController<VideoCommentsActivity> openComments() {
		feed = openFeed(1);
		// started(home) waits until the home screen has fired the click's intent; the comments
		// screen is built from that same intent, so it gets whatever extras the card put in it.
		row(feed.getListView(), 0).findViewById(R.id.video_comments).performClick();
		Intent intent = started(home);
		assertEquals("VideoCommentsActivity", target(intent));
		return Robolectric.buildActivity(VideoCommentsActivity.class, intent).setup();
	}

	/**
	 * Creates the comment straight on the server, skipping the screen, so a test can seed many
	 * comments quickly; the response is ignored.
	 */
	private static void comment(String user, long id, String text) {
		ServerApi.post(ApiUrls.saveCommentUrl, "username", user, "videoId", Long.toString(id), "comment", text,
				"action", "CREATE");
	}

	/** The moment's comments the server holds, newest first. */
	private static JSONArray stored(long id) throws Exception {
		// Always asked as amani with lastId 0; the tests treat entry 0 as the newest comment and
		// its field "5" as the text.
		return ServerApi.post(ApiUrls.fetchCommentsUrl, "username", "amani", "videoId", Long.toString(id), "lastId", "0")
				.getJSONArray("DATA");
	}

	private static String message(VideoCommentsActivity screen, int position) {
		// The screen's list holds plain objects, hence the cast to Comment.
		return ((Comment) screen.comments.get(position)).getMessage();
	}

	/**
	 * Twelve comments c1..c12 exist, but the screen first loads only the newest five, c8..c12,
	 * shown oldest first, so row 0 is c8.
	 */
	@Test
	public void commentsHeaderOlderOnScrollUpAndPost() throws Exception {
		signUp("wanjiru");
		long id = share("wanjiru", "Lions", "At dawn", 2);
		for (int i = 1; i <= 12; i++) {
			comment("wanjiru", id, "c" + i);
		}
		signIn("amani");
		VideoCommentsActivity screen = openComments().get();

		// header: title, caption, image pager; the moment's newest comments, oldest first
		assertEquals("Lions", screen.getSupportActionBar().getTitle().toString());
		ListView list = screen.commentList;
		// The header is read through the shadow because it is a header view, not an adapter row.
		View header = shadowOf(list).getHeaderViews().get(0);
		assertEquals("At dawn", text(header, R.id.video_caption_view));
		assertEquals(2, screen.imagesPager.getAdapter().getCount());
		assertEquals(5, screen.comments.size());
		View first = row(list, 0);
		assertEquals("c8", text(first, R.id.comment_message));
		assertEquals("wanjiru", text(first, R.id.comment_user));
		assertEquals(View.VISIBLE, screen.sendLinkHolder.getVisibility());

		// the top of the list in view loads the older ones above, once
		list.setSelection(0);
		// setSelection takes effect only after layout on the main looper, so the wait makes sure
		// row 0 really is in view before the scroll stops.
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		// With row 0 in view, a stopped scroll fetches the 7 older comments (12 minus 5) and puts
		// them above, so c1..c7 take positions 0..6 and c8 moves from 0 to 7.
		scrollStops(list);
		waitFor(() -> screen.comments.size() == 12);
		assertEquals("c1", message(screen, 0));
		assertEquals("c7", message(screen, 6));
		assertEquals("c8", message(screen, 7));
		// A second stop at the top has nothing older to fetch; waiting on loading rather than on
		// size proves the request finished without adding anything.
		scrollStops(list);
		waitFor(() -> !screen.loading);
		assertEquals(12, screen.comments.size());

		// a new comment goes to the end, to the server and to the card's count
		screen.commentEditText.setText("Beautiful");
		screen.sendButton.performClick();
		waitFor(() -> screen.comments.size() == 13);
		assertEquals("Beautiful", message(screen, 12));
		assertEquals("amani", ((Comment) screen.comments.get(12)).getUserName());
		// The edit box is emptied once the comment is sent.
		assertEquals("", screen.commentEditText.getText().toString());
		// The server's newest comment is the one just sent.
		assertEquals("Beautiful", stored(id).getJSONObject(0).getString("5"));
		// The card's count is read again only after the home screen pauses and resumes: 12 seeded
		// plus 1 sent gives "13".
		homeScreen.pause().resume();
		assertEquals("13", text(row(feed.getListView(), 0), R.id.text_comments));
	}

	@Test
	public void commentOptionsAndAvatars() throws Exception {
		signUp("wanjiru");
		long id = share("wanjiru", "Zebras", "", 1);
		comment("wanjiru", id, "theirs");
		signIn("amani");
		// Comments go in as theirs then mine, so the screen shows theirs at row 0 and mine at row
		// 1 (oldest first).
		comment("amani", id, "mine");
		ActivityController<VideoCommentsActivity> controller = openComments();
		VideoCommentsActivity screen = controller.get();
		ListView list = screen.commentList;

		// avatars: one's own profile, another's profile
		row(list, 1).findViewById(R.id.user_image).performClick();
		assertEquals("ProfileActivity", target(started(screen)));
		row(list, 0).findViewById(R.id.user_image).performClick();
		assertEquals("FriendProfileActivity", target(started(screen)));
		assertEquals(((Comment) screen.comments.get(0)).getUserId(), FriendListFragment.selectedFriendId);

		// own comment: edit it on the edit screen
		row(list, 1).findViewById(R.id.comment_holder).performClick();
		// Only one's own comment offers Edit; another's offers Report in that place, as checked
		// further down.
		assertArrayEquals(new CharSequence[] { "Edit", "Delete" }, shadowOf(dialog()).getItems());
		choose(0);
		Intent edit = started(screen);
		assertEquals("EditCommentActivity", target(edit));
		EditCommentActivity editor = Robolectric.buildActivity(EditCommentActivity.class, edit).setup().get();
		assertEquals("mine", editor.messageInput.getText().toString());
		editor.messageInput.setText("mine, edited");
		done(editor);
		// The list shows the edit only after the screen is paused and resumed; on the server the
		// edited comment is entry 0, the newest.
		controller.pause().resume();
		assertEquals("mine, edited", text(row(list, 1), R.id.comment_message));
		assertEquals("mine, edited", stored(id).getJSONObject(0).getString("5"));

		// another's comment: report it; the server refuses its delete, it stays
		row(list, 0).findViewById(R.id.comment_holder).performClick();
		assertArrayEquals(new CharSequence[] { "Report as inappropriate", "Delete" }, shadowOf(dialog()).getItems());
		choose(0);
		// A report needs a confirmation before it is sent.
		confirm();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thanks for reporting this comment"));
		row(list, 0).findViewById(R.id.comment_holder).performClick();
		// Deleting another's comment is offered, but the server refuses it: the failure toast
		// shows and both comments stay.
		choose(1);
		confirm();
		waitFor(() -> "Failed to delete comment. Please try again".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, screen.comments.size());

		// own comment: delete it after the confirmation
		row(list, 1).findViewById(R.id.comment_holder).performClick();
		choose(1);
		// Deleting one's own comment first asks for confirmation under this title.
		assertEquals("Delete Comment?", shadowOf(dialog()).getTitle().toString());
		confirm();
		waitFor(() -> screen.comments.size() == 1);
		assertEquals("theirs", message(screen, 0));
		// After the delete, the list and the server each hold only the other user's comment.
		assertEquals(1, stored(id).length());
	}

	@Test
	public void signedOutCommentTapsOfferNothing() throws Exception {
		signUp("wanjiru");
		long id = share("wanjiru", "Zebras", "", 1);
		comment("wanjiru", id, "theirs");
		signIn("wanjiru", "karibu9");
		feed = openFeed(1);
		row(feed.getListView(), 0).findViewById(R.id.video_comments).performClick();
		// The intent is captured while signed in; the screen itself is built only after the
		// sign-out below.
		Intent intent = started(home);

		// signed out, as from the geo-tag map: no comment box, and taps on a comment or its avatar
		// offer nothing
		app.getContentResolver().delete(UsersProvider.contentUri, null, null);
		app.setSession(null);
		VideoCommentsActivity screen = Robolectric.buildActivity(VideoCommentsActivity.class, intent).setup().get();
		assertEquals(View.GONE, screen.sendLinkHolder.getVisibility());
		// The dialog shown before the taps is kept, so assertSame proves the taps opened no new
		// dialog, and the empty started-activity queue proves they opened no screen.
		AlertDialog shown = dialog();
		row(screen.commentList, 0).findViewById(R.id.comment_holder).performClick();
		row(screen.commentList, 0).findViewById(R.id.user_image).performClick();
		assertSame(shown, dialog());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
