/*
 * movie holds the decoded GIF, and start holds the uptime of its first drawn frame; with no movie,
 * each override falls back to ImageView. onDraw picks the frame from the time since start modulo
 * the duration, centres it and invalidates again, so the view keeps redrawing while shown.
 */
package kr.co.dorranix.lib.etc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that plays the animated GIF given to setImageResource. A resource that does not decode
 * as a movie is shown as a plain image.
 */
public class PlayGifView extends ImageView {

	private Movie movie;
	private long start;

	public PlayGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie does not draw on a hardware canvas.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void setImageResource(int resId) {
		InputStream in = getResources().openRawResource(resId);
		try {
			movie = Movie.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		if (movie == null) {
			super.setImageResource(resId);
		} else {
			// Reset so the new movie starts from its first frame at the next draw.
			start = 0;
			requestLayout();
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// resolveSize keeps the movie's own size unless the parent's spec is exact or smaller.
		setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) start = now;
		int dur = movie.duration();
		// With a duration of 1200 ms and 2500 ms since start, the frame at 100 ms is shown; a zero
		// duration stays at time 0 and avoids a modulo by zero.
		movie.setTime(dur > 0 ? (int) ((now - start) % dur) : 0);
		movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
		invalidate();
	}
}
