package kr.co.dorranix.lib.work;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kr.co.dorranix.lib.common.VOComm;

/**
 * A detail pager's map page: the item of voRow ("Lat"/"Lng" of a list row, else
 * "latitude"/"longitude" of a loaded detail) as one marker.
 */
public class Map_F extends SupportMapFragment {

	public VOComm voRow = new VOComm();
	private boolean b_marked = false;

	public static Map_F newInstance(String content) {
		return new Map_F();
	}

	public void setVoRow(VOComm vo) {
		voRow = vo;
	}

	@Override
	public void onResume() {
		super.onResume();
		GoogleMap mMap = getMap();
		if (mMap == null || b_marked) return;
		String lat = voRow.voHM.get("Lat") != null ? voRow.voHM.get("Lat") : voRow.voHM.get("latitude");
		String lng = voRow.voHM.get("Lng") != null ? voRow.voHM.get("Lng") : voRow.voHM.get("longitude");
		try {
			LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
			mMap.addMarker(new MarkerOptions().position(point).title("물건위치"));
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
			b_marked = true;
		} catch (Exception e) {
			// No usable coordinates: the map stays empty.
		}
	}
}
