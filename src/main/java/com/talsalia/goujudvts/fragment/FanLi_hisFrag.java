/*
 * Shows a paged log of rebate records for the current user, of one of two kinds chosen by the type
 * argument, and opens shipment tracking when a row is tapped. initViews reads the type from the
 * arguments, and loadData maps type 0 to request type "1" and type 1 to "2" before fetching the
 * first page. Each page is posted to the rebate log endpoint with an MD5 signature. Its rows are
 * appended both to the adapter and to allList, and the tap handler reads allList. onLoad moves to
 * the next page and a failed request steps back.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.WuLiuMsg_Activityt;
import com.talsalia.goujudvts.adapter.LogDetailAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.RebateLogBean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.ui.LoadListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class FanLi_hisFrag extends BaseFragment implements LoadListView.ILoadListener {
    private Gson gson;
    private UserConfig userConfig;
    /**
     * One-based page number; onLoad increments it and onError decrements it.
     */
    private int p = 1;
    private int pageSize = 16;
    /**
     * Type sent to the server; loadData sets it from type, and onLoad reuses it for later pages.
     */
    private String code = "1";
    private LoadListView load_list_view;
    private LogDetailAdapter adapter;
    private int type;//从fragment获取是哪个type
    /**
     * Gets the same rows appended as the adapter in getData, so a tapped position i maps to
     * allList.get(i).
     */
    private List<RebateLogBean.DataBean> allList = new ArrayList<>();

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fanli_his, null);
        userConfig = UserConfig.instance();
        gson = new Gson();
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Without arguments, type stays 0, the first kind.
            type = arguments.getInt("type", 0);
        }
        return inflate;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData(View inflate) {
        load_list_view = (LoadListView) inflate.findViewById(R.id.load_List_view);
        load_list_view.setInterface(this);
        adapter = new LogDetailAdapter(getActivity());
        load_list_view.setAdapter(adapter);

        load_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // A position outside allList throws, and the empty catch turns the tap into a
                    // no-op.
                    RebateLogBean.DataBean dataBean = allList.get(i);
                    if (dataBean != null) {
                        String tracking_number = dataBean.getTracking_number();
                        // Rows without a tracking number open nothing.
                        if (TextUtils.isEmpty(tracking_number)) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), WuLiuMsg_Activityt.class).putExtra("order_sn", tracking_number));
                    }
                } catch (Exception e) {
                }
            }
        });

        // A type other than 0 or 1 fetches nothing.
        if (type == 0) {
            code = "1";
            getData(code);
        } else if (type == 1) {
            code = "2";
            getData(code);
        }

    }

    @Override
    public void initListener() {

    }


    private void getData(String code) {
        String method = "rebateLogDetail";
        String phone = userConfig.phone;
        String agent_id = Configure.agent_id;
        String mdkey = Configure.sign_key;
        // The signature is the MD5 of the method name, phone, sign key and agent id joined in that
        // order; the key itself is not sent as a parameter.
        String sign = MD5.toMD5(method + phone + mdkey + agent_id);
        OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/rebateLogDetail").
                addParams("phone", phone).addParams("agent_id", agent_id).addParams("sign", sign)
                .addParams("p", p + "").addParams("pageSize", pageSize + "").addParams("uid", userConfig.uid)
                .addParams("type", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Step back so the next onLoad asks for the same page again.
                p--;
                Toast.makeText(load_list_view.getContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    RebateLogBean rebateLogBean = gson.fromJson(response, RebateLogBean.class);
                    int code1 = rebateLogBean.getCode();
                    // Code 1 means success; any other code shows the server's msg.
                    if (code1 == 1) {
                        List<RebateLogBean.DataBean> data = rebateLogBean.getData();
                        if (data.size()>0){
                            // Both lists get the same page so their positions stay aligned for the
                            // tap handler.
                            if (adapter != null) {
                                allList.addAll(data);
                                adapter.addData(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), rebateLogBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(load_list_view.getContext(), R.string.data_error, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Called as soon as the request is queued, before either callback has run.
        load_list_view.loadComplete();
    }

    @Override
    public void onLoad() {
        // Later pages keep the request type chosen in loadData.
        p++;
        getData(code);
    }
}
