/*
 * Utility helpers for an Android app built on the MyAppLib application object: the current date as
 * text, conversion between "key=value&..." strings, JSONObject and the map inside VOComm, mapping
 * stored preference text and codes to icons and short names, reading raw resources, and building
 * device identifiers. Each instance captures the application object and the default preferences in
 * its constructor. Key/value data moves as strings: param2v and json2v fill a VOComm, while v2s
 * and json2s flatten data back into a string that starts with the fixed pair aaa=1. Set_Pref and
 * Get_Pref use a named preference file, separate from the default preferences held in sp.
 */
package kr.co.dorranix.lib.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class LibUtil {
	
	/**
	 * Application object, used for resources, system services, the named preference file and its
	 * utils helper.
	 */
	public MyAppLib MyCtx;
	public Context context;
	/**
	 * Default shared preferences for the context, a different store from the "MyRmiraePreferences"
	 * file used by Set_Pref and Get_Pref.
	 */
	public SharedPreferences sp;

	public LibUtil(Context context_in) {
		context = context_in;
		// The cast needs the app's Application class to be MyAppLib; any other class throws
		// ClassCastException here.
		MyCtx = (MyAppLib)context.getApplicationContext();
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * @return 오늘 날짜를 찍어 준다.
	 */
	public String getDateNowYMD() {

		Date currentDate = Calendar.getInstance().getTime();

		// 원하는 Date출력 포멧을 생성하여 Return하여 준다.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

		return simpleDateFormat.format(currentDate);

	}

	public String getDateNowYMD_H() {
		Date currentDate = Calendar.getInstance().getTime();

		// "H" is the 0-23 hour without zero padding, so hours before ten give a single digit after
		// the space.
		SimpleDateFormat simpleDateFormat02 = new SimpleDateFormat("yyyy.MM.dd H");

		return simpleDateFormat02.format(currentDate);

	}

	/* 매물관리 날짜표시 관련
	 * 
	 * @param date 날짜&시간을 입력받는다.
	 * 입력받은 날짜시간이 오늘 날짜와다르면 날짜 출력 
	 * 오늘 날짜면 시간을 출력
	 */
	public String date2dayorhour(String date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		// Only input with exactly one space is split into date and time; anything else is returned
		// unchanged.
		String[] da = date.split(" ");
		if(da.length == 2) {
			// Dashes become dots so a "yyyy-MM-dd" date part can be compared with the "yyyy.MM.dd"
			// text of today.
			da[0] = da[0].replace('-', '.');
			// A date part equal to today's date gives back only the time part; any other day gives
			// back only the date part.
			if(da[0].equals(simpleDateFormat.format(Calendar.getInstance().getTime()))) {
				date = da[1];
			} else {
				date = da[0];
			}
		}
		return date;
	}
		
	/**
	 * @param param 파라메터 문자열 . "a=1&b=2..." 등의 문자열을 던져 준다
	 * @param voRow 값을 넣을 해시맵
	 * @return voRow
	 */
	public VOComm param2v(String param, VOComm voRow) {
		// Example: "a=1&b=2" puts a→1 and b→2; "c=" is skipped because split drops the trailing
		// empty value; "d=x=y" stores d→x; a repeated key keeps its last value.
		String[] ps = param.split("&");
		for (int i = 0; i < ps.length; i++) {
			String[] p2 = ps[i].split("=");
			if (p2.length > 1) {				
				voRow.voHM.put(p2[0], p2[1]);
			}
		}
		return voRow;
	}

	/**
	 * @param m json 형식의 객체를 받아서. 형식대로 vhomap에 입력한다.
	 * @param voRow  해시맵을 참고한다.
	 */
	public void json2v(JSONObject m, VOComm voRow) {
		try {
			for (@SuppressWarnings("unchecked")
			Iterator<String> keys = m.keys(); keys.hasNext();) {
				String key = keys.next();
				// Each value is stored via toString, so numbers and nested objects become text; if
				// an exception is thrown, keys copied before it stay in the map.
				voRow.voHM.put(key, m.get(key).toString());
			}
		} catch (Exception ee) {
			Log.e("json2v", "--------- " + ee.toString());
		}
	}
	public void json2pref(JSONObject m){
		try {
			for (@SuppressWarnings("unchecked")
			Iterator<String> keys = m.keys(); keys.hasNext();) 
			{
				String key = keys.next();
				// Each JSON pair is written as a string preference through the application's utils
				// helper, one call per key.
				MyCtx.utils.Set_Pref(key,m.get(key).toString());
			}
		} catch (Exception ee) {
			Log.e("json2v", "--------- " + ee.toString());
		}
	}
	/**
	 * @param m json 형식의 객체를 받아서. "aaa=1&키=값..." 형식의 문자열로 변환한다.
	 * @return 변환된 문자열
	 */
	public String json2s(JSONObject m) {
		// The fixed leading pair lets every later pair be appended with a "&" prefix; values are
		// appended exactly as toString renders them.
		String params = "aaa=1";
		try {
			for (@SuppressWarnings("unchecked")
			Iterator<String> keys = m.keys(); keys.hasNext();) {
				String key = keys.next();
				params += "&" + key + "=" + m.get(key).toString();
			}
		} catch (Exception ee) {
			Log.e("json2s", "--------- " + ee.toString());
		}
		return params;
	}

	/**
	 * vhomap을 스트링으로 변환해 준다
	 * 
	 * @param vR
	 * @return
	 */
	public String v2s(VOComm vR) {
		String params = "aaa=1";
		// Pair order follows the HashMap's iteration order, so it is not stable; null values are
		// left out.
		for (Map.Entry<String, String> e : vR.voHM.entrySet()) {
			String key = e.getKey();
			String value = e.getValue();
			if (value != null)
				params += "&" + key + "=" + value;
		}
		return params;
	}

	public String UTitle() {
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String s;
		try{		
			// Falls back to the fixed title and resets the "fc" int in the default preferences
			// only if reading "fc_name" throws.
			s=MyCtx.utils.Get_Pref("fc_name");
		}catch(Exception e){
			Log.e("handle_result", "-------------- " + e.toString());
			sp.edit().putInt("fc", 0).commit();
			s="경매";
		}
		return s;
	}
	
	public int cate_2_icon(String icon_nm) {	
		int icon_id = 0;
		// The branch is chosen by the stored "fc_name" text; the default branch maps icon_nm
		// codes, e.g. "3" gives the multifamily icon.
		String sp_fc = MyCtx.utils.Get_Pref("fc_name");		
		try{
			if(sp_fc.equals("예정")){
				icon_id = R.drawable.arrow_pre;
			}else if(sp_fc.equals("공매")){
				icon_id = R.drawable.arrow_gong;
			}else if(sp_fc.equals("실거래가")){
				if(icon_nm.equals("apt")){
					icon_id = R.drawable.sise_1;
				}else if(icon_nm.equals("billa")){
					icon_id = R.drawable.sise_2;
				}
			}else{
				if(icon_nm.equals("1")){
					icon_id = R.drawable.icon_rlty_apt_blue;
				}else if(icon_nm.equals("2") || icon_nm.equals("3") ||  icon_nm.equals("4")){
					icon_id = R.drawable.icon_rlty_multifamily_blue;
				}else if(icon_nm.equals("5")){
					icon_id = R.drawable.icon_rlty_house_blue;
				}else if(icon_nm.equals("6") || icon_nm.equals("7") ||  icon_nm.equals("8")){
					icon_id = R.drawable.icon_rlty_center_blue;
				}else if(icon_nm.equals("9")){
					icon_id = R.drawable.icon_rlty_shopgroup_blue;
				}else if(icon_nm.equals("10")){
					icon_id = R.drawable.icon_rlty_office_blue;
				}else if(icon_nm.equals("11")){
					icon_id = R.drawable.icon_rlty_officetel_blue;
				}else if(icon_nm.equals("12")){
					icon_id = R.drawable.icon_rlty_factory_blue;
				}else if(icon_nm.equals("13")){
					icon_id = R.drawable.icon_rlty_hotel_blue;
				}else if(icon_nm.equals("14")){
					icon_id = R.drawable.icon_rlty_mountain_blue;
				}else if(icon_nm.equals("land")){
					icon_id = R.drawable.icon_rlty_land_blue;
				}else if(icon_nm.equals("0")){
					icon_id = R.drawable.icon_rlty_etc_blue;
				}else if(icon_nm.equals("shop")){
					icon_id = R.drawable.icon_rlty_shop_blue;
				}else{
					icon_id = R.drawable.arrow_gong_wo;
				}
			}			
		}catch(Exception e){
			Log.e("handle_result", "-------------- " + e.toString());
		}
		return icon_id;
	}
	
	// 사건번호를 연도, 번호(앞의 0 제거), '연도 두 자리로 나눠준다
	public String[] SN_2_explode(String sn) {
		// For a 14-character input "20150130001234" this yields "2015", "1234" (leading zeros
		// stripped from characters 8-14) and "'15"; StringUtils clamps indices, so shorter input
		// gives empty parts.
		String[] sned = { 
				StringUtils.substring(sn, 0, 4), 
				StringUtils.stripStart(StringUtils.substring(sn, 8, 14), "0"),
				"'"+StringUtils.substring(sn, 2, 4)
		};
		return sned;
	}

	//시,도 이름을 줄임말로 바꿔준다.
	public String Cjs_City_2_Short(String cjs_s) {
		String s;
		if(cjs_s == null )
			s="";
		else{
			// Full and short forms of a region name map to its short name; unmatched names are
			// returned as given and null gives "".
			if(cjs_s.compareTo("부산광역시") == 0 || cjs_s.compareTo("부산시") == 0 ){
				cjs_s = "부산";
			}else if(cjs_s.compareTo("전라북도") == 0){
				cjs_s = "전북";
			}else if(cjs_s.compareTo("충청북도") == 0){
				cjs_s = "충북";
			}else if(cjs_s.compareTo("광주광역시") == 0){
				cjs_s = "광주";
			}else if(cjs_s.compareTo("전라남도") == 0){
				cjs_s = "전남";
			}else if(cjs_s.compareTo("대전광역시") == 0){
				cjs_s = "대전";
			}else if(cjs_s.compareTo("서울특별시") == 0 || cjs_s.compareTo("서울시") == 0 ){
				cjs_s = "서울";
			}else if(cjs_s.compareTo("제주도") == 0 || cjs_s.compareTo("제주특별자치도") == 0){
				cjs_s = "제주";
			}else if(cjs_s.compareTo("인천광역시") == 0 || cjs_s.compareTo("인천시") == 0 ){
				cjs_s = "인천";
			}else if(cjs_s.compareTo("경상남도") == 0){
				cjs_s = "경남";
			}else if(cjs_s.compareTo("경상북도") == 0){
				cjs_s = "경북";
			}else if(cjs_s.compareTo("경기도") == 0){
				cjs_s = "경기";
			}else if(cjs_s.compareTo("울산광역시") == 0){
				cjs_s = "울산";
			}else if(cjs_s.compareTo("충청남도") == 0){
				cjs_s = "충남";
			}else if(cjs_s.compareTo("강원도") == 0){
				cjs_s = "강원";
			}else if(cjs_s.compareTo("대구광역시") == 0){
				cjs_s = "대구";
			}else if( cjs_s.compareTo("세종시") == 0 || cjs_s.compareTo("세종특별자치시") == 0 ){
				cjs_s = "세종";
			}
			s=cjs_s;
		}
		return s;
	}

	//코드를 이름으로 바꿔줌
	public String C_CC_2_CN(String cjs_s) {
		String s;
		if(cjs_s==null)
			s="";
		else{			
			// Six-digit codes map to the place names listed below; unmatched codes are returned as
			// given and null gives "".
			if(cjs_s.equals("000210")){
				cjs_s = "서울중앙";
			}else if(cjs_s.equals("000211")){
				cjs_s = "서울동부";
			}else if(cjs_s.equals("000212")){
				cjs_s = "서울남부";
			}else if(cjs_s.equals("000213")){
				cjs_s = "서울북부";
			}else if(cjs_s.equals("000215")){
				cjs_s = "서울서부";
			}else if(cjs_s.equals("000214")){
				cjs_s = "의정부";
			}else if(cjs_s.equals("214807")){
				cjs_s = "고양";
			}else if(cjs_s.equals("000240")){
				cjs_s = "인천";
			}else if(cjs_s.equals("000241")){
				cjs_s = "부천";
			}else if(cjs_s.equals("000250")){
				cjs_s = "수원";
			}else if(cjs_s.equals("000251")){
				cjs_s = "성남";
			}else if(cjs_s.equals("000252")){
				cjs_s = "여주";
			}else if(cjs_s.equals("000253")){
				cjs_s = "평택";
			}else if(cjs_s.equals("250826")){
				cjs_s = "안산";
			}else if(cjs_s.equals("000259")){
				cjs_s = "안양";
			}else if(cjs_s.equals("000270")){
				cjs_s = "청주";
			}else if(cjs_s.equals("000271")){
				cjs_s = "충주";
			}else if(cjs_s.equals("000272")){
				cjs_s = "제천";
			}else if(cjs_s.equals("000273")){
				cjs_s = "영동";
			}else if(cjs_s.equals("000280")){
				cjs_s = "대전";
			}else if(cjs_s.equals("000281")){
				cjs_s = "홍성";
			}else if(cjs_s.equals("000282")){
				cjs_s = "논산";
			}else if(cjs_s.equals("000283")){
				cjs_s = "천안";
			}else if(cjs_s.equals("000284")){
				cjs_s = "공주";
			}else if(cjs_s.equals("000285")){
				cjs_s = "서산";

			}else if(cjs_s.equals("000260")){
				cjs_s = "춘천";
			}else if(cjs_s.equals("000261")){
				cjs_s = "강릉";
			}else if(cjs_s.equals("000262")){
				cjs_s = "원주";
			}else if(cjs_s.equals("000263")){
				cjs_s = "속초";
			}else if(cjs_s.equals("000264")){
				cjs_s = "영월";


			}else if(cjs_s.equals("000310")){
				cjs_s = "대구";
			}else if(cjs_s.equals("000320")){
				cjs_s = "대구서부";
			}else if(cjs_s.equals("000311")){
				cjs_s = "안동";
			}else if(cjs_s.equals("000312")){
				cjs_s = "경주";
			}else if(cjs_s.equals("000313")){
				cjs_s = "김천";
			}else if(cjs_s.equals("000314")){
				cjs_s = "상주";
			}else if(cjs_s.equals("000315")){
				cjs_s = "의성";
			}else if(cjs_s.equals("000316")){
				cjs_s = "영덕";
			}else if(cjs_s.equals("000317")){
				cjs_s = "포항";



			}else if(cjs_s.equals("000410")){
				cjs_s = "부산";
			}else if(cjs_s.equals("000412")){
				cjs_s = "부산동부";
			}else if(cjs_s.equals("000411")){
				cjs_s = "울산";
			}else if(cjs_s.equals("000420")){
				cjs_s = "창원";
			}else if(cjs_s.equals("000431")){
				cjs_s = "마산";
			}else if(cjs_s.equals("000421")){
				cjs_s = "진주";
			}else if(cjs_s.equals("000422")){
				cjs_s = "통영";
			}else if(cjs_s.equals("000423")){
				cjs_s = "밀양";
			}else if(cjs_s.equals("000424")){
				cjs_s = "거창";



			}else if(cjs_s.equals("000520")){
				cjs_s = "전주";
			}else if(cjs_s.equals("000521")){
				cjs_s = "군산";
			}else if(cjs_s.equals("000522")){
				cjs_s = "정읍";
			}else if(cjs_s.equals("000523")){
				cjs_s = "남원";


			}else if(cjs_s.equals("000510")){
				cjs_s = "광주";
			}else if(cjs_s.equals("000511")){
				cjs_s = "목포";
			}else if(cjs_s.equals("000512")){
				cjs_s = "장흥";
			}else if(cjs_s.equals("000513")){
				cjs_s = "순천";
			}else if(cjs_s.equals("000514")){
				cjs_s = "해남";
			}else if(cjs_s.equals("000530")){
				cjs_s = "제주";
			}
			s=cjs_s;
		}
		return s;
	}



	/* 텍스트파일 읽기*/
	public String readTextFromResource(int resourceID) {

		InputStream raw = MyCtx.getResources().openRawResource(resourceID);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int i;

		try {
			// The resource is copied one byte at a time into memory; after an IOException the
			// stack trace is printed and the bytes read so far are still decoded.
			i = raw.read();
			while (i != -1)
			{
				stream.write(i);
				i = raw.read();
			}
			raw.close();

		}
		catch (IOException e) { e.printStackTrace(); }
		
		String s;
		
		// decode as UTF-8

		try {
			// Decodes as UTF-8 and falls back to the platform default charset if that fails.
			s = stream.toString("UTF-8");
		} catch (Exception e) {
			s = stream.toString();
		}
		return s;

	}
	
	public void Set_Pref(String key, String value){
		
		// Mode 0 opens the named file as private to the app; commit writes synchronously before
		// returning.
		SharedPreferences pref = MyCtx.getSharedPreferences("MyRmiraePreferences",0);
		SharedPreferences.Editor editPref = pref.edit();
		editPref.putString(key, value);
		editPref.commit();
	}
	public String Get_Pref(String key){
		
		String s;
		
		try{
		SharedPreferences pref = MyCtx.getSharedPreferences("MyRmiraePreferences",0);
		// A missing key or any exception returns "", so callers never receive null from this
		// method.
		s = pref.getString(key, "");		
		}catch(Exception e){
			Log.e("LibMainSub06", "-------------- " + e.toString());
			s = "";
		}
		return s;
	}
	
	//Toast 메세지
	public void Toast_cjs(Context context, String msg) {
		
		// Uses the application object as the toast context, shown long and centred on screen.
		Toast mToast = Toast.makeText(MyCtx, msg, Toast.LENGTH_LONG);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
	
	public String get_phone_number(){
		TelephonyManager tMgr = (TelephonyManager)MyCtx.getSystemService(Context.TELEPHONY_SERVICE);  
		return tMgr.getLine1Number();
	}
	public String   get_unique_phone_id() {
		  TelephonyManager tm = (TelephonyManager)MyCtx.getSystemService(Context.TELEPHONY_SERVICE);

		  final String tmDevice, tmSerial, androidId;
		  // The "" + prefix turns a null result into the text "null", so the hashes below still
		  // get a value.
		  tmDevice = "" + tm.getDeviceId();
		  tmSerial = "" + tm.getSimSerialNumber();
		  androidId = "" + android.provider.Settings.Secure.getString(MyCtx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		  // The ANDROID_ID hash fills the high 64 bits; the device ID hash shifted left 32 bits,
		  // OR-ed with the SIM serial hash, fills the low 64 bits.
		  UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		  String deviceId = deviceUuid.toString();
		  return deviceId;
	}
	
	public String number_2_form(String s_number){
		// Empty input gives "-"; otherwise e.g. "1234567" gives "1,234,567" and "1234.6" rounds to
		// "1,235"; non-numeric text throws NumberFormatException.
		if(s_number.equals("")){
			return "-";
		}else{
			double amount = Double.parseDouble(s_number);
			DecimalFormat formatter = new DecimalFormat("#,###");
			String result = formatter.format(amount);	
			return result;
		}		
	}
}
