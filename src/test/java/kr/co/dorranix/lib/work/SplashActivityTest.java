/*
 * Checks the splash screen's timeline by advancing the main looper's clock. The image stays
 * visible past 3 s and is hidden by 5 s. Nothing has started by 7 s, and by 9 s the main screen
 * has started and the splash is finishing. Leaving by Back cancels that later start.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** The splash shows 4 s, fades, and 4 s later gives way to the library's main screen. */
	@Test
	public void splash_thenTheMainScreen() {
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		View image = s.findViewById(R.id.splash_activity_iv_kakao);
		// The clock only moves by `idleFor`, so the checks fall at 3, 5, 7 and 9 seconds after
		// setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, image.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, image.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// At 7 s nothing has started yet and the splash is still open.
		assertNull(shadowOf(s).getNextStartedActivity());
		assertFalse(s.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LibMainActivity_v02.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertTrue(s.isFinishing());
	}

	/** Leaving the splash by Back opens no main screen afterwards. */
	@Test
	public void back_onTheSplashOpensNothingLater() {
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
		c.get().onBackPressed();
		// The splash is taken through its remaining lifecycle, so any delayed work must be dropped
		// on the way.
		c.pause().stop().destroy();
		// Nine seconds passes the moment the main screen would start after a normal launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}
}
