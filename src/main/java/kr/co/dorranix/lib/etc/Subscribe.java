/*
 * Shows one form for two modes, picked once in onCreate from the incoming SUB_CATE, and branches
 * on the stored sub_cate again when the button is pressed and when the reply arrives. The click
 * handler checks the fields and builds a VOComm request, and SubscribeTask posts it off the main
 * thread through RemotePostSearch. The task then reads RETURN_STATUS back on the main thread. On
 * success in edit mode it writes the saved values into the app preferences, and in both modes it
 * ends the screen with a result the opener can read.
 */
package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;

import org.json.JSONObject;

/**
 * Member registration (myobj SUB_CATE "reg_member") or change of the logged-in member's data
 * ("mod_member"; is_sise "Y" asks to join as an agency). Returns RESULT_OK with "is_agency" Y/N.
 */
public class Subscribe extends Activity {

	public MyAppLib MyCtx;
	public String sub_cate;
	EditText et_id, et_pass, et_name, et_phone, et_email;
	CheckBox chk_agency;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe);
		MyCtx = (MyAppLib) getApplicationContext();

		// The extra "myobj" must be present and carry SUB_CATE; any value other than "mod_member"
		// falls through to registration mode.
		VOComm voIn = (VOComm) getIntent().getSerializableExtra("myobj");
		sub_cate = voIn.voHM.get("SUB_CATE");

		et_id = (EditText) findViewById(R.id.subscribe_et_id);
		et_pass = (EditText) findViewById(R.id.subscribe_et_pass);
		et_name = (EditText) findViewById(R.id.subscribe_et_name);
		et_phone = (EditText) findViewById(R.id.subscribe_et_phone);
		et_email = (EditText) findViewById(R.id.subscribe_et_email);
		chk_agency = (CheckBox) findViewById(R.id.subscribe_chk_agency);

		if (sub_cate.equals("mod_member")) {
			setTitle("회원정보 수정");
			// The member is known: the id is fixed and the stored password is sent.
			et_id.setText(MyCtx.utils.Get_Pref("MEM_ID"));
			et_id.setEnabled(false);
			et_pass.setVisibility(View.GONE);
			et_name.setText(MyCtx.utils.Get_Pref("MEM_NAME"));
			et_phone.setText(MyCtx.utils.Get_Pref("MEM_PHONE"));
			et_email.setText(MyCtx.utils.Get_Pref("MEM_EMAIL"));
			// The agency box starts checked if the member is already an agent (stored "Y") or the
			// opener passed is_sise "Y".
			chk_agency.setChecked(MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y")
					|| "Y".equals(voIn.voHM.get("is_sise")));
		} else {
			setTitle("회원가입");
		}

		findViewById(R.id.subscribe_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In edit mode the password field is hidden and empty, so the password comes from
				// preferences. Only id, password and name are required; phone and email may be
				// sent empty.
				String pass = sub_cate.equals("mod_member") ? MyCtx.utils.Get_Pref("MEM_PASS") : et_pass.getText().toString();
				if (et_id.getText().toString().equals("") || pass.equals("") || et_name.getText().toString().equals("")) {
					Toast.makeText(Subscribe.this, "아이디, 비밀번호, 이름을 입력해 주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				VOComm voRow = new VOComm();
				voRow.voHM.put("MAIN_CATE", "mobile");
				voRow.voHM.put("SUB_CATE", sub_cate);
				voRow.voHM.put("MEM_ID", et_id.getText().toString());
				voRow.voHM.put("MEM_PASS", pass);
				voRow.voHM.put("MEM_NAME", et_name.getText().toString());
				voRow.voHM.put("MEM_PHONE", et_phone.getText().toString());
				voRow.voHM.put("MEM_EMAIL", et_email.getText().toString());
				voRow.voHM.put("RLTY_AGENT", chk_agency.isChecked() ? "Y" : "N");
				voRow.voHM.put("SMART_DEVICE_ID", MyCtx.utils.get_unique_phone_id());
				new SubscribeTask(voRow).execute();
			}
		});
	}

	public class SubscribeTask extends AsyncTask<Void, Void, String> {
		/**
		 * Kept so onPostExecute can copy the values that were actually sent back into preferences
		 * and into the result.
		 */
		VOComm voRowThE;

		public SubscribeTask(VOComm voRow) {
			voRowThE = voRow;
		}

		@Override
		protected String doInBackground(Void... args) {
			return new RemotePostSearch(MyCtx).getServerData_func(voRowThE);
		}

		@Override
		protected void onPostExecute(String result) {
			// rst stays "" when the reply is not JSON or has no RETURN_STATUS, so that case ends
			// in the generic failure message. For example {"RETURN_STATUS":"2"} means the id is
			// taken, and only "1" counts as saved.
			String rst = "";
			try {
				rst = new JSONObject(result).getString("RETURN_STATUS");
			} catch (Exception e) {
			}
			if (rst.equals("2")) {
				Toast.makeText(Subscribe.this, "이미 있는 아이디입니다.", Toast.LENGTH_SHORT).show();
				return;
			} else if (!rst.equals("1")) {
				Toast.makeText(Subscribe.this, "저장을 실패하였습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only edit mode refreshes the stored profile. MEM_ID and MEM_PASS are left as they
			// were because the id could not be edited. Registration does not log the member in.
			if (sub_cate.equals("mod_member")) {
				MyCtx.utils.Set_Pref("MEM_NAME", voRowThE.voHM.get("MEM_NAME"));
				MyCtx.utils.Set_Pref("MEM_PHONE", voRowThE.voHM.get("MEM_PHONE"));
				MyCtx.utils.Set_Pref("MEM_EMAIL", voRowThE.voHM.get("MEM_EMAIL"));
				MyCtx.utils.Set_Pref("RLTY_AGENT", voRowThE.voHM.get("RLTY_AGENT"));
				Toast.makeText(Subscribe.this, "회원정보가 수정되었습니다.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Subscribe.this, "회원가입이 완료되었습니다. 로그인해 주세요.", Toast.LENGTH_SHORT).show();
			}
			Intent data = new Intent();
			// "is_agency" echoes the checkbox as sent, "Y" or "N".
			data.putExtra("is_agency", voRowThE.voHM.get("RLTY_AGENT"));
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
