package com.talsalia.goujudvts.tools;

import android.content.Context;
import android.content.Intent;

/** Shares a page through the system's chooser: its title, text and address. */
public class Share_Tool {
	/**
	 * Title, text and url go out as one plain-text body, one per line; the title is also sent as
	 * the subject.
	 */
	public static void showShare(Context context, String url, String imageUrl, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
