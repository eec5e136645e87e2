/*
 * Robolectric tests of the rebate-goods detail screen against ServerRule's server. Each test opens
 * a goods by id through open, which waits for the title and for exactly one link request. It then
 * clicks views and dialog buttons and checks toasts, saved preferences, the server's recorded
 * requests and users, and the intents started next. The tests cover favourites and history,
 * ordering by post through an address dialog, buying through a link, switching goods by a
 * recommendation or a new intent, and the merchant's screens.
 */
package com.talsalia.goujudvts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.rows;
import static com.talsalia.goujudvts.Screens.start;
import static com.talsalia.goujudvts.Screens.waitForText;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.tools.ListDataSaveUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FanLiGoods_Detial_ActivityTest {
	/**
	 * A new server is created before each test, so request counts start at zero.
	 */
	@Rule
	public ServerRule rule = new ServerRule();

	/** The detail screen of a rebate goods, once its goods and link have come. */
	private Activity open(String id, String name) {
		// The goods id is passed as the goodIds extra.
		Activity activity = start(FanLiGoods_Detial_Activity.class, new Intent().putExtra("goodIds", id));
		waitForText(activity, R.id.tx_title, name);
		// Exactly one Rebate/getUrl request must arrive. settle then lets its answer be applied,
		// since nothing on screen shows it, so later buy clicks use that link.
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Rebate/getUrl") == 1));
		ServerRule.settle();
		return activity;
	}

	/**
	 * Clicks a view in the dialog shown most recently, so it must come after the click that opened
	 * that dialog.
	 */
	private static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void theGoodsIsShownRecordedAndItsFavouriteToggles() {
		// The screen's history entry carries goods type "4"; onlyHistory also requires that there
		// be exactly one entry.
		Activity activity = open("102", "充电宝 标准版");
		assertEquals("4", GoodsDitalActivityTest.onlyHistory().getGoodsType());
		ListDataSaveUtil favourites = new ListDataSaveUtil(activity, "MySharedPre");
		// Favourites are kept under listMap in MySharedPre as a list whose first map is keyed by
		// goods id. A second click removes the key, leaving an empty map in the list.
		activity.findViewById(R.id.img_collect).performClick();
		assertTrue(favourites.getDataList("listMap").get(0).containsKey("102"));
		activity.findViewById(R.id.img_collect).performClick();
		assertEquals("{}", favourites.getDataList("listMap").get(0).toString());
	}

	@Test
	public void anExchangeByPostAsksTheAddressThenOrdersAndIsListedWithItsShipping() {
		Activity activity = open("101", "蓝牙耳机 标准版");
		// The exchange button first opens a confirm dialog, and dialog_ok then opens the address
		// dialog. Submitting that dialog empty must be refused with the empty-recipient toast.
		activity.findViewById(R.id.rel_tikey).performClick();
		click(R.id.dialog_ok);
		click(R.id.dialog_pist);
		assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("张三");
		// tx_locat opens a list dialog of regions; the address assertion below shows which region
		// item 6 is.
		click(R.id.tx_locat);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_locat)).setText("幸福路1号");
		click(R.id.dialog_pist);
		// Waits for both the order request and the success toast. After that, the server's user
		// record must hold the joined address and the new order's tracking number.
		assertTrue(ServerRule.waitFor(() -> rule.server.last("Rebate/rebateOrder") != null && ShadowToast.getTextOfLatestToast().equals("成功")));
		JsonObject user = rule.server.users.get("");
		assertEquals("上海市 上海市 浦东新区 幸福路1号", user.get("address").getAsString());
		String tracking = user.getAsJsonArray("orders").get(0).getAsJsonObject().get("tracking_number").getAsString();

		// The records screen with index 0 must list exactly this one order. Tapping it must start
		// the shipping screen with that tracking number as order_sn.
		Activity records = start(FanLi_history_Activity.class, new Intent().putExtra("index", 0));
		assertTrue(ServerRule.waitFor(() -> records.findViewById(R.id.load_List_view) != null
				&& rows(records.findViewById(R.id.load_List_view)) == 1));
		ListView list = records.findViewById(R.id.load_List_view);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent shipping = next(records, WuLiuMsg_Activityt.class);
		assertEquals(tracking, shipping.getStringExtra("order_sn"));
		// The shipping screen, started from that intent, must show a first line that contains the
		// tracking number.
		Activity lines = start(WuLiuMsg_Activityt.class, shipping);
		assertTrue(ServerRule.waitFor(() -> lines.<ListView>findViewById(R.id.list_view).getAdapter() != null));
		assertTrue(((String) lines.<ListView>findViewById(R.id.list_view).getAdapter().getItem(0)).contains(tracking));
	}

	@Test
	public void aPurchaseOrdersAndOpensTheGoodsLinkAndASecondOneOpensTheRecords() {
		Activity activity = open("103", "智能手环 标准版");
		// The first purchase click starts QuanLinkActivity with the link from the earlier getUrl
		// answer.
		activity.findViewById(R.id.rel_tikey).performClick();
		assertEquals("http://203.0.113.10/item/103", next(activity, QuanLinkActivity.class).getStringExtra("goodsid"));

		// A second click starts the link screen again and also shows a dialog whose OK button
		// opens the records at index 1.
		activity.findViewById(R.id.rel_tikey).performClick();
		next(activity, QuanLinkActivity.class);
		click(R.id.dialog_ok);
		assertEquals(1, next(activity, FanLi_history_Activity.class).getIntExtra("index", 0));
	}

	@Test
	public void buyAfterTappingARecommendedGoodsUsesThatGoodsLink() {
		Activity activity = open("103", "智能手环 标准版");
		ListView recommended = activity.findViewById(R.id.tj_listview);
		// Six recommendations must load. Tapping position 4 switches this screen to that goods,
		// which sends a second getUrl, and buying then has to use the new goods' link, not the
		// first one.
		assertTrue(ServerRule.waitFor(() -> recommended.getAdapter().getCount() == 6));
		recommended.performItemClick(null, 4, 4);
		waitForText(activity, R.id.tx_title, "坚果礼盒 标准版");
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Rebate/getUrl") == 2));
		ServerRule.settle();
		activity.findViewById(R.id.rel_tikey).performClick();
		assertEquals("http://203.0.113.10/item/107", next(activity, QuanLinkActivity.class).getStringExtra("goodsid"));
	}

	@Test
	public void buyAfterANewIntentUsesItsGoodsLink() {
		FanLiGoods_Detial_Activity activity = (FanLiGoods_Detial_Activity) open("103", "智能手环 标准版");
		// onNewIntent with another id must reload the same screen in place, and the second getUrl
		// answer must replace the first link.
		activity.onNewIntent(new Intent().putExtra("goodIds", "107"));
		waitForText(activity, R.id.tx_title, "坚果礼盒 标准版");
		assertTrue(ServerRule.waitFor(() -> rule.server.count("Rebate/getUrl") == 2));
		ServerRule.settle();
		activity.findViewById(R.id.rel_tikey).performClick();
		assertEquals("http://203.0.113.10/item/107", next(activity, QuanLinkActivity.class).getStringExtra("goodsid"));
	}

	@Test
	public void theMerchantOpensItsDetailAndMapAndAnInStoreGoodsOpensTheMap() {
		Activity activity = open("104", "电动牙刷 标准版");
		// Tapping the merchant name starts the merchant screen, which is then really started from
		// that intent so its title and map extras can be checked.
		activity.findViewById(R.id.tx_sj_name).performClick();
		Activity merchant = start(FanLiShangjia_Detial_Activity.class, next(activity, FanLiShangjia_Detial_Activity.class));
		waitForText(merchant, R.id.tx_title, "美丽说美发");
		merchant.findViewById(R.id.tx_sj_address).performClick();
		Intent map = next(merchant, Tengxun_SJMapActivity.class);
		// The coordinates are floats compared with a tolerance of 0.0001; the extras are named lat
		// and lnt.
		assertEquals(39.933f, map.getFloatExtra("lat", 0), 0.0001);
		assertEquals(116.439f, map.getFloatExtra("lnt", 0), 0.0001);

		// For this goods, buying opens a dialog whose OK button starts the map with the store's
		// address as locat, in place of a link.
		activity.findViewById(R.id.rel_tikey).performClick();
		click(R.id.dialog_ok);
		assertEquals("北京市朝阳区工体北路31号", next(activity, Tengxun_SJMapActivity.class).getStringExtra("locat"));
	}
}
