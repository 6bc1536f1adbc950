package kr.co.dorranix.lib.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one point (String extras "lat", "lng") on a map with the extra "title" as screen and
 * marker title and the category icon of the extra "fc" (LibUtil.cate_2_icon).
 */
public class MapOneDtl extends FragmentActivity {

	private SupportMapFragment mapFragment;
	private GoogleMap mMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		// Added in code: a <fragment> tag would go to the platform's fragment manager.
		mapFragment = new SupportMapFragment();
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, mapFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mMap == null) {
			mMap = mapFragment.getMap();
			if (mMap != null) setUpMap();
		}
	}

	private void setUpMap() {
		try {
			LatLng point = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
					Double.parseDouble(getIntent().getStringExtra("lng")));
			MarkerOptions options = new MarkerOptions().position(point).title(getIntent().getStringExtra("title"));
			int icon = ((MyAppLib) getApplicationContext()).utils.cate_2_icon(getIntent().getStringExtra("fc"));
			if (icon != 0) options.icon(BitmapDescriptorFactory.fromResource(icon));
			mMap.addMarker(options);
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
		} catch (Exception e) {
			Log.e("MapOneDtl", "-------------- " + e.toString());
			Toast.makeText(this, "좌표가 없습니다.", Toast.LENGTH_LONG).show();
		}
	}
}
