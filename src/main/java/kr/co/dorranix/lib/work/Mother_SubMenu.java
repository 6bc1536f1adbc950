/*
 * Builds one submenu screen and routes its button taps to other screens. The layout and action-bar
 * title are chosen from the "from_wh" entry of the VOComm passed in as the "myobj" extra.
 * onClick_goToPage switches on the tapped view's tag and goes to logout, ringer toggling, or
 * launching other activities. Those launches carry the shared voRow, which is changed in place
 * along the way. Some tags first need a login: DoPrivate stores the tag in JcToDo and opens Login,
 * and onActivityResult later resumes it through DoJob. onActivityResult also passes certain
 * Mother_OneFrgm results back to this screen's caller.
 */
package kr.co.dorranix.lib.work;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Change_Password;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.SettingsActivity;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;

public class Mother_SubMenu extends Activity {
	final Context context = this;
	public VOComm voRow;
	public MyAppLib MyCtx;
	public TextView title_tx;
	public String usage1 = "";
	public String usage2 = "";
	/**
	 * Request codes: LOGIN_FLAG marks the Login launch and Mother_OneWvFrgm_FLAG marks
	 * Mother_OneFrgm launches, and onActivityResult tells the two apart by these values.
	 */
	public int LOADING = 98;
	public int LOGIN_FLAG = 99;
	public int Mother_OneWvFrgm_FLAG = 97;

	String reg_id = null;
	/**
	 * Tag that was waiting for a login; DoJob reads it once Login returns with success.
	 */
	public String JcToDo = "";

	public static final int FILECHOOSER_RESULTCODE = 2888;
	/**
	 * Receives the picked file Uri once, or null when the pick is cancelled, and is cleared right
	 * after that delivery.
	 */
	public ValueCallback<Uri> mUploadMessage;
   public Uri mCapturedImageURI = null;

  private String encoding = "UTF-8";
  public  Intent data;
  Button normal;
  Button silent;
  private boolean mPhoneIsSilent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
      MyCtx = (MyAppLib) getApplicationContext();
      voRow = (VOComm)getIntent().getSerializableExtra("myobj");
      // Without a "myobj" extra an empty VOComm is used, so the lookups below still have an object
      // to read.
      if( voRow==null)voRow=new VOComm();

    	ActionBar actionBar = getActionBar();

      // A missing "from_wh" becomes "", so the equals chain below never calls equals on null and
      // the empty value falls to the default layout.
      if (voRow.voHM.get("from_wh") == null) {
      	voRow.voHM.put("from_wh", "");
      }

