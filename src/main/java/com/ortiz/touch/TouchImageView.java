/*
 * zoom is the factor over the FIT_CENTER picture, and m is the matrix that applies it. The first
 * pinch copies the fitted image matrix into m and switches to MATRIX. After that, pinches and
 * one-finger drags both edit m and pass through apply, which holds the picture against the view's
 * edges. A new drawable or view size, or zooming back to about 1x, returns to FIT_CENTER with zoom
 * 1.
 */
package com.ortiz.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that pinch-zooms (1x to 4x over the fitted picture) and, when zoomed, pans with a
 * drag. canScrollHorizontally tells a pager whether the picture can still move sideways.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix m = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so zoom stays between 1 and MAX_ZOOM: at zoom 3 a gesture factor
				// of 2 becomes 4/3, giving 4, and at zoom 1.5 a factor of 0.5 becomes 1/1.5,
				// giving 1.
				float f = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
				if (getScaleType() != ScaleType.MATRIX) {
					// Start from the fitted picture.
					m.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				zoom *= f;
				m.postScale(f, f, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reset();
	}

	private void reset() {
		zoom = 1f;
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** The picture's rectangle on the view under the current matrix. */
	private RectF bounds() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageMatrix().mapRect(r);
		return r;
	}

	/** Keeps the picture centred where smaller than the view, and the view covered elsewhere. */
	private void apply() {
		// The small margin absorbs float error, so zooming out to about 1x snaps back to the
		// fitted picture.
		if (zoom <= 1.001f) {
			reset();
			return;
		}
		// Set first so that bounds, which maps through the image matrix, measures the scaled or
		// moved picture.
		setImageMatrix(m);
		RectF r = bounds();
		// A picture no wider than the view is centred; a wider one is moved so no gap shows at
		// either side. With a view 1000 wide and the picture from 50 to 1850, dx is -50.
		float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
				: r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
		float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
				: r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
		m.postTranslate(dx, dy);
		setImageMatrix(m);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) return super.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Go on from a finger that stays down.
			int i = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(i);
			lastY = event.getY(i);
			break;
		case MotionEvent.ACTION_MOVE:
			// Drags pan only when zoomed and not during a pinch, while the scale detector is
			// moving the picture.
			if (getScaleType() == ScaleType.MATRIX && !scaleDetector.isInProgress()) {
				m.postTranslate(event.getX() - lastX, event.getY() - lastY);
				apply();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (getScaleType() != ScaleType.MATRIX || getDrawable() == null) return false;
		RectF r = bounds();
		// One pixel of slack ignores rounding at the edges; a negative direction asks whether
		// picture lies hidden left of the view.
		return direction < 0 ? r.left < -1 : r.right > getWidth() + 1;
	}
}
