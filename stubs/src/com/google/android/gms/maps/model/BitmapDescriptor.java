// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.model.BitmapDescriptor), which no registry serves.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
	/** Drawable resource id. */
	final int resourceId;

	BitmapDescriptor(int resourceId)
	{
		this.resourceId = resourceId;
	}
}
