/*
 * Builds the object submenu and tracks the shapes it can draw: one point, line, polygon and
 * circle, each in its own field so deleteObject can remove them. The two coordinate helpers turn a
 * start location into vertex lists and ask the singleton map view for the terrain height at each
 * generated vertex. The constructor inflates the layout, appends it to layout_sub_menu and
 * registers one listener on five buttons.
 */
package kr.torrotro.map.menu.controller;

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
import kr.torrotro.map.openapi.sampleapp.MainActivity;

public class ObjectMenuController{
	
	
	private MainActivity mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_object_controller;

	private Button btn_create_poi;
	private Button btn_create_linestring;
	private Button btn_create_polygon;
	private Button btn_create_circle;
	private Button btn_delete_object;
	
	private VMPoint point;
	private VMLineString line;
	private VMPolygon polygon;
	private VMCircle circle;
	private ArrayList<VMVec3Value> coordinates;

	
	public ObjectMenuController(MainActivity activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		setLayout();
		
	}
	
	private void setLayout(){
		layout_menu_object_controller  = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw_layout_menu_object_controller, null);
		mActivity.layout_sub_menu.addView(layout_menu_object_controller);
		
		btn_create_poi = (Button)mActivity.findViewById(R.id.btn_create_poi);
		btn_create_linestring = (Button)mActivity.findViewById(R.id.btn_create_linestring);
		btn_create_polygon = (Button)mActivity.findViewById(R.id.btn_create_polygon);
		btn_create_circle = (Button)mActivity.findViewById(R.id.btn_create_circle);
		btn_delete_object = (Button)mActivity.findViewById(R.id.btn_delete_object);
		
		btn_create_poi.setOnClickListener(onClickListener);
		btn_create_linestring.setOnClickListener(onClickListener);
		btn_create_polygon.setOnClickListener(onClickListener);
		btn_create_circle.setOnClickListener(onClickListener);
		btn_delete_object.setOnClickListener(onClickListener);
	}
	
	/**
	 * Removes each shape that exists and clears its field, so a second call, or a call before
	 * anything was drawn, does nothing.
	 */
	private void deleteObject(){
		if(point != null){
			point.deleteObject();
			point = null;
		}
		if(line != null){
			line.deleteObject();
			line = null;
		}
		if(polygon != null){
			polygon.deleteObject();
			polygon = null;
		}
		if(circle != null){
			circle.deleteObject();
			circle = null;
		}
	}
	
	// Six stepped vertices starting at startVec3; each new vertex takes the terrain height at its position
	private ArrayList<VMVec3Value> setLineCoordinates(VMVec3Value startVec3){
		ArrayList<VMVec3Value> coordinates = new ArrayList<VMVec3Value>();
		
		// One probe object is reused for every terrain query; both setters run before each query,
		// so it always holds the vertex being measured.
		VMVec3Value vec3 = new VMVec3Value();
		
		double[] darray = new double[18];
		darray[0] = startVec3.getLongitude();
		darray[1] = startVec3.getLatitude();
		// The first vertex keeps the caller's altitude instead of a terrain lookup.
		darray[2] = startVec3.getAltitude();
		
		// Vertices step alternately east and north by 0.01 degrees: from (127.00, 37.00) they run
		// (127.01, 37.00), (127.01, 37.01), (127.02, 37.01), (127.02, 37.02), (127.03, 37.02).
		darray[3] = darray[0] + 0.01;
		darray[4] = darray[1];
		
		vec3.setLongitude(darray[3]);
		vec3.setLatitude(darray[4]);
		
		darray[5] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		
		darray[6] = darray[3];
		darray[7] = darray[4] + 0.01;
		
		vec3.setLongitude(darray[6]);
		vec3.setLatitude(darray[7]);
		
		darray[8] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		
		darray[9] = darray[6] + 0.01;
		darray[10] = darray[7];
		
		vec3.setLongitude(darray[9]);
		vec3.setLatitude(darray[10]);
		
		darray[11] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		
		darray[12] = darray[9];
		darray[13] = darray[10] + 0.01;
		
		vec3.setLongitude(darray[12]);
		vec3.setLatitude(darray[13]);
		
		darray[14] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		
		darray[15] = darray[12] + 0.01;
		darray[16] = darray[13];
		
		vec3.setLongitude(darray[15]);
		vec3.setLatitude(darray[16]);
		
		darray[17] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3);
		
		// 18 values divided by 3 gives six vertices; the float casts keep only about 1e-5 degree
		// resolution near longitude 127, so very close points can round to the same value.
		for(int i = 0 ; i < darray.length / 3 ; i++){
			VMVec3Value lineVec3 = new VMVec3Value();
			lineVec3.setLongitude((float)darray[i*3]);
			lineVec3.setLatitude((float)darray[(i*3)+1]);
			lineVec3.setAltitude((float)darray[(i*3)+2]);
			coordinates.add(lineVec3);
		}
		
		return coordinates;
		
	}
	
	// Four vertices around loc; added vertices sit 10 above the terrain height
	private ArrayList<VMVec3Value> setPolygonCoordinates(VMVec3Value loc){
		ArrayList<VMVec3Value> coordinates = new ArrayList<VMVec3Value>();
		VMVec3Value vec3 = new VMVec3Value();
		
		double[] darray = new double[12];
		darray[0] = loc.getLongitude();
		darray[1] = loc.getLatitude();
		darray[2] = loc.getAltitude();
		
		// For loc (127.000, 37.000) the added vertices are (127.003, 37.001), (127.004, 36.999)
		// and (127.000, 36.996); the third is offset from the first added vertex, not from its
		// neighbour.
		darray[3] = darray[0] + 0.003;
		darray[4] = darray[1] + 0.001;
		
		vec3.setLongitude(darray[3]);
		vec3.setLatitude(darray[4]);
		
		darray[5] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10f;
		
		darray[6] = darray[3] + 0.001;
		darray[7] = darray[4] - 0.002;
		
		vec3.setLongitude(darray[6]);
		vec3.setLatitude(darray[7]);
		
		darray[8] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10f;
		
		darray[9] = darray[3] - 0.003;
		darray[10] = darray[7] - 0.003;
		
		vec3.setLongitude(darray[9]);
		vec3.setLatitude(darray[10]);
		
		darray[11] = Vworld3DAPI.getInstance().mapView().getTerrainHeight(vec3) + 10f;
		
		// 12 values divided by 3 gives four vertices, converted to float in the order they were
		// generated.
		for(int i = 0 ; i < darray.length / 3 ; i++){
			VMVec3Value vec = new VMVec3Value();
			vec.setLongitude((float)darray[i*3]);
			vec.setLatitude((float)darray[(i*3)+1]);
			vec.setAltitude((float)darray[(i*3)+2]);
			coordinates.add(vec);
		}
		return coordinates;
	}
	
	/**
	 * Assigned as a field initializer, so it is set before the constructor body runs setLayout and
	 * the buttons never receive a null listener.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};

}
