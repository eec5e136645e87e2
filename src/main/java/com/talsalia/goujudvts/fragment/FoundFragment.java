/*
 * Builds a home screen with four parts, all filled from network calls that lazyLoad starts once
 * through loadData: an auto-advancing banner pager of RoundImageFragment pages, a paged grid of
 * menu entries, a horizontally auto-scrolling recommendation strip, and a sortable, endlessly
 * paged goods grid. Banners are first shown from a cached list file, then rebuilt only when the
 * fetched list differs. Each banner page reports its colour through bgColor so that page changes
 * can fade the header background. Goods paging runs on the shared page, order, isLoad and
 * isRefresh fields: sort taps and pull-to-refresh reset page to 1, reaching the bottom increments
 * it, and isLoad blocks overlapping requests. Banner rotation and strip scrolling both post to the
 * handler; onPause stops both, and onResume restarts both.
 */
package com.talsalia.goujudvts.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.goujudvts.App;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.CommodyDitalActivity;
import com.talsalia.goujudvts.activity.CommodyMoreListActivity;
import com.talsalia.goujudvts.activity.DDQ_Goods_Activity;
import com.talsalia.goujudvts.activity.MyZYCommodyListActivity;
import com.talsalia.goujudvts.activity.Pptj_jindActivity;
import com.talsalia.goujudvts.activity.SearchActivity;
import com.talsalia.goujudvts.activity.WebActivity;
import com.talsalia.goujudvts.adapter.GridAdapter;
import com.talsalia.goujudvts.adapter.GridviewAdapter;
import com.talsalia.goujudvts.adapter.MyFragemtAdapter;
import com.talsalia.goujudvts.adapter.Sj_MeuaAdapter;
import com.talsalia.goujudvts.adapter.ViewPage_Meua_Adapter;
import com.talsalia.goujudvts.custom.MyGridview;
import com.talsalia.goujudvts.custom.MyNestedScrollView;
import com.talsalia.goujudvts.custom.ViewPagerIndicator;
import com.talsalia.goujudvts.custom.ViewpagerView;
import com.talsalia.goujudvts.entity.AdBean;
import com.talsalia.goujudvts.entity.CommodyList;
import com.talsalia.goujudvts.entity.CommodyListTj;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.TBbean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.entity.newsMeuaList;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.tools.FixedSpeedScroller;
import com.talsalia.goujudvts.tools.InputUtil;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.tools.NetWorkUtils;
import com.talsalia.goujudvts.tools.OutputUtil;
import com.talsalia.goujudvts.ui.AlwaysMarqueeTextView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用精选
 * A simple {@link Fragment} subclass.
 */
