/*
 * Shows the details screen for the destination held in the static field destination, which must be
 * set before the activity starts, because onCreate reads it with no null check. onCreate prepares
 * the action bar, fonts, reviews list and error dialog, then buildHeader inflates a header with
 * the image pager, rating bars, description, price and review controls and adds it to the reviews
 * list before the adapter is set. loadReviews starts a ReviewsLoader, and showReviews puts the
 * signed-in user's own review in the header and every other review in the list. Listener objects
 * built with this activity call back into methods such as showEditReviewDialog,
 * confirmDeleteReview and playVideo. onResume posts AutoScrollTask after ten seconds, and onPause
 * removes it.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.renlelix.crypto.AesCipher;
import com.renlelix.loaders.ReviewsLoader;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DestinationDetailsActivity extends SherlockFragmentActivity implements
		LoaderCallbacks {

	/**
	 * Static and read without null checks by onCreate, buildHeader, updateRatings and
	 * onCreateLoader, and also by DestinationImagesActivity; it must be assigned before either
	 * activity starts.
	 */
	public static DestinationItem destination;
	float offset;
	ViewPager imagesPager;
	private ImagePagerAdapter imagesAdapter;
	/**
	 * Static, so it outlives the activity. loadImages clears and refills it on every call.
	 */
	static ArrayList images = new ArrayList();
	private LinearLayout emailLink;
	private LinearLayout websiteLink, shareLink;
	private TextView oneRatingText, twoRatingText, threeRatingText,
			fourRatingText, fiveRatingText, totalRatingText, numReviewsText;
	TextView descriptionText;
	private TextView locationText;
	private TextView distanceText;
	private Typeface regularFont;
	private Typeface lightFont;
	private DrawerLayout drawerLayout;
	private RelativeLayout mapHolder;
	private ListView reviewsList;
	private ReviewsAdapter reviewsAdapter;
	/**
	 * Backs reviewsAdapter; showReviews appends every review that is not the user's own.
	 */
	private ArrayList reviews = new ArrayList();
	private TextView priceText, operatorText, priceSeparator;
	private LinearLayout reviewsBox;
	private int thumbnailWidth = 300;
	private RatingBar totalRatingBar;
	private ImageView playVideoButton;
	private AlertDialog descriptionDialog;
	AlertDialog reviewDialog;
	/**
	 * The default of 80 is replaced in onCreate by the comment_user_image_width resource.
	 */
	int commentImageWidth = 80;
	private ImageView myReviewImage;
	private TextView myReviewUserName;
	private TextView myReviewMessage;
	private TextView myReviewDate;
	private TextView editReviewLink;
	private TextView deleteReviewLink;
	LinearLayout myReviewHolder, addReviewHolder;
	private RatingBar ratingBarLink;
	private RatingBar myRatingBar;
	AlertDialog errorDialog;
	MainApplication application;
	Context context;
	AesCipher cipher;
	/** The signed-in user's name, which the review tasks send; null signed out. */
	String userToken;
	private ActionBar actionBar;
	/**
	 * Set by showMyReview; showReviewDialog reads its rating to prefill the rating bar.
	 */
	DestinationReview myReview;
	float rating;
	/**
	 * Created when the activity object is constructed on the main thread, so refreshRunnable runs
	 * on the UI thread.
	 */
	Handler handler = new Handler();

	AQuery imageLoader;
	/**
	 * Posted in onResume and removed in onPause, so it is pending only while the activity is
	 * resumed.
	 */
	Runnable refreshRunnable = new AutoScrollTask(this);

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The loader is a raw type, so the data is cast to List before showReviews sorts it into
		// the header and the list.
		showReviews(loader, (List) data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.destination_details);
		imageLoader = new AQuery(this);
		application = (MainApplication) getApplication();
		context = this;
		cipher = new AesCipher();
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		View customTitleView = getLayoutInflater().inflate(
				R.layout.custom_view_action_bar_two_title_lines, null);
		TextView titleText = (TextView) customTitleView
				.findViewById(R.id.action_bar_title);
		// The first read of the static destination field; a null value fails here.
		titleText.setText(destination.getName());
		actionBar.setCustomView(customTitleView);
		thumbnailWidth = getResources().getInteger(
				R.integer.down_sample_video_image_width);
		commentImageWidth = getResources().getInteger(
				R.integer.comment_user_image_width);
		regularFont = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		lightFont = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Light.ttf");
		reviewsList = (ListView) findViewById(R.id.reviews_list);
		reviewsAdapter = new ReviewsAdapter(this, this, reviews);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mapHolder = (RelativeLayout) findViewById(R.id.map_fragment_holder);
		drawerLayout.requestTransparentRegion(drawerLayout);

		// Built once here but not shown here; the field keeps it for later use, and its OK button
		// is handled by DismissMainDialogListener.
		errorDialog = new AlertDialog.Builder(context).create();
		errorDialog.setTitle("Error");
		errorDialog
				.setMessage("There was an error while saving review. Please try again");
		errorDialog.setButton(Dialog.BUTTON_POSITIVE, "OK",
				new DismissMainDialogListener(this));

		// The header must be built before setAdapter, because buildHeader ends with addHeaderView.
		// Older ListView versions reject a header added after an adapter.
		buildHeader();
		reviewsList.setAdapter(reviewsAdapter);
		// Runs last, so every header view that showReviews and showMyReview touch already exists
		// when results arrive.
		loadReviews();
	}

	private void buildHeader() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it becomes part of the list only through addHeaderView at the
		// end of this method.
		View header = inflater.inflate(R.layout.destination_details_header,
				null, false);
		reviewsBox = (LinearLayout) header.findViewById(R.id.box_reviews);
		myReviewHolder = (LinearLayout) header
				.findViewById(R.id.my_review_holder);
		addReviewHolder = (LinearLayout) header
				.findViewById(R.id.add_review_holder);
		myReviewImage = (ImageView) header
				.findViewById(R.id.my_review_profile_image);
		myReviewUserName = (TextView) header
				.findViewById(R.id.my_review_profile_user_name);
		myReviewMessage = (TextView) header.findViewById(R.id.my_review_message);
		myReviewDate = (TextView) header.findViewById(R.id.my_review_date);
		editReviewLink = (TextView) header.findViewById(R.id.link_edit_my_review);
		deleteReviewLink = (TextView) header
				.findViewById(R.id.link_delete_my_review);
		ratingBarLink = (RatingBar) header.findViewById(R.id.rating_bar_link);
		myRatingBar = (RatingBar) header.findViewById(R.id.my_rating);
		// When there is no application or session, both add-review entry points open a sign-in
		// prompt instead of the review dialog, and the signed-in branch's session reads are
		// skipped.
		if (application == null || application.getSession() == null) {
			addReviewHolder.setVisibility(View.VISIBLE);
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setTitle("Please sign in first");
			dialog.setMessage("You have to be signed in to be able to add a review.");
			dialog.setButton(Dialog.BUTTON_POSITIVE, "Sign in",
					new OpenMainDialogListener(this));
			dialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel",
					new CloseAlertListener(this, dialog));
			addReviewHolder.setOnClickListener(new ShowDialogClickListener(this,
					dialog));
			ratingBarLink.setOnTouchListener(new ShowDialogOnTouchListener(this,
					dialog));
		} else {
			// The profile image is decoded at a square size that uses the same width resource for
			// both dimensions.
			myReviewImage.setImageBitmap(ImageUtils.loadSampledBitmap(
					application.getSession().getProfileImagePath(), getResources().getInteger(
							R.integer.comment_user_image_width), getResources()
							.getInteger(R.integer.comment_user_image_width)));
			myReviewUserName.setText(application.getSession().getUserName());
			userToken = application.getSession().getName();
			editReviewLink.setOnClickListener(new EditReviewClickListener(this));
			deleteReviewLink.setOnClickListener(new DeleteReviewClickListener(this));
			addReviewHolder
					.setOnClickListener(new CreateReviewClickListener(this));
			ratingBarLink.setOnTouchListener(new CreateReviewTouchListener(this));
		}
		imagesPager = (ViewPager) header.findViewById(R.id.images_pager);
		playVideoButton = (ImageView) header.findViewById(R.id.play_video);
		loadImages(destination.getExtra());
		// The play button is visible only when getTimeText() returns a non-empty string.
		if (destination.getTimeText() != null
				&& (!destination.getTimeText().equals(""))) {
			playVideoButton.setVisibility(View.VISIBLE);
		} else {
			playVideoButton.setVisibility(View.GONE);
		}
		imagesPager.setOnClickListener(new OpenImagesClickListener(this));
		playVideoButton.setOnClickListener(new PlayVideoClickListener(this));
		emailLink = (LinearLayout) header.findViewById(R.id.link_email);
		shareLink = (LinearLayout) header.findViewById(R.id.link_share);
		websiteLink = (LinearLayout) header.findViewById(R.id.link_website);
		websiteLink.setOnClickListener(new OpenLinkClickListener(this));
		shareLink.setOnClickListener(new ShareDestinationClickListener(this));
		emailLink.setOnClickListener(new EmailClickListener(this));
		oneRatingText = (TextView) header.findViewById(R.id.one_rating);
		twoRatingText = (TextView) header.findViewById(R.id.two_rating);
		threeRatingText = (TextView) header.findViewById(R.id.three_rating);
		fourRatingText = (TextView) header.findViewById(R.id.four_rating);
		fiveRatingText = (TextView) header.findViewById(R.id.five_rating);
		numReviewsText = (TextView) header.findViewById(R.id.num_reviews);
		totalRatingText = (TextView) header.findViewById(R.id.total_rating_text);
		totalRatingBar = (RatingBar) header.findViewById(R.id.total_rating_bar);
		// Must follow the lookups of the five rating TextViews, the review count, the total text
		// and the total rating bar, because updateRatings writes to all of them.
		updateRatings();
		descriptionText = (TextView) header.findViewById(R.id.description);
		locationText = (TextView) header.findViewById(R.id.location);
		distanceText = (TextView) header.findViewById(R.id.distance);
		priceText = (TextView) header.findViewById(R.id.price);
		priceSeparator = (TextView) header.findViewById(R.id.price_separator);
		operatorText = (TextView) header.findViewById(R.id.operator);
		descriptionText.setTypeface(regularFont);
		// The description is hidden when getCountry() is null, empty or the literal "null";
		// otherwise that text is rendered as HTML.
		if (destination.getCountry() == null || destination.getCountry().equals("")
				|| destination.getCountry().equals("null")) {
			descriptionText.setVisibility(View.GONE);
		} else {
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(ImageUtils.formatHtml(destination.getCountry()));
		}
		// The price appears only for the safari-packages category with a non-zero getRating(),
		// formatted with Double.toString; for example, 1500 shows as "$ 1500.0".
		if (destination.getRating() == 0
				|| destination.getCategoryId() != DrawerItem.CATEGORY_SAFARI_PACKAGES) {
			priceText.setVisibility(View.GONE);
		} else {
			priceText.setVisibility(View.VISIBLE);
			priceSeparator.setVisibility(View.VISIBLE);
			priceText.setText("$ " + Double.toString(destination.getRating()));
		}
		// The operator line appears only for the safari-packages category and shows
		// getExtraText().
		if (destination.getCategoryId() == DrawerItem.CATEGORY_SAFARI_PACKAGES) {
			operatorText.setText(destination.getExtraText());
			operatorText.setVisibility(View.VISIBLE);
		} else {
			operatorText.setVisibility(View.GONE);
		}
		priceText.setTypeface(regularFont);
		locationText.setTypeface(regularFont);
		distanceText.setTypeface(regularFont);
		descriptionText.setOnClickListener(new ReadMoreClickListener(this));
		showLocation();
		// The header is added last, after every view in it has been configured.
		reviewsList.addHeaderView(header);
	}

	private void showLocation() {
		// The distance text comes from ImageUtils.getDistanceText for this destination and
		// context.
		locationText.setText(destination.getLocation());
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		String location = ImageUtils.getDistanceText(destination, context);
		distanceText.setText(location);
	}

	private void updateRatings() {
		// The five counts are used as the number of 1- to 5-star ratings, in this order: created,
		// updated, view, like and comment counts. Their sum is the review total.
		long totalRatings = (destination.getCreatedAt()
				+ destination.getUpdatedAt() + destination.getViewCount()
				+ destination.getLikeCount() + destination.getCommentCount());
		// Each bar's layout weight is its share of the total. Math.max(total, 1) avoids dividing
		// by zero, so with no ratings every weight is 0. For example, counts 1,0,0,1,2 give a
		// total of 4 and weights 0.25, 0, 0, 0.25 and 0.5.
		double v1 = 1f * destination.getCreatedAt() / Math.max(totalRatings, 1) * 1.0f;
		double v2 = 1f * destination.getUpdatedAt() / Math.max(totalRatings, 1) * 1.0f;
		double v3 = 1f * destination.getViewCount() / Math.max(totalRatings, 1) * 1.0f;
		double v4 = 1f * destination.getLikeCount() / Math.max(totalRatings, 1) * 1.0f;
		double v5 = 1f * destination.getCommentCount() / Math.max(totalRatings, 1) * 1.0f;
		LinearLayout.LayoutParams oneParams = (LinearLayout.LayoutParams) oneRatingText
				.getLayoutParams();
		LinearLayout.LayoutParams twoParams = (LinearLayout.LayoutParams) twoRatingText
				.getLayoutParams();
		LinearLayout.LayoutParams threeParams = (LinearLayout.LayoutParams) threeRatingText
				.getLayoutParams();
		LinearLayout.LayoutParams fourParams = (LinearLayout.LayoutParams) fourRatingText
				.getLayoutParams();
		LinearLayout.LayoutParams fiveParams = (LinearLayout.LayoutParams) fiveRatingText
				.getLayoutParams();
		oneParams.weight = (float) v1;
		twoParams.weight = (float) v2;
		threeParams.weight = (float) v3;
		fourParams.weight = (float) v4;
		fiveParams.weight = (float) v5;
		oneRatingText.setLayoutParams(oneParams);
		twoRatingText.setLayoutParams(twoParams);
		threeRatingText.setLayoutParams(threeParams);
		fourRatingText.setLayoutParams(fourParams);
		fiveRatingText.setLayoutParams(fiveParams);
		// This is a star-weighted sum. For the counts 1,0,0,1,2, it is 1+4+10 = 15, so the average
		// is 15/4 = 3.75, shown unrounded through Double.toString.
		double ratingSum = (1L * destination.getCreatedAt()
				+ 2L * destination.getUpdatedAt() + 3L * destination.getViewCount()
				+ 4L * destination.getLikeCount() + 5L * destination.getCommentCount());
		if (totalRatings > 0 && ratingSum > 0.0) {
			double rating = ratingSum / totalRatings;
			totalRatingText.setVisibility(View.VISIBLE);
			totalRatingText.setText(Double.toString(rating));
			totalRatingBar.setRating((float) rating);
			// The singular "review" is used only when the total is exactly 1.
			if (totalRatings == 1)
				numReviewsText.setText(Long.toString(totalRatings) + " review");
			else
				numReviewsText.setText(Long.toString(totalRatings) + " reviews");
		} else {
			// no ratings yet
			totalRatingText.setVisibility(View.GONE);
			// In this branch the total rating bar keeps whatever rating it already had.
			numReviewsText.setText(Long.toString(totalRatings) + " reviews");
		}
	}

	final void showDescription() {
		// Builder.show() creates and displays the dialog, and setContentView then replaces its
		// body with the full description sheet.
		descriptionDialog = new AlertDialog.Builder(context).show();
		View descriptionSheet = getLayoutInflater().inflate(
				R.layout.dialog_description, null);
		TextView descriptionText = (TextView) descriptionSheet
				.findViewById(R.id.description);
		descriptionText
				.setText(ImageUtils.formatHtml(destination.getCountry()));
		descriptionDialog.setContentView(descriptionSheet);
		descriptionDialog.show();
	}

	public void openWebsite() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The link opened is destination.getVideoUrl(), handled by whichever app accepts
		// ACTION_VIEW for that URI.
		i.setData(Uri.parse(destination.getVideoUrl()));
		startActivity(i);
	}

	public void sendEmail() {
		// The subject is the destination name, or empty when the name is null or empty.
		String subject = "";
		if (destination.getName() == null || destination.getName().equals("")) {
			subject = "";
		} else {
			subject = destination.getName();
		}
		Intent i = new Intent(Intent.ACTION_SEND);
		// The recipient address is taken from destination.getThumbnailUrl().
		i.putExtra(Intent.EXTRA_EMAIL,
				new String[] { destination.getThumbnailUrl() });
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT,
				"Hi, \n\nEmail sent via the Safaris Android App - http://app-link.example/");
		// The message/rfc822 type narrows the chooser to apps that handle email.
		i.setType("message/rfc822");
		startActivity(Intent.createChooser(i, "Choose an Email client :"));
	}

	/**
	 * Splits on "##" and keeps only non-blank pieces; for example, "a.jpg##  ##b.jpg" yields two
	 * images. imagesString must not be null, because split is called on it directly. Only the
	 * count is passed to the adapter.
	 */
	public void loadImages(String imagesString) {
		images.clear();
		String[] imagesArray = imagesString.split("##");
		for (String image : imagesArray) {
			if (image != null && !image.trim().equals("")) {
				images.add(image);
				Log.i("IMAGES>>>>>>>>>>>>>>>>>>>>>", image);
			}
		}
		imagesAdapter = new ImagePagerAdapter(getSupportFragmentManager(), images.size());
		imagesPager.setAdapter(imagesAdapter);
	}

	private void loadReviews() {
		// restartLoader discards any earlier result and queries again with loader id 1. The
		// finished list arrives through onLoadFinished.
		getSupportLoaderManager().restartLoader(1, null, this);
	}

	/**
	 * Only asks for confirmation; the delete itself is left to DeleteReviewDialogListener on the
	 * positive button.
	 */
	void confirmDeleteReview(DestinationReview review) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Delete Review?");
		alertDialog.setMessage("Are you sure you want to delete this review?");
		alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Delete",
				new DeleteReviewDialogListener(this, review));
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel",
				new DeleteReviewCancelListener(this, alertDialog));
		alertDialog.show();
	}

	/**
	 * Only asks for confirmation; the report for reviewId is left to ReportReviewDialogListener on
	 * "Yes".
	 */
	void reportReview(long reviewId) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Report as Inappropriate?");
		alertDialog
				.setMessage("Are you sure you want to report this review as inappropriate?");
		alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Yes",
				new ReportReviewDialogListener(this, reviewId));
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "No",
				new DismissAlertListener(this, alertDialog));
		alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// In list navigation mode, the selection returns to the first item on every resume.
		if (this.actionBar != null
				&& this.actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
			this.actionBar.setSelectedNavigationItem(0);
		}
		// With no session yet, DestinationDetailsUserLoadTask tries to load the user in the background.
		if (application.getSession() == null) {
			new DestinationDetailsUserLoadTask(this).execute();
		}
		// The first auto-scroll runs 10000 ms after resuming. onPause removes any pending post, so
		// repeated pause and resume cycles do not stack copies.
		this.handler.postDelayed(this.refreshRunnable, 10000);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			handler.removeCallbacks(refreshRunnable);
		}
	}

	@Override
	public Loader onCreateLoader(int arg0, Bundle arg1) {
		// The id and args are ignored; every loader created here loads reviews for the current
		// destination's id.
		return new ReviewsLoader(this, destination.getId());
	}

	public void showReviews(Loader arg0, List data) {
		// An empty result hides the whole reviews box and leaves the header's review controls
		// unchanged.
		if (data.isEmpty()) {
			reviewsBox.setVisibility(View.GONE);
		} else {
			reviewsBox.setVisibility(View.VISIBLE);
			for (Iterator iterator = data.iterator(); iterator.hasNext();) {
				DestinationReview item = (DestinationReview) iterator.next();
				if (application.getSession() != null) {
					// With a session, a review whose trimmed name equals the trimmed session user
					// name goes to the header instead of the list. If several match, the last one
					// processed stays shown.
					if (item.getName().trim()
							.equals(application.getSession().getUserName().trim())) {
						showMyReview(item);
					} else {
						reviews.add(item);
					}
				} else {
					reviews.add(item);
				}
			}
			// New items are appended to the existing reviews list before the adapter is notified.
			reviewsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoaderReset(Loader arg0) {

	}

	public void showMyReview(DestinationReview item) {
		// Replaces the add-review prompt with the user's own review and its rating.
		this.myReview = item;
		myReviewHolder.setVisibility(View.VISIBLE);
		addReviewHolder.setVisibility(View.GONE);
		myReviewMessage.setText(myReview.getMessage());
		myReviewDate.setText(myReview.getDate());
		myRatingBar.setRating(item.getRating());
	}

	void showEditReviewDialog(final String mode, final long itemId) {
		// The same pattern as showDescription: the dialog is shown, and its body is then replaced
		// by the inflated review layout.
		reviewDialog = new AlertDialog.Builder(context).show();
		View contentView = getLayoutInflater().inflate(R.layout.dialog_review,
				null);
		showReviewDialog(contentView, mode, itemId);
		reviewDialog.setContentView(contentView);
		// allow the review text field to bring up the soft keyboard
		reviewDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		reviewDialog.show();
	}

	/**
	 * Requires a session, because getSession() is dereferenced without a check. The rating bar is
	 * prefilled from myReview when it exists, while the text field starts empty. mode and itemId
	 * are passed unchanged to SubmitReviewClickListener.
	 */
	private void showReviewDialog(final View view, final String mode,
			final long itemId) {
		ImageView profileImage = (ImageView) view
				.findViewById(R.id.profile_image);
		final EditText reviewDescription = (EditText) view
				.findViewById(R.id.text_review_description);
		final RatingBar ratingBar = (RatingBar) view
				.findViewById(R.id.rating_bar);
		TextView cancelLink = (TextView) view
				.findViewById(R.id.link_cancel);
		TextView profileName = (TextView) view
				.findViewById(R.id.text_username);
		TextView okLink = (TextView) view.findViewById(R.id.link_ok);
		profileImage.setImageBitmap(ImageUtils.loadSampledBitmap(
				application.getSession().getProfileImagePath(), getResources().getInteger(
						R.integer.comment_user_image_width), getResources()
						.getInteger(R.integer.comment_user_image_width)));
		profileName.setText(application.getSession().getUserName());
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		if (myReview != null)
			ratingBar.setRating(myReview.getRating());
		okLink.setOnClickListener(new SubmitReviewClickListener(this,
				reviewDescription, mode, itemId));
		cancelLink.setOnClickListener(new ClearAndDismissClickListener(
				this, reviewDescription));
	}

	/**
	 * Reads the fields from numbered keys: "1" review id, "2" a long, "3" and "5" strings, "4" the
	 * user image URL, "6" a time string converted to relative time, and "7" the rating. A missing
	 * or mistyped key throws JSONException to the caller.
	 */
	DestinationReview parseReview(JSONObject o) throws JSONException {
		String userImageUrl = o.getString("4");
		long reviewId = o.getLong("1");
		int rating = o.getInt("7");
		return new DestinationReview(reviewId, o.getLong("2"), o.getString("3"),
				userImageUrl, o.getString("5"), ImageUtils.toRelativeTime(
						o.getString("6")), rating);
	}

	void shareText(String url, String title) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// With this flag, the share target is cleared from this task if the task is reset.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text reads title, " - ", url, " via " and then the app name and app link.
		// String.valueOf turns a null title into "null".
		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				new StringBuilder(String.valueOf(title)).append(" - ")
						.append(url).append(" via ")
						.append("Africa Safaris Android App ")
						.append("http://app-link.example/")
						.toString());
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.destination, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Home closes the screen, the map item toggles the map drawer, and any other item goes to
		// the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_map:
			if (drawerLayout.isDrawerOpen(mapHolder)) {
				drawerLayout.closeDrawer(mapHolder);
			} else {
				drawerLayout.openDrawer(mapHolder);
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	void playVideo(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.setDataAndType(Uri.parse(url), "video/*");
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "Could not play video", Toast.LENGTH_LONG)
					.show();
		}
	}

}
