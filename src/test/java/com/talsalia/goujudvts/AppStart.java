/*
 * Runs under Robolectric with native graphics, so views are measured and drawn as they would be on
 * a device. ServerRule provides the server, and the results go to standard output and a PNG file.
 */
package com.talsalia.goujudvts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.goujudvts.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README), not a test: starts the main window against the server replacement,
 * prints the texts its home screen shows and draws it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Rule
	public ServerRule rule = new ServerRule();

	@Test
	public void start() throws Exception {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		// Waits up to ten seconds until both home-screen goods requests have reached the server.
		// The result is not asserted, so after a timeout the screen is still drawn as it stands.
		ServerRule.waitFor(() -> rule.server.count("Datk/getGoods") > 0 && rule.server.count("Datk/tuijGoods") > 0);
		// Six half-second settles, about three seconds on the main looper, let the answers be
		// parsed and bound to the screen before it is drawn.
		for (int i = 0; i < 6; i++) {
			ServerRule.settle();
		}
		View screen = main.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's laid-out size; the PNG format ignores the quality
		// value of 100.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("home screen drawn to target/home.png");
	}

	/**
	 * Walks the tree depth first and prints each non-empty text that is on screen. An invisible or
	 * gone view hides its whole subtree, and getGlobalVisibleRect skips texts that are clipped or
	 * scrolled out of view.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
