/*
 * Shows one rebate goods item. initViews wires the views and starts three independent POST
 * requests: the goods detail, the recommended list and the user's saved address. Their callbacks
 * fill fields and views in whatever order the responses arrive. Each detail response goes through
 * setDatatoView, which stores the id, type codes, coordinates and pictures in fields, requests the
 * purchase link, refreshes the favorite state from local storage and appends the goods to the
 * local browsing history. The buy button branches on code_type and type_res through confirmation
 * dialogs, an optional address dialog with a city picker, an address upload and an order request.
 * This can end in an external app link, a web page or the merchant map. Every request is signed
 * with an MD5 of the action name, phone, sign key and agent id.
 */
package com.talsalia.goujudvts.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.Cate_GoodsAdapter;
import com.talsalia.goujudvts.adapter.MyArrayAdapter;
import com.talsalia.goujudvts.adapter.MyListImgAdapter;
import com.talsalia.goujudvts.custom.MyList;
import com.talsalia.goujudvts.custom.TranslucentScrollView;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.FanLiGoodsDetaiBean;
import com.talsalia.goujudvts.entity.FanliGoodsBean;
import com.talsalia.goujudvts.entity.History_Goods_bean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.JeterUnitUtils;
import com.talsalia.goujudvts.tools.ListDataSaveUtil;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.tools.Share_Tool;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Single screen controller. It is its own click listener for the header, buy and share views and
 * for the buttons of the dialog built by showMyDialog. It is also the scroll listener that toggles
 * the floating thumbnail.
 */
