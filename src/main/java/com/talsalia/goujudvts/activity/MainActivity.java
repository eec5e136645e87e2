/*
 * Runs the app's main screen: a pager of five fragments switched by a five-button bottom bar, plus
 * the start-up work for the session. onCreate fills list_fragment in a fixed order, asks for
 * runtime permissions, wires the tab buttons, starts ContacterSyncService and sends signed HTTP
 * posts whose callbacks store their results in UserConfig, Api and Configure statics. mHandler
 * routes the numbered messages: 100 starts an update check, EXIT_INFO closes the double-back
 * window, and 901/902 are passed to the dialer fragment. onResume registers a broadcast receiver,
 * asks for update info and checks the clipboard, and onPause unregisters the receiver. The header
 * strip view_top takes colours that AllFoundFragment reports through the AllBackColorCallBack
 * methods.
 */
package com.talsalia.goujudvts.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.talsalia.goujudvts.App;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.FragmentAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.fragment.AllFoundFragment;
import com.talsalia.goujudvts.fragment.DialerFragment;
import com.talsalia.goujudvts.fragment.HuashengFragment;
import com.talsalia.goujudvts.fragment.Super_FanLiFragment;
import com.talsalia.goujudvts.fragment.TestFragment;
import com.talsalia.goujudvts.net.Api;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.net.PreLoading;
import com.talsalia.goujudvts.service.ContacterSyncService;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.tools.NetWorkUtils;
import com.talsalia.goujudvts.tools.SPUtils;
import com.talsalia.goujudvts.ui.CustomViewPager;
import com.talsalia.goujudvts.ui.UpdateManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TencentLocationListener so getLocat can register this activity for fixes, and
 * AllBackColorCallBack so the fragment at index 0 can push header colours and its first-page state
 * here.
 */
