// Stand-in for the 3D map engine's view (com.evrevik.libvworld.map.glView, a native GL engine that cannot be had): a plain view.
package com.evrevik.libvworld.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evrevik.libvworld.VWORLDAPI;

import kr.torrotro.map.api.VMMapView;

/**
 * Draws a plain box. Making one starts a fresh engine state (camera from glRenderer's statics);
 * once attached to a window it tells its load listener that the map service is ready.
 */
public class glView extends View
{
	public interface OnLoadCompleteListener
	{
		void showMapService(String key);
	}

	public interface onTooltipEventListener
	{
		boolean isShow(String key);

		void onStartMoveTimer(String key);

		void onMove(String key);

		void onHide(String key);
	}

	public static VMMapView.onTouchEventListener mTouchEventListener;
	public static onTooltipEventListener mTooltipEventListener;

	public static void setTooltipEventListener(onTooltipEventListener listener)
	{
		mTooltipEventListener = listener;
	}

	public glRenderer vworldRenderer = new glRenderer();
	public boolean isMyLocationShown;
	private final String key;
	private OnLoadCompleteListener loadListener;
	private boolean loaded;

	public glView(Context context, String key)
	{
		super(context);
		this.key = key;
		VWORLDAPI.reset();
	}

	public void setOnLoadCompleteListener(OnLoadCompleteListener listener)
	{
		loadListener = listener;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (loaded)
			return;
		loaded = true;
		post(new Runnable()
		{
			public void run()
			{
				if (loadListener != null)
					loadListener.showMapService(key);
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(0xff2a4a6a);
		if (vworldRenderer.isScreenShot) {
			vworldRenderer.isScreenShot = false;
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xff2a4a6a);
			if (VWORLDAPI.captureListener != null)
				VWORLDAPI.captureListener.createFileComplete(key, bitmap, true);
		}
		if (vworldRenderer.isContinue)
			postInvalidateDelayed(100);
	}
}
