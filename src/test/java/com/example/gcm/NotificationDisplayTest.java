package com.example.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDisplayTest {

	private static NotificationDisplay show(String msg) {
		return Robolectric.buildActivity(NotificationDisplay.class, new Intent().putExtra("msg_cjs", msg)).setup().get();
	}

	private static String shown(NotificationDisplay n) {
		return ((TextView) n.findViewById(R.id.notify_content)).getText().toString();
	}

	/** A pushed auction flash shows with its label, and 앱 열기 opens the hub in its place. */
	@Test
	public void message_showsAndOpensTheHub() {
		NotificationDisplay n = show("br_news/_/새 경매 물건");
		assertEquals("[경매속보] 새 경매 물건", shown(n));

		ArrayList<View> go = new ArrayList<View>();
		n.getWindow().getDecorView().findViewsWithText(go, "앱 열기", View.FIND_VIEWS_WITH_TEXT);
		go.get(0).performClick();
		assertEquals(LibMainActivity_v02.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
		assertTrue(n.isFinishing());
	}

	/** The kind picks the label: notices are marked, interest and tag messages are plain, other kinds show nothing. */
	@Test
	public void kind_picksTheLabel() {
		assertEquals("[공지사항] 점검", shown(show("notice/_/점검")));
		assertEquals("관심 물건", shown(show("interest/_/관심 물건")));
		assertEquals("태그", shown(show("tag/_/태그")));
		assertEquals("", shown(show("other/_/무엇")));
	}

	/** A message with its kind but no text after the separator shows the bare label. */
	@Test
	public void emptyText_showsTheLabel() {
		assertEquals("[공지사항] ", shown(show("notice/_/")));
	}
}
