// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.Projection), which no registry serves.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web mercator around the camera target: at zoom z the world is 256 * 2^z pixels wide, so one
 * 256 px tile spans 360 / 2^z degrees of longitude. Bearing and tilt are not drawn.
 */
public final class Projection
{
	static final double TILE = 256;

	private final CameraPosition camera;
	private final int width, height;

	Projection(CameraPosition camera, int width, int height)
	{
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/** Longitude as a fraction of the world width, 0 at -180. */
	static double worldX(double longitude)
	{
		return (longitude + 180) / 360;
	}

	/** Latitude as a fraction of the world height, 0 at the top. */
	static double worldY(double latitude)
	{
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double latitude(double worldY)
	{
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
	}

	private double scale()
	{
		return TILE * Math.pow(2, camera.zoom);
	}

	private LatLng fromScreen(double x, double y)
	{
		double wx = worldX(camera.target.longitude) + (x - width / 2.0) / scale();
		double wy = worldY(camera.target.latitude) + (y - height / 2.0) / scale();
		return new LatLng(latitude(wy), wx * 360 - 180);
	}

	public Point toScreenLocation(LatLng location)
	{
		double x = (worldX(location.longitude) - worldX(camera.target.longitude)) * scale() + width / 2.0;
		double y = (worldY(location.latitude) - worldY(camera.target.latitude)) * scale() + height / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public VisibleRegion getVisibleRegion()
	{
		LatLng topLeft = fromScreen(0, 0);
		LatLng bottomRight = fromScreen(width, height);
		return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
			new LatLng(topLeft.latitude, bottomRight.longitude)));
	}
}
