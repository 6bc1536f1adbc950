// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.model.Marker), which no registry serves.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker
{
	private final List<Marker> owner;
	private final Runnable changed;
	private final LatLng position;
	private final String title;
	private final String snippet;

	/** Made by GoogleMap.addMarker: owner is the map's marker list, changed redraws the map. */
	public Marker(List<Marker> owner, Runnable changed, MarkerOptions options)
	{
		this.owner = owner;
		this.changed = changed;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
	}

	public LatLng getPosition()
	{
		return position;
	}

	public String getTitle()
	{
		return title;
	}

	public String getSnippet()
	{
		return snippet;
	}

	public void showInfoWindow()
	{
	}

	public void remove()
	{
		owner.remove(this);
		changed.run();
	}

	@Override
	public String toString()
	{
		return "Marker " + title + " at " + position;
	}
}
