/*
 * Drives video creation from the chosen photos. onPreExecute keeps a copy of the first photo and
 * swaps the create screen for a progress screen. doInBackground uploads the photos and polls the
 * video's status off the main thread, and onVideoGenerated restores the screen, records the result
 * and posts a notification. The outcome travels in the generationSucceeded field, because
 * doInBackground always returns null and onVideoGenerated ignores its argument.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

class SaveVideoTask extends AsyncTask {
    final CreateActivity owner;
    private String baseName;
    boolean generationSucceeded;
    private String videoFileName;
    private String thumbnailFileName;
    private long videoId;

    @Override
    protected Object doInBackground(Object... params) {
        return generateVideo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onVideoGenerated((Boolean) result);
    }

    SaveVideoTask(CreateActivity owner) {
        this.owner = owner;
    }

    protected Boolean generateVideo(String... params) {
        // baseName names both files, so the video and its thumbnail share one id: an id X gives
        // X.mp4 and X.jpg.
        baseName = ImageUtils.generateRandomId();
        videoFileName = baseName + ".mp4";
        thumbnailFileName = baseName + ".jpg";

        videoId = owner.uploadPhotos();

        // A zero video id from uploadPhotos counts as failure, and polling is skipped.
        if (videoId != 0) {
            // This runs on the background thread, so uploadPhotos and pollVideoStatus cannot touch
            // views.
            generationSucceeded = owner.pollVideoStatus(videoId, videoFileName);
        } else {
            generationSucceeded = false;
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Only the first non-null slot is copied; the break stops the loop there, and a bitmap
            // that is already set is not replaced.
            for (ImageItem slot : owner.photos) {
                if (slot != null) {
                    if (owner.emptyBitmap == null) {
                        owner.emptyBitmap = slot.getImage().copy(slot.getImage().getConfig(), slot.getImage().isMutable());
                    }
                    if (owner.placeholderBitmap == null) {
                        owner.placeholderBitmap = slot.getImage().copy(slot.getImage().getConfig(), slot.getImage().isMutable());
                    }

                    break;
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        if (owner.emptyBitmap != null) {
            owner.previewImage.setImageBitmap(owner.emptyBitmap);
        } else {
            // With no photos, or if copying failed, the preview falls back to the profile
            // drawable.
            owner.previewImage.setImageDrawable(owner.resources.getDrawable(R.drawable.profile));
        }

        owner.generatingTitle.setText(owner.videoTitle);
        owner.generatingLayout.setVisibility(View.VISIBLE);
        owner.createLayout.setVisibility(View.GONE);
        owner.isGenerating = true;
    }

    protected void onVideoGenerated(Boolean result) {
        boolean videoCreated = false;
        String notifyTitle;
        String notifyText;
        // Post-increment: with requestCounter at 3, this notification gets id 3 and the counter
        // moves to 4, so each run gets its own id.
        int notificationId = CreateActivity.requestCounter++;
        owner.isGenerating = false;

        owner.generatingLayout.setVisibility(View.GONE);
        owner.createLayout.setVisibility(View.VISIBLE);
        try {
            owner.proceedItem.setVisible(true);

            owner.setSupportProgressBarIndeterminateVisibility(false);
            owner.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            owner.actionBar.setListNavigationCallbacks(owner.navAdapter, owner);
            owner.actionBar.setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            // Ignore
        }

        if (generationSucceeded) {
            // Save the preview bitmap as the thumbnail

            try {
                owner.saveScreenShot(owner.emptyBitmap, thumbnailFileName);
            } catch (Exception e) {
                Log.i("ERRROR", "ERROR " + e.getMessage());
                // A failed save leaves an empty thumbnail name, and the record is still inserted
                // with that name.
                thumbnailFileName = "";
            }

            // Record the generated video

            boolean videoSaved = owner.insertVideoRecord(
                    owner.videoTitle,
                    thumbnailFileName,
                    videoFileName,
                    videoId,
                    owner.videoUrl);

            // A session counts as success even if inserting the record failed.
            if (videoSaved || (owner.app.getSession() != null)) {
                notifyTitle = "Video Generated";
                notifyText = "Video generated successfully";
                videoCreated = true;

                // Proceed to next activity

                PostCreateActivity.videoTitleText = owner.videoTitle;
                PostCreateActivity.videoId = videoId;
                PostCreateActivity.previewUrl = thumbnailFileName;
                PostCreateActivity.videoUrl = owner.videoUrl;
                PostCreateActivity.videoFile = videoFileName;
                PostCreateActivity.images = owner.videoFiles;
                Intent i = new Intent(owner, PostCreateActivity.class);
                owner.startActivity(i);
            } else {
                notifyTitle = "Video Generation Failure";
                videoCreated = false;
                notifyText = "Sorry, video generation failed";
                owner.emptyBitmap = null;
                owner.placeholderBitmap = null;
            }

            // Photos, grid and adapter are dropped after every completed generation, whether or
            // not the record was saved; a failed generation keeps them.
            owner.photos = null;
            owner.photoGrid = null;
            owner.photoAdapter = null;
        } else {
            videoCreated = false;
            notifyTitle = "Video Generation Failure";
            notifyText = "Sorry, video generation failed";
            // Clearing the bitmaps lets the next run's onPreExecute copy fresh ones.
            owner.emptyBitmap = null;
            owner.placeholderBitmap = null;
        }

        // The notification is posted in every outcome, success or failure.
        owner.showVideoNotification(
                notifyTitle,
                notifyText,
                notificationId,
                videoCreated,
                videoId,
                thumbnailFileName,
                owner.videoTitle,
                owner.videoUrl,
                videoFileName);
    }
}
