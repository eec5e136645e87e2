/*
 * Builds a home screen with a banner ad carousel and a tabbed pager of merchant category lists,
 * all inside a pull-to-refresh scroll view. On load it first shows banner ads cached on the SD
 * card, then fetches ads from the server and rewrites the cache and carousel only when they differ
 * from the cached ones. It also requests the categories, and every reply path puts a fixed first
 * entry at the front so the pager gets at least one page. Both tab bars drive one pager and store
 * the chosen index in tabPosition, which picks the broadcast action sent when the scroll view
 * reaches its bottom. Refresh and a changed location broadcast "All_Update" to every list page.
 */
package com.talsalia.goujudvts.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.Locat_Sel_Activity;
import com.talsalia.goujudvts.activity.Sj_Meua_ListActivity;
import com.talsalia.goujudvts.custom.CardTransformer;
import com.talsalia.goujudvts.custom.CustomViewPager;
import com.talsalia.goujudvts.custom.MyScrollView;
import com.talsalia.goujudvts.custom.ViewPagerIndicator;
import com.talsalia.goujudvts.custom.VpSwipeRefreshLayout;
import com.talsalia.goujudvts.entity.AdBean;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.entity.newsMeuaList;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.tools.InputUtil;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.tools.NetWorkUtils;
import com.talsalia.goujudvts.tools.OutputUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own pull-to-refresh listener and as the click handler for the location and search
 * rows.
 */
