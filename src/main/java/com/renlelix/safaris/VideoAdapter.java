/*
 * Binds VideoPost items to list rows, choosing one of seven row layouts by how many images a post
 * has and keeping each row's views in a holder stored as the view's tag. getItemViewType picks the
 * type. getView then inflates or reuses the matching layout, loads images through AQuery, fills
 * the text and like state, and attaches click listeners that are handed this adapter and the post.
 * It also runs a one-time entrance animation whose length follows the speed reported by the
 * ScrollSpeedListener, with lastAnimatedPosition and animatedPositions carrying that state between
 * calls. The remaining methods add posts at either end, show delete and report dialogs, send share
 * and play intents, and read then delete a post's stored details through VideosProvider.
 */
package com.renlelix.safaris;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.VideosProvider;
import com.renlelix.scroll.ScrollSpeedListener;
import com.renlelix.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Items are held untyped, and every getItem result is cast to VideoPost, so only VideoPost
 * instances may be added.
 */
public class VideoAdapter extends ArrayAdapter {
    public static boolean isLoading = false;
    AesCipher cipher;
    protected int screenHeight;
    /**
     * Static, so a single selected post is shared by every adapter instance.
     */
    public static VideoPost selectedVideo;
    /**
     * A single AQuery serves every row; each load first points it at a target view with id() and
     * then starts the image request.
     */
    private com.androidquery.AQuery imageLoader;
    private LayoutInflater inflater;
    /**
     * These defaults are replaced in the constructor from integer resources. imageWidth is the
     * target width for every post image, and userImageHeight is passed as the target width for the
     * avatar.
     */
    private int imageWidth = 300;
    private int imageHeight = 300;
    private int userImageHeight = 100;
    /**
     * Read each time a row's entrance animation is set up, giving the current scroll speed.
     */
    protected ScrollSpeedListener velocityProvider;
    private Stack layoutStack;
    MainApplication application;
    /**
     * Pixel padding placed around the like box of a liked post; the constructor replaces the
     * defaults from dimension resources.
     */
    int likePaddingLeft = 4;
    int likePaddingTop = 6;
    /**
     * Recomputed for each animated row in getView and only meaningful within that call.
     */
    protected long animDuration;
    protected double speedFactor;
    protected int screenWidth;
    protected List videoList;
    protected int itemCount;
    /**
     * Highest position animated so far. Rows at or above it are not animated again, so scrolling
     * back up shows no entrance animation.
     */
    protected int lastAnimatedPosition;
    /**
     * Marks every position that has already run its entrance animation.
     */
    protected SparseBooleanArray animatedPositions;
    /**
     * Set by initInterpolator and applied to every row's entrance animation.
     */
    protected Interpolator interpolator;
    /**
     * Last type computed by getItemViewType; getView works from its own local copy.
     */
    int viewType;

    public VideoAdapter(Context context, ScrollSpeedListener scrollSpeedListener, MainApplication application) {
        // getView inflates its own layouts, so the resource given to the superclass is never used
        // to build rows here.
        super(context, R.layout.video_layout);
        this.velocityProvider = scrollSpeedListener;
        this.application = application;
        this.imageLoader = new com.androidquery.AQuery(context);
        this.cipher = new AesCipher();
        this.layoutStack = new Stack();
        // The stack has to exist before initLayoutStack pushes into it.
        initLayoutStack();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Resource values override the field defaults, so sizes can differ by device
        // configuration.
        Resources resources = context.getResources();
        this.imageWidth = resources.getInteger(R.integer.down_sample_video_image_width);
        this.imageHeight = resources.getInteger(R.integer.down_sample_video_image_height);
        this.userImageHeight = resources.getInteger(R.integer.video_layout_user_image_height);
        this.likePaddingLeft = resources.getDimensionPixelSize(R.dimen.video_like_selected_left_padding);
        this.likePaddingTop = resources.getDimensionPixelSize(R.dimen.video_like_selected_top_padding);
        // videoList is still null at this point of construction, so itemCount keeps its default 0
        // and the sparse array starts at minimum capacity, growing as positions are added.
        if (videoList != null) {
            this.itemCount = videoList.size();
        }
        // Starting at -1 lets position 0 pass the position > lastAnimatedPosition test.
        this.lastAnimatedPosition = -1;
        this.animatedPositions = new SparseBooleanArray(itemCount);
        // Screen size in pixels, read once here; screenHeight becomes the starting downward offset
        // of each animated row.
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // A decelerating curve makes each row slow down as it reaches its resting place.
        this.initInterpolator();
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType returns (0 to 6). ListView keeps one
        // recycle bin per type and passes a convertView only from the same type, which keeps the
        // getTag cast in getView matched to the right holder class.
        return 7;
    }

