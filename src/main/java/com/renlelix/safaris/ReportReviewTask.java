/*
 * Reports one review through AppLoader.reportReview in the background, using the activity's user
 * token. A progress dialog shows from onPreExecute until showResult. The server's answer is stored
 * in result and read on the UI thread after the background work: 1 gives a thank-you toast, and
 * any other value gives a failure toast. The Boolean passed along is always null and is never
 * consulted.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class ReportReviewTask extends AsyncTask
{

    final DestinationDetailsActivity activity;
    private long reviewId;
    private ProgressDialog progressDialog;
    private int result;

    public ReportReviewTask(DestinationDetailsActivity destinationdetailsactivity, long l)
    {
        activity = destinationdetailsactivity;
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage("Processing...");
        reviewId = l;
    }

    protected Boolean reportReview(Long alon[])
    {
        result = AppLoader.reportReview(activity.userToken, reviewId);
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return reportReview((Long[])aobj);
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
        // The progress dialog is dismissed only if it is still showing.
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        if(result == 1)
            Toast.makeText(activity.context, "Thanks for reporting this review as inappropriate. We shall look into it and act accordingly", Toast.LENGTH_LONG).show();
         else
        {
            Toast.makeText(activity.context, "Failed to report this review as inappropriate. Please try again", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
