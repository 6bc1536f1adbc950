package kr.torrotro.map.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kr.co.dorranix.TestServer;
import kr.torrotro.map.openapi.sampleapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VMPointTest {

	/** A point laid on the terrain takes its altitude from the height server (its data: 310 m at 126.95, 37.45). */
	@Test
	public void setTerrainUnion_takesTheHeightServersAltitude() throws Exception {
		TestServer.withMapHosts();
		Robolectric.buildActivity(MainActivity.class).setup();
		VMPoint point = new VMPoint();
		point.setCoordinate(new VMVec3Value(126.95, 37.45, 0));
		point.setTerrainUnion(true);
		assertEquals(310, point.getCoordinate().getAltitude(), 0.01);
	}

	/** Once its height has come, a point laid on the terrain is created on the map. */
	@Test
	public void setTerrainUnion_thenCreateObject_createsThePoint() throws Exception {
		TestServer.withMapHosts();
		Robolectric.buildActivity(MainActivity.class).setup();
		VMPoint point = new VMPoint();
		point.setCoordinate(new VMVec3Value(126.95, 37.45, 0));
		point.setTerrainUnion(true);
		assertTrue(point.createObject());
		assertTrue(point.isCreated());
	}

	/** A point whose icon is cleared is created and shows its name instead. */
	@Test
	public void createObject_withTheIconCleared_showsTheName() throws Exception {
		TestServer.withMapHosts();
		Robolectric.buildActivity(MainActivity.class).setup();
		VMPoint point = new VMPoint();
		point.setCoordinate(new VMVec3Value(126.95, 37.45, 0));
		point.setIconImagePath(null);
		assertTrue(point.createObject());
		assertTrue(point.getDisplayName());
	}
}
