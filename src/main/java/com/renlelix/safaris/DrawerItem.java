/*
 * Holds the drawer's numeric menu, filter, tab and category codes and their display titles and
 * labels, plus a small record for one drawer entry. DrawerItemClickListener compares a group's
 * type against the MENU_ codes with ==, so each MENU_ code must stay distinct for those branches
 * to tell the groups apart. A new entry starts enabled and with a zero timestamp.
 */
package com.renlelix.safaris;

public class DrawerItem {
    public static int MENU_GROUP_ONE = 1;
    public static int MENU_GROUP_TWO = 2;
    public static int MENU_GROUP_THREE = 3;
    public static int MENU_GROUP_FOUR = 4;
    public static int MENU_HOME = 5;
    public static int MENU_VIDEOS = 6;
    public static int MENU_GROUP_SEVEN = 7;
    public static int MENU_PROFILE = 8;
    public static int MENU_FEATURED = 9;
    public static int MENU_NOTIFICATIONS = 10;
    public static int MENU_SETTINGS = 11;
    public static int MENU_FEEDBACK = 12;

    public static String TITLE_TOP_DESTINATIONS = "TOP DESTINATIONS";
    public static String TITLE_SAFARI_MAP = "SAFARI MAP";
    public static String TITLE_SAFARI_PACKAGES = "SAFARI PACKAGES";
    public static String TITLE_SAFARI_CALENDAR = "SAFARI CALENDAR";
    public static String TITLE_SAFARI_MOMENTS = "SAFARI MOMENTS";
    public static String TITLE_MY_MOMENTS = "MY MOMENTS";
    public static String TITLE_CREATE_MOMENT = "CREATE MOMENT";
    public static String TITLE_PROFILE = "PROFILE";
    public static String TITLE_FEATURED = "FEATURED";
    public static String TITLE_NOTIFICATIONS = "NOTIFICATIONS";
    public static String TITLE_SETTINGS = "SETTINGS";
    public static String TITLE_SEND_FEEDBACK = "SEND FEEDBACK";

    /**
     * FILTER_ and TAB_ codes both start at 1, so a bare int cannot show which set it came from.
     */
    public static int FILTER_ONE = 1;
    public static int FILTER_TWO = 2;

    public static int TAB_ONE = 1;
    public static int TAB_TWO = 2;
    public static int TAB_THREE = 3;

    /**
     * Category codes do not follow declaration order: TRAVEL_AGENCIES is 7, while CAMPS_LODGES and
     * HOTELS_RESTAURANTS are 8 and 9, so code keyed on these numbers must use the names and not
     * the list position.
     */
    public static int CATEGORY_PARKS = 1;
    public static int CATEGORY_ADVENTURES = 2;
    public static int CATEGORY_SAFARI_PACKAGES = 3;
    public static int CATEGORY_NATURE_WILDLIFE = 4;
    public static int CATEGORY_MUSEUMS = 5;
    public static int CATEGORY_RESORTS = 6;
    public static int CATEGORY_CAMPS_LODGES = 8;
    public static int CATEGORY_HOTELS_RESTAURANTS = 9;
    public static int CATEGORY_TRAVEL_AGENCIES = 7;

    public static String LABEL_PARKS = "Parks & Reserves";
    public static String LABEL_ADVENTURES = "Adventures";
    public static String LABEL_SAFARI_PACKAGES = "Safari Packages";
    public static String LABEL_NATURE_WILDLIFE = "Nature & Wildlife";
    public static String LABEL_MUSEUMS = "Museums";
    public static String LABEL_RESORTS = "Resorts";
    public static String LABEL_CAMPS_LODGES = "Camps & Lodges";
    public static String LABEL_HOTELS_RESTAURANTS = "Hotels & Restaurants";
    public static String LABEL_TRAVEL_AGENCIES = "Travel Agencies";

    /**
     * itemId, title, timestamp, enabled and type have accessors here; parentId, sortOrder and
     * badgeCount are only set by the constructor.
     */
    private int itemId;
    private String title;
    private int parentId;
    private long timestamp;
    private int type;
    private int sortOrder;
    private int badgeCount;
    private boolean enabled;

    /**
     * Arguments come in the order itemId, parentId, title, which differs from the field order, so
     * a caller who swaps the two ints gets no compile error. timestamp starts at 0 and enabled at
     * true until their setters are called.
     */
    public DrawerItem(int itemId, int parentId, String title, int type, int sortOrder, int badgeCount) {
        this.itemId = itemId;
        this.title = title;
        this.parentId = parentId;
        this.timestamp = 0;
        this.type = type;
        this.sortOrder = sortOrder;
        this.badgeCount = badgeCount;
        this.enabled = true;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }
}
