/*
 * Checks AppActionImpl.UpdateVersion against ServerRule's server. An older client version gets
 * code 1 with the download path, the current one gets code 0, and with the server stopped only the
 * error listener fires.
 */
package com.talsalia.goujudvts.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppActionImplTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * The listeners store into AtomicReferences, which the test polls with waitFor.
	 */
	private final AtomicReference<JSONObject> answer = new AtomicReference<>();
	private final AtomicReference<VolleyError> error = new AtomicReference<>();
	private final Response.Listener<JSONObject> listener = answer::set;
	private final Response.ErrorListener errorListener = error::set;

	private JSONObject updateVersion(String version) {
		// Cleared first so the second call in a test waits for its own answer instead of returning
		// the first one.
		answer.set(null);
		new AppActionImpl(RuntimeEnvironment.getApplication()).UpdateVersion(version, listener, errorListener);
		assertTrue(ServerRule.waitFor(() -> answer.get() != null));
		return answer.get();
	}

	@Test
	public void updateVersionAnswersAnOlderVersionWithTheDownload() throws Exception {
		JSONObject older = updateVersion("0.9");
		assertEquals(1, older.getInt("code"));
		assertEquals("http://203.0.113.10/download/app-1.0.apk", older.getJSONObject("data").getString("path"));
		// The check request also sends model=android.
		assertEquals("android", rule.server.last("More/updateApp").get("model"));

		assertEquals(0, updateVersion("1.0").getInt("code"));
	}

	@Test
	public void withNothingListeningTheErrorListenerIsCalled() {
		rule.server.stop();
		new AppActionImpl(RuntimeEnvironment.getApplication()).UpdateVersion("0.9", listener, errorListener);
		assertTrue(ServerRule.waitFor(() -> error.get() != null));
		assertEquals(null, answer.get());
	}
}
