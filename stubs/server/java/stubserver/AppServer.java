// Stands in for the app's server, which cannot be had: the script /workdir/mobile/m_index.php
// (SUB_CATE / from_where calls), its picture paths, the 3D map's hosts (map., www., xdworld.torrotro.kr)
// and the FTP server for the photo upload. Every reply is computed from data/data.json and from what the
// app sent before, which is kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer implements HttpHandler
{
	final File dir;
	final JSONObject data;
	final Map<String, JSONArray> store = new HashMap<String, JSONArray>();
	final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	final List<HttpServer> servers = new ArrayList<HttpServer>();
	final Listings listings;
	final Members members;
	FtpServer ftp;
	File ftpRoot;

	public AppServer(File dataDir) throws Exception
	{
		dir = dataDir;
		data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "data.json").toPath()), StandardCharsets.UTF_8));
		listings = new Listings(this);
		members = new Members(this);
	}

	/** Serves the same handler on each port of 127.0.0.1. */
	public void start(int... httpPorts) throws IOException
	{
		for (int port : httpPorts)
		{
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", this);
			s.start();
			servers.add(s);
		}
	}

	/** Runs an FTP server with one user who may write under root, which holds the listing photos' folder. */
	public void startFtp(int port, String user, String password, File root) throws Exception
	{
		new File(root, "rlty_gen_lf/pic").mkdirs();
		ftpRoot = root;
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(port);
		sf.addListener("default", lf.createListener());
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(root.getAbsolutePath());
		u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		um.save(u);
		sf.setUserManager(um);
		ftp = sf.createServer();
		ftp.start();
	}

	public void stop()
	{
		for (HttpServer s : servers) s.stop(0);
		servers.clear();
		if (ftp != null) ftp.stop();
		ftp = null;
	}

	/** Every request's merged parameters, with its path under "_path". */
	public List<Map<String, String>> requests()
	{
		synchronized (requests)
		{
			return new ArrayList<Map<String, String>>(requests);
		}
	}

	/** What was stored under kind (a from_where, SUB_CATE or action name); "listings" gives all listings. */
	public synchronized JSONArray stored(String kind)
	{
		return kind.equals("listings") ? new JSONArray(listings.items) : list(kind);
	}

	public void handle(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
		byte[] out;
		int code = 200;
		try
		{
			Map<String, String> p = params(ex);
			p.put("_path", path);
			requests.add(new LinkedHashMap<String, String>(p));
			Object r;
			synchronized (this)
			{
				r = route(path, p, "http://" + ex.getRequestHeaders().getFirst("Host"));
			}
			if (r == null)
			{
				code = 404;
				out = new byte[0];
			}
			else if (r instanceof byte[])
			{
				out = (byte[]) r;
				type = "image/jpeg";
			}
			else
			{
				if (r instanceof String) type = p.getOrDefault("SUB_CATE", "").startsWith("mobile_") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8";
				out = r.toString().getBytes(StandardCharsets.UTF_8);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** Body (form or JSON, with a JSON-valued "jObj" opened up) first, then the query, which wins. */
	Map<String, String> params(HttpExchange ex) throws Exception
	{
		Map<String, String> p = new LinkedHashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{")) json(new JSONObject(body), p);
		else form(body, p);
		if (p.getOrDefault("jObj", "").startsWith("{"))
		{
			Map<String, String> q = new LinkedHashMap<String, String>();
			json(new JSONObject(p.get("jObj")), q);
			q.putAll(p);
			p = q;
		}
		form(ex.getRequestURI().getRawQuery(), p);
		return p;
	}

	static void form(String s, Map<String, String> p)
	{
		if (s == null) return;
		for (String kv : s.split("&"))
		{
			int i = kv.indexOf('=');
			if (!kv.isEmpty()) p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	static String dec(String s)
	{
		try
		{
			return URLDecoder.decode(s, "UTF-8");
		}
		catch (Exception e)
		{
			return s;
		}
	}

	static void json(JSONObject j, Map<String, String> p)
	{
		for (Iterator<String> it = j.keys(); it.hasNext();)
		{
			String k = it.next();
			p.put(k, j.isNull(k) ? "" : j.opt(k).toString());
		}
	}

	Object route(String path, Map<String, String> p, String base) throws Exception
	{
		if (path.endsWith("/m_index.php")) return api(p, base);
		if (path.endsWith("/second_msg_to_client.php"))
		{
			JSONObject s = data.getJSONObject("settings");
			return p.getOrDefault("versionName", "").compareTo(s.getString("latest_version")) < 0 ? s.getString("update_msg") : "";
		}
		if (path.startsWith("/thumbnail/") || path.startsWith("/file_root/")) return listings.picture(path);
		if (path.equals("/mapLayerTree.do")) return layers(p.getOrDefault("type", "mo"));
		if (path.equals("/XDServer/requestHeightLonLat")) return height(Listings.d(p.get("lon").replace(',', '.')), Listings.d(p.get("lat").replace(',', '.')));
		if (path.equals("/mo/mo_apiConStt_i001.do"))
		{
			put("api_access", p);
			int n = 0;
			for (int i = 0; i < list("api_access").length(); i++) if (list("api_access").getJSONObject(i).optString("apiCde").equals(p.get("apiCde"))) n++;
			return o("RESULT", "OK", "apiCde", p.get("apiCde"), "COUNT", n);
		}
		return null;
	}

	Object api(Map<String, String> p, String base) throws Exception
	{
		String sc = p.getOrDefault("SUB_CATE", ""), fw = p.getOrDefault("from_where", "");
		switch (sc)
		{
		case "mobile_web":
		case "mobile_v3":
			return "ok";
		case "mobile_bg":
			put(fw, p);
			return ok(1);
		case "mobile_json":
			return listings.json(fw, p, base);
		case "map_4_bound":
		case "map_local_v2_only":
			return listings.map(p, base);
		case "m_get_subway":
			JSONArray a = data.getJSONArray("subway"), s = new JSONArray().put(o("TOTAL_CNT", a.length()));
			for (int i = 0; i < a.length(); i++) s.put(o("name", a.getJSONArray(i).getString(0), "latitude", a.getJSONArray(i).getString(1), "longitude", a.getJSONArray(i).getString(2)));
			return s;
		case "address_look":
			return address(p);
		case "get_sise_dangi":
			return listings.dangi(p);
		case "get_data_put":
			return places();
		}
		Object r = members.api(sc, p);
		if (r != null) return r;
		put(sc, p);
		return ok(1);
	}

	/** Counties of SIDO (LOCAL=sgg) or villages of SIDO/SGG (LOCAL=umd), each at the mean of its places. */
	JSONArray address(Map<String, String> p) throws Exception
	{
		boolean umd = "umd".equals(p.get("LOCAL"));
		String sido = p.get("SIDO"), sgg = p.get("SGG");
		Map<String, double[]> m = new LinkedHashMap<String, double[]>();
		JSONArray a = data.getJSONArray("address"), out = new JSONArray();
		for (int i = 0; i < a.length(); i++)
		{
			JSONArray r = a.getJSONArray(i);
			if (Listings.none(sido) || !Listings.same(r.getString(0), sido) || (umd && !Listings.none(sgg) && !r.getString(1).equals(sgg))) continue;
			String k = r.getString(0) + "|" + r.getString(1) + "|" + (umd ? r.getString(2) : "");
			double[] v = m.containsKey(k) ? m.get(k) : new double[3];
			v[0] += r.getDouble(3);
			v[1] += r.getDouble(4);
			v[2]++;
			m.put(k, v);
		}
		for (Map.Entry<String, double[]> e : m.entrySet())
		{
			String[] k = e.getKey().split("\\|", -1);
			double[] v = e.getValue();
			out.put(o("CITY_STATE", k[0], "CITY_COUNTY", k[1], "VILLAGE", k[2], "LAT", String.valueOf(v[0] / v[2]), "LNG", String.valueOf(v[1] / v[2])));
		}
		return out;
	}

	/** The autocomplete rows after a count row: stations (sw), counties and villages (ad: sido, sgg[, umd]) and the listings' cars (ca: category, maker, name). */
	JSONArray places() throws Exception
	{
		JSONArray out = new JSONArray().put(new JSONObject()), a = data.getJSONArray("subway");
		for (int i = 0; i < a.length(); i++) out.put(place("sw", a.getJSONArray(i).getString(0), "", "", a.getJSONArray(i).get(1), a.getJSONArray(i).get(2)));
		Set<String> sidos = new LinkedHashSet<String>();
		a = data.getJSONArray("address");
		for (int i = 0; i < a.length(); i++) sidos.add(a.getJSONArray(i).getString(0));
		for (String sido : sidos)
			for (String local : new String[] { "sgg", "umd" })
			{
				Map<String, String> p = new HashMap<String, String>();
				p.put("SIDO", sido);
				p.put("LOCAL", local);
				JSONArray r = address(p);
				for (int i = 0; i < r.length(); i++)
				{
					JSONObject x = r.getJSONObject(i);
					out.put(place("ad", x.getString("CITY_STATE"), x.getString("CITY_COUNTY"), x.getString("VILLAGE"), x.get("LAT"), x.get("LNG")));
				}
			}
		for (JSONObject r : listings.items)
		{
			JSONObject c = r.optJSONObject("Car");
			if (c != null) out.put(place("ca", c.getString("Car_Heavy_Car_Cate"), c.getString("Car_Heavy_Maker"), c.getString("Car_Heavy_Car_Name"), r.get("Lat"), r.get("Lng")));
		}
		return out.put(0, o("TOTAL_CNT", out.length() - 1));
	}

	static JSONObject place(String cate, String p01, String p02, String p03, Object lat, Object lng) throws Exception
	{
		return o("d_cate", cate, "p01", p01, "p02", p02, "p03", p03, "latitude", lat.toString(), "longitude", lng.toString(), "idx01", "", "idx02", "");
	}

	/** Mean position of the address rows matching sido/sgg/umd (the closest level that matches). */
	double[] geo(String sido, String sgg, String umd) throws Exception
	{
		JSONArray a = data.getJSONArray("address");
		for (int level = 3; level > 0; level--)
		{
			double[] v = new double[3];
			for (int i = 0; i < a.length(); i++)
			{
				JSONArray r = a.getJSONArray(i);
				if (Listings.same(r.getString(0), sido) && (level < 2 || r.getString(1).equals(sgg)) && (level < 3 || r.getString(2).equals(umd)))
				{
					v[0] += r.getDouble(3);
					v[1] += r.getDouble(4);
					v[2]++;
				}
			}
			if (v[2] > 0) return new double[] { v[0] / v[2], v[1] / v[2] };
		}
		return new double[] { 0, 0 };
	}

	/** Terrain height at lon/lat, between the four nearest points of the data's grid; 0 outside it. */
	String height(double lon, double lat) throws Exception
	{
		JSONObject h = data.getJSONObject("heights");
		JSONArray r = h.getJSONArray("rows");
		double x = (lon - h.getDouble("lon")) / h.getDouble("step"), y = (lat - h.getDouble("lat")) / h.getDouble("step");
		int i = (int) Math.floor(x), j = (int) Math.floor(y);
		if (i < 0 || j < 0 || j + 1 >= r.length() || i + 1 >= r.getJSONArray(0).length()) return "0";
		double fx = x - i, fy = y - j;
		double s = (r.getJSONArray(j).getDouble(i) * (1 - fx) + r.getJSONArray(j).getDouble(i + 1) * fx) * (1 - fy);
		return Listings.f("%.2f", s + (r.getJSONArray(j + 1).getDouble(i) * (1 - fx) + r.getJSONArray(j + 1).getDouble(i + 1) * fx) * fy);
	}

	/** The layer tree for the given type (mo, pc), without the TYPE column. */
	JSONObject layers(String type) throws Exception
	{
		JSONArray a = data.getJSONArray("layers"), l = new JSONArray();
		for (int i = 0; i < a.length(); i++)
		{
			JSONObject e = new JSONObject(a.getJSONObject(i).toString());
			if (("," + e.remove("TYPE") + ",").contains("," + type + ",")) l.put(e);
		}
		return o("LIST", l);
	}

	JSONArray list(String kind)
	{
		JSONArray a = store.get(kind);
		if (a == null) store.put(kind, a = new JSONArray());
		return a;
	}

	/** Stores the parameters under kind, stamped with update_date. */
	JSONObject put(String kind, Map<String, String> p) throws Exception
	{
		JSONObject e = new JSONObject();
		for (Map.Entry<String, String> x : p.entrySet()) if (!x.getKey().startsWith("_")) e.put(x.getKey(), x.getValue());
		e.put("update_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
		list(kind).put(e);
		return e;
	}

	/** The member's entries of kind, newest first. */
	List<JSONObject> mine(String kind, String mem)
	{
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray a = list(kind);
		for (int i = a.length() - 1; i >= 0; i--) if (a.optJSONObject(i).optString("MEM_ID").equals(mem)) l.add(a.optJSONObject(i));
		return l;
	}

	static JSONObject ok(int st) throws Exception
	{
		return o("RETURN_STATUS", String.valueOf(st));
	}

	static JSONObject o(Object... kv) throws Exception
	{
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return j;
	}
}