public class MainActivity extends FragmentActivity implements
		TencentLocationListener, AllFoundFragment.AllBackColorCallBack {
	private RelativeLayout menu_bottom_1, menu_bottom_2, menu_bottom_3,
			menu_bottom_4, menu_bottom_5;
	private LinearLayout menu_bottom;
	private CustomViewPager main_fragment;
	private View view_top;
	private FragmentAdapter fadapter;
	/**
	 * Order is fixed and relied on by index: 0 AllFoundFragment, 1 Super_FanLiFragment, 2
	 * DialerFragment, 3 HuashengFragment, 4 TestFragment. mHandler and ChangeFragment cast get(0)
	 * and get(2) to those types.
	 */
	private List<Fragment> list_fragment = new ArrayList<>();;
	/**
	 * Set in initVariables. instance() and isInstanciated read it, and flush, showDialog and
	 * registerClipEvents use it as their Context.
	 */
	private static MainActivity instance;
	private TencentLocationManager locationManager;
	/**
	 * Message id that mHandler receives 2000 ms after the first back press. It ends the window in
	 * which a second press exits.
	 */
	public static final int EXIT_INFO = 1010;
	private Intent serviceIntent;
	private SharedPreferences sp;
	/**
	 * True from the first back press until the delayed EXIT_INFO message arrives.
	 */
	private boolean isExit = false;
	Message m = null;
	private UserConfig config;
	/**
	 * Created on the main thread when the activity is built, so every case below runs on the UI
	 * thread and may touch views and fragments.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// Message 100 is sent by getUpdateInfo only after it has set isupdate and
				// update_url. The length check stops an empty path from reaching UpdateManager.
				if (config.isupdate == true && config.update_url.length() > 0) {
					String version = "";
					try {
						// The installed versionName is passed to UpdateManager. If the lookup
						// fails, version stays "".
						PackageManager pm = getPackageManager();
						PackageInfo pi = pm.getPackageInfo(getPackageName(),
								0);
						version = pi.versionName;
					} catch (PackageManager.NameNotFoundException e) {
					}
					UpdateManager manager = new UpdateManager(
							MainActivity.this, config.update_url, version);
					manager.checkUpdate();
				}
				break;
			case MainActivity.EXIT_INFO:
				isExit = false;
				break;
			// 901 and 902 come from flush, which sends 901 when no network is available and 902
			// when it is. The catch also covers get(2) throwing once onDestroy has cleared the
			// list.
			case 901:
				try {
					DialerFragment dialer = (DialerFragment) list_fragment
							.get(2);
					if (dialer != null && dialer.handler != null) {
						dialer.handler.sendEmptyMessage(901);
					}
				} catch (Exception e) {

				}
				break;
			case 902:
				try {
					DialerFragment dialer = (DialerFragment) list_fragment
							.get(2);
					if (dialer != null && dialer.handler != null) {
						dialer.handler.sendEmptyMessage(902);
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	};

	private ImageView image_1;
	private ClipboardManager manager;
	/**
	 * Last clipboard text already offered to the user. registerClipEvents seeds it from the
	 * SEARCH_CODE preference, so the same text is not offered again after a restart.
	 */
	private String clipboard_content = "";

	public static MainActivity instance() {
		return instance;
	}

	public static final boolean isInstanciated() {
		return instance != null;
	}

	/**
	 * On API 21 and above, lays the content out behind the status and navigation bars and makes
	 * both bars transparent. On older versions it does nothing.
	 */
	private void initSystemBar(int statusColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

	}

	/**
	 * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, using OR or AND-NOT, and leaves the
	 * other flags as they were. setAttributes then applies the changed params to the window.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * True while the tab bound to page 0 (BOTTOM_3) is chosen. setbgColor checks it before
	 * animating, and the end of color() checks it before resetting the header.
	 */
	private boolean color_show = true;

	/**
	 * Clears and refills list_fragment with new fragment instances in the indexed order. Only the
	 * first fragment gets this activity as its colour callback.
	 */
	public void initVariables() {
		instance = this;
		try {
			if (list_fragment == null)
				list_fragment = new ArrayList<Fragment>();
			list_fragment.clear();
			AllFoundFragment frag1 = new AllFoundFragment();
			frag1.setAllBackColorCallBack(this);
			Super_FanLiFragment frag2 = new Super_FanLiFragment();
			DialerFragment frag3 = new DialerFragment();
			HuashengFragment frag4 = new HuashengFragment();
			TestFragment frag5 = new TestFragment();
			list_fragment.add(frag1);
			list_fragment.add(frag2);
			list_fragment.add(frag3);
			list_fragment.add(frag4);
			list_fragment.add(frag5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first back press shows a toast and queues EXIT_INFO for 2000 ms later. A second press
	 * inside that window marks config unloaded, stops the sync service, finishes and ends the
	 * process. super is not called for back, so one press alone never closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				Message msg = new Message();
				msg.what = EXIT_INFO;
				mHandler.sendMessageDelayed(msg, 2000);
			} else {
				if (config != null) {
					config.isloaded = false;
				}
				if (serviceIntent != null) {
					try {
						stopService(serviceIntent);
					} catch (Exception e) {
					}
				}
				finish();
				System.exit(0);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Marks config unloaded, clears the fragment list and swaps in empty_view before stopping the
	 * sync service. Each step is guarded so a failure does not skip super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (config != null) {
			config.isloaded = false;
		}
		try {
			if (list_fragment != null) {
				list_fragment.clear();
			}
			setContentView(R.layout.empty_view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (serviceIntent != null) {
			try {
				stopService(serviceIntent);
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	/**
	 * Order matters here. setContentView must come before the findViewById calls. initVariables
	 * must run before loadData, because the adapter takes list_fragment, and before flush, which
	 * reads instance(). config must be set before requestLocat, whose branches read config.sheng
	 * and config.shi.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_main);
		initVariables();
		config = UserConfig.instance();
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		menu_bottom_1 = (RelativeLayout) findViewById(R.id.menu_bottom_1);
		menu_bottom_2 = (RelativeLayout) findViewById(R.id.menu_bottom_2);
		menu_bottom_3 = (RelativeLayout) findViewById(R.id.menu_bottom_3);
		menu_bottom_4 = (RelativeLayout) findViewById(R.id.menu_bottom_4);
		menu_bottom_5 = (RelativeLayout) findViewById(R.id.menu_bottom_5);
		main_fragment = (CustomViewPager) findViewById(R.id.main_fragment);
		view_top = findViewById(R.id.view_top);
		image_1 = (ImageView) findViewById(R.id.image_1);
		menu_bottom = (LinearLayout) findViewById(R.id.menu_bottom);

		// 定位权限页
		requestLocat(Manifest.permission.ACCESS_COARSE_LOCATION);
		// 相机权限
		requestLocat(Manifest.permission.CAMERA);
		// 读写文件权限
		requestLocat(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// 写通话记录权限
		requestLocat(Manifest.permission.WRITE_CALL_LOG);
		// 读写通讯录权限
		requestLocat(Manifest.permission.WRITE_CONTACTS);

		// Listeners are attached before loadData, which calls selectMenu on the same views.
		initListener();
		loadData();
		// The 901/902 message is queued, so the dialer fragment gets it only after onCreate
		// returns and the fragments have had a chance to be created.
		flush();
		// PreLoading is built on a later pass of the main looper. No reference to it is kept.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				PreLoading pre = new PreLoading(MainActivity.this);
			}
		});
		if (serviceIntent == null) {
			// The intent is kept so onKeyDown and onDestroy can stop the same service.
			serviceIntent = new Intent(this, ContacterSyncService.class);
		}
		startService(serviceIntent);
		// The login call is only needed when no encoded uid is stored yet. getHttpUrl and
		// getUserFriend run on every create.
		if (TextUtils.isEmpty(config.encode_uid)) {
			getUid();
		}
		getHttpUrl();
		getUserFriend();
		// Writes the share icon three seconds after start-up.
		mHandler.postDelayed(new MyImage_Run(), 3000);
	}

	/**
	 * Posts phone, agent_id and a sign equal to the MD5 of "getConfig" + phone + sign_key +
	 * agent_id. From the response's data object, is_open sets Api.Call_set, friend_open sets
	 * Api.Call_set_button and a non-empty allow_num replaces Api.allow_num. Any other value, such
	 * as "false" or "", gives false. Keys that are missing leave the old values unchanged.
	 */
	private void getUserFriend() {
		String sign = MD5.toMD5("getConfig" + config.phone + Configure.sign_key
				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.10/api/Usertxb/getConfig")
				.addParams("phone", config.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject obj = new JSONObject(response);
							if (obj.has("data")) {
								JSONObject data = obj.getJSONObject("data");
								if (data.has("is_open")) {
									String is_open = data.getString("is_open");
									if (!TextUtils.isEmpty(is_open)
											&& is_open.equals("true")) {
										Api.Call_set = true;
									} else {
										Api.Call_set = false;
									}
								}
								if (data.has("friend_open")) {
									String is_friend = data
											.getString("friend_open");
									if (!TextUtils.isEmpty(is_friend)
											&& is_friend.equals("true")) {
										Api.Call_set_button = true;
									} else {
										Api.Call_set_button = false;
									}
								}
								if (data.has("allow_num")) {
									String allow_num = data
											.getString("allow_num");
									if (!TextUtils.isEmpty(allow_num)) {
										Api.allow_num = allow_num;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Decodes the logo drawable at full size, because inJustDecodeBounds is false, and stores the
	 * saved file's path in App.share_icon. It runs on the main thread through mHandler.
	 */
	public class MyImage_Run implements Runnable {
		@Override
		public void run() {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = false;
			Bitmap share_bitmap = BitmapFactory.decodeResource(
					MainActivity.this.getResources(), R.drawable.logo, opt);
			if (share_bitmap != null) {
				App.share_icon = down_image(share_bitmap);
			}
		}
	}

	/**
	 * Writes the bitmap as an 80-quality JPEG to myshare_icon.jpg in the Boohee folder on external
	 * storage. It deletes an older copy first or creates the folder if it is missing. Returns the
	 * absolute path, or "" if opening or writing the file throws.
	 */
	private String down_image(Bitmap bitmap) {
		File path = new File(Environment.getExternalStorageDirectory(),
				"Boohee");
		if (!path.exists()) {
			path.mkdir();
		} else {
			File file = new File(path, "myshare_icon.jpg");
			if (file.exists() && file.isFile()) {
				file.delete();
			}
		}
		File file1 = new File(path, "myshare_icon.jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file1);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return file1.getAbsolutePath();
	}

	/**
	 * Here agent_id is the literal "1" in both the sign and the params, not Configure.agent_id. A
	 * non-empty url gets a trailing slash, so "abc" is stored as "abc/". An empty url falls back
	 * to the built-in default, and a missing url key leaves config.http_url as it was.
	 */
	private void getHttpUrl() {
		String my_sign = MD5.toMD5("getFindUrl" + config.phone
				+ Configure.sign_key + "1");
		OkHttpUtils.post().url("http://203.0.113.10/api/Ad/getFindUrl")
				.addParams("phone", config.phone)
				.addParams("agent_id", "1")
				.addParams("sign", my_sign).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject obj = new JSONObject(response);
							if (obj.has("data")) {
								JSONObject data = obj.getJSONObject("data");
								if (data.has("url")) {
									String url = data.getString("url");
									if (!TextUtils.isEmpty(url)) {
										config.http_url = url + "/";
									} else {
										config.http_url = "http://shop.example:8001/";

									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Signs "userLogin" + phone + sign_key + agent_id. It stores uid and uid_encode only when they
	 * are non-empty, so a partial reply updates just the fields it carries.
	 */
	private void getUid() {
		String sign = MD5.toMD5("userLogin" + config.phone + Configure.sign_key
				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.10/api/User/userLogin")
				.addParams("phone", config.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject obj = new JSONObject(response);
							if (obj.has("data")) {
								JSONObject data = obj.getJSONObject("data");
								if (data.has("uid")) {
									String uid = data.getString("uid");
									if (!TextUtils.isEmpty(uid)) {
										config.uid = uid;
									}
								}
								if (data.has("uid_encode")) {
									String uid_encode = data
											.getString("uid_encode");
									if (!TextUtils.isEmpty(uid_encode)) {
										config.encode_uid = uid_encode;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Besides the signed fields it sends config.uid. Configure.share_title is updated only when
	 * code is 1 and data has share_title, and any parse error is ignored.
	 */
	private void getShareTitle() {
		String sign = MD5.toMD5("getAgentFen" + config.phone
				+ Configure.sign_key + Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.10/api/User/getAgentFen")
				.addParams("phone", config.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).addParams("uid", config.uid).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String json) {
						try {
							JSONObject obj = new JSONObject(json);
							int code = obj.getInt("code");
							if (code == 1) {
								JSONObject data = obj.getJSONObject("data");
								if (data != null && data.has("share_title")) {
									String share_title = data
											.getString("share_title");
									Configure.share_title = share_title;
								}
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Each call asks for one permission on its own. Only the coarse-location permission leads to
	 * anything here: once it is granted, or if it is already held, getLocat starts only when both
	 * config.sheng and config.shi are empty, so a stored place is not looked up again.
	 */
	private void requestLocat(final String permission) {
		if (!PermissionsUtil.hasPermission(MainActivity.this, permission)) {
			PermissionsUtil.requestPermission(MainActivity.this,
					new PermissionListener() {
						@Override
						public void permissionGranted(
								@NonNull String[] permissions) {
							if (permission
									.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
								if (config != null
										&& TextUtils.isEmpty(config.sheng)
										&& TextUtils.isEmpty(config.shi)) {
									getLocat();
								}
							}
						}

						@Override
						public void permissionDenied(
								@NonNull String[] permissions) {

						}
					}, permission);
		} else {
			if (permission
					.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
				if (config != null && TextUtils.isEmpty(config.sheng)
						&& TextUtils.isEmpty(config.shi)) {
					getLocat();
				}
			}
		}
	}

	/**
	 * Called on every onResume, so the update dialog can appear again each time the activity
	 * returns. A reply with code 1 stores the download path and sends message 100. Any other code
	 * and network errors are ignored.
	 */
	private void getUpdateInfo() {
		String version = "";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		AppActionImpl action = new AppActionImpl(MainActivity.instance);
		action.UpdateVersion(version, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					if (code == 1) {
						JSONObject datas = response.getJSONObject("data");
						config.isupdate = true;
						config.update_url = datas.getString("path");
						if (mHandler != null) {
							mHandler.sendEmptyMessage(100);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * The receiver is registered before the update check and the clipboard check. onPause undoes
	 * only the receiver.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerBoardCast();
		getUpdateInfo();
		registerClipEvents();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onUnBindReceiver();
	}

	/**
	 * Responds only to the "action_xiaoxi" broadcast, which shows the stored message dialog.
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("action_xiaoxi")) {
				showXiaoXi();
			}

		}
	};

	/**
	 * Reads the first item of the primary clip. The dialog is offered only when its text is
	 * non-empty and differs from clipboard_content. For example, stored "ABC" and clipboard "ABC"
	 * shows nothing, while clipboard "XYZ" is saved to SEARCH_CODE first and then shown, so a
	 * later resume does not offer it twice.
	 */
	private void registerClipEvents() {
		if (TextUtils.isEmpty(clipboard_content)) {
			clipboard_content = (String) SPUtils.get(instance, "SEARCH_CODE",
					"");
		}
		if (manager == null) {
			// 得到剪贴板管理器
			manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}
		ClipData clipdata = manager.getPrimaryClip();
		if (clipdata != null) {
			ClipData.Item clipItem = clipdata.getItemAt(0);
			if (clipItem != null) {
				if (!TextUtils.isEmpty(clipItem.getText())) {
					String clipboard_content_new = clipItem.getText().toString();
					if (!TextUtils.isEmpty(clipboard_content_new)
							&& !clipboard_content.equals(clipboard_content_new)) {
						clipboard_content = clipboard_content_new;
						SPUtils.put(instance, "SEARCH_CODE",
								clipboard_content_new);
						showDialog(clipboard_content_new);
					}
				}
			}
		}
	}

	/**
	 * Tracks whether mReceiver is registered, so repeated onResume calls register it once and
	 * onPause unregisters it only when it is registered.
	 */
	private boolean mReceiverTag = false; // 广播接受者标识

	/**
	 * 注册广播
	 */
	private void registerBoardCast() {
		if (!mReceiverTag) {
			mReceiverTag = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_xiaoxi");
			registerReceiver(mReceiver, filter);
		}
	}

	/**
	 * 销毁广播
	 */
	private void onUnBindReceiver() {
		if (mReceiverTag && mReceiver != null) { // 如果存在注册过广播
			try {
				mReceiverTag = false;
				unregisterReceiver(mReceiver); // 销毁广播
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * Reads title and msg from the default preferences and shows nothing when both are empty. The
	 * dialog is shown before its window content is replaced with act_dialog, so the custom layout
	 * takes the place of the default AlertDialog view.
	 */
	protected void showXiaoXi() {
		String xiaoxi_title = sp.getString("title", "");
		String xiaoxi_msg = sp.getString("msg", "");
		if (xiaoxi_title.equals("") && xiaoxi_msg.equals("")) {

		} else {
			RelativeLayout viewDialog = (RelativeLayout) LayoutInflater.from(
					this).inflate(R.layout.act_dialog, null);
			final Dialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			dialog.getWindow().setContentView(viewDialog);
			Button cancel = (Button) viewDialog.findViewById(R.id.dialog_cancel);
			Button ok = (Button) viewDialog.findViewById(R.id.dialog_ok);
			cancel.setText("关闭");
			ok.setText("查看");

			// we set the onclick listener for each button
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent ii = new Intent(MainActivity.this,
							MyMessageActivity.class);
					startActivity(ii);
					dialog.dismiss();
				}
			});
			TextView dialog_text_about = (TextView) viewDialog
					.findViewById(R.id.dialog_text_about);
			TextView dialog_text = (TextView) viewDialog
					.findViewById(R.id.dialog_text);
			dialog_text.setText(xiaoxi_title);
			dialog_text_about.setText(xiaoxi_msg);
		}
	}

	/**
	 * Same dialog pattern as showXiaoXi with the act_sup_search layout. The confirm button opens
	 * SearchActivity with the clipboard text as the "code" extra.
	 */
	protected void showDialog(final String code) {
		RelativeLayout viewDialog = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.act_sup_search, null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setContentView(viewDialog);
		Button cancel = (Button) viewDialog.findViewById(R.id.dialog_cancel);
		Button ok = (Button) viewDialog.findViewById(R.id.dialog_ok);
		cancel.setText("关闭");
		ok.setText("去看看");

		// we set the onclick listener for each button
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ii = new Intent(instance, SearchActivity.class);
				ii.putExtra("code", code);
				startActivity(ii);
				dialog.dismiss();
			}
		});
		TextView dialog_text_about = (TextView) viewDialog
				.findViewById(R.id.dialog_text_about);
		dialog_text_about.setText(code);
	}

	/**
	 * Tabs 1, 2, 4 and 5 clear color_show, stop any running header animation and reset view_top to
	 * the app colour. Tab 3 sets color_show and restores the last reported colour only while the
	 * first fragment is on its first page. A stored colour of 0 counts as none.
	 */
	public void initListener() {
		menu_bottom_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_show = false;
				view_top.clearAnimation();
				view_top.setBackgroundResource(R.color.main_app_color);
				ChangeFragment(FragmentsAvailable.BOTTOM_1);
			}
		});
		menu_bottom_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_show = false;
				view_top.clearAnimation();
				view_top.setBackgroundResource(R.color.main_app_color);
				ChangeFragment(FragmentsAvailable.BOTTOM_2);
			}
		});
		menu_bottom_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_show = true;
				if (isFristFrag) {
					try {
						if (view_top_color != 0) {
							view_top.setBackgroundColor(view_top_color);
						} else {
							view_top.setBackgroundResource(R.color.main_app_color);
						}
					} catch (Exception e) {
						view_top.setBackgroundResource(R.color.main_app_color);
					}
				} else {
					view_top.setBackgroundResource(R.color.main_app_color);
				}
				ChangeFragment(FragmentsAvailable.BOTTOM_3);
			}
		});
		menu_bottom_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_show = false;
				view_top.clearAnimation();
				view_top.setBackgroundResource(R.color.main_app_color);
				ChangeFragment(FragmentsAvailable.BOTTOM_4);
			}
		});
		menu_bottom_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_show = false;
				view_top.clearAnimation();
				view_top.setBackgroundResource(R.color.main_app_color);
				ChangeFragment(FragmentsAvailable.BOTTOM_5);
			}
		});
	}

	/**
	 * The first call builds the adapter, shows page 0 and highlights BOTTOM_3, since that tab is
	 * bound to page 0. Later calls only notify the adapter that the list changed.
	 */
	public void loadData() {
		if (fadapter == null) {
			fadapter = new FragmentAdapter(getSupportFragmentManager(),
					list_fragment);
			main_fragment.setAdapter(fadapter);
			// 设置ViewPager的初始值
			main_fragment.setOffscreenPageLimit(0);
			main_fragment.setCurrentItem(0);
			selectMenu(FragmentsAvailable.BOTTOM_3);
			color_show = true;
		} else {
			fadapter.notifyDataSetChanged();
		}
	}

	// 改变按钮事件
	public void ChangeFragment(FragmentsAvailable id) {
		// Tab to page mapping: BOTTOM_1 → 2 (dialer), BOTTOM_2 → 1, BOTTOM_3 → 0, BOTTOM_4 → 3,
		// BOTTOM_5 → 4. Pages change without a scroll animation.
		selectMenu(id);
		DialerFragment call = (DialerFragment) list_fragment.get(2);
		switch (id) {
		case BOTTOM_1:
			// Pressing BOTTOM_1 while already on the dialer toggles it. If dialer_num is visible
			// it sends 998 and swaps the icon to bottom_over_up; otherwise it sends 999 and
			// restores bottom_bg_1.
			if (main_fragment.getCurrentItem() == 2) {
				if (call != null && call.dialer_num != null) {
					if (call.dialer_num.getVisibility() == View.VISIBLE) {
						call.handler.sendEmptyMessage(998);
						image_1.setBackgroundResource(R.drawable.bottom_over_up);
					} else {
						call.handler.sendEmptyMessage(999);
						image_1.setBackgroundResource(R.drawable.bottom_bg_1);
						menu_bottom_1.setSelected(true);
					}
				}
			} else {
				main_fragment.setCurrentItem(2, false);
				if (call != null || call.dialer_num == null) {
					call.handler.sendEmptyMessage(999);
					image_1.setBackgroundResource(R.drawable.bottom_bg_1);
				} else {
					call.handler.sendEmptyMessage(999);
					image_1.setBackgroundResource(R.drawable.bottom_bg_1);
				}
			}
			break;
		case BOTTOM_2:
			main_fragment.setCurrentItem(1, false);
			break;
		case BOTTOM_3:
			// Pressing BOTTOM_3 while page 0 is already showing calls setTag on AllFoundFragment
			// instead of changing page.
			if (main_fragment.getCurrentItem() == 0) {
				AllFoundFragment frag = (AllFoundFragment) list_fragment.get(0);
				frag.setTag();
			} else {
				main_fragment.setCurrentItem(0, false);
			}
			break;
		case BOTTOM_4:
			main_fragment.setCurrentItem(3, false);
			break;
		case BOTTOM_5:
			main_fragment.setCurrentItem(4, false);
			break;
		default:
			break;
		}
	}

	/**
	 * Exactly one tab is selected after this call, because resetSelection first clears all five.
	 */
	public void selectMenu(FragmentsAvailable id) {
		resetSelection();
		switch (id) {
		case BOTTOM_1:
			menu_bottom_1.setSelected(true);
			break;
		case BOTTOM_2:
			menu_bottom_2.setSelected(true);
			break;
		case BOTTOM_3:
			menu_bottom_3.setSelected(true);
			break;
		case BOTTOM_4:
			menu_bottom_4.setSelected(true);
			break;
		case BOTTOM_5:
			menu_bottom_5.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Also restores image_1 to bottom_bg_1, undoing the icon that ChangeFragment may have set for
	 * the dialer toggle.
	 */
	private void resetSelection() {
		menu_bottom_1.setSelected(false);
		menu_bottom_2.setSelected(false);
		menu_bottom_3.setSelected(false);
		menu_bottom_4.setSelected(false);
		menu_bottom_5.setSelected(false);
		image_1.setBackgroundResource(R.drawable.bottom_bg_1);
	}

	/**
	 * Reports the current network state to the dialer fragment through mHandler: 901 for no
	 * network and 902 for a network.
	 */
	private void flush() {
		if (!NetWorkUtils.isNetWorkAvailable(instance())) {
			instance().mHandler.sendEmptyMessage(901);
		} else {
			instance().mHandler.sendEmptyMessage(902);
		}
	}

	/**
	 * Creates the location manager lazily and requests updates every 10000 ms with cache and
	 * direction allowed. Any exception, or a null manager or request, returns early. Failures
	 * after the manager exists remove this listener, so no half-started registration is left.
	 */
	private void getLocat() {
		try {
			if (instance == null) {
				return;
			}
			if (locationManager == null) {
				locationManager = TencentLocationManager.getInstance(instance);
			}
			if (locationManager == null) {
				return;
			}
			TencentLocationRequest request = null;
			try {
				request = TencentLocationRequest.create();
				if (request == null) {
					return;
				}
			} catch (Exception e1) {
				try {
					if (locationManager != null) {
						locationManager.removeUpdates(this);
					}
				} catch (Exception e) {
				}
				return;
			}
			request.setRequestLevel(3);
			request.setAllowCache(true);
			request.setInterval(10000);
			request.setAllowDirection(true);
			try {
				locationManager.requestLocationUpdates(request, this);
			} catch (Exception e1) {
				try {
					if (locationManager != null) {
						locationManager.removeUpdates(this);
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			try {
				if (locationManager != null) {
					locationManager.removeUpdates(this);
				}
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * One fix is enough. On errno 0 the place names and coordinates are copied into config, with
	 * latitude and longitude narrowed to float, and updates are then removed. Any non-zero errno
	 * also removes updates, so no retry happens until getLocat is called again.
	 */
	@Override
	public void onLocationChanged(TencentLocation location, int errno, String reason) {
		if (errno == 0) {
			try {
				if (location != null && config != null) {
					config.sheng = location.getProvince();
					config.shi = location.getCity();
					config.xian = location.getDistrict();
					config.zhen = location.getTown();
					location.getVillage();
					config.street = location.getStreet();
					config.lat = (float) location.getLatitude();
					config.lnt = (float) location.getLongitude();
				}
			} catch (Exception e) {
			}
			if (locationManager != null) {
				locationManager.removeUpdates(this);
			}
		} else if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * Status changes from the location provider are ignored.
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

	/**
	 * Reported by AllFoundFragment through setIsFrist. It decides whether view_top shows the
	 * reported colour or the plain app colour.
	 */
	private boolean isFristFrag = true;
	/**
	 * Always stores the colour so tab 3 and setIsFrist can restore it later. Position 0 applies it
	 * at once. Other positions animate through color() only while tab 3 is chosen and the fragment
	 * is on its first page.
	 */
	@Override
	public void setbgColor(int position,int color) {
		view_top_color = color;
		if (position == 0) {
			if (view_top != null) {
				view_top.setBackgroundColor(color);
			}
		} else {
			if (color_show && isFristFrag) {
				color(position,color);
			}
		}
	}

	/**
	 * 0 means no colour has been reported. A fully transparent colour, also 0, is therefore
	 * treated the same as none and replaced by the app colour.
	 */
	private int view_top_color = 0;
	/**
	 * On the first page the header shows the last stored colour, or the app colour if none is
	 * stored. Otherwise it always shows the app colour.
	 */
	@Override
	public void setIsFrist(boolean isfrist) {
		isFristFrag = isfrist;
		if (isFristFrag) {
			try {
				if (view_top_color != 0) {
					view_top.setBackgroundColor(view_top_color);
				} else {
					view_top.setBackgroundResource(R.color.main_app_color);
				}
			} catch (Exception e) {
				view_top.setBackgroundResource(R.color.main_app_color);
			}
		} else {
			view_top.setBackgroundResource(R.color.main_app_color);
		}
	}
	/**
	 * Animates view_top's background over 800 ms from start to end, with ArgbEvaluator blending
	 * each colour channel. Each update sets the background to the current blended value.
	 */
	public void color(int start, int end) {
		ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
				start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				if (view_top != null) {
					view_top.setBackgroundColor((int) animator
							.getAnimatedValue());
				}
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// If the user left tab 3 while the animation ran, the header is reset at the end
				// so it does not keep the fragment's colour on another tab.
				if (!color_show) {
					view_top.setBackgroundResource(R.color.main_app_color);
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});
		animator.setDuration(800).start();
	}
}
