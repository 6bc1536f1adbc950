/*
 * Inflates the camera panel, appends it to the activity's layout_sub_menu and attaches one shared
 * click listener to its five buttons.
 */
package kr.torrotro.map.vw4me.menu.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

public class CameraMenuController {
	private VW4Me_Main mActivity;
	private Vworld3DAPI api;
	
	private LinearLayout layout_menu_camera_controller;
	private Button btn_move, btn_rotate, btn_tilt_up, btn_tilt_down, btn_rotate_north;

	/**
	 * Because the panel is built here, layout_sub_menu must already be assigned and attached to
	 * the activity, or addView or the button setup throws.
	 */
	public CameraMenuController ( VW4Me_Main activity, Vworld3DAPI api) {
		this.mActivity = activity;
		this.api = api;
		
		// init menu
		setLayout();
	}
	
	private void setLayout () {
		layout_menu_camera_controller = (LinearLayout)View.inflate(mActivity.getBaseContext(), R.layout.vw4me_layout_menu_camera_controller, null);
		// Appended with no index, so its position depends on how many panels were added before it.
		mActivity.layout_sub_menu.addView(layout_menu_camera_controller);
		
		// Buttons are looked up through the activity, so this only finds them after the panel is
		// in the attached container above.
		btn_move = (Button) mActivity.findViewById(R.id.btn_move);
		btn_rotate = (Button) mActivity.findViewById(R.id.btn_rotate);
		btn_tilt_up = (Button) mActivity.findViewById(R.id.btn_tilt_up);
		btn_tilt_down = (Button) mActivity.findViewById(R.id.btn_tilt_down);
		btn_rotate_north = (Button) mActivity.findViewById(R.id.btn_rotate_north);
		
		btn_move.setOnClickListener(onClickListener);
		btn_rotate.setOnClickListener(onClickListener);
		btn_tilt_up.setOnClickListener(onClickListener);
		btn_tilt_down.setOnClickListener(onClickListener);
		btn_rotate_north.setOnClickListener(onClickListener);
	}
	
	// camera buttons currently have no action
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			view.getId();
		}
	};
}
