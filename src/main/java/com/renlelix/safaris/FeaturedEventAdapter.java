/*
 * Builds rows for a list of DestinationItem entries: a main image, up to two extra images, title,
 * location, distance, operator, a price for safari packages and an average rating. Rows are
 * recycled through FeaturedViewHolder tags, so getView must set or reset every field for each
 * item. On API 14 and up, a row is animated into place the first time its position appears below
 * every row animated so far. The animation is shorter when ScrollSpeedListener reports faster
 * scrolling. lastAnimatedPosition and animatedPositions track which positions have animated and
 * keep that record for the adapter's whole lifetime.
 */
package com.renlelix.safaris;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.renlelix.scroll.ScrollSpeedListener;

import java.util.ArrayList;

public class FeaturedEventAdapter extends BaseAdapter {
	
	private Context context;
	private int imageWidth = 300;
	private AQuery imageLoader;
	private int sampleSize = 300;
	/**
	 * Raw list whose elements getView casts to DestinationItem.
	 */
	protected ArrayList items = new ArrayList();
	protected ScrollSpeedListener userSession;
	/**
	 * Size of the list at construction, used only as the starting capacity of animatedPositions.
	 * getCount reads items.size() each time instead.
	 */
	protected int itemCount;
	protected double speedFactor;
	protected long animDuration;
	protected Interpolator interpolator;
	/**
	 * Highest position animated so far. Only positions above it may animate.
	 */
	protected int lastAnimatedPosition;
	protected SparseBooleanArray animatedPositions;
	protected int screenWidth;
	protected int screenHeight;
	
	
	private int layoutResId;
	private Typeface titleTypeface;
	private Typeface bodyTypeface;
	
	public FeaturedEventAdapter(Context context,ScrollSpeedListener userSession, ArrayList items
			,int layoutResId) {
		this.context = context;
		this.items = items;
		this.userSession = userSession;
		imageLoader = new AQuery(context);
		this.layoutResId = layoutResId;
		Resources resources = context.getResources();
		imageWidth = resources.getInteger(R.integer.down_sample_headline_image_width);
		// Reads the same resource as imageWidth. sampleSize is the width getView actually passes
		// for the main image.
		sampleSize = resources.getInteger(R.integer.down_sample_headline_image_width);
		titleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		bodyTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
		if(this.items!=null)
		{
			this.itemCount = this.items.size();
		}
		
		
		// Starting at -1 lets position 0 pass the position > lastAnimatedPosition test.
		this.lastAnimatedPosition = -1;
		this.animatedPositions = new SparseBooleanArray(itemCount);
		
		//screen measurements
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// screenHeight is the starting Y offset of each animated row, so the row rises from one
		// full screen below.
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		
		initInterpolator();
	}
	
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Protected so a subclass can supply another interpolator. It is called once, from the
	 * constructor.
	 */
	protected void initInterpolator() {
	    interpolator = new DecelerateInterpolator();
	}

	@TargetApi(14)
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		
		View view = convertView;
		FeaturedViewHolder holder;
		
		// A new row is inflated and its views are looked up only when there is no view to recycle.
		// Otherwise the holder comes back from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutResId, parent, false);

			holder = new FeaturedViewHolder(this);

			holder.headlineImage  = (ImageView) view.findViewById(R.id.headline_image);
			holder.headlineImage2 = (ImageView) view.findViewById(R.id.headline_image_2);
			holder.headlineImage3 = (ImageView) view.findViewById(R.id.headline_image_3);

