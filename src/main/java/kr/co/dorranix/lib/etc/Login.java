package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
 * Member login, started for a result. On success the member preferences are stored and the
 * result carries "myobj" with LOGIN_OK "yes" plus the member data; on failure the screen stays.
 */
public class Login extends Activity {

	public MyAppLib MyCtx;
	EditText et_id;
	EditText et_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setTitle("로그인");
		MyCtx = (MyAppLib) getApplicationContext();

		et_id = (EditText) findViewById(R.id.login_et_id);
		et_pass = (EditText) findViewById(R.id.login_et_pass);
		et_id.setText(MyCtx.utils.Get_Pref("MEM_ID"));

		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (et_id.getText().toString().equals("") || et_pass.getText().toString().equals("")) {
					Toast.makeText(Login.this, "아이디와 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				VOComm voRow = new VOComm();
				voRow.voHM.put("MAIN_CATE", "mobile");
				voRow.voHM.put("SUB_CATE", "login_check");
				voRow.voHM.put("MEM_ID", et_id.getText().toString());
				voRow.voHM.put("MEM_PASS", et_pass.getText().toString());
				voRow.voHM.put("SMART_DEVICE_ID", MyCtx.utils.get_unique_phone_id());
				new LoginTask(voRow).execute();
			}
		});
		// A new member registers as F_More_01_Any's go_subscribe does, then logs in here.
		findViewById(R.id.login_btn_subscribe).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VOComm voRow = new VOComm();
				voRow.voHM.put("SUB_CATE", "reg_member");
				voRow.voHM.put("SUB_CATE_NAME", "회원가입");
				startActivity(new Intent(Login.this, Subscribe.class).putExtra("myobj", voRow));
			}
		});
	}

	/**
	 * Stores what a login_check reply carries: every key of the member (DATA[1]) as a preference,
	 * the password that was sent, and LOGIN_OK "yes". Returns the member, or null when the reply
	 * is not RETURN_STATUS 1.
	 */
	public static JSONObject Save_Member(MyAppLib MyCtx, String result, String pass) {
		try {
			JSONObject jo = new JSONObject(result);
			if (!jo.getString("RETURN_STATUS").equals("1")) return null;
			JSONObject data = jo.getJSONArray("DATA").getJSONObject(1);
			MyCtx.utils.json2pref(data);
			MyCtx.utils.Set_Pref("MEM_PASS", pass);
			MyCtx.utils.Set_Pref("LOGIN_OK", "yes");
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	public class LoginTask extends AsyncTask<Void, Void, String> {
		VOComm voRowThE;

		public LoginTask(VOComm voRow) {
			voRowThE = voRow;
		}

		@Override
		protected String doInBackground(Void... args) {
			return new RemotePostSearch(MyCtx).getServerData_func(voRowThE);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
				Toast.makeText(Login.this, "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = Save_Member(MyCtx, result, voRowThE.voHM.get("MEM_PASS"));
			if (data == null) {
				Toast.makeText(Login.this, "아이디 또는 비밀번호가 맞지 않습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			// Auto-login at the next start (LibMainSub05) follows the check box.
			PreferenceManager.getDefaultSharedPreferences(Login.this).edit()
					.putBoolean("SET_AUTO", ((CheckBox) findViewById(R.id.login_chk_auto)).isChecked()).commit();

			VOComm voRow = new VOComm();
			MyCtx.utils.json2v(data, voRow);
			voRow.voHM.put("LOGIN_OK", "yes");
			Intent intent = new Intent();
			intent.putExtra("myobj", voRow);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
