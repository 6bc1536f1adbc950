/*
 * Builds the object panel, appends it to layout_sub_menu and gives its five buttons one shared
 * listener. It keeps one reference per shape kind, point, line, polygon and circle, which
 * deleteObject asks each to delete and then clears. Two helpers build coordinate lists from a
 * start position, asking the map view for terrain height at each derived point.
 */
package kr.torrotro.map.vw4me.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMCircle;
import kr.torrotro.map.api.VMLineString;
import kr.torrotro.map.api.VMPoint;
import kr.torrotro.map.api.VMPolygon;
import kr.torrotro.map.api.VMVec3Value;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

public class ObjectMenuController {
	private VW4Me_Main mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_object_controller;
	private Button btn_create_poi, btn_create_linestring, btn_create_polygon, btn_create_circle, btn_delete_object;
	
	private VMPoint point;
	private VMLineString line;
	private VMPolygon polygon;
	private VMCircle circle;
	/**
	 * The coordinate helpers build and return their own local lists rather than filling this
	 * field.
	 */
	private ArrayList<VMVec3Value> coordinates; 
	
	public ObjectMenuController ( VW4Me_Main activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		// init menu
		setLayout();
	}
	
	private void setLayout () {
		layout_menu_object_controller = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw4me_layout_menu_object_controller, null);
		// Appended without an index, after whatever panels were added before it.
		mActivity.layout_sub_menu.addView(layout_menu_object_controller);
		
		btn_create_poi = (Button) mActivity.findViewById(R.id.btn_create_poi);
		btn_create_linestring = (Button) mActivity.findViewById(R.id.btn_create_linestring);
		btn_create_polygon = (Button) mActivity.findViewById(R.id.btn_create_polygon);
		btn_create_circle = (Button) mActivity.findViewById(R.id.btn_create_circle);
		btn_delete_object = (Button) mActivity.findViewById(R.id.btn_delete_object);
		
		btn_create_poi.setOnClickListener(onClickListener);
		btn_create_linestring.setOnClickListener(onClickListener);
		btn_create_polygon.setOnClickListener(onClickListener);
		btn_create_circle.setOnClickListener(onClickListener);
		btn_delete_object.setOnClickListener(onClickListener);
	}
	
	// object buttons currently have no action
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.getId();
		}
	};
	
	private void deleteObject () {
		// Each shape is deleted only if present, then its reference is set to null, so a second
		// call does nothing and shapes never created are skipped.
		if(point != null) {
			point.deleteObject();
			point = null;
		}
		if(line != null) {
			line.deleteObject();
			line = null;
		}
		if(polygon != null) {
			polygon.deleteObject();
			polygon = null;
		}
		if(circle != null) {
			circle.deleteObject();
			circle = null;
		}
	}
	
	// staircase of six points from the start, altitudes taken from the terrain
	private ArrayList<VMVec3Value> setLineCoordinates(VMVec3Value startVec3) {
		ArrayList<VMVec3Value> coordinates = new ArrayList<VMVec3Value>();
		// One scratch vector is reused for every terrain lookup; only its longitude and latitude
		// are set, each time right before the query.
		VMVec3Value vec3 = new VMVec3Value();
		
		// Eighteen values laid out as longitude, latitude, altitude per point; the zeros are
		// placeholders overwritten below. Example: start (127.00, 37.50) gives (127.01, 37.50),
		// (127.01, 37.51), (127.02, 37.51), (127.02, 37.52), (127.03, 37.52).
		double darray[] = {
				startVec3.getLongitude(), startVec3.getLatitude(), startVec3.getAltitude(),
				
				startVec3.getLongitude()+0.01, startVec3.getLatitude(), 
				0, 
				startVec3.getLongitude()+0.01, startVec3.getLatitude()+0.01, 
				0,
				startVec3.getLongitude()+0.01+0.01, startVec3.getLatitude()+0.01, 
				0, 
				startVec3.getLongitude()+0.01+0.01, startVec3.getLatitude()+0.01+0.01, 
				0, 
				startVec3.getLongitude()+0.01+0.01+0.01, startVec3.getLatitude()+0.01+0.01, 
				0 
				};
		vec3.setLongitude(darray[3]);
		vec3.setLatitude(darray[4]);
		// Each lookup fills the altitude slot of the point just copied into vec3, at indexes 5, 8,
		// 11, 14 and 17 in turn.
		darray[5] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		vec3.setLongitude(darray[6]);
		vec3.setLatitude(darray[7]);
		darray[8] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		vec3.setLongitude(darray[9]);
		vec3.setLatitude(darray[10]);
		darray[11] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		vec3.setLongitude(darray[12]);
		vec3.setLatitude(darray[13]);
		darray[14] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		vec3.setLongitude(darray[15]);
		vec3.setLatitude(darray[16]);
		darray[17] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		// darray.length / 3 is 6, giving one VMVec3Value per point in array order; each value is
		// cast to float when stored.
		for (int i = 0; i < darray.length / 3; i++) {
			VMVec3Value vec = new VMVec3Value();
			vec.setLongitude((float) darray[i * 3]);
			vec.setLatitude((float) darray[i * 3 + 1]);
			vec.setAltitude((float) darray[i * 3 + 2]);
			coordinates.add(vec);
		}

		return coordinates;
	}
	
	// four polygon corners; all but the first sit 10 above the terrain
	private ArrayList<VMVec3Value> setPolygonCoordinates(VMVec3Value loc) {
		ArrayList<VMVec3Value> coordinates = new ArrayList<VMVec3Value>();
		VMVec3Value vec3 = new VMVec3Value();
		
		// The three placeholder 10s are replaced below by terrain height plus 10. Net offsets from
		// loc are (+0.003, +0.001), (+0.004, -0.001) and (0, -0.004); for example, loc (127.000,
		// 37.500) gives (127.003, 37.501), (127.004, 37.499), (127.000, 37.496).
		double darray[] = {
				loc.getLongitude(), loc.getLatitude(), loc.getAltitude(),
				
				loc.getLongitude()+0.003, loc.getLatitude()+0.001, 
				10, 
				loc.getLongitude()+0.003+0.001, loc.getLatitude()+0.001-0.002, 
				10,
				loc.getLongitude()+0.003-0.003, loc.getLatitude()+0.001-0.002-0.003, 
				10 
				};
		vec3.setLongitude(darray[3]);
		vec3.setLatitude(darray[4]);
		darray[5] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10;
		vec3.setLongitude(darray[6]);
		vec3.setLatitude(darray[7]);
		darray[8] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10;
		vec3.setLongitude(darray[9]);
		vec3.setLatitude(darray[10]);
		darray[11] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10;
		// Twelve values make four iterations, one corner each, in the same order as the array.
		for (int i = 0; i < darray.length / 3; i++) {
			VMVec3Value vec = new VMVec3Value();
			vec.setLongitude((float) darray[i * 3]);
			vec.setLatitude((float) darray[i * 3 + 1]);
			vec.setAltitude((float) darray[i * 3 + 2]);
			coordinates.add(vec);
		}

		return coordinates;
	}
}
