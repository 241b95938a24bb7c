package com.renlelix.safaris;

/**
 * 
 * The ApiUrls for access of all API call end points
 * 
 */
public class ApiUrls {

	/**
	 * The signUp URL for API access
	 */
	public static String signUpUrl = "https://app.example/index.php/appInterface/signupUser";

	/**
	 * The signIn URL for API access
	 */
	public static String signInUrl = "https://app.example/index.php/appInterface/signinUser";

	/**
	 * The signInFb URL for API access
	 */
	public static String signInFbUrl = "https://app.example/index.php/appInterface/signinUserFB";

	/**
	 * The changePassword URL for API access
	 */
	public static String changePasswordUrl = "https://app.example/index.php/appInterface/changePassword";

	/**
	 * The resetPassword URL for API access
	 */
	public static String resetPasswordUrl = "https://app.example/index.php/appInterface/resetPassword";
	
	/**
	 * The changeProfile URL for API access
	 */
	public static String changeProfileUrl = "https://app.example/index.php/appInterface/changeProfile";
	
	/**
	 * The changeProfileImage URL for API access
	 */
	public static String changeProfileImageUrl = "https://app.example/index.php/appInterface/changeProfileImage";
	
	/**
	 * The checkUsername URL for API access
	 */
	public static String checkUsernameUrl = "https://app.example/index.php/appInterface/CheckIfUsernameExists";
	
	/**
	 * The checkEmail URL for API access
	 */
	public static String checkEmailUrl = "https://app.example/index.php/appInterface/CheckIfEmailExists";
	
	/**
	 * The fetchVideos URL for API access
	 */
	public static String fetchVideosUrl = "https://app.example/index.php/appInterface/FetchVideos";
	
	/**
	 * The fetchUserVideos URL for API access
	 */
	public static String fetchUserVideosUrl = "https://app.example/index.php/appInterface/FetchUserVideos";
	
	/**
	 * The fetchFriendVideos URL for API access
	 */
	public static String fetchFriendVideosUrl = "https://app.example/index.php/appInterface/FetchFriendVideos";
	
	/**
	 * The fetchFriends URL for API access
	 */
	public static String fetchFriendsUrl = "https://app.example/index.php/appInterface/FetchFriends";
	
	/**
	 * The searchFriends URL for API access
	 */
	public static String searchFriendsUrl = "https://app.example/index.php/appInterface/SearchFriends";
	
	/**
	 * The followUsers URL for API access
	 */
	public static String followUsersUrl = "https://app.example/index.php/appInterface/FollowUsers";
	
	/**
	 * The fetchNotifications URL for API access
	 */
	public static String fetchNotificationsUrl = "https://app.example/index.php/appInterface/FetchNotifications";
	
	/**
	 * The fetchComments URL for API access
	 */
	public static String fetchCommentsUrl = "https://app.example/index.php/appInterface/FetchComments";
	
	/**
	 * The fetchMusic URL for API access
	 */
	public static String fetchMusicUrl = "https://app.example/index.php/appInterface/FetchMusic";
	
	/**
	 * The fetchLocations URL for API access
	 */
	public static String fetchLocationsUrl = "https://app.example/index.php/appInterface/FetchLocations";
	
	/**
	 * The fetchFriendProfile URL for API access
	 */
	public static String fetchFriendProfileUrl = "https://app.example/index.php/appInterface/FetchFriendProfile";
	

	/**
	 * The fetchTaggedVideos URL for API access
	 */
	public static String fetchTaggedVideosUrl = "https://app.example/index.php/appInterface/FetchTaggedVideos";
	
	/**
	 * The fetchFollowing URL for API access
	 */
	public static String fetchFollowingUrl = "https://app.example/index.php/appInterface/FetchFollowing";
	
	/**
	 * The refreshVideos URL for API access
	 */
	public static String refreshVideosUrl = "https://app.example/index.php/appInterface/RefreshVideos";
	

	/**
	 * The featuredVideos URL for API access
	 */
	public static String featuredVideosUrl = "https://app.example/index.php/appInterface/FeaturedVideos";
	

