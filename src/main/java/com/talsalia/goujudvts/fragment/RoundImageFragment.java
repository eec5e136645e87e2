/*
 * Builds on ImageFragment's view: after the parent builds it, the view is cast to ImageView and
 * the "img_url" picture loads into it asynchronously. When a bitmap arrives, one pixel's colour
 * goes to the callback together with the "dex" argument.
 */
package com.talsalia.goujudvts.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsalia.goujudvts.tools.AsyncBitmapLoader;

/** A home banner: ImageFragment, which also tells the home page its picture's colour by its place ("dex"). */
public class RoundImageFragment extends ImageFragment {
	private BackColorCallBack callBack;

	public interface BackColorCallBack {
		void bgColor(int position, int color);
	}

	public void setBackColorCallBack(BackColorCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		new AsyncBitmapLoader().loadBitmap("", null, (ImageView) view, getArguments().getString("img_url"), new AsyncBitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap) {
				if (bitmap != null && callBack != null) {
					// The sampled pixel is the middle of the bottom row: for a 400×200 bitmap,
					// this is getPixel(200, 199).
					callBack.bgColor(getArguments().getInt("dex"), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1));
				}
			}
		});
		return view;
	}
}
