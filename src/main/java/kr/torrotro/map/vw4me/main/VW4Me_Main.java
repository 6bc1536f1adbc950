/*
 * Shows a 3D map centred on coordinates from the launching intent. onCreate parses the lat, lng,
 * title and fc extras, builds the map through Vworld3DAPI, attaches its view and shows a gate
 * dialog. When loading finishes, onMapLoadingComplete caches the layer list, moves the camera to
 * the parsed point and dismisses the dialog. Menu controllers add panels to layout_sub_menu, and
 * changedType shows one panel by index. onClick_goToPage turns a view tag into a small camera
 * adjustment.
 */
package kr.torrotro.map.vw4me.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMBaseRes;
import kr.torrotro.map.api.VMCamera;
import kr.torrotro.map.api.VMLayerItem;
import kr.torrotro.map.api.VMMapView;
import kr.torrotro.map.api.VMPoint;
import kr.torrotro.map.api.VMSelectObjectItem;
import kr.torrotro.map.api.VMVec2Value;
import kr.torrotro.map.api.VMVec3Value;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.dialog.CustomDialogMenu;
import kr.torrotro.map.vw4me.dialog.VW4Me_Gate;
import kr.torrotro.map.vw4me.menu.controller.CameraMenuController;
import kr.torrotro.map.vw4me.menu.controller.LayerMenuController;
import kr.torrotro.map.vw4me.menu.controller.MapMenuController;
import kr.torrotro.map.vw4me.menu.controller.ObjectMenuController;