public class FoundFragment extends MyBaseFragment implements View.OnClickListener,
						ViewPager.OnPageChangeListener, AbsListView.OnScrollListener,
						SwipeRefreshLayout.OnRefreshListener, RoundImageFragment.BackColorCallBack, Sj_MeuaAdapter.ItemClick_CallBack {
	private ViewPager viewpage;						//广告条
	private LinearLayout lin_viewPage;				//栏目控件
	private ViewpagerView viewpagemeua;				//栏目
	private ViewPagerIndicator indicator_line;		//栏目分页指示器
	private ViewPage_Meua_Adapter adapter_meua;		//viewpager_adapter
	private ImageView img_tip;						//消息提示
	private LinearLayout ll_tag, lin_pptj_jd, lin_pptj_tb, lin_pptj_tm, lin_pptj_xsg, lin_pptj_pdd;
	private GridView grid;
	private MyGridview gridview;
	private GridAdapter adapter;
	private List<Fragment> FragmentList;
	private TextView text_search;			//搜索框
	private RelativeLayout rel_host1;
	private RelativeLayout rel_host2;
	private RelativeLayout rel_host3;
	private RelativeLayout rel_host4;				//签到
	private RelativeLayout rel_offer1, rel_offer;
	private RelativeLayout rel_price_sel, rel_price_sel1;
	private RelativeLayout viewpage_bg;			 	//viewpage背景
	private TextView tx_newest, tx_newest1, tx_top, tx_top1, tx_pople, tx_pople1, tx_price, tx_price1;
	private MyFragemtAdapter frag_adapter;
	private ImageView img1_offer_up, img1_offer_down, img_price, img_price_up, img2_price_up;
	private ImageView img_offer_up, img_offer_down, img1_price;
	/**
	 * Holds the eight sort-tab TextViews that loadData adds; setView recolours them and does
	 * nothing while the list is still empty.
	 */
	private List<TextView> tx_list = new ArrayList<>();
	/**
	 * Counts the banner pages built in the current setAd pass; the pager adapter is attached when
	 * it reaches adNum.
	 */
	private  int num=0;
	private  int pos=0;
	/**
	 * Gate read by the banner runnable: while false, the runnable stops re-posting itself instead
	 * of advancing the page.
	 */
	private  boolean isStart=false;
	/**
	 * Maps a banner page index to the colour its fragment reported through bgColor; setAd replaces
	 * it, and it fills up to adNum entries.
	 */
	private  HashMap hashMap;
	private  Gson gson;
	private  AppActionImpl app;
	/**
	 * page is the 1-based page number sent with each goods request; each page asks for 14 items.
	 */
	private  int page=1, page_size=14;
	/**
	 * Sort key sent with the goods request: "" by default, "popular", "sales", "price1"/"price2"
	 * or "offer"/"offer2".
	 */
	private  String order="";
	/**
	 * isCheap and isOffer flip on every tap of their tab, so repeated taps alternate between the
	 * two sort directions; after a tap they hold the direction of the next tap.
	 */
	private  boolean isCheap=true;
	private  boolean isOffer=true;
	private  boolean isPrepared;				//标志位，标志已经初始化完成。
	/**
	 * True while a goods request is in flight and for 1500 ms after its response; the
	 * scroll-to-bottom check only loads another page while it is false.
	 */
	private  boolean isLoad;
	private  boolean mHasLoadedOnce;			//是否已被加载过一次，第二次就不再去请求数据了
	private  LayoutInflater inflater;
	/**
	 * Passed to SearchActivity and emptied on pull-to-refresh.
	 */
	private  ArrayList<TBbean> listTb=new ArrayList<TBbean>();
	private  View view;
	private  BackColorCallBack callBack;
	/**
	 * Latest recommended list, passed to the search and detail screens; stays null until
	 * getDataFromService1 gets a parsable response.
	 */
	private  CommodyListTj commodyListTj;
	private  int adNum;   							//广告语数量
	private  Timer scrollTimer;
	private  TimerTask scrollerSchedule;
	private  AlwaysMarqueeTextView main_title;
	private  UserConfig userConfig;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment. Besides
	 * these messages it also runs the banner runnable, the strip scroll steps and the delayed
	 * isLoad reset. Message 1 moves the banner to the Integer in obj, 2 shows the network error
	 * toast, 0 shows the no-data toast.
	 */
	public  Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					try {
						// obj must be an Integer; any failure here, such as a wrong type or an
						// unbound pager, is swallowed.
						int po = (int) msg.obj;
						viewpage.setCurrentItem(po);
					}catch (Exception e){
					}
					break;
				case 2:
					Toast.makeText(getActivity(),R.string.net_error,Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(getActivity(),R.string.no_data,Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	private  HorizontalScrollView hori_sctoll;		//等券滚动
	/**
	 * setView reads this value to decide which arrow icons to set.
	 */
	private  int type_sel = 0;  					//0：人气、销量，1：价格，2：精品券
	/**
	 * Created once by initRunnable; it re-posts itself every 6000 ms while isStart is true.
	 */
	private Runnable viewpagerRunnable;
	private boolean goRun = true;					//是否启动自动滚动
	private List<newsMeuaList> newsDataList = new ArrayList<>();
	/**
	 * Sublist of newsDataList for the menu page currently being built in setMeuaData.
	 */
	private List<newsMeuaList> sublist = new ArrayList<>();
	/**
	 * Banner list read back from the cache file; resetList compares fresh banner lists against it.
	 */
	private List<AdBean> inputList;
	private MyNestedScrollView scroll_view;
	private Dialog dialog;
	/**
	 * Mirrors the goods in the grid in adapter order, so that a click position maps to an item ID.
	 */
	private List<CommodyList.Data> datalist = new ArrayList<>();
	/**
	 * Last fetched banner list; onPageSelected uses its size as the modulus and returns early
	 * while it is null.
	 */
	private List<AdBean> listAdbean;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * scrollPos is the strip's last scroll target and flag the one before it; moveScrollView
	 * compares the two to detect that the strip has stopped moving.
	 */
	private int scrollPos = 0;
	private ImageView[] tags;
	private int flag = 0;
	/**
	 * Filled by onScroll; onScrollStateChanged compares the two values to detect that the end of a
	 * list is reached.
	 */
	private int lastVisibleItem;
	private int totalItems;
	private boolean isLoading = false;
	private boolean isRefresh = false;
	private RelativeLayout rel_img_net;
	private ImageView img_net;
	private boolean isnet = true;

	public FoundFragment() {
		// Required empty public constructor
	}

	/**
	 * Hiding the fragment clears isStart, so a pending banner run stops instead of re-posting;
	 * goRun false then lets onResume post it again.
	 */
	@Override
	protected void onInvisible() {
		super.onInvisible();
		stopRun();
		goRun = false;
	}

	/**
	 * Handles the clicks of every listener that loadData and initListener register, matched by
	 * view id. Each sort tab resets page to 1 and sets isRefresh and isLoad before its request, so
	 * bottom paging pauses and initGridview replaces the grid instead of appending.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
			case R.id.rel_img_net:
				// The retry overlay fires the same four requests as loadData, but only once the
				// network is back.
				if (NetWorkUtils.isNetWorkAvailable(getActivity())) {
					rel_img_net.setVisibility(View.GONE);
					isnet = true;
					getAdFromService();
					getDataFromService();
					getDataFromService1();
					getDataFromService2(order);
				}else {
					rel_img_net.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(2);
				}
				break;
			case R.id.text_search:
				// commodyListTj can still be null here if the recommended request has not
				// succeeded yet.
				startActivity(new Intent(getActivity(), SearchActivity.class).putParcelableArrayListExtra("listTb",listTb).
						putExtra("commodyTj",commodyListTj));
				break;
			case R.id.dialog_ok_one:
				if (dialog!=null){
					dialog.dismiss();
				}
				break;
			case R.id.lin_pptj_tb:
				startActivity(new Intent(getActivity(), CommodyMoreListActivity.class).putExtra("str","tb").putExtra("PPTJ",true));
				break;
			case R.id.lin_pptj_tm:
				startActivity(new Intent(getActivity(), CommodyMoreListActivity.class).putExtra("str","tm").putExtra("PPTJ",true));
				break;
			case R.id.lin_pptj_jd:
				// These two tiles open the same activity; the only difference between them is the
				// shared userConfig.isJD flag set just before.
				userConfig.isJD = true;
				startActivity(new Intent(getActivity(), Pptj_jindActivity.class));
				break;
			case R.id.lin_pptj_pdd:
				userConfig.isJD = false;
				startActivity(new Intent(getActivity(), Pptj_jindActivity.class));
				break;
			case R.id.lin_pptj_xsg:
				startActivity(new Intent(getActivity(), DDQ_Goods_Activity.class));
				break;
			case R.id.rel_host1:
				intent = new Intent(getActivity(), MyZYCommodyListActivity.class);
				// The three host tiles open the same list screen and differ only in flagCode 1, 2
				// or 3.
				intent.putExtra("flagCode",1);
				startActivity(intent);
				break;
			case R.id.rel_host2:
				intent = new Intent(getActivity(), MyZYCommodyListActivity.class);
				intent.putExtra("flagCode",2);
				startActivity(intent);
				break;
			case R.id.rel_host3:
				intent = new Intent(getActivity(), MyZYCommodyListActivity.class);
				intent.putExtra("flagCode",3);
				startActivity(intent);
				break;
			case R.id.rel_host4:
				getSignInState();
				break;
			case R.id.rel_offer:
			case R.id.rel_offer1:
				// setView runs before isOffer flips, so the icons show the direction being
				// requested now. On the first tap isOffer is true: the icons become j_1/j_2_1,
				// "offer" is sent, and isOffer turns false; the next tap sends "offer2". This sort
				// highlights the newest tab pair.
				type_sel = 2;
				page = 1;				//重置
				setView(tx_newest, tx_newest1);
				isRefresh = true;
				isLoad = true;
				if (isOffer){
					order = "offer";
					getDataFromService2(order);
					isOffer=!isOffer;
				}else {
					order = "offer2";
					getDataFromService2(order);
					isOffer=!isOffer;
				}
				break;
			case R.id.rel_price_sel:
			case R.id.rel_price_sel1:
				type_sel = 1;
				page = 1;				//重置
				setView(tx_price, tx_price1);
				isRefresh = true;
				isLoad = true;
				// Same alternation as the offer tab: the first tap sends "price1", the next
				// "price2", and so on.
				if (isCheap){
					order = "price1";
					getDataFromService2(order);
					isCheap=!isCheap;
				}else {
					order = "price2";
					getDataFromService2(order);
					isCheap=!isCheap;
				}
				break;
			case R.id.img_tip:
				startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "http://203.0.113.1/help"));
				break;
			case R.id.tx_pople:
			case R.id.tx_pople1:
				// Popular and sales both use type_sel 0, so setView returns every arrow icon to
				// its neutral image.
				type_sel = 0;
				setView(tx_pople, tx_pople1);
				page = 1;				//重置
				order = "popular";
				isRefresh=true;
				isLoad = true;
				getDataFromService2(order);
				break;
			case R.id.tx_top:
			case R.id.tx_top1:
				type_sel = 0;
				order = "sales";
				page = 1;				//重置
				setView(tx_top, tx_top1);
				isRefresh=true;
				isLoad = true;
				getDataFromService2(order);
				break;
		}
	}
	//抽奖路径
	private void getChouJiangLink() {
		// On code 1, opens the returned url in WebActivity with isCJ set and with phone, balance
		// and agent_id appended as a query; any other code toasts the server msg. Network errors
		// are ignored.
		app.GetChouJiangLink(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					int code = jsonObject.getInt("code");
					String msg = jsonObject.getString("msg");
					if (code == 1){
						JSONObject js = jsonObject.getJSONObject("data");
						String url =  js.getString("url");
						String phone = js.getString("phone");
						int balance = js.getInt("balance");
						String agent_id = js.getString("agent_id");
						if (!TextUtils.isEmpty(url)){
							// For example url "u", phone "p", balance 5 and agent_id "a" give
							// "u?phone=p&balance=5&agent_id=a".
							final String loadUrl = url+"?"+"phone="+phone+"&"+"balance="+balance+"&"+"agent_id="+agent_id;
							startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", loadUrl).putExtra("isCJ",true));
						}
					}else{
						Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}
	//签到路径
	private void getSignInState() {
		// On code 1 the dialog shows data.remark, or an empty text when there is no data object;
		// any other code shows the server msg. Network errors are ignored, and a JSON parsing
		// failure only prints the stack trace, so no dialog appears.
		app.GetSignIn(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					int code = jsonObject.getInt("code");
					String msg = jsonObject.getString("msg");
					String remark = "";
					if (code == 1){
						if (jsonObject.has("data")){
							JSONObject js = jsonObject.getJSONObject("data");
							remark = js.getString("remark");
						}
						showMyDialog(remark);
					}else{
						showMyDialog(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}
	/**
	 * Colours the tx/tx1 pair in the app colour and every other tab black, then sets the arrow
	 * icons from type_sel and the current isCheap or isOffer value. For each type_sel, the
	 * matching branch and the non-matching branch change different icons, so the order of tx_list
	 * does not affect the result.
	 */
	private void setView(TextView tx, TextView tx1) {
		if (tx_list==null || tx_list.size() == 0){
			return;
		}
		for (TextView textView : tx_list) {
			if (tx==textView || tx1==textView){
				tx.setTextColor(getResources().getColor(R.color.main_app_color));
				tx1.setTextColor(getResources().getColor(R.color.main_app_color));
				// isCheap and isOffer still hold their values from before the tap, because onClick
				// calls setView before flipping them.
				if (type_sel == 1){
					if (isCheap){
						img_price.setImageResource(R.drawable.j_1);
						img_price_up.setImageResource(R.drawable.j_2_1);
						img1_price.setImageResource(R.drawable.j_1);
						img2_price_up.setImageResource(R.drawable.j_2_1);
					}else {
						img_price.setImageResource(R.drawable.j_1_1);
						img_price_up.setImageResource(R.drawable.j_2);
						img1_price.setImageResource(R.drawable.j_1_1);
						img2_price_up.setImageResource(R.drawable.j_2);
					}
				}else if (type_sel == 2){
					if (isOffer){
						img_offer_up.setImageResource(R.drawable.j_1);
						img_offer_down.setImageResource(R.drawable.j_2_1);
						img1_offer_up.setImageResource(R.drawable.j_1);
						img1_offer_down.setImageResource(R.drawable.j_2_1);
					}else {
						img_offer_up.setImageResource(R.drawable.j_1_1);
						img_offer_down.setImageResource(R.drawable.j_2);
						img1_offer_up.setImageResource(R.drawable.j_1_1);
						img1_offer_down.setImageResource(R.drawable.j_2);
					}
				}
			}else {
				textView.setTextColor(Color.BLACK);
				if (type_sel == 1){
					img_offer_up.setImageResource(R.drawable.j_1);
					img_offer_down.setImageResource(R.drawable.j_2);
					img1_offer_up.setImageResource(R.drawable.j_1);
					img1_offer_down.setImageResource(R.drawable.j_2);
				}else if (type_sel == 2){
					img_price.setImageResource(R.drawable.j_1);
					img_price_up.setImageResource(R.drawable.j_2);
					img1_price.setImageResource(R.drawable.j_1);
					img2_price_up.setImageResource(R.drawable.j_2);
				}else {
					img_price.setImageResource(R.drawable.j_1);
					img_price_up.setImageResource(R.drawable.j_2);
					img1_price.setImageResource(R.drawable.j_1);
					img2_price_up.setImageResource(R.drawable.j_2);
					img_offer_up.setImageResource(R.drawable.j_1);
					img_offer_down.setImageResource(R.drawable.j_2);
					img1_offer_up.setImageResource(R.drawable.j_1);
					img1_offer_down.setImageResource(R.drawable.j_2);
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Inflates the layout only once and keeps it in view. Later calls return that same view after
	 * removing it from its old parent, because a view can have only one parent. isPrepared is set
	 * before lazyLoad, so the first creation can trigger loadData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		this.inflater = inflater;
		userConfig = UserConfig.instance();
		if (FragmentList == null)			//重建视图时保留轮播适配器持有的列表
			FragmentList = new ArrayList<>();
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_found, container, false);
			isPrepared = true;
			lazyLoad();
		} else {
			//防止重复添加
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}
	/**
	 * 懒加载：视图已初始化、可见且尚未加载过时才加载数据
	 */
	@Override
	protected void lazyLoad() {
		// startRun runs on every call, even when loading is skipped, so becoming visible turns
		// banner advancing back on. isVisible comes from MyBaseFragment.
		startRun();
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		}
		// Set before loadData so that a call that re-enters lazyLoad cannot load a second time.
		mHasLoadedOnce = true;
		loadData();
		return;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * Binds every view, registers the listeners and shows the cached banners. When the network is
	 * available it fires the four requests; otherwise it shows the retry overlay. It needs view to
	 * be inflated first, and lazyLoad calls it at most once.
	 */
	@TargetApi(16)
	public void loadData(){
		viewpage = (ViewPager) view.findViewById(R.id.viewpage);
		ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
		grid = (GridView) view.findViewById(R.id.grid);
		gridview = (MyGridview) view.findViewById(R.id.gridview);
		gridview.setFocusable(false);
		text_search = (TextView) view.findViewById(R.id.text_search);
		rel_host1 = (RelativeLayout) view.findViewById(R.id.rel_host1);
		rel_host2 = (RelativeLayout) view.findViewById(R.id.rel_host2);
		rel_host3 = (RelativeLayout) view.findViewById(R.id.rel_host3);
		rel_host4 = (RelativeLayout) view.findViewById(R.id.rel_host4);
		rel_host1.setOnClickListener(this);
		rel_host2.setOnClickListener(this);
		rel_host3.setOnClickListener(this);
		rel_host4.setOnClickListener(this);
		lin_pptj_jd = (LinearLayout) view.findViewById(R.id.lin_pptj_jd);
		lin_pptj_tb = (LinearLayout) view.findViewById(R.id.lin_pptj_tb);
		lin_pptj_tm = (LinearLayout) view.findViewById(R.id.lin_pptj_tm);
		lin_pptj_xsg = (LinearLayout) view.findViewById(R.id.lin_pptj_xsg);
		lin_pptj_pdd = (LinearLayout) view.findViewById(R.id.lin_pptj_pdd);
		LinearLayout lin_show = (LinearLayout) view.findViewById(R.id.lin_show);
		// When both App flags are "0" the whole row is hidden; a single "0" makes only its own
		// tile INVISIBLE, so the other tiles keep their positions.
		if (App.pinduoduo.equals("0") && App.jingdong.equals("0")){
			lin_show.setVisibility(View.GONE);
		}
		if (App.pinduoduo.equals("0")){
			lin_pptj_pdd.setVisibility(View.INVISIBLE);
		}
		if (App.jingdong.equals("0")){
			lin_pptj_jd.setVisibility(View.INVISIBLE);
		}
		lin_pptj_jd.setOnClickListener(this);
		lin_pptj_tb.setOnClickListener(this);
		lin_pptj_tm.setOnClickListener(this);
		lin_pptj_xsg.setOnClickListener(this);
		lin_pptj_pdd.setOnClickListener(this);
		scroll_view = (MyNestedScrollView) view.findViewById(R.id.scroll_view);
		View head1 = view.findViewById(R.id.head1);

		scroll_view.setV1(head1);

		hori_sctoll = (HorizontalScrollView) view.findViewById(R.id.hori_sctoll);
		// A touch on the strip stops its timer on down and restarts it on up. Returning false lets
		// the scroll view still handle the gesture.
		hori_sctoll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						cancelAutoScroll();
						break;
					case MotionEvent.ACTION_UP://拖动结束的时候开始自动滚动
						startAutoScrolling();
						break;
				}
				return false;
			}
		});

		main_title = (AlwaysMarqueeTextView) view.findViewById(R.id.main_title);

		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
		swipeLayout.setOnRefreshListener(this);
		tx_pople = (TextView) view.findViewById(R.id.tx_pople);    				//人气榜
		tx_pople.setOnClickListener(this);
		// tx_newest and tx_price get no listener of their own; the price and offer taps come from
		// the RelativeLayouts that enclose them.
		tx_list.add(tx_pople);
		tx_newest = (TextView) view.findViewById(R.id.tx_newest);    			//最新
		tx_list.add(tx_newest);
		tx_top = (TextView) view.findViewById(R.id.tx_top);    					//销量
		tx_top.setOnClickListener(this);
		tx_list.add(tx_top);
		tx_price = (TextView) view.findViewById(R.id.tx_price);    				//价格
		tx_list.add(tx_price);
		rel_price_sel = (RelativeLayout) view.findViewById(R.id.rel_price_sel);    //价格
		rel_price_sel.setOnClickListener(this);
		rel_offer = (RelativeLayout) view.findViewById(R.id.rel_offer);
		rel_offer.setOnClickListener(this);
		viewpage_bg = (RelativeLayout) view.findViewById(R.id.viewpage_bg);
		rel_offer1 = (RelativeLayout) view.findViewById(R.id.rel_offer1);    			//精品券
		rel_offer1.setOnClickListener(this);
		tx_pople1 = (TextView) view.findViewById(R.id.tx_pople1);    			//人气榜
		tx_pople1.setOnClickListener(this);
		tx_list.add(tx_pople1);
		tx_newest1 = (TextView) view.findViewById(R.id.tx_newest1);    			//最新
		tx_list.add(tx_newest1);
		tx_top1 = (TextView) view.findViewById(R.id.tx_top1);    				//销量
		tx_top1.setOnClickListener(this);
		tx_list.add(tx_top1);
		tx_price1 = (TextView) view.findViewById(R.id.tx_price1);    			//价格
		tx_list.add(tx_price1);
		rel_price_sel1 = (RelativeLayout) view.findViewById(R.id.rel_price_sel1);    //价格
		rel_price_sel1.setOnClickListener(this);
		img_price = (ImageView) view.findViewById(R.id.img_price);
		img_price_up = (ImageView) view.findViewById(R.id.img_price_up);
		img1_price = (ImageView) view.findViewById(R.id.img1_price);
		img2_price_up = (ImageView) view.findViewById(R.id.img2_price_up);
		img_offer_up = (ImageView) view.findViewById(R.id.img_offer_up);
		img_offer_down = (ImageView) view.findViewById(R.id.img_offer_down);
		img1_offer_up = (ImageView) view.findViewById(R.id.img1_offer_up);
		img1_offer_down = (ImageView) view.findViewById(R.id.img1_offer_down);
		img_net = (ImageView) view.findViewById(R.id.img_net);
		rel_img_net = (RelativeLayout) view.findViewById(R.id.rel_img_net);
		rel_img_net.setOnClickListener(this);
		viewpagemeua = (ViewpagerView) view.findViewById(R.id.viewpagemeua);
		indicator_line = (ViewPagerIndicator) view.findViewById(R.id.indicator_line);
		lin_viewPage = (LinearLayout) view.findViewById(R.id.lin_viewPage);
		img_tip = (ImageView) view.findViewById(R.id.img_tip);
		img_tip.setOnClickListener(this);
		swipeLayout.setColorSchemeColors(getResources().getColor(R.color.gray_del), Color.GREEN, Color.BLUE);
		swipeLayout.setDistanceToTriggerSync(300);		//下拉刷新的视图离开界面的距离
		//读取二级栏目广告集合
		readListFromSDcard();
		// app and gson must exist before the requests below are fired, because their callbacks use
		// both.
		app = new AppActionImpl(getActivity());
		gson = new Gson();
		if (NetWorkUtils.isNetWorkAvailable(getActivity())){
			isnet = true;
			getAdFromService();
			getDataFromService();
			getDataFromService1();
			getDataFromService2(order);
		}else {
			rel_img_net.setVisibility(View.VISIBLE);
			isnet = false;
		}

		// ACTION_MOVE loads the next page once the bottom is reached. For example, with a content
		// height of 3000, a view height of 1200 and scrollY 1800, 3000 <= 3000 holds, so a load
		// starts. If no goods are loaded yet, it restarts from page 1 with the default order
		// instead.
		scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						// Any release of a touch restarts the strip timer; a touch down on this
						// view does not cancel it.
						startAutoScrolling();
						break;
					case MotionEvent.ACTION_MOVE:
						int scrollY = scroll_view.getScrollY();
						int measuredHeight = scroll_view.getChildAt(0).getMeasuredHeight();
						int height = scroll_view.getHeight();
						if (measuredHeight <= scrollY + height) {
							if (!isLoad){
								if (datalist.size()>0){
									page++;
									isLoad=true;
									getDataFromService2(order);
								}else {
									page = 1;
									order = "";
									isLoad = true;
									getDataFromService2(order);
								}
							}
						}
						break;
				}
				return false;
			}
		});
		// Must run after viewpage and text_search are bound, because initListener returns early
		// while viewpage is null.
		initListener();
	}

	/**
	 * 获取首页精选菜单
	 */
	private  void getDataFromService() {
		// setCode runs before the code check and before the data array is parsed, so the flag
		// entries come first in newsDataList and are added even when code is not 1. A network
		// error hides the menu row.
		app.GetNavList(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					int code =  jsonObject.getInt("code");
					setCode(jsonObject);
					if (code == 1){
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						for (int i=0; i<jsonArray.length(); i++){
							JSONObject js = (JSONObject) jsonArray.get(i);
							newsMeuaList news = gson.fromJson(js.toString(), newsMeuaList.class);
							newsDataList.add(news);
						}
					}
					// The check uses the list size rather than the code, so flag entries alone are
					// enough to show the row.
					if (newsDataList.size()>0){
						lin_viewPage.setVisibility(View.VISIBLE);
						setMeuaData();
					}else {
						lin_viewPage.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				lin_viewPage.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 设置控制备注
	 */
	private void setCode(JSONObject jsonObject) throws JSONException {
		// Each of these six optional keys whose value is "1" adds a menu entry whose id is the key
		// itself, in this fixed order. The adapter reports taps on these entries back through
		// choujiang_click and qiandao_click.
		if (jsonObject.has("choujiang")){
			String choujiang = jsonObject.getString("choujiang");	//抽奖
			isShow_code(choujiang, "choujiang");
		}
		if (jsonObject.has("xinwen")){
			String xinwen = jsonObject.getString("xinwen");
			isShow_code(xinwen, "xinwen");
		}
		if (jsonObject.has("qiandao")){
			String qiandao = jsonObject.getString("qiandao");	//领币签到
			isShow_code(qiandao, "qiandao");
		}
		if (jsonObject.has("ziying")){
			String ziying = jsonObject.getString("ziying");	//平台自营
			isShow_code(ziying, "ziying");
		}
		if (jsonObject.has("paihang")){
			String paihang = jsonObject.getString("paihang");	//商品排行
			isShow_code(paihang, "paihang");
		}
		if (jsonObject.has("jingbin")){
			String jingbin = jsonObject.getString("jingbin");
			isShow_code(jingbin, "jingbin");
		}
	}

	/**
	 * Appends an entry that carries only an id equal to key, and only when flag is exactly "1";
	 * any other value adds nothing.
	 */
	private void isShow_code(String flag, String key) {		//增加id用于判断
		if (flag.equals("1")){
			newsMeuaList newsList = new newsMeuaList();
			newsList.setId(key);
			newsDataList.add(newsList);
		}
	}

	private void setMeuaData() {
		// More than five entries set the pager height to 150 dp, otherwise it is 74 dp;
		// applyDimension converts the dp value to pixels for the device density.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewpagemeua.getLayoutParams();
		if (newsDataList.size()>5){
			params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		}else {
			params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
		}
		viewpagemeua.setLayoutParams(params);
		int count = 0;
		// count is the index of the last menu page. For example, 7 or 10 entries give 0, 11 gives
		// 1 and 25 gives 2; 35 gives 3, which is capped to 2, so only the first 30 entries get
		// pages.
		count = (newsDataList.size() - 1)/10;
		if (count >= 3){
			count = 2;
		}
		List<View> cacheViews = new ArrayList<>();
		for (int i = 0; i <= count; i++){			//比实际的集合分页少1.
			View v = null;
			if (count == 0){
				// Every page gets a subList view of newsDataList, holding at most ten entries.
				sublist = newsDataList.subList(0, newsDataList.size());
			}else {
				if (i == 0){
					sublist = newsDataList.subList(0,10);
				}else if (i == 1){
					if (newsDataList.size()>20){
						sublist = newsDataList.subList(10,20);
					}else {
						sublist = newsDataList.subList(10, newsDataList.size());
					}
				}else if (i == 2){
					if (newsDataList.size()>30){
						sublist = newsDataList.subList(20,30);
					}else {
						sublist = newsDataList.subList(20, newsDataList.size());
					}
				}
			}
			v = LayoutInflater.from(getActivity()).inflate(R.layout.gridelist_meua, null);
			GridView gd = (GridView) v.findViewById(R.id.gridview_meua);
			Sj_MeuaAdapter adapter = new Sj_MeuaAdapter(getActivity());
			adapter.getData(sublist);
			adapter.setCallBack(this);//回调
			gd.setAdapter(adapter);
			cacheViews.add(v);
			// The pager adapter is built only once the last page is added, so it receives the
			// complete cacheViews list. On later calls only notifyDataSetChanged is called on the
			// existing adapter.
			if (i==count){	//最后一页
				if (adapter_meua == null){
					adapter_meua = new ViewPage_Meua_Adapter(getActivity(), cacheViews, i);
					viewpagemeua.setAdapter(adapter_meua);
				}else{
					adapter_meua.notifyDataSetChanged();
				}
				// The page indicator is shown only when there are two or more pages.
				if (cacheViews.size()>1){		//数据分页大于1
					indicator_line.setVisibility(View.VISIBLE);
					indicator_line.attachViewPager(viewpagemeua);
				}else {
					indicator_line.setVisibility(View.GONE);
				}
			}
		}
	}
	//签到结果弹窗
	protected void  showMyDialog(String str){
		// One AlertDialog is reused across calls, and each call gives its window a freshly
		// inflated layout. show() comes before getWindow().setContentView, so the custom layout
		// replaces what AlertDialog installs when it is shown.
		final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.mydialog, null);
		if (dialog == null){
			dialog = new AlertDialog.Builder(getActivity(), R.style.selfDefDialog2).create();
		}
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(relativeLayout);
		ImageView img= (ImageView)  relativeLayout.findViewById(R.id.imageView);
		ImageView deleter = (ImageView) relativeLayout.findViewById(R.id.deleter);
		TextView tx_sign_in = (TextView) relativeLayout.findViewById(R.id.tx_sign_in);
		tx_sign_in.setText(str);
		TextView tx_about = (TextView)  relativeLayout.findViewById(R.id.tx_about);
		// App.imgAdUrl comes from getAdFromService. RGB_565 stores 2 bytes per pixel instead of 4
		// for ARGB_8888.
		Picasso.with(getActivity()).load(App.imgAdUrl).fit().config(Bitmap.Config.RGB_565).into(img);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the image and the about text open App.imgAdlink when it is set and then
				// dismiss the dialog; the delete icon only dismisses it.
				if (!TextUtils.isEmpty(App.imgAdlink)&&App.imgAdlink!=""){
					startActivity(new Intent(getActivity(),WebActivity.class).putExtra("url",App.imgAdlink));
				}
				if (dialog!=null)
					dialog.dismiss();
			}
		});
		tx_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(App.imgAdlink)&&App.imgAdlink!=""){
					startActivity(new Intent(getActivity(),WebActivity.class).putExtra("url",App.imgAdlink));
				}
				if (dialog!=null)
					dialog.dismiss();
			}
		});
		deleter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog!=null)
					dialog.dismiss();
			}
		});
	}
	//精选大标题
	private  void initTitle(String str) {
		// Called only from getAdFromService, when the response carries txt1.
		main_title.setText(str);
		main_title.init(getActivity().getWindowManager());
		main_title.startScroll();
	}
	/**
	 * 获取轮播图广告,以及弹窗广告
	 */
	private void  getAdFromService(){
		// On code 1, pic4 and pic4_url become banner entries, the first element of pic3 and of
		// pic3_url become App.imgAdUrl and App.imgAdlink, and the first element of txt1 becomes
		// the marquee title. Any other code and any network error leave everything unchanged.
		app.AccountInfo(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					int code = jsonObject.getInt("code");
					if (code == 1){
						listAdbean =new ArrayList<>();
						JSONObject jsb = jsonObject.getJSONObject("data");
						if (jsb.has("pic4")) {
							JSONArray pic4 = jsb.getJSONArray("pic4");
							JSONArray pic4_url = null;
							if (jsb.has("pic4_url")){
								pic4_url = jsb.getJSONArray("pic4_url");
							}
							if (pic4 != null && pic4.length() > 0) {
								for (int i = 0; i < pic4.length(); i++) {
									AdBean adBean = new AdBean();
									adBean.content = pic4.getString(i);
									try {
										// If pic4_url is missing or shorter than pic4, the failed
										// lookup is caught and a scheme-only fallback is used. For
										// example, with 3 images and 2 links the third entry gets
										// the fallback.
										adBean.link = pic4_url.getString(i);
									}catch (Exception e){
										adBean.link = "http://";
									}
									listAdbean.add(adBean);
								}
							}
							if (jsb.has("pic3")){
								JSONArray pic3 = jsb.getJSONArray("pic3");
								String imgAdUrl = pic3.getString(0);
								if (imgAdUrl != null){
									App.imgAdUrl = imgAdUrl;
								}
							}
							if (jsb.has("pic3_url")){
								JSONArray pic3_url = jsb.getJSONArray("pic3_url");
								String imgAdlink = pic3_url.getString(0);
								if (imgAdlink != null){
									App.imgAdlink = imgAdlink;
								}
							}
							// resetList runs only when at least one banner entry was built, so an
							// empty pic4 leaves the current banners in place.
							if (listAdbean.size() > 0) {
								resetList(listAdbean);
							}
						}
						// This check sits outside the pic4 block, so the title still updates when
						// there are no banners.
						if (jsb.has("txt1")){					//更新大标题
							JSONArray txt1 = jsb.getJSONArray("txt1");
							App.title = txt1.getString(0);
							initTitle(App.title);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}
	/*
	判断集合是否相同，判断是否需要刷新
	 */
	private void resetList(List<AdBean> list) {
		// Rewrites the cache and rebuilds the banners when the cache is empty, when the sizes
		// differ, or when any content/link pair differs. hasListChange becomes false after each
		// equal pair, and a mismatch breaks with it still true. For example, cached [A,B] and
		// fetched [A,C]: i=0 is equal, so the flag turns false; i=1 differs, so the flag is true,
		// the loop breaks, and the banners rebuild.
		if (inputList == null || inputList.size()==0){
			writeListIntoSDcard(list);
			setAd(list);
		}else {
			int size = list.size();
			int size1 = inputList.size();
			boolean hasListChange = true;
			if (size == size1){						//判断集合里面数据是否有改变，只要有一个不符就刷新。
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).content.equals(inputList.get(i).content) &&
							list.get(i).link.equals(inputList.get(i).link)){

					}else {
						hasListChange = true;
						break;
					}
					hasListChange = false;
				}
			}
			if (hasListChange){
				writeListIntoSDcard(listAdbean);
				setAd(list);
			}
		}
	}
	private void writeListIntoSDcard(List<AdBean> list) {
		// Written under the same file name that readListFromSDcard reads back at the next start.
		new OutputUtil<AdBean>().writeListIntoSDcard("FoundADlist.out", list);
	}

	private void readListFromSDcard() {
		// A null or empty result leaves the banners unset until the network list arrives.
		inputList = new InputUtil<AdBean>().readListFromSdCard("FoundADlist.out");
		if (inputList == null)
			return;
		if (inputList.size() > 0){
			setAd(inputList);
		}
	}
	/**
	 * 设置轮播图信息
	 */
	protected void setAd(List<AdBean> list) {
		// Resetting num and hashMap restarts both the page counting and the colour collection.
		// isStart stays false until getImageView finishes the last page. An empty list builds
		// nothing, so isStart stays false.
		num = 0;
		FragmentList.clear();
		ll_tag.removeAllViews();
		isStart=false; 								//图片停止轮播
		hashMap = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			getImageView(list.get(i).content, list, list.get(i).link, i);
		}
	}
	/**
	 * 获取淘宝Data
	 */
	private  void getDataFromService2(String order){
		// The sign is an MD5 over the method name, phone, sign key and agent id; the goods request
		// sends page, page_size and order.
		String str_md5= MD5.toMD5("getGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.1/api/Datk/getGoods")
				.addParams("phone", userConfig.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("page", "" + page)
				.addParams("page_size", "" + page_size)
				.addParams("search", "")
				.addParams("order", order)
				.addParams("sign", str_md5)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						e.toString();
						// For example, if loading page 3 fails, page goes back to 2, and the next
						// time the bottom is reached it is incremented to 3 again.
						page--;								//失败的页下次再请求
						isRefresh = false;
						isLoad = false;
						handler.sendEmptyMessage(2);
					}
					@Override
					public void onResponse(final String response) {
						try {
							final CommodyList comm_list= gson.fromJson(response, CommodyList.class);
							// A code other than 1 or a null list leaves the grid unchanged, but
							// the flags below are still cleared.
							if (comm_list.getCode() == 1 && comm_list.getList() != null){
								initGridview(comm_list.getList());
							}
							isRefresh = false;
							// isLoad stays true for 1500 ms more, so a single fling cannot trigger
							// several page loads.
							handler.postDelayed(new Runnable() {	//优化滑动，延迟加载防止快速滑动一次加载多次数据。
								@Override
								public void run() {
									isLoad = false;
								}
							}, 1500);
						}catch (Exception e){
							isRefresh = false;
							isLoad = false;
							handler.sendEmptyMessage(2);
						}
					}
				});
	}
	/**
	 * 获取推荐数据
	 */
	private  void getDataFromService1() {
		// Uses the same signature scheme as the goods request. On success it stores commodyListTj
		// and builds the strip; errors and codes other than 1 are silent.
		String str_md5= MD5.toMD5("tuijGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.1/api/Datk/tuijGoods")
				.addParams("phone", userConfig.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", str_md5)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						e.toString();
					}
					@Override
					public void onResponse(final String response) {
						try {
							commodyListTj= gson.fromJson(response, CommodyListTj.class);
							if (commodyListTj.getCode() == 1){
								setGridView(commodyListTj);
							}
						}catch (Exception e){
						}
					}
				});
	}
	private  void initGridview(final List<CommodyList.Data> list) {
		// On page 1 the content is replaced: the first call creates the adapter, and later calls
		// empty datalist and give the adapter the new list. Later pages append, but only when the
		// list is non-empty. The callers pass only non-null lists.
		if (page == 1){
			if (adapter == null){
				adapter = new GridAdapter(getActivity(), list);
				gridview.setAdapter(adapter);
			}else {
				datalist.clear();
				adapter.getData(list);
				adapter.notifyDataSetChanged();
			}
		}else {
			if (list != null && list.size()>0){
				if (adapter != null){
					adapter.addData(list);
					adapter.notifyDataSetChanged();
				}
			}

		}
		// Adds the same items to datalist that the adapter received, so click positions line up
		// with datalist indexes.
		datalist.addAll(list);
		// The listener is set again on every response, but it reads datalist at click time, so it
		// always sees the current items.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try{
					if (!NetWorkUtils.isNetWorkAvailable(getActivity())){
						handler.sendEmptyMessage(2);
						return;
					}
					// A position out of range, or any other failure while starting the activity,
					// shows the jump-error toast.
					startActivity(new Intent(getActivity(), CommodyDitalActivity.class).putExtra("goodIds",datalist.get(arg2).getID()).
									putExtra("list",commodyListTj));
				}catch (Exception e){
					Toast.makeText(getActivity(), "跳转异常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	private void  setGridView(final CommodyListTj tjList) {
		// Lays all recommended items in a single row: one column per item, each 120 dp wide, with
		// a total width of size*124 dp, so the strip scrolls horizontally inside hori_sctoll. For
		// example, density 2 and 5 items give 240 px columns and a width of 1240 px.
		final List<CommodyListTj.Data>  list = tjList.getList();
		int size = list.size();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int widthPixels = (int) (120 * density);
		int allWidth = (int) (size * 124 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		grid.setLayoutParams(params);
		grid.setColumnWidth(widthPixels);
		grid.setHorizontalSpacing(5);
		grid.setStretchMode(GridView.NO_STRETCH);
		grid.setNumColumns(size);
		GridviewAdapter adap = new GridviewAdapter(getActivity(), list);
		grid.setAdapter(adap);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
					if (!NetWorkUtils.isNetWorkAvailable(getActivity())){
						handler.sendEmptyMessage(2);
						return;
					}
					startActivity(new Intent(getActivity(), CommodyDitalActivity.class).putExtra("goodIds", list.get(arg2).getID()).
									putExtra("list",tjList));
			}
		});
		// Same touch handling as on hori_sctoll: touch down stops the strip timer, touch up
		// restarts it.
		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						cancelAutoScroll();
						break;
					case MotionEvent.ACTION_UP://拖动结束的时候开始自动滚动
						startAutoScrolling();
						break;
				}
				return false;
			}
		});
		startAutoScrolling();
	}

	/**
	 * 重写生命周期方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Restarts the strip and turns isStart back on. The banner runnable is re-posted only when
		// goRun is false, meaning no chain of posts is pending, so two chains do not run at once.
		startAutoScrolling();
		startRun();
		if (handler != null && viewpagerRunnable != null){
			if (!goRun){
				goRun = true;
				handler.postDelayed(viewpagerRunnable, 6000);
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Stops the strip timer, clears isStart and removes the pending banner post.
		cancelAutoScroll();
		stopRun();
		if (handler != null && viewpagerRunnable != null) {
			goRun = false;
			handler.removeCallbacks(viewpagerRunnable);
		}
	}
	protected void cancelAutoScroll() {
		// A cancelled Timer cannot be scheduled again, so both fields are set to null and
		// startAutoScrolling builds new ones.
		if(scrollTimer != null){
			scrollTimer.cancel();
			scrollTimer = null;
		}
		if(scrollerSchedule != null){
			scrollerSchedule.cancel();
			scrollerSchedule = null;
		}
	}
	private void startAutoScrolling() {
		// Does nothing while a timer exists, so repeated touch-up calls do not stack timers. The
		// timer thread posts each step to the handler, so moveScrollView runs on the handler's
		// looper every 50 ms, starting after 500 ms.
		if(scrollTimer == null) {
			scrollTimer = new Timer();
			if(scrollerSchedule != null){ //或者销毁定时器后再new一个task
				scrollerSchedule.cancel();
				scrollerSchedule = null;
			}
			scrollerSchedule = new TimerTask() {
				@Override
				public void run() {
					if (hori_sctoll != null) {
						handler.post(new Runnable() {	//在主线程滚动视图
							@Override
							public void run() {
								moveScrollView();
							}
						});
					}
				}
			};
			scrollTimer.schedule(scrollerSchedule, 500, 50);
		}
	}
	protected void moveScrollView() {
		if (hori_sctoll != null){
			// The strip moves 2 px per tick. At the end, scrollX stays at its maximum, say 800.
			// The first stuck tick sets the target to 802. The next tick sets flag to 802 and
			// keeps the target at 802. On the tick after that, flag equals scrollPos, so the strip
			// jumps back to 0.
			if (scrollPos>hori_sctoll.getScrollX() && scrollPos>1 && flag==scrollPos){
				hori_sctoll.smoothScrollTo(0, 0);
				scrollPos = 0;
				return;
			}
			flag = scrollPos;
			scrollPos = (int) (hori_sctoll.getScrollX() + 2.0);
			hori_sctoll.smoothScrollTo(scrollPos, 0);
		}
	}

	@SuppressLint("NewApi")
	private  void getImageView(String path, List<AdBean> list, String link, int i) {
		// adNum is set again on each call from the size of the list being built.
		adNum = list.size();
		num++;
		RoundImageFragment fragment = new RoundImageFragment();
		fragment.setBackColorCallBack(this);
		if (!FragmentList.contains(fragment)){
			Bundle args = new Bundle();
			args.putString("img_url", path);
			args.putString("link_url", link);
			args.putInt("dex", i);
			fragment.setArguments(args);
			FragmentList.add(fragment);
		}
		// Once the last banner is built, the adapter is attached (or notified), the dots are
		// created and isStart is set. Rotation starts only when there is more than one banner; for
		// example, 3 entries give 3 dots and then initRunnable runs.
		if (num == adNum)
		{
			if (frag_adapter == null){
				frag_adapter = new MyFragemtAdapter(getChildFragmentManager(), FragmentList);
				viewpage.setAdapter(frag_adapter);
			}else {
				frag_adapter.notifyDataSetChanged();
			}
			creatTag(adNum);
			isStart=true;
			if (adNum>1)
				initRunnable();
		}
	}
	/**
	 * 进行轮播操作
	 */
	protected void initRunnable() {
		// The runnable is created only once; later calls return here, so a second rotation chain
		// is not started.
		if (viewpagerRunnable != null)
			return;
		viewpagerRunnable = new Runnable() {
			private FixedSpeedScroller scroller;
			@Override
			public void run() {
				if (isStart)
				{
					try {
						Field mField;
						// Swaps ViewPager's private mScroller for a FixedSpeedScroller through
						// reflection, so each page change takes 800 ms. If the reflection fails,
						// the default scroller stays.
						mField = ViewPager.class.getDeclaredField("mScroller");
						mField.setAccessible(true);
						if (scroller == null){
							scroller = new FixedSpeedScroller(viewpage.getContext(),new AccelerateInterpolator());
						}
						mField.set(viewpage, scroller);
						scroller.setmDuration(800);
					}catch (Exception e){
					}
					int id = viewpage.getCurrentItem();
					int count = viewpage.getAdapter().getCount();
					// Wraps around at the end: with 3 pages, page 2 gives id 3, which is >= 3, so
					// the pager goes to 0.
					id++;
					if (id >= count)
						viewpage.setCurrentItem(0);
					else
						viewpage.setCurrentItem(id);
					if (handler != null){
						goRun = true;
						handler.postDelayed(viewpagerRunnable, 6000);
					}
				}else {
					goRun = false;				//轮播已停，onResume再启动
				}
			}
		};
		if (handler != null && viewpagerRunnable != null){
			goRun = true;
			handler.postDelayed(viewpagerRunnable, 6000);
		}
	}
	//背景颜色过度实现
	public  void color(final View target, int start, int end) {
		//ArgbEvaluator评估计算估值器，可以操作颜色的属性
		//用法和IntEvaluator和FloatEvaluator的一样。
		//后两个参数是int类型的颜色
		ValueAnimator mValueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
		// The target is checked for null on every frame of the 800 ms animation.
		mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int mCurrentColor = (int) animation.getAnimatedValue();
				if (target != null)
					target.setBackgroundColor(mCurrentColor);
			}
		});
		mValueAnimator.setDuration(800);
		mValueAnimator.start();
	}
	private void creatTag( int size) {
		// ll_tag is emptied by setAd before this runs, so the dots do not pile up over rebuilds.
		// Each dot is 40x40 px with 10 px padding, and the first one starts as selected.
		tags = new ImageView[size];
		    for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(getActivity());
			if (i == 0){
				imageView.setImageResource(R.drawable.page_point_selected);
			}else
				imageView.setImageResource(R.drawable.page_point_normal);
			imageView.setPadding(10, 10, 10, 10);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
			tags[i] = imageView;
			ll_tag.addView(tags[i]);
		}
	}
	/*************************
	 * viewpager滚动监听
	 *************************/
	public void initListener()
	{
		// Returns early while the views are not yet bound by loadData.
		if (viewpage == null)
			return;
		viewpage.setOnPageChangeListener(this);
		text_search.setOnClickListener(this);
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// With several banners, dragging or settling clears isStart and idle sets it again, so the
		// runnable does not advance the page while the user is dragging it; a single banner is
		// ignored.
		if (adNum==1)
		{
		}else if (adNum>1){
			switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					startRun();
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					stopRun();
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					stopRun();
					break;
			}
		}
	}
	private void startRun(){
		isStart = true;
	}
	private void stopRun(){
		isStart = false;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public void onPageSelected(int arg0) {
		if (tags == null){
			return;
		}
		if (listAdbean == null){
			return;
		}
		pos = arg0;
		final int prevIndex ;
		// For example, with 3 banners arg0 2 gives prev 1 and index 2. Returning to page 0 uses 0
		// as the previous index rather than the last page.
		if (arg0 == 0){
			prevIndex = 0;
		}else {
			prevIndex = (arg0-1)%listAdbean.size();
		}
		final int index = arg0%listAdbean.size();
		for (int i = 0; i < tags.length; i++) {
			if (i == index){
				tags[i].setImageResource(R.drawable.page_point_selected);
			} else {
				tags[i].setImageResource(R.drawable.page_point_normal);
			}
		}

		try {
			// The fade runs only when both indexes are within the number of reported colours;
			// otherwise the app colour is used. A missing colour entry fails to unbox, and the
			// catch turns that into the same fallback.
			if (prevIndex < hashMap.size() && index < hashMap.size()){
				if (callBack != null){
					callBack.bgColor((Integer) hashMap.get(prevIndex), (Integer)hashMap.get(index));
				}
				color(viewpage_bg, (Integer)hashMap.get(prevIndex), (Integer)hashMap.get(index));
			}else {
				viewpage_bg.setBackgroundResource(R.color.main_app_color);		//当viewpager不足前一页时。
			}
		}catch (Exception e){
			viewpage_bg.setBackgroundResource(R.color.main_app_color);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Shows the loading toast when the list sits idle with its last item visible and isLoading
		// is false.
		if(lastVisibleItem == totalItems && scrollState == SCROLL_STATE_IDLE) {
			if (!isLoading) {
				Toast.makeText(getActivity(), "加载中", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first item 10 with 5 visible and 15 in total gives 15, which equals the
		// total, so the end is reached.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		totalItems = totalItemCount;
	}

	@Override
	public void onRefresh() {
		// isRefresh makes extra pulls do nothing while a refresh is pending. Offline, the spinner
		// collapses at once and the retry overlay shows. The menu row is not requested again here.
		if (!isRefresh){
			isRefresh = true;
			if (NetWorkUtils.isNetWorkAvailable(getActivity())){
			}else {
				rel_img_net.setVisibility(View.VISIBLE);
				handler.sendEmptyMessage(2);
				swipeLayout.setRefreshing(false);		//加载完数据设置为不刷新状态，将下拉进度收起来
				isRefresh = false;
				return;
			}
			getAdFromService();
			getDataFromService1();
			// Banners and recommendations are fetched right away. The goods list is reloaded from
			// page 1 with the default order 1800 ms later, after the spinner collapses and the tab
			// colours are reset; rotation is paused at that point.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					//更新数据
					isStart=false;
					swipeLayout.setRefreshing(false);		//加载完数据设置为不刷新状态，将下拉进度收起来
					setBackView();
					page = 1;
					isLoad = true;
					order = "";
					listTb.clear();
					getDataFromService2(order);
					isRefresh = false;
				}
			}, 1800);
		}
	}
	//下拉刷新回调
	protected void setBackView() {
		// Only the text colours are reset; the arrow icons keep their current images.
		for (TextView tx : tx_list) {
			tx.setTextColor(Color.BLACK);
		}
	}
	/**
	 * Receives colours from this class: the single banner's colour, or a pair of colours on each
	 * page change.
	 */
	public interface BackColorCallBack{
		void bgColor(int position, int color);
	}
	@Override
	public void onDestroy() {
		// Removing every pending post stops the banner runnable, the strip steps and the delayed
		// isLoad reset from running after destroy; the strip Timer is cancelled too.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        if (scrollerSchedule != null) {
            scrollerSchedule.cancel();
        }
		super.onDestroy();
	}

	@Override
	public void bgColor(int position, int color) {
		// Each RoundImageFragment calls this with its page index and colour. With one banner the
		// colour goes straight to the pager and is forwarded as position 0. With several, colours
		// are stored until the map holds adNum entries, for onPageSelected to use.
		if (color==0){			//无设置color时，结束回调
			return;
		}else {
			if (adNum == 1){
				if (viewpage != null){
					if (callBack != null){
						callBack.bgColor(0, color);
					}
					viewpage.setBackgroundColor(color);
				}
				return;
			}else {
				if (hashMap.size() < adNum)
					hashMap.put(position, color);
			}
		}
	}
	public void setBackColorCallBack(BackColorCallBack bgColor){
		// callBack may stay null; every use of it is checked first.
		this.callBack = bgColor;
	}

	@Override
	public void choujiang_click() {			//抽奖
		// The menu adapter calls this when the draw entry that setCode added is tapped.
		getChouJiangLink();
	}

	@Override
	public void qiandao_click() {			//签到
		// Sends the same request as the sign-in tile in onClick.
		getSignInState();			//路由获取签到后dialog改变
	}
}
