package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.AppManager;
import com.talsalia.goujudvts.activity.CommodyDitalActivity;
import com.talsalia.goujudvts.activity.WebActivity;
import com.talsalia.goujudvts.tools.AsyncBitmapLoader;
import com.talsalia.goujudvts.tools.NetWorkUtils;

public class ImageFragment extends Fragment {
	private ImageView img_view;
	/**
	 * Created in onCreateView if still null, and again in initView if it is null there.
	 */
	private AsyncBitmapLoader imageLoad=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.imgview_fragment,container,false);
		if(imageLoad == null) {
			imageLoad = new AsyncBitmapLoader();
		}
		if (view!=null){
			initView(view);
		}
		return view;
	}

	private void initView(View view) {
		img_view=view.findViewById(R.id.img_view);
		Bundle arguments = getArguments();
		// Needs arguments holding img_url and link_url; getArguments() is used without a null
		// check.
		String img_url = arguments.getString("img_url");
		final String link_url = arguments.getString("link_url");
		if (!TextUtils.isEmpty(img_url)&&img_view!=null) {
			if(imageLoad == null) {
				imageLoad = new AsyncBitmapLoader();
			}
			// The bitmap arrives through the callback; a null bitmap leaves the view unchanged.
			imageLoad.loadBitmap("", null, img_view, img_url, new AsyncBitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap) {
					if(bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}

		if (img_view!=null){
			img_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (TextUtils.isEmpty(link_url)) {
						Toast.makeText(getActivity(), "链接为空，跳转失败", Toast.LENGTH_SHORT).show();
						return;
					}

					// Without network the tap is dropped with no message.
					if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
						return;
					}
					//打开外链
					if (link_url.startsWith("http")) {
						Bundle bundle = new Bundle();
						bundle.putString("url", link_url);
						AppManager.getAppManager().startActivity(getActivity(), WebActivity.class, bundle);
					} else if (link_url.startsWith("shop://")) {
						String goodIds = link_url.replace("shop://", "");
						startActivity(new Intent(getActivity(), CommodyDitalActivity.class).putExtra("goodIds",goodIds));
					}
				}
			});
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
