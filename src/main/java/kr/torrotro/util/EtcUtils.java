package kr.torrotro.util;

import android.content.Context;

public class EtcUtils {

	/** dp to px at the display's density. */
	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
	}
}
