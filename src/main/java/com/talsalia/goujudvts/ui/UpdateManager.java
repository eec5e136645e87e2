/*
 * Keeps the context, download address and version label given at construction. checkUpdate builds
 * and shows a two-button dialog in which only the positive button acts.
 */
package com.talsalia.goujudvts.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

/** Offers the new version of the app; agreeing downloads it with the system's download manager. */
public class UpdateManager {
	private Context context;
	private String updateUrl;
	private String versionName;

	public UpdateManager(Context context, String updateUrl, String versionName) {
		this.context = context;
		this.updateUrl = updateUrl;
		this.versionName = versionName;
	}

	/**
	 * The context must be one that can show a dialog, such as an Activity.
	 */
	public void checkUpdate() {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("当前版本 " + versionName + "，是否下载新版本？")
				.setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The download runs in the system service, so it continues after this
						// dialog and screen close. The notification stays up after the download
						// completes.
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
					}
				}).show();
	}
}
