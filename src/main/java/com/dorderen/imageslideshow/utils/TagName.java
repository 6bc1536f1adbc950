/*
 * Holds string constants for key names: three TAG_ constants and four KEY_ constants, each equal
 * to its lowercase key text.
 */
package com.dorderen.imageslideshow.utils;

public class TagName {
	public static final String TAG_DATA = "data";
	public static final String TAG_STATUS = "status";
	public static final String TAG_PRODUCTS = "products";

	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_JC = "jc";
	
	public static final String KEY_IMAGE_URL = "image_url";

}
