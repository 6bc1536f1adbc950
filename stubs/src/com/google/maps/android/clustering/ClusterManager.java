// Stand-in for android-maps-utils clustering (com.google.maps.android.clustering.ClusterManager), which no registry serves as a jar.
package com.google.maps.android.clustering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Groups the items that lie within 60 px of each other at the camera's zoom and puts one marker per
 * group on the map (titled with the item count when it holds more than one item).
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener
{
	public interface OnClusterClickListener<T extends ClusterItem>
	{
		boolean onClusterClick(Cluster<T> cluster);
	}

	public interface OnClusterItemClickListener<T extends ClusterItem>
	{
		boolean onClusterItemClick(T item);
	}

	private static final int DISTANCE_PX = 60;

	private final GoogleMap map;
	private final List<T> items = new ArrayList<T>();
	private final Map<Marker, Cluster<T>> markers = new HashMap<Marker, Cluster<T>>();
	private float zoom = -1;
	private OnClusterClickListener<T> clusterListener;
	private OnClusterItemClickListener<T> itemListener;

	/**
	 * The context is ignored here, whereas the library uses it to render cluster icons.
	 */
	public ClusterManager(Context context, GoogleMap map)
	{
		this.map = map;
	}

	public void addItem(T item)
	{
		items.add(item);
	}

	public void clearItems()
	{
		items.clear();
	}

	/**
	 * Runs at once on the calling thread, whereas the library clusters on a background task and
	 * shows groups smaller than four as separate item markers.
	 */
	public void cluster()
	{
		for (Marker marker : markers.keySet())
			marker.remove();
		markers.clear();
		zoom = map.getCameraPosition().zoom;
		Projection projection = map.getProjection();
		List<T> left = new ArrayList<T>(items);
		while (!left.isEmpty()) {
			T first = left.remove(0);
			Point center = projection.toScreenLocation(first.getPosition());
			Group<T> group = new Group<T>(first.getPosition());
			group.items.add(first);
			for (int i = left.size() - 1; i >= 0; i--) {
				Point p = projection.toScreenLocation(left.get(i).getPosition());
				if (Math.hypot(p.x - center.x, p.y - center.y) <= DISTANCE_PX)
					group.items.add(left.remove(i));
			}
			MarkerOptions options = new MarkerOptions().position(group.position);
			if (group.items.size() > 1)
				options.title(String.valueOf(group.items.size()));
			markers.put(map.addMarker(options), group);
		}
	}

	/** Panning keeps the groups; a new zoom groups the items again. */
	public void onCameraChange(CameraPosition position)
	{
		if (map.getCameraPosition().zoom != zoom)
			cluster();
	}

	public boolean onMarkerClick(Marker marker)
	{
		Cluster<T> cluster = markers.get(marker);
		if (cluster == null)
			return false;
		if (cluster.getSize() == 1)
			return itemListener != null && itemListener.onClusterItemClick(cluster.getItems().iterator().next());
		return clusterListener != null && clusterListener.onClusterClick(cluster);
	}

	public void setOnClusterClickListener(OnClusterClickListener<T> listener)
	{
		clusterListener = listener;
	}

	public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener)
	{
		itemListener = listener;
	}

	private static class Group<T extends ClusterItem> implements Cluster<T>
	{
		final LatLng position;
		final List<T> items = new ArrayList<T>();

		Group(LatLng position)
		{
			this.position = position;
		}

		public LatLng getPosition()
		{
			return position;
		}

		public Collection<T> getItems()
		{
			return items;
		}

		public int getSize()
		{
			return items.size();
		}
	}
}
