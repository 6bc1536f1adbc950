/*
 * Appends a memo form to a fragment's view and posts the memo as JSON through the application's
 * Volley queue. The constructor inflates the form and wires its button. Send copies voRow, adds
 * the memo and the member, and routes the reply. A reply with status 1 finishes the host activity;
 * every other reply, and any network error, goes to fm.after_BG with a status code. fm, targetCate
 * and voRow are shared by the click handler and the response listeners.
 */
package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.work.F_More_01_Any;

import org.json.JSONObject;

/**
 * The "등록" page of the write_popup screen: a memo field added to the fragment's view. Sending
 * posts the memo with voRow (the item and member the popup was opened for) to
 * from_where=targetCate. On RETURN_STATUS 1 the popup closes with RESULT_OK and extra "rst", which
 * the opener (F_More_01_Any, REG_CONCERN) reports; otherwise the page stays with a message.
 */
public class Write_Main {
	public F_More_01_Any fm;
	public String targetCate;
	public VOComm voRow;
	EditText et_content;

	public Write_Main(F_More_01_Any fm_in, View v_f, String targetCate_in, VOComm voRow_in) {
		fm = fm_in;
		targetCate = targetCate_in;
		voRow = voRow_in;

		// Inflated with attachToRoot false and then added by hand, so the form becomes the last
		// child of v_f. v_f must be a ViewGroup.
		View form = LayoutInflater.from(v_f.getContext()).inflate(R.layout.write_main, (ViewGroup) v_f, false);
		((ViewGroup) v_f).addView(form);
		et_content = (EditText) form.findViewById(R.id.write_main_et_content);
		form.findViewById(R.id.write_main_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (et_content.getText().toString().equals("")) {
					fm.Toast_Custom("내용을 입력해 주세요.");
					return;
				}
				Send();
			}
		});
	}

	public void Send() {
		MyAppLib MyCtx = MyAppLib.getInstance();
		JSONObject jObj = new JSONObject();
		try {
			// Copies every non-null entry of voRow; entries with null values are skipped.
			for (Map.Entry<String, String> entry : voRow.voHM.entrySet()) {
				if (entry.getValue() != null) jObj.put(entry.getKey(), entry.getValue());
			}
			// These keys are put after the copy, so they overwrite any same-named keys from voRow;
			// MEM_ID is always the logged-in member from preferences.
			jObj.put("et_content", et_content.getText().toString());
			jObj.put("job_cate", targetCate);
			jObj.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
			jObj.put("CORP_ID", "dorranix");
			jObj.put("PackageName", MyCtx.getPackageName());
		} catch (Exception e) {
			// If a put fails, the request is still sent with the fields added so far.
			Log.e("Write_Main", "Send " + e.toString());
		}

		String url = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + targetCate;
		MyCtx.addToRequestQueue(new JsonObjectRequest(Method.POST, url, jObj,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						// A missing or non-numeric RETURN_STATUS becomes 3, the same code the
						// error listener passes. A string "1" is coerced to 1 and counts as
						// success.
						int rst = response.optInt("RETURN_STATUS", 3);
						// getActivity is null when the fragment was detached before the reply;
						// even a status of 1 then goes to after_BG.
						Activity a = fm.getActivity();
						if (rst == 1 && a != null) {
							Intent data = new Intent();
							data.putExtra("rst", rst);
							a.setResult(Activity.RESULT_OK, data);
							a.finish();
						} else {
							fm.after_BG(targetCate, rst);
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						fm.after_BG(targetCate, 3);
					}
				}), "json_obj_req");
	}
}
