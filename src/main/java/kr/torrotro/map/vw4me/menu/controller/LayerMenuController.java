/*
 * Builds the layer panel, inserting it at index 1 of layout_sub_menu, and looks for one layer by
 * name in the activity's cached layer list. Its two buttons share one listener that passes the
 * tapped button to changedText.
 */
package kr.torrotro.map.vw4me.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMLayerItem;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

public class LayerMenuController {
	private VW4Me_Main mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_layer_controller;
	private Button btn_building_visible, btn_create_wms;
	
	private VMLayerItem buildingLayer = null;
	private boolean isWmsLayer = false;
	private VMLayerItem wmsLayer = null;
	
	public LayerMenuController ( VW4Me_Main activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		// Runs before setLayout, and only finds a layer if the map has loaded and layerList is
		// filled.
		setBuildingLayer();
		// init menu
		setLayout();
	}
	
	private void setLayout () {
		layout_menu_layer_controller = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw4me_layout_menu_layer_controller, null);
		// Index 1 needs layout_sub_menu to hold at least one child already; inserting into an
		// empty container throws IndexOutOfBoundsException.
		mActivity.layout_sub_menu.addView(layout_menu_layer_controller, 1);
		
		btn_building_visible = (Button) mActivity.findViewById(R.id.btn_building_visible);
		btn_create_wms = (Button) mActivity.findViewById(R.id.btn_create_wms);
		
		changedText(btn_building_visible);
		changedText(btn_create_wms);		
		btn_building_visible.setOnClickListener(onClickListener);
		btn_create_wms.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.getId();
			changedText((Button)view);
		}
	};
	
	private void setBuildingLayer() {
		// A null or empty list leaves buildingLayer null. The loop does not stop at a match, so
		// with duplicate names the last match wins.
		if(mActivity.layerList != null && mActivity.layerList.size() > 0) {
			for(int i=0; i<mActivity.layerList.size(); i++) {
				if(mActivity.layerList.get(i).getName().equals("3차원 건물")) {
					buildingLayer = mActivity.layerList.get(i);
				}
			}
		}
	}
	
	// button labels are not updated yet
	private void changedText(Button btn) {
		btn.getId();
	}
}
