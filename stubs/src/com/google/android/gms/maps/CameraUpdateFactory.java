// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.CameraUpdateFactory), which no registry serves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update maps the old camera to a new one when GoogleMap.moveCamera applies it, which then
 * clamps zoom to 2 through 21.
 */
public final class CameraUpdateFactory
{
	public static CameraUpdate newCameraPosition(final CameraPosition camera)
	{
		return new CameraUpdate()
		{
			CameraPosition apply(CameraPosition old)
			{
				return camera;
			}
		};
	}

	public static CameraUpdate newLatLng(final LatLng target)
	{
		return new CameraUpdate()
		{
			CameraPosition apply(CameraPosition old)
			{
				return new CameraPosition(target, old.zoom, old.tilt, old.bearing);
			}
		};
	}

	public static CameraUpdate newLatLngZoom(LatLng target, float zoom)
	{
		return newCameraPosition(new CameraPosition(target, zoom, 0, 0));
	}

	/** Centers the bounds and takes the largest zoom at which they fit in width x height less padding. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding)
	{
		return new CameraUpdate()
		{
			CameraPosition apply(CameraPosition old)
			{
				double left = Projection.worldX(bounds.southwest.longitude), right = Projection.worldX(bounds.northeast.longitude);
				double top = Projection.worldY(bounds.northeast.latitude), bottom = Projection.worldY(bounds.southwest.latitude);
				double zx = Math.log(Math.max(1, width - 2 * padding) / (Projection.TILE * Math.max(right - left, 1e-12))) / Math.log(2);
				double zy = Math.log(Math.max(1, height - 2 * padding) / (Projection.TILE * Math.max(bottom - top, 1e-12))) / Math.log(2);
				LatLng center = new LatLng(Projection.latitude((top + bottom) / 2), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
				return new CameraPosition(center, (float) Math.min(zx, zy), 0, 0);
			}
		};
	}
}
