/*
 * Wires an autocomplete field and a year spinner found in a given view: DoWork attaches a click
 * listener, a text watcher and an initially empty AC_ArrayAdapter. Picking a suggestion splits its
 * "year-number" label, puts the number in the field, selects the matching year in the spinner and
 * hides the soft keyboard. The public fields myAutoComplete, myYear and myAdapter stay null until
 * DoWork runs. The text watcher receives this instance and so shares those fields.
 */
package kr.co.dorranix.lib.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class AC_Main {

	public Activity avty;

	public Context ctx;

	public MyAppLib MyCtx;

	public CustomAutoCompleteView myAutoComplete;

	public Spinner myYear;

	public ArrayAdapter<JSONObject> myAdapter;

	public AC_Main(Activity mContext) {
		avty = mContext;
		ctx = mContext;
		MyCtx = (MyAppLib) avty.getApplicationContext();
	}

	/**
	 * Unlike AC_ArrayAdapter.g it does not check has() first, so a missing key logs a
	 * JSONException stack trace and yields an empty string.
	 */
	public static String g(JSONObject j_array, String strN) {
		String strResult = "";
		try {
			strResult = j_array.getString(strN).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return strResult;
	}

	/**
	 * Linear search returning the first index whose element equals searchString, or -1 if none
	 * does; searchString must be non-null.
	 */
	public int indexOfString(String searchString, String[] domain) {
		int index = -1;

		for (int i = 0; i < domain.length; i++) {
			if (searchString.equals(domain[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void DoWork(View view_main) {
		try {
			myAutoComplete = (CustomAutoCompleteView) view_main
					.findViewById(R.id.ac_kyg_sa_num);

			myYear = (Spinner) view_main.findViewById(R.id.spinner_sa_year);

			myAutoComplete
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Depends on the row layout: the clicked row must be a RelativeLayout
							// whose first child is a LinearLayout holding the label TextView at
							// child index 4, and changing that layout breaks these casts.
							RelativeLayout rl = (RelativeLayout) arg1;
							LinearLayout ll = (LinearLayout) rl.getChildAt(0);
							TextView tv = (TextView) ll.getChildAt(4);

							String label = tv.getText().toString();
							String[] parts = label.split("-");

							// For "2015-123" the field gets "123" and the spinner moves to the
							// position of "2015" in R.array.year if it is listed; a label with no
							// dash is copied whole, and only the part after the first dash is
							// kept.
							if (parts.length > 1) {
								myAutoComplete.setText(parts[1]);
								int i_rm_age = indexOfString(
										parts[0],
										ctx.getResources().getStringArray(
												R.array.year));
								if (i_rm_age != -1) {
									myYear.setSelection(i_rm_age);
								}
							} else {
								myAutoComplete.setText(parts[0]);
							}

							// hide keyboard
							View view = avty.getCurrentFocus();
							if (view != null) {
								InputMethodManager imm = (InputMethodManager) avty
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										view.getWindowToken(), 0);
							}
						}

					});

			myAutoComplete.addTextChangedListener(new AC_TextChangedListener(
					avty, this));

			// Starts with a zero-length array so the dropdown is empty until data arrives.
			JSONObject ObjectItemData[] = new JSONObject[0];

			myAdapter = new AC_ArrayAdapter(avty,
					R.layout.ac_list_view_row_item, ObjectItemData);
			myAutoComplete.setAdapter(myAdapter);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
