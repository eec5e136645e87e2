package com.talsalia.goujudvts;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the shop's server stand-in for a test and points the app's HTTP at it by the proxy setting. */
public class ServerRule extends ExternalResource {
	public ShopServer server;

	@Override
	protected void before() throws Throwable {
		server = new ShopServer();
		start();
	}

	/** Starts the server, again after a stop on a new port, and points the app's HTTP at it. */
	public void start() throws IOException {
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper, in real time, until done or 10 s have passed; answers done. */
	public static boolean waitFor(BooleanSupplier done) {
		return waitFor(done, 10000);
	}

	/** Runs the main looper for half a second, for answers that show nowhere. */
	public static void settle() {
		// Always waits the full 500 ms.
		waitFor(() -> false, 500);
	}

	/**
	 * Polls for at most 100 ms and then runs everything due, so a posted reply runs within about a
	 * tenth of a second.
	 */
	private static boolean waitFor(BooleanSupplier done, long timeout) {
		long deadline = System.currentTimeMillis() + timeout;
		ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			main.poll(100);
			main.idle();
		}
		// Checked once more, so a condition met in the last pass still counts.
		return done.getAsBoolean();
	}
}
