/*
 * Robolectric tests of the merchant tab, TestFragment, against ServerRule's server, and of its
 * location and merchant-search screens. The tab makes one tab per served category and, as child
 * fragments, one SJ_List_Fragment per category listing that category's merchants. The tests find
 * those lists by their argument and poll until they reach a row count, then page by dragging,
 * switch tabs, feed back a location result and refresh. UserConfig.instance() is shared state: the
 * tests write the position and street into it, and the location screen writes the street it is
 * given.
 */
package com.talsalia.goujudvts.fragment;

import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.rows;
import static com.talsalia.goujudvts.Screens.show;
import static com.talsalia.goujudvts.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.activity.FanLiShangjia_Detial_Activity;
import com.talsalia.goujudvts.activity.Locat_Sel_Activity;
import com.talsalia.goujudvts.activity.Sj_Meua_ListActivity;
import com.talsalia.goujudvts.custom.MyScrollView;
import com.talsalia.goujudvts.entity.UserConfig;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/** The merchant list of a category's page, once it is made. */
	private static ListView list(TestFragment tab, String category) {
		for (Fragment page : tab.getChildFragmentManager().getFragments()) {
			if (page instanceof SJ_List_Fragment && category.equals(page.getArguments().getString("SJId"))) {
				return (ListView) page.getView();
			}
		}
		return null;
	}

	/**
	 * The null check lets waitFor poll before the page exists.
	 */
	private static boolean shows(TestFragment tab, String category, int rows) {
		return list(tab, category) != null && rows(list(tab, category)) == rows;
	}

	@Test
	public void theCategoriesListTheirMerchantsAndTheBroadcastsPageAndReload() {
		UserConfig.instance().lat = 39.9f;
		UserConfig.instance().lnt = 116.4f;
		TestFragment tab = show(new TestFragment());
		TabLayout tabs = tab.getView().findViewById(R.id.head);
		// The first answer gives five tabs, with 美食 second, and 10 merchants on the 全部 page.
		assertTrue(ServerRule.waitFor(() -> tabs.getTabCount() == 5 && shows(tab, "全部", 10)));
		assertEquals("美食", tabs.getTabAt(1).getText().toString());
		assertEquals("老街面馆", ((JSONObject) list(tab, "全部").getItemAtPosition(0)).optString("name"));

		MyScrollView scroll = tab.getView().findViewById(R.id.scroll_view);
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
		// A move at the bottom loads page two: 10 + 2 = 12 rows, requested with p=2.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertTrue(ServerRule.waitFor(() -> shows(tab, "全部", 12)));
		assertEquals("2", rule.server.last("User/listTrader").get("p"));

		tabs.getTabAt(1).select();
		// Selecting 美食 makes its page, which lists 3 merchants.
		assertTrue(ServerRule.waitFor(() -> shows(tab, "美食", 3)));

		tab.getView().findViewById(R.id.rel_location).performClick();
		Intent locate = next(tab.getActivity(), Locat_Sel_Activity.class);
		// Instead of running the location screen, the test writes the street and delivers result
		// code 2, the code that screen sets; the label then shows the street and the list starts
		// again at 10 rows.
		UserConfig.instance().street = "建国路";
		shadowOf(tab.getActivity()).receiveResult(locate, 2, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("建国路", tab.getView().<TextView>findViewById(R.id.tx_location).getText().toString());
		assertTrue(ServerRule.waitFor(() -> shows(tab, "全部", 10)));
	}

	@Test
	public void aRefreshLeftBeforeItEndsDoesNotCrash() {
		TestFragment tab = show(new TestFragment());
		assertTrue(ServerRule.waitFor(() -> tab.getView().<TabLayout>findViewById(R.id.head).getTabCount() == 5));
		tab.onRefresh();
		// The refresh shows up as a second Trader/getCate request. The fragment is then removed,
		// and 2 s of main-looper time run any work still queued; the test passes if that work
		// throws nothing.
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Trader/getCate") == 2 && tab.getView().<TabLayout>findViewById(R.id.head).getTabCount() == 5));
		ServerRule.settle();
		tab.getActivity().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(null, tab.getActivity());
	}

	@Test
	public void theLocationScreenSetsTheStreet() {
		Locat_Sel_Activity locate = start(Locat_Sel_Activity.class, new Intent());
		locate.<EditText>findViewById(R.id.edit_search).setText("三里屯路");
		locate.findViewById(R.id.btn_search).performClick();
		// The search button stores the typed street in UserConfig and sets result code 2 for the
		// tab.
		assertEquals("三里屯路", UserConfig.instance().street);
		assertEquals(2, shadowOf(locate).getResultCode());
	}

	@Test
	public void searchListsTheMatchingMerchantsAndOpensThem() {
		Sj_Meua_ListActivity search = start(Sj_Meua_ListActivity.class, new Intent());
		search.findViewById(R.id.btn_search).performClick();
		// An empty name only toasts; 超市 matches two merchants, and the second opens merchant 10.
		assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
		search.<EditText>findViewById(R.id.edit_search).setText("超市");
		search.findViewById(R.id.btn_search).performClick();
		ListView found = search.findViewById(R.id.load_listView);
		assertTrue(ServerRule.waitFor(() -> rows(found) == 2));
		found.performItemClick(null, 1, 1);
		assertEquals("10", next(search, FanLiShangjia_Detial_Activity.class).getStringExtra("FanLi_SjId"));
	}
}
