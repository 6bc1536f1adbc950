/*
 * A click first checks that the new password is not empty and was typed the same twice. It then
 * builds a request with the stored member id and the old and new passwords and posts it on a
 * background ChangeTask. onPostExecute runs on the UI thread and reads RETURN_STATUS: 1 stores the
 * new password and closes the screen, and any other status keeps it open for another try.
 */
package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;

import org.json.JSONObject;

/**
 * Changes the logged-in member's password (SUB_CATE m_change_password); on success the new
 * password becomes the stored MEM_PASS.
 */
public class Change_Password extends Activity {

	public MyAppLib MyCtx;
	EditText et_old, et_new, et_new2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		setTitle("비밀번호 변경");
		MyCtx = (MyAppLib) getApplicationContext();

		et_old = (EditText) findViewById(R.id.change_password_et_old);
		et_new = (EditText) findViewById(R.id.change_password_et_new);
		et_new2 = (EditText) findViewById(R.id.change_password_et_new2);

		findViewById(R.id.change_password_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String new_pass = et_new.getText().toString();
				if (new_pass.equals("") || !new_pass.equals(et_new2.getText().toString())) {
					Toast.makeText(Change_Password.this, "새 비밀번호를 똑같이 두 번 입력해 주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				VOComm voRow = new VOComm();
				voRow.voHM.put("MAIN_CATE", "mobile");
				voRow.voHM.put("SUB_CATE", "m_change_password");
				voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
				voRow.voHM.put("MEM_PASS", et_old.getText().toString());
				voRow.voHM.put("MEM_PASS_NEW", new_pass);
				new ChangeTask(voRow).execute();
			}
		});
	}

	public class ChangeTask extends AsyncTask<Void, Void, String> {
		VOComm voRowThE;

		public ChangeTask(VOComm voRow) {
			voRowThE = voRow;
		}

		@Override
		protected String doInBackground(Void... args) {
			return new RemotePostSearch(MyCtx).getServerData_func(voRowThE);
		}

		@Override
		protected void onPostExecute(String result) {
			String rst = "";
			try {
				// A null or non-JSON reply, or one without RETURN_STATUS, throws here and is
				// reported as no connection.
				rst = new JSONObject(result).getString("RETURN_STATUS");
			} catch (Exception e) {
				Toast.makeText(Change_Password.this, "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			if (rst.equals("1")) {
				// The value comes from the request that was sent, so the stored password matches
				// what the server accepted.
				MyCtx.utils.Set_Pref("MEM_PASS", voRowThE.voHM.get("MEM_PASS_NEW"));
				Toast.makeText(Change_Password.this, "비밀번호가 변경되었습니다.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(Change_Password.this, "현재 비밀번호가 맞지 않습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
