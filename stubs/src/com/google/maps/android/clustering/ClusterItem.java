// Stand-in for android-maps-utils clustering (com.google.maps.android.clustering.ClusterItem), which no registry serves as a jar.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem
{
	LatLng getPosition();
}
