// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.model.BitmapDescriptorFactory), which no registry serves.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
	public static BitmapDescriptor fromResource(int resourceId)
	{
		return new BitmapDescriptor(resourceId);
	}
}
