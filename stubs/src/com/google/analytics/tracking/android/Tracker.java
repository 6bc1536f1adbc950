// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Tracker), which no registry serves: it sends nothing.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker
{
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId)
	{
		fields.put("&tid", trackingId);
	}

	public void set(String key, String value)
	{
		fields.put(key, value);
	}

	public void send(Map<String, String> params)
	{
	}
}
