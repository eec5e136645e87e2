/*
 * Shows either the saved favorites or the browsing history, chosen by the "CollectCode" extra,
 * from lists stored through ListDataSaveUtil. The user can open, delete or clear entries.
 * initViews picks the store and its key, then turns every value in every stored map into a
 * History_Goods_bean. loadData reverses that list, keeps at most 30 entries and binds them to the
 * list view. A tap opens the detail screen that matches the entry's goods type, a long tap asks
 * for confirmation before deleting one entry, and the title-bar button clears the whole store.
 * code, goodsId and clearPosition are set by the listeners and read later by the dialog's button
 * handler.
 */
package com.talsalia.goujudvts.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.MyCollectAdapter;
import com.talsalia.goujudvts.entity.AllGoodsBean;
import com.talsalia.goujudvts.entity.History_Goods_bean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.ListDataSaveUtil;
import com.talsalia.goujudvts.ui.LoadListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCollectedActivity extends BaseActivity implements LoadListView.ILoadListener, View.OnClickListener {

	private MyCollectedActivity instance;
	private LoadListView loadView;
	private MyCollectAdapter adapter;
	private TextView back_btn,pay_money,main_title;
	/**
	 * 1 means favorites; any other value, including a missing extra, means history.
	 */
	private int code;
	private Gson gson;
	private  List<History_Goods_bean> allList = new ArrayList<History_Goods_bean>();
	/**
	 * Stored form of the entries; the delete handler removes an entry by using its goods id as the
	 * map key.
	 */
	private List<Map<String, Object>> listBeanMap = new ArrayList<Map<String,Object>>();
	private ListDataSaveUtil dataSave;
	private int clearPosition;
	private String goodsId=null;
	private UserConfig userConfig;
	private Button dialog_cancel,dialog_ok;
	private Dialog dialog;
	
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.myollect);
		gson = new Gson();
		userConfig = UserConfig.instance();
		back_btn = (TextView) findViewById(R.id.back_btn);
		main_title=(TextView) findViewById(R.id.main_title);
		loadView = (LoadListView) findViewById(R.id.loadView);
		loadView.setInterface(this);
		pay_money=(TextView) findViewById(R.id.pay_money);
		pay_money.setVisibility(View.VISIBLE);
		pay_money.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		
		Intent intent = getIntent();
		// Without an intent, dataSave stays null and listBeanMap stays empty.
		if(intent!=null){
			code = intent.getIntExtra("CollectCode", 0);
			if(code==1){
				dataSave = new ListDataSaveUtil(instance, "MySharedPre");
				main_title.setText("我的收藏");
				pay_money.setText("清空收藏");
				listBeanMap = dataSave.getDataList("listMap");
			}else{
				dataSave = new ListDataSaveUtil(instance, "MyHistorySharedPre");
				main_title.setText("浏览记录");
				pay_money.setText("清空记录");
				listBeanMap = dataSave.getDataList("listMapHistory");
			}
		}
		
		if(listBeanMap!=null){
			Iterator<Map<String, Object>> iterator = listBeanMap.iterator();
			while(iterator.hasNext()){
				Map<String, Object> map = iterator.next();
				Set<Map.Entry<String,Object>> entrys = map.entrySet();
				// Each value is round-tripped through JSON with Gson to turn the stored object
				// into a History_Goods_bean; values that fail to convert are skipped.
				for(Map.Entry<String, Object> s:entrys){
					Object object = s.getValue();
					String json = gson.toJson(object);
					try {
						History_Goods_bean detailsBean = gson.fromJson(json, History_Goods_bean.class);
						allList.add(detailsBean);
					} catch (Exception e) {
				}
			  }
			}
		}
	}
	
	@Override
	public void loadData() {
		if (allList!= null && allList.size()>0) {
			// Shows the stored entries in reverse order.
			Collections.reverse(allList);
		}
		adapter = new MyCollectAdapter(instance);
		loadView.setAdapter(adapter);
		// Caps the list after reversing, so the first 30 of the reversed order are kept, and
		// allList becomes a subList view over that range.
		if(allList.size()>30){
			allList = allList.subList(0, 30);
		}
		adapter.addList(allList);
		adapter.notifyDataSetChanged();
		
		loadView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is taken as an index into allList, the list given to the adapter.
				History_Goods_bean  goodsBean = allList.get(position);
				goodsId = goodsBean.getGoodsId();
				toGoodsGetail(goodsBean);
			}
		});
		
		loadView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				History_Goods_bean  goodsBean = allList.get(position);
				// Kept for the confirm button, which removes this index from allList.
				clearPosition = position;
				goodsId =  goodsBean.getGoodsId();
				// Entries without a goods id get no dialog, but the long tap is still consumed.
				if(!TextUtils.isEmpty(goodsId)){
				   showMyDialog();
				}
				return true;
			}
		});
		
	}
	
	/****跳转到商品详情****/
	private void toGoodsGetail(History_Goods_bean  goodsBean) {
		// goodsType picks the detail screen. Types 1, 2, 4 and 5 pass goodsId as "goodIds" and
		// need a non-empty id, type 3 passes the stored AllGoodsBean instead, and any other type
		// does nothing.
		String goodsType = goodsBean.getGoodsType();
		switch (goodsType) {
		case "1":
			if(!TextUtils.isEmpty(goodsId)){
				startActivity(new Intent(instance, CommodyDitalActivity.class).putExtra("goodIds", goodsId));
			}
			break;
		case "2":
			String jdpdd_goods_code = goodsBean.getJdpdd_goods_code();
			// A product code containing "jd" sets the shared isJD flag on the UserConfig instance
			// before the detail screen starts; any other code clears it.
			if(!TextUtils.isEmpty(jdpdd_goods_code) && jdpdd_goods_code.contains("jd")){
				userConfig.isJD = true;
			}else{
				userConfig.isJD = false;
			}
			if(!TextUtils.isEmpty(goodsId)){
				startActivity(new Intent(instance, CommodyJDDitalActivity.class).putExtra("goodIds", goodsId));
			}
			break;
		case "3":
			AllGoodsBean gBean = goodsBean.getGoodsBean();
			if(gBean!=null){
				startActivity(new Intent(instance, AllCommodyDitalActivity.class).putExtra("bean", gBean));
			}
			break;
		case "4":
			if(!TextUtils.isEmpty(goodsId)){
				startActivity(new Intent(instance, FanLiGoods_Detial_Activity.class).putExtra("goodIds", goodsId));
			}
			break;
		case "5":
			// Type 5 also passes its numeric code under "code".
			int zy_goods_code = goodsBean.getZy_goods_code();
			if(!TextUtils.isEmpty(goodsId)){
				startActivity(new Intent(instance, CommodyZYDitalActivity.class).putExtra("goodIds", goodsId).putExtra("code", zy_goods_code));
			}
			break;
		}
		
	}
	
	  private void showMyDialog() {
		    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.act_dialog, null);  
		    dialog_cancel = (Button) layout.findViewById(R.id.dialog_cancel);  
		    dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);  
		    dialog = new AlertDialog.Builder(instance).create();
		    dialog.show();  
		    dialog.setCanceledOnTouchOutside(true);  
		    dialog.getWindow().setContentView(layout);  
			// Both dialog buttons route to this activity's onClick, which tells them apart by view
			// id.
			dialog_cancel.setOnClickListener(this);
			dialog_ok.setOnClickListener(this);
			
			TextView dialog_text_about = (TextView) layout.findViewById(R.id.dialog_text_about);
			TextView dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
			dialog_text.setText(R.string.title);
			if (code == 1) {
				dialog_text_about.setText("确定删除这条收藏吗？");
			} else {
				dialog_text_about.setText("确定删除这条记录吗？");
			}

	  }

	@Override
	public void onLoad() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.pay_money:
			try {
				// Clears the shown list and the whole store behind dataSave; any exception closes
				// the screen instead.
				allList.clear();
				adapter.notifyDataSetChanged();
				dataSave.clear();
			} catch (Exception e) {
				finish();
			}
			break;
		case R.id.dialog_cancel:
			dialog.dismiss();
			break;
		case R.id.dialog_ok:
			// Removes the goods id key from every stored map, then writes the list back under the
			// same key it was read from.
			Iterator<Map<String, Object>> iterator = listBeanMap.iterator();
			while(iterator.hasNext()){
				Map<String, Object> map = iterator.next();
			    map.remove(goodsId);
			}
			if(code==1){
			   dataSave.setDataList("listMap", listBeanMap);
			}else{
				dataSave.setDataList("listMapHistory", listBeanMap);
			}
			Toast.makeText(instance, "删除成功", Toast.LENGTH_SHORT).show();
			// clearPosition is the index saved by the long tap that opened this dialog.
			allList.remove(clearPosition);
			adapter.notifyDataSetChanged();
			dialog.dismiss();
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		if(allList!=null){
			allList.clear();
		}
		
		if(listBeanMap!=null){
			listBeanMap.clear();
		}
		setContentView(R.layout.empty_view);
		super.onDestroy(); 
	}
}
