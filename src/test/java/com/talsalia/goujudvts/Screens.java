package com.talsalia.goujudvts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting screens and reading what they show and start, for the tests. */
public class Screens {
	public static <T extends Activity> T start(Class<T> screen, Intent extras) {
		// setup runs create, start, resume and the first layout, so the screen is showing when
		// this returns.
		return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** A fragment in a plain activity, made visible as the main pager does. */
	public static <T extends Fragment> T show(T fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Fragments that load in setUserVisibleHint need this call, just as the pager makes it.
		fragment.setUserVisibleHint(true);
		return fragment;
	}

	/** A list's rows, not counting its header and footer views. */
	public static int rows(ListView list) {
		// A list with a footer but no rows gives 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static void waitForText(Activity activity, int id, String text) {
		TextView view = activity.findViewById(id);
		// Fails with the expected text as the message if it does not appear within 10 s.
		assertTrue(text, ServerRule.waitFor(() -> view.getText().toString().equals(text)));
	}

	/** The next screen the activity started, which must be of that class. */
	public static Intent next(Activity activity, Class<?> screen) {
		// Waits because the start may follow a server reply. getNextStartedActivity then consumes
		// it, so the next call sees the one after.
		assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
