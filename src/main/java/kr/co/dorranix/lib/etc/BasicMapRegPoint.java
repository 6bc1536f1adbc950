package kr.co.dorranix.lib.etc;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.maps.GeoPoint;

import java.util.List;
import java.util.Locale;

import kr.co.dorranix.commonlibcjs02.R;

/**
 * Lets the user centre the map on an item and returns the camera centre. It starts from passed
 * coordinates or from a geocoded address.
 */
public class BasicMapRegPoint extends FragmentActivity implements
GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener{

    /** The support library's own <fragment> inflation; the platform's takes only platform fragments. */
    @Override
    public View onCreateView(View parent, String name, android.content.Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }
	
	double lat = -1.0;
	double lng = -1.0;
	
    /**
     * Note that this may be null if the Google Play services APK is not available.
     */
    private GoogleMap mMap;
    public Marker rlty_marker = null;
    
	public LocationClient mLocationClient;    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        /*
		 페이지 전환 애니메이션변경
		
		 overridePendingTransition(기존화면 사라질때 나타날 애니메이션, 나타나는 액티비티가 보여질 애니메이션);
		 */	
		overridePendingTransition(R.anim.translate_left,R.anim.fade_out);
        
        setContentView(R.layout.basic_map);
        
        // Connected in onStart and disconnected in onStop, so it can report a location only while
        // the screen is visible.
        mLocationClient = new LocationClient(this, this, this);
        
        try {			
			Intent data = getIntent();	
			
			// "address" must be present. Without it this throws, only the toast runs, and the
			// camera stays where the map starts.
			String address = data.getCharSequenceExtra("address").toString();
			this.setTitle("물건위치지정" + " - " +  address);
			
			if (data.getStringExtra("lat") != null){
				lat = Double.parseDouble(data.getStringExtra("lat"));
				lng = Double.parseDouble(data.getStringExtra("lng"));	
				// get the string from intent
				String title = data.getStringExtra("title");
				// A passed title replaces the address title.
				this.setTitle(title);				
				this.setTitleColor(Color.BLACK);
			}
			// Geocoding happens only when no coordinates came in and the address is not empty.
			// Inside getFromLocation the map may still be null, so setUpMapIfNeeded follows to
			// move the camera once the map exists.
			if (lat == -1.0)
				if (data.getStringExtra("address").compareTo("") != 0){
					getFromLocation(address);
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
    
    
    /*
     *  Location Service 이벤트 관리자 - start
     */
    @Override
    public void onConnected(Bundle dataBundle) {
    }
    
    @Override
    public void onDisconnected() {
    }
    
	/*
	 * Called by Location Services if the attempt to Location Services fails.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}
	/*
     *  Location Service 이벤트 관리자 - end
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Sets up the map if onCreate did not, which is the case when coordinates came in as
        // extras.
        setUpMapIfNeeded();
    }
    
    @Override
	public void onStart() {
		super.onStart();
		// Connect the client.
		mLocationClient.connect();
	}
	/*
	 * Called when the Activity is no longer visible.
	 */
	@Override
	public void onStop() {

		// Disconnecting the client invalidates it.
		mLocationClient.disconnect();

		// After disconnect() is called, the client is considered "dead".
		super.onStop();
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
     * Moves the camera to the item's position, if one is known.
     * <p>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap() {
        
        set_rlty_marker();
        
    }
    
    /**
     * Moves the camera only while rlty_marker is null, lat differs from the -1.0 marker value, and
     * the map exists. A real latitude of exactly -1.0 is therefore treated as unknown.
     */
    private void set_rlty_marker(){
		/* 좌표가 있고 지도가 준비된 경우에만 카메라를 이동한다. */
		if (rlty_marker == null){
			if (lat != -1.0){

				if (mMap != null){
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(lat, lng), 18));
				}
			}
		}

    }
    
	private void getFromLocation(String address) {

		Geocoder geoCoder = new Geocoder(BasicMapRegPoint.this, Locale.getDefault());
	
		try {
	
			List<Address> addresses = geoCoder.getFromLocationName(address, 1);
			if (addresses.size() > 0) {
	
				// a valid address was found
				GeoPoint p = new GeoPoint(
						(int) (addresses.get(0).getLatitude() * 1E6),
						(int) (addresses.get(0).getLongitude() * 1E6));
	
				// Six-decimal truncation toward zero: 37.5665351 becomes 37566535, then 37.566535.
				lat = p.getLatitudeE6() / 1E6;
				lng = p.getLongitudeE6() / 1E6;
				
				set_rlty_marker();
				
			} else {
				// On an empty result, lat and lng keep their previous values and the screen stays
				// open.
				Toast.makeText(this, "좌표가 검색되지 않았습니다. 다시 한번 시도해 보세요", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception ee) {
			Log.e("log_tag", "-------------- " + ee.toString());
			Toast toast = Toast.makeText(this, "좌표를 가지고 오는중 오류발생",Toast.LENGTH_LONG);
			//토스트 위치 조절
			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,120);
			toast.show();
			// A lookup error closes the screen.
			finish();
		}
	}
    
    
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();
		if (	jc.compareTo("m_w_srch_opt_list") != 0 &&
				jc.compareTo("m_w_memo") != 0 &&
				jc.compareTo("m_w_concern") != 0 ){
			
			if (	jc.compareTo("button_ok") == 0 ||
					jc.compareTo("button_cancel") == 0){
				
				// Both ok and cancel return RESULT_OK. The caller tells them apart by the "jc"
				// extra. Without a map there is no point, and no result is returned.
				Intent data = getIntent();
				
				data.putExtra("jc", jc);
				if (mMap != null) {
					data.putExtra("lat", Double.toString(mMap.getCameraPosition().target.latitude));
					data.putExtra("lng", Double.toString(mMap.getCameraPosition().target.longitude));
				
					setResult(RESULT_OK, data);
				}
	
				finish();
			}else if(jc.compareTo("go_to_mylocation") == 0){
				
				if (mLocationClient != null && mLocationClient.isConnected()){
					// This can be null, for example when no fix exists, and then the button
					// does nothing.
					Location currentLocation = mLocationClient.getLastLocation();
					
					if (currentLocation != null && mMap != null){
						// Zoom 18, matching the initial camera move.
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(
										currentLocation.getLatitude(), 
										currentLocation.getLongitude()), 
										18));
					}
				}
			}
		}
	}
    
}