			holder.headlineTitle = (TextView) view.findViewById(R.id.headline_title);
			holder.distance = (TextView) view.findViewById(R.id.distance);
			holder.location = (TextView) view.findViewById(R.id.location);
			holder.price = (TextView) view.findViewById(R.id.price);
			holder.operator = (TextView) view.findViewById(R.id.operator);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);

			view.setTag(holder);
		} else {
			holder = (FeaturedViewHolder) view.getTag();
		}
		
		
		final DestinationItem d = (DestinationItem) this.items.get(position);
		
		// Typefaces are applied on every bind because a recycled row may have been inflated
		// elsewhere. Both Typeface objects are created once, in the constructor.
		holder.headlineTitle.setTypeface(titleTypeface);
		holder.location.setTypeface(bodyTypeface);
		holder.distance.setTypeface(bodyTypeface);
		holder.price.setTypeface(bodyTypeface);

		// The main image URL is taken from the date text field. A null or empty value skips the
		// load and clears the picture a recycled row still shows.
		if(d.getDateText()!= null && !d.getDateText().equals("")) {
		    holder.headlineImage.setVisibility(View.VISIBLE);
			imageLoader.id(holder.headlineImage)
			.image(d.getDateText(), true, true, sampleSize, 0, null, -1);
		} else {
			imageLoader.id(holder.headlineImage).clear();
		}

		holder.location.setText(d.getLocation());
		holder.distance.setText(ImageUtils.getDistanceText(d, context));
		holder.headlineTitle.setText(d.getName());
        holder.operator.setText(d.getExtraText());
		
        // A price appears only for safari-package items with a nonzero getRating(), which holds
        // the price for these items. For example, 120.0 shows "$ 120.0". Any other item hides the
        // price, so recycled rows do not keep an old one.
        if(d.getRating() != 0.0 
        		&& d.getCategoryId() == DrawerItem.CATEGORY_SAFARI_PACKAGES) {
        	holder.price.setVisibility(View.VISIBLE);
        	holder.price.setText("$ "+Double.toString(d.getRating()));
        } else {
        	holder.price.setVisibility(View.GONE);
        }
		
        // The star rating comes from ImageUtils.getAverageRating, not from getRating(). Zero hides
        // the bar.
        double rating = ImageUtils.getAverageRating(d);

        if(rating != 0.0) {
        	holder.ratingBar.setVisibility(View.VISIBLE);
        	holder.ratingBar.setRating((float)rating);
        } else {
        	holder.ratingBar.setVisibility(View.GONE);
        }

		// secondary images come from the "##"-separated extra field
        if(holder.headlineImage2.getVisibility() == View.VISIBLE) {
        	// Needs at least three non-blank parts: parts 1 and 2 feed the second and third
        	// images, and part 0 is not used here. With fewer parts the main image widens to fill
        	// the row; with three it takes back its weighted share (0 width), as in the layouts.
        	ArrayList urls = splitUrls(d.getExtra());
        	if(urls.size() >= 3) {
        		holder.headlineImage.getLayoutParams().width = 0;
        		if(urls.get(1) != null && !urls.get(1).equals("")){
        			imageLoader.id(holder.headlineImage2)
        			.image((String) urls.get(1), true, true,0, -2,null,-1);
        		}

        		if(urls.get(2) != null && !urls.get(2).equals("")) {
        			imageLoader.id(holder.headlineImage3)
        			.image((String) urls.get(2), true, true,0,-2,null,-1);
        		}
        	} else {
        		holder.headlineImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        	}
        }
		
		
		// Rows on devices below API 14 appear in place without animation.
		if(Build.VERSION.SDK_INT >= 14 && view != null)
		{
		    // Example: scrolling down through positions 0 to 5 animates each of them once.
		    // Scrolling back to 3 does not animate it, because it is recorded and 3 <= 5.
		    boolean shouldAnimate = !animatedPositions.get(position) && position > lastAnimatedPosition;
		    
		    if(shouldAnimate)
		    {
		    	this.speedFactor = userSession.getSpeed();
			    // Duration is 15000 divided by the speed, capped at 1000 ms. Speed 30 gives 500 ms
			    // and speed 10 gives 1500, capped to 1000. Any speed below 1, such as 0.5,
			    // truncates to 0 and takes the 1000 ms branch.
			    this.animDuration = (int)speedFactor == 0 ? 1000 : (long)((1/speedFactor)*15000);
			    
			    if(this.animDuration > 1000)
			    {
			    	this.animDuration = 1000;
			    }
			    lastAnimatedPosition = position;
		    
				// Start pose: one screen height down, tilted 45 degrees on X, scaled to 0.7 by
				// 0.55. The animation below returns each of these to its identity value.
				view.setTranslationX(0.0f);
				view.setTranslationY(screenHeight);
				view.setRotationX(45.0f);
				view.setScaleX(0.7f);
				view.setScaleY(0.55f);
	
				view.animate()
				.rotationX(0.0f)
				.rotationY(0.0f)
				.translationX(0.0f)
				.translationY(0.0f)
				.setDuration(animDuration)
				.scaleX(1.0f)
				.scaleY(1.0f)
				.setInterpolator(interpolator)
				.setStartDelay(0)
				.start();
		    
		    
			    // Recording the position stops later rebinds of the same row from animating again.
			    this.animatedPositions.put(position, true);
		    }
		}
	
		return view;
	}
	
	/**
	 * Splits on "##" and drops parts that are blank after trimming, but keeps the untrimmed text.
	 * For example, "a##  ##b##c" gives [a, b, c]. A null argument throws NullPointerException at
	 * split.
	 */
	private ArrayList splitUrls(String extraString) {
		ArrayList parts = new ArrayList();
		String[] ss = extraString.split("##");

        for (String s : ss) {
            if(s != null && !s.trim().equals("")) {
                parts.add(s);
            }
        }

		return parts;
	}
	
	
}
