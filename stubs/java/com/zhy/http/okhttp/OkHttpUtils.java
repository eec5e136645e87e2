/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves in the okhttp3 form
 * the app calls. Only the members the app calls: OkHttpUtils.post().url().addParams().build()
 * .execute(StringCallback). The request is a POST form sent by okhttp3; the callback runs on the
 * main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
	private static OkHttpClient client;

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	static synchronized OkHttpClient client() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	public static class PostFormBuilder {
		private String url;
		private final FormBody.Builder form = new FormBody.Builder();

		public PostFormBuilder url(String url) {
			this.url = url;
			return this;
		}

		public PostFormBuilder addParams(String key, String value) {
			form.add(key, value);
			return this;
		}

		public RequestCall build() {
			return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
		}
	}

	public static class RequestCall {
		private final Request request;

		RequestCall(Request request) {
			this.request = request;
		}

		/**
		 * Unlike okhttputils, whose execute also calls the callback's onBefore and onAfter around
		 * the request, this execute only delivers onResponse or onError, and posts each of them to
		 * the main thread.
		 */
		public void execute(final StringCallback callback) {
			final Handler main = new Handler(Looper.getMainLooper());
			client().newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(final Call call, final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(call, e);
						}
					});
				}

				@Override
				public void onResponse(final Call call, Response response) {
					try {
						if (!response.isSuccessful()) {
							throw new IOException("HTTP " + response.code());
						}
						final String body = response.body().string();
						main.post(new Runnable() {
							@Override
							public void run() {
								callback.onResponse(body);
							}
						});
					} catch (IOException e) {
						onFailure(call, e);
					} finally {
						response.close();
					}
				}
			});
		}
	}
}