    @Override
    public int getItemViewType(int n) {
        // Image counts 1 to 6 map to types 1 to 6, and any other count, 0 or more than 6, maps to
        // type 0. Example: a post with 9 images is type 0.
        if (((VideoPost) this.getItem(n)).getImages().size() == 1) {
            this.viewType = 1;
        } else if (((VideoPost) this.getItem(n)).getImages().size() == 2) {
            this.viewType = 2;
        } else if (((VideoPost) this.getItem(n)).getImages().size() == 3) {
            this.viewType = 3;
        } else if (((VideoPost) this.getItem(n)).getImages().size() == 4) {
            this.viewType = 4;
        } else if (((VideoPost) this.getItem(n)).getImages().size() == 5) {
            this.viewType = 5;
        } else if (((VideoPost) this.getItem(n)).getImages().size() == 6) {
            this.viewType = 6;
        } else {
            this.viewType = 0;
        }
        return this.viewType;
    }

    protected void initInterpolator() {
        // Called from the constructor; a subclass can override it to change the entrance curve.
        interpolator = new DecelerateInterpolator();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public View getView(int position, View convertView, ViewGroup parent) {
        // The post for this row. Its image count decides the layout, and every listener below is
        // bound to it.
        final VideoPost video = (VideoPost) getItem(position);
        int viewType = getItemViewType(position);

        // Only one of these is filled per call. The typed holder is then assigned to videoHolder,
        // so the shared fields after the branches are set through one reference.
        VideoViewHolder videoHolder = null;
        TwoImageVideoViewHolder videoHolder2 = null;
        ThreeImageVideoViewHolder videoHolder3 = null;
        FourImageVideoViewHolder videoHolder4 = null;
        FiveImageVideoViewHolder videoHolder5 = null;
        SixImageVideoViewHolder videoHolder6 = null;

        // Type 1 loads only the first image into its single image view. AQuery caches each load in
        // memory and on file and downsamples it toward imageWidth.
        if (viewType == 1) {
            if (convertView == null) {
                // attachToRoot false lets ListView add the row itself while the layout params
                // still come from parent.
                convertView = inflater.inflate(R.layout.video_layout, parent, false);
                videoHolder = new VideoViewHolder(this, null, null);
                videoHolder.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                convertView.setTag(videoHolder);
            } else {
                videoHolder = (VideoViewHolder) convertView.getTag();
            }
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else if (viewType == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_layout_2, parent, false);
                videoHolder2 = new TwoImageVideoViewHolder(this);
                videoHolder2.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder2.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder2.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder2.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder2.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder2.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder2.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder2.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder2.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder2.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder2.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder2.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder2.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder2.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder2.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder2.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                convertView.setTag(videoHolder2);
            } else {
                videoHolder2 = (TwoImageVideoViewHolder) convertView.getTag();
            }
            // A type 2 post has exactly two images, so indexes 0 and 1 both exist. The same holds
            // for each higher type, where image n fills the nth image view.
            videoHolder = videoHolder2;
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder2.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder2.image2))
                    .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else if (viewType == 3) {
            if (convertView == null) {
                // Three-image posts use the layout named alt_2, not one numbered 3.
                convertView = inflater.inflate(R.layout.video_layout_alt_2, parent, false);
                videoHolder3 = new ThreeImageVideoViewHolder(this);
                videoHolder3.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder3.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder3.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder3.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder3.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder3.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder3.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder3.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder3.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder3.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder3.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder3.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder3.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder3.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder3.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder3.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                videoHolder3.image3 = (ImageView) convertView.findViewById(R.id.video_image_3);
                convertView.setTag(videoHolder3);
            } else {
                videoHolder3 = (ThreeImageVideoViewHolder) convertView.getTag();
            }
            videoHolder = videoHolder3;
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder3.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder3.image2))
                    .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder3.image3))
                    .image(((NamedPair) video.getImages().get(2)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else if (viewType == 4) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_layout_4, parent, false);
                videoHolder4 = new FourImageVideoViewHolder(this);
                videoHolder4.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder4.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder4.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder4.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder4.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder4.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder4.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder4.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder4.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder4.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder4.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder4.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder4.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder4.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder4.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder4.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                videoHolder4.image3 = (ImageView) convertView.findViewById(R.id.video_image_3);
                videoHolder4.image4 = (ImageView) convertView.findViewById(R.id.video_image_4);
                convertView.setTag(videoHolder4);
            } else {
                videoHolder4 = (FourImageVideoViewHolder) convertView.getTag();
            }
            videoHolder = videoHolder4;
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder4.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder4.image2))
                    .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder4.image3))
                    .image(((NamedPair) video.getImages().get(2)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder4.image4))
                    .image(((NamedPair) video.getImages().get(3)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else if (viewType == 5) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_layout_5, parent, false);
                videoHolder5 = new FiveImageVideoViewHolder(this);
                videoHolder5.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder5.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder5.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder5.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder5.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder5.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder5.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder5.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder5.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder5.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder5.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder5.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder5.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder5.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder5.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder5.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                videoHolder5.image3 = (ImageView) convertView.findViewById(R.id.video_image_3);
                videoHolder5.image4 = (ImageView) convertView.findViewById(R.id.video_image_4);
                videoHolder5.image5 = (ImageView) convertView.findViewById(R.id.video_image_5);
                convertView.setTag(videoHolder5);
            } else {
                videoHolder5 = (FiveImageVideoViewHolder) convertView.getTag();
            }
            videoHolder = videoHolder5;
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image2))
                    .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image3))
                    .image(((NamedPair) video.getImages().get(2)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image4))
                    .image(((NamedPair) video.getImages().get(3)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image5))
                    .image(((NamedPair) video.getImages().get(4)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else if (viewType == 6) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_layout_6, parent, false);
                videoHolder6 = new SixImageVideoViewHolder(this);
                videoHolder6.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder6.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder6.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder6.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder6.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder6.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder6.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder6.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder6.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder6.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder6.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder6.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder6.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder6.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder6.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder6.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                videoHolder6.image3 = (ImageView) convertView.findViewById(R.id.video_image_3);
                videoHolder6.image4 = (ImageView) convertView.findViewById(R.id.video_image_4);
                videoHolder6.image5 = (ImageView) convertView.findViewById(R.id.video_image_5);
                videoHolder6.image6 = (ImageView) convertView.findViewById(R.id.video_image_6);
                convertView.setTag(videoHolder6);
            } else {
                videoHolder6 = (SixImageVideoViewHolder) convertView.getTag();
            }
            videoHolder = videoHolder6;
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image))
                    .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image2))
                    .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image3))
                    .image(((NamedPair) video.getImages().get(2)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image4))
                    .image(((NamedPair) video.getImages().get(3)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image5))
                    .image(((NamedPair) video.getImages().get(4)).getKey(), true, true, this.imageWidth, 0, null, -1);
            ((com.androidquery.AQuery) this.imageLoader.id(videoHolder6.image6))
                    .image(((NamedPair) video.getImages().get(5)).getKey(), true, true, this.imageWidth, 0, null, -1);
        } else {
            // Type 0 reuses the five-image layout and holder and fills it from the first five
            // images only; a post without images loads none.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.video_layout_5, parent, false);
                videoHolder5 = new FiveImageVideoViewHolder(this);
                videoHolder5.image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder5.userImage = (RoundedImageView) convertView.findViewById(R.id.user_image);
                videoHolder5.title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder5.userName = (TextView) convertView.findViewById(R.id.username);
                videoHolder5.date = (TextView) convertView.findViewById(R.id.date);
                videoHolder5.caption = (TextView) convertView.findViewById(R.id.video_caption);
                videoHolder5.likes = (TextView) convertView.findViewById(R.id.text_likes);
                videoHolder5.comments = (TextView) convertView.findViewById(R.id.text_comments);
                videoHolder5.imageCount = (TextView) convertView.findViewById(R.id.text_count);
                videoHolder5.imageCountHolder = (LinearLayout) convertView.findViewById(R.id.text_count_holder);
                videoHolder5.commentsBox = (LinearLayout) convertView.findViewById(R.id.video_comments);
                videoHolder5.likeBox = (LinearLayout) convertView.findViewById(R.id.video_likes);
                videoHolder5.quickLinks = (LinearLayout) convertView.findViewById(R.id.quick_links);
                videoHolder5.playButton = (ImageView) convertView.findViewById(R.id.play_video);
                videoHolder5.imageHolder = (RelativeLayout) convertView.findViewById(R.id.video_image_holder);
                videoHolder5.image2 = (ImageView) convertView.findViewById(R.id.video_image_2);
                videoHolder5.image3 = (ImageView) convertView.findViewById(R.id.video_image_3);
                videoHolder5.image4 = (ImageView) convertView.findViewById(R.id.video_image_4);
                videoHolder5.image5 = (ImageView) convertView.findViewById(R.id.video_image_5);
                convertView.setTag(videoHolder5);
            } else {
                videoHolder5 = (FiveImageVideoViewHolder) convertView.getTag();
            }
            videoHolder = videoHolder5;
            // This branch is reached only with 0 images or with 7 or more, so a non-empty list
            // always has indexes 0 to 4. Example: 9 images fill the five views from images 0 to 4.
            if (!video.getImages().isEmpty()) {
                ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image))
                        .image(((NamedPair) video.getImages().get(0)).getKey(), true, true, this.imageWidth, 0, null, -1);
                ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image2))
                        .image(((NamedPair) video.getImages().get(1)).getKey(), true, true, this.imageWidth, 0, null, -1);
                ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image3))
                        .image(((NamedPair) video.getImages().get(2)).getKey(), true, true, this.imageWidth, 0, null, -1);
                ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image4))
                        .image(((NamedPair) video.getImages().get(3)).getKey(), true, true, this.imageWidth, 0, null, -1);
                ((com.androidquery.AQuery) this.imageLoader.id(videoHolder5.image5))
                        .image(((NamedPair) video.getImages().get(4)).getKey(), true, true, this.imageWidth, 0, null, -1);
            }
        }

        ((com.androidquery.AQuery) this.imageLoader.id(videoHolder.userImage))
                .image(video.getUserImage(), true, true, this.userImageHeight, 0, null, -1);
        // From here on every type is filled the same way; the avatar loaded just above uses
        // userImageHeight as its target width.
        videoHolder.userName.setText(video.getUserName());
        // The view named date shows the post's location.
        videoHolder.date.setText(video.getLocation());
        // The literal string "null" counts as missing, so such titles are hidden as well.
        if (video.getImageUrl() == null || video.getImageUrl().equals("null")) {
            videoHolder.title.setVisibility(View.GONE);
        } else {
            videoHolder.title.setVisibility(View.VISIBLE);
            videoHolder.title.setText(video.getImageUrl());
        }
        // The tag string records the like state on the view itself. Liked posts also get the
        // selected background and padding; others lose what a recycled row had.
        if (!video.isLiked()) {
            videoHolder.likeBox.setBackgroundResource(0);
            videoHolder.likeBox.setPadding(0, 0, 0, 0);
            videoHolder.likeBox.setTag("NOTLIKED");
        } else {
            videoHolder.likeBox.setBackgroundResource(R.drawable.card_bg_2_selected);
            // Left and right padding both use the left value, and top and bottom both use the top
            // value.
            videoHolder.likeBox.setPadding(this.likePaddingLeft, this.likePaddingTop, this.likePaddingLeft, this.likePaddingTop);
            videoHolder.likeBox.setTag("LIKED");
        }
        // The caption follows the same rule as the title: null or the string "null" hides it.
        if (video.getThumb() == null || video.getThumb().equals("null")) {
            videoHolder.caption.setVisibility(View.GONE);
        } else {
            videoHolder.caption.setVisibility(View.VISIBLE);
            videoHolder.caption.setText(video.getThumb());
        }
        // The image count is written only when the post has a non-empty date; otherwise the row
        // shows none.
        if (video.getDate() != null && !video.getDate().equals("")) {
            // Example: a dated post with 8 images shows 8, even though type 0 displays only five
            // of them.
            videoHolder.imageCount.setText(new StringBuilder(String.valueOf(video.getImages().size())).toString());
        } else {
            videoHolder.imageCount.setText("");
        }
        // A zero count shows blank text rather than 0.
        if (video.getCommentCount() != 0L) {
            videoHolder.comments.setText(Long.toString(video.getCommentCount()));
        } else {
            videoHolder.comments.setText("");
        }
        if (video.getLikeCount() != 0L) {
            videoHolder.likes.setText(Long.toString(video.getLikeCount()));
        } else {
            videoHolder.likes.setText("");
        }
        // New listeners are attached on every bind and replace those of the row's previous post,
        // so clicks act on the current post. The image area and the count badge open the same
        // image view.
        videoHolder.imageHolder.setOnClickListener(new VideoImagesClickListener(this, video));
        videoHolder.imageCountHolder.setOnClickListener(new VideoImagesClickListener(this, video));
        videoHolder.userImage.setOnClickListener(new UserClickListener(this, video));
        // The guard matches the TargetApi annotation on getView and keeps the property animation
        // calls off older platforms.
        if (Build.VERSION.SDK_INT >= 14) {
            // convertView is non-null here in every branch, because each one inflates when it was
            // null. A position animates once, and only when it lies below every row animated
            // before it.
            if (convertView != null && !this.animatedPositions.get(position) && position > this.lastAnimatedPosition) {
                // We are doing translation animations based on the provided speed.
                this.speedFactor = this.velocityProvider.getSpeed();
                // Faster scrolling gives a shorter animation, capped at one second.
                this.animDuration = (int) this.speedFactor == 0 ? 1000 : (long) (1.0 / this.speedFactor * 15000);
                // Example: speed 30 gives 15000/30 = 500 ms; speed 10 gives 1500, capped to 1000;
                // a speed under 1 truncates to 0 and also gives 1000.
                if (this.animDuration > 1000) {
                    this.animDuration = 1000;
                }
                // Recorded before the animation starts, so the next animated row must lie further
                // down.
                this.lastAnimatedPosition = position;
                // we prepare our view for the animation.
                convertView.setTranslationX(0);
                // The row starts one screen height lower, tilted 45 degrees about the X axis and
                // shrunk to 0.7 by 0.55. It then animates back to zero offset, zero rotation and
                // full scale.
                convertView.setTranslationY(this.screenHeight);
                convertView.setRotationX(45.0f);
                convertView.setScaleX(0.7f);
                convertView.setScaleY(0.55f);
                // And now we animate.
                convertView.animate().rotationX(0.000f).rotationY(0.000f).translationX(0.000f)
                        .translationY(0.000f).setDuration(animDuration).scaleX(1.0f).scaleY(1.0f)
                        .setInterpolator(this.interpolator).setStartDelay(0).start();

                // Marks the position, so binding it again does not replay the animation.
                this.animatedPositions.put(position, true);
            }
        }
        videoHolder.commentsBox.setOnClickListener(new CommentsClickListener(this, video));
        // Unlike the other listeners, the like listener also receives this row's holder.
        videoHolder.likeBox.setOnClickListener(new LikeClickListener(this, videoHolder, video));
        videoHolder.quickLinks.setOnClickListener(new QuickLinksClickListener(this, video));
        videoHolder.playButton.setOnClickListener(new PlayClickListener(this, video));
        // Returns the inflated or recycled row, which is non-null in every branch.
        return convertView;
    }

    // load more videos
    public void appendVideos(List<VideoPost> videos) {
        // Each add goes through ArrayAdapter, which by default notifies the list after every add.
        // Posts keep their order at the end, and null input adds nothing.
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                this.add(videos.get(i));
            }
        } else {
            return;
        }
    }

    // add new videos
    public void prependVideos(List<VideoPost> videos) {
        // Each post is inserted at index 0 in turn, so the batch ends up reversed at the top: [a,
        // b, c] shows as c, b, a.
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                this.insert(videos.get(i), 0);
            }
        } else {
            return;
        }
    }

    /**
     * Nothing is deleted here. The positive button hands the post to DeleteConfirmListener, and
     * the negative button gives the dialog itself to DeleteCancelListener.
     */
    void confirmDelete(final VideoPost video) {
        final AlertDialog confirm = new AlertDialog.Builder(this.getContext()).create();
        confirm.setTitle("Delete momento?");
        confirm.setMessage("Are you sure you want to delete this momento?");

        String positiveText = "Delete";
        confirm.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
                new DeleteConfirmListener(this, video));

        String negetiveText = "Cancel";
        confirm.setButton(DialogInterface.BUTTON_NEGATIVE, negetiveText,
                new DeleteCancelListener(this, confirm));

        confirm.show();
    }

    /**
     * Same dialog shape as confirmDelete but keyed by id instead of post; its No button reuses
     * DeleteCancelListener.
     */
    void confirmReport(final long videoId) {
        final AlertDialog confirm = new AlertDialog.Builder(this.getContext()).create();
        confirm.setTitle("Report as Inappropriate?");
        confirm.setMessage("Are you sure you want to report this momento as inappropriate?");

        String positiveText = "Yes";
        confirm.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
                new ReportConfirmListener(this, videoId));

        String negetiveText = "No";
        confirm.setButton(DialogInterface.BUTTON_NEGATIVE, negetiveText,
                new DeleteCancelListener(this, confirm));

        confirm.show();
    }

    /**
     * Builds a plain-text send intent whose body embeds token, then shows the system chooser.
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chosen activity from the task when the task
     * is reset from the launcher.
     */
    final void shareVideo(String token, String title, String caption) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        Log.i(">>>>>>>", ">>>>>>>>>" + token);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this cool safari album - " + token + " via @TrailSnaps");
        getContext().startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Returns either [key, token] from the first matching row, or an empty list when nothing
     * matches or any step throws. Matching rows are deleted after the read, so a second call for
     * the same post finds nothing.
     */
    private ArrayList queryVideoDetails(VideoPost video) {
        final ArrayList values = new ArrayList();
        try {
            // Rows are matched on videoRequestRef equal to the post's user id.
            String where = "videoRequestRef=" + video.getUserId();

            ContentResolver contentResolver = getContext().getContentResolver();
            Cursor c = contentResolver.query(VideosProvider.contentUri, null, where, null, null);

            // Only the first row is read. Columns are taken by index, 2 for the key and 11 for the
            // token, so the provider's column order must stay fixed.
            if (c.moveToFirst()) {
                String key = (c.getString(2)).trim();
                String token = (c.getString(11)).trim();

                values.add(key);
                values.add(token);
            }

            // Runs whether or not a row was found. If the query or a read throws first, this
            // delete is skipped.
            contentResolver.delete(VideosProvider.contentUri, where, null);
        } catch (Exception e) {
            Log.e("APP ERROR>>>>", ">>>>>>>>>>>>>>>" + e);
            // Partial results are dropped, so callers get all or nothing; an exception from the
            // delete after both values were added also empties the list.
            values.clear();
        }
        return values;
    }

    void playVideo(String path) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            intent.setDataAndType(Uri.parse(path), "video/*");
            getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not play video", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pushes a single layout resource; the constructor calls this right after creating the stack.
     */
    private void initLayoutStack() {
        layoutStack.push(R.layout.video_layout_3);
    }
}
