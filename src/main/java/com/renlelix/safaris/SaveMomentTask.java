/*
 * Background task that generates a moment video. onPreExecute copies the first non-null photo into
 * the activity's preview bitmaps and swaps the create layout for the generating layout. The
 * background step picks a random base name, submits the request and, on success, saves the video.
 * onPostExecute restores the UI, saves the preview, inserts the record and either opens
 * PostCreateActivity or reports failure, adding a notification when the activity is not visible.
 * The steps pass results through the generated flag and the activity's fields, not through the
 * return value.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

class SaveMomentTask extends AsyncTask
{
  /**
   * Set on the background thread and read in finishGeneration, which runs after it on the UI
   * thread.
   */
  boolean generated;
  private String imagePath;
  private String videoPath;
  private String baseName;
  final CreateActivity activity;
  
  SaveMomentTask(CreateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected Object doInBackground(Object... params) {
    return prepareOutputFiles((String[]) params);
  }
  
  @Override
  protected void onPreExecute() {
      try {
          // Only the first non-null photo is used; break ends the loop there. Each bitmap is
          // copied only if still null, with the source's config and mutability.
          for (ImageItem item : activity.photos) {
              if (item != null) {
                  if (activity.emptyBitmap == null) {
                      activity.emptyBitmap = item.getImage().copy(
                              item.getImage().getConfig(), item.getImage()
                                      .isMutable());
                  }
                  if (activity.placeholderBitmap == null) {
                      activity.placeholderBitmap = item.getImage().copy(
                              item.getImage().getConfig(), item.getImage()
                                      .isMutable());
                  }
                  break;
              }
          }
      } catch (Exception e) {

      }

      // With no usable photo, the preview falls back to the profile drawable.
      if (activity.emptyBitmap != null) {
          activity.previewImage.setImageBitmap(activity.emptyBitmap);
      } else {
          activity.previewImage.setImageDrawable(activity.resources
                  .getDrawable(R.drawable.profile));
      }

      activity.generatingTitle.setText(activity.videoTitle);
      activity.generatingLayout.setVisibility(View.VISIBLE);
      activity.createLayout.setVisibility(View.GONE);
      // finishGeneration sets this back to false.
      activity.isGenerating = true;
  }
  
  @Override
  protected void onPostExecute(Object myobject) {
    finishGeneration((Boolean) myobject);
  }

  protected Boolean prepareOutputFiles(String... params) {
    // The video and image files share one random base name and differ only by the .mp4 and .jpg
    // suffixes.
    baseName = ImageUtils.generateRandomId();
    videoPath = baseName + ".mp4";
    imagePath = baseName + ".jpg";
    generated = activity.submitVideoRequest();
    // The video is downloaded here, off the UI thread, where network access is allowed.
    if (generated) {
      activity.saveVideoFile(baseName);
    }
    // The result is always null. finishGeneration ignores its Boolean argument and reads generated
    // instead.
    return null;
  }

  protected void finishGeneration(Boolean flag) {
    String title;
    String notificationMsg;
    // Each run takes a fresh request code from the static counter. Because of the post-increment,
    // the first run uses the counter's starting value.
    int requestCode = CreateActivity.requestCounter++;
    boolean success = true;

    activity.isGenerating = false;
    activity.generatingLayout.setVisibility(View.GONE);
    activity.createLayout.setVisibility(View.VISIBLE);
    // Failures while restoring the action bar are dropped, so the result handling below still
    // runs.
    try {
      activity.proceedItem.setVisible(true);
      activity.setSupportProgressBarIndeterminateVisibility(false);

      // list navigation mode
      activity.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
      activity.actionBar.setListNavigationCallbacks(activity.navAdapter,
          activity);
      activity.actionBar.setDisplayShowTitleEnabled(false);
    } catch (Exception e) {
    }

    if (generated) {
      try {
        // If saving the screenshot throws, imagePath becomes empty, so the record and
        // PostCreateActivity get an empty preview path.
        activity.saveScreenShot(activity.emptyBitmap, imagePath);
      } catch (Exception e) {
        Log.i("ERRROR", "ERROR " + e.getMessage());
        imagePath = "";
      }
      // Failure is reported only when the insert fails and there is no session. A failed insert
      // with a session still counts as success.
      if (!activity.insertVideoRecord(activity.videoTitle, imagePath, videoPath,
          activity.videoId, activity.videoUrl) && activity.app.getSession() == null) {
        success = false;
        title = "Safari Moment Generation Error";
        notificationMsg = "Sorry, Safari moment generation completed with some errors";
        activity.emptyBitmap = null;
        activity.placeholderBitmap = null;
      } else {
        // Results reach PostCreateActivity through its static fields, so they must be set before
        // the screen starts.
        PostCreateActivity.videoTitleText = activity.videoTitle;
        PostCreateActivity.videoId = activity.videoId;
        PostCreateActivity.previewUrl = imagePath;
        PostCreateActivity.videoUrl = activity.videoUrl;
        PostCreateActivity.videoFile = videoPath;
        PostCreateActivity.images = activity.videoFiles;

        Intent loadIntent = new Intent(activity, PostCreateActivity.class);
        activity.startActivity(loadIntent);
        title = "Safari Moment Generated";
        notificationMsg = "Safari moment generated successfully";
      }

      // Once a video was generated, photos, grid and adapter are cleared whichever branch ran. The
      // preview bitmaps are cleared only on error.
      activity.photos = null;
      activity.photoGrid = null;
      activity.photoAdapter = null;
    } else {
      success = false;
      title = "Safari Moment Generation Failure";
      notificationMsg = "Sorry, Safari moment generation failed";
      activity.emptyBitmap = null;
      activity.placeholderBitmap = null;
    }

    // The notification is only raised while the activity is not visible. The success flag and the
    // title and message chosen above go with it.
    if (!activity.isVisible) {
      activity.showVideoNotification(title, notificationMsg, requestCode,
          success, activity.videoId, imagePath, activity.videoTitle,
          activity.videoUrl, videoPath);
    }
  }
}
