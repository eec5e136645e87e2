/*
 * Shows a paged list of users fetched for the stored login name. Each page is appended to an inner
 * adapter as the list view asks for more. The base fragment's hooks run in order: initViews builds
 * the network helper and reads the user config, then loadData wires the LoadListView to this
 * fragment as its load listener, attaches the adapter and requests the first page. Each onLoad
 * raises the page counter and calls getData again, and a failed request steps the counter back. A
 * reply with code 1 is parsed with Gson and appended; any other code shows the server message.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.entity.User_List_Bean;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.ui.LoadListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理商用户列表
 */
public class DL_UserList_Frag extends BaseFragment implements LoadListView.ILoadListener, View.OnClickListener {

    /**
     * Set in loadData; getData and both of its listeners use it, so loadData must run before any
     * request.
     */
    private LoadListView load_list_view;
    /**
     * Created in initViews with the hosting activity; getData makes the user-list call through it.
     */
    private AppActionImpl app;
    private UserConfig userConfig;
    /**
     * One-based page number sent with each request. onLoad raises it before fetching and the error
     * listener lowers it again, e.g. 1 becomes 2 on scroll and goes back to 1 if that fetch fails.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent unchanged with every call.
     */
    private int page_size = 20;
    private MyAdapter adapter;

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dl_sj_userlist, null);
        app = new AppActionImpl(getActivity());
        userConfig = UserConfig.instance();
        return inflate;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData(View inflate) {
        load_list_view = (LoadListView) inflate.findViewById(R.id.load_List_view);
        // Registers this fragment so the list view's onLoad callback drives paging.
        load_list_view.setInterface(this);
        adapter = new MyAdapter(getActivity());
        load_list_view.setAdapter(adapter);
        // First fetch, with page still at 1.
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLoad() {
        // Advance before fetching so the request names the next page; the error listener in
        // getData undoes this.
        page++;
        getData();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds every row fetched so far, in arrival order; rows are only appended, never removed or
     * replaced.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private List<User_List_Bean.DataBean> data=new ArrayList<>();

        public MyAdapter(Context context) {
            this.context = context;
        }


        /**
         * Appends without notifying the list, so the caller must call notifyDataSetChanged
         * afterwards, as getData does.
         */
        public void addList(List<User_List_Bean.DataBean> data){
            this.data.addAll(data);
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // Inflate and look up the five text views only for a new row; a recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                holder =new MyHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dl_userlist_item, null);
                holder.tx_account=convertView.findViewById(R.id.tx_account);
                holder.tx_phone_fade=convertView.findViewById(R.id.tx_phone_fade);
                holder.tx_end_time=convertView.findViewById(R.id.tx_end_time);
                holder.tx_money=convertView.findViewById(R.id.tx_money);
                holder.tx_belongto_sj=convertView.findViewById(R.id.tx_belongto_sj);
                convertView.setTag(holder);
            } else {
                holder= (MyHolder) convertView.getTag();
            }
            User_List_Bean.DataBean dataBean = data.get(position);
            // A null entry skips the text updates for that row.
            if (dataBean!=null){
                holder.tx_account.setText("号码: "+dataBean.getLong_name());
                holder.tx_phone_fade.setText("话费余额: "+dataBean.getBalance()+"元");
                holder.tx_end_time.setText("有效期: "+dataBean.getValid_date());
                holder.tx_money.setText("现金余额: "+dataBean.getPrice()+"元");
                holder.tx_belongto_sj.setText("所属商家ID: "+dataBean.getTrader_id());
            }

            return convertView;
        }
    }


    /**
     * Caches a row's five text views so getView does not search the layout each time a row is
     * recycled.
     */
    public class MyHolder {
        public TextView tx_account;
        public TextView tx_phone_fade;
        public TextView tx_end_time;
        public TextView tx_money;
        public TextView tx_belongto_sj;
    }

    private void getData() {
        // Page and page_size are read now, when the call is made; the listeners run later, when
        // the reply or error arrives.
        app.getDlUser(userConfig.SJlogin_name, page, page_size, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code=response.getInt("code");
                    String msg=response.getString("msg");
                    // Only code 1 counts as success, and the whole response is then parsed again
                    // by Gson into the bean; any other code shows the server's msg.
                    if (code==1){
                        Gson gson=new Gson();
                        User_List_Bean user_list_bean=gson.fromJson(response.toString(),User_List_Bean.class);
                        List<User_List_Bean.DataBean> data = user_list_bean.getData();
                        // An empty page leaves the adapter untouched, so the list stops growing.
                        if (data.size()>0){
                            adapter.addList(data);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or mistyped code or msg field in the reply ends up here.
                    Toast.makeText(load_list_view.getContext(), R.string.data_error, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undo the increment from onLoad so the next load asks for the same page again.
                page--;
                Toast.makeText(load_list_view.getContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
        // Called as soon as the request is queued, before either listener has run.
        load_list_view.loadComplete();
    }
}
