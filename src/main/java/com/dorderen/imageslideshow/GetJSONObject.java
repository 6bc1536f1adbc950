/*
 * Fetches a JSONObject from a URL through a JSONParser, using getJSONHttpURLConnection when the
 * device SDK level is above 8 and getJSONHttpClient otherwise.
 */
package com.dorderen.imageslideshow;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJSONObject {
	public static JSONObject getJSONObject(String job_cate, String url) throws IOException, JSONException {
		JSONParser jsonParser = new JSONParser();
		JSONObject json;
		// 안드로이드 버전이 8 이하일 경우 HttpClient 방식으로 실행 시킨다.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			json = jsonParser.getJSONHttpURLConnection(url);
		} else {
			json = jsonParser.getJSONHttpClient(url);
		}
		return json;
	}
}