public class FanLiGoods_Detial_Activity extends BaseActivity implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {
    private TranslucentScrollView scrollview;
    private RelativeLayout rel_rool, img_collect;
    private MyList xq_listview, tj_listview, my_listview;
    private ImageView img_back, img_iscollect, img_big_icon, img_small;
    /**
     * isShow tracks whether the extra picture list is expanded. isFrist means that list still has
     * to be filled for the current goods. isCollect mirrors whether goodIds is in the saved
     * favorites. img_small_isShow stops onScrollChanged from setting the thumbnail visible again
     * on every scroll step past the threshold.
     */
    private boolean isShow = false, isFrist = true, isCollect = false, img_small_isShow = false;
    private LinearLayout lin_listview, lin_msg;
    private TextView tx_more_picture, tx_title, tx_pay_money, tx_zhehj, tx_stage, tx_pople_pay, tx_sj_name, tx_tikey, tx_msg_about, tx_collect, tx_quan_price, get_type;
    private RelativeLayout rel_tikey;
    private FanLiGoods_Detial_Activity instance;
    private MyListImgAdapter myImgadapter;
    private Cate_GoodsAdapter mAdapter;
    private List<Map<String, Object>> listBeanMap;
    /**
     * goodIds starts as the intent extra and is replaced by the id inside each detail response.
     * act_name, act_locat and act_locat_detail prefill the address dialog. goods_lik_data holds
     * the purchase link from getUrl. code_type is the goods type ("1" to "4") that drives labels
     * and the buy flow.
     */
    private String goodIds, act_name, act_locat, act_locat_detail, goods_lik_data, code_type;
    private UserConfig config;
    private ListDataSaveUtil dataSave;
    /**
     * Dialog opened by showMyDialog, kept in a field because onClick must dismiss it when its OK
     * or cancel button is tapped.
     */
    private Dialog dialog;
    private Gson gson;
    private FanLiGoodsDetaiBean.DataBean fanli_data;
    private FanLiGoodsDetaiBean fanli_bean;
    /**
     * Merchant coordinates parsed from the detail response. A value of 0 blocks opening the map in
     * dialog().
     */
    private float lat, lnt;
    /**
     * type_res selects the delivery path after confirmation: "1" asks for a shipping address
     * first, "2" orders directly and then points to the store. dg_sm is the text shown in
     * showMyDialog.
     */
    private String sj_address, trader_id, dg_sm, type_res;
    private List<String> pic_lists;
    /**
     * Must stay in step with the data given to mAdapter, because the recommended list's item click
     * maps the clicked position into this list.
     */
    private List<FanliGoodsBean.DataBean> allGoodsList = new ArrayList<>();
    /**
     * Extra passed to the history screen from dialog(): 1 after a type "3" dialog, 0 for types
     * outside "1" to "4". Types "1", "2" and "4" leave it unchanged.
     */
    private int index = 0;
    /**
     * Runs on the thread that created the activity, so toasts can be posted here by message: what
     * 1 shows the fixed no_link text, what 2 shows message.obj, which must be a String or the cast
     * throws.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Toast.makeText(instance, R.string.no_link, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    String msg = (String) message.obj;
                    Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        // instance must be set first because the adapters, the storage helper and every callback
        // below use it as their Context.
        instance = this;
        config = UserConfig.instance();
        // The layout has to be set before any findViewById, or each lookup returns null.
        setContentView(R.layout.fanli_commodital);
        scrollview = (TranslucentScrollView) findViewById(R.id.scrollview);
        scrollview.setOnScrollChangedListener(this);
        rel_rool = (RelativeLayout) findViewById(R.id.rel_rool);
        tx_more_picture = (TextView) findViewById(R.id.tx_more_picture);
        tx_more_picture.setOnClickListener(this);
        lin_listview = (LinearLayout) findViewById(R.id.lin_listview);
        xq_listview = (MyList) findViewById(R.id.xq_listview);
        tj_listview = (MyList) findViewById(R.id.tj_listview);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tx_zhehj = (TextView) findViewById(R.id.tx_zhehj);
        img_big_icon = (ImageView) findViewById(R.id.img_big_icon);
        tx_title = (TextView) findViewById(R.id.tx_title);
        tx_title.setOnClickListener(this);
        tx_pay_money = (TextView) findViewById(R.id.tx_pay_money);
        tx_msg_about = (TextView) findViewById(R.id.tx_msg_about);
        tx_tikey = (TextView) findViewById(R.id.tx_tikey);
        tx_pople_pay = (TextView) findViewById(R.id.tx_pople_pay);
        tx_stage = (TextView) findViewById(R.id.tx_stage);
        img_collect = (RelativeLayout) findViewById(R.id.img_collect);
        img_collect.setOnClickListener(this);
        img_iscollect = (ImageView) findViewById(R.id.img_iscollect);
        tx_collect = (TextView) findViewById(R.id.tx_collect);
        LinearLayout img_share_logo = (LinearLayout) findViewById(R.id.img_share_logo);
        img_share_logo.setOnClickListener(this);
        img_small = (ImageView) findViewById(R.id.img_small);
        img_small.setOnClickListener(this);
        rel_tikey = (RelativeLayout) findViewById(R.id.rel_tikey);
        rel_tikey.setOnClickListener(this);
        tx_sj_name = (TextView) findViewById(R.id.tx_sj_name);
        tx_quan_price = (TextView) findViewById(R.id.tx_quan_price);
        lin_msg = (LinearLayout) findViewById(R.id.lin_msg);
        my_listview = (MyList) findViewById(R.id.my_Listview);
        get_type = (TextView) findViewById(R.id.get_type);
        mAdapter = new Cate_GoodsAdapter(instance);
        tj_listview.setAdapter(mAdapter);
        // Tapping a recommended goods reloads this screen in place rather than starting a new
        // activity. The picture list is collapsed and marked for refill, and the new detail then
        // replaces every field.
        tj_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String goodsId = allGoodsList.get(position).getId();
                // goodIds is not changed here. It only switches when the new detail arrives, so
                // until then collect and share still act on the goods already shown.
                if (goodsId != null) {
                    isFrist = true;
                    isShow = false;
                    lin_listview.setVisibility(View.GONE);
                    getDataFromService(goodsId);
                }
            }
        });
        gson = new Gson();
        // The favorites store is opened before the detail request starts, so listBeanMap is ready
        // when setDatatoView calls getStateFromSer.
        dataSave = new ListDataSaveUtil(instance, "MySharedPre");
        if (dataSave != null) {
            listBeanMap = dataSave.getDataList("listMap");
        }
        // Without a "goodIds" extra no detail is loaded; the recommended list and the address
        // still load.
        goodIds = getIntent().getStringExtra("goodIds");
        if (goodIds != null) {
            getDataFromService(goodIds);
        }
        // Both requests are independent of the goods id and run in parallel with the detail
        // request.
        getTJDataFromSer();
        getUserAddress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            goodIds = intent.getStringExtra("goodIds");
            if (goodIds != null) {
                getDataFromService(goodIds);
            }
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Fetches the purchase link for the current goodIds and stores it in goods_lik_data, which
     * goTb reads. It is called from setDatatoView after goodIds has been updated, so it targets
     * the goods just shown. Network errors are ignored, which leaves the link empty.
     */
    private void getFanli_Address() {
        goods_lik_data = null;      // the goods shown has no link until its own one comes
        String sign = MD5.toMD5("getUrl" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/getUrl")
                .addParams("goods_id", goodIds)
                .addParams("agent_id", Configure.agent_id)
                .addParams("uid", config.uid)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // A code of 1 is success. Any other code shows the server message, and
                            // a malformed body shows data_error.
                            if (code == 1) {
                                if (jsonObject.has("data")) {
                                    goods_lik_data = jsonObject.getString("data");
                                }
                            } else {
                                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(instance, R.string.data_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the saved recipient name and address into UserConfig and the act_ fields, so
     * LocatDialog opens prefilled. Any failure is ignored and leaves the fields as they were.
     */
    private void getUserAddress() {
        String sign = MD5.toMD5("getUserAddress" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/getUserAddress")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("uid", config.uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data.has("address")) {
                                        config.userAddress = data.getString("address");
                                        // The address is split by resplit into the region part and
                                        // the detail part that the dialog shows separately.
                                        resplit(config.userAddress);
                                    }
                                    if (data.has("username")) {
                                        config.userUsername = data.getString("username");
                                        act_name = config.userUsername;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Splits a space-separated address into region (act_locat) and detail (act_locat_detail). Four
     * or more parts take the first three as region and the last as detail, so "P C D X" gives "P C
     * D" and "X". Three parts "P C X" give "P C" and "X". Fewer parts leave act_locat unchanged
     * and take the first part as detail. An empty address changes nothing. Any parts between the
     * third and the last are not kept.
     */
    private void resplit(String address) {
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split(" ");
            if (split.length >= 4) {
                act_locat = split[0] + " " + split[1] + " " + split[2];
                act_locat_detail = split[split.length - 1];
            } else if (split.length == 3) {
                act_locat = split[0] + " " + split[1];
                act_locat_detail = split[split.length - 1];
            } else {
                act_locat_detail = split[0];
            }
        }
    }

    /**
     * Loads the recommended goods list. Only a code of 1 with a non-empty list replaces
     * allGoodsList and the adapter data together, so an empty response keeps the old list on
     * screen.
     */
    private void getTJDataFromSer() {
        String sign = MD5.toMD5("recommendGoods" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/recommendGoods")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("uid", config.uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            FanliGoodsBean bean = gson.fromJson(response, FanliGoodsBean.class);
                            if (bean.getCode() == 1) {
                                List<FanliGoodsBean.DataBean> data = bean.getData();
                                if (data.size() > 0) {
                                    if (mAdapter != null) {
                                        allGoodsList = data;
                                        mAdapter.getData(data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Despite its name this makes no request. It collects every key of every map in the saved
     * favorites and sets the collect icon and label by whether goodIds is among them. If
     * listBeanMap is null nothing changes.
     */
    private void getStateFromSer() {
        if (TextUtils.isEmpty(goodIds)) {
            return;
        }
        if (listBeanMap != null) {
            List<String> resultKeyArr = new ArrayList<>();
            for (Map<String, Object> beanMap : listBeanMap) {
                Set<String> resultKey = beanMap.keySet();
                for (String key : resultKey) {
                    resultKeyArr.add(key);
                }
            }
            if (resultKeyArr.contains(goodIds)) {
                isCollect = true;
                img_iscollect.setImageResource(R.drawable.collexted);
                tx_collect.setText("已收藏");
            } else {
                isCollect = false;
                img_iscollect.setImageResource(R.drawable.collext);
                tx_collect.setText("收藏");
            }
        }
    }

    /**
     * Requests the detail for goodsId and hands the data part to setDatatoView on code 1.
     * Exceptions thrown while filling the views, for example a number parse in setDatatoView, are
     * caught here and shown as the data_error toast.
     */
    private void getDataFromService(String goodsId) {
        String sign = MD5.toMD5("getGoodsDetail" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/getGoodsDetail")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("id", goodsId)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // fanli_bean is kept in a field because collection() reads the whole
                            // response later.
                            fanli_bean = gson.fromJson(response, FanLiGoodsDetaiBean.class);
                            if (fanli_bean.getCode() == 1) {
                                fanli_data = fanli_bean.getData();
                                setDatatoView(fanli_data);
                            } else {
                                Toast.makeText(instance, fanli_bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(instance, R.string.data_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @SuppressLint("NewApi")
    protected void setDatatoView(FanLiGoodsDetaiBean.DataBean dataBean) {
        if (dataBean != null) {
            List<String> goodsPic = dataBean.getGoods_pic();
            String picUrl = "";
            if (goodsPic != null && goodsPic.size() > 0) {
                picUrl = goodsPic.get(0);
                if (!TextUtils.isEmpty(picUrl)) {
                    if (!picUrl.startsWith("http")) {
                        picUrl = "https:" + picUrl;
                    }
                    Picasso.with(instance).load(picUrl).fit().config(Bitmap.Config.RGB_565).into(img_big_icon);
                    Picasso.with(instance).load(picUrl).centerCrop().resize(150, 150).config(Bitmap.Config.RGB_565).into(img_small);
                }
            }
            tx_title.setText(dataBean.getGoods_name());
            tx_pay_money.setText("¥" + dataBean.getGoods_price());
            pic_lists = dataBean.getGoods_pic();
            // goodIds must be updated before getFanli_Address, which sends it as goods_id, and
            // before the favorite and history checks below, which look it up.
            goodIds = dataBean.getId();
            getFanli_Address();
            tx_pople_pay.setText(dataBean.getSales_num() + "人已购买");
            tx_msg_about.setText(dataBean.getGoods_title());
            dg_sm = dataBean.getDh_sm();
            type_res = dataBean.getType_res();
            // A null type_res throws here. The exception ends this method and is reported by the
            // caller's catch.
            if (type_res.equals("1")) {
                get_type.setText("(" + getString(R.string.get_type1) + ")");
            } else if (type_res.equals("2")) {
                get_type.setText("(" + getString(R.string.get_type2) + ")");
            }
            code_type = dataBean.getType();
            // Only the instalment type "3" shows the rebate amount next to the price.
            if ("3".equals(code_type)) {
                tx_quan_price.setText("¥" + dataBean.getGoods_price() + " (返 ¥" + dataBean.getType_price() + ")");
            } else {
                tx_quan_price.setText("¥" + dataBean.getGoods_price());
            }
            if (!TextUtils.isEmpty(code_type)) {
                // Sets the type label in the header and on the buy button. Type "3" also shows the
                // instalment text and clears the delivery label set just above. Any other code
                // leaves the previous labels in place.
                switch (code_type) {
                    case "1":
                        tx_zhehj.setText(getString(R.string.fanli_hf));
                        tx_tikey.setText(getString(R.string.fanli_hf));
                        tx_stage.setText("");
                        break;
                    case "2":
                        tx_zhehj.setText(getString(R.string.fanli_ye));
                        tx_tikey.setText(getString(R.string.fanli_ye));
                        tx_stage.setText("");
                        break;
                    case "3":
                        tx_zhehj.setText(getString(R.string.fanli_qf));
                        tx_tikey.setText(getString(R.string.fanli_qf));
                        tx_stage.setText("(共" + dataBean.getStage() + "期返还" + dataBean.getType_price() + "元)");
                        get_type.setText("");
                        break;
                    case "4":
                        tx_zhehj.setText(getString(R.string.fanli_line));
                        tx_tikey.setText(getString(R.string.fanli_line));
                        tx_stage.setText("");
                        break;
                }
            }
            String lnt = dataBean.getLnt();
            String lat = dataBean.getLat();

            // The coordinates update only when a longitude string is present; otherwise both keep
            // their previous values, 0 until a goods supplies them. A non-numeric value throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(lnt)) {
                this.lnt = Float.valueOf(lnt);
                this.lat = Float.valueOf(lat);
            }
            sj_address = dataBean.getAddress();
            trader_id = dataBean.getTrader_id();
            tx_sj_name.setText(dataBean.getTrader_name());
            tx_sj_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tx_sj_name.getPaint().setAntiAlias(true);
            // The merchant name is underlined and made clickable only now, once trader_id is
            // known.
            tx_sj_name.setOnClickListener(this);
            List<String> msg = dataBean.getMsg();
            if (msg != null && msg.size() > 0) {
                lin_msg.setVisibility(View.VISIBLE);
                MyArrayAdapter myArrayAdapter = new MyArrayAdapter(instance, msg);
                my_listview.setAdapter(myArrayAdapter);
            } else {
                lin_msg.setVisibility(View.GONE);
            }
            getStateFromSer();
            // Each newly loaded goods starts at the top of the scroll view, which also hides the
            // thumbnail through onScrollChanged.
            scrollview.scrollTo(0, 0);
            // Browsing history is a separate store from favorites. The goods is appended only if
            // its id is not yet a key in any saved map, so revisiting does not create duplicates
            // or move it in the list.
            ListDataSaveUtil historyData = new ListDataSaveUtil(instance, "MyHistorySharedPre");
            List<Map<String, Object>> historyList = historyData.getDataList("listMapHistory");
            List<String> listKeys = new ArrayList<String>();
            for (Map<String, Object> beanMap : historyList) {
                Set<String> resultKey = beanMap.keySet();
                for (String key : resultKey) {
                    listKeys.add(key);
                }
            }
            if (!listKeys.contains(goodIds)) {
                if (dataBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The history entry keeps the picture address after the "https:" prefixing
                    // above, unlike the favorite entry built in collection().
                    History_Goods_bean goods = new History_Goods_bean("4", goodIds, picUrl, dataBean.getGoods_name(), dataBean.getGoods_price());
                    map.put(goodIds, goods);
                    historyList.add(map);
                    historyData.setDataList("listMapHistory", historyList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_more_picture:
                // The picture list is filled only the first time it opens for a goods. Later
                // toggles just show or hide it until isFrist is set again.
                isShow = !isShow;
                if (isShow) {
                    lin_listview.setVisibility(View.VISIBLE);
                    if (isFrist) {
                        initListView();
                    }
                } else {
                    lin_listview.setVisibility(View.GONE);
                }
                break;
            case R.id.tx_title:
                copy_code(instance, tx_title.getText().toString());
                break;
            case R.id.img_collect:
                collection();
                break;
            case R.id.img_share_logo:
                // Sharing needs a loaded detail. The shared page address is built from
                // config.http_url and the current goodIds, and the image is the first picture as
                // received.
                if (fanli_data != null) {
                    if (!TextUtils.isEmpty(goodIds)) {
                        String shareUrl = config.http_url + "wap/goods/rebate/" + goodIds;
                        String shareImg = "";
                        List<String> goods_pic = fanli_data.getGoods_pic();
                        if (goods_pic != null && goods_pic.size() > 0) {
                            shareImg = goods_pic.get(0);
                        }
                        Share_Tool.showShare(instance, shareUrl, shareImg, fanli_data.getGoods_name(), fanli_data.getGoods_title());
                    } else {
                        Toast.makeText(instance, "商品ID获取失败,请重新尝试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(instance, "商品获取中,请稍后...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_small:
                if (scrollview != null) {
                    scrollview.scrollTo(0, 0);
                }
                break;
            case R.id.rel_tikey:
                // The buy button does nothing until a detail has set code_type. Type "3" orders at
                // once, type "4" shows the fixed in-store message with a map button, and every
                // other type shows the confirmation text dg_sm first.
                if (TextUtils.isEmpty(code_type)) {
                    return;
                }
                if (code_type.equals("3")) {
                    postGoodsOrder();
                } else {
                    if (code_type.equals("4")) {
                        dialog(getString(R.string.sj_line_msg));
                    } else {
                        showMyDialog();
                    }
                }
                break;
            case R.id.dialog_ok:
                dialog.dismiss();
                // After confirmation, type_res "1" asks for a shipping address, which leads to
                // postLocat and then postGoodsOrder. Type_res "2" orders directly. Other values
                // only close the dialog.
                if (type_res.equals("1")) {
                    LocatDialog();
                } else {
                    if (type_res.equals("2")) {
                        postGoodsOrder();
                    }
                }
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.tx_sj_name:
                if (!TextUtils.isEmpty(trader_id)) {
                    startActivity(new Intent(instance, FanLiShangjia_Detial_Activity.class).putExtra("FanLi_SjId", trader_id));
                }
                break;
        }
    }

    /**
     * Toggles the current goods in the favorites store and saves the whole list back under
     * "listMap". Removal deletes the key from every map, and maps left empty stay in the list.
     * Adding needs the detail response and appends a new one-entry map keyed by goodIds.
     */
    private void collection() {
        if (TextUtils.isEmpty(goodIds)) {
            return;
        }
        if (isCollect) {
            isCollect = false;
            img_iscollect.setImageResource(R.drawable.collext);
            tx_collect.setText("收藏");
            // listBeanMap may be a different list object than the one saved by other screens. This
            // screen always writes its own copy back after changing it.
            for (Map<String, Object> beanMap : listBeanMap) {
                beanMap.remove(goodIds);
            }
            dataSave.setDataList("listMap", listBeanMap);
            Toast.makeText(instance, "已取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            if (fanli_bean != null) {
                FanLiGoodsDetaiBean.DataBean dataBean = fanli_bean.getData();
                if (dataBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    List<String> goodsPic = dataBean.getGoods_pic();
                    String picUrl = "";
                    if (goodsPic != null && goodsPic.size() > 0) {
                        picUrl = goodsPic.get(0);
                    }
                    History_Goods_bean goods = new History_Goods_bean("4", goodIds, picUrl, dataBean.getGoods_name(), dataBean.getGoods_price());
                    map.put(goodIds, goods);
                    listBeanMap.add(map);
                    dataSave.setDataList("listMap", listBeanMap);
                    isCollect = true;
                    img_iscollect.setImageResource(R.drawable.collexted);
                    tx_collect.setText("已收藏");
                    Toast.makeText(instance, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(instance, "收藏出现异常，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the purchase link from getFanli_Address. If the app with the checked package name is
     * installed, the link is handed to it through goLink. Otherwise the link is opened in
     * QuanLinkActivity, passed as the "goodsid" extra with an empty title. An empty link, for
     * example before getUrl has answered, only shows a toast.
     */
    private void goTb() {
        if (TextUtils.isEmpty(goods_lik_data)) {
            Toast.makeText(instance, "链接为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Boolean is_Installtb = checkPackage(instance, "com.taobao.taobao");
        final String new_url = goods_lik_data;
        if (is_Installtb) {
            goLink(new_url);
        } else {
            Toast.makeText(instance, R.string.open_link_onWeb, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(instance, QuanLinkActivity.class).putExtra("goodsid", new_url).putExtra("title", ""));
        }
    }

    /**
     * 跳转淘宝
     *
     * @param new_url
     */
    private void goLink(String new_url) {
        try {
            String[] split = new_url.split(":", 2);
            if (split.length > 1) {
                new_url = "taobao:" + split[1];
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new_url));
                startActivity(intent);
            } else {
                Toast.makeText(instance, "链接异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(instance, "跳转淘宝出现错误，请重试", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Confirmation dialog for types other than "3" and "4". Its buttons are handled by this
     * activity's onClick through the dialog field, so only one such dialog can be tracked at a
     * time.
     */
    private void showMyDialog() {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.act_dialog, null);
        dialog = new AlertDialog.Builder(instance).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(relativeLayout);
        Button dialog_del = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        Button dialog_ok = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        dialog_del.setOnClickListener(this);
        dialog_ok.setOnClickListener(this);
        TextView tx_dg_sm = (TextView) relativeLayout.findViewById(R.id.dialog_text_msg);
        tx_dg_sm.setVisibility(View.VISIBLE);
        TextView tx_dlog = (TextView) relativeLayout.findViewById(R.id.dialog_text_about);
        TextView tx_title = (TextView) relativeLayout.findViewById(R.id.dialog_text);
        tx_title.setText(R.string.title);
        tx_dlog.setText(dg_sm);
    }


    /**
     * Message dialog whose OK label and action depend on code_type. Types "1", "2" and "4" open
     * the merchant map, provided both coordinates are non-zero. Type "3" and unknown types open
     * the history screen with index 1 or 0. With no code_type it stays a bare dialog without text
     * or listeners.
     */
    private void dialog(String msg) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.act_dialog, null);
        final Dialog msgDialog = new AlertDialog.Builder(instance).create();
        msgDialog.show();
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.getWindow().setContentView(relativeLayout);
        Button dialog_del = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        Button dialog_ok = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        TextView tx_dg_sm = (TextView) relativeLayout.findViewById(R.id.dialog_text_msg);
        tx_dg_sm.setVisibility(View.GONE);
        if (TextUtils.isEmpty(code_type)) {
            return;
        }
        if (code_type.equals("3")) {
            dialog_ok.setText("购买记录");
            index = 1;
        } else if (code_type.equals("4") || code_type.equals("1") || code_type.equals("2")) {
            dialog_ok.setText("确定");
        } else {
            dialog_ok.setText("兑换记录");
            index = 0;
        }
        TextView tx_dlog = (TextView) relativeLayout.findViewById(R.id.dialog_text_about);
        TextView tx_title = (TextView) relativeLayout.findViewById(R.id.dialog_text);
        tx_title.setText(R.string.title);
        tx_dlog.setText(msg);
        dialog_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code_type)) {
                    return;
                }
                if (code_type.equals("4") || code_type.equals("1") || code_type.equals("2")) {
                    // Zero means setDatatoView never received coordinates for any goods, so the
                    // map would have no location.
                    if (lnt == 0.0f || lat == 0.0f) {
                        Toast.makeText(instance, "商家定位出现未知异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivity(new Intent(instance, Tengxun_SJMapActivity.class).putExtra("lnt", lnt).putExtra("lat", lat).putExtra("locat", sj_address));
                } else {
                    startActivity(new Intent(instance, FanLi_history_Activity.class).putExtra("index", index));
                }
                msgDialog.dismiss();
            }
        });
    }

    /**
     * Address form prefilled from act_name, act_locat and act_locat_detail. The region text opens
     * the city picker instead of being typed. Submitting requires all three values and sends the
     * region and detail joined by a space, which resplit later splits again.
     */
    private void LocatDialog() {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.locat_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(instance).create();
        // An AlertDialog without an editable view in its builder blocks the soft keyboard. Setting
        // an EditText before show lets the keyboard appear for the inputs in the custom layout set
        // just after.
        dialog.setView(new EditText(instance));
        dialog.show();
        // Touching outside does not close this dialog, so typed values are not lost by accident.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(relativeLayout);
        final EditText edit_name = (EditText) relativeLayout.findViewById(R.id.edit_name);//收件人姓名
        final TextView tx_locat = (TextView) relativeLayout.findViewById(R.id.tx_locat);//省市区
        final EditText edit_locat = (EditText) relativeLayout.findViewById(R.id.edit_locat);//详细地址
        edit_name.setText(act_name);
        tx_locat.setText(act_locat);
        edit_locat.setText(act_locat_detail);
        Button dialog_del = (Button) relativeLayout.findViewById(R.id.dialog_del);//关闭
        Button dialog_pist = (Button) relativeLayout.findViewById(R.id.dialog_pist);//提交
        tx_locat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed while the picker is open. The current inputs are saved
                // first, because the picker's callback rebuilds the form from these fields.
                act_name = edit_name.getText().toString().trim();
                act_locat = tx_locat.getText().toString().trim();
                act_locat_detail = edit_locat.getText().toString().trim();
                dialog.dismiss();
                sel_locat(act_locat);
            }
        });
        dialog_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_pist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideSoftWorldInput is not shown here. It is called with the detail input before
                // validation.
                hideSoftWorldInput(edit_locat, true);
                String receipt_name = edit_name.getText().toString().trim();//收件人
                String provincial = tx_locat.getText().toString().trim();//省市区
                String address = edit_locat.getText().toString().trim();//详细地址
                if (TextUtils.isEmpty(receipt_name)) {
                    Toast.makeText(instance, "收件人不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(provincial)) {
                    Toast.makeText(instance, "请选择收件地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(instance, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                postLocat(receipt_name, provincial + " " + address);
            }
        });
    }

    /**
     * Opens the city picker, starting at the region in locat when it has exactly two or three
     * space-separated parts. Any other count starts at the built-in default region. A selection
     * rewrites act_locat as three trimmed parts and reopens LocatDialog with the values saved
     * before the picker opened.
     */
    private void sel_locat(String locat) {
        int partCount = 0;
        String province = "北京市";
        String city = "北京市";
        String street = "朝阳区";
        if (!TextUtils.isEmpty(locat)) {
            String[] split = locat.split(" ");
            partCount = split.length;
            switch (partCount) {
                case 2:
                    province = split[0]; //省份
                    city = split[1];//城市
                    break;
                case 3:
                    province = split[0]; //省份
                    city = split[1];//城市
                    street = split[2];//街道
                    break;
            }
        }
        CityPicker cityPicker = new CityPicker.Builder(instance)
                .textSize(14)
                .title("当前: " + config.xian)
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province(province)
                .city(city)
                .district(street)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(9)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                String district = citySelected[2];
                String ADD = province + city + district;
                act_locat = province.trim() + " " + city.trim() + " " + district.trim();
                LocatDialog();
            }
        });
    }

    /**
     * Saves the recipient name and full address on the server. On code 1 it mirrors them into
     * UserConfig and the act_ fields, so the next dialog is prefilled, and then places the order.
     * Any other code shows the message and places no order.
     */
    private void postLocat(final String name, final String locat) {
        String sign = MD5.toMD5("setUserAddress" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/setUserAddress")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("uid", config.uid)
                .addParams("name", name)
                .addParams("addr", locat)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                config.userAddress = locat;
                                resplit(config.userAddress);
                                config.userUsername = name;
                                act_name = config.userUsername;
                                postGoodsOrder();
                            } else {
                                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(instance, R.string.data_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Places the order for goodIds with code_type as its type. On code 1, type "3" continues to
     * the purchase link, and types "1" and "2" with type_res "2" show the store pickup dialog. The
     * server message is toasted in both cases.
     */
    private void postGoodsOrder() {
        String sign = MD5.toMD5("rebateOrder" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/Rebate/rebateOrder")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .addParams("uid", config.uid)
                .addParams("gid", goodIds)
                .addParams("type", code_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                if (code_type.equals("3")) {
                                    goTb();
                                } else {
                                    if ((code_type.equals("1") || code_type.equals("2")) && type_res.equals("2")) {
                                        dialog("前往商家店铺自提商品");
                                    }
                                }
                                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                            } else if (code == 4060) {
                                dialog(msg);
                                if (code_type.equals("3")) {
                                    goTb();
                                }
                            } else {
                                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(instance, R.string.data_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //初始化第二页listView
    private void initListView() {
        // Builds the adapter once and passes each later goods' pictures to it. Nothing is done
        // when there are no pictures, but isFrist is still cleared, so the list is not retried
        // until a recommended item is tapped.
        if (pic_lists != null && pic_lists.size() > 0) {
            if (myImgadapter == null) {
                myImgadapter = new MyListImgAdapter(instance);
                myImgadapter.addList(pic_lists);
                xq_listview.setAdapter(myImgadapter);
            } else {
                myImgadapter.addList(pic_lists);
                myImgadapter.notifyDataSetChanged();
            }
        }
        isFrist = false;
    }

    @Override
    protected void onDestroy() {
        // Only this in-memory list is cleared. The favorites were already written by collection()
        // whenever they changed.
        if (listBeanMap != null) {
            listBeanMap.clear();
        }
        setContentView(R.layout.empty_view);
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int old_l, int old_t) {
        // The pixel offset is converted with px2dip and compared with a fixed threshold of 340. At
        // or past it the thumbnail is shown once and the flag skips repeat calls. Below it the
        // thumbnail is hidden on every call.
        int dp_t = JeterUnitUtils.px2dip(instance, t);
        if (dp_t >= 340) {
            if (img_small_isShow) {
                return;
            }
            img_small_isShow = true;
            img_small.setVisibility(View.VISIBLE);
        } else {
            img_small_isShow = false;
            img_small.setVisibility(View.GONE);
        }
    }
}
