/*
 * A titled group of drawer entries with an int type used to pick its action. getItems returns the
 * live list, so entries are added by changing that list.
 */
package com.renlelix.safaris;

import java.util.ArrayList;
import java.util.List;

public class DrawerGroup  
{
	private List items = new ArrayList();
	private String title;
	private int type;

	public DrawerGroup(String title, int type) 
	{
		this.title = title;
		this.type = type;
	}
	
	public List getItems()
	{
		return this.items;
	}
	
	public String getTitle()
	{
		return this.title;
	}
	
	public int getType()
	{
		return this.type;
	}
}
