/*
 * Shows a progress dialog and posts the review fields to saveReviewUrl in the background. Back on
 * the UI thread, it either closes the review dialog and shows the stored review or opens the
 * activity's error dialog. The outcome travels through the review field, not the returned Boolean.
 * If there is no session, the call fails inside the try and the error dialog is shown.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Sends the signed-in user's review of a destination, new ("CREATE") or changed ("EDIT"). The
 * review the server stores comes back and is shown as the user's own review.
 */
class ReviewSubmitTask extends AsyncTask
{

    final DestinationDetailsActivity activity;
    private final long destinationId;
    private final String text;
    private final float rating;
    private final String mode;
    private final long reviewId;
    private ProgressDialog progressDialog;
    /**
     * Stays null unless a reply with STATUS 1 is parsed; onPostExecute judges success by this
     * field alone.
     */
    private DestinationReview review;

    ReviewSubmitTask(DestinationDetailsActivity destinationdetailsactivity, long destinationId, String text, float rating, String mode, long reviewId)
    {
        activity = destinationdetailsactivity;
        this.destinationId = destinationId;
        this.text = text;
        this.rating = rating;
        this.mode = mode;
        this.reviewId = reviewId;
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage("Saving...");
    }

    protected Boolean submitReview(Long alon[])
    {
        try
        {
            // Numbers are sent as decimal text, so a rating of 4.5 goes as "4.5"; mode is the
            // CREATE or EDIT action.
            JSONObject reply = ServerApi.post(ApiUrls.saveReviewUrl,
                    "username", activity.application.getSession().getName(),
                    "destinationId", String.valueOf(destinationId),
                    "review", text,
                    "rating", String.valueOf(rating),
                    "action", mode,
                    "reviewId", String.valueOf(reviewId));
            // Only STATUS 1 with the stored review counts as saved.
            if(reply != null && reply.getInt("STATUS") == 1)
                review = activity.parseReview(reply.getJSONObject("DATA"));
        }
        catch(Exception exception)
        {
            review = null;
        }
        return Boolean.valueOf(review != null);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return submitReview((Long[])aobj);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        // On success, the review dialog is closed before the saved review is shown in the user's
        // own slot.
        if(review != null)
        {
            activity.reviewDialog.dismiss();
            activity.showMyReview(review);
        } else
        {
            activity.errorDialog.show();
        }
    }
}
