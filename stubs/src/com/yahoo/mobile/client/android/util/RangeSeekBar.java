// Stand-in for Yahoo's RangeSeekBar widget (com.yahoo.mobile.client.android.util.RangeSeekBar), which no registry serves in this package.
package com.yahoo.mobile.client.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A bar with two thumbs that choose a range of values; a drag moves the nearer thumb. */
public class RangeSeekBar<T extends Number> extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private T absoluteMin, absoluteMax;
	/** Thumb positions, 0 to 1 along the bar. */
	private double normalizedMin = 0, normalizedMax = 1;
	private boolean draggingMin;

	public RangeSeekBar(Context context)
	{
		super(context);
		radius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public void setRangeValues(T min, T max)
	{
		absoluteMin = min;
		absoluteMax = max;
		normalizedMin = 0;
		normalizedMax = 1;
		invalidate();
	}

	private double normalize(T value)
	{
		double span = absoluteMax.doubleValue() - absoluteMin.doubleValue();
		return span == 0 ? 0 : Math.max(0, Math.min(1, (value.doubleValue() - absoluteMin.doubleValue()) / span));
	}

	public void setSelectedMinValue(T value)
	{
		normalizedMin = Math.min(normalize(value), normalizedMax);
		invalidate();
	}

	public void setSelectedMaxValue(T value)
	{
		normalizedMax = Math.max(normalize(value), normalizedMin);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, (int) (radius * 3));
	}

	private float toX(double normalized)
	{
		return (float) (radius + normalized * (getWidth() - 2 * radius));
	}

	private double toNormalized(float x)
	{
		return getWidth() <= 2 * radius ? 0 : Math.max(0, Math.min(1, (x - radius) / (getWidth() - 2 * radius)));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float y = getHeight() / 2f;
		paint.setStrokeWidth(radius / 3);
		paint.setColor(Color.GRAY);
		canvas.drawLine(radius, y, getWidth() - radius, y, paint);
		paint.setColor(0xff33b5e5);
		canvas.drawLine(toX(normalizedMin), y, toX(normalizedMax), y, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toX(normalizedMin), y, radius, paint);
		canvas.drawCircle(toX(normalizedMax), y, radius, paint);
		paint.setColor(0xff33b5e5);
		canvas.drawCircle(toX(normalizedMin), y, radius / 2, paint);
		canvas.drawCircle(toX(normalizedMax), y, radius / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled() || absoluteMin == null)
			return false;
		double x = toNormalized(event.getX());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Any touch along the bar picks the nearer thumb, whereas the Yahoo widget only starts
			// a drag when the touch lands on a thumb.
			draggingMin = Math.abs(x - normalizedMin) < Math.abs(x - normalizedMax)
				|| (normalizedMin == normalizedMax && x < normalizedMin);
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (draggingMin)
			normalizedMin = Math.min(x, normalizedMax);
		else
			normalizedMax = Math.max(x, normalizedMin);
		// Only redraws, whereas the Yahoo widget also tells its change listener of the new range.
		invalidate();
		return true;
	}
}
