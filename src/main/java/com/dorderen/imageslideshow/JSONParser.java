/*
 * Fetches a URL with an HTTP GET and turns the whole body into a JSONObject by either of two
 * transports. Both methods share read to collect the UTF-8 text and release their connection in a
 * finally block, whether parsing succeeds or throws.
 */
package com.dorderen.imageslideshow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs a URL and parses the body as a JSON object, with HttpURLConnection or, on old devices,
 * with HttpClient.
 */
public class JSONParser {

	public JSONObject getJSONHttpURLConnection(String url) throws IOException, JSONException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			return new JSONObject(read(con.getInputStream()));
		} finally {
			con.disconnect();
		}
	}

	public JSONObject getJSONHttpClient(String url) throws IOException, JSONException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			return new JSONObject(read(response.getEntity().getContent()));
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private String read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		// readLine strips line ends, so each line gets a newline back; JSON ignores whitespace
		// between tokens, so a body split over several lines still parses.
		for (String line; (line = reader.readLine()) != null;) sb.append(line).append('\n');
		reader.close();
		return sb.toString();
	}
}
