/*
 * Shows a translucent full-screen dialog listing four menu titles. Tapping a row turns its
 * position into a menu type, passes the type and its title to the registered listener, then closes
 * the dialog.
 */
package kr.torrotro.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.openapi.sampleapp.Constants;

public class CustomDialogMenu extends Dialog {

	private Context mContext;
	
	private ListView mLvMenu;
	private MenuAdapter mAdapter;
	private InputMethodManager imm;
	
	private ArrayList<String> arrayMenu;
	private String[] menu = new String[]{"지도조작", "레이어", "카메라 이동", "콘텐츠"};
	private Constants.MenuType type;
	
	public interface onMenuTypeChangedListener{
		void changedType(Constants.MenuType type, String sTypeTitle);
	}
	
	private onMenuTypeChangedListener mMenuTypeChangedListener;
	
	public void setMenuTypeChangedListener(onMenuTypeChangedListener l){
		mMenuTypeChangedListener = l;
	}
	
	public CustomDialogMenu(Context context) {
		// The translucent, no-title theme lets the dialog cover the screen while the content
		// underneath stays visible, with a custom window animation set in onCreate.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vw_layout_dialog_menu);
		getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
		imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mLvMenu = (ListView)findViewById(R.id.lv_menu);
		arrayMenu = new ArrayList<String>();
		// Row order follows the menu array, which the click handler's positions rely on.
		for(int i=0; i<menu.length; i++){
			arrayMenu.add(menu[i]);
		}
		mAdapter = new MenuAdapter(mContext, arrayMenu);
		mLvMenu.setAdapter(mAdapter);
		mLvMenu.setOnItemClickListener(onItemClickListener);
	}
	
	class MenuAdapter extends BaseAdapter{
		
		private ArrayList<String> items;
		private LayoutInflater inflater;
		private TextView tvMenuItem;
		
		private MenuAdapter(Context context, ArrayList<String> items) {
			this.items = items;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself rather than the title string.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewgroup) {
			// A new row is inflated on every call; the recycled convertView is not reused.
			convertView = inflater.inflate(R.layout.vw_item_menu, null);
			tvMenuItem = (TextView) convertView.findViewById(R.id.tv_menu);
			tvMenuItem.setText(items.get(i).toString());
			return convertView;
		}
		
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Positions 0 to 3 match the menu array order; any other position leaves the type from
			// the previous tap.
			switch(position){
			case 0:
				type = Constants.MenuType.TYPE_MAP;
				break;
			case 1:
				type = Constants.MenuType.TYPE_LAYER;
				break;
			case 2:
				type = Constants.MenuType.TYPE_CAMERA;
				break;
			case 3:
				type = Constants.MenuType.TYPE_OBJECT;
				break;
			}
			
			if(mMenuTypeChangedListener != null){
				// The title comes from menu[type.value()], so each type's value() must equal its
				// row index for the title to match the tapped row; for example position 2 needs
				// TYPE_CAMERA.value() to be 2.
				mMenuTypeChangedListener.changedType(type, menu[type.value()]);
			}
			// The dialog closes even when no listener is set.
			dismiss();
		}
	};
	
}
