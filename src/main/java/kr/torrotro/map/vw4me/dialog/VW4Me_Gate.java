/*
 * Shows a translucent dialog whose layout holds a GIF view, and loads the indicator drawable into
 * it. onCreate sets that layout and hands the drawable to the GIF view. The class also has the
 * same four labels, position-to-MenuType click handler, listener setter and list adapter as the
 * menu dialog. The handler maps a row position to a type, reports the type and its label to a
 * listener when one is set, and then dismisses.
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
import kr.co.dorranix.lib.etc.PlayGifView;
import kr.torrotro.map.vw4me.main.Constants;

// GIF 인디케이터를 보여주는 Dialog
public class VW4Me_Gate extends Dialog {

	private Context mContext;

	/**
	 * Label order must match the switch positions and type values, since the label is read as
	 * menu[type.value()].
	 */
	private String[] menu = { "지도조작", "레이어", "카메라 이동", "콘텐츠" };

	private InputMethodManager imm;
	private MenuAdapter mAdapter;
	private ArrayList<String> arrayMenu;
	private ListView mLvMenu;

	private Constants.MenuType type;

	// Listener
	private onMenuTypeChangedListener mMenuTypeChangedListener;


	/**
	 * Maps rows 0 to 3 to the four menu types; any other position keeps the earlier type.
	 */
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

			// Without a listener the dialog just closes.
			if (mMenuTypeChangedListener != null) {
				mMenuTypeChangedListener.changedType(type, menu[type.value()]);
			}
			dismiss();
		}
	};

	public VW4Me_Gate(Context context) {
		// The translucent, title-less theme lets whatever is behind the dialog stay visible around
		// the indicator.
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
		setContentView(R.layout.vw4me_gate);

		// The view with id viewGif must be a PlayGifView for this cast to succeed, and it can be
		// found only after setContentView.
		PlayGifView pGif =(PlayGifView) findViewById(R.id.viewGif );
		pGif.setImageResource(R.drawable.indicator);
	}

	/**
	 * Builds one row per label by inflating the menu item layout; getItem and getItemId both
	 * return the position.
	 */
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and given the label at that index.
			View menuView = inflater.inflate(R.layout.vw4me_item_menu, null);
			tvMenuItem = (TextView) menuView.findViewById(R.id.tv_menu);
			tvMenuItem.setText(items.get(position).toString());
			return menuView;
		}
	}

	/**
	 * Callback for the chosen menu type and its label.
	 */
	public interface onMenuTypeChangedListener {
		public void changedType(Constants.MenuType type, String title);
	}
}
