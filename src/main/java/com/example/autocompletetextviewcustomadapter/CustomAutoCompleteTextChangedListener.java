package com.example.autocompletetextviewcustomadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.etc.Auto_Completion_Only;
import kr.co.dorranix.lib.main.Comm_Address_Condition;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.Srch_Condition_F;

/**
 * On each change, looks the typed text up in the host's local DB and gives the host's field a new
 * adapter with the rows found. The host is the activity passed in: Auto_Completion_Only,
 * Comm_Address_Condition, LibMainActivity_v02 (its car field or its Srch_Condition_F), or
 * Mother_OneFrgm / Mother_MultiFrgm (their Srch_Condition_F).
 */
public class CustomAutoCompleteTextChangedListener implements TextWatcher {

	Context ctx;

	public CustomAutoCompleteTextChangedListener(Context context) {
		this.ctx = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTextChanged(CharSequence userInput, int start, int before, int count) {
		if (ctx instanceof Auto_Completion_Only) {
			Auto_Completion_Only h = (Auto_Completion_Only) ctx;
			h.myAdapter = fill(h.databaseH, h.myAutoComplete, userInput);
		} else if (ctx instanceof Comm_Address_Condition) {
			Comm_Address_Condition h = (Comm_Address_Condition) ctx;
			h.myAdapter = fill(h.databaseH, h.myAutoComplete, userInput);
		} else {
			Srch_Condition_F f = null;
			if (ctx instanceof Mother_OneFrgm) f = ((Mother_OneFrgm) ctx).Srch_F;
			else if (ctx instanceof Mother_MultiFrgm) f = ((Mother_MultiFrgm) ctx).Srch_F;
			else if (ctx instanceof LibMainActivity_v02) f = ((LibMainActivity_v02) ctx).Srch_F;
			// LibMainActivity_v02 has two fields: the panel's, and the car grid's of its own.
			if (f != null && f.myAutoComplete != null && f.myAutoComplete.getText() == userInput) {
				f.myAdapter = fill(f.databaseH, f.myAutoComplete, userInput);
			} else if (ctx instanceof LibMainActivity_v02) {
				LibMainActivity_v02 h = (LibMainActivity_v02) ctx;
				h.myAdapter = fill(h.databaseH, h.myAutoComplete, userInput);
			} else if (f != null) {
				f.myAdapter = fill(f.databaseH, f.myAutoComplete, userInput);
			}
		}
	}

	private ArrayAdapter<MyObject> fill(DatabaseHandler db, CustomAutoCompleteView view, CharSequence userInput) {
		// Without a downloaded DB there are no rows.
		MyObject[] rows = db == null ? null : db.read(userInput.toString());
		ArrayAdapter<MyObject> adapter = new AutocompleteCustomArrayAdapter(ctx, R.layout.ac_list_view_row_item,
				rows == null ? new MyObject[0] : rows);
		adapter.notifyDataSetChanged();
		view.setAdapter(adapter);
		return adapter;
	}
}
