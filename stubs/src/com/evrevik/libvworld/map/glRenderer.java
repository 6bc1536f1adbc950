// Stand-in for the 3D map engine's renderer (com.evrevik.libvworld.map.glRenderer, a native GL engine that cannot be had): it holds state only.
package com.evrevik.libvworld.map;

public class glRenderer
{
	/** Display size and density, and the first camera (look-at lon/lat, distance, tilt), set by the app. */
	public static int _width, _height, _dpi;
	public static double _lon, _lat, _alt;
	public static float _angle;

	/** Keep drawing frames. */
	public boolean isContinue;
	/** Set to ask for a capture of the next frame; the view clears it and hands the bitmap to the capture listener. */
	public boolean isScreenShot;
}
