/*
 * Lists the user's first-rank fans (rankType 1) and reports a running count to an optional
 * listener. loadData puts an empty UserFansAdapter on the list and requests page 1. A reply's
 * first page goes to addList and later pages to addMoreList. onLoad increments p before each
 * request, and a network error decrements it so the same page is asked for again.
 */
package com.talsalia.goujudvts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.UserFansAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.entity.User_fans_Bean;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.ui.LoadListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 招商粉丝
 * */

public class ZSFxFansFrag extends BaseFragment implements LoadListView.ILoadListener{
    private UserConfig config;
    private LoadListView loadView_zs;

    /**
     * Up to 9999 fans are asked for per page, with p starting at 1.
     */
    private int pageSize=9999,p=1;
    private UserFansAdapter adapter;
    /**
     * Optional; when null, no count is tracked or reported.
     */
    private CallBackZSNum callBackZSNum;
    /**
     * Running total over all loaded pages; e.g. pages of 20 and then 5 fans report 20 and then 25.
     * It grows only while a callback is set.
     */
    private int list_num=0;
    @Override
    public View initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.lay_frag_zs, null);
        config=UserConfig.instance();
        return view;
    }

    @Override
    public void loadData(View v) {
        loadView_zs = v.findViewById(R.id.loadView_zs);
        loadView_zs.setInterface(this);
        adapter = new UserFansAdapter(getActivity());
        loadView_zs.setAdapter(adapter);
        getData();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initListener() {

    }

    private void getData() {
        String sign= MD5.toMD5("UserFxFans"+config.phone+Configure.sign_key+Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Fenxiao/UserFxFans")
                .addParams("phone",config.phone).addParams("agent_id",Configure.agent_id)
                .addParams("rankType",1+"")
                .addParams("pageSize",pageSize+"")
                .addParams("p",p+"")
                .addParams("sign",sign).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.toString();
                // Undoes the page bump from onLoad so the failed page is asked for again.
                p--;
                Toast.makeText(loadView_zs.getContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
                loadView_zs.loadComplete();
            }

            @Override
            public void onResponse(String s) {
                try {
                    User_fans_Bean fans_bean=new Gson().fromJson(s,User_fans_Bean.class);
                    List<User_fans_Bean.DataBean> listfans = fans_bean.getData();
                    // An empty page changes neither the count nor the adapter.
                    if (listfans.size() > 0) {
                        if (callBackZSNum!=null){
                            list_num=list_num+listfans.size();
                            callBackZSNum.setZSnum(list_num);
                        }

                        // Page 1 fills the adapter through addList and later pages go through
                        // addMoreList.
                        if (p == 1) {
                            if (adapter != null) {
                                adapter.addList(listfans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.addMoreList(listfans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(loadView_zs.getContext(), R.string.data_error, Toast.LENGTH_SHORT).show();
                }
                // Called on every reply, even after a parse error, so the list leaves its loading
                // state.
                loadView_zs.loadComplete();
            }
        });

    }

    @Override
    public void onLoad() {
        p++;
        getData();
    }

    /**
     * Must be set before a reply arrives for that reply's fans to be counted.
     */
    public void setCallBackZSNum(CallBackZSNum callBackZSNum) {
        this.callBackZSNum=callBackZSNum;
    }

    /**
     * Receives the cumulative fan count after each non-empty page.
     */
    public interface CallBackZSNum{
        void setZSnum(int zs);
    }
}
