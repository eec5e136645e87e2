/*
 * Drives MainActivity under Robolectric against the stub server from ServerRule. It checks
 * start-up requests, bottom-tab paging and the dialer pad toggle, the update and clipboard
 * dialogs, the message broadcast, the location fill-in and the back-key toast. Each test starts
 * the activity with Screens.start. Results that arrive asynchronously are polled with
 * ServerRule.waitFor, while main-looper idling runs click and broadcast work before asserting.
 * Start-up results land in shared singletons (UserConfig.instance() and static fields on App and
 * Api), so tests that wait on such a field blank it before starting.
 */
package com.talsalia.goujudvts.activity;

import static com.talsalia.goujudvts.Screens.next;
import static com.talsalia.goujudvts.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.talsalia.goujudvts.App;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.fragment.DialerFragment;
import com.talsalia.goujudvts.net.Api;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit builds a new test instance, and so a new ServerRule, for each test method.
	 */
	@Rule
	public ServerRule rule = new ServerRule();
	/**
	 * Application context used for the clipboard, location and preference services below.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Grants location, camera, storage, call-log and contacts permissions before every test, so
	 * the activity's permission checks find them held.
	 */
	@Before
	public void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALL_LOG,
				Manifest.permission.WRITE_CONTACTS);
	}

	@Test
	public void itStartsOnTheHomePageAndItsStartUpCallsLand() {
		// Blanking encode_uid makes the wait below see a value written by this start-up, not one
		// left in the singleton by an earlier test.
		UserConfig config = UserConfig.instance();
		config.encode_uid = "";
		MainActivity main = start(MainActivity.class, new Intent());
		// Polls until the start-up responses have filled both config fields and set the static
		// flags on App and Api.
		assertTrue(ServerRule.waitFor(() -> !config.encode_uid.isEmpty() && !config.http_url.isEmpty()
				&& "0".equals(App.jingdong) && "3".equals(Api.allow_num)));
		// The uid must match the one the stub server keeps for the user stored under the
		// empty-string key.
		assertEquals(rule.server.users.get("").get("uid").getAsString(), config.uid);
		assertEquals("http://203.0.113.10/", config.http_url);
		assertTrue(Api.Call_set);
		assertEquals(false, Api.Call_set_button);
		// Page 0 is the default page, and its bottom item, menu_bottom_3, is the one marked
		// selected.
		assertEquals(0, main.<ViewPager>findViewById(R.id.main_fragment).getCurrentItem());
		assertTrue(main.findViewById(R.id.menu_bottom_3).isSelected());
	}

	@Test
	public void eachBottomTabShowsItsPageAndTheDialerTabTogglesThePad() {
		MainActivity main = start(MainActivity.class, new Intent());
		ViewPager pages = main.findViewById(R.id.main_fragment);
		// These are parallel arrays of a tab and the pager page it should show: for example,
		// menu_bottom_2 shows page 1 and menu_bottom_1 shows page 2. The loop ends on
		// menu_bottom_1, so the dialer page is current for the toggle checks below.
		int[] tabs = {R.id.menu_bottom_2, R.id.menu_bottom_4, R.id.menu_bottom_5, R.id.menu_bottom_3, R.id.menu_bottom_1};
		int[] shown = {1, 3, 4, 0, 2};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// Runs the work the click posted to the main looper before the current page is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown[i], pages.getCurrentItem());
		}
		// Takes the number pad view from the DialerFragment among the activity's fragments; get()
		// throws if no such fragment is attached.
		View pad = ((DialerFragment) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof DialerFragment).findFirst().get()).dialer_num;
		assertEquals(View.VISIBLE, pad.getVisibility());
		// Clicking the tab that is already current hides the pad, and a second click shows it
		// again.
		main.findViewById(R.id.menu_bottom_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, pad.getVisibility());
		main.findViewById(R.id.menu_bottom_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, pad.getVisibility());
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdate() {
		// Raising the served version makes the start-up version check find a newer one; the reply
		// is asynchronous, so the test polls for the dialog.
		rule.server.data.getAsJsonObject("app").addProperty("version", "2.0");
		start(MainActivity.class, new Intent());
		assertTrue(ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void newClipboardTextOffersItsSearch() {
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", "连衣裙"));
		// With text on the clipboard at start, the activity offers a search dialog, and its OK
		// must start SearchActivity with that text as the code extra.
		MainActivity main = start(MainActivity.class, new Intent());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertEquals("连衣裙", next(main, SearchActivity.class).getStringExtra("code"));
	}

	@Test
	public void aMessageBroadcastOffersTheMessagesWhichListTheServersNews() {
		// Stores a title and message in default preferences, with a synchronous commit, before the
		// activity starts and the broadcast arrives.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("title", "新消息").putString("msg", "返利到账").commit();
		MainActivity main = start(MainActivity.class, new Intent());
		// The action_xiaoxi broadcast is delivered through the main looper, hence the idle before
		// the dialog is read.
		main.sendBroadcast(new Intent("action_xiaoxi"));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		// The dialog's OK only records a MyMessageActivity intent, so that intent is launched here
		// to check the list it loads.
		MyMessageActivity messages = start(MyMessageActivity.class, next(main, MyMessageActivity.class));
		ListView list = messages.findViewById(R.id.list_view);
		// Waits for the server's two messages; the first row's text begins with the first news
		// item's title.
		assertTrue(ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("双十二返利加倍"));
	}

	@Test
	public void aGrantedLocationFillsTheUsersPlace() {
		// An enabled GPS provider with a last-known fix gives the activity a location to read at
		// start.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.91);
		location.setLongitude(116.41);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		UserConfig config = UserConfig.instance();
		// Clears province and city so they hold nothing from an earlier test; the wait below ends
		// once lat is non-zero.
		config.sheng = config.shi = "";
		start(MainActivity.class, new Intent());
		assertTrue(ServerRule.waitFor(() -> config.lat != 0));
		// Latitude and longitude are compared within 0.001.
		assertEquals(39.91f, config.lat, 0.001);
		assertEquals(116.41f, config.lnt, 0.001);
	}

	@Test
	public void backOnceAsksForASecond() {
		MainActivity main = start(MainActivity.class, new Intent());
		// Calls onKeyDown directly with a back key-down event; a single press only shows the
		// press-again toast.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}
}