		/*********** 각 부모 페이지가 넘어 온 값에 따라서 화면이 달라 졌습니다. ************/
    	if (voRow.voHM.get("from_wh").equals("community")) {
            setContentView(R.layout.v6_m_community);
            actionBar.setTitle("커뮤니티");

    	} else if (voRow.voHM.get("from_wh").equals("kldge")) {
            setContentView(R.layout.v6_m_kldge);
            actionBar.setTitle("지식");

    	} else if (voRow.voHM.get("from_wh").equals("myzone")) {
        setContentView(R.layout.v6_m_myzone);
        actionBar.setTitle("마이존 - realty-portal.example에서도 확인 가능");
      } else if (voRow.voHM.get("from_wh").equals("more")) {
          setContentView(R.layout.v6_m_more);
          actionBar.setTitle("More");
          LinearLayout TorR = (LinearLayout) findViewById(R.id.more_plus);
					// The extra "more_plus" row shows only while the "TorR" preference equals
					// "test".
					if (MyCtx.utils.Get_Pref("TorR").equals("test")) {
						TorR.setVisibility(View.VISIBLE);
					} else {
						TorR.setVisibility(View.GONE);
					}
					// The admin row is made visible only for a logged-in member of level "1" or "8"
					// together with corp id "dorranix".
					if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes") && (MyCtx.utils.Get_Pref("MEM_LEVEL").equals("1") || MyCtx.utils.Get_Pref("MEM_LEVEL").equals("8"))&&(MyCtx.utils.Get_Pref("MEM_CORP_ID").equals("dorranix"))) {
						LinearLayout more_ahn = (LinearLayout)findViewById(R.id.more_admin);
						more_ahn.setVisibility(View.VISIBLE);
					}
      } else if (voRow.voHM.get("from_wh").equals("kyg_etc")) {
          // This layout keeps the action bar's default title.
          setContentView(R.layout.v6_m_kyg_etc);

      } else {
      	// Any unrecognised from_wh value gets the community layout but no title.
      	setContentView(R.layout.v6_m_community);

      }


      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      // mAudioManager must be set before checkIfPhoneIsSilent runs, because that method reads it
      // to set the starting toggle state.
      mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      checkIfPhoneIsSilent();

    }

    private AudioManager mAudioManager;
		/**
		 * Only RINGER_MODE_SILENT counts as silent; normal and vibrate both leave mPhoneIsSilent
		 * false.
		 */
		private void checkIfPhoneIsSilent() {
      int ringermode = mAudioManager.getRingerMode();
      if(ringermode == AudioManager.RINGER_MODE_SILENT){
      	mPhoneIsSilent = true;
      } else {
      	mPhoneIsSilent = false;
      }
  }

  private void toggleUi() {

  }

  /**
   * Switches between vibrate and silent, never back to normal ringing. From normal mode, for
   * example, mPhoneIsSilent is false, so the first tap sets silent. The button label names the
   * mode the next tap will choose, and the layout must contain btn_bell_sound.
   */
  public void DoSilentVibration() {
	Button toggleButton = (Button) findViewById(R.id.btn_bell_sound);
  	if(mPhoneIsSilent) {
          mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
          mPhoneIsSilent = false;
          toggleButton.setText("Activate Silent Mode");
          Toast.makeText(getBaseContext(), "Vibration Mode Activated",
 			 Toast.LENGTH_LONG).show();
      } else {
          mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
          mPhoneIsSilent = true;
          toggleButton.setText("Activate Vibration Mode");
          Toast.makeText(getBaseContext(), "Silent Mode Activated",
 			 Toast.LENGTH_LONG).show();
      }
      toggleUi();
  }


	public void Toast_Custom(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_cjs, (ViewGroup) findViewById(R.id.custom_toast_layout));
        try {
        	// If the app icon lookup fails, the error is only logged and the toast shows the
        	// layout's own image.
        	Drawable icon = getPackageManager().getApplicationIcon(getApplicationContext().getPackageName());
        	ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv);
        	iv_icon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Toast_Custom()--", "Package name not found", e);
        }
        TextView text = (TextView) layout.findViewById(R.id.textToShow);
        text.setText(msg);

        // A Toast with a custom view, centred vertically and shown briefly, is used instead of
        // makeText.
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


  public void Change_Password(){

		Intent intent = new Intent(this, Change_Password.class);
		// SUB_CATE tells the target screen which mode to open in; because voRow is shared and
		// changed in place, later launches from this screen also carry it.
		voRow.voHM.put("SUB_CATE", "m_change_password");
		intent.putExtra("myobj", voRow);
		startActivity(intent);
  }

  public void Change_Mem_Info() {
		Intent intent = new Intent(this, Subscribe.class);
		voRow.voHM.put("SUB_CATE", "mod_member");
		intent.putExtra("myobj", voRow);

		startActivity(intent);
  }


    @SuppressWarnings("deprecation")
		public void onClick_goToPage(View v) {
      // The view's tag is the routing key, so every view wired to this handler needs a tag, or
      // toString throws NullPointerException.
      String jc = v.getTag().toString();
      // These two keys need a login first, so they go through DoPrivate.
      if (jc.equals("환경설정") || jc.equals("m_w_memo")) {
        DoPrivate(jc);
      } else if (jc.equals("btnSetting")) {

        Intent SettingActivity = new Intent(this, SettingsActivity.class);
        startActivity(SettingActivity);

      } else if (jc.equals("btn_log_out")) {
      	// Logout turns off auto-login, clears the stored login and member preferences, deletes all
      	// WebView cookies, then closes this screen.
      	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
      	/******** 자동 로그인을 삭제 합니다 ********/
    		sp.edit().putBoolean("SET_AUTO", false).commit();

    		MyCtx.utils.Set_Pref("LOGIN_OK", "no");
    		MyCtx.utils.Set_Pref("MEM_NAME", "");
    		MyCtx.utils.Set_Pref("MEM_EMAIL", "");
    		MyCtx.utils.Set_Pref("MEM_PHONE", "");

    		/******** 폰의 쿠키를 지웁니다. ********/
    		CookieSyncManager.createInstance(this);
    		CookieManager cookieManager = CookieManager.getInstance();
    		cookieManager.removeAllCookie();

    		Toast_Custom("로그아웃 되셨습니다.");
        finish();

      } else if (jc.equals("m_recom_app")) {
      	DoRcomApp(v);
      } else if (jc.equals("btn_change_mem_info")) {
      	Change_Mem_Info();
      } else if (jc.equals("m_change_password")) {
      	Change_Password();
      } else if (jc.equals("m_bell_sound")) {
      	DoSilentVibration();
      } else if (jc.equals("m_w_myz_rlty_by_me")) {
				Intent intent = new Intent(this, Mother_MultiFrgm.class);
				intent.putExtra("job_cate", jc);
				// A fresh VOComm replaces the shared voRow, which drops earlier keys such as
				// SUB_CATE. Request code 1 matches no branch in onActivityResult, so the result is
				// ignored.
				voRow = new VOComm();
				voRow.voHM.put("from_wh", jc);
				voRow.voHM.put("title", "내가 올린 물건보기");
				intent.putExtra("myobj", voRow);
				startActivityForResult(intent, 1);

			} else if (jc.equals("m_w_myz_vain_rlty")) {
				Intent intent = new Intent(this, Mother_MultiFrgm.class);
				intent.putExtra("job_cate", jc);
				voRow = new VOComm();
				voRow.voHM.put("from_wh", jc);
				voRow.voHM.put("title", "허위매물");
				intent.putExtra("myobj", voRow);
				startActivityForResult(intent, 1);

      } else {
      	// Every other tag goes to OnCommon, which casts the view to Button, so those views must be
      	// Buttons.
      	OnCommon(v, jc);
      }
    }

    public void DoRcomApp(View v) {
    	MyCtx.sendMsg2Kakao();
    }

    private void alert(String message) {
      new AlertDialog.Builder(this)
          .setIcon(android.R.drawable.ic_dialog_alert)
          .setTitle(R.string.app_name)
          .setMessage(message)
          .setPositiveButton(android.R.string.ok, null)
          .create()
          .show();
    }

    /**
     * The tag is saved before any redirect to Login, so onActivityResult can resume it through
     * DoJob.
     */
    public void DoPrivate(String jc) {
    	JcToDo = jc;
      if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
      	if (jc.equals("환경설정")) {
      		Intent intent = new Intent(this, Subscribe.class);
      	  voRow.voHM.put("SUB_CATE", "mod_member");
      	  intent.putExtra("myobj", voRow);
      	  startActivity(intent);
        } else {
    			DoCommonJob(jc);
        }
      } else {
    		Intent intent_login = new Intent(this,Login.class);
    	  startActivityForResult(intent_login, LOGIN_FLAG);
      }
    }

    public void DoCommonJob(String jc) {
		Intent intent = new Intent(this, Mother_OneFrgm.class);
		// Every job sent here opens Mother_OneFrgm with the same fixed search sub-category; only
		// from_wh changes, set to the tag.
		voRow.voHM.put("CORP_ID", "dorranix");

		voRow.voHM.put("SUB_CATE", "kyg_search");
		voRow.voHM.put("SUB_CATE_NAME", "경매 검색");


      voRow.voHM.put("from_wh", jc);
		intent.putExtra("myobj", voRow);

      startActivityForResult(intent, Mother_OneWvFrgm_FLAG);
    }

    public void DoJob() {
    	if (JcToDo.equals("환경설정")) {
  			Intent intent = new Intent(this, Subscribe.class);
        voRow.voHM.put("SUB_CATE", "mod_member");
        intent.putExtra("myobj", voRow);
        startActivity(intent);
      } else {
      	DoCommonJob(JcToDo);
      }
    }


		/**
		 * Reopens this same activity with a different from_wh, which selects another layout in
		 * onCreate; its result, under code 1, is ignored.
		 */
		public void Do_intent(String jc) {
	    Intent intent = new Intent(this, Mother_SubMenu.class);
	    voRow.voHM.put("from_wh", jc);
	    intent.putExtra("myobj", voRow);
	    startActivityForResult(intent, 1);

		}

    public void OnCommon(View v, String from_wh) {

			Intent intent = new Intent(this, Mother_OneFrgm.class);
			voRow.voHM.put("CORP_ID", "dorranix");

			voRow.voHM.put("from_wh", from_wh);
			// The Button's label travels as "buttonText" so the target screen can show it.
			Button b = (Button)v;
		  String buttonText = b.getText().toString();
			intent.putExtra("buttonText",buttonText);
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, Mother_OneWvFrgm_FLAG);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
      // The file chooser result is handled for any resultCode; it returns early when no callback
      // is waiting.
      if(requestCode == FILECHOOSER_RESULTCODE ){
        if (null == mUploadMessage) return;
        Uri result = null;

        if(resultCode != RESULT_OK) {
          result = null;
        } else {
          try {
            if (data == null) {
              // A successful result with no Intent means the image was captured to the URI
              // prepared earlier in mCapturedImageURI.
              result = mCapturedImageURI;
            } else {
              result = data.getData();
            }
          } catch (Exception e) {
        	  Toast.makeText(getApplicationContext(), "activity :" + e,Toast.LENGTH_LONG).show();
          }
        }
        // The callback gets exactly one value, null after a cancel, and is then dropped so it
        // cannot fire twice.
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
      }
      else
      	if (resultCode==RESULT_OK) {
	      	if (requestCode==LOGIN_FLAG) {
						// Login returns an updated VOComm that replaces voRow. "yes" in LOGIN_OK
						// resumes the saved tag; anything else closes this screen. A cancelled
						// login skips this branch and does nothing.
						voRow = (VOComm)data.getSerializableExtra("myobj");
	  				if (voRow.voHM.get("LOGIN_OK").equals("yes")) {
						DoJob();
					} else {
						finish();
					}
	  			} else
	  			if (requestCode  == Mother_OneWvFrgm_FLAG) {
	    	  	// Mother_OneFrgm must put "aty_cate" in its result. For these two values the same
	    	  	// Intent is passed up to this screen's caller, and this screen closes.
	    	  	String aty_cate = data.getCharSequenceExtra("aty_cate").toString();
	    	  	if (aty_cate.equals("do_saved_favorite") || aty_cate.equals("unsub")) {
	    	  		setResult(RESULT_OK, data);
	    	  		finish();
	    	  	}
	  			}

      	}
    }

    @Override
    public void onStart() {
      super.onStart();
    }

    @Override
    public void onStop() {
      super.onStop();
    }
}
