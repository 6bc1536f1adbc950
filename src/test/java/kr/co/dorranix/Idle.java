package kr.co.dorranix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper (Volley and AsyncTask answers land there) until done() or the time is up. */
public class Idle {

	public static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}
}
