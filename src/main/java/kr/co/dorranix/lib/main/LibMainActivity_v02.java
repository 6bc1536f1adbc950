/*
 * Drives the main map screen. onCreate restores the last camera from preferences and stores the
 * visible bounds there. It routes marker clicks to either the subway list or the cluster lists and
 * hands marker loading to LibMainSub02, which every camera change triggers. It also starts the
 * subway download and the one-time background table download. Buttons reach onClick_goToPage
 * through their tags. The address panel's choice comes back through onDataPass as a local search.
 * Cluster clicks leave their items in the application object for the list fragment shown in
 * fl_list.
 */
package kr.co.dorranix.lib.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteView;
import com.example.autocompletetextviewcustomadapter.MyObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.LibMainSub03;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.iss.ListViewF01;
import kr.co.dorranix.lib.service.Service4BG;
import kr.co.dorranix.lib.work.CarFragment;
import kr.co.dorranix.lib.work.Mother_SubMenu;
import kr.sellelin.maps.android.utils.Person;
import kr.sellelin.maps.android.utils.SubwayItem;

/**
 * The map hub: listing markers of the visible area (LibMainSub02), subway markers (LibMainSub03),
 * the car grid (CarFragment), the address panel (Srch_Condition_F) and the buttons that open the
 * lists and the Mother_MultiFrgm parts.
 */
public class LibMainActivity_v02 extends FragmentActivity implements Srch_Condition_F.OnDataPass {

	public MyAppLib MyCtx;
	public GoogleMap mMap;
	public TextView tv_rltycate, footer_txt;
	public boolean b_Do_Force_Search = false;
	public DatabaseHandler databaseH;
	public CustomAutoCompleteView myAutoComplete;
	public ArrayAdapter<MyObject> myAdapter;

