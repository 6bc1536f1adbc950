/*
 * Builds the layer submenu: the constructor first searches the activity's layer list for the
 * building layer, then inflates the menu, inserts it into layout_sub_menu and wires two buttons.
 * Each button goes through changedText once at setup and again on every click, with the clicked
 * view.
 */
package kr.torrotro.map.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMLayerItem;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.openapi.sampleapp.MainActivity;

public class LayerMenuController{
	
	
	private MainActivity mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_layer_controller;

	private Button btn_building_visible;
	private Button btn_create_wms;
	
	private VMLayerItem buildingLayer = null;
	private boolean isWmsLayer = false;
	private VMLayerItem wmsLayer = null;


	public LayerMenuController(MainActivity activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		setBuildingLayer();
		setLayout();
		
	}
	
	private void setLayout(){
		layout_menu_layer_controller  = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw_layout_menu_layer_controller, null);
		// Index 1 places this menu second; ViewGroup.addView throws if the container has no child
		// yet, so another menu must be added before this one.
		mActivity.layout_sub_menu.addView(layout_menu_layer_controller, 1);
		
		btn_building_visible = (Button)mActivity.findViewById(R.id.btn_building_visible);
		btn_create_wms = (Button)mActivity.findViewById(R.id.btn_create_wms);
		
		changedText(btn_building_visible);
		changedText(btn_create_wms);
		
		btn_building_visible.setOnClickListener(onClickListener);
		btn_create_wms.setOnClickListener(onClickListener);
	}
	
	private void setBuildingLayer() {
		if(mActivity.layerList != null && mActivity.layerList.size() > 0){
			for(int i = 0 ; i < mActivity.layerList.size(); i++){
				// The loop has no break, so if several layers carry this name the last one wins; a
				// null or empty list leaves buildingLayer null.
				if(mActivity.layerList.get(i).getName().equals("3차원 건물")){
					buildingLayer = mActivity.layerList.get(i);
				}
			}
		}
		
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