public class VW4Me_Main extends Activity implements
		CustomDialogMenu.onMenuTypeChangedListener,
		VMMapView.onMapLoadingCompleteListener, VMMapView.onTouchEventListener {

	/* ActionBar */
	private ActionBar aBar;

	private Vworld3DAPI vworld3DAPI;
	/* mapView */
	private ViewGroup mapViewContainer;
	private VMMapView mapView;

	/* MenuDialog */
	private VW4Me_Gate mMenuDialog;

	private RelativeLayout menu_layout;
	private Button btn_menu;
	private Button btn_cjs;
	public LinearLayout layout_sub_menu;
	/**
	 * Last type passed to changedType; its value() is the index of the layout_sub_menu child to
	 * show.
	 */
	Constants.MenuType type;

	private MapMenuController mapMenuController;
	private LayerMenuController layerMenuController;
	private CameraMenuController cameraMenuController;
	private ObjectMenuController objectMenuController;

	/**
	 * Static, so every instance of this activity shares it; each onCreate that gets past the lat
	 * check reassigns it.
	 */
	private static VMCamera vMCamera;
	/**
	 * Null until onMapLoadingComplete fills it; LayerMenuController checks for null before
	 * searching it by layer name.
	 */
	public ArrayList<VMLayerItem> layerList;

	private VMPoint point;
	
	public String fc = "";
	public String title = "";
	/**
	 * These stay -1 unless onCreate parses both extras; both camera moves read them.
	 */
	double lat = -1;
	double lng = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		
		try{
			Intent intent = getIntent();
			// Without a lat extra, onCreate returns before setContentView, so no map, gate dialog
			// or layout is created.
			if(intent.getStringExtra("lat") == null) {
				return;
			}
		
			// A non-numeric value throws NumberFormatException, and a missing lng makes
			// parseDouble throw NullPointerException; either one jumps to the catch below and
			// leaves the map unbuilt.
			lat = Double.parseDouble(intent.getStringExtra("lat"));
			lng = Double.parseDouble(intent.getStringExtra("lng"));
			title = intent.getStringExtra("title");
			fc = intent.getStringExtra("fc");
			
			setTitle(title);
			setTitleColor(Color.BLACK);
			
			VMBaseRes baseRes = new VMBaseRes(this);
			baseRes.copyBaseResource();
	
			setContentView(R.layout.vw4me_activity_main);
	
			vworld3DAPI = new Vworld3DAPI(this);
			Vworld3DAPI.getInstance().setServiceKey("YOUR_VWORLD_SERVICE_KEY");
	
			vMCamera = vworld3DAPI.camera();
	
			mapViewContainer = (ViewGroup) findViewById(R.id.map_view);
			mapView = Vworld3DAPI.getInstance().mapView();
			mapView.setMapLoadingCompleteListener(this);
			mapView.setTouchEventListener(this);
	
			mapViewContainer.addView(mapView);
			getActionBar().setDisplayHomeAsUpEnabled(true);
	
			mMenuDialog = new VW4Me_Gate(this);
			// Stays up until onMapLoadingComplete dismisses it; while it shows, both button
			// handlers below do nothing.
			mMenuDialog.show();
		}catch (Exception e) {
			// Any failure after the lat check ends here: it is logged, and a toast appears at the
			// top centre, 120 pixels down.
			Log.e("log_tag", "-------------- "+e.toString());

			Toast toast = Toast.makeText(this, "좌표가 없습니다.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 120);
            toast.show();
		}
	}

	/**
	 * Alternative setup that reads no intent extras, so lat and lng stay -1. Besides the map, it
	 * inflates the menu overlay onto the map container, wires the two buttons and builds the four
	 * menu controllers.
	 */
	protected void onCreate_org(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		VMBaseRes baseRes = new VMBaseRes(this);
		baseRes.copyBaseResource();
		

		setContentView(R.layout.vw4me_activity_main);

		vworld3DAPI = new Vworld3DAPI(this);
		Vworld3DAPI.getInstance().setServiceKey("YOUR_VWORLD_SERVICE_KEY");

		vMCamera = vworld3DAPI.camera();

		mapViewContainer = (ViewGroup) findViewById(R.id.map_view);
		mapView = Vworld3DAPI.getInstance().mapView();
		mapView.setMapLoadingCompleteListener(this);
		mapView.setTouchEventListener(this);

		mapViewContainer.addView(mapView);

		menu_layout = (RelativeLayout) View.inflate(getApplicationContext(),
				R.layout.vw4me_layout_menu, null);
		mapViewContainer.addView(menu_layout);

		btn_menu = (Button) findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(onClickListener);
		
		btn_cjs = (Button) findViewById(R.id.btn_cjs);
		btn_cjs.setOnClickListener(onClickListener_cjs);
		

		// Must be set before the controllers, since each adds its panel here in its constructor.
		// If it starts empty, Map inserts at 0, Layer at 1, and Camera and Object append, giving
		// map 0, layer 1, camera 2, object 3 for setLayoutVisible.
		layout_sub_menu = (LinearLayout) findViewById(R.id.layout_sub_menu);

		mapMenuController = new MapMenuController(this, vworld3DAPI);
		layerMenuController = new LayerMenuController(this, vworld3DAPI);
		cameraMenuController = new CameraMenuController(this, vworld3DAPI);
		objectMenuController = new ObjectMenuController(this, vworld3DAPI);

		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!mMenuDialog.isShowing()) {
				mMenuDialog.show();
				aBar.setSubtitle("");
			}
		}
	};
	
	private View.OnClickListener onClickListener_cjs = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!mMenuDialog.isShowing()) {
				// Shows the current camera distance, then repeats the move made on map load but
				// with 150 in place of 350.
				Toast.makeText(VW4Me_Main.this, "fasdfads-"+vMCamera.getDistance(), Toast.LENGTH_LONG).show();
				vMCamera.move(lng, lat, 150, 45);
			}
		}
	};

	@Override
	public void changedType(Constants.MenuType type, String title) {
		this.type = type;

		setLayoutVisible(type.value());
		aBar.setSubtitle(title);
	}

	private void setLayoutVisible(int idx) {
		// One child becomes VISIBLE when idx is in range and the rest become GONE; an idx outside
		// 0..childCount-1 hides every panel.
		for (int i = 0; i < layout_sub_menu.getChildCount(); i++) {
			if (idx == i)
				layout_sub_menu.getChildAt(i).setVisibility(View.VISIBLE);
			else
				layout_sub_menu.getChildAt(i).setVisibility(View.GONE);
		}
	}

	@Override
	public void onLongTouchEvent(VMVec2Value arg0, VMVec3Value arg1) {

	}

	@Override
	public void onSelectedObjectEvent(VMSelectObjectItem arg0) {

	}

	@Override
	public void onSelectedObjectsEvent(ArrayList<VMSelectObjectItem> arg0) {

	}

	@Override
	public void onTapTouchEvent(VMVec2Value arg0, VMVec3Value arg1) {

	}

	@Override
	public void onTouchCancelEvent(MotionEvent arg0) {

	}

	@Override
	public void onTouchDownEvent(MotionEvent arg0) {

	}

	@Override
	public void onTouchMoveEvent(MotionEvent arg0) {

	}

	@Override
	public void onTouchUpEvent(MotionEvent arg0) {

	}

	@Override
	public void onMapLoadingComplete() {
		layerList = Vworld3DAPI.getInstance().layerList().getLayers();
		// If onCreate never parsed the extras, this moves to -1, -1.
		vMCamera.move(lng, lat, 350, 45);
		
		mMenuDialog.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			// Closes the activity; the break still leads to the super call below.
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public void onClick_goToPage( View v ) {
		try {
			// The view's tag is the command and the title is left empty; a view with no tag throws
			// NullPointerException, which the catch logs and reports with a short toast.
			String jc = v.getTag().toString();
			String title = "";
			onClick_goToPage(jc, title);
		}
		catch( Exception e ) {
			Log.e("onClick_goToPage(View v)--", "something wrong", e );
			Toast.makeText(this, "onClick_goToPage(View v) is something wrong.", Toast.LENGTH_SHORT).show();
		}
	}
	

	public void onClick_goToPage( String jc ) {
		onClick_goToPage(jc, "");
	}
	

	/**
	 * Each known command reads one camera value and writes it back shifted: tilt and heading by 5,
	 * distance by 50, with map_plus shortening the distance and map_minus lengthening it. Example:
	 * tilt 45 with map_arrow_up becomes 50, and distance 350 with map_plus becomes 300. Unknown
	 * commands do nothing, title is unused, and a null jc is caught below.
	 */
	public void onClick_goToPage( String jc, String title  ) {
		
		try {
			if( jc.equals("map_arrow_up") == true ) {
				float tiltUp = Vworld3DAPI.getInstance().camera().getTilt();
				Vworld3DAPI.getInstance().camera().setTilt(tiltUp + 5);
			}
			else if( jc.equals("map_arrow_down") == true ) {
				float tiltDown = Vworld3DAPI.getInstance().camera().getTilt();
				Vworld3DAPI.getInstance().camera().setTilt(tiltDown - 5);
			}
			else if( jc.equals("map_arrow_left") == true ) {
				float rotate = Vworld3DAPI.getInstance().camera().getHeading();
				Vworld3DAPI.getInstance().camera().setHeading(rotate + 5);
			}
			else if( jc.equals("map_arrow_right") == true ) {
				float rotate = Vworld3DAPI.getInstance().camera().getHeading();
				Vworld3DAPI.getInstance().camera().setHeading(rotate - 5);
			}
			else if( jc.equals("map_plus") == true ) {
				float distance = Vworld3DAPI.getInstance().camera().getDistance();
				Vworld3DAPI.getInstance().camera().setDistance(distance - 50);
			}
			else if( jc.equals("map_minus") == true ) {
				float distance = Vworld3DAPI.getInstance().camera().getDistance();
				Vworld3DAPI.getInstance().camera().setDistance(distance + 50);
			}
		}
		catch( Exception e ){
			Log.e("onClick_goToPage(String jc, String title)--", "something wrong", e );
			Toast.makeText(this, "onClick_goToPage(String jc, String title) is something wrong.", Toast.LENGTH_SHORT).show();
		}
	}
	
}
