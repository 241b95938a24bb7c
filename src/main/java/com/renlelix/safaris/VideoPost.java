/*
 * Holds one video post: its text, media, counts, replies and tags. The longer constructor fills
 * the user, timestamp and counts and starts replies and tags as empty lists. The shorter one takes
 * tags from the caller, leaves images null and keeps the numeric and user fields at their
 * defaults. Fields without a setter, such as id, title, date and location, are fixed at
 * construction.
 */
package com.renlelix.safaris;

import java.util.ArrayList;

public final class VideoPost {
	
	private long id;
	private String title;
	private String description;
	private String imageUrl;
	private String date;
	private String location;
	private long commentCount = 0;
	private long likeCount = 0;
	/**
	 * The live reply list: SendCommentTask appends posted comments to it, and setComments replaces
	 * it.
	 */
	private ArrayList replies;
	private String note;
	private String caption;
	private String address;
	private String category;
	/**
	 * The image views cast each item to NamedPair and use its key as a URL. The shorter
	 * constructor leaves this list null.
	 */
	private ArrayList images;
	/**
	 * Tags also serve as captured images. VideoThumbnailFragment and the image grid read each
	 * NamedPair's extra as a local path.
	 */
	private ArrayList tags;
	private String thumb;
	private long timestamp;
	private String userName;
	private String userImage;
	
	public long getId() {
		return id;
	}	
	public ArrayList getImages() {
		return images;
	}
	public ArrayList getTags() {
		return tags;
	}
	public void setTags(ArrayList tags) {
		this.tags = tags;
	}
	public long getUserId() {
		return id;
	}	
	public String getTitle() {
		return title;
	}
	/**
	 * Starts not liked.
	 */
	private boolean liked = false;
	
	public void setLiked(boolean value) {
		liked = value;
	}
	
	public boolean isLiked() {
		return liked;
	}
	public String getDescription() {
		return description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getThumb() {
		return thumb;
	}
	/**
	 * The caption shown under the post is held in thumb; same as getThumb.
	 */
	public String getCaption() {
		return thumb;
	}
	public String getDate() {
		return date;
	}	
	public long getTimestamp() {
		return timestamp;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserImage() {
		return userImage;
	}
	public String getLocation() {
		return location;
	}
	
	public long getCommentCount() {
		return commentCount;
	}
	public long getLikeCount() {
		return likeCount;
	}
	
	public void setComments(ArrayList replies) {
		this.replies = replies;
	}
	
	public ArrayList getReplies() {
		return replies;
	}
	public String getNote() {
		return note;
	}
	
	public String getCategory() {
		return category;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}
	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * The images list is stored by reference, so later changes by the caller show here.
	 */
	public VideoPost(long id, String title, String description, String imageUrl, String thumb, String date, long timestamp, String userName, String userImage, String location, long commentCount, long likeCount, String note, ArrayList images) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.thumb = thumb;
		this.date = date;
		
		this.timestamp = timestamp;
		this.userName = userName;
		this.userImage = userImage;
		
		this.location = location;
		
		this.commentCount = commentCount;
		this.likeCount = likeCount;
		
		this.note = note;
		
		//comments
		this.replies = new ArrayList();
		
		this.images = images;
		
		//tags
		this.tags = new ArrayList();
	}
	
	public VideoPost(long id, String title, String description, String imageUrl, String thumb, String date, String location, String note, ArrayList images, ArrayList tags) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.thumb = thumb;
		this.date = date;
		
		// These keep their field defaults: timestamp 0, userName and userImage null, commentCount and
		// likeCount 0.
		this.timestamp = this.timestamp;
		this.userName = this.userName;
		this.userImage = this.userImage;
		
		this.location = location;
		
		this.commentCount = this.commentCount;
		this.likeCount = this.likeCount;
		
		this.note = note;
		
		//comments
		this.replies = new ArrayList();
		
		this.tags = tags;
	}
}
