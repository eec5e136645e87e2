package com.talsalia.goujudvts.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/** Loads pictures off the main thread, keeps them in memory, and calls back on the main thread. */
public class AsyncBitmapLoader {
	/**
	 * Static, so every loader shares one cache. Soft references let the system drop pictures when
	 * memory runs low.
	 */
	private static final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	/** Answers the cached picture of keyPrefix + imageURL at once, or null and calls back when loaded. */
	public Bitmap loadBitmap(final String keyPrefix, final BitmapFactory.Options options, final ImageView imageView,
			final String imageURL, final ImageCallBack imageCallBack) {
		// The key is keyPrefix + imageURL, so one URL under another prefix is loaded and cached
		// separately.
		SoftReference<Bitmap> cached = imageCache.get(keyPrefix + imageURL);
		// A cleared reference counts as a miss. On a hit, the callback runs at once on the
		// caller's thread.
		if (cached != null && cached.get() != null) {
			imageCallBack.imageLoad(imageView, cached.get());
			return cached.get();
		}
		// Starts one new thread per miss, so two misses for the same key both download.
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(imageURL).openStream();
					bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed load is not cached, so the next call tries again; the callback still
				// receives null.
				if (bitmap != null) {
					imageCache.put(keyPrefix + imageURL, new SoftReference<>(bitmap));
				}
				final Bitmap loaded = bitmap;
				// After a load, the callback always runs on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoad(imageView, loaded);
					}
				});
			}
		}.start();
		return null;
	}
}
