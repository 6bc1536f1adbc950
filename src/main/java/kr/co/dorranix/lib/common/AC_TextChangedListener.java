package kr.co.dorranix.lib.common;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONObject;

/**
 * On each change, looks the typed case number up in the local search history (table 02) and gives
 * AC_Main's field a new adapter with the rows found.
 */
public class AC_TextChangedListener implements TextWatcher {

	Activity avty;
	AC_Main acm;

	public AC_TextChangedListener(Activity avty, AC_Main acm) {
		this.avty = avty;
		this.acm = acm;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTextChanged(CharSequence userInput, int start, int before, int count) {
		JSONObject[] rows = ((MyAppLib) avty.getApplicationContext()).DB_H.read_02(userInput.toString());
		acm.myAdapter = new AC_ArrayAdapter(avty, R.layout.ac_list_view_row_item, rows == null ? new JSONObject[0] : rows);
		acm.myAdapter.notifyDataSetChanged();
		acm.myAutoComplete.setAdapter(acm.myAdapter);
	}
}
