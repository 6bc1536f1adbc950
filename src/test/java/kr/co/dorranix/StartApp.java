/*
 * Starts the app the way the system would and records what its first real screen shows, asserting
 * nothing. It reads the launcher activity from the package manager instead of naming it, builds
 * it, drains the looper so it can start its successor, and builds that successor from the recorded
 * intent. After five seconds of pumping for network answers it prints each visible non-empty text,
 * lists the map's markers when the screen is the hub class, and renders the window at 480 by 800
 * into a PNG.
 */
package kr.co.dorranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.io.FileOutputStream;

import kr.co.dorranix.lib.main.LibMainActivity_v02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the server replacement, then the manifest's launcher activity, then the screen it
 * opens; prints that screen's texts and map markers and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestServer.get();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass fails at once if the manifest's launcher class is not an Activity.
		Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("started: " + next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// The condition is never true, so this always pumps the full five seconds for asynchronous
		// loads.
		Idle.until(() -> false, 5000);

		System.out.println("texts:");
		print(screen.getWindow().getDecorView());
		if (screen instanceof LibMainActivity_v02) {
			System.out.println("markers:");
			for (Marker m : ((LibMainActivity_v02) screen).mMap.getMarkers())
				System.out.println("  " + m);
		}
		View root = screen.getWindow().getDecorView();
		// No real window sizes the decor view, so it is measured and laid out by hand; the NATIVE
		// graphics mode makes the draw below produce real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// Quality 100 is ignored by the lossless PNG format.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	/**
	 * Depth-first walk that returns at any view not VISIBLE, so the children of an invisible or
	 * gone group are skipped as well.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
