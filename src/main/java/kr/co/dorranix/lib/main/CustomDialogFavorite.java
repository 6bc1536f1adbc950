/*
 * Builds one dialog whose layout and behavior are chosen by the jab_cate string that the caller
 * sets before the dialog is created, with info holding a record whose parts are split on "!_!".
 * onCreateDialog picks the layout and shows it. Then either setInit parses info and fills in the
 * contact text, or the edit and submit views are looked up directly. setOnClick runs last and
 * wires handlers to whichever views exist. Contact taps start a call, SMS or mail activity and
 * post a history record on a background thread through Do_Bg_Work, while search and bookmark
 * submits pass the typed text to mListener or mSrchByRegListener.
 */
package kr.co.dorranix.lib.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorranix.commonlibcjs02.R;
import com.meltanix.tutorial.simpleinappbillingv3.ui.PurchasePassportActivity;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CustomDialogFavorite extends DialogFragment {

    interface OnCDCallListener {
        public void setOnCDCallListener(String mEditText);
    }

    // 즐겨찾기 저장
    interface OnCDSaveListener {
        public void setOnCDSaveListener(String mEditText);
    }

    // SRCH_BY_REG_ID, SRCH_BY_SA_NUM, 관련 물건 번호 검색
    interface OnCDSrchByRegListener {
        /**
         * jc receives jab_cate. For m_w_srch_by_reg_id, text1 is the typed id and text2 is empty;
         * for m_w_srch_by_sa_num, they are the chosen year and the typed serial.
         */
        public void setOnCDSrchByRegListener(String jc, String text1, String text2);
    }

    /**
     * Must be assigned before a bookmark submit, because the submit handler calls it without a
     * null check.
     */
    public OnCDSaveListener mListener;
    /**
     * Must be assigned before either search submit, for the same reason as mListener.
     */
    public OnCDSrchByRegListener mSrchByRegListener;

    TextView mBtn_cancel;

    TextView btn_sms;
    TextView btn_email;
    TextView btn_info;
    TextView btn_info_2;
    EditText mEditText;
    EditText editText_sa_serial;

    TextView mBtn_submit;
    LinearLayout ll_call;
    LinearLayout ll_call_2;

    Spinner spinner_sa_year;

    /**
     * jab_cate and info keep these defaults unless the caller sets them before creation. With an
     * empty jab_cate no branch matches, so no layout is set.
     */
    String text = "";
    String fc = "";
    String jab_cate = "";
    String info = "";
    String Sa_Name = "";
    /**
     * After setInit, index 1 is the number dialed or texted, index 2 is the name shown in the
     * messages, and index 3 is the mail recipient.
     */
    String[] ainfo;
    TextView tv_reger_info;
    public MyAppLib MyCtx;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Throws ClassCastException unless the application object is a MyAppLib, and MyCtx is
        // needed by setInit, Do_Bg_Work and several click handlers.
        MyCtx = (MyAppLib) getActivity().getApplicationContext();

        // Exact category names are tested first; the contains("sku") test comes last, so only
        // values that match no exact name reach it.
        if(jab_cate.equals("call_to_upso") || jab_cate.equals("phone_call")){
            dialog.setContentView(R.layout.dialog_connect);
        }else if(jab_cate.equals("call_to_me")){
            dialog.setContentView(R.layout.dialog_connect_me);
        }else if(jab_cate.equals("m_w_srch_by_reg_id")){
            dialog.setContentView(R.layout.dialog_srch_by_reg_id);
        }else if(jab_cate.equals("m_w_srch_by_sa_num")){
            dialog.setContentView(R.layout.dialog_srch_by_sa_num);
        }else if(jab_cate.equals("btn_save_bookmark")){
            dialog.setContentView(R.layout.dialog_favorite);
        }else if(jab_cate.equals("m_w_reg_rlty") || jab_cate.equals("mem_auth_check_in_website")){
            // Both categories share one alert layout and differ only in the message text placed
            // into it.
            dialog.setContentView(R.layout.dialog_alert);
            if(jab_cate.equals("m_w_reg_rlty")){
                ( ( TextView)dialog.findViewById(R.id.tv_alert_content)).setText("매물 등록을 위해서 \n[ 우측상단 메뉴->마이존\n->물건등록을 위한 회원정보 변경 ]을\n완성해주세요");
            }else if(jab_cate.equals("mem_auth_check_in_website")){
                ( ( TextView)dialog.findViewById(R.id.tv_alert_content)).setText("매물 등록을 위해서 \n estate-portal.example에서 \n[ Myzone-내회원정보 ]에서 '매물등록시 필요한 항목'을 완성 후 \n어플을 재시작해주세요");
            }
        }else if(jab_cate.contains("sku")){
            dialog.setContentView(R.layout.dialog_login_check);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Views are looked up only after a layout is set. Categories absent from both branches
        // leave the fields null, and setOnClick null-checks or branches on jab_cate before using
        // them.
        if(jab_cate.equals("phone_call") || jab_cate.equals("call_to_upso") || jab_cate.equals("call_to_me")){
            setInit(dialog);
        }else if(jab_cate.equals("btn_save_bookmark") || jab_cate.equals("m_w_srch_by_reg_id")){
            mBtn_submit = (TextView)dialog.findViewById(R.id.btn_submit);
            mEditText = (EditText)dialog.findViewById(R.id.editText1);
        }else if(jab_cate.equals("m_w_srch_by_sa_num")){
            mBtn_submit = (TextView)dialog.findViewById(R.id.btn_submit);
            spinner_sa_year =  (Spinner)dialog.findViewById(R.id.spinner_sa_year);
            editText_sa_serial = (EditText)dialog.findViewById(R.id.editText_sa_serial);
        }

        setOnClick(dialog);

        return dialog;
    }


    public void setInit(Dialog dialog){
        try{
            // info 형식: 번호!_!전화번호!_!이름!_!이메일
            ainfo = info.split("!_!");
            // With no separator, info becomes four parts. For example, "A7" turns into
            // "A7!_!NA!_!NA!_!NA", so indices 1 to 3 exist. Inputs with two or three parts skip
            // this padding.
            if(ainfo.length < 2){
                info = ainfo[0]+"!_!"+"NA"+"!_!"+"NA"+"!_!"+"NA";
                ainfo = info.split("!_!");
            }

            // A missing phone or name falls back to the stored MEM_ID preference. The email part
            // keeps "NA".
            if(ainfo[1].equals("NA")){
                ainfo[1] = MyCtx.utils.Get_Pref("MEM_ID");
            }
            if(ainfo[2].equals("NA")){
                ainfo[2] = MyCtx.utils.Get_Pref("MEM_ID");
            }

            if(jab_cate.equals("call_to_upso")){
                ll_call =  (LinearLayout) dialog.findViewById(R.id.ll_call);
                btn_sms =  (TextView) dialog.findViewById(R.id.btn_sms);
                btn_email =  (TextView) dialog.findViewById(R.id.btn_email);
                btn_info =  (TextView) dialog.findViewById(R.id.btn_info);

                Sa_Name = "물건등록번호 : ["+ainfo[0]+"]\r\n\r\n";
                String info_txt = Sa_Name;
                info_txt = info_txt+"\"부동산미래에서 보고 연락한다\"라고\r\n말씀하시고 [물건등록번호]를\r\n꼭 알려주세요\r\n";
                info_txt = info_txt+ainfo[2]+"님에게 연락합니다.";
                btn_info.setText(info_txt);

            }else if(jab_cate.equals("phone_call")){
                ll_call =  (LinearLayout) dialog.findViewById(R.id.ll_call);
                ll_call_2 =  (LinearLayout) dialog.findViewById(R.id.ll_call_2);
                btn_sms =  (TextView) dialog.findViewById(R.id.btn_sms);
                btn_email =  (TextView) dialog.findViewById(R.id.btn_email);
                btn_info =  (TextView) dialog.findViewById(R.id.btn_info);
                // The first part is split on "-". Its leading code decides which contact buttons
                // stay visible, and later parts may form a case number.
                String[] a_2 = ainfo[0].split("-");

                String info_txt = "";

                if(a_2[0].equals("1")){
                    if(a_2.length > 3 && a_2[1].equals("경매")){
                        // A case number is built only when there are at least five dash parts and
                        // the fourth has at least 14 characters; otherwise Sa_Name is cleared.
                        if(a_2.length < 5 || a_2[3].length() < 14){
                            Sa_Name = "";
                        }else{
                            // Example: with a_2 = [1, 경매, C, 11110000000042, T], characters 0–3
                            // give "1111" and characters 8–13 give "000042". The regex strips the
                            // leading zeros to "42" but keeps a single "0" if all are zero, so the
                            // text is "C 1111 타경 42 [T]".
                            Sa_Name = "[ 사건번호 ] \r\n"+a_2[2]+" "+a_2[3].substring(0, 4)+" 타경 "+a_2[3].substring(8, 14).replaceFirst("^0+(?!$)", "") + " ["+a_2[4]+"]\r\n\r\n";
                        }
                        info_txt = Sa_Name;
                    }
                }else if(a_2[0].equals("2")){
                    // Codes 2, 4 and 5 hide different sets of contact views, and code 3 hides
                    // nothing.
                    ll_call.setVisibility(View.GONE);
                    btn_email.setVisibility(View.GONE);
                }else if(a_2[0].equals("3")){

                }else if(a_2[0].equals("4")){
                    ll_call_2.setVisibility(View.GONE);
                }else if(a_2[0].equals("5")){
                    ll_call.setVisibility(View.GONE);
                    btn_sms.setVisibility(View.GONE);
                }

                info_txt = info_txt+"\"부동산미래 어플 보고 연락한다\"\r\n라고말씀해주세요\r\n더 좋은 서비스를 받으실 수 있습니다\r\n";

                // When the second part is 전문가, the second call row is shown. Any other multi-part
                // value instead adds a reminder to mention the case number.
                if(a_2.length > 1 && a_2[1].equals("전문가")){
                    dialog.findViewById(R.id.ll_call_2).setVisibility(View.VISIBLE);
                }else if(a_2.length > 1){
                    info_txt = info_txt+"[ 사건번호 ]도 꼭 알려주세요\r\n";
                }
                info_txt = info_txt+ainfo[2]+"님에게 연락합니다.";
                btn_info.setText(info_txt);
                // Assigned last, so if an earlier step throws, btn_info_2 stays null and
                // setOnClick skips its handler.
                btn_info_2 =  (TextView) dialog.findViewById(R.id.btn_info_2);

            }else if(jab_cate.equals("call_to_me")){
                tv_reger_info =   (TextView) dialog.findViewById(R.id.tv_reger_info);
                String t_reger = "연락처를 남겨주시면 "+ainfo[2]+"님이 확인후에 연락을 드립니다.";
                tv_reger_info.setText(t_reger);

                mBtn_submit = (TextView)dialog.findViewById(R.id.btn_submit);
                mEditText = (EditText)dialog.findViewById(R.id.editText1);
                // Pre-fills the reply field with the resolved phone part, which may be the MEM_ID
                // fallback.
                mEditText.setText(ainfo[1]);
            }

        }catch(Exception e){
            // Parsing or lookup errors are only logged. The dialog still appears, possibly with
            // empty text and with ll_call left null.
            Log.e("getView", "-------------- " + e.toString());
        }
    }

    public void Do_Bg_Work(String  jc, String md){
        try{
            final String Url_Common = MyCtx.Url_Common;
            // Copied into final locals so the anonymous Runnable can capture them. info is
            // therefore read at call time, not when the thread runs.
            final String info_in = info;
            final String jc_in = jc;
            final String md_in = md;

            // The post is sent only when Check_3G returns 0; any other result shows the connect
            // message instead.
            if (MyCtx.Check_3G(getActivity()) == 0) {
                new Thread(new Runnable() {
                    public void run() {
                        try{
                            String Url_all =Url_Common;
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs .add(new BasicNameValuePair("SUB_CATE", "mobile_bg"));
                            nameValuePairs .add(new BasicNameValuePair("from_where", "bg_contact_hist"));
                            nameValuePairs .add(new BasicNameValuePair("jc", jc_in));
                            nameValuePairs .add(new BasicNameValuePair("method", md_in));
                            nameValuePairs .add(new BasicNameValuePair("info", info_in));
                            HttpClient httpclient = new DefaultHttpClient();
                            try{
                                HttpPost httppost = new HttpPost(Url_all);
                                // The category, the contact method and the raw info string go out
                                // as UTF-8 form fields to the common URL. The response is not
                                // read.
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                                httpclient.execute(httppost);
                            }finally{
                                // Shutting down in finally releases the client's connections
                                // whether execute returns or throws.
                                httpclient.getConnectionManager().shutdown();
                            }
                        }catch(Exception e){
                            e.getLocalizedMessage();
                            // Network errors on the worker thread are only logged and never reach
                            // the UI.
                            Log.e("log_tag", "-------------- " + e.toString());
                        }
                    }
                }).start();
            }else{
                MyCtx.Show_Message(getActivity(), "Network (3G, 4G, LTE 또는 Wifi) 연결해주세요");
            }
        }catch(Exception e){
            Log.e("getView", "-------------- " + e.toString());
        }

    }

    public void setOnClick(Dialog dialog){

        mBtn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        // The ll_call check ensures that setInit found the contact views, so the SMS and email
        // buttons looked up alongside it are assumed present.
        if((jab_cate.equals("call_to_upso") || jab_cate.equals("phone_call")) && ll_call != null){

            ll_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials immediately rather than opening the dialer.
                    String url = "tel:"+ainfo[1];
                    Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse(url));
                    startActivity(intent);
                    // The history post runs after the activity is started, with the method tag
                    // "tel", "sms" or "email" recording which button was used.
                    Do_Bg_Work(jab_cate, "tel");

                    dismiss();
                }
            });

            btn_sms.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("smsto:"+ainfo[1]);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    // Sa_Name prefixes the message with the case or registration number when
                    // setInit built one; otherwise it is empty or the field's earlier value.
                    it.putExtra("sms_body", Sa_Name+"이 물건에 관해 부동산미래 어플에서 잘보았습니다."+"\r\n"+
                            "이 물건에 대하여 상담받고 싶습니다."+"\r\n"+"저에게 연락주시면 감사하겠습니다.");
                    startActivity(it);
                    Do_Bg_Work(jab_cate, "sms");
                    dismiss();
                }
            });


            btn_email.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto",ainfo[3], null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    Do_Bg_Work(jab_cate, "email");
                    dismiss();
                }
            });

            // Only phone_call wires the policy link, and only when setInit reached the assignment
            // of btn_info_2.
            if(jab_cate.equals("phone_call") && btn_info_2 != null){
                // 개인정보보호정책 페이지 열기
                btn_info_2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String params = "page_sub_nm=개인정보보호정책";
                        MyCtx.openBrowser_3("m_common_protect_policy", params, getActivity());
                    }
                });
            }
        }

        if(mBtn_cancel != null){
            mBtn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // These optional links exist only in some layouts, so each lookup is null-checked before a
        // handler is attached.
        if( dialog.findViewById(R.id.tv_m_w_reg_rlty) != null){
            dialog.findViewById(R.id.tv_m_w_reg_rlty).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),RegRltyOne.class);
                    intent.putExtra("job_cate", "m_w_reg_rlty");
                    startActivity(intent);
                    dismiss();
                }
            });
        }

        if( dialog.findViewById(R.id.tv_m_w_reg_rlty_4_get) != null){
            dialog.findViewById(R.id.tv_m_w_reg_rlty_4_get).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),RegRltyOne.class);
                    intent.putExtra("job_cate", "m_w_reg_rlty_4_get");
                    startActivity(intent);
                    dismiss();
                }
            });
        }

        if( dialog.findViewById(R.id.tv_expert_homepage) != null){
            dialog.findViewById(R.id.tv_expert_homepage).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MyCtx.showToast("곧 서비스 될 예정입니다. 감사합니다.");
                }
            });
        }


        if(jab_cate.equals("call_to_me") && mEditText != null){
            mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    // Posting defers showSoftInput to the view's message queue, so it runs after
                    // the focus change has been handled.
                    mEditText.post(new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            // Requesting focus fires the listener above, which opens the keyboard as the dialog
            // appears.
            mEditText.requestFocus();

            mBtn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the SMS to the number in the edit field, which starts as ainfo[1] but
                    // may have been edited. setInit does not set Sa_Name for this category.
                    Uri uri = Uri.parse("smsto:"+mEditText.getText().toString());
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", Sa_Name+"이 물건에 관해 부동산미래 어플에서 잘보았습니다."+"\r\n"+
                            "이 물건에 대하여 상담받고 싶습니다."+"\r\n"+"저에게 연락주시면 감사하겠습니다.");
                    startActivity(it);
                    dismiss();
                }
            });

        }else if(jab_cate.equals("btn_save_bookmark") || jab_cate.equals("m_w_srch_by_reg_id") || jab_cate.equals("m_w_srch_by_sa_num")  ){

            // The case-number search focuses the serial field; bookmark and id search focus the
            // single text field.
            if(jab_cate.equals("m_w_srch_by_sa_num")){
                editText_sa_serial.setOnFocusChangeListener(new OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        editText_sa_serial.post(new Runnable() {
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText_sa_serial, InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                    }
                });
                editText_sa_serial.requestFocus();
            }else{
                mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        mEditText.post(new Runnable() {
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                    }
                });
                mEditText.requestFocus();
            }

            mBtn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(jab_cate.equals("m_w_srch_by_reg_id")){
                        mSrchByRegListener.setOnCDSrchByRegListener(jab_cate, mEditText.getText().toString(), "");
                    }else if(jab_cate.equals("m_w_srch_by_sa_num")){
                        // The spinner value is sent as text. A null selection would throw here
                        // before dismiss.
                        String year = spinner_sa_year.getSelectedItem().toString();
                        String sa_serial = editText_sa_serial.getText().toString();
                        mSrchByRegListener.setOnCDSrchByRegListener(jab_cate, year, sa_serial);
                    }else{
                        // Any other category that reaches this branch is a bookmark, so its text
                        // goes to the save callback.
                        mListener.setOnCDSaveListener(mEditText.getText().toString());
                    }

                    dismiss();
                }
            });
        }else if(jab_cate.contains("sku")){
            // The member buys the tapped item; the purchase answers the host with request 2012.
            dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PurchasePassportActivity.class);
                    // The full category string, not just a suffix, is passed as the sku extra.
                    intent.putExtra("sku", jab_cate);
                    // Started from the host activity rather than this fragment, so the host's
                    // onActivityResult receives request code 2012.
                    getActivity().startActivityForResult(intent, 2012);
                    dismiss();
                }
            });
        }




    }



}
