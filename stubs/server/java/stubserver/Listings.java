// Stands in for the listing side of the app's server: map markers, list pages, details, interests,
// memos, alarms, saved searches and pictures, computed from data/data.json's listings and what the
// app stored.
package stubserver;

import java.nio.file.Files;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class Listings
{
	/** Flag, Field_Cate, sub-kind (trade type, put/get or sise building code) it turns on. */
	static final String[] FLAGS = ("SW_KYUNG_ING 경매 - SET_FC_KYG 경매 - SW_PRE 예정 - SET_FC_PRE 예정 - SW_GONG 공매 - SET_FC_GNG 공매 - "
		+ "SW_BUN 분양 - SET_FC_BUN 분양 - SW_SISE 실거래가 - SET_SISE_APT 실거래가 apt SET_SISE_BILLA 실거래가 billa SET_SISE_OTEL 실거래가 otel "
		+ "SET_SISE_BRGT 실거래가 brgt SET_FC_SISE_APT 실거래가 apt SET_FC_SISE_BILLA 실거래가 billa SW_SALE 매물 매매 SET_FC_SALE 매물 매매 "
		+ "SW_JUN 매물 전세 SET_FC_JUNSE 매물 전세 SW_WOL 매물 월세 SET_FC_WOLSE 매물 월세 SET_FC_SJW 매물 put SET_FC_SJW_4_GET 매물 get "
		+ "SW_EXPERT 전문가 - SET_FC_EXPERT 전문가 -").split(" ");
	static final String[] AMTS = "eva_min Eva eva_max Eva min_min Min min_max Min deposit_min dep deposit_max dep rent_min rent rent_max rent".split(" ");
	static final String[] ROOMS = "oneRoom01 원룸(오픈형) oneRoom02 원룸(분리형) oneRoom03 원룸(복층형) twoRoom 투룸 threeRoom 쓰리룸".split(" ");
	static final String[] CONCERN = "_kyg 경매 _pre 예정 _gng 공매 _sjw 매물 _rp 실거래가 _bun 분양".split(" ");
	/** The kinds the cluster list names by their code (Rc): "0" for any other. */
	static final List<String> KINDS = java.util.Arrays.asList("기타 아파트 다세대 다가구 연립 주택 근린생활시설 근린상가 근린시설 아파트상가 사무실 오피스텔 공장 숙박시설 임야".split(" "));
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

	final AppServer srv;
	final List<JSONObject> items = new ArrayList<JSONObject>();
	final Set<String> cars = new HashSet<String>();

	Listings(AppServer srv) throws Exception
	{
		this.srv = srv;
		for (String k : new String[] { "listings", "experts" })
		{
			JSONArray a = srv.data.getJSONArray(k);
			for (int i = 0; i < a.length(); i++) items.add(k.equals("experts") ? a.getJSONObject(i).put("Field_Cate", "전문가") : a.getJSONObject(i));
		}
		JSONArray c = srv.data.getJSONArray("cars");
		for (int i = 0; i < c.length(); i++) cars.add(c.getString(i));
	}

	// ---- selection

	/** Listings matching the request's kind flags, bounds, address, category, amounts and statuses, sorted by ord_w_1. */
	List<JSONObject> select(Map<String, String> p)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : items) if (match(r, p)) out.add(r);
		return sort(out, p);
	}

	/** Sorted by the order the request names (ord_w_1 or order_by_kyg), if any. */
	static List<JSONObject> sort(List<JSONObject> out, Map<String, String> p)
	{
		String o = p.getOrDefault("ord_w_1", p.getOrDefault("order_by_kyg", ""));
		final String f = o.contains("감정") ? "Eva" : o.contains("최저") || o.contains("가격") ? "Min" : o.contains("조회") ? "Views" : o.contains("면적") ? "Bldg_M" : o.contains("기일") || o.contains("날짜") ? "Days" : null;
		if (f != null)
		{
			out.sort(Comparator.comparingDouble((JSONObject r) -> r.optDouble(f, 0)));
			if (o.contains("높") || o.contains("많") || o.contains("큰") || o.contains("늦")) Collections.reverse(out);
		}
		return out;
	}

	boolean match(JSONObject r, Map<String, String> p)
	{
		String fc = r.optString("Field_Cate");
		if (r.optString("grlty_status").equals("임시") || !kindOk(r, p) || !inBounds(r, p)) return false;
		String sido = first(p, "sido", "SIDO"), sgg = first(p, "sgg", "SGG"), umd = first(p, "umd", "UMD");
		if ((!none(sido) && !same(r.optString("Sido"), sido)) || (!none(sgg) && !sgg.equals(r.optString("Sgg"))) || (!none(umd) && !umd.equals(r.optString("Umd")))) return false;
		for (String k : new String[] { "rltyct_from_simple", "btn_selected_rlty_cate", "CarCate" })
		{
			String v = p.get(k), c = r.optString("Cate");
			if (!none(v) && !(v.equals("자동차") ? cars.contains(c) : c.equals(v) || c.contains("빌라") && v.contains("빌라"))) return false;
		}
		for (int i = 0; i < AMTS.length; i += 2)
		{
			long lim = amt(p.get(AMTS[i])), v = val(r, AMTS[i + 1]);
			if (lim > 0 && v >= 0 && (AMTS[i].endsWith("min") ? v < lim : v > lim)) return false;
		}
		Set<String> st = new HashSet<String>();
		for (int i = 1; i <= 5; i++) if (!none(p.get("appt_status" + i))) st.add(p.get("appt_status" + i));
		if (!none(p.get("rlty_status_kyg"))) st.add(p.get("rlty_status_kyg"));
		if (!st.isEmpty() && !st.contains(r.optString("Status"))) return false;
		String court = p.get("court_name"), cn = court(r);
		if (!none(court) && (cn.isEmpty() || !(court.contains(cn) || cn.contains(court)))) return false;
		int fails = r.optInt("Fails", -1);
		if (fails >= 0 && ((!none(p.get("void_min")) && fails < d(p.get("void_min"))) || (!none(p.get("void_max")) && fails > d(p.get("void_max"))))) return false;
		String serial = p.getOrDefault("param02", "");
		if (p.getOrDefault("from_where", "").contains("sa_num") && serial.matches("\\d+"))
		{
			String sn = r.optString("Sn");
			if (!fc.equals("경매") || !sn.startsWith(p.getOrDefault("param01", "")) || sn.length() < 9 || Long.parseLong(serial) != Long.parseLong(sn.substring(8))) return false;
		}
		double py = r.optDouble("Bldg_M", -1) / 3.3058;
		if (py > 0 && ((d(p.get("bldg_area_from")) > 0 && py < d(p.get("bldg_area_from"))) || (d(p.get("bldg_area_to")) > 0 && py > d(p.get("bldg_area_to"))))) return false;
		Set<String> rooms = new HashSet<String>();
		for (int i = 0; i < ROOMS.length; i += 2) if ("Y".equals(p.get(ROOMS[i]))) rooms.add(ROOMS[i + 1]);
		if (fc.equals("매물") && !rooms.isEmpty() && !rooms.contains(r.optString("Cate"))) return false;
		String who = p.getOrDefault("for_by_who", "");
		return !fc.equals("매물") || !(who.equals("agent") || who.equals("direct")) || r.optString("for_by_" + who).equals("Y");
	}

	/** The listing's kind is one the flags (or m_search_type) turn on; with none on, any kind but experts. */
	boolean kindOk(JSONObject r, Map<String, String> p)
	{
		List<String[]> on = new ArrayList<String[]>();
		for (int i = 0; i < FLAGS.length; i += 3) if ("1".equals(p.get(FLAGS[i]))) on.add(new String[] { FLAGS[i + 1], FLAGS[i + 2] });
		String t = p.getOrDefault("m_search_type", "");
		if (t.equals("1")) on.add(new String[] { "경매", "-" });
		if (t.equals("2")) on.add(new String[] { p.getOrDefault("title", "").contains("공매") ? "공매" : "예정", "-" });
		if (t.equals("4")) on.add(new String[] { "매물", none(p.get("rg_sjw_put_get")) ? "put" : p.get("rg_sjw_put_get") });
		if (t.equals("6")) on.add(new String[] { "실거래가", "-" });
		String fc = r.optString("Field_Cate");
		if (on.isEmpty()) return !fc.equals("전문가");
		if (t.equals("4") && !none(p.get("trade_type")) && !p.get("trade_type").equals(r.optString("trade_type"))) return false;
		for (String[] k : on)
			if (k[0].equals(fc) && (k[1].equals("-") || k[1].equals(r.optString("trade_type")) || k[1].equals(r.optString("for_put_get")) || k[1].equals(r.optString("Bldg")))) return true;
		return false;
	}

	/** Inside left/right/top/bottom(_bound), or with part_or_all_map=2part inside the _v or the _h strip. */
	static boolean inBounds(JSONObject r, Map<String, String> p)
	{
		double lat = r.optDouble("Lat"), lng = r.optDouble("Lng");
		if ("2part".equals(p.get("part_or_all_map"))) return box(lat, lng, p, "_bound_v") || box(lat, lng, p, "_bound_h");
		return box(lat, lng, p, "_bound") && box(lat, lng, p, "");
	}

	static boolean box(double lat, double lng, Map<String, String> p, String sfx)
	{
		double l = d(p.get("left" + sfx)), rt = d(p.get("right" + sfx)), t = d(p.get("top" + sfx)), b = d(p.get("bottom" + sfx));
		return l == 0 || rt == 0 || t == 0 || b == 0 || (lng >= l && lng <= rt && lat >= b && lat <= t);
	}

	long val(JSONObject r, String f)
	{
		if (f.equals("dep") || f.equals("rent"))
		{
			if (!r.optString("Field_Cate").equals("매물")) return -1;
			return 10000L * (long) d(r.optString(f.equals("rent") ? "rent_amt" : r.optString("trade_type").equals("매매") ? "sale_amt" : "deposit"));
		}
		return r.optLong(f, -1);
	}

	// ---- answers

	Object json(String fw, Map<String, String> p, String base) throws Exception
	{
		String mem = p.getOrDefault("MEM_ID", "");
		JSONObject r = find(first(p, "Cc", "CC", "court_code"), first(p, "Sn", "SN", "sa_num", "Rlty_Gen_No", "rlty_no"), first(p, "Rn", "RN"));
		switch (fw)
		{
		case "f_detail_kyg_basic":
		case "f_detail_gen_basic":
			return result(1, r == null ? AppServer.o("Display_Check", "hide") : r.optString("Field_Cate").equals("매물") ? gen(r, mem, base) : kyg(r, mem, base));
		case "m_w_one_picinfo":
			return result(1, AppServer.o("pic_cnt", String.valueOf(r == null ? 0 : pics(r)), "court_code", p.get("court_code"), "sa_num", p.get("sa_num")));
		case "get_setting_alive":
			JSONObject s = srv.data.getJSONObject("settings");
			return result(1, AppServer.o("APP_REVIEW_OPEN", s.get("APP_REVIEW_OPEN"), "Bg_YN", s.get("Bg_YN")));
		case "status_cnt":
			int[] n = new int[7];
			for (JSONObject x : items)
			{
				int days = x.optInt("Days");
				String st = x.optString("Status");
				JSONArray rv = x.optJSONArray("Rv");
				boolean kyg = x.optString("Field_Cate").equals("경매"), con = last("concern", mem, x) != null;
				if (kyg && st.equals("신건") && days >= 0) n[0]++;
				if (kyg && days >= 0 && days <= 7 && "신건 진행 재진행".contains(st)) n[1]++;
				if (kyg && "변경 불허 미납 유찰 연기".contains(st)) n[2]++;
				if (kyg && con) n[3]++;
				if (rv != null && rv.getInt(0) <= 0 && rv.getInt(1) >= 0) n[4]++;
				if (rv != null && rv.getInt(0) > 0) n[5]++;
				if (rv != null && con) n[6]++;
			}
			return result(1, AppServer.o("CNT_KYG_NEW", "" + n[0], "CNT_KYG_IMMINENT", "" + n[1], "CNT_KYG_WAIT", "" + n[2], "CNT_KYG_CONCERN", "" + n[3], "CNT_BUN_TODAY", "" + n[4], "CNT_BUN_PRE", "" + n[5], "CNT_BUN_CONCERN", "" + n[6]));
		case "app_expert_bar":
			List<JSONObject> ads = new ArrayList<JSONObject>();
			for (JSONObject x : items) if (x.has("AD_CORP_NAME")) ads.add(x);
			JSONObject at = r != null ? r : find(p.get("Cc"), null, null);
			if (at != null) ads.sort(Comparator.comparingDouble((JSONObject x) -> km(x, at.optDouble("Lat"), at.optDouble("Lng"))));
			return AppServer.o("RETURN_STATUS", "1", "TOTAL_CNT", ads.size(), "DATA", new JSONArray(ads));
		case "tv_srch_save":
			for (JSONObject e : srv.mine(fw, mem)) if (e.optString("et_srch_condition_name").equals(p.get("et_srch_condition_name"))) return result(2, e);
			return result(1, srv.put(fw, p).put("CNT", select(p).size()));
		case "m_w_recom_process":
		case "write_just":
		case "alarm_action":
		case "tv_predict_amt":
			boolean memo = "just_memo".equals(p.get("BOARD_from_wh")), my = "my_thing".equals(p.get("recom_kind"));
			if (fw.equals("write_just") && (memo || !my)) return result(1, store(r == null ? "board" : "memo", p, r));
			if (r == null) return result(0, new JSONObject());
			if (fw.equals("m_w_recom_process") || my)
			{
				JSONObject c = last("concern", mem, r);
				if ("delete".equals(p.get("recom_action_type")))
				{
					JSONArray a = srv.list("concern");
					for (int i = a.length() - 1; i >= 0; i--) if (a.getJSONObject(i).optString("MEM_ID").equals(mem) && same(a.getJSONObject(i), r)) a.remove(i);
					return result(c == null ? 0 : 1, AppServer.o("MyThing_On", ""));
				}
				return c != null ? result(2, c) : result(1, store("concern", p, r).put("MyThing_On", "1"));
			}
			return result(1, store(fw, p, r));
		}
		return list(fw, p, base);
	}

	/** A list page: currentPage (10 a page) of the rows this from_where lists, {TOTAL_CNT, DATA:[row0, rows…]}. */
	JSONObject list(String fw, Map<String, String> p, String base) throws Exception
	{
		String mem = p.getOrDefault("MEM_ID", "");
		List<JSONObject> rows = new ArrayList<JSONObject>(), hits = new ArrayList<JSONObject>();
		if (fw.contains("app_concern") || fw.equals("f_hist_rlty_viewed"))
		{
			String fc = "";
			for (int i = 0; i < CONCERN.length; i += 2) if (fw.endsWith(CONCERN[i])) fc = CONCERN[i + 1];
			for (JSONObject e : srv.mine(fw.contains("app_concern") ? "concern" : "app_reg_viewed", mem))
			{
				JSONObject r = find(e.optString("Cc"), e.optString("Sn"), e.optString("Rn"));
				if (r != null && !hits.contains(r) && r.optString("Field_Cate").startsWith(fc)) hits.add(r);
			}
			sort(hits, p);
		}
		else if (fw.equals("f_hist_srch_sa_num") || fw.equals("alarm_msg_list") || fw.equals("writen_list"))
		{
			Set<String> seen = new HashSet<String>();
			for (JSONObject e : srv.mine(fw.equals("f_hist_srch_sa_num") ? "log_srch_sa_num" : fw.equals("writen_list") ? "memo" : "alarm_action", mem))
			{
				String day = e.getString("update_date");
				JSONObject r = find(e.optString("Cc"), e.optString("Sn"), e.optString("Rn"));
				if (fw.equals("writen_list")) rows.add(AppServer.o("BRD_TITLE", r == null ? "" : address(r), "BRD_CONTENT", e.optString("et_content"), "UPDATE_DATE", day));
				else if (fw.equals("alarm_msg_list") && r != null && seen.add(r.optString("Sn")))
				{
					String msg = "";
					JSONObject labels = srv.data.getJSONObject("alarms");
					for (Iterator<String> it = labels.keys(); it.hasNext();)
					{
						String k = it.next();
						if (e.optString(k).equals("Y")) msg += (msg.isEmpty() ? "" : ", ") + labels.getString(k);
					}
					rows.add(AppServer.o("MSG", "[" + r.optString("Field_Cate") + "] " + saNum(r) + " " + address(r) + " - " + msg, "SEND_DATE", day.substring(0, 10), "ALARM_TIME", day.substring(11)));
				}
				else if (fw.equals("f_hist_srch_sa_num") && seen.add(e.optString("ctn01") + "|" + e.optString("ctn02"))) rows.add(AppServer.o("ctn01", e.optString("ctn01"), "ctn02", e.optString("ctn02"), "update_date", day));
			}
		}
		else if (fw.contains("m_w_cmm_") || fw.contains("m_sm_know_") || fw.contains("m_w_law_"))
		{
			JSONArray a = srv.list("board");
			for (int i = a.length() - 1; i >= 0; i--)
			{
				JSONObject e = a.getJSONObject(i);
				if (!fw.equals(e.optString("BOARD_from_wh", fw))) continue;
				rows.add(AppServer.o("BRD_TITLE", e.optString("et_title"), "BRD_CONTENT", e.optString("et_content"), "UPDATE_DATE", e.getString("update_date"),
					"MEM_PIC", "", "CHILD_DEPTH", "0", "PUB_OR_NOT", "Y", "RECOMM_CNT", "0", "REPLY_CNT", "0", "YES_OR_NO", ""));
			}
		}
		else if (fw.equals("expert_for"))
		{
			for (JSONObject r : items) if (r.optString("Field_Cate").equals("전문가")) hits.add(r);
			double[] c = center(p);
			hits.sort(Comparator.comparingDouble((JSONObject x) -> km(x, c[0], c[1])));
		}
		else if (fw.startsWith("m_w_2_bun_"))
		{
			for (JSONObject r : items)
			{
				JSONArray rv = r.optJSONArray("Rv");
				if (rv != null && (fw.endsWith("today") ? rv.getInt(0) <= 0 && rv.getInt(1) >= 0 : fw.endsWith("pre") ? rv.getInt(0) > 0 : fw.endsWith("over") && rv.getInt(1) < 0)) hits.add(r);
			}
		}
		else hits = select(p);
		for (JSONObject r : hits) rows.add(row(r, mem, base, p));
		int size = 10, start = (Math.max(1, (int) d(p.get("currentPage"))) - 1) * size;
		return page(rows, start, size);
	}

	/** Map markers: the listings selected by the request, SIZE_LIMIT from page START_LIMIT (the first page when past the end). */
	JSONObject map(Map<String, String> p, String base) throws Exception
	{
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : select(p)) rows.add(row(r, "", base, p));
		int size = p.containsKey("SIZE_LIMIT") ? (int) d(p.get("SIZE_LIMIT")) : 200, start = (int) d(p.get("START_LIMIT")) * size;
		return page(rows, start < rows.size() ? start : 0, size);
	}

	static JSONObject page(List<JSONObject> rows, int start, int size) throws Exception
	{
		JSONArray a = new JSONArray().put(AppServer.o("TOTAL_CNT", rows.size(), "START", start));
		for (int i = start; i < rows.size() && i < start + size; i++) a.put(rows.get(i));
		return AppServer.o("RETURN_STATUS", "1", "TOTAL_CNT", rows.size(), "DATA", a);
	}

	static JSONObject result(int st, JSONObject row) throws Exception
	{
		return AppServer.o("RETURN_STATUS", String.valueOf(st), "TOTAL_CNT", 1, "DATA", new JSONArray().put(AppServer.o("RETURN_STATUS", "" + st)).put(row));
	}

	/** Apartment complexes (실거래가 rows) of SIDO/SGG/UMD and dg_bldg_cate, nearest to latitude/longitude first. */
	JSONArray dangi(Map<String, String> p) throws Exception
	{
		Map<String, String> q = new java.util.HashMap<String, String>();
		for (String k : new String[] { "SIDO", "SGG", "UMD" }) q.put(k, p.get(k));
		q.put("SW_SISE", "1");
		String bc = p.getOrDefault("dg_bldg_cate", "");
		List<JSONObject> l = select(q);
		l.removeIf(r -> !none(bc) && !bc.equals(r.optString("Cate")) && !bc.equals(r.optString("Bldg")));
		double la = d(p.get("latitude")), ln = d(p.get("longitude"));
		if (la != 0) l.sort(Comparator.comparingDouble((JSONObject r) -> km(r, la, ln)));
		JSONArray out = new JSONArray();
		for (JSONObject r : l)
			out.put(AppServer.o("CITY_STATE", r.get("Sido"), "CITY_COUNTY", r.get("Sgg"), "VILLAGE", r.get("Umd"), "LAT", r.get("Lat"), "LNG", r.get("Lng"), "DANGI_NAME", r.get("Dangi_Name"), "bldg_cate", r.get("Bldg"), "dg_cd", r.get("Sn")));
		return out;
	}

	// ---- rows and details

	/** A list row: the listing's own columns plus the columns its kind's row binder reads. */
	JSONObject row(JSONObject r, String mem, String base, Map<String, String> p) throws Exception
	{
		JSONObject o = new JSONObject(r.toString());
		String fc = r.optString("Field_Cate"), cate = r.optString("Cate"), sn = r.optString("Sn"), adr = address(r);
		o.remove("Car");
		o.remove("Trades");
		o.put("Address", adr).put("Rty_Cate", cate).put("Rc", "" + Math.max(0, KINDS.indexOf(cate.split("/")[0]))).put("ADSS", adr).put("Idx", "" + items.indexOf(r));
		o.put("Format_Kor_Eva_Amt", kor(r.optLong("Eva"))).put("Format_Kor_Min_Amt", kor(r.optLong("Min"))).put("View_Sa_Num", saNum(r)).put("Court_Name", court(r)).put("CN_1", court(r));
		JSONObject c = last("concern", mem, r), s = last("app_reg_viewed", mem, r);
		o.put("Mything_Rlty", c == null ? "" : "1").put("Mything_Date", day(c, 0)).put("Mything_Time", day(c, 1)).put("Mything_Star", "").put("Mything_Folder", "");
		o.put("Seen_Rlty", s == null ? "" : "1").put("Seen_Date", day(s, 0)).put("Seen_Time", day(s, 1));
		int days = r.optInt("Days");
		if (fc.equals("경매"))
		{
			if (pics(r) > 0) o.put("Pic_Number", base + "/thumbnail/" + r.optString("Cc") + "/" + sn.substring(0, 4) + "/tn_" + r.optString("Cc") + "-" + sn + "-1.jpg");
			o.put("Rty_Status", r.optString("Status")).put("Format_Kor_Cost", r.optLong("Cost") > 0 ? kor(r.optLong("Cost")) : "").put("Rty_Cate_One", r.optString("Cate_One"));
			o.put("Kyg_D_Day_Txt", days == 0 ? "오늘 매각" : days > 0 ? "D-" + days : "").put("A_Date", date(days)).put("AD", date(days)).put("View_Count", r.optString("Views"));
			o.put("Bldg_Area_Pyung", py(r.optDouble("Bldg_M", 0))).put("Land_Area_Pyung", py(r.optDouble("Land_M", 0))).put("Special_Condition", r.optString("Special"));
			o.put("EVA", r.optString("Eva")).put("MIN", r.optString("Min")).put("Memo_List", memos(r, mem));
		}
		else if (fc.equals("예정")) o.put("Pub_Date", date(days));
		else if (fc.equals("공매"))
			o.put("Usage_Detail", cate).put("Status_Cjs", r.optString("Status")).put("Abort_Cnt", r.optString("Fails")).put("Bid_Str_Day", date(days)).put("Bid_End_Day", date(days + 2)).put("Bid_Open_Day", date(days + 3));
		else if (fc.equals("매물"))
		{
			boolean put = !r.optString("for_put_get").equals("get");
			if (pics(r) > 0) o.put("Pic_Url", base + "/file_root/rlty_gen_lf/pic/pic_thumbnail/" + r.optString("pic_fname").split("_")[0] + "/tn_" + r.optString("pic_fname") + "_1." + r.optString("pic_ext").split("\\|")[1]);
			o.put("For_Put_Get", put ? "put" : "get").put("Display_Expires", r.optString("grlty_status").equals("거래완료") ? "거래완료" : "").put("Trade_Type", r.optString("trade_type"));
			o.put("Brokerage", r.optString("brokerage")).put("For_By_Direct", r.optString("for_by_direct")).put("For_By_Agent", r.optString("for_by_agent")).put("Amt_V", amtV(r));
			o.put("Gen_Realty_Cate", cate).put("City_State_Short", r.optString("Sido")).put("County", r.optString("Sgg")).put("Umd_Wo", r.optString("Umd")).put("Rlty_Gen_No", sn);
			o.put("Rlty_Title", r.optString("rlty_title")).put("Rlty_Feature", r.optString("rlty_feature"));
			for (String k : new String[] { "Exclusive_Area", "Provision_Area" })
			{
				double m = d(r.optString(k.toLowerCase()));
				o.put(k, m > 0 ? r.optString(k.toLowerCase()) : "-").put(k + "_p", m > 0 ? py(m) : "-");
			}
		}
		else if (fc.equals("실거래가"))
		{
			JSONArray t = r.getJSONArray("Trades"), a = new JSONArray();
			for (int i = 0; i < t.length(); i++)
			{
				JSONArray x = t.getJSONArray(i);
				a.put(AppServer.o("dg_area", x.getString(0), "db_sub", x.getString(1), "td_date", x.getString(2), "td_amt", kor(x.getLong(3)) + (x.getLong(4) > 0 ? " / " + x.getLong(4) + "만" : "")));
			}
			o.put("Bldg_Cate", r.optString("Bldg")).put("Dangi_Area_N_Amt_Data", a).put("State_Nm", r.optString("Sido")).put("Sgg_Nm", r.optString("Sgg")).put("Umd_Nm", r.optString("Umd")).put("Dangi_Code", sn);
		}
		else if (fc.equals("분양"))
		{
			JSONArray rv = r.getJSONArray("Rv"), ct = r.getJSONArray("Ct");
			o.put("bun_srch_date", date(0)).put("Today_Date", date(0)).put("Rv_Period_F", date(rv.getInt(0))).put("Rv_Period_T", date(rv.getInt(1))).put("Rv_Period_T_day", date(rv.getInt(1)).substring(5));
			o.put("Contract_D_F", date(ct.getInt(0))).put("Contract_D_T", date(ct.getInt(1))).put("Contract_D_T_day", date(ct.getInt(1)).substring(5)).put("Sel_Date", date(r.optInt("Sel")));
			o.put("Min_Sp_Amt", kor(r.optLong("MinAmt"))).put("Max_Sp_Amt", kor(r.optLong("MaxAmt"))).put("Gugun", r.optString("Sgg")).put("Dong", r.optString("Umd")).put("Manage_No", sn);
		}
		else if (fc.equals("전문가"))
		{
			double[] ctr = center(p);
			o.put("Distance_From_Map_Center", ctr[0] == 0 ? "" : f("%.1f", km(r, ctr[0], ctr[1])));
		}
		return o;
	}

	/** The auction detail's columns (Detail_kyg_Volley), computed from the listing and the member's stored actions. */
	JSONObject kyg(JSONObject r, String mem, String base) throws Exception
	{
		String cc = r.optString("Cc"), sn = r.optString("Sn"), adr = address(r), cate = r.optString("Cate");
		long eva = r.optLong("Eva"), min = r.optLong("Min"), cost = r.optLong("Cost");
		int days = r.optInt("Days"), fails = r.optInt("Fails");
		double bm = r.optDouble("Bldg_M", 0), lm = r.optDouble("Land_M", 0);
		LocalDate ad = LocalDate.now().plusDays(days);
		String[] lot = lot(r.optString("Addr"));
		JSONObject o = AppServer.o("Field_Cate", r.get("Field_Cate"), "Cc", cc, "Sn", sn, "Rn", r.optString("Rn"), "court_code", cc, "sa_num", sn, "Rty_Cate", cate,
			"latitude", r.optString("Lat"), "longitude", r.optString("Lng"), "address", adr, "address_jibun", adr, "address_street", r.optString("Street"),
			"addr_1_short", r.optString("Sido"), "addr_2", r.optString("Sgg"), "addr_3_wo", r.optString("Umd"), "bonbun", lot[0], "bubun", lot[1],
			"eva_amt", "" + eva, "min_amt", "" + min, "bldg_area", r.optString("Bldg_M"),
			"Display_Check", "", "pic_1", pics(r) > 0 ? base + "/file_root/court_pic/" + cc + "/" + sn.substring(0, 4) + "/" + cc + "-" + sn + "-1.jpg" : "",
			"realty_cate", cate, "realty_cate_one", r.optString("Cate_One"), "sa_num00", saNum(r), "sa_num_txt", saNum(r), "realty_num", r.optString("Rn"), "cn", court(r) + "지방법원",
			"Memo_List", memos(r, mem), "Kyg_Area_for_mobile", bm > 0 ? "건물 " + bm + "㎡(" + py(bm) + "평)" + (lm > 0 ? " / 토지 " + lm + "㎡(" + py(lm) + "평)" : "") : "",
			"appointed_date", date(days), "appointed_hour", "10:00", "sale_weekday", "" + "월화수목금토일".charAt(ad.getDayOfWeek().getValue() - 1),
			"appointed_status", r.optString("Status"), "d_day", "" + days, "d_day_plus_text", days >= 0 ? "D-" + days : "",
			"number_format_eva_amt", f("%,d원", eva), "number_format_min_amt", f("%,d원", min), "min_amt_p", "" + (eva > 0 ? min * 100 / eva : 0),
			"cost", cost > 0 ? "" + cost : "", "number_format_cost", cost > 0 ? f("%,d원", cost) : "", "cost_per", "" + (eva > 0 ? cost * 100 / eva : 0),
			"car_heavy_list", r.has("Car") ? r.getJSONObject("Car").toString() : "", "number_format_rq_amt", f("%,d", r.optLong("Rq")), "guaranty_money_m", "최저가의 10%",
			"creditor", r.optString("Creditor"), "debtor", r.optString("Debtor"), "owner", r.optString("Owner"), "require_deadline", date(days - 90), "rq_deadline", date(days - 90),
			"dcn_date", date(days - 150), "period_from", "", "period_to", "", "sale_object", cars.contains(cate) ? "차량" : "토지·건물 일괄매각", "summary_etc", "", "creditor_prune", "",
			"Ownership_Init_Date", "", "detail_idx_row", AppServer.o("first_rank_set_date", "", "sale_permit", date(days + 7), "superficies", "").toString(),
			"Tenant_Empty_Row", "조사된 임차내역 없음", "dangi_detail_info", "", "near_station_info", station(r), "near_academy_info", "");
		for (String k : "not_rgst_list tenant_list situ_repo_occupy_list Send_Receipt_lien bldg_rgst_list land_rgst_list ubldg_rgst_list idx_list after_situ_repo_situ Dup_Pal_List appeal_detail_list related_lawsuit_list sale_pub_modified_list land_list".split(" ")) o.put(k, "");
		JSONArray sc = new JSONArray(), hist = new JSONArray();
		String[] sp = r.optString("Special").split(",");
		for (int i = 0; i < sp.length; i++) if (!sp[i].isEmpty()) sc.put(AppServer.o("h_nm", sp[i], "h_cd", "sc_" + (i + 1)));
		o.put("SC", sc.length() == 0 ? "" : sc.toString());
		for (int i = 0; i <= fails; i++)
		{
			long m = (long) (eva * Math.pow(0.8, i));
			boolean past = i < fails || days < 0;
			hist.put(AppServer.o("maegak_cnt", "" + (i + 1), "sale_date", date(days - 28 * (fails - i)), "min_ratio", (m * 100 / Math.max(eva, 1)) + "%", "min_amt", f("%,d", m),
				"result_value", i < fails ? "유찰" : past ? r.optString("Status") : "", "cost_amt", "", "cost_rate", ""));
		}
		if (cost > 0) hist.put(AppServer.o("maegak_cnt", "result", "sale_date", date(days), "min_ratio", "", "min_amt", "", "result_value", "매각", "cost_amt", f("%,d", cost), "cost_rate", "" + cost * 100 / eva));
		o.put("appt_hist_list", hist);
		o.put("bldg_list", bm > 0 ? new JSONArray().put(AppServer.o("bld_lot_num", r.optString("Addr"), "bld_floor_ho", "", "bld_usage_new", cate, "bld_structure", r.optString("Structure"), "bldg_2_area_m", bm + "㎡", "bldg_2_area_p", py(bm) + "평")) : "");
		o.put("land_right_list", lm > 0 ? new JSONArray().put(AppServer.o("m_land_right_lot_num", r.optString("Addr"), "m_land_right_floor_ho", "", "m_land_right_usage", "대지권", "land_right_2_area_m", lm + "㎡", "land_right_2_area_p", py(lm) + "평")) : "");
		JSONObject al = last("alarm_action", mem, r), pr = last("tv_predict_amt", mem, r);
		for (Iterator<String> it = srv.data.getJSONObject("alarms").keys(); it.hasNext();)
		{
			String k = it.next();
			o.put(k, al == null ? "N" : al.optString(k, "N"));
		}
		o.put("Predict_Amt", pr == null ? "" : pr.optString("tv_predict_amt")).put("Predict_Reg_Date", day(pr, 0)).put("Predict_Reg_Time", day(pr, 1));
		return o.put("MyThing_On", last("concern", mem, r) == null ? "" : "1");
	}

	/** The lot number in the address ("123-4 …"): its main and sub number, or two empty strings. */
	static String[] lot(String addr)
	{
		Matcher m = Pattern.compile("(?<!\\S)(\\d+)-?(\\d*)(?!\\S)").matcher(addr);
		return m.find() ? new String[] { m.group(1), m.group(2) } : new String[] { "", "" };
	}

	/** The general listing's detail (Detail_sjw_Volley): its edit columns plus the shown texts. */
	JSONObject gen(JSONObject r, String mem, String base) throws Exception
	{
		JSONObject o = srv.members.form(r), m = srv.members.member(r.optString("Mem"));
		String sn = r.optString("Sn");
		o.put("Field_Cate", "매물").put("Sn", sn).put("rlty_gen_no", sn).put("bonbun", lot(r.optString("Addr"))[0]).put("bubun", lot(r.optString("Addr"))[1]).put("address", address(r)).put("latitude", r.optString("Lat")).put("longitude", r.optString("Lng"));
		o.put("for_put_get_txt", o.getString("for_put_get").equals("get") ? "구합니다" : "팝니다").put("bldg_rlty_cate", r.optString("bldg_rlty_cate")).put("near_station_info", station(r)).put("near_academy_info", "");
		o.put("exclusive_area_p", d(o.getString("exclusive_area")) > 0 ? py(d(o.getString("exclusive_area"))) : "").put("provision_area_p", d(o.getString("provision_area")) > 0 ? py(d(o.getString("provision_area"))) : "");
		JSONObject fac = srv.data.getJSONObject("facilities");
		for (Iterator<String> it = fac.keys(); it.hasNext();)
		{
			String g = it.next(), v = "";
			for (Iterator<String> j = fac.getJSONObject(g).keys(); j.hasNext();)
			{
				String k = j.next();
				if (r.optString("chk_" + k).equals("Y")) v += (v.isEmpty() ? "" : ",") + fac.getJSONObject(g).getString(k);
			}
			o.put(g, v);
		}
		o.put("register_name", m == null ? "" : m.optString("MEM_NAME")).put("register_email", m == null ? "" : m.optString("MEM_EMAIL"));
		o.put("dview_naver_map_url", base + "/workdir/mobile/m_index.php?MAIN_CATE=mobile&SUB_CATE=mobile_web&from_where=naver_map&lat=" + r.optString("Lat") + "&lng=" + r.optString("Lng"));
		return o.put("MyThing_On", last("concern", mem, r) == null ? "" : "1");
	}

	/** The placeholder picture for a picture path of a listing that has that picture (an uploaded file if the FTP root holds it). */
	byte[] picture(String path) throws Exception
	{
		Matcher m = Pattern.compile("/file_root/rlty_gen_lf/pic/pic_(?:thumbnail|org)/([^/]+)/(?:tn_)?(.+)_(\\d+)\\.(\\w+)").matcher(path);
		if (m.matches())
		{
			File up = new File(srv.ftpRoot, "rlty_gen_lf/pic/" + m.group(1) + "/" + m.group(2) + "_" + m.group(3) + "." + m.group(4));
			if (srv.ftpRoot != null && up.isFile()) return Files.readAllBytes(up.toPath());
			// The app uploads <pic_fname>_<MEM_ID>_<n>.<ext>, records it with its mem_id, and asks for <pic_fname>_<n>.<ext>.
			JSONArray rec = srv.list("file_handling");
			for (int i = 0; srv.ftpRoot != null && i < rec.length(); i++)
			{
				File f = new File(up.getParentFile(), m.group(2) + "_" + rec.getJSONObject(i).optString("mem_id") + "_" + m.group(3) + "." + m.group(4));
				if (f.isFile()) return Files.readAllBytes(f.toPath());
			}
			int n = Integer.parseInt(m.group(3));
			for (JSONObject r : items)
			{
				String f = r.optString("pic_fname"), ext[] = r.optString("pic_ext").split("\\|");
				if (!f.isEmpty() && (m.group(2).equals(f) || m.group(2).startsWith(f + "_")) && n >= 1 && n < ext.length && !ext[n].equals("del")) return placeholder();
			}
			return null;
		}
		m = Pattern.compile("/(?:thumbnail|file_root/court_pic)/[^/]+/[^/]+/(?:tn_)?(\\w+)-(\\w+)-(\\d+)\\.jpg").matcher(path);
		if (!m.matches()) return null;
		JSONObject r = find(m.group(1), m.group(2), null);
		int n = Integer.parseInt(m.group(3));
		return r != null && n >= 1 && n <= pics(r) ? placeholder() : null;
	}

	byte[] placeholder() throws Exception
	{
		return Files.readAllBytes(new File(srv.dir, "pic/placeholder.jpg").toPath());
	}

	// ---- helpers

	JSONObject find(String cc, String sn, String rn)
	{
		for (JSONObject r : items)
			if ((none(sn) ? !none(cc) && r.optString("Cc").equals(cc) : r.optString("Sn").equals(sn) && (none(cc) || r.optString("Cc", cc).equals(cc) || r.optString("Cc").isEmpty()))
				&& (none(rn) || r.optString("Rn", rn).equals(rn))) return r;
		return null;
	}

	/** Stores an action of the member on listing r, tagged with the listing's Cc/Sn/Rn. */
	JSONObject store(String kind, Map<String, String> p, JSONObject r) throws Exception
	{
		JSONObject e = srv.put(kind, p);
		if (r != null) e.put("Cc", r.optString("Cc")).put("Sn", r.optString("Sn")).put("Rn", r.optString("Rn")).put("Field_Cate", r.optString("Field_Cate"));
		return e;
	}

	JSONObject last(String kind, String mem, JSONObject r)
	{
		for (JSONObject e : srv.mine(kind, mem)) if (same(e, r)) return e;
		return null;
	}

	static boolean same(JSONObject e, JSONObject r)
	{
		return e.optString("Sn").equals(r.optString("Sn")) && (e.optString("Cc").isEmpty() || e.optString("Cc").equals(r.optString("Cc")));
	}

	Object memos(JSONObject r, String mem) throws Exception
	{
		JSONArray a = new JSONArray();
		for (JSONObject e : srv.mine("memo", mem)) if (same(e, r)) a.put(AppServer.o("brd_title", "메모", "brd_content", e.optString("et_content"), "update_date", e.getString("update_date")));
		return a.length() == 0 ? "" : a;
	}

	/** The nearest subway station within 1.5 km, as "강남역 350m". */
	String station(JSONObject r) throws Exception
	{
		JSONArray a = srv.data.getJSONArray("subway");
		String best = "";
		double bk = 1.5;
		for (int i = 0; i < a.length(); i++)
		{
			double k = km(r, a.getJSONArray(i).getDouble(1), a.getJSONArray(i).getDouble(2));
			if (k < bk)
			{
				bk = k;
				best = a.getJSONArray(i).getString(0) + "역 " + Math.round(k * 1000) + "m";
			}
		}
		return best;
	}

	static double km(JSONObject r, double lat, double lng)
	{
		double dy = (r.optDouble("Lat") - lat) * 111.0, dx = (r.optDouble("Lng") - lng) * 88.2;
		return Math.sqrt(dx * dx + dy * dy);
	}

	static double[] center(Map<String, String> p)
	{
		for (String s : new String[] { "", "_bound" })
			if (d(p.get("left" + s)) != 0 && d(p.get("top" + s)) != 0) return new double[] { (d(p.get("top" + s)) + d(p.get("bottom" + s))) / 2, (d(p.get("left" + s)) + d(p.get("right" + s))) / 2 };
		return new double[] { d(p.get("lat")), d(p.get("lng")) };
	}

	String court(JSONObject r)
	{
		return srv.data.optJSONObject("courts").optString(r.optString("Cc"));
	}

	static String saNum(JSONObject r)
	{
		String sn = r.optString("Sn");
		return sn.matches("\\d{14}") ? sn.substring(0, 4) + "타경" + Long.parseLong(sn.substring(8)) : sn;
	}

	static String address(JSONObject r)
	{
		return (r.optString("Sido") + " " + r.optString("Sgg") + " " + r.optString("Umd") + " " + r.optString("Addr")).trim();
	}

	static int pics(JSONObject r)
	{
		return r.has("Pics") ? r.optInt("Pics") : (int) d(r.optString("pic_cnt"));
	}

	/** 매매 price, 전세 deposit or 월세 deposit/rent, in 만원 as the form sent them. */
	static String amtV(JSONObject r)
	{
		String t = r.optString("trade_type");
		long a = (long) d(r.optString(t.equals("매매") ? "sale_amt" : "deposit")), rent = (long) d(r.optString("rent_amt"));
		return kor(a * 10000) + (t.equals("월세") ? " / " + rent : "");
	}

	/** Won as "12억 5,000만". */
	static String kor(long won)
	{
		long e = won / 100000000, m = won % 100000000 / 10000;
		String s = (e > 0 ? e + "억" : "") + (m > 0 ? (e > 0 ? " " : "") + f("%,d만", m) : "");
		return s.isEmpty() ? "0" : s;
	}

	/** An amount as the search screens send it ("1억5000만", "5000만", "300000000"); -1 when none. */
	static long amt(String s)
	{
		if (s == null) return -1;
		Matcher m = Pattern.compile("(\\d+)(억|천만|만)?").matcher(s.replace(",", "").replace(" ", ""));
		long v = 0;
		while (m.find()) v += Long.parseLong(m.group(1)) * (m.group(2) == null ? 1 : m.group(2).equals("억") ? 100000000L : m.group(2).equals("천만") ? 10000000L : 10000L);
		return v > 0 ? v : -1;
	}

	static String f(String fmt, Object... a)
	{
		return String.format(Locale.US, fmt, a);
	}

	static String py(double m2)
	{
		return m2 > 0 ? f("%.1f", m2 / 3.3058) : "";
	}

	static String date(int days)
	{
		return LocalDate.now().plusDays(days).format(DAY);
	}

	/** Date (part 0) or time (part 1) of a stored entry's update_date. */
	static String day(JSONObject e, int part)
	{
		return e == null ? "" : e.optString("update_date").split(" ")[part];
	}

	static String first(Map<String, String> p, String... keys)
	{
		for (String k : keys) if (!none(p.get(k))) return p.get(k);
		return "";
	}

	static boolean none(String s)
	{
		return s == null || s.isEmpty() || " null 전체 시군구 읍면동 시도 용도 전국 ".contains(" " + s + " ");
	}

	static boolean same(String a, String b)
	{
		return !none(b) && (a.startsWith(b) || b.startsWith(a));
	}

	static double d(String s)
	{
		try
		{
			return Double.parseDouble(s.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
