/*
 * Shows a web page in a WebView, titled by the "title" extra. Subclasses change only getUrl to
 * choose the page, as QuanLinkActivity does. loadData loads getUrl() into the view that initViews
 * created.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsalia.goujudvts.R;

public class WebActivity extends BaseActivity {
	protected WebView web_view;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.web_activity);
		initTitle(getIntent().getStringExtra("title"));
		web_view = (WebView) findViewById(R.id.web_view);
		web_view.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links load inside this WebView instead of going to a
		// browser.
		web_view.setWebViewClient(new WebViewClient());
	}

	@Override
	public void loadData() {
		web_view.loadUrl(getUrl());
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
