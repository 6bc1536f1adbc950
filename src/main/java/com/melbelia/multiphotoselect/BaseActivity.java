/*
 * Gives subclass activities one ImageLoader taken from the library's shared singleton.
 */
package com.melbelia.multiphotoselect;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity{
	protected ImageLoader imageLoader = ImageLoader.getInstance(); 
}
