/*
 * Downloads a Facebook user's large profile picture in the background and decodes it into the
 * signup activity's profileBitmap. On the main thread it then closes the fetch dialog, shows the
 * image if one decoded, and stores the bitmap in userInfo. The bitmap passes through the shared
 * activity field rather than the AsyncTask result, which is always null.
 */
package com.renlelix.safaris;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ProfilePictureTask extends AsyncTask<Integer, int[], Boolean> 
{

	final SignupActivity activity;

	private String userId;

	public ProfilePictureTask(SignupActivity signupActivity, String id)
	{
		activity = signupActivity;
		userId = id;
	}

	@Override
	protected Boolean doInBackground(Integer... params) 
	{
		return downloadPicture(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showPicture(result);
	}
	
	protected Boolean downloadPicture(Integer... params)
	{
		try
		{
			URL imageURL = new URL("http://graph.facebook.com/" + userId + "/picture?type=large");
			InputStream in = imageURL.openConnection().getInputStream();
			// decodeStream gives null when the bytes are not an image. An IOException before this
			// line leaves the previous profileBitmap unchanged.
			activity.profileBitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch (MalformedURLException e) 
		{e.printStackTrace();} 
		catch (IOException e) 
		{e.printStackTrace();}
		return null;
	}

	@Override
	protected void onPreExecute() 
	{
	}
	
	protected void showPicture(Boolean result)
	{
		if(activity.fetchDialog.isShowing())
		    activity.fetchDialog.dismiss();
		if(activity.profileBitmap != null)
		{
			activity.profileImage.setImageBitmap(activity.profileBitmap);
			activity.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		activity.userInfo.setProfileBitmap(activity.profileBitmap);
	}

}
