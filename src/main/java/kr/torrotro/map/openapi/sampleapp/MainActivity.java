/*
 * Puts a 3D map view on screen, lays a menu layout over it, and lets a menu dialog pick which
 * sub-menu panel is shown. onCreate copies base resources, sets up the API object, and adds the
 * map view and then the menu layout to one container. It then looks up the buttons and panel and
 * builds four menu controllers that share the one API object. Each dialog choice arrives in
 * changedType, which shows the matching child of layout_sub_menu and sets the action bar subtitle.
 * Once the map reports loading complete, the layer list is read from the API instance.
 */
package kr.torrotro.map.openapi.sampleapp;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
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
import kr.torrotro.map.api.VMSelectObjectItem;
import kr.torrotro.map.api.VMVec2Value;
import kr.torrotro.map.api.VMVec3Value;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.dialog.CustomDialogMenu;
import kr.torrotro.map.menu.controller.CameraMenuController;
import kr.torrotro.map.menu.controller.LayerMenuController;
import kr.torrotro.map.menu.controller.MapMenuController;
import kr.torrotro.map.menu.controller.ObjectMenuController;

public class MainActivity extends Activity implements
		CustomDialogMenu.onMenuTypeChangedListener, VMMapView.onMapLoadingCompleteListener,
		VMMapView.onTouchEventListener {
	private Vworld3DAPI vworld3DAPI;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate assigns it and the
	 * second button reads it.
	 */
	private static VMCamera vMCamera;
	private ViewGroup mapViewContainer;
	private VMMapView mapView;
	/**
	 * Stays null until onMapLoadingComplete runs.
	 */
	public ArrayList<VMLayerItem> layerList;

	private RelativeLayout menu_layout;
	private Button btn_menu;
	private Button btn_cjs;
	public LinearLayout layout_sub_menu;

	private CustomDialogMenu mMenuDialog;
	private ActionBar aBar;

	private MapMenuController mapMenuController;
	private LayerMenuController layerMenuController;
	private CameraMenuController cameraMenuController;
	private ObjectMenuController objectMenuController;
	/**
	 * Last menu type reported by the dialog; null before the first choice.
	 */
	Constants.MenuType type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Base resources are copied first, before the layout is set and the API object is created.
		VMBaseRes vmBase = new VMBaseRes(this);
		vmBase.copyBaseResource();

		setContentView(R.layout.vw_activity_main);
		vworld3DAPI = new Vworld3DAPI(this);

		vworld3DAPI.getInstance().setServiceKey(	"YOUR-SERVICE-KEY" );

		vMCamera = vworld3DAPI.camera();
		mapViewContainer = (ViewGroup) findViewById(R.id.map_view);
		mapView = vworld3DAPI.getInstance().mapView();
		mapView.setMapLoadingCompleteListener(this);
		mapView.setTouchEventListener(this);
		// The map view is added before menu_layout, so the menu is drawn over the map in child
		// order.
		mapViewContainer.addView(mapView);


		menu_layout = (RelativeLayout)View.inflate(getApplicationContext(), R.layout.vw_layout_menu, null);
		mapViewContainer.addView(menu_layout);

		// This lookup goes through the activity's view tree, so it finds the button only because
		// menu_layout was added to the container just above.
		btn_menu = (Button) findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(onClickListener);

		btn_cjs = (Button) findViewById(R.id.btn_cjs);
		btn_cjs.setOnClickListener(onClickListener_cjs);

		layout_sub_menu = (LinearLayout) findViewById(R.id.layout_sub_menu);


		mapMenuController = new MapMenuController(this, vworld3DAPI);
		layerMenuController = new LayerMenuController(this, vworld3DAPI);
		cameraMenuController = new CameraMenuController(this, vworld3DAPI);
		objectMenuController = new ObjectMenuController(this, vworld3DAPI);

		aBar = getActionBar();

		// The dialog opens at start-up; the listener is set right after show, on the UI thread, so
		// it is in place before any list tap is handled.
		mMenuDialog = new CustomDialogMenu(this);
		mMenuDialog.show();
		mMenuDialog.setMenuTypeChangedListener(this);


	}


	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reopens the menu only when it is hidden, and clears the subtitle so the old panel
			// title does not linger until a new choice.
			if(!mMenuDialog.isShowing()){
				mMenuDialog.show();
				aBar.setSubtitle("");
			}
		}
	};


	private View.OnClickListener onClickListener_cjs = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!mMenuDialog.isShowing()){
// Runs only while the menu dialog is hidden; the toast shows the camera's current distance before
// the move below.
String str = "fasdfads-" + vMCamera.getDistance();
				Toast.makeText( MainActivity.this , str , Toast.LENGTH_LONG ).show();

				// Moves the camera with fixed arguments each time the button is tapped.
				vMCamera.move(126.952985079093, 37.4983874366403, 150, 45);

			}
		}
	};

	@Override
	public void changedType(Constants.MenuType type, String title) {
		this.type = type;
		// type.value() is used as a child index in layout_sub_menu, so the panels must be in the
		// same order as the menu types.
		setLayoutVisible(type.value());
		aBar.setSubtitle(title);
	}

	/**
	 * Shows exactly one child and sets the rest to GONE; for example, with four children and idx
	 * 2, child 2 is visible and 0, 1 and 3 are GONE. An idx outside the child range hides them
	 * all.
	 */
	private void setLayoutVisible(int idx){
		for (int i = 0; i < layout_sub_menu.getChildCount(); i++) {
			if(idx == i){
				layout_sub_menu.getChildAt(i).setVisibility(View.VISIBLE);
			}else{
				layout_sub_menu.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onMapLoadingComplete() {
		layerList = vworld3DAPI.getInstance().layerList().getLayers();
	}

	/**
	 * These touch and selection callbacks are required by the listener interface and do nothing
	 * here.
	 */
	@Override
	public void onLongTouchEvent(VMVec2Value paramVMVec2Value,
			VMVec3Value paramVMVec3Value) {

	}

	@Override
	public void onSelectedObjectEvent(VMSelectObjectItem paramVMSelectObjectItem) {

	}

	@Override
	public void onSelectedObjectsEvent(ArrayList<VMSelectObjectItem> paramArrayList) {

	}

	@Override
	public void onTapTouchEvent(VMVec2Value paramVMVec2Value, VMVec3Value paramVMVec3Value) {

	}

	@Override
	public void onTouchCancelEvent(MotionEvent paramMotionEvent) {

	}

	@Override
	public void onTouchDownEvent(MotionEvent paramMotionEvent) {

	}

	@Override
	public void onTouchMoveEvent(MotionEvent paramMotionEvent) {

	}

	@Override
	public void onTouchUpEvent(MotionEvent paramMotionEvent) {

	}
}
