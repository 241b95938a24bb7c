/*
 * Holds state shared by every activity for the life of the process: the signed-in session, a ready
 * flag and the destinations array that MainActivity builds. It also clears AQuery's bitmap cache
 * when memory runs low.
 */
package com.renlelix.safaris;

import android.app.Application;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.androidquery.callback.BitmapAjaxCallback;
import com.renlelix.crypto.AesCipher;

public class MainApplication extends Application {
	private boolean ready;
	/**
	 * Null until setSession is called; NotificationsActivity tests it for null to decide whether
	 * to sync the user first.
	 */
	private UserAccount session;
	private LongSparseArray longCache;
	private SparseArray destinations;
	
	public MainApplication() {
		super();
		longCache = new LongSparseArray();
	}
	
	public void setSession(UserAccount user) {
		session = user;
	}
	
	public UserAccount getSession() {
		return session;
	}
	
	public void setReady(boolean status) {
		ready = status;
	}
	
	public boolean isReady() {
		return ready;	
	}
	
	/**
	 * Encrypts a password with the app's fixed AesCipher key; callers hex-encode the result.
	 */
	public byte[] encryptPassword(String password) throws Exception {
		return new AesCipher().encrypt(password);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		BitmapAjaxCallback.clearCache();
	}
	
	public void setDestinations(SparseArray sites) {
		destinations = sites;
	}
	
	public SparseArray getDestinations() {
		return destinations;
	}
}
