/*
 * Robolectric tests of the goods detail screens for each kind of shop. Each test opens a screen
 * with an intent and waits until tx_title shows the expected name. The tests check the single
 * browsing-history entry recorded on opening, read back through onlyHistory, and that the buy
 * button starts QuanLinkActivity with the right link. They also cover the favourites round trip,
 * the JD and Pinduoduo switch in UserConfig, and an unknown id.
 */
package com.talsalia.goujudvts.activity;

import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.rows;
import static com.talsalia.goujudvts.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsDitalActivityTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * Works like Screens.start, but also waits up to ten seconds for the title and fails if it
	 * never matches.
	 */
	private Activity open(Class<? extends Activity> screen, Intent extras, String title) {
		Activity activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
		TextView tx_title = activity.findViewById(R.id.tx_title);
		assertTrue(ServerRule.waitFor(() -> title.equals(tx_title.getText().toString())));
		return activity;
	}

	/** The one browsing-history entry, read back the way MyCollectedActivity reads it. */
	static History_Goods_bean onlyHistory() {
		// Reads the history list and requires exactly one entry. It turns that entry's first value
		// back into a bean through a Gson round trip, because the stored map comes back as generic
		// maps and Double numbers.
		List<Map<String, Object>> saved = new ListDataSaveUtil(RuntimeEnvironment.getApplication(), "MyHistorySharedPre").getDataList("listMapHistory");
		assertEquals(1, saved.size());
		Gson gson = new Gson();
		return gson.fromJson(gson.toJson(saved.get(0).values().iterator().next()), History_Goods_bean.class);
	}

	/**
	 * The buy button may start its screen only after a server answer, so the test polls for the
	 * started activity before checking it.
	 */
	private void buyOpens(Activity activity, String link) {
		activity.findViewById(R.id.tx_buy).performClick();
		assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuanLinkActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(link, next.getStringExtra("goodsid"));
	}

	@Test
	public void taobaoGoodsIsShownRecordedAndBoughtThroughItsCouponLink() {
		// Opening id 1001 records type "1" and that id; buying follows the coupon link for the
		// same id.
		Activity activity = open(CommodyDitalActivity.class, new Intent().putExtra("goodIds", "1001"), "新款连衣裙 A1号");
		History_Goods_bean history = onlyHistory();
		assertEquals("1", history.getGoodsType());
		assertEquals("1001", history.getGoodsId());
		buyOpens(activity, "http://203.0.113.10/quan/1001");
	}

	@Test
	public void aGoodsSavedAsFavouriteIsListedOpensFromThereAndIsRemoved() {
		TextView collect = open(CommodyDitalActivity.class, new Intent().putExtra("goodIds", "1001"), "新款连衣裙 A1号").findViewById(R.id.tx_collect);
		assertEquals("收藏", collect.getText().toString());
		// The label must switch to 已收藏 right after the click, with no wait.
		collect.performClick();
		assertEquals("已收藏", collect.getText().toString());

		// CollectCode 1 opens the favourites list. Its first row must be the saved goods, and
		// tapping that row starts the detail screen again, which must show the goods as
		// favourited.
		Activity favourites = start(MyCollectedActivity.class, new Intent().putExtra("CollectCode", 1));
		ListView list = favourites.findViewById(R.id.loadView);
		assertEquals("新款连衣裙 A1号", ((History_Goods_bean) list.getItemAtPosition(0)).getGoodsName());
		list.performItemClick(null, 0, 0);
		TextView again = open(CommodyDitalActivity.class, next(favourites, CommodyDitalActivity.class), "新款连衣裙 A1号").findViewById(R.id.tx_collect);
		assertEquals("已收藏", again.getText().toString());
		// Removing the favourite there must take it out of the list, so a freshly started
		// favourites list has zero rows.
		again.performClick();
		assertEquals("收藏", again.getText().toString());
		assertEquals(0, rows(start(MyCollectedActivity.class, new Intent().putExtra("CollectCode", 1)).findViewById(R.id.loadView)));
	}

	@Test
	public void jdAndPinduoduoGoodsComeFromTheirShopAndAreRecordedWithIt() {
		// UserConfig.isJD is set before the screen opens. With true, the JD goods is shown and
		// recorded with the code jd2001; with false, Pinduoduo/getGoodsDetail is asked with the id
		// as gid.
		UserConfig.instance().isJD = true;
		Activity activity = open(CommodyJDDitalActivity.class, new Intent().putExtra("goodIds", "2001"), "京东自营 电饭煲 1号");
		assertEquals("jd2001", onlyHistory().getJdpdd_goods_code());
		buyOpens(activity, "http://203.0.113.10/quan/jd_2001");

		UserConfig.instance().isJD = false;
		open(CommodyJDDitalActivity.class, new Intent().putExtra("goodIds", "3001"), "拼多多 水果 1号");
		assertEquals("3001", rule.server.last("Pinduoduo/getGoodsDetail").get("gid"));
	}

	@Test
	public void selfRunGoodsKeepsItsListFlagInTheHistory() {
		// The code extra 2 must be kept in the history entry as zy_goods_code, next to type "5".
		Activity activity = open(CommodyZYDitalActivity.class, new Intent().putExtra("goodIds", "4002").putExtra("code", 2), "自营 大米 2号");
		History_Goods_bean history = onlyHistory();
		assertEquals("5", history.getGoodsType());
		assertEquals(2, history.getZy_goods_code());
		buyOpens(activity, "http://203.0.113.10/quan/zy_4002");
	}

	@Test
	public void anAllNetworkGoodsIsShownFromThePassedBeanAndOpensItsLink() {
		// The fifth goods in the server's goods list is passed whole as the bean extra. The screen
		// must show its title, record it as type "3", and buy through the bean's own quan_link.
		AllGoodsBean bean = new Gson().fromJson(rule.server.list("goods").get(4), AllGoodsBean.class);
		Activity activity = open(AllCommodyDitalActivity.class, new Intent().putExtra("bean", bean), bean.getTitle());
		History_Goods_bean history = onlyHistory();
		assertEquals("3", history.getGoodsType());
		assertEquals(bean.getQuan_link(), history.getGoodsBean().getQuan_link());
		buyOpens(activity, bean.getQuan_link());
	}

	@Test
	public void anUnknownGoodsShowsTheServersMessageAndRecordsNothing() {
		// Id 9999 is unknown to the server, so the server's message must appear as a toast and no
		// history entry may be written.
		Robolectric.buildActivity(CommodyDitalActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommodyDitalActivity.class).putExtra("goodIds", "9999")).setup();
		assertTrue(ServerRule.waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(new ListDataSaveUtil(RuntimeEnvironment.getApplication(), "MyHistorySharedPre").getDataList("listMapHistory").isEmpty());
	}
}
