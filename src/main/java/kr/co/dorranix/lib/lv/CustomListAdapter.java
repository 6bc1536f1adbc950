/*
 * Backs a list with JSON items, choosing each row's layout from `targetCate` (taken from the
 * passed `VOComm` at construction) and from the item's `Field_Cate`. Filling the row is then
 * handed to a per-kind `CLA_get_vw_*` binder. Each binder is created on first use and reused for
 * every later row. `countryList` holds one `Country4CBox` per position, from 0 up to the highest
 * position requested, kept in step with the items. For auction rows with a fragment present, these
 * entries back the row checkboxes, and a click updates the entry and calls `fragment.showSN()`.
 * Any exception in `getView` is logged, and the view as it stands at that point is returned.
 */
package kr.co.dorranix.lib.lv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.Country4CBox;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.work.F_Volley_Any;

import org.json.JSONObject;

public class CustomListAdapter extends BaseAdapter {
	
	private static final String TAG = CustomListAdapter.class.getSimpleName();
	public Activity activity;
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference, so the count and items always reflect the caller's current
	 * list.
	 */
	private List<JSONObject> movieItems;
	/**
	 * May be null. Checkbox wiring on auction rows happens only when it is set.
	 */
	private F_Volley_Any fragment;
	/**
	 * Read when the adapter is created. `getView` tries again if it was null.
	 */
	ImageLoader imageLoader = MyAppLib.getInstance().getImageLoader();

	/**
	 * Each binder stays null until a row needs it, then is shared by all later rows of that kind.
	 */
	public CLA_get_vw_ac CLA_ac;
	public CLA_get_vw_cmm_know CLA_cmm_know;
	public CLA_get_vw_hist CLA_hist;
	public CLA_get_vw_expert CLA_expert;
	public CLA_get_vw_alarm CLA_alarm;
	public CLA_get_vw_kyg CLA_kyg;
	public CLA_get_vw_pre CLA_pre;
	public CLA_get_vw_gng CLA_gng;
	public CLA_get_vw_sjw CLA_sjw;
	public CLA_get_vw_rp CLA_rp;
	public CLA_get_vw_bun CLA_bun;
	
	public String targetCate;

	public CustomListAdapter(Activity activity, VOComm voRow_in, List<JSONObject> movieItems, F_Volley_Any fragment ) {
		this.activity = activity;
		this.fragment = fragment;
		this.movieItems = movieItems;
		// Falls back to an empty `VOComm`, so `voRow_FLV` is never null even when the caller
		// passes null.
		voRow_FLV = new VOComm();
		if ( voRow_in != null ) voRow_FLV = voRow_in;
		targetCate = voRow_FLV.voHM.get("targetCate");
	}
	public VOComm voRow_FLV;
	public ArrayList<Country4CBox> countryList = new ArrayList<Country4CBox>();
	/**
	 * Returns the live list, so callers read the selection flags that checkbox clicks set.
	 */
	public ArrayList<Country4CBox> getConntryList() {
		return countryList;
	}

