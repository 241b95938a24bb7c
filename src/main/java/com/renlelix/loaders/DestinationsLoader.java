/*
 * Turns the optional category and country filters into a selection with ? placeholders, queries
 * the provider on the loader's background thread, and copies each row into a DestinationItem. A
 * null cursor gives an empty list. A cursor that was opened is closed in a finally block, even
 * when reading a row throws.
 */
package com.renlelix.loaders;

import android.content.Context;
import android.database.Cursor;

import com.renlelix.providers.DestinationsProvider;
import com.renlelix.safaris.DestinationItem;
import com.renlelix.safaris.DrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the destinations kept on the device (DestinationsProvider) for a category and a country
 * code ("COUNTRY" = every country), reading each row back into the fields
 * DestinationListFragment.saveEvent writes it from.
 */
public class DestinationsLoader extends ListLoader {

	private final DrawerItem category;
	private final String countryCode;

	public DestinationsLoader(Context context, DrawerItem category, String countryCode) {
		super(context);
		this.category = category;
		this.countryCode = countryCode;
	}

	@Override
	public List loadInBackground() {
		List<DestinationItem> items = new ArrayList<DestinationItem>();
		List<String> args = new ArrayList<String>();
		// Stays null when no filter applies, so the query selects every row and gets an empty
		// argument array.
		String where = null;
		if (category != null) {
			where = "categoryID = ?";
			args.add(Integer.toString(category.getItemId()));
		}
		if (countryCode != null && !countryCode.equals("COUNTRY")) {
			where = (where == null ? "" : where + " and ") + "countryCode = ?";
			args.add(countryCode);
		}
		// No sort order is passed, so rows come back in the provider's default order and the items
		// keep that order.
		Cursor c = getContext().getContentResolver().query(DestinationsProvider.contentUri, null, where,
				args.toArray(new String[args.size()]), null);
		if (c == null) {
			return items;
		}
		try {
			while (c.moveToNext()) {
				DestinationItem item = new DestinationItem();
				item.setId(c.getLong(c.getColumnIndex("eventID")));
				item.setCategoryId(c.getInt(c.getColumnIndex("categoryID")));
				item.setName(text(c, "title"));
				item.setLocation(text(c, "location"));
				item.setCountry(text(c, "description"));
				item.setDescription(text(c, "latitude"));
				item.setImageUrl(text(c, "longitude"));
				item.setThumbnailUrl(text(c, "email"));
				item.setVideoUrl(text(c, "website"));
				item.setDateText(text(c, "imageFileName"));
				item.setTimeText(text(c, "videoUrl"));
				item.setExtra(text(c, "images"));
				item.setImage(text(c, "phoneNumber"));
				item.setCreatedAt(c.getLong(c.getColumnIndex("rating1")));
				item.setUpdatedAt(c.getLong(c.getColumnIndex("rating2")));
				item.setViewCount(c.getLong(c.getColumnIndex("rating3")));
				item.setLikeCount(c.getLong(c.getColumnIndex("rating4")));
				item.setCommentCount(c.getLong(c.getColumnIndex("rating5")));
				item.setRating(c.getDouble(c.getColumnIndex("price")));
				item.setLabel(text(c, "date"));
				item.setSortOrder(c.getLong(c.getColumnIndex("operatorID")));
				item.setExtraText(text(c, "operator"));
				items.add(item);
			}
		} finally {
			c.close();
		}
		return items;
	}

	/** A text column, "" for a null value (as the screens test text with equals). */
	private static String text(Cursor c, String column) {
		String value = c.getString(c.getColumnIndex(column));
		return value == null ? "" : value;
	}
}
