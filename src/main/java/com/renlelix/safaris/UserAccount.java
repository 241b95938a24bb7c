package com.renlelix.safaris;

import android.graphics.Bitmap;

/**
 * A user account: the session user, or another user whose profile is shown.
 */
public class UserAccount {

	/** The item's type. */
	private String type = "user";

	/** The item's name. */
	private String name;

	/** The item's title. */
	private String title;

	/** The item's subtitle. */
	private String subtitle;

	private String photoUrl;

	/**
	 * Held only as set through setImage. Changing photoUrl does not update it.
	 */
	private Bitmap image;
	
	/**
	 * Always stored trimmed; see setCode.
	 */
	private String code;
	
	/** The list item's date. */
	private String date;

	/** The list item's time. */
	private String time;
	
	/** The list item's start time. */
	private long startTime = 0;
	
	/** The list item's end time. */
	private long endTime = 0;
	
	/** The item's updated time. */
	private long updatedAt = 0;
	
	/** The list item's number of post views. */
	private int viewCount = 0;
	
	/** The list item's number of post likes. */
	private int likeCount = 0;
	
	/** The list item's number of comments. */
	private int commentCount = 0;
	
	/** The list item's number of shares. */
	private int shareCount = 0;
	
	/**
	 * Stored as given. Like the other numeric fields, it stays 0 until set.
	 */
	private int duration = 0;

	/** The list item's file size. */
	private int fileSize = 0;
	
	/** The list item's rated value. */
	private int rating = 0;
	
	/** The list item's priority value. */
	private int priority = 0;
	
	/** The list item's distance. */
	private double distance = 0.0;
	
	/** 
	 * Call setters to set values
	 */
	public void setType(String type) {
		// type is "user" until this is called.
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCode(String code) {
		// Surrounding whitespace is removed. A null argument throws NullPointerException from
		// trim().
		this.code = code.trim();
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	/**
	 * Stored as given; 0 means it was never set.
	 */
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Call getters to get values
	 */
	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}
	
	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getTime() {
		return time;
	}
	
	/**
	 * Nothing checks that endTime is not before startTime.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public long getStartTime() {
		return startTime;
	}
	
	public long getEndTime() {
		return endTime;
	}
	
	/**
	 * For a user: the follower count is kept in startTime and the following count in endTime
	 * (the follow tasks add or take 1 from endTime).
	 */
	public long getFollowerCount() {
		return startTime;
	}
	
	public long getFollowingCount() {
		return endTime;
	}
	
	/**
	 * For a user: the code is the decrypted username, the name the stored (encrypted) one, which
	 * is also the keyword the searches send, and the time the profile image file.
	 */
	public String getUserName() {
		return code;
	}
	
	public String getSearchTerm() {
		return name;
	}
	
	public String getProfileImagePath() {
		return time;
	}
	
	public String getImagePath() {
		return time;
	}
	
	public long getUpdatedAt() {
		return updatedAt;
	}
	
	/**
	 * Counters are stored without a range check, so negative values pass through.
	 */
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	
	public void setRating(int rating) {
		this.rating = rating;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	public int getViewCount() {
		return viewCount;
	}

	public int getLikeCount() {
		return likeCount;
	}
	
	public int getCommentCount() {
		return commentCount;
	}

	public int getShareCount() {
		return shareCount;
	}
	
	public int getDuration() {
		return duration;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getRating() {
		return rating;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public double getDistance() {
		return distance;
	}
	
}
