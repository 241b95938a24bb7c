/*
 * Drives CreateActivity's photo grid, its photo editor dialog, the transitions screen and the
 * music screen. photoFile writes a known two-colour PNG; pickPhoto clicks a slot and feeds that
 * file back as the picker's result, the way the framework would; tile idles the main looper first
 * so the grid's children reflect the latest change. startCreate resets the two static fields the
 * screens share, selectedTransitionId and audioOption, so every test starts from transition "1"
 * and no music whatever an earlier test chose. The transitions and music screens are built from
 * the intents the create screen started, and their results or static choices are then checked on
 * the create screen.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/** The create screen: photo slots, editing a photo, slide transitions and background music. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateMomentTest extends BackendTestBase {

	/** A 40x20 picture (red, then blue half) in a file the picker hands back. */
	static Uri photoFile(String name) throws Exception {
		// ARGB_8888 keeps each pixel's exact colour, so tests can compare exact values: x 0..19 is
		// rgb(200,40,10), x 20..39 is rgb(10,60,220), and pixel (2,2) is always in the red half.
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 20; y++) {
				b.setPixel(x, y, x < 20 ? Color.rgb(200, 40, 10) : Color.rgb(10, 60, 220));
			}
		}
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the decoded photo has the same pixels; the quality argument does
			// not apply to PNG.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	/** The grid's tile for a slot, as laid out now. */
	static ViewGroup tile(CreateActivity create, int slot) {
		// Without idling, a click or result just handled might not yet be laid out and getChildAt
		// would return stale tiles.
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) create.photoGrid.getChildAt(slot);
	}

	/** Taps an empty slot and answers the picker with the photo, as the framework does. */
	static void pickPhoto(CreateActivity create, int slot, Uri photo) {
		tile(create, slot).findViewById(R.id.gridview_item_image).performClick();
		ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
		// The picked photo is asked for with startActivityForResult, so the request must also
		// appear as an ordinary started activity.
		assertEquals(request.intent, shadowOf(create).getNextStartedActivity());
		assertEquals(1, request.requestCode);
		// The started intent is a wrapper; the real picker request is the GET_CONTENT intent for
		// images carried inside it.
		Intent picker = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		// Delivers RESULT_OK with the file's Uri as data to the create screen's result handling,
		// with request code 1.
		shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
	}

	static CreateActivity startCreate() {
		CreateActivity.selectedTransitionId = "1";
		CreateActivity.audioOption = null;
		return Robolectric.buildActivity(CreateActivity.class).setup().get();
	}

	private static Bitmap shown(ImageView view) {
		// Throws ClassCastException if the view holds anything but a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void tappingAnEmptySlotPicksAPhotoThatShowsWithItsCaption() throws Exception {
		CreateActivity create = startCreate();
		// Every slot has a tile; an empty one hides its caption.
		assertEquals(CreateActivity.PHOTO_SLOTS, create.photoGrid.getCount());
		assertEquals(View.GONE, tile(create, 1).findViewById(R.id.gridview_item_title).getVisibility());

		pickPhoto(create, 1, photoFile("slot1"));
		ViewGroup filled = tile(create, 1);
		TextView caption = (TextView) filled.findViewById(R.id.gridview_item_title);
		assertEquals(View.VISIBLE, caption.getVisibility());
		assertEquals(CreateActivity.defaultCaption, caption.getText().toString());
		Bitmap photo = shown((ImageView) filled.findViewById(R.id.gridview_item_image));
		assertEquals(40, photo.getWidth());
		assertEquals(Color.rgb(200, 40, 10), photo.getPixel(2, 2));
		assertEquals(View.VISIBLE, filled.findViewById(R.id.gridview_item_transition).getVisibility());
		// Only slot 1 was filled, so photos is indexed by slot and slot 0 stays null.
		assertNull(create.photos[0]);
	}

	@Test
	public void editingAPhotoRotatesFiltersCaptionsAndRemovesIt() throws Exception {
		CreateActivity create = startCreate();
		pickPhoto(create, 0, photoFile("edit"));
		Bitmap original = create.photos[0].getImage();
		tile(create, 0).findViewById(R.id.gridview_item_image).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ImageView image = (ImageView) dialog.findViewById(R.id.edit_photo_image);
		int red = original.getPixel(2, 2);

		// each filter is a real change of the unfiltered photo; "none" brings it back
		dialog.findViewById(R.id.filter_two).performClick();
		// Grey means equal red, green and blue channels.
		int grey = shown(image).getPixel(2, 2);
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
		assertNotEquals(red, grey);
		dialog.findViewById(R.id.filter_four).performClick();
		int sepia = shown(image).getPixel(2, 2);
		// Sepia is checked only by its channel order, red over green over blue.
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
		assertNotEquals(grey, sepia);
		dialog.findViewById(R.id.filter_three).performClick();
		// From the red pixel rgb(200,40,10), filter three gives 255 minus each channel: 55, 215,
		// 245.
		assertEquals(Color.rgb(55, 215, 245), shown(image).getPixel(2, 2));
		dialog.findViewById(R.id.filter_one).performClick();
		// Filter one restores the exact original pixel, so each filter works on the unfiltered
		// photo rather than on the last filter's output.
		assertEquals(red, shown(image).getPixel(2, 2));

		// rotate turns it a quarter, a filter after it keeps the turn
		dialog.findViewById(R.id.edit_photo_rotate).performClick();
		dialog.findViewById(R.id.filter_three).performClick();
		// The 40x20 photo turned a quarter becomes 20 wide and 40 high; applying a filter
		// afterwards does not undo the turn.
		assertEquals(20, shown(image).getWidth());
		assertEquals(40, shown(image).getHeight());

		// nothing reaches the slot before save
		assertSame(original, create.photos[0].getImage());
		((EditText) dialog.findViewById(R.id.edit_photo_caption)).setText("Lions at dawn");
		// Save is the only step that writes caption, filter type and edited image into the slot;
		// until then the slot still holds the original bitmap object.
		dialog.findViewById(R.id.edit_photo_save).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Lions at dawn", create.photos[0].getTitle());
		// FILTER_C is what filter three is stored as.
		assertEquals(ImageFilters.FILTER_C, create.photos[0].getType());
		assertEquals(20, create.photos[0].getImage().getWidth());
		assertEquals("Lions at dawn",
				((TextView) tile(create, 0).findViewById(R.id.gridview_item_title)).getText().toString());

		// reopened, the dialog shows the caption and the chosen filter; remove empties the slot
		tile(create, 0).findViewById(R.id.gridview_item_image).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lions at dawn", ((EditText) dialog.findViewById(R.id.edit_photo_caption)).getText().toString());
		// The selected filter is marked by left padding on its button.
		assertTrue(dialog.findViewById(R.id.filter_three).getPaddingLeft() > 0);
		// Remove sets the slot back to null and hides its tile's caption.
		dialog.findViewById(R.id.edit_photo_remove).performClick();
		assertNull(create.photos[0]);
		assertEquals(View.GONE, tile(create, 0).findViewById(R.id.gridview_item_title).getVisibility());
	}

	/** Opens the transitions screen from the slot's transition icon. */
	private static TransitionsActivity openTransitions(CreateActivity create, int slot) {
		tile(create, slot).findViewById(R.id.gridview_item_transition).performClick();
		// Only peeked here, so closeTransitions can still take the same request from the queue and
		// answer it.
		Intent next = shadowOf(create).peekNextStartedActivityForResult().intent;
		assertEquals(TransitionsActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(TransitionsActivity.class, next).setup().get();
	}

	/** The transitions screen closes; its (unset) result comes back to the create screen. */
	private static void closeTransitions(CreateActivity create, TransitionsActivity screen) {
		assertTrue(screen.isFinishing());
		// Request code 3 marks the transitions screen.
		ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
		assertEquals(3, request.requestCode);
		// The data is null, so whatever the create screen applies can come only from the result
		// code and the shared static state, not from extras.
		shadowOf(create).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
	}

	@Test
	public void aTransitionIsPreviewedChosenAndCancelKeepsTheOldOne() throws Exception {
		CreateActivity create = startCreate();
		pickPhoto(create, 2, photoFile("transition"));
		// A newly picked photo takes the transition id startCreate set, "1".
		assertEquals("1", create.photos[2].getSubtitle());

		TransitionsActivity screen = openTransitions(create, 2);
		// The preview shows the very bitmap object of the slot's photo.
		assertSame(create.photos[2].getImage(), shown(screen.imageZoomIn));
		// every tile previews its own animation
		View[] tiles = { screen.layoutCrossfade, screen.layoutZoomIn, screen.layoutZoomOut, screen.layoutWipeLeft,
				screen.layoutWipeRight, screen.layoutWipeUp, screen.layoutWipeDown };
		ImageView[] images = { screen.imageCrossfade, screen.imageZoomIn, screen.imageZoomOut, screen.imageWipeLeft,
				screen.imageWipeRight, screen.imageWipeUp, screen.imageWipeDown };
		Object[] animations = { screen.crossfadeAnimation, screen.zoomInAnimation, screen.zoomOutAnimation,
				screen.wipeLeftAnimation, screen.wipeRightAnimation, screen.wipeUpAnimation, screen.wipeDownAnimation };
		// Tiles are in id order, so tile i sets the static id to i+1 and starts its own animation
		// on its image; wipe right is index 4, id "5".
		for (int i = 0; i < 7; i++) {
			tiles[i].performClick();
			assertSame(animations[i], images[i].getAnimation());
			assertEquals(String.valueOf(i + 1), CreateActivity.selectedTransitionId);
		}
		// choose wipe right and close with done
		screen.layoutWipeRight.performClick();
		// Done closes the screen; the chosen id "5" becomes the slot's subtitle.
		screen.getSupportActionBar().getCustomView().findViewById(R.id.done_editing_link).performClick();
		closeTransitions(create, screen);
		assertEquals("5", create.photos[2].getSubtitle());

		// pick zoom in, then cancel and go back: the slot keeps wipe right
		screen = openTransitions(create, 2);
		// This sets the static id to "2", yet cancel and back leave the slot's subtitle at "5".
		screen.layoutZoomIn.performClick();
		screen.getSupportActionBar().getCustomView().findViewById(R.id.cancel_link).performClick();
		screen.onBackPressed();
		closeTransitions(create, screen);
		assertEquals("5", create.photos[2].getSubtitle());
	}

	@Test
	public void musicIsListedPreviewedChosenAndMoreComesFromTheServer() throws Exception {
		CreateActivity create = startCreate();
		// the action bar's list: its second item opens the music screen
		create.getSupportActionBar().setSelectedNavigationItem(1);
		Intent next = shadowOf(create).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
		MusicActivity music = Robolectric.buildActivity(MusicActivity.class, next).setup().get();
		ListView list = (ListView) music.findViewById(R.id.music_list);
		// The music screen first lists 6 tracks.
		assertEquals(6, list.getCount());
		// Idling lays out the list so getChildAt returns its rows.
		shadowOf(Looper.getMainLooper()).idle();

		// preview plays the row's track, a second preview the other one (a real player refuses a
		// new source while it plays)
		shadowOf(music.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		for (int row : new int[] { 0, 1 }) {
			String url = ((MusicTrack) list.getItemAtPosition(row)).getPreviewUrl();
			// Registers each preview URL as playable media lasting 1000 ms with no preparation
			// delay; an unregistered source would not play.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		list.getChildAt(0).findViewById(R.id.preview_image).performClick();
		assertTrue(music.mediaPlayer.isPlaying());
		list.getChildAt(1).findViewById(R.id.preview_image).performClick();
		assertTrue(music.mediaPlayer.isPlaying());
		String second = ((MusicTrack) list.getItemAtPosition(1)).getMusicUrl();
		assertTrue(second, second.endsWith("/safaris/music/music2.mp3"));
		// The player's source after the second preview equals the second row's music URL.
		assertEquals(DataSource.toDataSource(second), shadowOf(music.mediaPlayer).getDataSource());

		// choose the second track, OK keeps it
		list.getChildAt(1).findViewById(R.id.radio_music).performClick();
		// OK closes the screen and stores the chosen track's URL in the static audioOption.
		music.findViewById(R.id.ok_link).performClick();
		assertTrue(music.isFinishing());
		assertEquals(second, CreateActivity.audioOption);

		// "more music": the server's tracks are appended, then there is none
		MusicActivity more = Robolectric.buildActivity(MusicActivity.class, next).setup().get();
		ListView rows = (ListView) more.findViewById(R.id.music_list);
		// Refresh appends the server's tracks to the 6 listed ones, giving 9.
		shadowOf(more).clickMenuItem(R.id.action_refresh);
		waitFor(() -> rows.getCount() == 9);
		for (int row = 0; row < 9; row++) {
			String track = ((MusicTrack) rows.getItemAtPosition(row)).getPreviewUrl();
			// Each preview URL is fetched over HTTP and must be served as audio/mpeg.
			assertEquals(track, "audio/mpeg", new URL(track).openConnection().getContentType());
		}
		assertEquals("River Crossing", ((MusicTrack) rows.getItemAtPosition(7)).getTitle());
		// A second refresh finds nothing new: the toast shows and the count stays 9.
		shadowOf(more).clickMenuItem(R.id.action_refresh);
		waitFor(() -> "No more music".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(9, rows.getCount());

		// a later visit lists the server's tracks again; a new pick then Cancel keeps the earlier choice
		MusicActivity again = Robolectric.buildActivity(MusicActivity.class, next).setup().get();
		ListView songs = (ListView) again.findViewById(R.id.music_list);
		shadowOf(again).clickMenuItem(R.id.action_refresh);
		waitFor(() -> songs.getCount() == 9);
		shadowOf(Looper.getMainLooper()).idle();
		// Picking row 0 and then Cancel must leave audioOption at the second track chosen earlier.
		songs.getChildAt(0).findViewById(R.id.radio_music).performClick();
		again.findViewById(R.id.cancel_link).performClick();
		assertTrue(again.isFinishing());
		assertEquals(second, CreateActivity.audioOption);
	}
}
