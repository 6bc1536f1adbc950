// Stands in for the member and own-listing side of the app's server: login, member registration and
// changes, password change, registering / loading / saving a general listing (매물) and the records of
// uploaded files.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Members
{
	/** RegRltyOne's form key, the listing column it is kept under. */
	static final String[] RENAME = ("sido Sido gugun Sgg dong Umd detail_address Addr latitude Lat longitude Lng gen_realty_cate Cate trade_type_c trade_type "
		+ "reg_et_mgnt maintenance_cost reg_et_floor floor_1 reg_et_room_size_m exclusive_area reg_et_room_size_s_m provision_area sex_me share_h_my_sex "
		+ "et_age share_h_my_age reg_et_job share_h_my_job reg_et_hobby share_h_my_hobby sex_other share_h_rm_sex share_h_rm_period share_p "
		+ "reg_et_fee_dcnt dc_by_fee reg_et_title rlty_title rlty_explanation rlty_feature reg_et_reger_phone register_phone pic_file_name pic_fname "
		+ "file_ext_data pic_ext pic_file_cnt pic_cnt bldg_cate_c bldg_rlty_cate").split(" ");
	/** Columns RegRltyOne reads when it loads a listing to edit (besides chk_ of each facility). */
	static final String FORM = "for_put_get for_by_agent for_by_direct trade_type sale_amt deposit rent_amt maintenance_cost maintenance_item floor_1 "
		+ "reg_et_room_size_p reg_et_room_size_s_p exclusive_area provision_area house_type share_h_my_sex share_h_my_age share_h_my_option share_h_my_job "
		+ "share_h_my_hobby share_h_rm_sex share_h_rm_age share_h_rm_cate share_p chk_meal share_m_w brokerage dc_by_fee move_in_date rlty_title "
		+ "rlty_feature reg_et_reger_2_agent reger_2_admin writer_memo register_phone pic_cnt pic_fname pic_ext grlty_status";

	final AppServer srv;

	Members(AppServer srv)
	{
		this.srv = srv;
	}

	Object api(String sc, Map<String, String> p) throws Exception
	{
		String id = p.getOrDefault("MEM_ID", "");
		JSONObject m = member(id);
		switch (sc)
		{
		case "login_check":
			if (m == null || !m.optString("MEM_PASS").equals(p.get("MEM_PASS"))) return AppServer.o("RETURN_STATUS", "0", "LOGIN_OK", "no");
			return out(m, 1).put("LOGIN_OK", "yes").put("CONCERN_CNT", "" + srv.mine("concern", id).size());
		case "reg_member":
			if (m != null || Listings.none(id) || Listings.none(p.get("MEM_PASS"))) return AppServer.ok(m != null ? 2 : 0);
			m = new JSONObject(srv.data.getJSONObject("member_defaults").toString()).put("MEM_PASS", p.get("MEM_PASS"));
			srv.data.getJSONArray("members").put(m);
			return out(set(m, p), 1);
		case "mod_member":
			return m == null ? AppServer.ok(0) : out(set(m, p), 1);
		case "m_change_password":
			if (m == null || !m.optString("MEM_PASS").equals(p.get("MEM_PASS")) || Listings.none(p.get("MEM_PASS_NEW"))) return AppServer.ok(0);
			m.put("MEM_PASS", p.get("MEM_PASS_NEW"));
			return AppServer.ok(1);
		case "mod_gen_rlty":
			JSONObject r = srv.listings.find(null, p.get("rlty_no"), null);
			if (r == null || !r.optString("Field_Cate").equals("매물")) return AppServer.ok(0);
			return AppServer.o("RETURN_STATUS", "1", "DATA", form(r));
		case "reg_rlty_one":
		case "reg_rlty_4_get":
		case "mod_gen_rlty_4_reg":
			return save(sc, p);
		case "file_handling":
			srv.put(sc, p);
			return AppServer.ok(1);
		}
		return null;
	}

	JSONObject member(String id)
	{
		JSONArray a = srv.data.optJSONArray("members");
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optString("MEM_ID").equals(id)) return a.optJSONObject(i);
		return null;
	}

	/** Takes the sent member fields (not the password). */
	JSONObject set(JSONObject m, Map<String, String> p) throws Exception
	{
		for (Map.Entry<String, String> e : p.entrySet())
			if (!e.getKey().startsWith("_") && !e.getKey().endsWith("_CATE") && !e.getKey().startsWith("MEM_PASS") && !e.getKey().equals("from_where")) m.put(e.getKey(), e.getValue());
		return m;
	}

	/** The member as the app reads it: its fields without the password, flat and as DATA[1]. */
	JSONObject out(JSONObject m, int st) throws Exception
	{
		JSONObject o = new JSONObject(m.toString());
		o.remove("MEM_PASS");
		o.put("is_agency", o.optString("RLTY_AGENT"));
		JSONObject r = new JSONObject(o.toString()).put("RETURN_STATUS", "" + st);
		return r.put("DATA", new JSONArray().put(AppServer.ok(st)).put(o));
	}

	/** Stores a new listing (reg_rlty_one / reg_rlty_4_get) or the member's edit of one (mod_gen_rlty_4_reg). */
	JSONObject save(String sc, Map<String, String> p) throws Exception
	{
		String id = p.getOrDefault("MEM_ID", "");
		JSONObject r = new JSONObject(), old = sc.equals("mod_gen_rlty_4_reg") ? srv.listings.find(null, p.get("rlty_no"), null) : null;
		if (member(id) == null || (sc.equals("mod_gen_rlty_4_reg") && (old == null || !old.optString("Mem").equals(id)))) return AppServer.ok(0);
		for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().startsWith("_") && !e.getKey().endsWith("_CATE")) r.put(e.getKey(), e.getValue());
		for (int i = 0; i < RENAME.length; i += 2) if (p.containsKey(RENAME[i])) r.put(RENAME[i + 1], p.get(RENAME[i]));
		String who = p.getOrDefault("for_by_who", ""), mn = "";
		JSONObject g = srv.data.getJSONObject("mgnt");
		for (Iterator<String> it = g.keys(); it.hasNext();)
		{
			String k = it.next();
			if ("Y".equals(p.get("chk_" + k + "_mn"))) mn += (mn.isEmpty() ? "" : ",") + g.getString(k);
		}
		r.put("Field_Cate", "매물").put("Mem", id).put("maintenance_item", mn).put("share_h_my_option", ("Y".equals(p.get("chk_smoke_me")) ? "흡연," : "") + ("Y".equals(p.get("chk_pet_me")) ? "애완" : ""));
		r.put("for_by_agent", who.equals("agent") || who.equals("both") ? "Y" : "N").put("for_by_direct", who.equals("direct") || who.equals("both") ? "Y" : "N");
		if (Listings.d(r.optString("Lat")) == 0 && !Listings.none(r.optString("Sido")))
		{
			double[] at = srv.geo(r.optString("Sido"), r.optString("Sgg"), r.optString("Umd"));
			r.put("Lat", at[0]).put("Lng", at[1]);
		}
		if (old != null)
		{
			for (Iterator<String> it = r.keys(); it.hasNext();)
			{
				String k = it.next();
				old.put(k, r.get(k));
			}
			return AppServer.o("RETURN_STATUS", "1", "rlty_no", old.optString("Sn"));
		}
		int n = 1;
		String pre = "G" + LocalDate.now().getYear();
		for (JSONObject x : srv.listings.items)
		{
			if (x.optString("Sn").startsWith(pre)) n++;
			if (x.optString("Mem").equals(id) && Listings.address(x).equals(Listings.address(r)) && x.optString("trade_type").equals(r.optString("trade_type"))
				&& x.optString("for_put_get").equals(r.optString("for_put_get")) && !x.optString("grlty_status").equals("임시")) return AppServer.ok(2);
		}
		r.put("Sn", pre + Listings.f("%04d", n));
		srv.listings.items.add(0, r);
		return AppServer.o("RETURN_STATUS", "1", "rlty_no", r.getString("Sn"));
	}

	/** The listing in the shape RegRltyOne's edit load reads (every column present). */
	JSONObject form(JSONObject r) throws Exception
	{
		List<String> keys = new ArrayList<String>(Arrays.asList(FORM.split(" ")));
		JSONObject fac = srv.data.getJSONObject("facilities"), o = new JSONObject();
		for (Iterator<String> it = fac.keys(); it.hasNext();) for (Iterator<String> j = fac.getJSONObject(it.next()).keys(); j.hasNext();) keys.add("chk_" + j.next());
		for (String k : keys) o.put(k, r.optString(k, k.startsWith("chk_") ? "N" : k.matches("sale_amt|deposit|rent_amt|maintenance_cost|pic_cnt") ? "0" : ""));
		// Amounts go out in won: the form takes four zeros off to show them in 만원 as they were entered.
		for (String k : "sale_amt deposit rent_amt maintenance_cost".split(" ")) if (o.getString(k).matches("[1-9]\\d*")) o.put(k, o.getString(k) + "0000");
		return o.put("city_state_short", r.optString("Sido")).put("county", r.optString("Sgg")).put("umd_wo", r.optString("Umd")).put("detail_address", r.optString("Addr"))
			.put("gen_realty_cate", r.optString("Cate")).put("rlty_no", r.optString("Sn"));
	}
}