	/**
	 * The syncUser URL for API access
	 */
	public static String syncUserUrl = "https://app.example/index.php/appInterface/syncUser";
	
	/**
	 * The saveSettings URL for API access
	 */
	public static String saveSettingsUrl = "https://app.example/index.php/appInterface/saveSettings";
	
	/**
	 * The saveCoordinates URL for API access
	 */
	public static String saveCoordinatesUrl = "https://app.example/index.php/appInterface/saveCoordinates";
	
	/**
	 * The generateMomento URL for API access
	 */
	public static String generateMomentoUrl = "https://app.example/index.php/appInterface/GenerateMomento";
	
	/**
	 * The checkVideoStatus URL for API access
	 */
	public static String checkVideoStatusUrl = "https://app.example/index.php/appInterface/checkVideoStatus";
	
	/**
	 * The shareVideo URL for API access
	 */
	public static String shareVideoUrl = "https://app.example/index.php/appInterface/shareVideo";
	
	/**
	 * The editVideoInfo URL for API access
	 */
	public static String editVideoInfoUrl = "https://app.example/index.php/appInterface/editVideoInfo";
	
	/**
	 * The editVideoDetails URL for API access
	 */
	public static String editVideoDetailsUrl = "https://app.example/index.php/appInterface/editVideoDetails";
	
	/**
	 * The deleteVideo URL for API access
	 */
	public static String deleteVideoUrl = "https://app.example/index.php/appInterface/deleteVideo";
	
	/**
	 * The saveComment URL for API access
	 */
	public static String saveCommentUrl = "https://app.example/index.php/appInterface/saveComment";
	
	/**
	 * The addLike URL for API access
	 */
	public static String addLikeUrl = "https://app.example/index.php/appInterface/addLike";
	
	/**
	 * The unLike URL for API access
	 */
	public static String unLikeUrl = "https://app.example/index.php/appInterface/unLike";
	
	/**
	 * The markInappropriate URL for API access
	 */
	public static String markInappropriateUrl = "https://app.example/index.php/appInterface/markInappropriate";
	
	/**
	 * The commentInappropriate URL for API access
	 */
	public static String commentInappropriateUrl = "https://app.example/index.php/appInterface/CommentInappropriate";
	
	/**
	 * The deleteComment URL for API access
	 */
	public static String deleteCommentUrl = "https://app.example/index.php/appInterface/DeleteComment";
	

	/**
	 * The fetchDestinations URL for API access
	 */
	public static String fetchDestinationsUrl = "https://app.example/index.php/DestinationsInterface/FetchDestinations";
	

	/**
	 * The fetchReviews URL for API access
	 */
	public static String fetchReviewsUrl = "https://app.example/index.php/DestinationsInterface/FetchReviews";

	
	/**
	 * The saveReview URL for API access
	 */
	public static String saveReviewUrl = "https://app.example/index.php/DestinationsInterface/SaveReview";

	
	/**
	 * The reviewInappropriate URL for API access
	 */
	public static String reviewInappropriateUrl = "https://app.example/index.php/DestinationsInterface/reviewInappropriate";
	
	
	/**
	 * The deleteReview URL for API access
	 */
	public static String deleteReviewUrl = "https://app.example/index.php/DestinationsInterface/DeleteReview";

	
	/**
	 * The fetchNearByDestinations URL for API access
	 */
	public static String fetchNearByDestinationsUrl = "https://app.example/index.php/DestinationsInterface/FetchNearByDestinations";
	
	/**
	 * The fetchTerms URL for API access
	 */
	public static String fetchTermsUrl = "https://app.example/index.php/appInterface/FetchTerms";
	
	/**
	 * The uploadVideo URL for API access
	 */
	public static String uploadVideoUrl = "https://app.example/index.php/appInterface/UploadVideo";
	
	/**
	 * The registerDevice URL for API access (the push registration id of a device)
	 */
	public static String registerDeviceUrl = "https://app.example/index.php/appInterface/registerDevice";
}
