/*
 * Shows a paged list of commission earnings, with the kind chosen by the "keyNum" argument.
 * getData maps keyNum to a server method, and getDataFroSer posts the page number p with a
 * signature, then parses the reply with Gson. keyNum 3 is parsed as Share_Yj_Bean into
 * ShareAdapter, and every other handled value as UserOrders into OrderAdapter. Page 1 builds a
 * fresh adapter while later pages append to it. onLoad increments p before each request, and a
 * network error decrements it again so the next scroll asks for the same page.
 */
package com.talsalia.goujudvts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.OrderAdapter;
import com.talsalia.goujudvts.adapter.ShareAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.Share_Yj_Bean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.entity.UserOrders;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.ui.LoadListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *  抽成收益明细
 */

public class YJDitalFrag_one extends BaseFragment implements LoadListView.ILoadListener{


    /**
     * Only values 0 to 3 send a request; any other value makes getData do nothing.
     */
    private int keyNum=0;
    private UserConfig config;
    private LoadListView loadList;
    /**
     * p is 1-based; sixteen rows are asked for per page.
     */
    private int pageSize=16,p=1;
    private OrderAdapter adapter;
    private List<UserOrders.DataBean> datalist=new ArrayList<>();
    private ShareAdapter share_adapter;

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.yj_ditail, null);
        // Requires an arguments Bundle; a missing "keyNum" key reads as 0, the general earnings
        // list.
        keyNum=getArguments().getInt("keyNum");
        config=UserConfig.instance();
        return view;
    }

    @Override
    public void loadData(View v) {
        loadList = v.findViewById(R.id.loadView_yj);
        loadList.setInterface(this);
        getData();
    }


    @Override
    public void initVariables() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, so the reply's handling sees the new p.
        p++;
        getData();
    }
    private void getData() {
        if (keyNum==0){//获取分销的收益
            getDataFroSer("UserFxOrder");
        }else if (keyNum==1){//获取一级分销的收益
            getDataFroSer("UserRank1FxOrder");
        }
        else if (keyNum==2){//获取二级分销的收益
            getDataFroSer("UserRank2FxOrder");
        }
        else if (keyNum==3){//获取裂变的收益
            getDataFroSer("UserShareFxOrder");
        }


    }
    private void getDataFroSer(final String method) {
        String sign= MD5.toMD5(method+config.phone+ Configure.sign_key+Configure.agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Fenxiao/"+method)
                .addParams("phone",config.phone).addParams("agent_id",Configure.agent_id)
                .addParams("pageSize",pageSize+"")
                .addParams("p",p+"")
                .addParams("sign",sign).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
              // Undoes the page bump so the failed page is asked for again on the next load.
              p--;
              Toast.makeText(loadList.getContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
              loadList.loadComplete();
            }

            @Override
            public void onResponse(String s) {
                try {
                    // keyNum 3 has its own reply shape, so it is parsed into a different bean and
                    // adapter.
                    if (keyNum==3){
                        Share_Yj_Bean sy=new Gson().fromJson(s,Share_Yj_Bean.class);
                        List<Share_Yj_Bean.DataBean> dataBeen = sy.getData();
                        if (sy.getCode()==1){
                            // An empty page adds nothing, and p stays advanced.
                            if (dataBeen.size() > 0) {
                                initShareAdapter(dataBeen);
                            }
                        }else {
                            // A non-1 code shows the server's message instead of changing the
                            // list.
                            Toast.makeText(getActivity(),sy.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        UserOrders orders = new Gson().fromJson(s, UserOrders.class);
                        List<UserOrders.DataBean> dataBeen = orders.getData();
                        if (orders.getCode()==1){
                            if (dataBeen.size() > 0) {
                                initAdapter(dataBeen);
                            }
                        }else {
                            Toast.makeText(getActivity(),orders.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }
                    } catch (Exception e) {
                    // Any parse failure or missing field ends here with a generic data error
                    // toast.
                    Toast.makeText(loadList.getContext(), R.string.data_error, Toast.LENGTH_SHORT).show();
                }
                // Called in both success and error paths so the list stops its loading state.
                loadList.loadComplete();
            }
        });

    }

    private void initShareAdapter(List<Share_Yj_Bean.DataBean> data) {
        // Page 1 replaces the adapter with one built over this page; later pages append to it with
        // addData.
        if (p == 1) {
            share_adapter = new ShareAdapter(getActivity(), data);
            loadList.setAdapter(share_adapter);
        } else {
            if (share_adapter != null) {
                share_adapter.addData(data);
                share_adapter.notifyDataSetChanged();
            }
        }
    }


    private void initAdapter(List<UserOrders.DataBean> data) {
        if (p == 1) {
            adapter = new OrderAdapter(getActivity(), data);
            loadList.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
