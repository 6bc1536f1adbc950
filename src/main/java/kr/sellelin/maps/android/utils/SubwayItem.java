package kr.sellelin.maps.android.utils;

import android.content.Context;

/**
 * A subway station shown as a map marker.
 */
public class SubwayItem {
	public final int id;
	public final String name;
	public final double lat;
	public final double lng;

	public SubwayItem(Context context, int id, String name, Double lat, Double lng) {
		this.id = id;
		this.name = name;
		this.lat = lat;
		this.lng = lng;
	}
}
