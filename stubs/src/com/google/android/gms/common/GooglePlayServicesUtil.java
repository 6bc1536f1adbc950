// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesUtil), which no registry serves.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil
{
	/** The real call returns the maps library's open source license texts. */
	public static String getOpenSourceSoftwareLicenseInfo(Context context)
	{
		return "This build uses a stand-in for Google Play services: no third-party map software is included.";
	}
}
