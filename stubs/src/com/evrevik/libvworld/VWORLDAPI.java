// Stand-in for the 3D map engine's binding (com.evrevik.libvworld.VWORLDAPI, native code that cannot be had): no engine is
// loaded; it keeps the camera, mode flags, layers and user objects that the app reads back.
package com.evrevik.libvworld;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import android.graphics.Bitmap;

import com.evrevik.libvworld.map.glRenderer;

/**
 * The camera looks at (lon, lat) on flat ground (height 0) from a distance in metres, tilted up from
 * the ground by tilt degrees (90: straight down) and facing direction degrees from north. Screen
 * points are a top-down view of the look-at point, the view height spanning the distance.
 */
public class VWORLDAPI
{
	public interface onCaptureEventListener
	{
		void createFileComplete(String key, Bitmap bmp, boolean ok);
	}

	/** Metres per degree of latitude. */
	private static final double M = 111320;

	public static onCaptureEventListener captureListener;
	private static double lon, lat, distance;
	private static float tilt, direction;
	private static int viewMode, minTilt;
	private static boolean planeMode, imageMode, simpleMode;
	/** Layer name to visibility. */
	private static final Map<String, Boolean> layers = new HashMap<String, Boolean>();
	/** layer + "\n" + key to visibility. */
	private static final Map<String, Boolean> objects = new HashMap<String, Boolean>();

	/** A fresh engine for a new glView: the camera from glRenderer's statics, no layers or objects. */
	public static synchronized void reset()
	{
		lon = glRenderer._lon;
		lat = glRenderer._lat;
		distance = glRenderer._alt;
		tilt = Math.max(glRenderer._angle, minTilt);
		direction = 0;
		viewMode = 0;
		planeMode = imageMode = simpleMode = false;
		layers.clear();
		objects.clear();
	}

	public static void setCaptureEventListener(onCaptureEventListener listener)
	{
		captureListener = listener;
	}

	public static void XDESetDataPath(String path)
	{
	}

	public static void XDESetDataKey(String key)
	{
	}

	// Camera

	public static synchronized void XDECamMove(double lon, double lat, double distance, float tilt)
	{
		VWORLDAPI.lon = lon;
		VWORLDAPI.lat = lat;
		VWORLDAPI.distance = distance;
		VWORLDAPI.tilt = Math.max(tilt, minTilt);
	}

	public static synchronized String XDECamGetEyePos()
	{
		double back = distance * Math.cos(Math.toRadians(tilt));
		double eyeLat = lat - back * Math.cos(Math.toRadians(direction)) / M;
		double eyeLon = lon - back * Math.sin(Math.toRadians(direction)) / (M * Math.cos(Math.toRadians(lat)));
		return eyeLon + "," + eyeLat + "," + distance * Math.sin(Math.toRadians(tilt));
	}

	public static synchronized String XDECamGetLookatPos()
	{
		return lon + "," + lat + ",0.0";
	}

	public static synchronized float XDECamGetDistance()
	{
		return (float) distance;
	}

	public static synchronized void XDECamSetDistance(float distance)
	{
		VWORLDAPI.distance = distance;
	}

	public static synchronized float XDECamGetTilt()
	{
		return tilt;
	}

	public static synchronized void XDECamSetTilt(float tilt)
	{
		VWORLDAPI.tilt = Math.max(tilt, minTilt);
	}

	public static synchronized float XDECamGetDirection()
	{
		return direction;
	}

	public static synchronized void XDECamSetDirection(float direction)
	{
		VWORLDAPI.direction = direction;
	}

	public static synchronized int XDECamGetViewMode()
	{
		return viewMode;
	}

	public static synchronized void XDECamSetViewMode(int mode)
	{
		viewMode = mode;
	}

	public static synchronized void XDECamSetMinTlitAngle(int angle)
	{
		minTilt = angle;
	}

	private static int width()
	{
		return glRenderer._width > 0 ? glRenderer._width : 480;
	}

	private static int height()
	{
		return glRenderer._height > 0 ? glRenderer._height : 800;
	}

	/** Metres per screen pixel. */
	private static double scale()
	{
		return Math.max(distance, 1) / height();
	}

	public static synchronized String XDELongLatToScreen(double lon, double lat, double alt)
	{
		double x = width() / 2.0 + (lon - VWORLDAPI.lon) * M * Math.cos(Math.toRadians(VWORLDAPI.lat)) / scale();
		double y = height() / 2.0 - (lat - VWORLDAPI.lat) * M / scale();
		return x + "," + y;
	}

	public static synchronized String XDEScreenToLongLat(int x, int y)
	{
		double pLon = lon + (x - width() / 2.0) * scale() / (M * Math.cos(Math.toRadians(lat)));
		double pLat = lat - (y - height() / 2.0) * scale() / M;
		return pLon + "," + pLat;
	}

	/** "minx,miny,maxx,maxy" of the screen. */
	public static synchronized String XDECamGetBoundary()
	{
		String[] topLeft = XDEScreenToLongLat(0, 0).split(",");
		String[] bottomRight = XDEScreenToLongLat(width(), height()).split(",");
		return topLeft[0] + "," + bottomRight[1] + "," + bottomRight[0] + "," + topLeft[1];
	}

	/**
	 * Always 0 here, because this stub models flat ground; the native engine answers with the
	 * terrain height from its own data at that point.
	 */
	public static float XDEMapGetHeightMem(double lon, double lat)
	{
		return 0;
	}

