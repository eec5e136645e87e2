/*
 * Lists rebate goods of one category, given by the Cate_Id argument, with three sort tabs and
 * paging, and opens a goods detail screen on tap. loadData wires up the list and tabs, marks the
 * default tab as selected and loads page 1 if a category was given. getCate_Goods posts the
 * category, page, page size and sort order with an MD5 signature. On page 1 allGoodsList takes the
 * new list and the adapter gets it through getData; later pages are appended to both. allGoodsList
 * is what taps read the item id from. Switching tabs changes the order string and starts again
 * from page 1.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.FanLiGoods_Detial_Activity;
import com.talsalia.goujudvts.adapter.Cate_GoodsAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.FanliGoodsBean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.ui.LoadListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fanli_Goods_Fragment extends BaseFragment implements LoadListView.ILoadListener, View.OnClickListener {
    private Gson gson;
    private UserConfig userConfig;
    private LoadListView load_listView;
    /**
     * Stays null without arguments; loadData and onLoad skip the fetch when it is empty.
     */
    private String cate_id;
    private Cate_GoodsAdapter mAdapter;
    /**
     * One-based page number; onLoad raises it, onError lowers it and each tab tap resets it to 1.
     */
    private int p = 1;
    /**
     * Goods requested per page.
     */
    private int pageSize = 14;
    /**
     * Sort key sent as order: empty for the default tab, "newest" or "sales" for the other two.
     */
    private String order = "";
    private TextView tx_pople, tx_all, tx_top;
    private boolean isPrice_up;
    /**
     * Goods shown so far, in adapter order; the tap handler reads the item id from it by position.
     */
    private List<FanliGoodsBean.DataBean> allGoodsList = new ArrayList<>();

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cate_id = arguments.getString("Cate_Id");
        }
        userConfig = UserConfig.instance();
        gson = new Gson();
        View inflate = inflater.inflate(R.layout.fanli_fag_page, null);
        return inflate;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData(View inflate) {
        load_listView = (LoadListView) inflate.findViewById(R.id.load_listView);
        load_listView.setInterface(this);
        mAdapter = new Cate_GoodsAdapter(getActivity());
        load_listView.setAdapter(mAdapter);
        tx_pople = (TextView) inflate.findViewById(R.id.tx_pople);
        tx_all = (TextView) inflate.findViewById(R.id.tx_all);
        tx_top = (TextView) inflate.findViewById(R.id.tx_top);
        tx_pople.setOnClickListener(this);
        tx_all.setOnClickListener(this);
        tx_top.setOnClickListener(this);
        // The default tab matches the empty initial order string.
        tx_all.setSelected(true);
        if (!TextUtils.isEmpty(cate_id)) {
            getCate_Goods();
        }

        load_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // A position past the end of the list throws, and the catch shows a retry
                    // toast.
                    startActivity(new Intent(getActivity(), FanLiGoods_Detial_Activity.class).putExtra("goodIds", allGoodsList.get(i).getId()));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "跳转异常，请重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void initListener() {

    }

    private void getCate_Goods() {
        String method = "getGoods";
        String phone = userConfig.phone;
        String agent_id = Configure.agent_id;
        String mdkey = Configure.sign_key;
        // The MD5 of the method name, phone, sign key and agent id, joined in that order; the key
        // itself is not sent.
        String sign = MD5.toMD5(method + phone + mdkey + agent_id);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/Rebate/getGoods")
                .addParams("phone", phone)
                .addParams("agent_id", agent_id)
                .addParams("sign", sign)
                .addParams("cate", cate_id)
                .addParams("p", p + "")
                .addParams("pageSize", pageSize + "")
                .addParams("order", order)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Step back so the next onLoad asks for the same page again.
                        p--;
                        Toast.makeText(load_listView.getContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            FanliGoodsBean fanliGoodsBean = gson.fromJson(response, FanliGoodsBean.class);
                            int code = fanliGoodsBean.getCode();
                            if (code == 1) {
                                List<FanliGoodsBean.DataBean> data = fanliGoodsBean.getData();
                                if (data.size() > 0) {
                                    // On page 1 (the first load or after a tab tap) the reply
                                    // replaces allGoodsList; on later pages it is appended.
                                    // Example: after pages 1 and 2 of 14 rows each, a tab tap sets
                                    // p to 1 and a full reply leaves allGoodsList with those 14
                                    // rows.
                                    if (p == 1) {
                                        if (mAdapter != null) {
                                            // Assignment, not a copy, so later addAll calls grow
                                            // this same list object.
                                            allGoodsList = data;
                                            mAdapter.getData(data);
                                        }
                                    } else {
                                        if (mAdapter != null) {
                                            allGoodsList.addAll(data);
                                            mAdapter.addData(data);
                                        }
                                    }
                                }
                            } else {
                                // Any code other than 1 shows the server's msg.
                                Toast.makeText(getActivity(), fanliGoodsBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(load_listView.getContext(), R.string.data_error, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        // Called as soon as the request is queued, before either callback has run.
        load_listView.loadComplete();
    }


    @Override
    public void onLoad() {
        // The next page keeps the current sort order.
        p++;
        if (!TextUtils.isEmpty(cate_id)) {
            getCate_Goods();
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab selects itself, clears the other two, sets its sort key and reloads from page
        // 1.
        switch (view.getId()) {
            case R.id.tx_pople:
                tx_pople.setSelected(true);
                tx_top.setSelected(false);
                tx_all.setSelected(false);
                order = "newest";
                p = 1;
                getCate_Goods();
                break;
            case R.id.tx_all:
                tx_pople.setSelected(false);
                tx_top.setSelected(false);
                tx_all.setSelected(true);
                order = "";
                p = 1;
                getCate_Goods();
                break;
            case R.id.tx_top:
                tx_pople.setSelected(false);
                tx_top.setSelected(true);
                tx_all.setSelected(false);
                order = "sales";
                p = 1;
                getCate_Goods();
                break;
        }
    }


}
