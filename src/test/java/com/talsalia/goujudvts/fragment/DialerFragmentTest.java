/*
 * Tests DialerFragment hosted in a bare FragmentActivity. Keys are pressed by finding pad views
 * through their text, the outcome of the call button is read from the latest toast, and the
 * request that reaches the stub server is checked. The fragment's handler is also driven directly
 * with codes 901 and 902 to show and hide the no-network notice.
 */
package com.talsalia.goujudvts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialerFragmentTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * The fragment is built with the test instance, so its handler can be used before show()
	 * attaches it.
	 */
	private final DialerFragment dialer = new DialerFragment();

	private void show() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, and the visible hint then marks it shown,
		// as a pager would.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialer).commitNow();
		dialer.setUserVisibleHint(true);
	}

	private void press(String... keys) {
		for (String key : keys) {
			ArrayList<View> found = new ArrayList<>();
			// Clicks the first pad view whose text matches the key; a key with no match makes
			// get(0) throw.
			dialer.dialer_num.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
		}
	}

	private String call() {
		dialer.getView().findViewById(R.id.dialer_call).performClick();
		// The toast may follow a server reply, so the helper polls until one exists.
		assertTrue(ServerRule.waitFor(() -> ShadowToast.getLatestToast() != null));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theTypedNumberIsCalledAndTheServersMessageShown() {
		show();
		// The trailing delete key removes the 9, leaving 10086.
		press("1", "0", "0", "8", "6", "9", "删除");
		assertEquals("10086", ((TextView) dialer.getView().findViewById(R.id.dialer_number)).getText().toString());
		assertEquals("呼叫成功，请注意接听回拨电话", call());
		assertEquals("10086", rule.server.last("Voip/call").get("called"));
	}

	@Test
	public void noNumberSendsNothingAndABadNumberIsRefused() {
		show();
		assertEquals("请输入要拨打的号码", call());
		assertTrue(rule.server.calls.isEmpty());
		// The reset makes the next call() wait for a new toast, not the earlier one.
		ShadowToast.reset();
		// A star in the number makes it an invalid format.
		press("1", "2", "*", "3");
		assertEquals("号码格式不正确，无法呼叫", call());
	}

	@Test
	public void theHandlerShowsAndHidesTheNoNetworkNotice() {
		// The message is handled before show(), and the notice is still visible once the view
		// exists.
		dialer.handler.sendEmptyMessage(901);
		shadowOf(Looper.getMainLooper()).idle();
		show();
		View notice = dialer.getView().findViewById(R.id.dialer_nonet);
		assertEquals(View.VISIBLE, notice.getVisibility());
		dialer.handler.sendEmptyMessage(902);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, notice.getVisibility());
	}
}
