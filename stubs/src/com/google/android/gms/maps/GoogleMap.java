// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.GoogleMap), which no registry serves.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

/** Keeps the camera, markers and lines; the fragment's view draws them. Camera moves are instant. */
public final class GoogleMap
{
	public interface OnCameraChangeListener
	{
		void onCameraChange(CameraPosition position);
	}

	public interface OnMarkerClickListener
	{
		boolean onMarkerClick(Marker marker);
	}

	/** Size used while the view is not laid out. */
	private static final int DEFAULT_WIDTH = 480, DEFAULT_HEIGHT = 800;

	View view;
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private OnCameraChangeListener cameraListener;
	private OnMarkerClickListener markerListener;
	private final Runnable changed = new Runnable()
	{
		public void run()
		{
			if (view != null)
				view.postInvalidate();
		}
	};

	public CameraPosition getCameraPosition()
	{
		return camera;
	}

	public void moveCamera(CameraUpdate update)
	{
		CameraPosition next = update.apply(camera);
		camera = new CameraPosition(next.target, Math.max(2, Math.min(21, next.zoom)), next.tilt, next.bearing);
		changed.run();
		// Like the real map, the listener hears of the move after the call returns.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (cameraListener != null)
					cameraListener.onCameraChange(camera);
			}
		});
	}

	public void animateCamera(CameraUpdate update)
	{
		moveCamera(update);
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(markers, changed, options);
		markers.add(marker);
		changed.run();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options)
	{
		Polyline line = new Polyline(polylines, changed, options);
		polylines.add(line);
		changed.run();
		return line;
	}

	public void clear()
	{
		markers.clear();
		polylines.clear();
		changed.run();
	}

	/** The markers now on the map, in the order they were added. */
	public List<Marker> getMarkers()
	{
		return markers;
	}

	public List<Polyline> getPolylines()
	{
		return polylines;
	}

	public Projection getProjection()
	{
		boolean laidOut = view != null && view.getWidth() > 0 && view.getHeight() > 0;
		return new Projection(camera, laidOut ? view.getWidth() : DEFAULT_WIDTH, laidOut ? view.getHeight() : DEFAULT_HEIGHT);
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener)
	{
		cameraListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener)
	{
		markerListener = listener;
	}

	/** A tap on the map view: the nearest marker within 40 px goes to the click listener. */
	boolean tap(float x, float y)
	{
		Projection projection = getProjection();
		Marker nearest = null;
		double best = 40;
		for (Marker marker : markers) {
			Point p = projection.toScreenLocation(marker.getPosition());
			double d = Math.hypot(p.x - x, p.y - y);
			if (d <= best) {
				best = d;
				nearest = marker;
			}
		}
		return nearest != null && markerListener != null && markerListener.onMarkerClick(nearest);
	}
}
