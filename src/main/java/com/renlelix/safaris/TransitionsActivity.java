/*
 * Lets the user pick one of seven slide transitions, each shown as a tile made of a layout, a
 * preview image and a name label. onCreate builds a custom action bar view with done and cancel
 * images, copies the current id from CreateActivity.selectedTransitionId into selectedTransition,
 * then runs initViews, initAnimations and setClickListeners in that order, so every tile is found
 * and highlighted before any listener is attached. Each listener is constructed with this
 * activity, and the animation fields, clearSelection and the two action bar methods are
 * package-visible. A back press copies selectedTransition back to CreateActivity, while the up
 * button finishes without copying it.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Screen for choosing one slide transition. The choice is a string id held in selectedTransition,
 * read from and written back to CreateActivity.selectedTransitionId.
 */
public class TransitionsActivity extends SherlockFragmentActivity {
	/**
	 * Static, so it is shared by every instance and set from outside this class; when it is null,
	 * initViews leaves the preview images as the layout defines them.
	 */
	public static Bitmap backgroundBitmap;
	private AesCipher transitionHelper;
	/**
	 * Holds the chosen id as a string such as "4" or "2"; it must not be null when initViews runs,
	 * because initViews calls equals on it.
	 */
	String selectedTransition;

	private View actionBarView;
	private ImageView cancelLink;
	private ImageView doneLink;
	private TextView actionBarTitle;
	private ActionBar actionBar;
	private LayoutParams actionBarLayoutParams;
	private Context context;

	RelativeLayout layoutWipeRight;
	RelativeLayout layoutWipeLeft;
	RelativeLayout layoutWipeUp;
	RelativeLayout layoutWipeDown;
	RelativeLayout layoutZoomIn;
	RelativeLayout layoutZoomOut;
	RelativeLayout layoutCrossfade;

	TextView nameWipeRight;
	TextView nameWipeLeft;
	TextView nameWipeUp;
	TextView nameWipeDown;
	TextView nameZoomIn;
	TextView nameZoomOut;
	TextView nameCrossfade;

	ImageView imageWipeRight;
	ImageView imageWipeLeft;
	ImageView imageWipeUp;
	ImageView imageWipeDown;
	ImageView imageZoomIn;
	ImageView imageZoomOut;
	ImageView imageCrossfade;

	TranslateAnimation wipeRightAnimation;
	TranslateAnimation wipeLeftAnimation;
	TranslateAnimation wipeUpAnimation;
	TranslateAnimation wipeDownAnimation;
	private TranslateAnimation noMoveAnimation;
	ScaleAnimation zoomInAnimation;
	ScaleAnimation zoomOutAnimation;
	AlphaAnimation crossfadeAnimation;

