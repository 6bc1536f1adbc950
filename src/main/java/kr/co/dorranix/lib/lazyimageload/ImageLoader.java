package kr.co.dorranix.lib.lazyimageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL off the main thread, scaled down to about set_size_img pixels, keeps them
 * in a memory cache shared by all loaders, and shows each in its ImageView unless the view has
 * meanwhile been given another URL (a recycled list row).
 */
public class ImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap b) {
			return b.getRowBytes() * b.getHeight();
		}
	};
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int size = 100;

	/** The context is not needed: pictures are cached in memory only. */
	public ImageLoader(Context context) {
	}

	/** The smallest width and height, in px, a picture is decoded at. */
	public void set_size_img(int size) {
		this.size = size;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		final String key = size + " " + url;
		Bitmap b = cache.get(key);
		imageView.setImageBitmap(b);
		if (b != null) return;
		final int want = size;
		executor.submit(new Runnable() {
			public void run() {
				if (!url.equals(imageViews.get(imageView))) return;
				final Bitmap bmp = load(url, want);
				if (bmp == null) return;
				cache.put(key, bmp);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(imageViews.get(imageView))) imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	private static Bitmap load(String url, int want) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			try {
				for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			} finally {
				in.close();
			}
			byte[] data = out.toByteArray();

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			int scale = 1;
			while (o.outWidth / scale / 2 >= want && o.outHeight / scale / 2 >= want) scale *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, o2);
		} catch (Exception e) {
			Log.e("ImageLoader", url + " -- " + e.toString());
			return null;
		}
	}
}
