/*
 * Exercises the home tab, AllFoundFragment, and the goods-list screens against the stub server.
 * The home helper hooks the fragment's callback to record each isFrist value in frist, shows the
 * fragment and waits until the goods grid has an adapter. The tests then click sort bars, scroll
 * to the bottom for the next page, stop and restart the server to reach failure paths, and follow
 * entry buttons to their screens. Requests are checked through the server's last call to each path
 * and its call counts.
 */
package com.talsalia.goujudvts.fragment;

import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.rows;
import static com.talsalia.goujudvts.Screens.show;
import static com.talsalia.goujudvts.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.activity.CommodyMoreListActivity;
import com.talsalia.goujudvts.activity.CommodyZYDitalActivity;
import com.talsalia.goujudvts.activity.DDQ_Goods_Activity;
import com.talsalia.goujudvts.activity.MyZYCommodyListActivity;
import com.talsalia.goujudvts.activity.Pptj_jindActivity;
import com.talsalia.goujudvts.activity.SearchActivity;
import com.talsalia.goujudvts.activity.WebActivity;
import com.talsalia.goujudvts.custom.MyNestedScrollView;
import com.talsalia.goujudvts.entity.CommodyList;
import com.talsalia.goujudvts.entity.UserConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * The isFrist values reported through the callback, in order, so the last entry is the latest
	 * report.
	 */
	private final List<Boolean> frist = new ArrayList<>();

	/** The home tab, once its home page has its goods. */
	private View home(AllFoundFragment tab) {
		// The colour callback is ignored; only setIsFrist is recorded.
		tab.setAllBackColorCallBack(new AllFoundFragment.AllBackColorCallBack() {
			@Override
			public void setbgColor(int position, int color) {
			}

			@Override
			public void setIsFrist(boolean isfrist) {
				frist.add(isfrist);
			}
		});
		show(tab);
		// The home page counts as ready once the goods grid exists and has an adapter.
		assertTrue(ServerRule.waitFor(() -> tab.getView().findViewById(R.id.gridview) != null
				&& tab.getView().<GridView>findViewById(R.id.gridview).getAdapter() != null));
		return tab.getView();
	}

	private static String first(View home) {
		return ((CommodyList.Data) home.<GridView>findViewById(R.id.gridview).getAdapter().getItem(0)).getTitle();
	}

	/**
	 * Clicks a sort control, then waits for a goods request carrying its order value for page 1,
	 * then waits for the grid to begin with the expected title.
	 */
	private void sort(View home, int id, String order, String firstTitle) {
		home.findViewById(id).performClick();
		assertTrue(ServerRule.waitFor(() -> order.equals(rule.server.last("Datk/getGoods").get("order"))));
		assertEquals("1", rule.server.last("Datk/getGoods").get("page"));
		assertTrue(order, ServerRule.waitFor(() -> first(home).equals(firstTitle)));
	}

	@Test
	public void theHomePageShowsItsPartsSortsAndPages() {
		View home = home(new AllFoundFragment());
		assertTrue(ServerRule.waitFor(() -> home.<ViewPager>findViewById(R.id.viewpagemeua).getChildCount() > 0
				&& home.<GridView>findViewById(R.id.grid).getAdapter() != null
				&& home.<ViewPager>findViewById(R.id.viewpage).getAdapter() != null));
		// The first page has 14 goods, the banner has 3 pages, and there are 8 items on the first
		// menu page and 8 entries in the grid below it.
		assertEquals(14, home.<GridView>findViewById(R.id.gridview).getAdapter().getCount());
		assertEquals(3, home.<ViewPager>findViewById(R.id.viewpage).getAdapter().getCount());
		assertEquals("新人领券立减10元，每日签到领积分", home.<TextView>findViewById(R.id.main_title).getText().toString());
		GridView menu = home.<ViewPager>findViewById(R.id.viewpagemeua).getChildAt(0).findViewById(R.id.gridview_meua);
		assertEquals(8, menu.getAdapter().getCount());
		assertEquals(8, home.<GridView>findViewById(R.id.grid).getAdapter().getCount());

		// Each sort is checked after the one before it, and each of popular, price1, price2, offer
		// and sales must ask for page 1 again.
		sort(home, R.id.tx_pople, "popular", "新款手机壳 A16号");
		sort(home, R.id.rel_price_sel, "price1", "新款连衣裙 A1号");
		sort(home, R.id.rel_price_sel1, "price2", "新款T恤 C18号");
		sort(home, R.id.rel_offer, "offer", "新款蓝牙耳机 A4号");
		sort(home, R.id.tx_top1, "sales", "新款手机壳 A16号");

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		MyNestedScrollView scroll = home.findViewById(R.id.scroll_view);
		// After 1.6 s of main-looper time, scrolling to the content's full height followed by a
		// move event loads page 2, growing the grid from 14 to 28.
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertTrue(ServerRule.waitFor(() -> home.<GridView>findViewById(R.id.gridview).getAdapter().getCount() == 28));
		assertEquals("2", rule.server.last("Datk/getGoods").get("page"));
	}

	@Test
	public void afterAFailedGoodsRequestTheListRefreshesAndPagesAgain() throws Exception {
		AllFoundFragment tab = new AllFoundFragment();
		View home = home(tab);
		// The first category page is the fragment that FragmentPagerAdapter tags as
		// android:switcher:<pager id>:0.
		FoundFragment found = (FoundFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_pager + ":0");
		long asked = rule.server.count("Datk/getGoods");
		// With the server stopped, the tx_top click fails and shows the network toast.
		rule.server.stop();
		home.findViewById(R.id.tx_top).performClick();
		assertTrue(ServerRule.waitFor(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast())));
		// After the restart, a refresh sends exactly one more goods request, with an empty order.
		rule.start();
		found.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Datk/getGoods") == asked + 1));
		assertEquals("", rule.server.last("Datk/getGoods").get("order"));

		// a page that fails is asked for again at the next drag to the bottom
		ServerRule.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		// This time the server is down only for the drag that asks for page 2.
		rule.server.stop();
		MyNestedScrollView scroll = home.findViewById(R.id.scroll_view);
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		ServerRule.settle();
		rule.start();
		// After the restart, a further move event asks for page 2 again, and the grid reaches 28.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertTrue(ServerRule.waitFor(() -> home.<GridView>findViewById(R.id.gridview).getAdapter().getCount() == 28));
		assertEquals("2", rule.server.last("Datk/getGoods").get("page"));
	}

	@Test
	public void twentyMenuItemsMakeTwoFullPages() {
		// Twelve more items, n7 to n18, are added to the stub's 8 menu items, making the twenty
		// that fill two pages of 10.
		JsonArray nav = rule.server.list("nav");
		for (int i = 7; i <= 18; i++) {
			JsonObject item = new JsonObject();
			item.addProperty("id", "n" + i);
			item.addProperty("nav_name", "栏目" + i);
			nav.add(item);
		}
		ViewPager menu = home(new AllFoundFragment()).findViewById(R.id.viewpagemeua);
		assertTrue(ServerRule.waitFor(() -> menu.getAdapter() != null && menu.getChildCount() == 2));
		assertEquals(2, menu.getAdapter().getCount());
		// Page 1 is made current so its grid can be read.
		menu.setCurrentItem(1);
		assertEquals(10, menu.getChildAt(1).<GridView>findViewById(R.id.gridview_meua).getCount());
	}

	@Test
	public void signInGivesPointsOnceADayAndTheLotteryOpensWithThem() {
		View home = home(new AllFoundFragment());
		// The first sign-in gives 10 points, and a second one on the same day shows the
		// already-signed text.
		home.findViewById(R.id.rel_host4).performClick();
		assertTrue(ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.tx_sign_in);
		assertEquals("签到成功，获得10积分，共10积分", result.getText().toString());
		home.findViewById(R.id.rel_host4).performClick();
		assertTrue(ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.tx_sign_in).getText().toString()
				.equals("今天已经签到过了，明天再来吧")));

		GridView menu = home.<ViewPager>findViewById(R.id.viewpagemeua).getChildAt(0).findViewById(R.id.gridview_meua);
		// The first menu item opens the lottery page in WebActivity, with the 10-point balance
		// just earned in its URL.
		menu.getAdapter().getView(0, null, menu).performClick();
		assertEquals("http://203.0.113.10/wap/lottery?phone=&balance=10&agent_id=1",
				next((Activity) home.getContext(), WebActivity.class).getStringExtra("url"));
	}

	@Test
	public void theEntryButtonsOpenTheirScreens() {
		View home = home(new AllFoundFragment());
		Activity activity = (Activity) home.getContext();
		// The tm entry passes str tm, while the pdd and jd entries open the same screen and differ
		// only in the isJD value they set.
		home.findViewById(R.id.lin_pptj_tm).performClick();
		assertEquals("tm", next(activity, CommodyMoreListActivity.class).getStringExtra("str"));
		home.findViewById(R.id.lin_pptj_pdd).performClick();
		next(activity, Pptj_jindActivity.class);
		assertEquals(false, UserConfig.instance().isJD);
		home.findViewById(R.id.lin_pptj_jd).performClick();
		next(activity, Pptj_jindActivity.class);
		assertEquals(true, UserConfig.instance().isJD);
		home.findViewById(R.id.lin_pptj_xsg).performClick();
		next(activity, DDQ_Goods_Activity.class);
		home.findViewById(R.id.rel_host2).performClick();
		// The self-run entry passes flagCode 2.
		assertEquals(2, next(activity, MyZYCommodyListActivity.class).getIntExtra("flagCode", 0));
		home.findViewById(R.id.text_search).performClick();
		next(activity, SearchActivity.class);
		// The tip icon opens the help page in WebActivity.
		home.findViewById(R.id.img_tip).performClick();
		assertEquals("http://203.0.113.1/help", next(activity, WebActivity.class).getStringExtra("url"));
	}

	@Test
	public void aCategoryPageListsItsGoodsAndPageChangesAreReported() {
		AllFoundFragment tab = new AllFoundFragment();
		View home = home(tab);
		ViewPager pages = home.findViewById(R.id.v_pager);
		assertTrue(ServerRule.waitFor(() -> pages.getAdapter().getCount() == 5));
		// Leaving page 0 reports isFrist false; setTag then returns to page 0 and reports true.
		pages.setCurrentItem(1);
		assertEquals(false, frist.get(frist.size() - 1));
		String page1 = "android:switcher:" + R.id.v_pager + ":1";
		assertTrue(ServerRule.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag(page1) != null
				&& ((GridView) tab.getChildFragmentManager().findFragmentByTag(page1).getView()).getAdapter() != null));
		// Category page 1 shows 12 goods.
		assertEquals(12, ((GridView) tab.getChildFragmentManager().findFragmentByTag(page1).getView()).getAdapter().getCount());
		tab.setTag();
		assertEquals(0, pages.getCurrentItem());
		assertEquals(true, frist.get(frist.size() - 1));
	}

	@Test
	public void withNoNetworkTheRetryPanelShows() {
		// With no active network at start, the fragment shows its retry panel.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		AllFoundFragment tab = show(new AllFoundFragment());
		assertTrue(ServerRule.waitFor(() -> tab.getView().findViewById(R.id.rel_img_net) != null));
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rel_img_net).getVisibility());
	}

	@Test
	public void theGoodsListsListTheirGoodsAndOpenThem() {
		CommodyMoreListActivity tmall = start(CommodyMoreListActivity.class, new Intent().putExtra("str", "tm"));
		ListView list = tmall.findViewById(R.id.load_listView);
		// rows counts the list's data rows: the tm list shows 14 and sends type tm.
		assertTrue(ServerRule.waitFor(() -> rows(list) == 14));
		assertEquals("tm", rule.server.last("Datk/getGoods").get("type"));
		MyZYCommodyListActivity selfRun = start(MyZYCommodyListActivity.class, new Intent().putExtra("flagCode", 2));
		ListView zy = selfRun.findViewById(R.id.load_listView);
		assertTrue(ServerRule.waitFor(() -> rows(zy) == 3));
		// Row 1 of the self-run list opens the detail screen with id 4005 and the list's flagCode
		// 2 as its code.
		zy.performItemClick(null, 1, 1);
		Intent goods = next(selfRun, CommodyZYDitalActivity.class);
		assertEquals("4005", goods.getStringExtra("goodIds"));
		assertEquals(2, goods.getIntExtra("code", 0));
	}
}