	// Modes

	public static synchronized boolean XDEGetPlaneMode()
	{
		return planeMode;
	}

	public static synchronized void XDEMapPlaneModeToggle()
	{
		planeMode = !planeMode;
	}

	public static synchronized boolean XDEGetImageMode()
	{
		return imageMode;
	}

	public static synchronized void XDESetImageMode(boolean mode)
	{
		imageMode = mode;
	}

	public static synchronized boolean XDEGetSimpleMode()
	{
		return simpleMode;
	}

	public static synchronized void XDEMapSimpleModeToggle()
	{
		simpleMode = !simpleMode;
	}

	public static void XDEMapSetTileImage(boolean hd)
	{
	}

	public static void XDESetTerrainTextureLevel(int level)
	{
	}

	public static void XDESetBuildingTextureLevel(int level)
	{
	}

	/**
	 * Ignored here, as nothing is drawn; the native engine paints the map background in this
	 * colour.
	 */
	public static void XDEMapSetBackgroundColor(int r, int g, int b)
	{
	}

	public static void XDEMapSetBackgroundImage(String path)
	{
	}

	public static void XDEMapBackgroundImageClear()
	{
	}

	// Objects on a layer, keyed by the app

	private static synchronized void put(String layer, String key)
	{
		objects.put(layer + "\n" + key, true);
	}

	public static boolean XDECreatePOI(String layer, String key, double lon, double lat, double alt, String name, String iconDir,
		String iconFile, int textR, int textG, int textB, int r, int g, int b, int width, int height, int size)
	{
		put(layer, key);
		return true;
	}

	public static int XDECreateCircle(String layer, String key, double lon, double lat, float alt, int angle, float radius,
		int r, int g, int b, int a, int outlineR, int outlineG, int outlineB, int outlineA, boolean selectable, boolean fill)
	{
		put(layer, key);
		return 1;
	}

	/** Points as lon, lat, alt triples; returns the length in metres, 0 (nothing made) for a line of no length. */
	public static float XDECreatePolyline(String layer, String key, double[] lonLatAlt, float width, int r, int g, int b, int a,
		int style, boolean selectable)
	{
		double length = 0;
		for (int i = 3; i + 2 < lonLatAlt.length; i += 3) {
			double dx = (lonLatAlt[i] - lonLatAlt[i - 3]) * M * Math.cos(Math.toRadians(lonLatAlt[i + 1]));
			double dy = (lonLatAlt[i + 1] - lonLatAlt[i - 2]) * M;
			length += Math.hypot(dx, dy);
		}
		if (length > 0)
			put(layer, key);
		return (float) length;
	}

	/** Points as lon, lat, alt triples; returns the area in square metres, 0 (nothing made) for a flat one. */
	public static float XDECreatePolygon(String layer, String key, double[] lonLatAlt, float width, int pr, int pg, int pb, int pa,
		int lr, int lg, int lb, int la, boolean selectable, boolean outline)
	{
		double twiceArea = 0;
		int n = lonLatAlt.length / 3;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			twiceArea += lonLatAlt[i * 3] * lonLatAlt[j * 3 + 1] - lonLatAlt[j * 3] * lonLatAlt[i * 3 + 1];
		}
		double area = n < 3 ? 0 : Math.abs(twiceArea) / 2 * M * M * Math.cos(Math.toRadians(lonLatAlt[1]));
		if (area > 0)
			put(layer, key);
		return (float) area;
	}

	public static boolean XDEImport3DS(String layer, String key, double lon, double lat, double alt, float rotate, float scale,
		String path, boolean selectable)
	{
		put(layer, key);
		return true;
	}

	/**
	 * Ignored here, since objects keep only a visibility flag and no position; the native engine
	 * moves the imported model.
	 */
	public static void XDESet3DSMove(String layer, String key, double lon, double lat, double alt, boolean relative)
	{
	}

	/**
	 * Ignored here for the same reason; the native engine rescales and turns the model.
	 */
	public static void XDESet3DSScaleAndRotate(String layer, String key, float scale, float rotate)
	{
	}

	public static synchronized boolean XDEDeleteObject(String layer, String key)
	{
		return objects.remove(layer + "\n" + key) != null;
	}

	public static synchronized void XDESetObjectVisible(String layer, String key, boolean visible)
	{
		if (objects.containsKey(layer + "\n" + key))
			objects.put(layer + "\n" + key, visible);
	}

	public static void XDESetSelectedObjectColor(String layer, String key, int r, int g, int b, boolean selected)
	{
	}

	// Layers

	public static synchronized boolean XDECreateLayer(String name, int type, String path, String url, int port, int option,
		int minLevel, int maxLevel, boolean a, boolean b, boolean c)
	{
		layers.put(name, true);
		return true;
	}

	public static synchronized boolean XDECreateWMSLayer(String url, String homeDir, int port, String layer, String style,
		int minLevel, int maxLevel)
	{
		layers.put(layer, true);
		return true;
	}

	public static synchronized void XDEDeleteLayer(String name)
	{
		layers.remove(name);
		for (Iterator<String> it = objects.keySet().iterator(); it.hasNext(); ) {
			if (it.next().startsWith(name + "\n"))
				it.remove();
		}
	}

	public static synchronized void XDESetLayerVisible(String name, boolean visible)
	{
		if (layers.containsKey(name))
			layers.put(name, visible);
	}

	public static void XDESetDataParameterAPI(String params, String domain)
	{
	}
}