	public ClusterManager<Person> mClusterManager;
	public LibMainSub02 sub02;
	public ArrayList<SubwayItem> subwayList = new ArrayList<SubwayItem>();
	public HashMap<Marker, SubwayItem> subwayMarkers = new HashMap<Marker, SubwayItem>();
	public Srch_Condition_F Srch_F;
	/**
	 * Sent only with the first search; search clears it, so later searches send "".
	 */
	public String this_job = "start_new_jc";
	/**
	 * Request code for the login screen, matched in onActivityResult.
	 */
	public int LOGIN_FLAG = 99;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_main_v02);
		MyCtx = (MyAppLib) getApplicationContext();

		// The app's own field: the Car app searches cars.
		String app = getIntent().getStringExtra("from_which_app");
		if (app == null) app = getPackageName();
		// A calling app name or package ending in "_Car" selects the car field; every other name
		// selects auctions.
		MyCtx.utils.Set_Pref("fc_name", app.endsWith("_Car") ? "자동차" : "경매");
		MyCtx.utils.Set_Pref("TorR", "real");

		tv_rltycate = (TextView) findViewById(R.id.tv_rltycate);
		footer_txt = (TextView) findViewById(R.id.footer_txt);

		mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// The map starts where LibMainSub02.setCurrentStatus left it; the first start at the fixed view.
		String lat = MyCtx.utils.Get_Pref("latitude_last");
		// An empty latitude_last means a first start and uses the fixed view at zoom 11. Otherwise
		// longitude_last and zoom_last must hold parseable numbers as well.
		mMap.moveCamera(lat.equals("") ? CameraUpdateFactory.newLatLngZoom(new LatLng(37.5400, 126.9900), 11)
				: CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(MyCtx.utils.Get_Pref("longitude_last"))),
						Float.parseFloat(MyCtx.utils.Get_Pref("zoom_last"))));
		// Bounds are stored right after the camera move, so readers of the four bound preferences
		// see the starting view before any search runs.
		LatLngBounds b = mMap.getProjection().getVisibleRegion().latLngBounds;
		MyCtx.utils.Set_Pref("left_bound", String.valueOf(b.southwest.longitude));
		MyCtx.utils.Set_Pref("bottom_bound", String.valueOf(b.southwest.latitude));
		MyCtx.utils.Set_Pref("right_bound", String.valueOf(b.northeast.longitude));
		MyCtx.utils.Set_Pref("top_bound", String.valueOf(b.northeast.latitude));

		mClusterManager = new ClusterManager<Person>(this, mMap);
		mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Person>() {
			public boolean onClusterClick(Cluster<Person> cluster) {
				// The items cannot travel in a Bundle, so the list fragment reads them from the
				// application object.
				MyCtx.cluster = cluster;
				MyCtx.Collection_Person = cluster.getItems();
				Bundle bundle = new Bundle();
				bundle.putString("job_cate", "cluster");
				showList(bundle);
				return true;
			}
		});
		// A single listing: the list of the listings at its point.
		mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Person>() {
			public boolean onClusterItemClick(Person p) {
				MyCtx.Collection_Person = Collections.singletonList(p);
				Bundle bundle = new Bundle();
				bundle.putString("job_cate", "point");
				// A single point searches a zero-size box: left equals right and bottom equals
				// top.
				bundle.putDouble("left", p.getPosition().longitude);
				bundle.putDouble("right", p.getPosition().longitude);
				bundle.putDouble("bottom", p.getPosition().latitude);
				bundle.putDouble("top", p.getPosition().latitude);
				showList(bundle);
				return true;
			}
		});
		// This is the map's only marker listener. Subway markers are recognised through
		// subwayMarkers, and every other marker is passed on to the cluster manager, which would
		// otherwise get no clicks.
		mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				SubwayItem s = subwayMarkers.get(marker);
				if (s == null) return mClusterManager.onMarkerClick(marker);
				Intent intent = new Intent(LibMainActivity_v02.this, Mother_ListView.class);
				intent.putExtra("job_cate", "m_w_around_point");
				intent.putExtra("name", s.name);
				intent.putExtra("lat", s.lat);
				intent.putExtra("lng", s.lng);
				startActivity(intent);
				return true;
			}
		});
		sub02 = new LibMainSub02(this, footer_txt, (LinearLayout) findViewById(R.id.ll_viewGif), mClusterManager);
		// The first camera change, right after the start, loads the markers.
		mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			public void onCameraChange(CameraPosition cameraPosition) {
				search("map_4_bound", null);
			}
		});

		if (MyCtx.utils.UTitle().equals("자동차")) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_car, CarFragment.newInstance("m_w_car")).commit();
		}
		// Loads the stations in the background into subwayList, which LibMainSub03 also fills in a
		// call to addSubway.
		new LibMainSub03(this, mMap, subwayList).Start_thread();
		// From the downloaded table the stations are read at once, with no call back.
		addSubway(mMap.getCameraPosition());
		// The autocomplete table is downloaded once in the background (F_More_01_Any.Do_BG_Get_Put).
		if (!MyCtx.utils.Get_Pref("DB_Download_Done").equals("Y"))
			startService(new Intent(this, Service4BG.class).putExtra("msg", "get_data_put"));
	}

	/** The support library's own <fragment> inflation; the platform's takes only platform fragments. */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return onCreateView(name, context, attrs);
	}

	/** Loads the listing markers of the visible area (map_4_bound) or of a picked address (map_local_v2_only). */
	public void search(String sub_cate, Intent address) {
		VOComm voRow = new VOComm();
		voRow.voHM.put("MAIN_CATE", "mobile");
		voRow.voHM.put("SUB_CATE", sub_cate);
		voRow.voHM.put("this_job", this_job);
		// Cleared after use so only the first request carries the start marker.
		this_job = "";
		if (address != null) {
			// The "" + prefix turns a missing extra into the text "null" rather than a null entry.
			voRow.voHM.put("SIDO", "" + address.getCharSequenceExtra("sido"));
			voRow.voHM.put("SGG", "" + address.getCharSequenceExtra("sgg"));
			voRow.voHM.put("UMD", "" + address.getCharSequenceExtra("umd"));
		}
		sub02.Start_thread(voRow, mMap.getCameraPosition());
	}

	public void showList(Bundle bundle) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_list, ListViewF01.newInstance(bundle)).addToBackStack(null).commit();
	}

	/** Called by LibMainSub03 when the stations are loaded: one marker a station. */
	public void addSubway(CameraPosition cam) {
		for (SubwayItem s : subwayList) {
			// Stations that already have a marker are skipped, so repeated calls never add
			// duplicate markers.
			if (subwayMarkers.containsValue(s)) continue;
			subwayMarkers.put(mMap.addMarker(new MarkerOptions().position(new LatLng(s.lat, s.lng)).title(s.name + "역")), s);
		}
	}

	@Override
	public Intent onDataPass(Intent data) {
		// Only the panel's "get_address" result acts: it closes the panel, refreshes the use label
		// and searches the chosen area. The return value is always null.
		if ("get_address".equals(data.getStringExtra("f_c"))) {
			findViewById(R.id.ll_srch_f_01).setVisibility(View.GONE);
			String rltycate = MyCtx.utils.Get_Pref("rltycate");
			tv_rltycate.setText(rltycate.equals("") ? "용도" : rltycate);
			b_Do_Force_Search = true;
			search("map_local_v2_only", data);
		}
		return null;
	}

	/** The buttons' tags name what they open. */
	public void onClick_goToPage(View v) {
		String jc = (String) v.getTag();
		Intent intent;
		if (jc.equals("on_srch_condition")) {
			View panel = findViewById(R.id.ll_srch_f_01);
			panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			// The panel fragment is created on the first open and kept; later clicks only toggle
			// the panel's visibility.
			if (Srch_F == null) {
				Srch_F = Srch_Condition_F.newInstance("on_bar_etc", "only_4_address");
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.ll_srch_f_01, Srch_F);
				ft.commit();
			}
			return;
		} else if (jc.equals("app_map_4_bound")) {
			// The list opens for the area now on screen, and also for the chosen use unless the
			// label still reads the default "용도".
			LatLngBounds b = mMap.getProjection().getVisibleRegion().latLngBounds;
			intent = new Intent(this, Mother_ListView.class);
			intent.putExtra("left", b.southwest.longitude);
			intent.putExtra("bottom", b.southwest.latitude);
			intent.putExtra("right", b.northeast.longitude);
			intent.putExtra("top", b.northeast.latitude);
			if (!tv_rltycate.getText().toString().equals("용도"))
				intent.putExtra("rltyct_from_simple", tv_rltycate.getText().toString());
		} else if (jc.equals("myzone_part")) {
			// MY: the member's menu, after a login when logged out (as F_WebViewinActivity.DoPrivate("myzone")).
			if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) openMyzone();
			else startActivityForResult(new Intent(this, Login.class), LOGIN_FLAG);
			return;
		} else if (jc.equals("m_w_concern") || jc.equals("m_w_recent")) {
			intent = new Intent(this, Mother_ListView.class);
		} else {
			intent = new Intent(this, Mother_MultiFrgm.class);
		}
		// Every path that reaches this point passes the button's tag as job_cate.
		intent.putExtra("job_cate", jc);
		startActivity(intent);
	}

	public void openMyzone() {
		VOComm voRow = new VOComm();
		voRow.voHM.put("from_wh", "myzone");
		startActivity(new Intent(this, Mother_SubMenu.class).putExtra("myobj", voRow));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login opens the member menu; a cancelled login leaves the map as it
		// is.
		if (requestCode == LOGIN_FLAG && resultCode == RESULT_OK) openMyzone();
	}
}