public class TestFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Blocks re-entry into onRefresh until the 2000 ms delayed task clears it, or until the
     * no-network branch resets it at once.
     */
    private boolean isRefresh = false;
    /**
     * Set when the scroll view reaches its bottom and cleared 1500 ms later, so at most one load
     * broadcast goes out in each such window.
     */
    private boolean isLoad = false;
    private VpSwipeRefreshLayout swipeLayout;
    /**
     * Two tab bars bound to the same sj_viewPage; selecting in either one updates tabPosition.
     */
    private TabLayout tabs_lay, line_top_tag;
    private CustomViewPager sj_viewPage;
    private RelativeLayout rel_location, rel_search;
    private MyScrollView scroll_view;
    private TextView tx_location;
    private ViewPagerIndicator indicator_line;
    private AppActionImpl app;
    private Gson gson;
    private UserConfig userConfig;
    private GetMeuaPagerAdapter meuaAdapters;
    /**
     * The same list object is given to GetMeuaPagerAdapter, so clearing or appending here changes
     * the pager's data once notifyDataSetChanged is called.
     */
    private List<newsMeuaList> newsDataList = new ArrayList<>();
    /**
     * Server ads are appended here by getAdFromService; only onRefresh clears it, so each fetch
     * must follow a clear to avoid duplicates.
     */
    private List<AdBean> listAdbean = new ArrayList<>();

    private MyTestFragemtAdapter frag_adapter;
    private ViewPager ad_viewpage;
    /**
     * num counts the getImageView calls made during one setAd pass, and adNum holds that pass's
     * list size; the pager is configured when they match.
     */
    private int adNum, num;
    /**
     * Banner ImageFragments for the carousel; setAd clears and refills it on every rebuild.
     */
    private List<Fragment> FragmentList = new ArrayList<>();
    /**
     * Index of the last tab selected in either bar, used as an index into newsDataList by
     * sendBrocast.
     */
    private int tabPosition;
    /**
     * Banner list read from the SD cache; null or empty means no cache, which resetList treats as
     * "always save and show".
     */
    private List<AdBean> inputList;

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without a parent, so the host attaches the returned view.
        View view = inflater.inflate(R.layout.testfragment, null);
        this.app = new AppActionImpl(getActivity());
        this.gson = new Gson();
        userConfig = UserConfig.instance();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void loadData(View v) {
        swipeLayout = v.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.gray_del), Color.GREEN, Color.BLUE);
        // The user must pull 300 pixels before a refresh starts.
        swipeLayout.setDistanceToTriggerSync(300);
        scroll_view =  v.findViewById(R.id.scroll_view);
        tabs_lay =  v.findViewById(R.id.head);
        this.line_top_tag =  v.findViewById(R.id.Line_top_tag);
        scroll_view.setV1(line_top_tag);
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = scroll_view.getScrollY();
                        // Bottom is reached when the content child's height is at most scrollY
                        // plus the viewport height; e.g. child 2000, viewport 800, scrollY 1200
                        // gives 2000 <= 2000 and triggers once while isLoad is false.
                        if (scroll_view.getChildAt(0).getMeasuredHeight() <= scroll_view.getScrollY() + scroll_view.getHeight() && !isLoad) {
                            isLoad = true;//限制反复调用接口
                            sendBrocast();
                            // Clears isLoad after 1500 ms, so bottom touches in between send no
                            // extra broadcasts.
                            TestFragment.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isLoad = false;
                                }
                            }, 1500);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        ad_viewpage = v.findViewById(R.id.ad_viewpage);
        tx_location = v.findViewById(R.id.tx_location);
        // Shows the street held in the shared UserConfig; onActivityResult refreshes this text
        // after a location is picked.
        tx_location.setText(userConfig.street);
        rel_location =  v.findViewById(R.id.rel_location);
        rel_location.setOnClickListener(this);
        sj_viewPage =  v.findViewById(R.id.sj_viewPage);
        sj_viewPage.canScroll(true);
        rel_search =  v.findViewById(R.id.rel_search);
        rel_search.setOnClickListener(this);
        indicator_line =  v.findViewById(R.id.indicator_line);
        tabs_lay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        line_top_tag.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The cache is read before the network request so a banner can show at once, and so
        // inputList is set before resetList compares against it.
        readListFromSDcard();//从SD卡读取banner数据
        getAdFromService();//请求广告Banner数据
        getSj_MeuaList();//请求商家的分类列表
    }

    private void sendBrocast() {
        // Skips the broadcast until categories exist; the action is the selected category's name,
        // the same string each page gets as its "SJId" argument.
        if (newsDataList.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(newsDataList.get(tabPosition).getNav_name());
            getActivity().sendBroadcast(intent);
        }
    }

    //发送广播请求全部数据刷新
    private void sendAllBrocast() {
        Intent intent = new Intent();
        // A fixed action sent after a refresh or a location change so that every category page
        // reloads.
        intent.setAction("All_Update");
        getActivity().sendBroadcast(intent);

    }

    /**
     * 把广告banner数据写入sd卡
     *
     * @param list
     */
    private void writeListIntoSDcard(List<AdBean> list) {
        OutputUtil<AdBean> outputUtil = new OutputUtil<>();
        // Uses the same file name that readListFromSDcard reads back on the next load.
        outputUtil.writeListIntoSDcard("TestADlist.out", list);
    }

    /**
     * 读取保存在SD卡中的广告banner数据
     */
    private void readListFromSDcard() {
        InputUtil<AdBean> inputUtil = new InputUtil<>();
        inputList = inputUtil.readListFromSdCard("TestADlist.out");
        // A null result means nothing is cached; an empty list also shows nothing and leaves the
        // carousel to the network reply.
        if (inputList == null) {
            return;
        }
        if (inputList.size() > 0) {
            setAd(inputList);
        }
    }

    /**
     * 重置广告banner列表数据
     * 从网络请求的广告数据和SD卡中保存的是否一致，否：显示网络的，并且保存请求的在SD卡中
     *
     * @param newList 从网络请求的数据
     */
    private void resetList(List<AdBean> newList) {
        // With no cache, the network list is always saved and shown.
        if (inputList == null || inputList.size() == 0) {
            writeListIntoSDcard(newList);//保存在sd卡中
            setAd(newList);//显示广告页
        } else {
            // res stays true when the lists differ; with equal sizes each item's content and link
            // are compared and the first mismatch breaks out. Example: 3 vs 3 items all equal ends
            // with res false and nothing changes; 3 vs 2 items never enters the loop, so res stays
            // true.
            boolean res = true;
            if (newList.size() == inputList.size()) {
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i).content.equals(inputList.get(i).content) && newList.get(i).link.equals(inputList.get(i).link)) {
                        res = false;
                    } else {
                        res = true;
                        break;
                    }
                }
            }
            if (res) {
                // The only caller passes listAdbean as newList, so this saves the same list that
                // is then shown.
                writeListIntoSDcard(listAdbean);
                setAd(newList);
            }
        }
    }

    /**
     * 发送请求商家分类列表的数据
     */
    private void getSj_MeuaList() {
        // The signature is the MD5 of the method name, phone, sign key and agent id joined in that
        // order; the same scheme is used for each request in these files.
        final String sign = MD5.toMD5("getCate" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Trader/getCate")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request still yields the fixed first entry with a placeholder icon, so
                // the pager shows one page.
                newsMeuaList list = new newsMeuaList();
                list.setNav_name("全部");
                list.setNav_icon("http://");
                newsDataList.add(list);
                if (newsDataList.size() > 0) {
                    setMeuaData(newsDataList);
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    // The fixed entry is added before parsing, so it stays at index 0 and survives
                    // a parse failure.
                    newsMeuaList list = new newsMeuaList();
                    list.setNav_name("全部");
                    list.setNav_icon("http://");
                    newsDataList.add(list);
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    // Only code 1 adds server categories; any other code leaves just the fixed
                    // entry.
                    if (code == 1) {
                        JSONArray array = object.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = array.getJSONObject(i);
                                newsMeuaList newsList = new newsMeuaList();
                                String nav_name = object1.getString("name");
                                String nav_icon = object1.getString("icon");
                                newsList.setNav_name(nav_name);
                                newsList.setNav_icon(nav_icon);
                                newsDataList.add(newsList);
                            }
                        }
                    }
                    if (newsDataList.size() > 0) {
                        setMeuaData(newsDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error the entries collected so far, at least the fixed one,
                    // are still shown.
                    setMeuaData(newsDataList);
                }
            }
        });

    }

    /**
     * 回调商家分类列表数据
     *
     * @param newsDataList
     */
    protected void setMeuaData(List<newsMeuaList> newsDataList) {
        // The first call creates the adapter over the shared list; later calls only notify,
        // because the adapter holds that same list object.
        if (meuaAdapters == null) {
            meuaAdapters = new GetMeuaPagerAdapter(getChildFragmentManager(), newsDataList);
            sj_viewPage.setAdapter(meuaAdapters);
            sj_viewPage.setOffscreenPageLimit(0);
        } else meuaAdapters.notifyDataSetChanged();
        // Five or more categories make both bars scrollable; four or fewer are laid out fixed
        // across the width.
        if (newsDataList.size() > 4) {
            tabs_lay.setTabMode(TabLayout.MODE_SCROLLABLE);
            line_top_tag.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabs_lay.setTabMode(TabLayout.MODE_FIXED);
            line_top_tag.setTabMode(TabLayout.MODE_FIXED);
        }
        // Binding both bars to the same pager keeps their selection in sync; titles come from
        // getPageTitle.
        tabs_lay.setupWithViewPager(sj_viewPage);
        line_top_tag.setupWithViewPager(sj_viewPage);
    }

    /**
     * 下滑刷新，把banner广告数据，商家分类列表数据清空重新请求。
     * 并且发送广播请求重新请求数据
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            // Without a network the spinner stops and the guard is released at once, and no data
            // is cleared.
            if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
                swipeLayout.setRefreshing(false);
                isRefresh = false;
                return;
            }
            // Cleared before fetching because getAdFromService appends to listAdbean; skipping
            // this would duplicate every ad.
            listAdbean.clear();
            getAdFromService();
            // Old categories are dropped and the pager notified before getSj_MeuaList appends a
            // fresh fixed entry and the server list.
            newsDataList.clear();
            if (meuaAdapters != null) {
                meuaAdapters.notifyDataSetChanged();
            }
            getSj_MeuaList();
            // After a fixed 2000 ms, not tied to when either request finishes, the spinner stops,
            // the guard is released and all pages are told to reload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                    isRefresh = false;
                    if (isAdded()) {        // the tab may have been left meanwhile
                        sendAllBrocast();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Static, so it is shared by all instances; the shown code only posts delayed runnables to it
     * and handleMessage does nothing with the message.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Pages the category list: each page is a new SJ_List_Fragment whose "SJId" argument is the
     * category name.
     */
    public class GetMeuaPagerAdapter extends FragmentStatePagerAdapter {
        private List<newsMeuaList> fragmentLists;

        public GetMeuaPagerAdapter(FragmentManager fm, List<newsMeuaList> newsDataList) {
            super(fm);
            // Keeps the caller's list reference rather than a copy, so getCount and titles follow
            // newsDataList after each notifyDataSetChanged.
            this.fragmentLists = newsDataList;
        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }

        @Override
        public Fragment getItem(int i) {
            SJ_List_Fragment fragment = new SJ_List_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("SJId", fragmentLists.get(i).getNav_name());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null entry gives an empty tab title instead of failing.
            return fragmentLists.get(position) != null ? fragmentLists.get(position).getNav_name() : "";
        }
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_location:
                // Request code 1 is the one onActivityResult checks; the search row starts its
                // activity without expecting a result.
                startActivityForResult(new Intent(getActivity(), Locat_Sel_Activity.class), 1);
                break;
            case R.id.rel_search:
                startActivity(new Intent(getActivity(), Sj_Meua_ListActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1 with result code 2: it re-reads the street from the shared
        // UserConfig and broadcasts "All_Update" so every list page reloads.
        if (requestCode == 1 && resultCode == 2) {
            tx_location.setText(userConfig.street);
            sendAllBrocast();

        }
    }

    /**
     * 请求首页广告数据
     */
    private void getAdFromService() {
        // The reply's data.pic5 is an array of image URLs and data.pic5_url a parallel array of
        // links, matched by index.
        app.AccountInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject obj = response.getJSONObject("data");
                        if (obj.has("pic5")) {
                            JSONArray iconArray = obj.getJSONArray("pic5");
                            JSONArray link_urls = null;
                            if (obj.has("pic5_url")) {
                                link_urls = obj.getJSONArray("pic5_url");
                            }
                            if (iconArray != null && iconArray.length() > 0) {
                                for (int i = 0; i < iconArray.length(); i++) {
                                    AdBean bean = new AdBean();
                                    bean.content = iconArray.getString(i);
                                    try {
                                        bean.link = link_urls.getString(i);
                                    } catch (Exception e) {
                                        bean.link = "http://";
                                    }
                                    listAdbean.add(bean);
                                }
                            }
                            // Goes through resetList so the carousel and cache change only when
                            // the server list differs from the cached one.
                            if (listAdbean.size() > 0) {
                                resetList(listAdbean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // Errors are ignored, so any cached banner stays on screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 创建banner的Fragment
     *
     * @param list
     */
    private void setAd(List<AdBean> list) {
        // Both are reset before each rebuild because getImageView configures the pager only when
        // num reaches the list size.
        num = 0;
        FragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            AdBean bean = list.get(i);
            getImageView(bean.content, list, bean.link);
        }
    }

    /**
     * 创建banner的Fragment
     *
     * @param imgUrl，BannerList，linkurl
     */
    private void getImageView(String imgUrl, List<AdBean> list, String linkurl) {
        // Each call bumps num; with 3 ads, num goes 1, 2, 3 and only the third call sets up the
        // pager and indicator.
        adNum = list.size();
        num++;
        ImageFragment fragment = new ImageFragment();
        if (!FragmentList.contains(fragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("img_url", imgUrl);
            bundle.putString("link_url", linkurl);
            fragment.setArguments(bundle);
            FragmentList.add(fragment);
        }
        if (num == adNum) {
            ad_viewpage.setClipChildren(false);
            // Clipping is turned off so pages can draw outside the pager's bounds, and two pages
            // on each side are kept alive.
            ad_viewpage.setPageTransformer(true, new CardTransformer());
            ad_viewpage.setOffscreenPageLimit(2);
            // Later rebuilds only notify, since FragmentList is the same object that was given to
            // the adapter.
            if (frag_adapter == null) {
                frag_adapter = new MyTestFragemtAdapter(getChildFragmentManager(), FragmentList);
                ad_viewpage.setAdapter(frag_adapter);
            } else {
                frag_adapter.notifyDataSetChanged();
            }
            indicator_line.attachViewPager(ad_viewpage);
            indicator_line.setIntervalTime(6000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
