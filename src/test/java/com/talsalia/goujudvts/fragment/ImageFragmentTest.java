package com.talsalia.goujudvts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.CommodyDitalActivity;
import com.talsalia.goujudvts.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

	/** Shows a banner with that link, taps it, and answers what it started (or null). */
	private Intent tap(String link) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ImageFragment fragment = new ImageFragment();
		Bundle arguments = new Bundle();
		arguments.putString("img_url", "");
		arguments.putString("link_url", link);
		fragment.setArguments(arguments);
		// commitNow attaches the fragment at once, so getView on the next line is not null.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.getView().findViewById(R.id.img_view).performClick();
		// getNextStartedActivity gives null when the click started nothing, which the empty-link
		// test relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void anHttpLinkOpensTheWebScreenWhoseWebViewLoadsIt() {
		Intent web = tap("http://203.0.113.10/wap/act");
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		assertEquals("http://203.0.113.10/wap/act", shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void aShopLinkOpensThatGoods() {
		Intent goods = tap("shop://1007");
		assertEquals(CommodyDitalActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("1007", goods.getStringExtra("goodIds"));
	}

	@Test
	public void anEmptyLinkOnlyShowsItsToast() {
		assertNull(tap(""));
		assertEquals("链接为空，跳转失败", ShadowToast.getTextOfLatestToast());
	}
}
