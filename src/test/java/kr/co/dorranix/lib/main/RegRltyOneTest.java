/*
 * End-to-end Robolectric tests of the RegRltyOne listing form against the stub AppServer, covering
 * new listings, requests, edits, refused forms and the address and map screens. The helper open
 * registers a member and sets the login preferences before the form starts. click finds buttons by
 * tag, and answer replies to the next screen the form started for a result. The server's stored
 * "listings" and "file_handling" tables, its request log and files under TestServer.FTP_ROOT are
 * then read back to check what the form sent. A Geocoder shadow gives the map screen a fixed point
 * for 역삼동.
 */
package kr.co.dorranix.lib.main;

import static kr.co.dorranix.lib.etc.SubscribeTest.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melbelia.multiphotoselect.MultiPhotoSelectActivity;

import info.androidhive.imageslider.GridViewPic;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.etc.BasicMapRegPoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RegRltyOneTest {

	/**
	 * Registers the member on the server, then stores MEM_ID, a phone number and LOGIN_OK "yes" so
	 * the form starts as that logged-in member; extras are key/value pairs and must have even
	 * length.
	 */
	static RegRltyOne open(String member, String... extras) throws Exception {
		post("SUB_CATE", "reg_member", "MEM_ID", member, "MEM_PASS", "pw", "MEM_NAME", member);
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("MEM_ID", member);
		app.utils.Set_Pref("MEM_PHONE", "010-5555-6666");
		app.utils.Set_Pref("LOGIN_OK", "yes");
		Intent start = new Intent();
		for (int i = 0; i < extras.length; i += 2) start.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(RegRltyOne.class, start).setup().get();
	}

	/**
	 * Buttons are found by their view tag anywhere under the decor view; an unknown tag gives null
	 * and the click throws.
	 */
	static void click(Activity a, String tag) {
		a.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	/**
	 * Finishes the next screen the form started for a result with RESULT_OK and the given
	 * key/value extras, as if that screen had answered; if none was started, asked is null and the
	 * call throws.
	 */
	static void answer(Activity a, String... extras) {
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		Intent back = new Intent();
		for (int i = 0; i < extras.length; i += 2) back.putExtra(extras[i], extras[i + 1]);
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, back);
	}

	/** A new listing with three photos: stored by the server, shown on the map; the photos land in the dated FTP folder and are recorded. */
	@Test
	public void register_storesTheListing_andUploadsItsPhotos() throws Exception {
		AppServer server = TestServer.get();
		final RegRltyOne form = open("list_er", "job_cate", "reg_gen_rlty");
		((RadioButton) form.findViewById(R.id.rb_trade_direct)).setChecked(true);
		form.findViewById(R.id.sido).performClick();
		// Replies to the address picker with province, county and village.
		answer(form, "sido", "서울", "sgg", "강남구", "umd", "역삼동");
		((EditText) form.findViewById(R.id.address_jibun)).setText("123-4");
		click(form, "btn_set_rlty_location");
		// Replies to the map screen as if its OK button ("button_ok") was pressed at 37.5001,
		// 127.0365.
		answer(form, "jc", "button_ok", "lat", "37.5001", "lng", "127.0365");
		form.findViewById(R.id.btn_trade_type_wolse).performClick();
		form.findViewById(R.id.oneRoom01).performClick();
		((EditText) form.findViewById(R.id.reg_et_deposit)).setText("1000");
		((EditText) form.findViewById(R.id.reg_et_rent)).setText("50");
		((EditText) form.findViewById(R.id.reg_et_rlty_desc)).setText("역세권 원룸");
		// Three small files with distinct contents, "jpeg 1" to "jpeg 3", let each uploaded copy
		// be matched to its source byte for byte.
		ArrayList<String> picked = new ArrayList<String>();
		for (int i = 1; i <= 3; i++) {
			File f = new File(form.getCacheDir(), "photo" + i + ".jpg");
			Files.write(f.toPath(), ("jpeg " + i).getBytes());
			picked.add(f.getPath());
		}
		((GridView) form.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(MultiPhotoSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
		shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("f_url", picked));
		((CheckBox) form.findViewById(R.id.c_info_agree)).setChecked(true);
		click(form, "btn_reg_rlty_one");

		final List<String> recorded = new ArrayList<String>();
		// Polls until the form has closed and three file records exist for list_er; the list is
		// cleared on every pass so repeated polls don't add duplicates, within a limit of 20000.
		assertTrue(Idle.until(() -> {
			recorded.clear();
			JSONArray a = server.stored("file_handling");
			for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optString("mem_id").equals("list_er")) recorded.add(a.optJSONObject(i).optString("file_name_in"));
			return form.isFinishing() && recorded.size() == 3;
		}, 20000));
		// The form returns the server's total as the string "1.0".
		assertEquals("1.0", shadowOf(form).getResultIntent().getStringExtra("total"));
		JSONObject mine = listingOf(server, "list_er");
		assertEquals("37.5001", mine.getString("Lat"));
		assertEquals("월세", mine.getString("trade_type"));
		// Photos are filed under a folder named by today's date as yyyyMMdd.
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (int i = 1; i <= 3; i++) {
			// Each stored name is pic_fname, "_list_er_", the photo's 1-based number and ".jpg",
			// and the records are expected in the same 1-to-3 order.
			String name = mine.getString("pic_fname") + "_list_er_" + i + ".jpg";
			assertEquals(name, recorded.get(i - 1));
			assertArrayEquals(("jpeg " + i).getBytes(), Files.readAllBytes(new File(TestServer.FTP_ROOT, "rlty_gen_lf/pic/" + day + "/" + name).toPath()));
		}
		// Opens the photo viewer the way a detail page would, passing pic_fname as rlty_CC,
		// pic_ext as rlty_SN and "gen" as rlty_RN.
		final GridView viewer = (GridView) Robolectric.buildActivity(GridViewPic.class, new Intent().putExtra("for_what", "detail_pic").putExtra("rlty_CC", mine.getString("pic_fname"))
				.putExtra("rlty_SN", mine.getString("pic_ext")).putExtra("rlty_RN", "gen")).setup().get().findViewById(R.id.grid_view);
		// Waits until the first cell has a bitmap, which must have been built from the first
		// photo's bytes.
		Idle.until(() -> viewer.getChildCount() > 0 && ((BitmapDrawable) ((ImageView) viewer.getChildAt(0)).getDrawable()).getBitmap() != null, 10000);
		assertArrayEquals("jpeg 1".getBytes(), shadowOf(((BitmapDrawable) ((ImageView) viewer.getChildAt(0)).getDrawable()).getBitmap()).getCreatedFromBytes());
		// The box spans 127.03–127.04 east and 37.49–37.51 north, so it holds the point 37.5001,
		// 127.0365 set above, and the listing's Sn must appear in the answer.
		JSONObject map = post("SUB_CATE", "map_4_bound", "left_bound", "127.03", "right_bound", "127.04", "bottom_bound", "37.49", "top_bound", "37.51");
		assertTrue(map.toString().contains(mine.getString("Sn")));
	}

	/**
	 * Reads the text of the latest toast from its custom view's R.id.textToShow, or returns null
	 * when no toast has been shown.
	 */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.textToShow)).getText().toString();
	}

	/**
	 * Returns the first stored listing whose Mem is the given member, or null when there is none.
	 */
	static JSONObject listingOf(AppServer server, String mem) throws Exception {
		JSONArray all = server.stored("listings");
		for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).optString("Mem").equals(mem)) return all.getJSONObject(i);
		return null;
	}

	/** A listing request needs no point or photos: the server places it by its address; the same request again is answered "exists". */
	@Test
	public void request_isPlacedByItsAddress_andNotTakenTwice() throws Exception {
		AppServer server = TestServer.get();
		String[] totals = new String[2];
		for (int n = 0; n < 2; n++) {
			// A request form ("m_w_reg_rlty_4_get") hides the photo section, and no point is set
			// before sending.
			final RegRltyOne form = open("seeker", "job_cate", "m_w_reg_rlty_4_get");
			assertEquals(View.GONE, form.findViewById(R.id.ll_pic).getVisibility());
			((RadioButton) form.findViewById(R.id.rb_trade_by_agent)).setChecked(true);
			form.findViewById(R.id.umd).performClick();
			answer(form, "sido", "서울", "sgg", "강남구", "umd", "역삼동");
			form.findViewById(R.id.btn_trade_type_junse).performClick();
			form.findViewById(R.id.twoRoom).performClick();
			((EditText) form.findViewById(R.id.reg_et_deposit)).setText("20000");
			((EditText) form.findViewById(R.id.reg_et_rlty_desc)).setText("투룸 구해요");
			((CheckBox) form.findViewById(R.id.c_info_agree)).setChecked(true);
			click(form, "btn_reg_rlty_one");
			assertTrue(Idle.until(form::isFinishing, 10000));
			totals[n] = shadowOf(form).getResultIntent().getStringExtra("total");
		}
		// The same form sent twice returns "1.0" and then "2.0" as its total.
		assertArrayEquals(new String[] { "1.0", "2.0" }, totals);
		JSONObject r = listingOf(server, "seeker");
		assertEquals("get", r.getString("for_put_get"));
		// No point was chosen on the form, so 37.5006 is the one the server gave the address.
		assertEquals(37.5006, r.getDouble("Lat"), 1e-6);
	}

	/** An own listing loads into the form for editing and is saved back under the same number. */
	@Test
	public void edit_loadsTheListing_andSavesItBack() throws Exception {
		AppServer server = TestServer.get();
		post("SUB_CATE", "reg_member", "MEM_ID", "editor", "MEM_PASS", "pw");
		// Creates the listing directly through the server with three photos ("|jpg|png|jpg"), and
		// keeps the number it returns as rlty_no.
		String sn = post("SUB_CATE", "reg_rlty_one", "MEM_ID", "editor", "for_put_get", "put", "for_by_who", "direct", "sido", "서울", "gugun", "마포구",
			"dong", "서교동", "detail_address", "1-1", "trade_type_c", "전세", "gen_realty_cate", "투룸", "deposit", "20000", "reg_et_title", "첫 제목",
			"rlty_explanation", "처음 설명", "reg_et_reger_phone", "010-1111-2222", "pic_file_name", "20250101_000000", "file_ext_data", "|jpg|png|jpg",
			"pic_file_cnt", "3").getString("rlty_no");
		// "mod_gen_rlty" with the listing number in DP01 opens the form in edit mode, which loads
		// the listing from the server.
		final RegRltyOne form = open("editor", "job_cate", "mod_gen_rlty", "DP01", sn, "DP02", "put");
		final TextView title = (TextView) form.findViewById(R.id.reg_et_title);
		// The title is set only after the listing has loaded, so waiting on it shows the form has
		// been filled.
		assertTrue(Idle.until(() -> title.getText().toString().equals("첫 제목"), 10000));
		assertEquals("마포구", ((TextView) form.findViewById(R.id.sgg)).getText().toString());
		assertEquals("20000", ((TextView) form.findViewById(R.id.reg_et_deposit)).getText().toString());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_trade_direct)).isChecked());
		// The trade type 전세 and the category 투룸 are held as "Y" preferences, not only as fields on
		// the form.
		assertEquals("Y", form.MyCtx.utils.Get_Pref("SET_REG_JUNSE"));
		assertEquals("Y", form.MyCtx.utils.Get_Pref("SET_REG_TWO_ROOM"));
		// "|jpg|png|jpg" splits into "", jpg, png, jpg; each photo becomes pic_file_name!_!n!_!ext
		// with n from 1, and an empty last entry follows.
		assertEquals("[20250101_000000!_!1!_!jpg, 20250101_000000!_!2!_!png, 20250101_000000!_!3!_!jpg, ]", form.imagePaths.toString());

		((EditText) form.findViewById(R.id.reg_et_rlty_desc)).setText("고친 설명");
		click(form, "btn_set_rlty_location");
		answer(form, "jc", "button_ok", "lat", "37.5551", "lng", "126.9191");
		((CheckBox) form.findViewById(R.id.c_info_agree)).setChecked(true);
		click(form, "btn_reg_rlty_one");
		assertTrue(Idle.until(form::isFinishing, 10000));
		assertEquals("1.0", shadowOf(form).getResultIntent().getStringExtra("total"));
		JSONObject r = listingOf(server, "editor");
		assertEquals(sn, r.getString("Sn"));
		assertEquals("고친 설명", r.getString("rlty_feature"));
		assertEquals("20000", r.getString("deposit"));
		// The photo extensions stay as loaded, since no photo was changed.
		assertEquals("|jpg|png|jpg", r.getString("pic_ext"));
	}

	/** A form missing a field the code checks is refused with that field's message, and nothing is sent. */
	@Test
	public void incompleteForm_isRefusedWithItsMessage() throws Exception {
		AppServer server = TestServer.get();
		RegRltyOne form = open("hasty", "job_cate", "reg_gen_rlty");
		click(form, "btn_reg_rlty_one");
		// Each empty or missing field is refused with its own message, in the order these clicks
		// show.
		assertEquals("중개의뢰, 직거래를 선택해 주세요", toast());
		((RadioButton) form.findViewById(R.id.rb_trade_both)).setChecked(true);
		click(form, "btn_reg_rlty_one");
		assertEquals("좌표가 입력되지 않았습니다. 위치를 지정해 주세요", toast());
		click(form, "btn_set_rlty_location");
		// The map screen is not opened until province, county, village and lot number are given.
		assertEquals("지역 및 지번을 입력해 주세요", toast());
		// Setting latitude directly passes the coordinate check without going through the map
		// screen.
		form.latitude = "37.5";
		form.findViewById(R.id.btn_trade_type_sale).performClick();
		form.findViewById(R.id.rc_gen_11).performClick();
		((EditText) form.findViewById(R.id.reg_et_deposit)).setText("90000");
		((EditText) form.findViewById(R.id.reg_et_rlty_desc)).setText("설명");
		click(form, "btn_reg_rlty_one");
		assertEquals("사진이 3장 이상이여 합니다.", toast());
		// The three names go in at index 0, ahead of any entry already in the list.
		form.imagePaths.addAll(0, Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
		click(form, "btn_reg_rlty_one");
		assertEquals("정보 제공 여부에 Check해 주세요", toast());
		// Gives any send that might have left time to reach the server before checking that
		// nothing was stored.
		Idle.until(() -> false, 300);
		assertEquals(null, listingOf(server, "hasty"));
		assertFalse(form.isFinishing());
	}

	/** The address comes from the address picker's grids; the point from the map: geocoded address, my location, OK returns the camera's centre. */
	@Test
	@Config(shadows = Geocoding.class)
	public void addressAndPoint_comeFromTheirScreens() throws Exception {
		TestServer.get();
		RegRltyOne form = open("placer", "job_cate", "reg_gen_rlty");
		form.findViewById(R.id.sido).performClick();
		IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		// Runs the real address picker with the intent the form started, so its grids load from
		// the server.
		final Comm_Address_Condition c = Robolectric.buildActivity(Comm_Address_Condition.class, asked.intent).setup().get();
		pick(c, R.id.gv_sido, "서울");
		pick(c, R.id.gv_sgg, "강남구");
		pick(c, R.id.gv_umd, "역삼동");
		assertTrue(c.isFinishing());
		// Hands the picker's own result code and intent back to the form, as the system would.
		shadowOf(form).receiveResult(asked.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("서울 강남구 역삼동", form.tv_sido.getText() + " " + form.tv_sgg.getText() + " " + form.tv_umd.getText());

		((EditText) form.findViewById(R.id.address_jibun)).setText("123-4");
		click(form, "btn_set_rlty_location");
		asked = shadowOf(form).getNextStartedActivityForResult();
		// The map screen gets the province, county, village and lot number joined by single
		// spaces.
		assertEquals("서울 강남구 역삼동 123-4", asked.intent.getCharSequenceExtra("address").toString());
		BasicMapRegPoint map = Robolectric.buildActivity(BasicMapRegPoint.class, asked.intent).setup().get();
		GoogleMap shown = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// The map opens at the geocoded address, 37.5006 from the Geocoding shadow.
		assertEquals(37.5006, shown.getCameraPosition().target.latitude, 1e-6);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5012);
		here.setLongitude(127.0371);
		// With the permission granted and a last known GPS fix, "go_to_mylocation" moves the
		// camera to 37.5012, 127.0371, and "button_ok" returns the camera's centre.
		shadowOf(map.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		click(map, "go_to_mylocation");
		click(map, "button_ok");
		shadowOf(form).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertEquals(37.5012, Double.parseDouble(form.latitude), 1e-6);
		assertEquals(127.0371, Double.parseDouble(form.longitude), 1e-6);
	}

	/** The device's geocoder, which Robolectric does not answer by name: it places 역삼동. */
	@Implements(Geocoder.class)
	public static class Geocoding {
		/**
		 * Stands in for Geocoder.getFromLocationName: a name containing 역삼동 gives one address at
		 * 37.5006, 127.0364, any other name gives an empty list, and max is ignored.
		 */
		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			Address a = new Address(Locale.KOREA);
			a.setLatitude(37.5006);
			a.setLongitude(127.0364);
			return name.contains("역삼동") ? Collections.singletonList(a) : Collections.<Address>emptyList();
		}
	}

	/**
	 * Polls until a grid item's map has the label among its values, keeping the last matching
	 * index in a one-slot array the lambda can write, then clicks that item with a freshly made
	 * view.
	 */
	static void pick(final Comm_Address_Condition c, int grid, final String label) throws Exception {
		final GridView g = (GridView) c.findViewById(grid);
		final int[] at = { -1 };
		assertTrue(Idle.until(() -> {
			for (int i = 0; i < g.getCount(); i++) if (((Map<?, ?>) g.getItemAtPosition(i)).containsValue(label)) at[0] = i;
			return at[0] >= 0;
		}, 10000));
		g.performItemClick(g.getAdapter().getView(at[0], null, g), at[0], at[0]);
	}

	/** An own listing of a building category, kept as a share house, is saved back with its category and its house type. */
	@Test
	public void edit_keepsTheCategoryAndTheHouseType() throws Exception {
		AppServer server = TestServer.get();
		post("SUB_CATE", "reg_member", "MEM_ID", "sharer", "MEM_PASS", "pw");
		String sn = post("SUB_CATE", "reg_rlty_one", "MEM_ID", "sharer", "for_put_get", "put", "for_by_who", "direct", "sido", "서울", "gugun", "마포구",
			"dong", "합정동", "detail_address", "2-2", "trade_type_c", "전세", "gen_realty_cate", "아파트", "house_type", "share_house", "deposit", "30000",
			"reg_et_title", "방 하나 셰어", "rlty_explanation", "설명", "reg_et_reger_phone", "010-3333-4444", "pic_file_name", "20250101_000000", "file_ext_data", "|jpg|jpg|jpg", "pic_file_cnt", "3").getString("rlty_no");
		final RegRltyOne form = open("sharer", "job_cate", "mod_gen_rlty", "DP01", sn, "DP02", "put");
		final TextView title = (TextView) form.findViewById(R.id.reg_et_title);
		assertTrue(Idle.until(() -> title.getText().toString().equals("방 하나 셰어"), 10000));
		click(form, "btn_set_rlty_location");
		// A new point is given because sending needs coordinates.
		answer(form, "jc", "button_ok", "lat", "37.5495", "lng", "126.9135");
		((CheckBox) form.findViewById(R.id.c_info_agree)).setChecked(true);
		click(form, "btn_reg_rlty_one");
		assertTrue(Idle.until(form::isFinishing, 10000));
		// The category 아파트 is stored back unchanged.
		assertEquals("아파트", listingOf(server, "sharer").getString("Cate"));
		String sent = null;
		// Reads house_type from the last edit request the server logged, since the stored listing
		// is checked only for its category.
		for (Map<String, String> r : server.requests()) if ("mod_gen_rlty_4_reg".equals(r.get("SUB_CATE"))) sent = r.get("house_type");
		assertEquals("share_house", sent);
	}
}
