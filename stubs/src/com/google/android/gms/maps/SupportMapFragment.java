// Stand-in for Google Play services Maps v2 (com.google.android.gms.maps.SupportMapFragment), which no registry serves.
package com.google.android.gms.maps;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class SupportMapFragment extends Fragment
{
	private final GoogleMap map = new GoogleMap();

	/**
	 * Gives the map even before onCreateView has run, whereas the library's getMap returns null
	 * until the map is ready.
	 */
	public GoogleMap getMap()
	{
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		map.view = new MapBox(getActivity(), map);
		return map.view;
	}

	/** A plain box with the map's lines and markers (dots with their titles) drawn on it. */
	private static class MapBox extends View
	{
		private final GoogleMap map;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		MapBox(Context context, GoogleMap map)
		{
			super(context);
			this.map = map;
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			canvas.drawColor(0xffe8e4d8);
			Projection projection = map.getProjection();
			for (Polyline line : new ArrayList<Polyline>(map.getPolylines())) {
				paint.setColor(line.getColor());
				paint.setStrokeWidth(line.getWidth());
				Point last = null;
				for (LatLng point : line.getPoints()) {
					Point p = point == null ? null : projection.toScreenLocation(point);
					if (last != null && p != null)
						canvas.drawLine(last.x, last.y, p.x, p.y, paint);
					last = p;
				}
			}
			paint.setTextSize(20);
			for (Marker marker : new ArrayList<Marker>(map.getMarkers())) {
				Point p = projection.toScreenLocation(marker.getPosition());
				paint.setColor(Color.RED);
				canvas.drawCircle(p.x, p.y, 8, paint);
				if (marker.getTitle() != null) {
					paint.setColor(Color.BLACK);
					canvas.drawText(marker.getTitle(), p.x + 10, p.y - 10, paint);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// Only a lifted finger counts, as a tap; no pan or pinch gesture moves the camera,
			// unlike the library map.
			if (event.getAction() == MotionEvent.ACTION_UP)
				map.tap(event.getX(), event.getY());
			return true;
		}
	}
}
