/*
 * Searches goods by the text in the "str" extra and shows the results in a grid that grows in
 * batches of 16 as the user drags upward at the bottom. initData requests the whole result once
 * and keeps its "data" object. setAdapter then copies the next 16 numbered entries into the
 * adapter, and the scroll listener calls setAdapter again for each following batch. indexEnd and
 * isLoading are shared between the loading, scroll and touch callbacks, and the touch listener
 * decides whether the finger last moved up. Pull-to-refresh clears everything and searches again,
 * and tapping an item opens its detail screen.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.AllGoodsAdapter;
import com.talsalia.goujudvts.entity.AllGoodsBean;
import com.talsalia.goujudvts.net.AppActionImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAllGoodsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener , AbsListView.OnScrollListener, View.OnTouchListener{

	private MyAllGoodsActivity instance;
	private AllGoodsAdapter adapter;
	private GridView all_commody_grid;
	private List<JSONObject> jsonList = new ArrayList<JSONObject>();
	private AppActionImpl app;
	private Gson gson;
	private JSONObject alldata;
	private Handler handler;
	/**
	 * beamList holds only the batch being added and is emptied after each load; beamAllList
	 * accumulates every shown item in grid order, so a tap position maps to its bean.
	 */
	private List<AllGoodsBean> beamList,beamAllList;
	private SwipeRefreshLayout swipeLayout;  
	private String str_search;
	private TextView back_btn,main_title;
	
		@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		handler = new Handler();
		gson = new Gson();
		setContentView(R.layout.all_goods_list);
	}
	
	@Override
	public void loadData() {
		
		if(beamList==null){
			beamList = new ArrayList<AllGoodsBean>();
		}
		
		if(beamAllList==null){
			beamAllList = new ArrayList<AllGoodsBean>();
		}
		
		back_btn=(TextView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		main_title=(TextView) findViewById(R.id.main_title);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);    
		swipeLayout.setOnRefreshListener(this);    
		swipeLayout.setColorSchemeColors(getResources().getColor(R.color.gray_del),  
		Color.GREEN, Color.BLUE);    
		swipeLayout.setDistanceToTriggerSync(300);
		all_commody_grid = (GridView) findViewById(R.id.all_commody_grid);
		adapter = new AllGoodsAdapter(instance);
		all_commody_grid.setAdapter(adapter);
		all_commody_grid.setOnScrollListener(this);
		all_commody_grid.setOnTouchListener(this);
		
		str_search = getIntent().getStringExtra("str");
		app = new AppActionImpl(instance);
		// With no search text, nothing is requested and the grid stays empty.
		if(!TextUtils.isEmpty(str_search)&&str_search!=null){
			main_title.setText(str_search);
			initData();
		}
		
		all_commody_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The tap position is used as an index into beamAllList, which receives the
					// same batches in the same order as the adapter.
					AllGoodsBean goodsBean =  beamAllList.get(position);
					startActivity(new Intent(instance, AllCommodyDitalActivity .class).putExtra("bean", goodsBean));
				} catch (Exception e) {
					Toast.makeText(instance, "跳转异常", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}

	private void initData() {
		// Only code 1 counts as success; any other code shows the server's msg, and a network or
		// server error shows a no-data toast.
		this.app.GetAllGoods(str_search,new  Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					String msg = response.getString("msg");
					if (code == 1) {
						alldata = response.getJSONObject("data");
						setAdapter();
					} else {
						Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(instance,"暂无数据", Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void setAdapter() {
		// isLoading stays true until the delayed reset below, which keeps the scroll listener from
		// starting another batch.
		isLoading = true;
		try {
			// Reads the keys "indexEnd" through "indexEnd + 15" from alldata, so starting at
			// indexEnd 0 it asks for "0" to "15". The first missing key throws JSONException and
			// ends the batch early, but the beans read before it are still added.
			for (int i = indexEnd; i < indexEnd + 16; i++) {
				JSONObject json = alldata.getJSONObject(""+i);
				AllGoodsBean bean = gson.fromJson(json.toString(), AllGoodsBean.class);
				if (bean!=null) {
					beamList.add(bean);
					jsonList.add(json);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		beamAllList.addAll(beamList);
		adapter.addList(beamList);
		adapter.notifyDataSetChanged();
		// One second later indexEnd advances and the lock is released, so no further batch can
		// start in that second; with indexEnd 0, the next batch begins at "16".
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				beamList.clear();
				indexEnd = indexEnd + 16;
				isLoading = false;
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		// The search runs again from its first batch; a batch still settling is dropped.
		handler.removeCallbacksAndMessages(null);
		beamList.clear();
		beamAllList.clear();
		indexEnd = 0;
		// A new adapter drops the rows the old one held, matching the cleared lists.
		adapter = new AllGoodsAdapter(instance);
		all_commody_grid.setAdapter(adapter);
		swipeLayout.setRefreshing(false);
		initData();
	}

	private int indexEnd = 0;

	private boolean isLoading = false;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when the last row is visible (lastVisibleItem equals totalItemCount, both set
		// by onScroll) and a touch scroll starts while the last finger move was upward.
		if(totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_TOUCH_SCROLL){
			if(isup){ 
				if(isLoading) {return;}
				isLoading = true;
				setAdapter();
			}
		}
	}

	private int lastVisibleItem=0;
	int totalItemCount;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// One past the index of the last visible item, so it equals totalItemCount when the end of
		// the grid is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	private float x1 = 0;  
	private float y1 = 0;  
	private boolean isup = false;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){  
			x1 = event.getX();  
			y1 = event.getY();  
		}  
		if (event.getAction() == MotionEvent.ACTION_UP) {  

		}  
		if (event.getAction() == MotionEvent.ACTION_MOVE) {  
			float x2 = event.getX();  
			float y2 = event.getY();  
			// A finger that moves more than 30 pixels up from where it went down counts as an
			// upward drag; any other move, including a downward one, clears the flag.
			if (y1 - y2 > 30) {  
				isup = true;  
			} else {   
				isup = false;  
			}  

		}  
		// Returning false leaves the event to the grid, so scrolling and item clicks still work.
		return false;
	}
	@Override
	protected void onDestroy() {
		if(beamList!=null){
			beamList.clear();
		}
		
		if(beamAllList!=null){
			beamAllList.clear();
		}
		setContentView(R.layout.empty_view);
		super.onDestroy(); 
	}
}
