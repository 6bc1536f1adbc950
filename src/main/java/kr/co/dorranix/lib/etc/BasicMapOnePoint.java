package kr.co.dorranix.lib.etc;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;

import java.util.List;
import java.util.Locale;

import kr.co.dorranix.commonlibcjs02.R;

/**
 * Shows one marker at coordinates passed in as the string extras "lat" and "lng".
 */
public class BasicMapOnePoint extends FragmentActivity {

    /** The support library's own <fragment> inflation; the platform's takes only platform fragments. */
    @Override
    public View onCreateView(View parent, String name, android.content.Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }
	
	/**
	 * -1.0 means no coordinate was given.
	 */
	double lat = -1.0;
	double lng = -1.0;
	
    /**
     * Note that this may be null if the Google Play services APK is not available.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        /*
		  페이지 전환 애니메이션변경
		
		  overridePendingTransition(기존화면 사라질때 나타날 애니메이션, 나타나는 액티비티가 보여질 애니메이션);
		*/
		overridePendingTransition(R.anim.translate_left,R.anim.fade_out);
        
        setContentView(R.layout.basic_map_02);
                
        try {
			
			Intent data = getIntent();
			// Only "lat" is tested. "lng" must then be present and numeric as well, or parsing
			// throws and the toast is shown.
			if (data.getStringExtra("lat") != null){
				lat = Double.parseDouble(data.getStringExtra("lat"));
				lng = Double.parseDouble(data.getStringExtra("lng"));	
				// get the string from intent
				String title = data.getStringExtra("title");
				this.setTitle(title);
				
				this.setTitleColor(Color.BLACK);
				setUpMapIfNeeded();
			}
		} catch (Exception e) {
			Log.e("log_tag", "-------------- " + e.toString());
			Toast toast = Toast.makeText(this, "좌표가 없습니다.", Toast.LENGTH_LONG);
			//토스트 위치 조절
			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,120);
			toast.show();		
		}
    }
    
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();

		// The three excluded tags, and any tag other than ok or cancel, do nothing.
		if (	jc.compareTo("m_w_srch_opt_list") != 0 &&
				jc.compareTo("m_w_memo") != 0 &&
				jc.compareTo("m_w_concern") != 0 ){
			
			if (	jc.compareTo("button_ok") == 0 ||
					jc.compareTo("button_cancel") == 0){
				
				// Both ok and cancel return RESULT_OK with the current camera centre, so the
				// caller tells them apart by the "jc" extra. mMap must already exist here.
				Intent data = getIntent();
				
				data.putExtra("jc", jc);
				data.putExtra("lat", Double.toString(mMap.getCameraPosition().target.latitude));
				data.putExtra("lng", Double.toString(mMap.getCameraPosition().target.longitude));
				
				setResult(RESULT_OK, data);
	
				finish();
			}
		}
	}

	
	private void getFromLocation(String address) {

		Geocoder geoCoder = new Geocoder(BasicMapOnePoint.this, Locale.getDefault());
	
		try {
	
			List<Address> addresses = geoCoder.getFromLocationName(address, 1);
			if (addresses.size() > 0) {
	
				// a valid address was found
				GeoPoint p = new GeoPoint(
						(int) (addresses.get(0).getLatitude() * 1E6),
						(int) (addresses.get(0).getLongitude() * 1E6));
	
				// Going through GeoPoint's integer microdegrees cuts to six decimals toward zero:
				// 37.5665351 becomes 37566535, then 37.566535.
				lat = p.getLatitudeE6() / 1E6;
				lng = p.getLongitudeE6() / 1E6;
			}
			
		} catch (Exception ee) {
			Log.e("log_tag", "-------------- " + ee.toString());
			Toast toast = Toast.makeText(this, "좌표를 가지고 오는중 오류발생", Toast.LENGTH_LONG);
			//토스트 위치 조절
			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,120);
			toast.show();
			// A lookup error closes the screen. An empty result leaves lat and lng unchanged.
			finish();
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so without a "lat" extra the map is still set up,
        // but no marker is placed.
        setUpMapIfNeeded();
    }

    /**
     * Sets up the map if it is possible to do so (i.e., the Google Play services APK is correctly
     * installed) and the map has not already been instantiated.. This will ensure that we only ever
     * call {@link #setUpMap()} once when {@link #mMap} is not null.
     * <p>
     * If it isn't installed {@link SupportMapFragment} (and
     * {@link com.google.android.gms.maps.MapView MapView}) will show a prompt for the user to
     * install/update the Google Play services APK on their device.
     * <p>
     * A user can return to this FragmentActivity after following the prompt and correctly
     * installing/updating/enabling the Google Play services. Since the FragmentActivity may not
     * have been completely destroyed during this process (it is likely that it would only be
     * stopped or paused), {@link #onCreate(Bundle)} may not be called again so we should call this
     * method in {@link #onResume()} to guarantee that it will be called.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    /**
     * Adds a marker at the item's position and moves the camera there.
     * <p>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap() {
    	if (lat == -1.0 && lng == -1.0) {
    		return;
    	}
    	// Places a marker on the map
        mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("물건위치"));
        
        // Zoom level 13.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(lat, lng), 13));
    }
}
