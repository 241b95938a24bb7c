package com.renlelix.safaris;

/**
 * One destination (park, lodge, package ...) as listed, cached in DestinationsProvider and shown
 * on the details screen. The field names are generic; what each holds:
 * name = title, country = the description text, description / imageUrl = latitude / longitude
 * as strings, thumbnailUrl = e-mail, videoUrl = website, dateText = headline image url,
 * timeText = video url, extra = more image urls joined by "##", image = phone number,
 * createdAt .. commentCount = the number of 1- to 5-star ratings, rating = price,
 * label = date, sortOrder = operator id, extraText = operator name.
 * Two items are equal when their ids are, so lists can be merged without duplicates.
 */
public class DestinationItem {

	private long id;
	private int categoryId;
	private String name;
	private String location;
	private String country;
	private String description;
	private String imageUrl;
	private String thumbnailUrl;
	private String videoUrl;
	private String dateText;
	private String timeText;
	private String extra;
	private String image;
	private long createdAt = 0;
	private long updatedAt = 0;
	private long viewCount = 0;
	private long likeCount = 0;
	private long commentCount = 0;
	private double rating = 0;
	private String label;
	private long sortOrder = 0;
	private String extraText;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}
	/** Same as getCategoryId. */
	public int getCategory() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}
	/** Same as getName. */
	public String getTitle() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}

	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}

	public String getDescription() {
		return description;
	}
	/** The latitude, as a string; same as getDescription. */
	public String getLatitude() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	/** The longitude, as a string; same as getImageUrl. */
	public String getLongitude() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
	/** The website; same as getVideoUrl. */
	public String getLink() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getDateText() {
		return dateText;
	}
	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public String getTimeText() {
		return timeText;
	}
	/** The video url the play button opens; same as getTimeText. */
	public String getContact() {
		return timeText;
	}
	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}

	public long getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public long getViewCount() {
		return viewCount;
	}
	public void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}

	public long getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public long getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public double getRating() {
		return rating;
	}
	public void setRating(double rating) {
		this.rating = rating;
	}

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	public long getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(long sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getExtraText() {
		return extraText;
	}
	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DestinationItem && ((DestinationItem) o).id == id;
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
