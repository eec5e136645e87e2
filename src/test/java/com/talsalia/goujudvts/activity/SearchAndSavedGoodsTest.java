/*
 * Covers the saved-goods screen, with its favourites and history modes, and the search flow. Saved
 * lists are written into SharedPreferences through ListDataSaveUtil as one-entry maps keyed by
 * goods id, oldest first. MyCollectedActivity then reads them back with the newest first. The
 * search tests drive SearchActivity and MyAllGoodsActivity against the stub server, checking the
 * query sent, batch loading on an upward drag, item taps and pull-to-refresh.
 */
package com.talsalia.goujudvts.activity;

import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.entity.AllGoodsBean;
import com.talsalia.goujudvts.entity.History_Goods_bean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.ListDataSaveUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class SearchAndSavedGoodsTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/** A saved goods whose type is its id's first digit. */
	private static History_Goods_bean goods(String id) {
		// The type is the id's first character, so "21" is type 2; the image path and title are
		// also built from the id.
		return new History_Goods_bean(id.substring(0, 1), id, "http://203.0.113.10/img/" + id + ".png", "商品" + id, "9.9");
	}

	/** Saves the goods one map each, oldest first, as the detail screens do. */
	private static ListDataSaveUtil save(String prefs, String key, History_Goods_bean... list) {
		// Each goods goes into its own single-entry map keyed by its id, and the list is stored in
		// the given preferences file under key.
		List<Map<String, Object>> maps = new ArrayList<>();
		for (History_Goods_bean goods : list) {
			maps.add(Collections.singletonMap(goods.getGoodsId(), goods));
		}
		ListDataSaveUtil saved = new ListDataSaveUtil(RuntimeEnvironment.getApplication(), prefs);
		saved.setDataList(key, maps);
		return saved;
	}

	private static String shown(ListView list) {
		// Joins the ids of every row except the last, which is the list's footer; a list with only
		// the footer gives "".
		return IntStream.range(0, list.getCount() - 1).mapToObj(i -> ((History_Goods_bean) list.getItemAtPosition(i)).getGoodsId()).collect(Collectors.joining(","));
	}

	@Test
	public void favouritesAndHistoryShowTheNewest30() {
		// Favourites get 3 goods, and history gets 35 (ids 100 to 134).
		save("MySharedPre", "listMap", goods("11"), goods("12"), goods("13"));
		save("MyHistorySharedPre", "listMapHistory", IntStream.range(100, 135).mapToObj(i -> goods("" + i)).toArray(History_Goods_bean[]::new));
		// CollectCode 1 opens favourites, shown newest first.
		assertEquals("13,12,11", shown(start(MyCollectedActivity.class, new Intent().putExtra("CollectCode", 1)).findViewById(R.id.loadView)));
		String shown = shown(start(MyCollectedActivity.class, new Intent()).findViewById(R.id.loadView));
		// Only the newest 30 of the 35 show, 134 down to 105: thirty 3-digit ids plus 29 commas
		// make 119 characters.
		assertTrue(shown, shown.startsWith("134,133,") && shown.endsWith(",105") && shown.length() == 30 * 4 - 1);
	}

	@Test
	public void eachSavedTypeOpensItsDetailScreen() {
		// The first digit gives the type: 2 for jd and pdd, 3 for all and 5 for zy, alongside
		// types 1 and 4 saved below.
		History_Goods_bean jd = goods("21"), pdd = goods("22"), all = goods("31"), zy = goods("51");
		jd.setJdpdd_goods_code("jd21");
		pdd.setJdpdd_goods_code("pdd22");
		// The all-goods entry carries the stub's fifth goods item as its bean.
		all.setGoodsBean(new Gson().fromJson(rule.server.list("goods").get(4), AllGoodsBean.class));
		zy.setZy_goods_code(2);
		save("MyHistorySharedPre", "listMapHistory", goods("11"), jd, pdd, all, goods("41"), zy);
		Activity activity = start(MyCollectedActivity.class, new Intent());
		ListView list = activity.findViewById(R.id.loadView);
		// Rows show newest first, so row 0 is the last saved (51) and row 5 the first (11), and
		// each row's type picks its detail screen.
		Class<?>[] screens = {CommodyZYDitalActivity.class, FanLiGoods_Detial_Activity.class, AllCommodyDitalActivity.class,
				CommodyJDDitalActivity.class, CommodyJDDitalActivity.class, CommodyDitalActivity.class};
		// The all-goods screen receives the bean instead of an id, so its goodIds is null.
		String[] ids = {"51", "41", null, "22", "21", "11"};
		for (int i = 0; i < 6; i++) {
			list.performItemClick(null, i, i);
			Intent intent = next(activity, screens[i]);
			assertEquals(ids[i], intent.getStringExtra("goodIds"));
			if (i == 0) assertEquals(2, intent.getIntExtra("code", 0));
			if (i == 2) assertEquals(all.getGoodsBean().getID(), ((AllGoodsBean) intent.getSerializableExtra("bean")).getID());
			// Both type-2 entries open the same screen; isJD is true for jd (row 4) and false for
			// pdd (row 3).
			if (i == 3 || i == 4) assertEquals(i == 4, UserConfig.instance().isJD);
		}
	}

	@Test
	public void aLongPressDeletesOneAndTheButtonClearsAll() {
		// Saved as 11, 41, 12, these show as 12, 41, 11.
		ListDataSaveUtil saved = save("MySharedPre", "listMap", goods("11"), goods("41"), goods("12"));
		Activity activity = start(MyCollectedActivity.class, new Intent().putExtra("CollectCode", 1));
		ListView list = activity.findViewById(R.id.loadView);
		// Long-pressing row 1 (id 41) and confirming removes it from both the list and the stored
		// preferences.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals("12,11", shown(list));
		String left = saved.getDataList("listMap").toString();
		assertTrue(left, left.contains("12") && !left.contains("41"));
		// pay_money empties the list and the stored data.
		activity.findViewById(R.id.pay_money).performClick();
		assertEquals("", shown(list));
		assertTrue(saved.getDataList("listMap").isEmpty());
	}

	@Test
	public void aSearchShowsBatchesOf16OnDragUpATapOpensTheGoodsAndARefreshStartsAgain() {
		// Searches for the str text, whose results arrive in batches of 16.
		MyAllGoodsActivity activity = start(MyAllGoodsActivity.class, new Intent().putExtra("str", "新款"));
		GridView grid = activity.findViewById(R.id.all_commody_grid);
		assertTrue(ServerRule.waitFor(() -> grid.getCount() == 16));
		for (int count : new int[] {16, 32}) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			// Each pass lets 1.1 s of main-looper time pass, drags upward from y 400 to 360 with
			// the last row visible, then enters touch-scroll. This loads the next batch, taking 16
			// rows to 32, then 32 to 40, where the stub's results end.
			activity.onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
			activity.onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 360, 0));
			activity.onScroll(grid, 0, count, count);
			activity.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			assertEquals(Math.min(count + 16, 40), grid.getCount());
		}
		// Tapping row 20 hands that row's bean to the detail screen.
		grid.performItemClick(null, 20, 20);
		assertEquals(((AllGoodsBean) grid.getItemAtPosition(20)).getID(), ((AllGoodsBean) next(activity, AllCommodyDitalActivity.class).getSerializableExtra("bean")).getID());

		SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
		// A refresh sends a second search and cuts the 40 rows back to the first 16; it must also
		// clear the refreshing flag set here.
		swipe.setRefreshing(true);
		activity.onRefresh();
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Datk/getAllGoods") == 2 && grid.getCount() == 16));
		assertEquals(false, swipe.isRefreshing());
	}

	@Test
	public void theSearchBoxSearchesItsTextAndAnEmptyOneToasts() {
		// The code extra fills the search box; the stub has no match, so the results screen shows
		// its not-found toast.
		Activity activity = start(SearchActivity.class, new Intent().putExtra("code", "无此商品"));
		EditText box = activity.findViewById(R.id.edit_search);
		activity.findViewById(R.id.btn_search).performClick();
		// The search click only records the MyAllGoodsActivity intent, so it is launched here to
		// send the request.
		start(MyAllGoodsActivity.class, next(activity, MyAllGoodsActivity.class));
		assertTrue(ServerRule.waitFor(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("无此商品", rule.server.last("Datk/getAllGoods").get("search"));
		// Spaces, an ampersand, a hash and non-ASCII text must reach the server unchanged as the
		// search parameter.
		box.setText("T恤 & 短裤 #夏");
		activity.findViewById(R.id.btn_search).performClick();
		start(MyAllGoodsActivity.class, next(activity, MyAllGoodsActivity.class));
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Datk/getAllGoods") == 2));
		assertEquals("T恤 & 短裤 #夏", rule.server.last("Datk/getAllGoods").get("search"));
		// A blank box is refused with a toast and starts nothing.
		box.setText(" ");
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
