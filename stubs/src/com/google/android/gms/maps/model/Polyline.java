// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.model.Polyline), which no registry serves.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline
{
	private final List<Polyline> owner;
	private final Runnable changed;
	private final List<LatLng> points;
	private final float width;
	private final int color;

	/** Made by GoogleMap.addPolyline: owner is the map's line list, changed redraws the map. */
	public Polyline(List<Polyline> owner, Runnable changed, PolylineOptions options)
	{
		this.owner = owner;
		this.changed = changed;
		points = options.points;
		width = options.width;
		color = options.color;
	}

	public List<LatLng> getPoints()
	{
		return points;
	}

	public float getWidth()
	{
		return width;
	}

	public int getColor()
	{
		return color;
	}

	public void remove()
	{
		owner.remove(this);
		changed.run();
	}
}
