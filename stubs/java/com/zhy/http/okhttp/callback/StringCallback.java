/*
 * Stand-in for okhttputils' StringCallback (see OkHttpUtils): the answer's body as a String, or
 * the failure, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(String response);
}
