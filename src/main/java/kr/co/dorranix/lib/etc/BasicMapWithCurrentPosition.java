/*
 * Shows a map centred on a target position passed in the launching intent and tracks the device's
 * position toward it. When the location client connects, onConnect_init adds a "me" marker and a
 * fixed green line to the target. Each later LocationManager fix adds a numbered walking marker, a
 * red segment from the previous fix, and one blue line to the target that replaces the last one,
 * then refits the camera. Rotation-vector events turn the camera bearing, corrected by the
 * magnetic declination taken from the latest fix. Provider and location events are logged with
 * timestamps in a scrolling text view, and the OK and cancel buttons return the camera centre to
 * the caller.
 */
package kr.co.dorranix.lib.etc;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Calendar;
import java.util.List;

import kr.co.dorranix.commonlibcjs02.R;

/**
 * Implements the connection callbacks and the location and sensor listeners itself, so `this` is
 * the object registered with every source.
 */
public class BasicMapWithCurrentPosition extends FragmentActivity
    implements GooglePlayServicesClient.ConnectionCallbacks,
               GooglePlayServicesClient.OnConnectionFailedListener,
	LocationListener, SensorEventListener {

    /** The support library's own <fragment> inflation; the platform's takes only platform fragments. */
    @Override
    public View onCreateView(View parent, String name, android.content.Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }
	/**
	 * Both stay -1 when the intent has no "lat" extra, and setUpMap then places no marker.
	 */
	double lat = -1, lng = -1;private GoogleMap mMap;
	
	/**
	 * Counts fixes that drew a marker and is used as that marker's title, so the first drawn
	 * update is titled "1".
	 */
	int cpi = 0;
	
	/**
	 * Set only once in onConnect_init; its null check there keeps the initial marker and lines
	 * from being drawn twice on reconnect.
	 */
	public LatLng current_latlng = null;	
	
	/**
	 * Indexed directly by the provider status code: 0, 1 and 2 map to these three labels, and any
	 * other code would throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] S = {"Out of Service",
		"Temporarily Unavailable", "Available" };
	
	private LocationManager locationManager;
	/**
	 * Chosen in cjs_LocationListener during onCreate and used by onResume to request updates, so
	 * onCreate must run first.
	 */
	private String bestProvider;
	
	public TextView tv_map_log;
    
	
    /**
     * Stays null unless the intent carried coordinates; onStart and onStop both check for null.
     */
    public LocationClient mLocationClient;
    /**
     * Screen size in pixels, read once in onCreate and passed as the map view size when fitting
     * bounds.
     */
    private int width;
    private int height;
    /**
     * The last fix drawn, so it is the start of the next red trail segment; onConnect_init seeds
     * it with the first known position.
     */
    public LatLng old_latlng;
    /**
     * The target position; it stays null until onConnect_init runs, and onLocationChanged draws
     * nothing while it is null.
     */
    public LatLng rlty_latlng;
    
    /**
     * Kept between sensor events, so a rotation value not matched by the switch reuses the
     * previous mapping.
     */
    int axisX;
    int axisY;
    
    private SensorManager mSensorManager;
    
    /**
     * Sixteen elements, so getRotationMatrixFromVector and remapCoordinateSystem work with a 4x4
     * matrix; both arrays must be the same size.
     */
    private float[] mRotationMatrix_in = new float[16];
    private float[] mRotationMatrix = new float[16];
    /**
     * Declination in degrees; it is 0 until the first location update arrives, so early bearings
     * are magnetic rather than true.
     */
    private float mDeclination = 0;
    
    /**
     * The single blue line to the target; each update removes it before drawing a new one.
     */
    public Polyline last_pl = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  getActionBar().hide();
		  overridePendingTransition(R.anim.translate_left, R.anim.fade_out); 
          setContentView(R.layout.basic_map_navi); // 레이아웃 XML 파일
          
          // Must run before any bounds-based camera move, since those moves use width and height.
          getSreenDimanstions();
          
          tv_map_log = (TextView)findViewById(R.id.tv_map_log) ;
          // Lets the log view scroll as cjs_t keeps appending.
          tv_map_log.setMovementMethod(new ScrollingMovementMethod());
          
          try {
        	  Intent data = getIntent();
        	  // Without it the rest of this block is skipped, which leaves mLocationClient null.
        	  if (data.getStringExtra("lat") != null) {
        	  // A non-numeric value throws NumberFormatException and a missing "lng" makes
        	  // parseDouble throw on null; either goes to the catch. If lat parses but lng fails,
        	  // lat keeps its value and lng stays -1.
        	  lat = Double.parseDouble(data.getStringExtra("lat"));
        	  lng = Double.parseDouble(data.getStringExtra("lng"));
        	  
        	  String title =  data.getStringExtra("title");
        	  
        	  setTitle(title);
        	  setTitleColor(Color.BLACK);
        	  
        	  // Passes this activity as context, connection callback and failure listener; onStart
        	  // calls connect.
        	  mLocationClient = new LocationClient(this, this, this);
        	  }
        	  
        	  
		  } catch (Exception e) {
			  // Any failure only logs and shows the toast near the top, and the activity carries
			  // on without a location client.
			  Log.e("log_tag", "-------------- " + e.toString());
			  Toast toast = Toast.makeText(BasicMapWithCurrentPosition.this,
					  "좌표가 없습니다.", Toast.LENGTH_LONG);
			  toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120);
			  toast.show();
		  }
          
          mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
          // Must run in onCreate because onResume uses locationManager and bestProvider.
          cjs_LocationListener();
    }
    
    /**
     * Logs every provider, picks the best fine-accuracy one, and logs its last known location.
     */
    public void cjs_LocationListener()
    {
    	// Get the location manager
    	locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    	// List all providers:
    	List<String> providers = locationManager.getAllProviders();
    	for (String provider : providers) {
    		printProvider(provider);
    	}

    	Criteria criteria = new Criteria();
    	criteria.setAccuracy(Criteria.ACCURACY_FINE);
    	// With enabledOnly false, the chosen provider may currently be disabled.
    	bestProvider = locationManager.getBestProvider(criteria, false);

    	cjs_t("BEST Provider:");
    	printProvider(bestProvider);

    	cjs_t("Locations (starting with last known):");
    	// May be null when the provider has no cached fix; printLocation logs that case as
    	// unknown.
    	Location location = locationManager.getLastKnownLocation(bestProvider);
    	printLocation(location);
    	
    }
    
    
    public void cjs_t(String msg)
    {
    	// Every log line is a separator, a timestamp from GetTime, and then the message.
    	tv_map_log.append("\n------------------------\n"+GetTime()+"\n"+msg);
    }
    
    /**
     * Builds a Korean date-time string from the current Calendar fields.
     */
    public String  GetTime()
    {
    	String stringDayAndTimeFormat;
    	Calendar c = Calendar.getInstance();
    	
    	int Year = c.get ( Calendar.YEAR );
    	int Month = c.get ( Calendar.MONTH) + 1; // Jan = 0, not 1
    	int Day = c.get ( Calendar.DAY_OF_MONTH );
    	
    	int DayOfWeek = c.get( Calendar.DAY_OF_WEEK ); // Sunday = 1, first day of the week
    	int Hour = c.get( Calendar.HOUR_OF_DAY ); // 24 Hour
    	int Minute = c.get( Calendar.MINUTE );
    	int Second = c.get( Calendar.SECOND );
    	int AmPm = c.get( Calendar.AM_PM ); // 0 = AM, 1 = PM
    	
        // Slot 0 is empty because DAY_OF_WEEK runs from 1 (Sunday) to 7.
        String[] stringDayOfWeek = {"","일","월","화","수","목","금","토"};
        String[] stringAmPm = {"오전","오후"};
    	
    	// The hour is printed on the 24-hour clock although an AM/PM label is also shown, so
    	// 14:05:09 prints as "오후 14시 05분 09초".
    	stringDayAndTimeFormat = String.format( "%4d년 %d월 %d일 " + stringDayOfWeek[DayOfWeek] +"요일 " + stringAmPm[AmPm] +" %d시 %02d분 %02d초"
    			, 
    	                          Year,Month,Day,Hour,Minute,Second
    							);
    	
    	return stringDayAndTimeFormat;
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    		
      // ROTATION_VECTOR 값이 업데이트 되면 방향 업데이트 트리거.
      if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

         // Turns the rotation vector into the 4x4 rotation matrix in mRotationMatrix_in.
         mSensorManager.getRotationMatrixFromVector(mRotationMatrix_in, event.values);

         //Depending on the rotation of the device, map coordinates.
         switch (this.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
               axisX = SensorManager.AXIS_X;
               axisY = SensorManager.AXIS_Y;
               break;
            case Surface.ROTATION_90:
               axisX = SensorManager.AXIS_Y;
               axisY = SensorManager.AXIS_MINUS_X;
               break;
            case Surface.ROTATION_180:
               axisX = SensorManager.AXIS_MINUS_X;
               axisY = SensorManager.AXIS_MINUS_Y;
               break;
            case Surface.ROTATION_270:
               axisX = SensorManager.AXIS_MINUS_Y;
               axisY = SensorManager.AXIS_X;
               break;
            default:
               break;
         }
         // Remaps the axes so that the azimuth follows the screen rather than the device; for
         // ROTATION_90, device Y becomes the X axis.
         SensorManager.remapCoordinateSystem(mRotationMatrix_in, axisX, axisY, mRotationMatrix);

         //Fetch the azimuth, which is around the -z axis.
         float[] orientation = new float[3];
         SensorManager.getOrientation(mRotationMatrix, orientation);

         //Convert angle from radians to degrees, then add the magnetic declination.
         float bearing = (float) Math.toDegrees(orientation[0]) + mDeclination;

         //Update the camera to reflect the new bearing.
         updateCamera(bearing);

      } else {
         // Only the rotation vector sensor is registered, so other types are only logged.
         Log.e("onSensorChanged", String.valueOf(event.sensor.getType()));
      }

   }

   //Rotate the camera to face the new bearing.
   private void updateCamera(float bearing) {
      // Sensor events can arrive before the map is ready; these are dropped.
      if (mMap == null) return;
      CameraPosition oldPos = mMap.getCameraPosition();

      // Copies target, zoom and tilt from the current position and changes only the bearing.
      CameraPosition pos = CameraPosition.builder(oldPos).bearing(bearing).build();

      mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
   }
	
    
    public void onLocationChanged(Location location) {
    	printLocation(location);
    	LatLng newLatLng =	new LatLng(location.getLatitude(), location.getLongitude());    	
    	// Compares references; newLatLng is always a fresh object, so this branch runs on every
    	// update once rlty_latlng is set.
    	if (rlty_latlng != null && old_latlng != newLatLng) {
    		
    		cpi ++;
    			
    			// mMap is used here without a null check.
    			mMap.addMarker(
    					new MarkerOptions().position(newLatLng)
    						.title(String.valueOf(cpi))
    						.icon(BitmapDescriptorFactory.fromResource(R.drawable.man_walking_s))
    						);
    			
    			// The red segments are never removed, so they build up a trail of every drawn fix;
    			// alpha 0x66 makes them translucent.
    			mMap.addPolyline(new PolylineOptions()  
    				.add(old_latlng,  newLatLng)  
    				.width(3)  
    				.color( 0x66ff0000));
    			
    			if (last_pl != null)
    				last_pl.remove();
    			
    			// The blue line is kept so the next update can remove it.
    			last_pl = mMap.addPolyline(new PolylineOptions()
				.add(
						rlty_latlng, 	newLatLng) 
				.width(3)
				.color(0x660000ff));
    			
    			LatLngBounds latlngBounds;

    			latlngBounds = createLatLngBoundsObject(
    					newLatLng, 
    					rlty_latlng);

    			// The 250-pixel padding keeps both endpoints away from the screen edges.
    			mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, width, height, 250));
    			
    			// Declination below is refreshed on every fix, even before the target is set, and
    			// is used by the next sensor event.
    			old_latlng = newLatLng;
    		
    	}
 
    	
    	// 자력 선언 필드 데이터를 Update 한다.
		GeomagneticField field = new GeomagneticField( (float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis()
                );

		// getDeclination returns degrees
		mDeclination = field.getDeclination();
		
    }
    
    public void onProviderDisabled(String provider) {
    	cjs_t("Provider Disabled: " + provider);
    }

    public void onProviderEnabled(String provider) {
    	cjs_t("Provider Enabled: " + provider);
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    	// A status outside 0 to 2 would fail when S is indexed.
    	cjs_t("Provider Status Changed: " + provider + ", Status="
    			+ S[status] + ", Extras=" + extras);
    }
    
    // Location Listener Sub Function
  private void printProvider(String provider) {
		// Logs the provider's own description.
		LocationProvider info = locationManager.getProvider(provider);
		cjs_t ( info.toString() );
	}
	
	private void printLocation(Location location) {
		if (location == null)
			cjs_t( "Location[unknown]" );
		else
			cjs_t( location.toString() );
	}
    
    /**
     * Chooses the action from the clicked view's tag; tags not listed below do nothing.
     */
    public void onClick_goToPage(View v)
	  {
		  String jc = v.getTag().toString();
		   
		   if (jc.compareTo("m_w_srch_opt_list")==0
				 	|| jc.compareTo("m_w_memo")==0
				 	|| jc.compareTo("m_w_concern")==0
		   			) {
			    // These three tags are ignored on this screen.
			    return;
		   } else if (jc.compareTo("button_ok")==0
				   || jc.compareTo("button_cancel")==0
				   ) {
			   // Reuses the launching intent as the result, adding the pressed tag and the map's
			   // current camera centre as strings.
			   Intent data = getIntent();
			   
			   data.putExtra("jc", jc);	
			   
			   data.putExtra("lat", Double.toString(mMap.getCameraPosition().target.latitude));
			   data.putExtra("lng", Double.toString(mMap.getCameraPosition().target.longitude));
			   
			   // Cancel also returns RESULT_OK, so the caller must tell the two apart by the "jc"
			   // extra.
			   setResult(RESULT_OK, data);
				finish();
				return;
		   }
		   
		   
	  }
    
    @Override
    protected void onResume()  {
         super.onResume();
         // Sets up the map before updates start so that the callbacks find mMap.
         setUpMapIfNeeded();
         
         // The listener is registered from the main thread, so fixes arrive on its looper.
         locationManager.requestLocationUpdates(bestProvider, 20000, 1, this); // 20초, 1 meter.
      
         mSensorManager.registerListener(this, 
                 mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                    //Sensors status are read at a rate of 800,000 microseconds.
                    800000);
    }
   
    @Override
    protected void onPause()  {
         super.onPause();
         // Stops both sources while paused; onResume registers them again.
         locationManager.removeUpdates(this);
         mSensorManager.unregisterListener(this);
    }
    
    /**
     * getMap may return null; mMap then stays null and the next onResume retries.
     */
    private void setUpMapIfNeeded() {
          // Do a null check to confirm that we have not already instantiated the map.
          if (mMap == null) {
               mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                          .getMap();
               // Check if we were successful in obtaining the map.
               if (mMap != null) {
            	   
                    setUpMap();
               }
          }
    }
    
    private void setUpMap() {
         // -1 for both means no coordinates were passed, so a real position of exactly (-1, -1)
         // would also get no marker.
         if (lat == -1 && lng == -1) return;
         mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("물건위치")); // 물건 위치에 마커 추가
         // Centres on the target at zoom level 13.
         mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 13));
         // 물건 위치로 화면 전체를 변경한다.
    }
    
    private void getSreenDimanstions() {

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
   }
    
    /**
     * Returns the smallest box that holds both points, or null when either point is null.
     */
    private LatLngBounds createLatLngBoundsObject(LatLng firstLocation, LatLng secondLocation) {
        if (firstLocation != null && secondLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(firstLocation).include(secondLocation);

            return builder.build();
        }

        return null;
    }
    
    /**
     * Runs only on the first connection that yields a last location, because current_latlng is
     * then set.
     */
    public void onConnect_init()
	{
			    if (mLocationClient != null) {
	                Location currentLocation = mLocationClient.getLastLocation();
	                
	                if (currentLocation != null) {
	                	if (current_latlng == null) {
		                	current_latlng =	new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
		                	
	
				        	// Built from the intent coordinates; the client exists only when "lat"
				        	// was present.
				        	rlty_latlng = new LatLng(lat, lng);
				        	// Seeds the trail so the first red segment starts here.
				        	old_latlng = current_latlng;
				        	
				        	Marker marker_me = mMap.addMarker(new MarkerOptions().position(current_latlng).title("내위치")
				        			.icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_gong_wo))
				        			);
				        	marker_me.showInfoWindow();
	
		                	// The opaque green line from the start position to the target is never
		                	// removed, unlike the blue line.
		                	mMap.addPolyline(new PolylineOptions()
			                	.add(
			                			current_latlng, 	rlty_latlng) 
			                	.width(3)
			                	.color(0xFF00FF00));
		                	
		                	
		                	LatLngBounds latlngBounds;
		
		                	latlngBounds = createLatLngBoundsObject(
		                			new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 
		                			rlty_latlng);
		
		                	// Fits the camera around the start position and the target with
		                	// 250-pixel padding.
		                	mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, width, height, 250));
	                	}
	                }
	    		}
	    		    	
	}
	@Override
	public void onConnected(Bundle dataBundle) {
		
		// Play services calls this once connect completes.
		onConnect_init();
	}
	@Override
	public void onDisconnected() {
		
	}
	/**
	 * Connection failures are ignored, so no marker or lines appear at all.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
	}
	
	
	@Override
    public void onStart() {
        // Connects on every start; onConnected follows asynchronously.
        super.onStart();
        // Connect the client.
        if (mLocationClient != null)
        	mLocationClient.connect();
    }

    @Override
    public void onStop() {
        // Disconnecting the client invalidates it.
        if (mLocationClient != null)
        	mLocationClient.disconnect();

        // Disconnects before calling super, and onStart reconnects later.
        super.onStop();
    }
}
