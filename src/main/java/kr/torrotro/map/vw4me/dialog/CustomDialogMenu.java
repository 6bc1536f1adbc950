/*
 * Shows four menu labels in a full-screen translucent dialog and reports the chosen one. onCreate
 * copies the labels into a list and binds them to a ListView through MenuAdapter, which builds one
 * row per label. A row tap turns the row position into a MenuType, passes the type and its label
 * to the registered listener, and then closes the dialog. The label is looked up as
 * menu[type.value()], so the label order, the switch cases and the type values must line up.
 */
package kr.torrotro.map.vw4me.dialog;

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
import kr.torrotro.map.vw4me.main.Constants;

// 메뉴 Dialog
public class CustomDialogMenu extends Dialog {

	private Context mContext;

	/**
	 * Order matters: position 0 to 3 here matches the switch cases below and the index used to
	 * fetch the title.
	 */
	private String[] menu = { "지도조작", "레이어", "카메라 이동", "콘텐츠" };

	private InputMethodManager imm;
	private MenuAdapter mAdapter;
	private ArrayList<String> arrayMenu;
	private ListView mLvMenu;

	/**
	 * Kept between taps; a position that hits the default case leaves the previous type in place.
	 */
	private Constants.MenuType type;

	// Listener
	private onMenuTypeChangedListener mMenuTypeChangedListener;


	private android.widget.AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			switch (position) {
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

			default:
				break;
			}

			// With no listener set, a tap only closes the dialog.
			if (mMenuTypeChangedListener != null) {
				mMenuTypeChangedListener.changedType(type, menu[type.value()]);
			}
			dismiss();
		}
	};

	public CustomDialogMenu(Context context) {
		// The translucent, title-less theme lets the dialog cover the screen while the map stays
		// visible beneath it.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
	}

	public void setMenuTypeChangedListener(
			onMenuTypeChangedListener keywordListener) {
		this.mMenuTypeChangedListener = keywordListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vw4me_layout_dialog_menu);
		// The animation style is written into the window attributes after the content is set, so
		// show and dismiss use it.
		getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		mLvMenu = (ListView) findViewById(R.id.lv_menu);

		// The adapter reads labels from this list, not from the array directly.
		arrayMenu = new ArrayList<String>();
		for (int i = 0; i < menu.length; i++) {
			arrayMenu.add(menu[i]);
		}

		mAdapter = new MenuAdapter(mContext, arrayMenu);
		mLvMenu.setAdapter(mAdapter);
		mLvMenu.setOnItemClickListener(onItemClickListener);
	}

	class MenuAdapter extends BaseAdapter {
		private TextView tvMenuItem;
		private ArrayList<String> items;
		private LayoutInflater inflater;

		private MenuAdapter(Context context, ArrayList<String> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, boxed as an Integer, rather than the label.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and filled with the label at the same index.
			View menuView = inflater.inflate(R.layout.vw4me_item_menu, null);
			tvMenuItem = (TextView) menuView.findViewById(R.id.tv_menu);
			tvMenuItem.setText(items.get(position).toString());
			return menuView;
		}
	}

	/**
	 * Implemented by the host screen to receive the chosen type and its label.
	 */
	public interface onMenuTypeChangedListener {
		public void changedType(Constants.MenuType type, String title);
	}
}
