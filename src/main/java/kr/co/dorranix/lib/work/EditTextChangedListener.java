package kr.co.dorranix.lib.work;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import kr.co.dorranix.lib.lv.CustomListAdapter;

import org.json.JSONObject;

/**
 * Name search: on each change, refills the fragment's list with the local DB rows that match the
 * typed text.
 */
public class EditTextChangedListener implements TextWatcher {

	F_Volley_Any frgm;
	CustomListAdapter adapter;
	List<JSONObject> list;

	public EditTextChangedListener(F_Volley_Any frgm, CustomListAdapter adapter, List<JSONObject> list) {
		this.frgm = frgm;
		this.adapter = adapter;
		this.list = list;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		List<JSONObject> rows = frgm.MyCtx.DB_H.read2jo(s.toString());
		list.clear();
		if (rows != null) list.addAll(rows);
		// F_Volley_Any builds this listener in header_footer, before it creates its adapter, so the
		// adapter passed in is null there and the fragment's own is used.
		(adapter != null ? adapter : frgm.adapter).notifyDataSetChanged();
	}
}
