/*
 * Builds a rebate shopping page from several signed form POSTs: an ad banner, a paged category
 * menu, a recommended-merchant strip, a recommended-goods strip and a sortable, paged goods list,
 * each shown or hidden by its own response. loadData wires the views, shows any ad list cached in
 * a file, then asks the server for ads and the menu. The first time the page becomes visible it
 * loads the two strips and page one of the goods list. Paging shares the fields p, order and
 * isLoad: reaching the bottom of the outer scroll view advances p, a sort tab resets it to 1, and
 * isLoad keeps a second request from starting while one is pending. Pull-to-refresh asks for ads
 * and menu at once and reloads the rest 1500ms later.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.FanLiGoods_Detial_Activity;
import com.talsalia.goujudvts.activity.FanLiMeua_Activity;
import com.talsalia.goujudvts.activity.FanLiSearch_Acrivity;
import com.talsalia.goujudvts.activity.FanLiShangjia_Detial_Activity;
import com.talsalia.goujudvts.activity.FanLi_AllGoods_Acrivity;
import com.talsalia.goujudvts.adapter.FanLiGeidAdapter;
import com.talsalia.goujudvts.adapter.FanLiTJGoodsAdapter;
import com.talsalia.goujudvts.adapter.FanLiTJShangjiaAdapter;
import com.talsalia.goujudvts.adapter.QuickAdapter;
import com.talsalia.goujudvts.adapter.VH;
import com.talsalia.goujudvts.adapter.ViewPage_Meua_Adapter;
import com.talsalia.goujudvts.custom.CardTransformer;
import com.talsalia.goujudvts.custom.MyNestedScrollView;
import com.talsalia.goujudvts.custom.ViewPagerIndicator;
import com.talsalia.goujudvts.custom.ViewpagerView;
import com.talsalia.goujudvts.entity.AdBean;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.FanLiMeuaBean;
import com.talsalia.goujudvts.entity.FanliGoodsBean;
import com.talsalia.goujudvts.entity.TJGoodsBean;
import com.talsalia.goujudvts.entity.TJSj_Bean;
import com.talsalia.goujudvts.entity.UserConfig;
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
import org.json.JSONObject;

//返利总页面
public class Super_FanLiFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FanLiGeidAdapter.FanLiGeidCallBack {
    /**
     * Set in initViews; its phone goes into every request and signature, and its uid goes into the
     * recommended-goods request.
     */
    private UserConfig userConfig;
    private RelativeLayout rel_search;
    private DisplayMetrics dm;
    private LinearLayout lin_shangj, lin_goods;
    private GridView grid_shangj, grid_goods;
    private TextView tx_top, tx_newest, tx_all;
    private TextView tx_top1, tx_newest1, tx_all1;
    /**
     * Holds all six sort tabs, each sort existing as two views (for example tx_top and tx_top1);
     * setView walks this list to recolor them.
     */
    private List<TextView> tx_list = new ArrayList<>();
    private Gson gson;
    private FanLiTJShangjiaAdapter sjAdapter;
    private FanLiTJGoodsAdapter goodsAdapter;
    /**
     * One-based page number sent with each goods-list request. The scroll listener advances it,
     * the sort tabs and refresh reset it to 1, and onError steps it back.
     */
    private int p = 1;
    private int pageSize = 14;
    /**
     * Sent as the order parameter: "sales" for the top tab, "newest" for the newest tab, and empty
     * for the all tab.
     */
    private String order = "";
    /**
     * Guards the scroll listener so only one goods page is requested at a time. It is set before
     * each goods request and cleared by onError at once or 1500ms after a response.
     */
    private boolean isLoad = false;
    /**
     * The rows that a list-item click reads by position; page 1 replaces it and later pages are
     * appended to it.
     */
    private List<FanliGoodsBean.DataBean> allGoodsList = new ArrayList<>();
    private QuickAdapter mAdapter;
    /**
     * True while a pull-to-refresh is pending, so a second pull before the delayed reload runs is
     * ignored.
     */
    private boolean isRefresh;

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as p and pageSize with each recommended-merchant request.
     */
    private int sj_page = 1;
    private int sj_pageSize = 12;

    private ViewPager ad_viewpage;
    private MyTestFragemtAdapter frag_adapter;
    /**
     * adNum is the length of the ad list being built and num counts the banner pages built so far
     * in that pass; getImageView sets up the pager once they are equal.
     */
    private int adNum;
    private int num;
    /**
     * Banner page fragments, cleared at the start of each setAd pass and handed to frag_adapter.
     */
    private List<Fragment> FragmentList = new ArrayList<>();
    /**
     * Ads parsed from the latest server response; getAdFromService appends to it, so onRefresh
     * clears it before asking again.
     */
    private List<AdBean> listAdbean = new ArrayList<>();
    /**
     * The ad list read from the cache file in loadData; null or empty means nothing was cached.
     * resetList compares new ads against it.
     */
    private List<AdBean> inputList;
    private ViewPagerIndicator indicator_line;
    /**
     * Set after the first visible load so later visibility changes do not reload; onRefresh
     * reloads on demand.
     */
    private boolean data_loaded;
    private LinearLayout lin_viewPage;
    private ViewpagerView viewpagemeua;
    private ViewPage_Meua_Adapter adapter_meua;
    private ViewPagerIndicator indicator_lndex;
    /**
     * The last parsed menu response, passed whole to the menu screen by on_click.
     */
    private FanLiMeuaBean meuaBean;
    private MyNestedScrollView scroll_view;
    private boolean isVisible;

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData(View rootView) {
        scroll_view = (MyNestedScrollView) rootView.findViewById(R.id.scroll_view);
        View head = rootView.findViewById(R.id.head1);
        scroll_view.setV1(head);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The goods adapter must exist before any goods response arrives, because onResponse only
        // fills the list when mAdapter is not null.
        initRecycleAdapter();

        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.gray_del), Color.GREEN, Color.BLUE);
        swipeLayout.setDistanceToTriggerSync(300);

        rel_search = (RelativeLayout) rootView.findViewById(R.id.rel_search);
        rel_search.setOnClickListener(this);

        lin_goods = (LinearLayout) rootView.findViewById(R.id.lin_goods);
        lin_shangj = (LinearLayout) rootView.findViewById(R.id.lin_shangj);
        grid_goods = (GridView) rootView.findViewById(R.id.grid_goods);
        grid_shangj = (GridView) rootView.findViewById(R.id.grid_shangj);

        tx_top = (TextView) rootView.findViewById(R.id.tx_top);
        tx_newest = (TextView) rootView.findViewById(R.id.tx_newest);
        tx_top1 = (TextView) rootView.findViewById(R.id.tx_top1);
        tx_newest1 = (TextView) rootView.findViewById(R.id.tx_newest1);
        tx_all = (TextView) rootView.findViewById(R.id.tx_all);
        tx_all1 = (TextView) rootView.findViewById(R.id.tx_all1);

        // The six tabs are listed so setView can color the chosen pair and reset the other four.
        tx_list.add(tx_top);
        tx_list.add(tx_top1);
        tx_list.add(tx_newest);
        tx_list.add(tx_newest1);
        tx_list.add(tx_all);
        tx_list.add(tx_all1);

        tx_top.setOnClickListener(this);
        tx_newest.setOnClickListener(this);
        tx_top1.setOnClickListener(this);
        tx_newest1.setOnClickListener(this);
        tx_all.setOnClickListener(this);
        tx_all1.setOnClickListener(this);

        ad_viewpage = (ViewPager) rootView.findViewById(R.id.ad_viewpage);
        indicator_line = (ViewPagerIndicator) rootView.findViewById(R.id.indicator_line);
        lin_viewPage = (LinearLayout) rootView.findViewById(R.id.lin_viewPage);

        viewpagemeua = (ViewpagerView) rootView.findViewById(R.id.viewpagemeua);
        indicator_lndex = (ViewPagerIndicator) rootView.findViewById(R.id.indicator_lndex);

        ImageView dh = (ImageView) rootView.findViewById(R.id.img_duihuan);
        ImageView qf = (ImageView) rootView.findViewById(R.id.quanfan);
        dh.setOnClickListener(this);
        qf.setOnClickListener(this);

        // Filled with the screen metrics later, in setTJ_shangjiaView and setTJView.
        dm = new DisplayMetrics();

        // Watches drags on the outer scroll view to load the next goods page once the content's
        // bottom is on screen.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = scroll_view.getScrollY();
                        // 滑到底部时加载下一页
                        if (scroll_view.getChildAt(0).getMeasuredHeight() <= scroll_view.getScrollY() + scroll_view.getHeight() && isLoad == false) {
                            // p is advanced before the request, and onError steps it back if the
                            // request fails.
                            p++;
                            isLoad = true;
                            getFamLiGoods();
                        }
                        break;
                    default:

                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

        // The cached banner is shown first and inputList is set here, before the asynchronous ad
        // response reaches resetList, which compares against it.
        readListFromSDcard();
        getAdFromService();
        getFanliMeua();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userConfig = UserConfig.instance();
        gson = new Gson();
        return inflater.inflate(R.layout.fragment_fanli, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the merchant strip, the goods strip and page one of the list only on the first
        // visible hint; data_loaded skips this later.
        if (getUserVisibleHint()) {// 加载数据
            isVisible = true;
            if (data_loaded) {
                return;
            }
            getTJShangj();
            getTJGoods();
            getFamLiGoods();
            data_loaded = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * 推荐商家
     */
    private void getTJShangj() {

        // Each request is signed with the MD5 of the action name, phone, Configure.sign_key and
        // agent id joined in that order; only the action name differs between requests.
        final String sign = MD5.toMD5("recommendTrader" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/recommendTrader")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("p", "" + sj_page)
                .addParams("pageSize", "" + sj_pageSize)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    TJSj_Bean sj_bean = gson.fromJson(response, TJSj_Bean.class);
                    // A code of 1 with a non-empty list shows the section; any other code or an
                    // empty list hides it.
                    if (sj_bean.getCode() == 1) {
                        List<TJSj_Bean.DataBean> list = sj_bean.getData();
                        if (list.size() > 0) {
                            lin_shangj.setVisibility(View.VISIBLE);
                            setTJ_shangjiaView(list);
                        } else {
                            lin_shangj.setVisibility(View.GONE);
                        }
                    } else {
                        lin_shangj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure leaves the section's visibility as it was.
                    e.toString();
                }
            }
        });
    }

    /**
     * 推荐商品
     */
    private void getTJGoods() {
        String sign = MD5.toMD5("recommendGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/recommendGoods")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("uid", userConfig.uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    TJGoodsBean goodsBean = gson.fromJson(response, TJGoodsBean.class);
                    // Same rule as the merchant strip: code 1 with items shows the goods strip,
                    // anything else hides it.
                    if (goodsBean.getCode() == 1) {
                        List<TJGoodsBean.DataBean> list = goodsBean.getData();
                        if (list.size() > 0) {
                            lin_goods.setVisibility(View.VISIBLE);
                            setTJView(list);
                        } else {
                            lin_goods.setVisibility(View.GONE);
                        }
                    } else {
                        lin_goods.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Lays the merchants out as one horizontal row: the grid has as many columns as items and a
     * width of 124dp per item. For example, 5 items at density 2 give a 1240px grid with 240px
     * columns and 5px spacing.
     */
    private void setTJ_shangjiaView(final List<TJSj_Bean.DataBean> sjList) {
        final int adLength = sjList.size();//条目数
        if (dm == null) {
            dm = new DisplayMetrics();
        }
        // Refreshes dm from the current display so density is right when the grid is sized.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridWidth = (int) (adLength * 124 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        grid_shangj.setLayoutParams(params);
        grid_shangj.setColumnWidth((int) (120 * density));// 设置列表项宽
        grid_shangj.setHorizontalSpacing(5); // 设置列表项水平间距
        grid_shangj.setStretchMode(GridView.NO_STRETCH);
        grid_shangj.setNumColumns(adLength); // 设置列数量=条目数
        // Each response gets its own adapter, so the grid shows the sjList that the click
        // listener below reads.
        sjAdapter = new FanLiTJShangjiaAdapter(getActivity(), sjList);
        grid_shangj.setAdapter(sjAdapter);
        grid_shangj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A tap with no network does nothing.
                    if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
                        return;
                    }
                    // Opens the merchant detail screen with the tapped merchant's id under the key
                    // FanLi_SjId.
                    startActivity(new Intent(getActivity(), FanLiShangjia_Detial_Activity.class).putExtra("FanLi_SjId", sjList.get(position).getId()));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sizes the recommended-goods grid the same way as the merchant grid: one column per item and
     * 124dp of width for each.
     */
    private void setTJView(final List<TJGoodsBean.DataBean> list) {
        int adLength = list.size();//itemview数
        if (dm == null) {
            dm = new DisplayMetrics();
        }
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridWidth = (int) (adLength * 124 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        grid_goods.setLayoutParams(params);
        grid_goods.setColumnWidth((int) (120 * density));// 设置列表项宽
        grid_goods.setHorizontalSpacing(5); // 设置列表项水平间距
        grid_goods.setStretchMode(GridView.NO_STRETCH);
        grid_goods.setNumColumns(adLength); // 设置列数量=列表集合数
        // Same as the merchant grid: each response gets its own adapter over the list that
        // clicks index into.
        goodsAdapter = new FanLiTJGoodsAdapter(getActivity(), list);
        grid_goods.setAdapter(goodsAdapter);

        grid_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A tap with no network does nothing.
                    if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
                        return;
                    }
                    // Opens the goods detail screen with the tapped item's id under goodIds.
                    startActivity(new Intent(getActivity(), FanLiGoods_Detial_Activity.class).putExtra("goodIds", list.get(position).getId()));

                } catch (Exception e) {

                }
            }
        });
    }

    private void initRecycleAdapter() {
        // The recycler never scrolls itself, so its items are scrolled by the outer scroll view,
        // whose touch listener detects the bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁用滑动
            }
        };
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);//纵向列表
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Items are separated by the super_fl_bg drawable.
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.super_fl_bg));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Binds one goods row: its title, sales count, a price line, a rebate label from the type
        // code and the first picture.
        mAdapter = new QuickAdapter<FanliGoodsBean.DataBean>() {
            @Override
            public void convert(VH holder, FanliGoodsBean.DataBean dataBean, final int position) {

                holder.setText(R.id.tx_title, dataBean.getGoods_name());
                String sales_num = dataBean.getSales_num();
                holder.setText(R.id.tx_sale_num, "销量: " + sales_num);

                // Type codes 1 to 4 pick a label string and any other value leaves the label
                // empty. For type 3 the price line shows the rebate amount instead of the label;
                // for example, price 99 and type_price 5 give "¥99 (返利 ¥5)".
                String type = dataBean.getType();
                if (!TextUtils.isEmpty(type)) {
                    String fl_name = "";
                    if (type.equals("1")) {
                        fl_name = getString(R.string.fanli_hf);
                    } else if (type.equals("2")) {
                        fl_name = getString(R.string.fanli_ye);
                    } else if (type.equals("3")) {
                        fl_name = getString(R.string.fanli_qf_g);
                    } else if (type.equals("4")) {
                        fl_name = getString(R.string.fanli_line);
                    }
                    if (type.equals("3")) {
                        holder.setText(R.id.tx_jiage, "¥" + dataBean.getGoods_price() + " (返利 ¥" + dataBean.getType_price() + ")");
                    } else {
                        holder.setText(R.id.tx_jiage, "¥" + dataBean.getGoods_price() + " (" + fl_name + ")");
                    }

                    // The coupon view gets the label for every non-empty type, including 3.
                    holder.setText(R.id.coupon, fl_name);
                }
                // Only the first picture is used, and setPic is skipped for a null list, an empty
                // list or an empty URL.
                List<String> goods_pic = dataBean.getGoods_pic();
                if (goods_pic != null) {
                    if (goods_pic.size() > 0) {
                        String url = goods_pic.get(0);
                        if (!TextUtils.isEmpty(url))
                            holder.setPic(R.id.icon, url);
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The id is read from allGoodsList at the bound position. Any failure,
                            // such as an out-of-range index, shows a retry toast instead of
                            // opening the screen.
                            startActivity(new Intent(getActivity(), FanLiGoods_Detial_Activity.class).putExtra("goodIds", allGoodsList.get(position).getId()));
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "跳转异常，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.list_flgoods_item;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Loads the category menu. Code 1 with items shows the menu pager, code 1 with none hides it,
     * and any other code or a parse failure leaves it as it was.
     */
    private void getFanliMeua() {
        String md5_sign = MD5.toMD5("getCate" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/getCate")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", md5_sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    meuaBean = gson.fromJson(response, FanLiMeuaBean.class);
                    if (meuaBean.getCode() == 1) {
                        List<FanLiMeuaBean.DataBean> mlist = meuaBean.getData();
                        if (mlist.size() > 0) {
                            lin_viewPage.setVisibility(View.VISIBLE);
                            setMeuaData(mlist);
                        } else {
                            lin_viewPage.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Splits the categories into pager pages of ten, each page a grid with its own adapter and
     * with this fragment as its click callback.
     */
    private void setMeuaData(List<FanLiMeuaBean.DataBean> mAllList) {
        List<FanLiMeuaBean.DataBean> shortList = new ArrayList<>();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewpagemeua.getLayoutParams();
        // More than five categories make the pager 150dp tall; five or fewer make it 74dp.
        if (mAllList.size() > 5) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        } else {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
        }
        viewpagemeua.setLayoutParams(layoutParams);

        // total_num is the index of the last page of ten, capped at 2, so the menu shows at most
        // three pages of up to ten items each, and items past the thirtieth are never shown.
        // For 25 items total_num is 2, giving pages 0–9, 10–19 and 20–24; for 20 items it is 1,
        // giving pages 0–9 and 10–19; for 7 or 10 items it is 0, giving one page of them all.
        int total_num = (int) Math.floor((mAllList.size() - 1) / 10);
        if (total_num >= 3) {
            total_num = 2;
        }

        List<View> listviews = new ArrayList<View>();
        for (int i = 0; i <= total_num; i++) {
            if (total_num == 0) {
                // Each page is a subList view over mAllList, not a separate list.
                shortList = mAllList.subList(0, mAllList.size());
            } else {
                if (i == 0) {
                    shortList = mAllList.subList(0, 10);
                } else if (i == 1) {
                    if (mAllList.size() > 20) {
                        shortList = mAllList.subList(10, 20);
                    } else {
                        shortList = mAllList.subList(10, mAllList.size());
                    }
                } else if (i == 2) {
                    if (mAllList.size() > 30) {
                        shortList = mAllList.subList(20, 30);
                    } else {
                        shortList = mAllList.subList(20, mAllList.size());
                    }
                }
            }
            View gridview_layout = LayoutInflater.from(getActivity()).inflate(R.layout.gridelist_meua, null);
            GridView gridview = (GridView) gridview_layout.findViewById(R.id.gridview_meua);
            FanLiGeidAdapter geidAdapter = new FanLiGeidAdapter(getActivity(), shortList);
            // Taps on a menu grid come back to on_click with the position within that page.
            geidAdapter.setCallBack(Super_FanLiFragment.this);
            gridview.setAdapter(geidAdapter);
            listviews.add(gridview_layout);
            // The pager adapter is set after the last page is built, so it receives the whole
            // listviews list, and each response shows its own pages.
            if (i == total_num) {
                adapter_meua = new ViewPage_Meua_Adapter(getActivity(), listviews, i);
                viewpagemeua.setAdapter(adapter_meua);
                // The page indicator is shown and attached only when there are at least two pages.
                if (listviews.size() > 1) {
                    indicator_lndex.setVisibility(View.VISIBLE);
                    indicator_lndex.attachViewPager(viewpagemeua);
                } else {
                    indicator_lndex.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 商品列表
     */
    private void getFamLiGoods() {
        // Requests goods page p in the current order with pageSize rows. Page 1 replaces the list,
        // and any later page is appended to it.
        final String sign = MD5.toMD5("getGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/getGoods")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("p", "" + p)
                .addParams("pageSize", "" + pageSize)
                .addParams("order", order)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The failed page is asked for again at the next scroll-to-bottom.
                p--;
                isLoad = false;
            }

            @Override
            public void onResponse(String response) {
                try {
                    FanliGoodsBean goodsBean = gson.fromJson(response, FanliGoodsBean.class);
                    if (goodsBean.getCode() == 1) {
                        List<FanliGoodsBean.DataBean> list = goodsBean.getData();
                        // An empty page changes nothing in the list, while p keeps its advanced
                        // value.
                        if (list.size() > 0) {
                            if (mAdapter != null) {
                                // On page 1 the response list becomes allGoodsList and is also
                                // handed to the adapter by addAllData; later pages are added to
                                // allGoodsList before the adapter is notified.
                                if (p == 1) {
                                    allGoodsList = list;
                                    mAdapter.addAllData(list);
                                } else {
                                    allGoodsList.addAll(list);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-success code shows the server's msg as a toast.
                        Toast.makeText(getActivity(), goodsBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

                // isLoad is cleared 1500ms after any response, including failed or empty ones.
                // This spaces out the scroll-triggered page loads. onError clears it at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoad = false;
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Search and the two image buttons open other screens; the two buttons open the same
        // screen with type_code 1 or 2. A sort tab recolors its pair, resets p to 1, sets order
        // and raises isLoad before requesting, so the scroll listener cannot start its own request
        // meanwhile.
        switch (v.getId()) {
            case R.id.rel_search:
                startActivity(new Intent(getActivity(), FanLiSearch_Acrivity.class));
                break;

            case R.id.img_duihuan:
                startActivity(new Intent(getActivity(), FanLi_AllGoods_Acrivity.class).putExtra("type_code", "1"));
                break;
            case R.id.quanfan:
                startActivity(new Intent(getActivity(), FanLi_AllGoods_Acrivity.class).putExtra("type_code", "2"));
                break;

            case R.id.tx_top:
            case R.id.tx_top1:
                setView(tx_top, tx_top1);
                p = 1;
                order = "sales";
                isLoad = true;
                getFamLiGoods();
                break;
            case R.id.tx_newest:
            case R.id.tx_newest1:
                setView(tx_newest, tx_newest1);
                p = 1;
                order = "newest";
                isLoad = true;
                getFamLiGoods();
                break;
            case R.id.tx_all:
            case R.id.tx_all1:
                setView(tx_all, tx_all1);
                p = 1;
                order = "";
                isLoad = true;
                getFamLiGoods();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Without a network the spinner stops at once and the guard is cleared, so a later pull
        // can try again.
        if (!isRefresh) {
            isRefresh = true;
            if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
                swipeLayout.setRefreshing(false);
                isRefresh = false;
                return;
            }

            // The ad response appends to listAdbean, so it is emptied first to keep new ads from
            // stacking on old ones.
            listAdbean.clear();
            getAdFromService();
            getFanliMeua();

            // After 1500ms the goods list goes back to page 1, the two strips and the list are
            // requested again, and the spinner stops.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    p = 1;
                    isLoad = true;
                    getTJGoods();
                    getTJShangj();
                    getFamLiGoods();
                    isRefresh = false;
                    swipeLayout.setRefreshing(false);
                }
            }, 1500);
        }
    }

    /**
     * Colors the given pair of tabs with the app color and all other tabs black. For example,
     * tapping tx_newest1 calls setView(tx_newest, tx_newest1), which colors those two and blacks
     * out the top and all tabs.
     */
    private void setView(TextView tx1, TextView tx2) {
        if (tx_list == null || tx_list.size() == 0) {
            return;
        }
        for (TextView txx : tx_list) {
            if (tx1 == txx || tx2 == txx) {
                tx1.setTextColor(getResources().getColor(R.color.main_app_color));
                tx2.setTextColor(getResources().getColor(R.color.main_app_color));
            } else if (txx != tx1 && txx != tx2) {
                txx.setTextColor((Color.BLACK));
            }
        }
    }


    /**
     * Saves the ads to FanLiADlist.out, the same file that readListFromSDcard reads at start-up.
     */
    private void writeListIntoSDcard(List<AdBean> list) {
        OutputUtil<AdBean> outputUtil = new OutputUtil<>();
        outputUtil.writeListIntoSDcard("FanLiADlist.out", list);
    }

    /**
     * An absent or empty cache leaves the banner empty until the server's ads arrive.
     */
    private void readListFromSDcard() {
        InputUtil<AdBean> util = new InputUtil<>();
        inputList = util.readListFromSdCard("FanLiADlist.out");
        if (inputList == null) {
            return;
        }
        if (inputList.size() > 0) {
            setAd(inputList);
        }
    }

    /**
     * Rebuilds the banner from scratch: num and FragmentList are reset, then getImageView runs
     * once per ad and configures the pager on the last one.
     */
    private void setAd(List<AdBean> bList) {
        num = 0;
        FragmentList.clear();
        for (int i = 0; i < bList.size(); i++) {
            getImageView(bList.get(i).content, bList, bList.get(i).link);
        }
    }

    /**
     * Appends one ImageFragment carrying img_url and link_url as arguments. For example, with 3
     * ads num reaches 1, 2 and 3, and only on the third call does it match adNum so the pager is
     * set up.
     */
    private void getImageView(String img_url, List<AdBean> list, String linkUrl) {
        adNum = list.size();
        num++;

        ImageFragment imageFragment = new ImageFragment();
        if (!FragmentList.contains(imageFragment)) {
            Bundle args = new Bundle();
            args.putString("img_url", img_url);
            args.putString("link_url", linkUrl);
            imageFragment.setArguments(args);
            FragmentList.add(imageFragment);
        }

        if (num == adNum) {
            ad_viewpage.setClipChildren(false);
            ad_viewpage.setPageTransformer(true, new CardTransformer());
            ad_viewpage.setOffscreenPageLimit(2);
            // The adapter is created once over FragmentList; later passes refill the same list and
            // only notify the adapter.
            if (frag_adapter == null) {
                frag_adapter = new MyTestFragemtAdapter(getChildFragmentManager(), FragmentList);
                ad_viewpage.setAdapter(frag_adapter);
            } else {
                frag_adapter.notifyDataSetChanged();
            }
            // The indicator is attached again after each rebuild, with an interval of 6 * 1000.
            indicator_line.attachViewPager(ad_viewpage);
            indicator_line.setIntervalTime(6 * 1000);
        }
    }

    /**
     * Reads image URLs from data.pic6 and their links from data.pic6_url, paired by index, into
     * listAdbean, then passes a non-empty result to resetList.
     */
    private void getAdFromService() {
        String sign = MD5.toMD5("getAd" + userConfig.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Ad/getAd")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 1) {
                        JSONObject dataJson = object.getJSONObject("data");
                        if (dataJson.has("pic6")) {
                            JSONArray iconArray = dataJson.getJSONArray("pic6");
                            JSONArray link_url = null;
                            if (dataJson.has("pic6_url")) {
                                link_url = dataJson.getJSONArray("pic6_url");
                            }
                            if (iconArray != null && iconArray.length() > 0) {
                                for (int i = 0; i < iconArray.length(); i++) {
                                    AdBean bean = new AdBean();
                                    bean.content = iconArray.getString(i);
                                    try {
                                        bean.link = link_url.getString(i);
                                    } catch (Exception e) {
                                        bean.link = "http://";
                                    }
                                    listAdbean.add(bean);
                                }
                            }
                            if (listAdbean.size() > 0) {
                                resetList(listAdbean);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Decides whether the server's ads replace the cached ones. With no cache they are written and
     * shown at once; with a cache they are written and shown again unless the lists match item by
     * item in content and link.
     */
    private void resetList(List<AdBean> newList) {
        boolean isNeedUpdate = true;
        if (inputList == null || inputList.size() == 0) {
            writeListIntoSDcard(newList);
            setAd(newList);
            return;
        } else {
            // Lists of different lengths keep isNeedUpdate true. For equal lengths, the loop sets
            // it false on each match and true, then stops, at the first difference. For example,
            // cache [a,b] and new [a,c] give false at index 0 and then true at index 1.
            if (newList.size() == inputList.size()) {
                for (int i = 0; i < newList.size(); i++) {
                    if (!newList.get(i).content.equals(inputList.get(i).content) ||
                            !newList.get(i).link.equals(inputList.get(i).link)) {
                        isNeedUpdate = true;
                        break;
                    } else {
                        isNeedUpdate = false;
                    }
                }
            }
        }
        if (isNeedUpdate) {
            // listAdbean is written; the only caller passes listAdbean as newList, so it is the
            // same list.
            writeListIntoSDcard(listAdbean);
            setAd(newList);
        }
    }

    /**
     * The full menu bean and the tapped category's index in it are passed on, so the opened screen
     * gets every category rather than just the page that was tapped. The adapter reports the
     * position within its page of ten, the pager's current page.
     */
    @Override
    public void on_click(int position) {
        // The pager page times ten plus the in-page position gives the index in the full list; for
        // example, position 3 on page 1 gives 13.
        startActivity(new Intent(getActivity(), FanLiMeua_Activity.class).putExtra("meuaBean", meuaBean).putExtra("position", viewpagemeua.getCurrentItem() * 10 + position));
    }
}
