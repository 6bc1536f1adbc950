/*
 * Tests of the hub's car section. Hub.start builds the main activity, and the CarFragment is found
 * in the R.id.fl_car container. Hub.pick taps a grid cell by its label, and the next started
 * intent is then built into the Mother_ListView it targets. The autocomplete test depends on call
 * order: Hub.download on a first start fills the car table, and only a second start offers those
 * cars.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.autocompletetextviewcustomadapter.MyObject;

import kr.co.dorranix.Hub;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.Mother_ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {

	/** The hub's car grid opens the car list of the tapped category; 전체 opens all cars. */
	@Test
	public void carGrid_opensTheCarListOfTheCategory() throws Exception {
		LibMainActivity_v02 hub = Hub.start();
		CarFragment cars = (CarFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fl_car);
		// No car header view exists right after the hub starts.
		assertNull(cars.car_header_vw);

		Hub.pick(cars.gv_car_cate, "SUV");
		Intent toList = shadowOf(hub).getNextStartedActivity();
		assertEquals(Mother_ListView.class.getName(), toList.getComponent().getClassName());
		assertEquals("m_w_car_cate", toList.getStringExtra("job_cate"));
		Mother_ListView list = Robolectric.buildActivity(Mother_ListView.class, toList).setup().get();
		// The category is appended to the title after "자동차 - ", and the list has one tab.
		assertEquals("자동차 - SUV", list.getActionBar().getTitle());
		assertEquals(1, list.getActionBar().getTabCount());

		// The 전체 cell uses job_cate m_w_car, not the per-category m_w_car_cate, and passes 자동차 as
		// rltyct_from_simple.
		Hub.pick(cars.gv_car_cate, "전체");
		toList = shadowOf(hub).getNextStartedActivity();
		assertEquals("m_w_car", toList.getStringExtra("job_cate"));
		assertEquals("자동차", toList.getStringExtra("rltyct_from_simple"));
	}

	/** After the hub's first start has downloaded the table, the next start's car field offers the downloaded cars. */
	@Test
	public void carName_offersTheDownloadedCars() throws Exception {
		Hub.download(Hub.start());
		LibMainActivity_v02 hub = Hub.start();
		// Typing "쏘" filters the adapter to two cars; row 0 shows name, category and maker joined
		// by " - ".
		hub.myAutoComplete.setText("쏘");
		ArrayAdapter<MyObject> found = hub.myAdapter;
		assertEquals(2, found.getCount());
		View row = found.getView(0, null, (ViewGroup) hub.myAutoComplete.getParent());
		assertEquals("쏘렌토 - SUV - 기아", ((TextView) row.findViewById(R.id.tv_01)).getText().toString());

		// A null parent is passed to the item click. The selected row's text fills the field, and
		// its name and category are saved in ac_p03 and ac_p01.
		hub.myAutoComplete.getOnItemClickListener().onItemClick(null, row, 0, 0);
		assertEquals("쏘렌토 - SUV - 기아", hub.myAutoComplete.getText().toString());
		assertEquals("쏘렌토", hub.MyCtx.utils.Get_Pref("ac_p03"));
		assertEquals("SUV", hub.MyCtx.utils.Get_Pref("ac_p01"));
	}
}
