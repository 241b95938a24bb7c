/*
 * Static helpers for the app: fetching a URL into a stream or into a file in the external-storage
 * "Safaris" folder, decoding images from that folder at reduced size, and small checks, formatters
 * and parsers. downloadToFile writes through downloadUrlTo, showPicture and loadSampledBitmap each
 * decode twice with calculateSampleSize between the passes, and formatHtml builds on
 * convertNewlinesToBr. The class has no fields, so each method works only on its arguments, the
 * system services it asks for and files on storage.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {
	
    /**
     * Copies the response body one byte at a time through 8192-byte buffers and returns true only
     * after reading to end of stream; any IOException is logged and gives false. Closing the
     * buffered wrapper in finally also closes the caller's stream.
     */
    public static boolean downloadUrlTo(String imageUrl, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
    
        try {
            final URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8192);
            out = new BufferedOutputStream(outputStream, 8192);
    
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (final IOException e) {
            Log.e("ImageFetcher", "Error in downloadBitmap - "+ e);
        } finally {
            // The connection is released whether the copy succeeded or not, and a failure while
            // closing the streams is ignored.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {}
        }
        return false;
    }
    
    public static Bitmap showPicture(String imageName, int width, int height, ImageView imageView) {
    	
        File imgFile = new File(Environment.getExternalStorageDirectory().getPath()+"/Safaris/", imageName);
    
        FileInputStream fis = null;
        Bitmap bmp = null;
    
        try {
        	fis = new FileInputStream(imgFile);
        
        	BitmapFactory.Options o = new BitmapFactory.Options();
        	// The first pass only fills outWidth and outHeight, without allocating pixels, so the
        	// sample size can be chosen before the real decode.
        	o.inJustDecodeBounds = true;
        	BitmapFactory.decodeStream(fis, null, o);
        	o.inSampleSize = calculateSampleSize(o, width, height);
        	
        	// The bounds pass has consumed the stream, so a new stream on the same file is needed
        	// for the full decode.
        	fis.close();
        
        	fis = new FileInputStream(imgFile);
        
        	o.inJustDecodeBounds = false;
        	bmp = BitmapFactory.decodeStream(fis, null, o);
        
	        // A null result from the decoder is also set on the view; a missing file leaves the
	        // view untouched and returns null.
	        imageView.setImageBitmap(bmp);
	        fis.close();
		    
	    } catch (FileNotFoundException e) {
		    Log.d("error: ", String.format("ShowPicture.java file[%s]Not Found", imageName));
		} catch (IOException e) {
			Log.d("error: ", "Error " + e.getMessage());
		}
        
        return bmp;
    }
    /**
     * Same two-pass decode as showPicture but without touching a view; a null name looks up a file
     * literally called "null".
     */
    public static Bitmap loadSampledBitmap(String imageName, int width, int height) {
    	
        File imgFile = new File(Environment.getExternalStorageDirectory().getPath()+"/Safaris/", String.valueOf(imageName));
    
        FileInputStream fis = null;
        Bitmap bmp = null;
    
        try {
        	fis = new FileInputStream(imgFile);
        
        	BitmapFactory.Options o = new BitmapFactory.Options();
        	o.inJustDecodeBounds = true;
        	BitmapFactory.decodeStream(fis, null, o);
        	o.inSampleSize = calculateSampleSize(o, width, height);
        	
        	fis.close();
        
        	fis = new FileInputStream(imgFile);
        
        	o.inJustDecodeBounds = false;
        	bmp = BitmapFactory.decodeStream(fis, null, o);
        	fis.close();
        	
	    } catch (FileNotFoundException e) {
		    Log.d("error: ", String.format("ShowPicture.java file[%s]Not Found", imageName));
		} catch (IOException e) {
			Log.d("error: ", "Error " + e.getMessage());
		}
        
        return bmp;
    }
    
    public static boolean deleteStoredFile(String folder, String fileName){
    	boolean success = false;
    	try{
    		// The path is plain concatenation, so folder must begin and end with a separator, for
    		// example "/Safaris/" + "a.png"; a missing file gives false.
    		File file = new File(Environment.getExternalStorageDirectory().getPath()+folder+fileName);
    		success = file.delete();
    	}catch(Exception e){
    		Log.i("ERROR ", " >>>> "+ e.getMessage());
    	}
    	return success;
    }
    
    /**
     * Scales by the shorter side's ratio, then raises the factor until the pixel count is at most
     * twice the requested area. Example: 4000x3000 for 800x600 gives round(3000/600)=5, and
     * 12,000,000/25 = 480,000 is within the 960,000 cap, so 5. An 8000x1000 panorama starts at
     * round(1000/600)=2, 8,000,000/4 exceeds the cap, and 3 gives 888,888, so 3.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	
	    // An image that fits both requested dimensions keeps sample size 1.
	    if (height > reqHeight || width > reqWidth) {
	
	        // Calculate the ratio of one dimension to its requested size
	        if(width > height){
	        	inSampleSize = Math.round((float) height / (float) reqHeight);
	        }else {
	        	inSampleSize = Math.round((float) width / (float) reqWidth);
	        }
	
	        // For images with an unusual aspect ratio the total pixel count
	        // may still be too large, so keep sampling down.
	        float totalPixels = height * width;
	        // Anything more than 2x the requested pixels we'll sample down further
	        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
	        
	        // A rounded ratio of 0 (shorter side under half the request) is lifted to 1 here,
	        // since float division by zero is infinity and exceeds the cap.
	        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
	            inSampleSize++;
	        }
	    }
	    
	    return inSampleSize;
	}
    /* Checks if external storage is available at least for reading */
	public static boolean isExternalStorageAvailable() {
	    String state = Environment.getExternalStorageState();
	    // Read-only media also counts as available, so a true result does not mean the folder can
	    // be written.
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
	        return true;
	    }
	    return false;
	}
	public static boolean isValidEmail(String email) {
		boolean isValid = false;
		
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;
		
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
	
	public static void downloadToFile(String urlPath, String fileName){
		File path;
		File file;
		FileOutputStream fos = null;
		try {
			
			path = new File(Environment.getExternalStorageDirectory().getPath()+"/Safaris/");
			// The folder is created if needed. Every exception is ignored, so a failed download
			// can leave an empty or partial file behind.
			path.mkdirs();
			
			file = new File(path, fileName);
			fos = new FileOutputStream(file);
			// downloadUrlTo closes the stream once it has wrapped it; it is closed here as well for a
			// download that fails before that. The download result is not used.
			downloadUrlTo(urlPath, fos);
			fos.close();
			
		}catch (FileNotFoundException e) {
		
		}catch (Exception e) {
		
		}
	}
	public static void saveBitmap(Bitmap bitmap, String fileName){
		File path;
		File file;
		FileOutputStream out = null;
		try {
			path = new File(Environment.getExternalStorageDirectory().getPath()+"/Safaris/");
			path.mkdirs();
			file = new File(path, fileName);
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
	       
	        out.flush();
	        out.close();
		}catch (FileNotFoundException e) {
			Log.i("ERROR", "ERRROR >/Safaris/"+ fileName + " >>"+ e.getMessage());
		}catch (Exception e) {
			Log.i("ERROR", "ERRROR >"+ e.getMessage());
		}
	}
	
	public static  String generateRandomId(){
		
		String uuid;
        String time;
        
        Random generator = new Random();
        
        // The result is random digits followed directly by the Unix time in seconds, with no
        // separator and no fixed length.
        uuid = Long.toString( Math.abs( generator.nextLong()) );
        time = Long.toString( System.currentTimeMillis() / 1000 );
        return uuid + time;
        
	}
	/**
	 * Takes the smaller of the two rounded ratios. Example: 2000x1000 for 800x600 gives
	 * heightRatio round(1.67)=2 and widthRatio round(2.5)=3, so 2.
	 */
	public static int calculateSampleSizeSimple(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
	
	/*
	 * Checks if there is an active, connected network
	 */
	public static boolean isNetworkConnected(Context con){
		boolean status;
		ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    // No active network gives false, as does a network that exists but is not connected.
	    if (ni != null && ni.isConnected()) {
	    	 status = true;
	    }
	    else
	    	status = false;
	    
	    return status;
	}
	
	public static String toRelativeTime(String dateSmsTime){
		
		  Date dateTest = new Date();

		  // The input must be "yyyy-MM-dd HH:mm:ss" and is read in the device's default time zone.
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		
		  long when;
		  String output;
		  try {
		     when = sdf.parse(dateSmsTime).getTime();
		     // Minimum resolution 0 with abbreviated relative format, so results read like "5 min.
		     // ago" or "in 2 hr.".
		     output = DateUtils.getRelativeTimeSpanString(when, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
		  }catch (ParseException e){
		     // Unparseable dates are returned unchanged
		     output = dateSmsTime;
		  }
		return output;
	}

	public static String convertNewlinesToBr(String text) {
		// Handles both escaped sequences (a backslash followed by n or r) and real line breaks;
		// longer forms such as a real "\r\n" match as one unit and give a single <br/>. Every
		// remaining backslash is then removed and the result trimmed.
		String withoutN = text.replaceAll("(?:\\\\n|\\\\r\\\\n|\\\\r\\\\r\\\\n|\\\\r|\\n|\\r\\n|\\r\\r\\n|\\r)", "<br/>");
        return withoutN.replaceAll("(?:\\\\)", "").trim();
    }
	
	public static CharSequence formatHtml(String text){
		return Html.fromHtml(convertNewlinesToBr(text));
	}
	
	public static DrawerItem findSightingType(SparseArray drawerList, int position, int key){
		
		// Keys 1 to 6 pick specific categories and any other key, including 0, falls back to
		// parks; a category absent from the array gives null.
		return key == 1? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_ADVENTURES) : 
				key == 2? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_NATURE_WILDLIFE)  :  
				key == 3? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_RESORTS)  :  
				key == 4? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_CAMPS_LODGES)  :  
				key == 5? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_HOTELS_RESTAURANTS) : 
				key == 6? (DrawerItem) drawerList.get(DrawerItem.CATEGORY_TRAVEL_AGENCIES) : 
				(DrawerItem) drawerList.get(DrawerItem.CATEGORY_PARKS);
	}
	
	public static String getDistanceText(DestinationItem eventItem, Context context){
		String distance = "";
		
		try{
			 LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			 // Any failure in this block, such as no usable provider, a missing permission or a
			 // non-numeric coordinate, ends in the catch below and returns "".
			 Location myLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(new Criteria(),true));
			 
			 if(myLocation != null )
			 if(eventItem.getDescription() != null && eventItem.getDescription() != "null" &&
					 eventItem.getDescription() != "" && eventItem.getImageUrl() != null && eventItem.getImageUrl() != "null" 
					 && eventItem.getImageUrl() != ""  ){
						 
				 Location sightingLocation = new Location("DESTINATION");
				 // Latitude is read from the description field and longitude from the image URL
				 // field.
				 sightingLocation.setLatitude(Double.parseDouble(eventItem.getDescription()));
				 sightingLocation.setLongitude(Double.parseDouble(eventItem.getImageUrl()));
				 
				 float measuredDistance = myLocation.distanceTo(sightingLocation);
				 // Rounds to two decimals: 850.456 m becomes 85045.6, then 85046, then 850.46 m.
				 double roundOff = (double) Math.round(measuredDistance * 100) / 100;
				 
				 distance = String.valueOf(roundOff) + " m";
				 
				// Only distances strictly above 1000 m switch units: 1234.567 m gives 1.234567,
				// then 123.4567, then 123, so "1.23 km".
				if(measuredDistance > 1000) { 
					roundOff = (double) Math.round((measuredDistance/1000) * 100) / 100;
					distance = String.valueOf(roundOff) + " km";
				}
			 }else{
				 distance = "";
			 }
			
		 }catch(Exception e){
			 
		 }
		 return distance;
	}
	
	public static double getAverageRating(DestinationItem eventItem){
		long a = eventItem.getCreatedAt();
		long b = eventItem.getUpdatedAt();
		long c = eventItem.getViewCount();
		long d = eventItem.getLikeCount();
		long e = eventItem.getCommentCount();
		double ratingAverage = 0;
		
		long sum  = a + b + c + d+ e;
		// The five values get weights 1 to 5 and are averaged by their plain sum. Example: a=b=0,
		// c=10, d=5, e=1 gives 55/16 = 3.4375; a zero sum returns 0.
		double weightedSum = 1*a + 2*b + 3*c + 4*d + 5*e;
		
		if(weightedSum !=0 && sum != 0)
			ratingAverage = weightedSum / sum;
		
		return ratingAverage;
	}
	
	public static String getCountryCode(int position){
		String countryCode = "COUNTRY";
		
		// Positions 0 to 11 map to two-letter country codes and any other position returns
		// "COUNTRY".
		countryCode = position == 0? "KE" : (position == 1? "TZ" : 
			(position == 2? "ZA" : (position == 3? "BW" : 
			(position == 4? "ZM" : (position == 5? "ZW" : 
			(position == 6? "UG" : (position == 7? "MZ" : 
			(position == 8? "RW" : (position == 9? "MU" : 
			(position == 10? "SC" : (position == 11? "MW" : "COUNTRY"))))))))))) ;
		
		return countryCode;
	}
	public static ArrayList parseItemList(String line){
		ArrayList track = new ArrayList();
		
		try{
			
			// Records are split on '#', fields on '^', and the third and fourth fields become a
			// pair: "1^x^Name^Val" gives NamedPair("Name","Val"). A record with fewer than four
			// fields throws, which silently stops parsing and keeps the pairs already added; a
			// null line gives an empty list.
			String[] generalSplit = line.split("#");
			
			for (String generalS : generalSplit) {
			    String[] options = generalS.split("\\^");
			    track.add(new NamedPair(options[2], options[3]));
			}
			
		}catch(Exception e){
			
		}
		return track;
	}
	public static ArrayList parseItemListWithId(String line){
		ArrayList track = new ArrayList();
		
		try{
			
			String[] generalSplit = line.split("#");
			
			for (String generalS : generalSplit) {
			    String[] options = generalS.split("\\^");
			    // Same record format as parseItemList, but the third field is passed twice, and a
			    // short record is logged before parsing stops.
			    track.add(new NamedPair(options[2],options[3],options[2]));
			}
			
		}catch(Exception e){
			Log.i(">>>>>>>>>", "ERROR"+e);
		}
		return track;
	}
}
