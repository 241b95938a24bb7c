/*
 * Deletes one review through AppLoader.deleteReview off the UI thread, with a progress dialog
 * shown from onPreExecute until showResult. The server's answer is kept in the result field rather
 * than returned. showResult reads it on the UI thread: 1 clears myReview and swaps the add-review
 * view in, and any other value shows a failure toast.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

class DeleteReviewTask extends AsyncTask
{

    final DestinationDetailsActivity activity;
    private DestinationReview review;
    private ProgressDialog progressDialog;
    /**
     * Written in doInBackground and read in showResult. onPostExecute runs only after
     * doInBackground finishes, so the value is in place by then.
     */
    private int result;

    public DeleteReviewTask(DestinationDetailsActivity destinationdetailsactivity, DestinationReview destinationreview)
    {
        activity = destinationdetailsactivity;
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage("Deleting...");
        review = destinationreview;
    }

    protected Boolean deleteReview(Long alon[])
    {
        result = AppLoader.deleteReview(activity.userToken, review.getId());
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return deleteReview((Long[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showResult((Boolean)obj);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog.show();
    }

    protected void showResult(Boolean boolean1)
    {
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        // The Boolean passed in is always null, so only result decides which branch runs.
        if(result == 1)
        {
            activity.myReview = null;
            // The add-review view takes the deleted review's place.
            activity.addReviewHolder.setVisibility(View.VISIBLE);
            activity.myReviewHolder.setVisibility(View.GONE);
            Toast.makeText(activity.context, "Review deleted successfully", Toast.LENGTH_LONG).show();
            return;
        }
         else
        {
            Toast.makeText(activity.context, "Failed to delete comment. Please try again", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
