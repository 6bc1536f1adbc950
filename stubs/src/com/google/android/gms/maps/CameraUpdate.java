// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.CameraUpdate), which no registry serves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate
{
	/** The camera after this update, given the camera before it. */
	abstract CameraPosition apply(CameraPosition old);
}
