/*
 * Builds the camera submenu: the constructor inflates its layout, appends it to the activity's
 * layout_sub_menu container, looks up five buttons and registers one shared click listener on all
 * of them. All of this happens during construction, so the activity's container must already
 * exist.
 */
package kr.torrotro.map.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.openapi.sampleapp.MainActivity;

public class CameraMenuController{
	
	
	private MainActivity mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_camera_controller;

	private Button btn_move;
	private Button btn_rotate;
	private Button btn_tilt_up;
	private Button btn_tilt_down;
	private Button btn_rotate_north;
	
	public CameraMenuController(MainActivity activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		setLayout();
		
	}
	
	private void setLayout(){
		// Inflated with a null parent, so the view stays detached until the addView below appends
		// it after any existing children.
		layout_menu_camera_controller  = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw_layout_menu_camera_controller, null);
		mActivity.layout_sub_menu.addView(layout_menu_camera_controller);
		
		// Buttons are looked up through the activity rather than the inflated layout, so these
		// lookups only find them after the addView above has attached the menu.
		btn_move = (Button)mActivity.findViewById(R.id.btn_move);
		btn_rotate = (Button)mActivity.findViewById(R.id.btn_rotate);
		btn_tilt_up = (Button)mActivity.findViewById(R.id.btn_tilt_up);
		btn_tilt_down = (Button)mActivity.findViewById(R.id.btn_tilt_down);
		btn_rotate_north = (Button)mActivity.findViewById(R.id.btn_rotate_north);
		
		btn_move.setOnClickListener(onClickListener);
		btn_rotate.setOnClickListener(onClickListener);
		btn_tilt_up.setOnClickListener(onClickListener);
		btn_tilt_down.setOnClickListener(onClickListener);
		btn_rotate_north.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};

}
