/*
 * Opens the details screen for a tapped grid card, passing the chosen destination through
 * DestinationDetailsActivity's static destination field rather than the Intent.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DestinationItemClickListener implements AdapterView.OnItemClickListener {
	private final ArrayList items;
	final CountryMapFragment owner;
	DestinationItemClickListener(CountryMapFragment o, ArrayList x)
	{
		owner = o;
		items = x;
	}		

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes the same list that showEventGrid gave the adapter.
		DestinationDetailsActivity.destination = (DestinationItem) items.get(position);
	    Intent i = new Intent(owner.getActivity(), DestinationDetailsActivity.class);
	    owner.startActivity(i);
	}
}
