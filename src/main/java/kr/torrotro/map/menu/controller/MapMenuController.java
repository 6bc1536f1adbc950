/*
 * Builds the map submenu: the constructor caches the map view, inflates the menu layout, inserts
 * it at the top of the activity's layout_sub_menu and wires three buttons to a shared listener,
 * which passes the clicked button to changedText.
 */
package kr.torrotro.map.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMMapView;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.openapi.sampleapp.MainActivity;

public class MapMenuController{
	
	
	private MainActivity mActivity;
	private Vworld3DAPI api;
	private VMMapView mapView;
	
	private LinearLayout layout_menu_map_controller;

	private Button btn_plane;
	private Button btn_image;
	private Button btn_simple;

	public MapMenuController(MainActivity activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		// The map view comes from the Vworld3DAPI singleton, not from the api argument, so it
		// reflects whatever instance getInstance returns.
		mapView = Vworld3DAPI.getInstance().mapView();
		setLayout();
		
	}
	
	private void setLayout(){
		layout_menu_map_controller  = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw_layout_menu_map_controller, null);
		// Index 0 puts this menu ahead of every menu already in the container, whatever order the
		// controllers are built in.
		mActivity.layout_sub_menu.addView(layout_menu_map_controller, 0);
		
		btn_plane = (Button)mActivity.findViewById(R.id.btn_plane);
		btn_image = (Button)mActivity.findViewById(R.id.btn_image);
		btn_simple = (Button)mActivity.findViewById(R.id.btn_simple);
		
		changedText(btn_plane);
		changedText(btn_image);
		changedText(btn_simple);
		
		btn_plane.setOnClickListener(onClickListener);
		btn_image.setOnClickListener(onClickListener);
		btn_simple.setOnClickListener(onClickListener);
	}
	
	private void changedText(Button button){
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			changedText((Button)v);
		}
	};

}
