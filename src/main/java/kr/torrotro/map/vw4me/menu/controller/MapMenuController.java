/*
 * Builds the map panel and inserts it at index 0 of layout_sub_menu so it comes first. Its three
 * buttons share one listener that passes the tapped button to changedText, and it keeps the map
 * view from the singleton.
 */
package kr.torrotro.map.vw4me.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMMapView;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

public class MapMenuController {
	private VW4Me_Main mActivity;
	private Vworld3DAPI api;
	private VMMapView mapView;
	
	private LinearLayout layout_menu_map_controller;
	private Button btn_plane, btn_image, btn_simple;
	
	public MapMenuController ( VW4Me_Main activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		// Taken from Vworld3DAPI.getInstance() rather than from the api argument.
		mapView = Vworld3DAPI.getInstance().mapView();
		// init menu
		setLayout();
	}
	
	private void setLayout () {
		layout_menu_map_controller = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw4me_layout_menu_map_controller, null);
		// Index 0 puts this panel first however many panels are already there.
		mActivity.layout_sub_menu.addView(layout_menu_map_controller, 0);
		
		btn_plane = (Button) mActivity.findViewById(R.id.btn_plane);
		btn_image = (Button) mActivity.findViewById(R.id.btn_image);
		btn_simple = (Button) mActivity.findViewById(R.id.btn_simple);
		
		changedText(btn_plane);
		changedText(btn_image);
		changedText(btn_simple);
		btn_plane.setOnClickListener(onClickListener);
		btn_image.setOnClickListener(onClickListener);
		btn_simple.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.getId();
			changedText((Button)view);
		}
	};
	
	// button labels are not updated yet
	private void changedText(Button btn) {
		btn.getId();
	}
}
