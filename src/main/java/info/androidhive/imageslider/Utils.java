/*
 * Keeps a Context so callers can read the display width from its resources' metrics, which follow
 * the current orientation.
 */
package info.androidhive.imageslider;

import android.content.Context;

public class Utils {

	private Context _context;

	public Utils(Context context) {
		this._context = context;
	}

	/** The display width in px. */
	public int getScreenWidth() {
		return _context.getResources().getDisplayMetrics().widthPixels;
	}
}
