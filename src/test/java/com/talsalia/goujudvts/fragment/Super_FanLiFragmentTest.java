/*
 * Robolectric tests of the rebate tab, Super_FanLiFragment, and the screens it opens, all talking
 * to the server held by ServerRule. Each test shows the fragment and polls with ServerRule.waitFor
 * until the grids, menu pager, banner pager or goods list hold what the server's data yields. It
 * then taps, scrolls, refreshes or edits that data, and checks both the views and the parameters
 * of the last request the server saw. The exchange list and the goods search screen are started
 * directly from intents.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.activity.FanLiGoods_Detial_Activity;
import com.talsalia.goujudvts.activity.FanLiMeua_Activity;
import com.talsalia.goujudvts.activity.FanLiSearch_Acrivity;
import com.talsalia.goujudvts.activity.FanLiShangjia_Detial_Activity;
import com.talsalia.goujudvts.activity.FanLi_AllGoods_Acrivity;
import com.talsalia.goujudvts.custom.MyNestedScrollView;
import com.talsalia.goujudvts.entity.FanLiMeuaBean;
import com.talsalia.goujudvts.entity.FanliGoodsBean;
import com.talsalia.goujudvts.entity.TJGoodsBean;
import com.talsalia.goujudvts.entity.TJSj_Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Super_FanLiFragmentTest {
	/**
	 * JUnit builds a new test instance, and with it a new rule, for every test method; rule.server
	 * is where the tests edit the served lists and read the requests made.
	 */
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this must
	 * only run once the list has shown its items.
	 */
	private static String firstGoods(RecyclerView list) {
		return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tx_title)).getText().toString();
	}

	@Test
	public void theTabListsRecommendationsAndGoodsSortsAndPages() throws Exception {
		Super_FanLiFragment tab = show(new Super_FanLiFragment());
		GridView merchants = tab.getView().findViewById(R.id.grid_shangj);
		GridView recommended = tab.getView().findViewById(R.id.grid_goods);
		RecyclerView goods = tab.getView().findViewById(R.id.recyclerView);
		// The first page of goods is 14 items; waiting on that count, not only on an adapter,
		// keeps the asserts below from reading a half-filled screen.
		assertTrue(ServerRule.waitFor(() -> merchants.getAdapter() != null && recommended.getAdapter() != null
				&& goods.getAdapter().getItemCount() == 14));
		assertEquals(12, merchants.getAdapter().getCount());
		assertEquals(6, recommended.getAdapter().getCount());
		assertEquals("蓝牙耳机 标准版", firstGoods(goods));

		// The sales tab sends the goods request again with order=sales; the test waits for that
		// request, lets the answer's work finish and idles 1.6 s of main-looper time before
		// reading the re-sorted first row.
		tab.getView().findViewById(R.id.tx_top).performClick();
		assertTrue(ServerRule.waitFor(() -> "sales".equals(rule.server.last("Rebate/getGoods").get("order"))));
		ServerRule.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertEquals("有机大米 标准版", firstGoods(goods));

		MyNestedScrollView scroll = tab.getView().findViewById(R.id.scroll_view);
		// Scrolling by the child's full height puts the view at its bottom, so the ACTION_MOVE
		// events below count as drags there and ask for the next page.
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
		// a page that fails is asked for again at the next drag to the bottom
		rule.server.stop();
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		ServerRule.settle();
		rule.start();
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		// With the server back up, the second drag loads page two: 14 rows plus 6 give 20, and p
		// is still 2, so the failed attempt did not advance the page number.
		assertTrue(ServerRule.waitFor(() -> goods.getAdapter().getItemCount() == 20));
		assertEquals("2", rule.server.last("Rebate/getGoods").get("p"));
	}

	@Test
	public void bannersAreCachedAndShownFromTheCacheBeforeTheServerAnswers() {
		Super_FanLiFragment tab = show(new Super_FanLiFragment());
		ViewPager banners = tab.getView().findViewById(R.id.ad_viewpage);
		assertTrue(ServerRule.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2));
		// Once the banners arrive, the fragment writes their list to FanLiADlist.out in the app's
		// files directory.
		assertTrue(new File(tab.getActivity().getFilesDir(), "FanLiADlist.out").exists());

		rule.server.stop();
		// With the server stopped, a new fragment shows both banners right after show, with no
		// waiting, so they come from that file.
		Super_FanLiFragment again = show(new Super_FanLiFragment());
		assertEquals(2, again.getView().<ViewPager>findViewById(R.id.ad_viewpage).getAdapter().getCount());
	}

	@Test
	public void aMenuItemOpensItsCategoryWhoseGoodsSortByTheTabs() {
		Super_FanLiFragment tab = show(new Super_FanLiFragment());
		ViewPager menu = tab.getView().findViewById(R.id.viewpagemeua);
		assertTrue(ServerRule.waitFor(() -> menu.getAdapter() != null && menu.getChildCount() > 0));
		GridView cates = menu.getChildAt(0).findViewById(R.id.gridview_meua);
		// The view the adapter builds for position 1 carries its own click listener, which starts
		// the category screen with that position.
		cates.getAdapter().getView(1, null, cates).performClick();
		Intent category = next(tab.getActivity(), FanLiMeua_Activity.class);
		assertEquals(1, category.getIntExtra("position", 0));

		FanLiMeua_Activity screen = start(FanLiMeua_Activity.class, category);
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// names the fragment for position 1, the tapped category.
		String page1 = "android:switcher:" + R.id.v_pager + ":1";
		assertTrue(ServerRule.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(page1) != null
				&& rows(screen.getSupportFragmentManager().findFragmentByTag(page1).getView().findViewById(R.id.load_listView)) == 8));
		View page = screen.getSupportFragmentManager().findFragmentByTag(page1).getView();
		ListView goods = page.findViewById(R.id.load_listView);
		// the first list is in the order of the selected tab, 综合: as listed
		assertEquals("", rule.server.last("Rebate/getGoods").get("order"));
		assertEquals("电动牙刷 标准版", ((FanliGoodsBean.DataBean) goods.getAdapter().getItem(0)).getGoods_name());
		// The sales tab on the category page reloads its list in the other order, so the first row
		// changes from 电动牙刷 to 四件套.
		page.findViewById(R.id.tx_top).performClick();
		assertTrue(ServerRule.waitFor(() -> ((FanliGoodsBean.DataBean) goods.getAdapter().getItem(0)).getGoods_name().equals("四件套 升级版")));
	}

	@Test
	public void twentyCategoriesMakeTwoMenuPagesAndATapOnTheSecondOpensItsCategory() {
		// Adds 17 categories, ids 4 to 20, after the server's own three, making 20 in all.
		JsonArray cates = rule.server.list("rebate_cates");
		for (int i = 4; i <= 20; i++) {
			JsonObject cate = new JsonObject();
			cate.addProperty("id", "" + i);
			cate.addProperty("name", "类目" + i);
			cates.add(cate);
		}
		Super_FanLiFragment tab = show(new Super_FanLiFragment());
		ViewPager menu = tab.getView().findViewById(R.id.viewpagemeua);
		assertTrue(ServerRule.waitFor(() -> menu.getAdapter() != null && menu.getChildCount() == 2));
		assertEquals(2, menu.getAdapter().getCount());
		menu.setCurrentItem(1);
		GridView page2 = menu.getChildAt(1).findViewById(R.id.gridview_meua);
		// Ten categories per page, so the second page holds indexes 10 to 19.
		assertEquals(10, page2.getCount());
		page2.getAdapter().getView(0, null, page2).performClick();
		Intent category = next(tab.getActivity(), FanLiMeua_Activity.class);
		FanLiMeuaBean bean = (FanLiMeuaBean) category.getSerializableExtra("meuaBean");
		// The intent carries the whole list plus the tapped index. Page 2's first item is index 1
		// × 10 + 0 = 10: after the three served entries and the added 4 to 10 comes 类目11.
		assertEquals("类目11", bean.getData().get(category.getIntExtra("position", 0)).getName());
	}

	@Test
	public void afterARefreshTheGridsAndTheMenuShowTheNewListsAndOpenWhatTheyShow() {
		Super_FanLiFragment tab = show(new Super_FanLiFragment());
		GridView merchants = tab.getView().findViewById(R.id.grid_shangj);
		GridView recommended = tab.getView().findViewById(R.id.grid_goods);
		ViewPager menu = tab.getView().findViewById(R.id.viewpagemeua);
		assertTrue(ServerRule.waitFor(() -> merchants.getAdapter() != null && recommended.getAdapter() != null && menu.getChildCount() > 0));
		// The server data is changed after the first load so a refresh can be told from it: the
		// first trader is dropped, goods 101 gets 999 sales and the first category is renamed.
		rule.server.list("traders").remove(0);
		rule.server.find("rebate_goods", "id", "101").addProperty("sales_num", "999");
		rule.server.list("rebate_cates").get(0).getAsJsonObject().addProperty("name", "数码家电");

		tab.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		// After onRefresh all three views must show the edited data: goods 101 first among the
		// recommended, merchant 2 first among the traders, and the new category name.
		assertTrue(ServerRule.waitFor(() -> ((TJGoodsBean.DataBean) recommended.getItemAtPosition(0)).getId().equals("101")
				&& ((TJSj_Bean.DataBean) merchants.getItemAtPosition(0)).getId().equals("2")
				&& ((FanLiMeuaBean.DataBean) menu.getChildAt(0).<GridView>findViewById(R.id.gridview_meua).getItemAtPosition(0)).getName().equals("数码家电")));
		// performItemClick goes through the grids' item listeners, which must read the refreshed
		// lists: position 0 now opens goods 101 and merchant 2.
		recommended.performItemClick(null, 0, 0);
		assertEquals("101", next(tab.getActivity(), FanLiGoods_Detial_Activity.class).getStringExtra("goodIds"));
		merchants.performItemClick(null, 0, 0);
		assertEquals("2", next(tab.getActivity(), FanLiShangjia_Detial_Activity.class).getStringExtra("FanLi_SjId"));
	}

	@Test
	public void theExchangeListAndTheSearchListTheirGoodsAndOpenThem() {
		// type_code 1 picks the exchange list, which holds 14 goods; position 2 is goods 104.
		FanLi_AllGoods_Acrivity exchanges = start(FanLi_AllGoods_Acrivity.class, new Intent().putExtra("type_code", "1"));
		ListView list = exchanges.findViewById(R.id.load_listView);
		assertTrue(ServerRule.waitFor(() -> rows(list) == 14));
		list.performItemClick(null, 2, 2);
		assertEquals("104", next(exchanges, FanLiGoods_Detial_Activity.class).getStringExtra("goodIds"));

		FanLiSearch_Acrivity search = start(FanLiSearch_Acrivity.class, new Intent());
		// An empty query only toasts; with 耳机 the search lists two goods, the second being 111.
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
		search.<EditText>findViewById(R.id.edit_search).setText("耳机");
		search.findViewById(R.id.btn_search).performClick();
		ListView found = search.findViewById(R.id.load_listView);
		assertTrue(ServerRule.waitFor(() -> rows(found) == 2));
		found.performItemClick(null, 1, 1);
		assertEquals("111", next(search, FanLiGoods_Detial_Activity.class).getStringExtra("goodIds"));
	}
}
