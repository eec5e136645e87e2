/*
 * Checks the screens reached from the Me tab against the stub server: each row's target screen,
 * the money-detail pager's tabs and logs, the commission and fans tabs, and the agent login with
 * its paged user list. The helpers open an activity directly through Robolectric and pull a pager
 * page's ListView from its FragmentPagerAdapter. They then poll until a list holds an expected row
 * count before reading its first row. Where possible, expected texts and counts come from the stub
 * server's own data, so they follow that data.
 */
package com.talsalia.goujudvts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.Screens;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.fragment.HuashengFragment;
import com.talsalia.goujudvts.ui.LoadListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the Me tab opens: money detail, commission and fans, agent users. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * Points the intent at screen, then builds the activity and runs its full Robolectric setup
	 * before returning it.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Waits until a page's list shows n rows; answers the first row's text in the view id. */
	private static String waitRows(ListView list, int n, int id) {
		// Footer views are left out of the count, so a loading footer on a paged list does not
		// count as a row; the first row is then inflated with no convertView.
		assertTrue(ServerRule.waitFor(() -> list.getCount() - list.getFooterViewsCount() == n));
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	private static ListView page(ViewPager pager, int i) {
		// Takes the view of the fragment that the adapter's getItem returns for page i, cast to
		// the page's ListView.
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	@Test
	public void eachRowOfTheMeTabOpensItsScreen() {
		// Screens.show attaches the fragment, whose root view is the list of Me-tab rows.
		ListView rows = (ListView) Screens.show(new HuashengFragment()).getView();
		// Expected screens for rows 0 to 4. The first two both open MyCollectedActivity and differ
		// only by CollectCode: 1 for row 0 and 0 for row 1.
		Class<?>[] screens = {MyCollectedActivity.class, MyCollectedActivity.class, Money_DetailActivity.class,
				FenXiao_Activity.class, DL_Login_Activity.class};
		for (int i = 0; i < screens.length; i++) {
			rows.performItemClick(null, i, i);
			// Reads the intent started by clicking row i, which must be for screens[i].
			Intent next = Screens.next((Activity) rows.getContext(), screens[i]);
			if (i < 2) {
				assertEquals(i == 0 ? 1 : 0, next.getIntExtra("CollectCode", -1));
			}
		}
	}

	@Test
	public void moneyDetailOpensAtItsTypeAndEachTabListsItsLog() {
		// type 2 makes the screen open on its third tab.
		Activity activity = open(Money_DetailActivity.class, new Intent().putExtra("type", 2));
		ViewPager pager = activity.findViewById(R.id.v_pager);
		assertEquals(2, pager.getCurrentItem());
		int[] tabs = {R.id.detail_one, R.id.detail_two, R.id.detail_three, R.id.detail_four};
		// The stub's union_logs lists backing each tab, in tab order.
		String[] logs = {"getCunKuanLog", "getLiXiLog", "getShenQinLog", "getLastCunKuanLog"};
		for (int i = 0; i < 4; i++) {
			activity.findViewById(tabs[i]).performClick();
			assertEquals(i, pager.getCurrentItem());
			JsonArray log = rule.server.data.getAsJsonObject("union_logs").getAsJsonArray(logs[i]);
			JsonObject first = log.get(0).getAsJsonObject();
			// A row reads note, two spaces, money and the 元 suffix; for example, note X with money
			// 5 gives "X  5元".
			assertEquals(first.get("note").getAsString() + "  " + first.get("money").getAsString() + "元",
					waitRows(page(pager, i), log.size(), android.R.id.text1));
		}
	}

	@Test
	public void commissionTabsListTheirOrdersAndTheFansTabCountsTheFans() {
		Activity activity = open(FenXiao_Activity.class, new Intent());
		TabLayout tabs = activity.findViewById(R.id.tab_layout);
		// Tab 4 shows the fan count in its title once the fans reply lands, and the stub has 3
		// fans.
		assertTrue(ServerRule.waitFor(() -> "我的粉丝(3)".equals(String.valueOf(tabs.getTabAt(4).getText()))));
		ViewPager pager = activity.findViewById(R.id.v_pager);
		// First row title and row count for tabs 0 to 4; tabs 0 and 1 begin with the same goods.
		String[] first = {"新款连衣裙 A1号", "新款连衣裙 A1号", "新款坚果礼盒 C3号", "邀请: 小王", "小王"};
		int[] rows = {3, 2, 1, 2, 3};
		for (int i = 0; i < 5; i++) {
			assertEquals(first[i], waitRows(page(pager, i), rows[i], R.id.tx_title));
		}
		// The fans request must have been sent with rankType 1.
		assertEquals("1", rule.server.last("Fenxiao/UserFxFans").get("rankType"));
	}

	/**
	 * Opens the agent login, fills both fields and presses login, leaving the caller to check the
	 * outcome.
	 */
	private static Activity login(String name, String pwd) {
		Activity activity = open(DL_Login_Activity.class, new Intent());
		((EditText) activity.findViewById(R.id.edit_name)).setText(name);
		((EditText) activity.findViewById(R.id.edit_pwd)).setText(pwd);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void theAgentSignsInAndSeesTheirUsersAPageAtATime() {
		Activity activity = login("dl001", "dl123456");
		// On success a LoadListView appears on the screen, so the test waits for that view to
		// exist.
		assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.load_List_view) != null));
		LoadListView list = activity.findViewById(R.id.load_List_view);
		// The first page holds 20 users.
		assertEquals("号码: 13900000001", waitRows(list, 20, R.id.tx_account));
		assertEquals("dl001", UserConfig.instance().SJlogin_name);
		assertTrue(UserConfig.instance().IsDL);
		// scrolled to the last row
		list.onScroll(list, 0, 21, 21);
		// Going idle with the last row on screen loads page 2, sent with p=2, which adds 5 rows
		// for 25 in all.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitRows(list, 25, R.id.tx_account);
		assertEquals("2", rule.server.last("Agent/getUser").get("p"));
	}

	@Test
	public void aWrongAgentPasswordShowsTheRefusalAndListsNothing() {
		login("dl001", "123");
		assertTrue(ServerRule.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		// A refused login never asks for the agent's users.
		assertNull(rule.server.last("Agent/getUser"));
	}

	@Test
	public void anEmptyFieldSendsNothing() {
		// A password of a lone space is refused like an empty field: the toast shows at once and
		// no call reaches the server.
		login("dl001", " ");
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertTrue(rule.server.calls.isEmpty());
	}
}