	@Override
	public int getCount() {
		return movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids follow the order of `movieItems` rather than the
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null) inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null) imageLoader = MyAppLib.getInstance().getImageLoader();

		try {
			JSONObject obj = movieItems.get(position);

			// A reloaded list keeps no box made for another row at this position or after it.
			if ( countryList.size() > position && !(g(obj, "Cc") + g(obj, "Sn") + g(obj, "Rn")).equals(countryList.get(position).getCC() + countryList.get(position).getSN() + countryList.get(position).getRN()) ) {
				countryList.subList(position, countryList.size()).clear();
			}
			// Fills every missing index, in order, up to the requested one. With 3 entries and
			// position 10, entries 3 through 10 are added, all unselected.
			while ( countryList.size() <= position ) {
				JSONObject o = movieItems.get(countryList.size());
				countryList.add(
					new Country4CBox(
						g(o, "Field_Cate"),
						g(o, "Cc"),
						g(o, "Sn"),
						g(o, "Rn"),
						false) 
				);
			}

			// For these targets a fresh layout is inflated on every call and the recycled view is
			// ignored, because rows of different kinds share one list. An unmatched or missing
			// `Field_Cate` keeps the passed view, which may be null.
			if ( targetCate.equals("f_hist_rlty_viewed") || targetCate.contains("app_concern") || targetCate.equals("app_map_list_4_bound") || targetCate.equals("app_rlty_one") ) {
				if ( obj.getString("Field_Cate").equals("경매") ) {
					convertView = inflater.inflate(R.layout.list_row_kyg, null);
				} else if ( obj.getString("Field_Cate").equals("예정") ) {
					convertView = inflater.inflate(R.layout.list_row_pre, null);
				} else if ( obj.getString("Field_Cate").equals("공매") ) {
					convertView = inflater.inflate(R.layout.list_row_gng, null);
				} else if ( obj.getString("Field_Cate").equals("매물") ) {
					convertView = inflater.inflate(R.layout.list_row_sjw, null);
				} else if ( obj.getString("Field_Cate").equals("분양") ) {
					convertView = inflater.inflate(R.layout.list_row_bun, null);
				} else if ( obj.getString("Field_Cate").equals("실거래가") ) {
					convertView = inflater.inflate(R.layout.list_row_rp, null);
				}
			} else {
				// In every other case a recycled view is reused as it is, and a layout is inflated
				// only when none is passed. The target checks come first, then `Field_Cate`, then
				// the generic layout.
				if ( convertView == null ) {
					if ( targetCate.contains("m_w_cmm_") || targetCate.contains("m_sm_know_") || targetCate.contains("m_w_law_") ) {
						convertView = inflater.inflate(R.layout.list_row_cmm_know, null);
					} else if ( targetCate.equals("btn_srch_by_name") ) {
						convertView = inflater.inflate(R.layout.list_row_ac, null);
					} else if ( targetCate.equals("f_hist_srch_sa_num") ) {
						convertView = inflater.inflate(R.layout.lr_kyg_hist_srch_sa_num, null);
					} else if ( targetCate.contains("f_expert_for") ) {
						convertView = inflater.inflate(R.layout.list_row_expert, null);
					} else if ( targetCate.contains("alarm_msg_list") ) {
						convertView = inflater.inflate(R.layout.list_row_alarm, null);
					} else if ( g(obj, "Field_Cate").equals("경매") ) {
						convertView = inflater.inflate(R.layout.list_row_kyg, null);
					} else if ( g(obj, "Field_Cate").equals("예정") ) {
						convertView = inflater.inflate(R.layout.list_row_pre, null);
					} else if ( g(obj, "Field_Cate").equals("공매") ) {
						convertView = inflater.inflate(R.layout.list_row_gng, null);
					} else if ( g(obj, "Field_Cate").equals("매물") ) {
						convertView = inflater.inflate(R.layout.list_row_sjw, null);
					} else if ( g(obj, "Field_Cate").equals("실거래가") ) {
						convertView = inflater.inflate(R.layout.list_row_rp, null);
					} else if ( g(obj, "Field_Cate").equals("분양") ) {
						convertView = inflater.inflate(R.layout.list_row_bun, null);
					} else if ( g(obj, "Field_Cate").equals("전문가") ) {
						convertView = inflater.inflate(R.layout.list_row_expert, null);
					} else {
						convertView = inflater.inflate(R.layout.list_row_volley, null);
					}
				}
			}

			// The binder order mirrors the layout choice above and must stay in step with it, or a
			// binder gets a layout without its views. A row with no `Field_Cate` gets the generic
			// layout, then `getString` here throws and the row is returned unbound.
			if ( targetCate.equals("btn_srch_by_name") ) {
				if ( CLA_ac == null ) CLA_ac = new CLA_get_vw_ac( imageLoader );
				convertView = CLA_ac.getView(obj, convertView);
			} else if ( targetCate.contains("m_w_cmm_") || targetCate.contains("m_sm_know_") || targetCate.contains("m_w_law_") ) {
				if ( CLA_cmm_know == null ) CLA_cmm_know = new CLA_get_vw_cmm_know( imageLoader, activity, inflater );
				convertView = CLA_cmm_know.getView(obj, convertView);
			} else if ( targetCate.equals("f_hist_srch_sa_num") ) {
				if ( CLA_hist == null ) CLA_hist = new CLA_get_vw_hist( activity, imageLoader );
				convertView = CLA_hist.getView(obj, convertView);
			} else if ( targetCate.contains("f_expert_for") ) {
				if ( CLA_expert == null ) CLA_expert = new CLA_get_vw_expert( imageLoader );
				convertView = CLA_expert.getView(obj, convertView);
			} else if ( targetCate.contains("alarm_msg_list") ) {
				if ( CLA_alarm == null ) CLA_alarm = new CLA_get_vw_alarm( imageLoader );
				convertView = CLA_alarm.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("경매") ) {
				if ( CLA_kyg == null ) CLA_kyg = new CLA_get_vw_kyg( imageLoader );
				if (fragment != null) {
					// A new holder is made and tagged on every call, so it always points at this
					// view's own widgets.
					convertView.findViewById(R.id.chk_4_rlty).setVisibility(View.VISIBLE);
					ViewHolder holder = new ViewHolder();
					holder.code = (TextView) convertView.findViewById(R.id.tv_area_pyung);
					holder.name = (CheckBox) convertView.findViewById(R.id.chk_4_rlty);
					convertView.setTag(holder);
					holder.name.setOnClickListener( new View.OnClickListener(){
						@Override public void onClick(View v) {

							CheckBox cb = (CheckBox) v;
							// The entry is read from the checkbox tag when the click happens, so
							// it is the one set for the row's current position.
							Country4CBox country = (Country4CBox) cb.getTag();

							try {
								// Records the choice in `countryList`, then lets the fragment
								// refresh with it.
								country.setSelected(cb.isChecked());
								if ( fragment != null ) fragment.showSN();
							} catch (Exception e) { e.printStackTrace(); }
						}
					});
					Country4CBox country = countryList.get(position);
					holder.code.setText(g(obj, "Sn"));
					// Any non-empty `cb_tf` checks the box. An empty or missing value leaves it
					// unchecked.
					holder.name.setChecked(g(obj, "cb_tf").equals("") ? false : true);
					holder.name.setTag(country);
				}

				// Runs after the checkbox is wired, so the binder works on the view that already
				// has its holder tag.
				convertView = CLA_kyg.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("예정") ) {
				if ( CLA_pre == null ) CLA_pre = new CLA_get_vw_pre( imageLoader );
				convertView = CLA_pre.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("공매") ) {
				if ( CLA_gng == null ) CLA_gng = new CLA_get_vw_gng( imageLoader );
				convertView = CLA_gng.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("매물") ) {
				if ( CLA_sjw == null ) CLA_sjw = new CLA_get_vw_sjw( imageLoader );
				convertView = CLA_sjw.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("실거래가") ) {
				if ( CLA_rp == null ) CLA_rp = new CLA_get_vw_rp( imageLoader, activity, inflater );
				convertView = CLA_rp.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("분양") ) {
				if ( CLA_bun == null ) CLA_bun = new CLA_get_vw_bun( imageLoader );
				convertView = CLA_bun.getView(obj, convertView);
			} else if ( obj.getString("Field_Cate").equals("전문가") ) {
				if ( CLA_expert == null ) CLA_expert = new CLA_get_vw_expert( imageLoader );
				convertView = CLA_expert.getView(obj, convertView);
			}
		} catch (Exception je) { Log.e(TAG, "--------- getView ----- " + je.toString() );} 

		return convertView;
	}
	/**
	 * Returns "" when the key is missing or unreadable and logs the error, so "" stands for both
	 * empty and absent.
	 */
	public String g(JSONObject c, String name) {
		String value = "";
		try {
			value = c.getString(name).toString();
		} catch (Exception je) { Log.e( TAG, "--------- g ----- " + je.toString() );} 
		return value;
	}
	/**
	 * `code` holds the `tv_area_pyung` text view, which shows `Sn`, and `name` holds the row
	 * checkbox.
	 */
	class ViewHolder {
		TextView code;
		CheckBox name;
	}
}
