/*
 * Checks, under Robolectric with the test application as context, that read returns just the
 * stored names the term matches.
 */
package com.example.autocompletetextviewcustomadapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandler_orgTest {

	/** Reading a term that matches one stored name gives that name back. */
	@Test
	public void read_whenTermMatchesAName_returnsThatName() {
		DatabaseHandler_org db = new DatabaseHandler_org(RuntimeEnvironment.getApplication());
		db.create(new MyObject("서울"));
		db.create(new MyObject("부산"));

		// 서울 does not contain 부, so exactly one row is expected.
		MyObject[] found = db.read("부");
		assertEquals(1, found.length);
		assertEquals("부산", found[0].objectName);
	}
}