	private final String firstMusicUrl = "http://203.0.113.10/safaris/music/music1.mp3";
	private final String secondMusicUrl = "http://203.0.113.10/safaris/music/music1.mp3";
	private final String thirdMusicUrl = "http://203.0.113.10/safaris/music/music3.mp3";
	private final String fourthMusicUrl = "http://203.0.113.10/safaris/music/music4.mp3";
	private final String fifthMusicUrl = "http://203.0.113.10/safaris/music/music5.mp3";
	private final String sixthMusicUrl = "http://203.0.113.10/safaris/music/music6.mp3";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transitions);
		context = TransitionsActivity.this;

		transitionHelper = new AesCipher();

		actionBar = getSupportActionBar();
		// This title shows whenever the custom view is hidden, as hideDoneCancelLinks does;
		// showDoneCancelLinks turns the title off.
		actionBar.setTitle("Slide Transition");
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Inflated once here and kept in actionBarView, so both action bar methods attach the same
		// view and its done and cancel listeners stay wired.
		actionBarView = getLayoutInflater().inflate(
				R.layout.custom_view_action_bar_edit_transitions, null);
		actionBarLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
						Gravity.LEFT | Gravity.CENTER_VERTICAL);
		doneLink = (ImageView) actionBarView.findViewById(R.id.done_editing_link);
		cancelLink = (ImageView) actionBarView
				.findViewById(R.id.cancel_link);
		actionBarTitle = (TextView) actionBarView
				.findViewById(R.id.actionbar_title);
		actionBarTitle.setText("Select Transition");
		doneLink.setOnClickListener(new CloseActivityClickListener(this));
		cancelLink.setOnClickListener(new TransitionCancelClickListener(this));

		// Must be read before initViews, which picks the highlighted tile from this value.
		selectedTransition = CreateActivity.selectedTransitionId;
		initViews();
		initAnimations();
		setClickListeners();
	}

	private void initViews() {
		imageWipeRight = (ImageView) findViewById(R.id.image_wipe_right);
		imageWipeLeft = (ImageView) findViewById(R.id.image_wipe_left);
		imageWipeUp = (ImageView) findViewById(R.id.image_wipe_up);
		imageWipeDown = (ImageView) findViewById(R.id.image_wipe_down);
		imageZoomIn = (ImageView) findViewById(R.id.image_zoom_in);
		imageZoomOut = (ImageView) findViewById(R.id.image_zoom_out);
		imageCrossfade = (ImageView) findViewById(R.id.image_crossfade);

		layoutWipeRight = (RelativeLayout) findViewById(R.id.layout_wipe_right);
		layoutWipeLeft = (RelativeLayout) findViewById(R.id.layout_wipe_left);
		layoutWipeUp = (RelativeLayout) findViewById(R.id.layout_wipe_up);
		layoutWipeDown = (RelativeLayout) findViewById(R.id.layout_wipe_down);
		layoutZoomIn = (RelativeLayout) findViewById(R.id.layout_zoom_in);
		layoutZoomOut = (RelativeLayout) findViewById(R.id.layout_zoom_out);
		layoutCrossfade = (RelativeLayout) findViewById(R.id.layout_crossfade);

		nameWipeLeft = (TextView) findViewById(R.id.name_wipe_left);
		nameWipeRight = (TextView) findViewById(R.id.name_wipe_right);
		nameWipeUp = (TextView) findViewById(R.id.name_wipe_up);
		nameWipeDown = (TextView) findViewById(R.id.name_wipe_down);
		nameZoomIn = (TextView) findViewById(R.id.name_zoom_in);
		nameZoomOut = (TextView) findViewById(R.id.name_zoom_out);
		nameCrossfade = (TextView) findViewById(R.id.name_crossfade);

		// The same bitmap goes into all seven previews, so the tiles differ only by the animation
		// they play.
		if (backgroundBitmap != null) {
			imageWipeRight.setImageBitmap(backgroundBitmap);
			imageWipeLeft.setImageBitmap(backgroundBitmap);
			imageWipeUp.setImageBitmap(backgroundBitmap);
			imageWipeDown.setImageBitmap(backgroundBitmap);
			imageZoomIn.setImageBitmap(backgroundBitmap);
			imageZoomOut.setImageBitmap(backgroundBitmap);
			imageCrossfade.setImageBitmap(backgroundBitmap);
		}

		// Ids map to tiles as 4 wipe left, 5 wipe right, 6 wipe up, 7 wipe down, 2 zoom in and 3
		// zoom out. Any other id, including an unknown one, highlights crossfade. These numbers
		// match the ids the listeners attached in setClickListeners set.
		if (selectedTransition.equals("4")) {
			layoutWipeLeft.setBackgroundResource(R.drawable.button_selected_style);
		} else if (selectedTransition.equals("5")) {
			layoutWipeRight.setBackgroundResource(R.drawable.button_selected_style);
		} else if (selectedTransition.equals("6")) {
			layoutWipeUp.setBackgroundResource(R.drawable.button_selected_style);
		} else if (selectedTransition.equals("7")) {
			layoutWipeDown.setBackgroundResource(R.drawable.button_selected_style);
		} else if (selectedTransition.equals("2")) {
			layoutZoomIn.setBackgroundResource(R.drawable.button_selected_style);
		} else if (selectedTransition.equals("3")) {
			layoutZoomOut.setBackgroundResource(R.drawable.button_selected_style);
		} else {
			// For example, an id of "1" or "9" reaches this branch, so exactly one tile is
			// highlighted whatever the stored value is.
			layoutCrossfade.setBackgroundResource(R.drawable.button_selected_style);
		}
	}

	/**
	 * Needs initViews to have run first; otherwise the layout fields are still null and each call
	 * here throws.
	 */
	private void setClickListeners() {
		layoutWipeRight.setOnClickListener(new WipeRightTransitionClickListener(this));
		layoutWipeLeft.setOnClickListener(new WipeLeftTransitionClickListener(this));
		layoutWipeUp.setOnClickListener(new WipeUpTransitionClickListener(this));
		layoutWipeDown.setOnClickListener(new WipeDownTransitionClickListener(this));
		layoutZoomIn.setOnClickListener(new ZoomInTransitionClickListener(this));
		layoutZoomOut.setOnClickListener(new ZoomOutTransitionClickListener(this));
		layoutCrossfade.setOnClickListener(new CrossfadeTransitionClickListener(this));
	}

	/**
	 * Replaces the plain title with the custom done and cancel view and hides the home icon, so
	 * only the custom view shows in the bar.
	 */
	final void showDoneCancelLinks() {
		actionBar.setCustomView(actionBarView, actionBarLayoutParams);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
	}

	/**
	 * The custom view stays attached but hidden, so showDoneCancelLinks can bring it back without
	 * inflating it again.
	 */
	final void hideDoneCancelLinks() {
		actionBar.setCustomView(actionBarView, actionBarLayoutParams);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * Puts every tile back in its unselected look: the shadow background, the standard padding,
	 * the image at its resting place and the name label visible.
	 */
	final void clearSelection() {
		layoutWipeLeft.setBackgroundResource(R.drawable.shadow);
		layoutWipeRight.setBackgroundResource(R.drawable.shadow);
		layoutWipeUp.setBackgroundResource(R.drawable.shadow);
		layoutWipeDown.setBackgroundResource(R.drawable.shadow);
		layoutZoomIn.setBackgroundResource(R.drawable.shadow);
		layoutZoomOut.setBackgroundResource(R.drawable.shadow);
		layoutCrossfade.setBackgroundResource(R.drawable.shadow);

		// setBackgroundResource can replace a view's padding with the padding of the new drawable,
		// so the padding is set again on all seven layouts after their backgrounds change.
		layoutWipeLeft.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutWipeRight.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutWipeUp.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutWipeDown.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutZoomIn.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutZoomOut.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));
		layoutCrossfade.setPadding(
				getResources().getDimensionPixelSize(
						R.dimen.transition_layout_padding),
						getResources().getDimensionPixelSize(
								R.dimen.transition_layout_padding),
								getResources().getDimensionPixelSize(
										R.dimen.transition_layout_padding),
										getResources().getDimensionPixelSize(
												R.dimen.transition_layout_padding));

		// noMoveAnimation replaces whatever transform a wipe or zoom left behind through
		// fill-after, so each image jumps back to its untranslated, full-size state.
		imageWipeLeft.startAnimation(noMoveAnimation);
		imageWipeRight.startAnimation(noMoveAnimation);
		imageWipeUp.startAnimation(noMoveAnimation);
		imageWipeDown.startAnimation(noMoveAnimation);
		imageZoomIn.startAnimation(noMoveAnimation);
		imageZoomOut.startAnimation(noMoveAnimation);
		imageCrossfade.startAnimation(noMoveAnimation);

		// Makes all seven labels visible again, whatever state the tiles were left in.
		nameWipeLeft.setVisibility(View.VISIBLE);
		nameWipeRight.setVisibility(View.VISIBLE);
		nameWipeUp.setVisibility(View.VISIBLE);
		nameWipeDown.setVisibility(View.VISIBLE);
		nameZoomIn.setVisibility(View.VISIBLE);
		nameZoomOut.setVisibility(View.VISIBLE);
		nameCrossfade.setVisibility(View.VISIBLE);
	}

	/**
	 * All seven transition animations are built once here and reused on every start, so each
	 * tile's listener is attached a single time, when its animation is created.
	 */
	private void initAnimations() {
		initWipeRightAnimation();
		initWipeLeftAnimation();
		initWipeUpAnimation();
		initWipeDownAnimation();
		initZoomInAnimation();
		initZoomOutAnimation();
		initCrossfadeAnimation();

		// A zero-length translate of 0 px with fill-after acts as a reset: starting it on a view
		// drops any transform held from an earlier animation.
		noMoveAnimation = new TranslateAnimation(0, 0, 0, 0);
		noMoveAnimation.setDuration(0);
		noMoveAnimation.setFillAfter(true);
	}

	private void initWipeRightAnimation() {
		// Offsets are absolute pixels. x goes from -100 to 100, a 200 px move right over 1 s.
		// Fill-after holds the image at +100 until clearSelection resets it.
		wipeRightAnimation = new TranslateAnimation(-100, 100, 0, 0);
		wipeRightAnimation.setDuration(1000);
		wipeRightAnimation.setFillAfter(true);

		wipeRightAnimation
		.setAnimationListener(new WipeRightAnimationListener(this));
	}

	private void initWipeLeftAnimation() {
		// x goes from 400 to 100, a 300 px move left over 1 s, and like the right wipe it comes to
		// rest at +100.
		wipeLeftAnimation = new TranslateAnimation(400, 100, 0, 0);
		wipeLeftAnimation.setDuration(1000);
		wipeLeftAnimation.setFillAfter(true);

		wipeLeftAnimation
		.setAnimationListener(new WipeLeftAnimationListener(this));
	}

	private void initWipeUpAnimation() {
		// x stays at 100 while y goes from 50 to 0, so the image rises 50 px and ends at the same
		// x offset of +100 as the other wipes.
		wipeUpAnimation = new TranslateAnimation(100, 100, 50, 0);
		wipeUpAnimation.setDuration(1000);
		wipeUpAnimation.setFillAfter(true);

		wipeUpAnimation
		.setAnimationListener(new WipeUpAnimationListener(this));
	}

	private void initWipeDownAnimation() {
		// The mirror of the up wipe: y goes from -50 to 0, a 50 px drop, with x held at +100.
		wipeDownAnimation = new TranslateAnimation(100, 100, -50, 0);
		wipeDownAnimation.setDuration(1000);
		wipeDownAnimation.setFillAfter(true);

		wipeDownAnimation
		.setAnimationListener(new WipeDownAnimationListener(this));
	}

	private void initZoomInAnimation() {
		// Scales both axes from 0 to 1 about the image centre, since 0.5 relative to self is half
		// its width and height; fill-after keeps it at full size.
		zoomInAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		zoomInAnimation.setDuration(1000);
		zoomInAnimation.setFillAfter(true);
		zoomInAnimation.setAnimationListener(new ZoomInAnimationListener(this));
	}

	private void initZoomOutAnimation() {
		// Shrinks from full size to 0 about the centre over 1 s; fill-after is not set, so once it
		// ends the image is drawn at full size again.
		zoomOutAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		zoomOutAnimation.setDuration(1000);
		zoomOutAnimation
		.setAnimationListener(new ZoomOutAnimationListener(this));
	}

	private void initCrossfadeAnimation() {
		// Fades from transparent to opaque over 3 s, three times as long as the other transitions;
		// the decelerate interpolator makes most of the fade happen early and the last part slow.
		crossfadeAnimation = new AlphaAnimation(0, 1);
		crossfadeAnimation.setInterpolator(new DecelerateInterpolator());
		crossfadeAnimation.setDuration(3000);
		crossfadeAnimation.setFillAfter(true);
		crossfadeAnimation
		.setAnimationListener(new CrossfadeAnimationListener(this));
	}

	@Override
	public void onBackPressed() {
		// Writing the choice back before super.onBackPressed finishes the activity is what hands
		// the selection to CreateActivity.
		CreateActivity.selectedTransitionId = selectedTransition;
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Finishes without copying selectedTransition to CreateActivity, so a choice made here
			// is not passed back by the up button.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
