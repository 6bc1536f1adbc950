// Stand-in for android-maps-utils clustering (com.google.maps.android.clustering.Cluster), which no registry serves as a jar.
package com.google.maps.android.clustering;

import java.util.Collection;

import com.google.android.gms.maps.model.LatLng;

public interface Cluster<T extends ClusterItem>
{
	LatLng getPosition();

	Collection<T> getItems();

	int getSize();
}
