/*
 * Feeds an ExpandableListView drawer from a list of DrawerGroup objects whose item lists hold
 * DrawerItem children. Group rows show the group title, styled by whether the group is expanded.
 * Child rows show the item title and use the item's type as a drawable resource for the logo. Both
 * fonts are loaded once from assets in the constructor and shared by every row. Positions double
 * as ids, so ids change if groups or items are reordered.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DrawerMenuAdapter extends BaseExpandableListAdapter 
{
	private Context context;
	private final LayoutInflater inflater;
	private final List groups;
    private Typeface regularFont;
    private Typeface lightFont;
	
	public DrawerMenuAdapter(Context context, List groups) 
	{
	    inflater = LayoutInflater.from(context); 
		this.groups = groups;
		this.context = context;
		
		regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
	}
	
	public DrawerItem getChildItem(int groupPosition, int childPosition) 
	{
		// Both casts assume the group list holds DrawerGroup and its items hold DrawerItem;
		// anything else throws ClassCastException.
		DrawerItem item = (DrawerItem) ((DrawerGroup) groups.get(groupPosition)).getItems().get(childPosition);
		return item;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{
		return getChildItem(groupPosition, childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) 
	{
		return ((DrawerGroup) groups.get(groupPosition)).getItems().size();
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		if (convertView == null) 
		{
		    // A row is inflated only when no recycled view is offered; the code below rebinds the
		    // row's content either way.
		    convertView = inflater.inflate(R.layout.drawer_child_item, null);
	    }
		
		TextView label = (TextView) convertView.findViewById(R.id.drawer_child_title);
		ImageView logo = (ImageView) convertView.findViewById(R.id.drawer_child_logo);
		
		label.setTypeface(this.regularFont);
			
		DrawerItem menuItem = getChildItem(groupPosition, childPosition);
		label.setText(menuItem.getTitle());
		
		try
		{
			// The item type is passed as a drawable resource id. Any exception here is ignored, so
			// the row is still returned with its title.
			logo.setImageResource(menuItem.getType());
		}
		
		catch(Exception ex)
		{
			
		}
		
		return convertView;
	}
	
	public DrawerGroup getGroupItem(int groupPosition) 
	{
		DrawerGroup group = (DrawerGroup) groups.get(groupPosition);
		
		return group;
	}
	
	@Override
	public Object getGroup(int groupPosition) 
	{
		return getGroupItem(groupPosition);
	}
	
	@Override
	public int getGroupCount() 
	{
		return groups.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) 
	{
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
	{
		if (convertView == null) 
		{
		    convertView = inflater.inflate(R.layout.drawer_parent_item, null);
	    }
		
		TextView label = (TextView) convertView.findViewById(R.id.drawer_parent_title);
		DrawerGroup group = getGroupItem(groupPosition);
		label.setText(group.getTitle());
			
		// Color and typeface are set in both branches because a recycled view may still carry the
		// other state's styling.
		if(isExpanded)
		{
			label.setTextColor(context.getResources().getColor(R.color.title_bar_background));
			label.setTypeface(this.regularFont, Typeface.BOLD);
		}
		
		else
		{
			label.setTextColor(context.getResources().getColor(R.color.drawer_text_color));
			label.setTypeface(this.regularFont, Typeface.NORMAL);
		}
		
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() 
	{
		return true;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{
		return true;
	}

}
