/*
 * Shows four money-detail fragments in a swipeable pager under a row of four tab labels, with an
 * underline image that slides along as the pages are swiped. onCreate reads the optional "bundle"
 * extra, inflates the layout and then calls loadData. loadData builds the fragments, wires the
 * pager and the tabs, measures the screen, and finally opens the tab chosen by the "type" extra.
 * Tapping a label jumps to its page, and the back label finishes the activity.
 */
package com.talsalia.goujudvts.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.fragment.MoneyDetailFourFragment;
import com.talsalia.goujudvts.fragment.MoneyDetailOneFragment;
import com.talsalia.goujudvts.fragment.MoneyDetailThreeFragment;
import com.talsalia.goujudvts.fragment.MoneyDetailTwoFragment;
import com.talsalia.goujudvts.tools.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class Money_DetailActivity extends FragmentActivity  implements View.OnClickListener{
	
	private TextView detail_one,detail_two,detail_three,detail_four,back_btn;
	private Money_DetailActivity instance;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private ViewPager v_pager;
	private ImageView cursor;
	private int currIndex = 0;
	private int bmpW; // 动画图片宽度
	private int offset; // 动画图片偏移量
	private int screenW;// 屏幕宽度
	/**
	 * Extras bundle passed unchanged as the arguments of every fragment; it stays null when the
	 * intent has none.
	 */
	private Bundle bundle;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//判断手机是否是4.4或者以上版本，设置状体栏为透明
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            //透明状态栏
            setTranslucentStatus(true);
            // Colors the status bar area with the app color once the bar has been made translucent
            // above.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 需要设置这个才能设置状态栏颜色
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏的背景色
            tintManager.setStatusBarTintResource(R.color.main_app_color);
		}
        
		instance = this;
		Intent intent = getIntent();
		if(intent!=null){
			bundle = intent.getBundleExtra("bundle");
		}
		// The layout must be inflated before loadData looks up its views by id.
		setContentView(R.layout.money_detail);
		loadData();
	}
	
	/**
	 * Sets or clears only the translucent-status bit in the window flags, leaving every other flag
	 * as it was, then reapplies the attributes.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on){
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if(on){
	        winParams.flags |= bits;
	    }else{
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}
	
	public void loadData() {
		detail_one = (TextView) findViewById(R.id.detail_one);
		detail_two = (TextView) findViewById(R.id.detail_two);
		detail_three = (TextView) findViewById(R.id.detail_three);
		detail_four = (TextView) findViewById(R.id.detail_four);
		back_btn = (TextView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		detail_one.setOnClickListener(this);
		detail_two.setOnClickListener(this);
		detail_three.setOnClickListener(this);
		detail_four.setOnClickListener(this);
		cursor = (ImageView) findViewById(R.id.cursor);
		v_pager = (ViewPager) findViewById(R.id.v_pager);
		// Fills mFragments with the four pages; the adapter below reads this list by position, so
		// its order is the tab order.
		initFragment();
		
		// mFragments is created at its declaration, so this only checks that pages were added.
		if(mFragments!=null&&mFragments.size()>0){
			FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					return mFragments.get(position);
				}
				@Override
				public int getCount() {
					return mFragments.size();
				}
			};
			v_pager.setAdapter(adapter);
			v_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
				}
				
				@SuppressLint("NewApi") @Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
					// 按滑动进度移动下划线
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
					// Each tab is a quarter of the screen wide, so the margin follows the swipe:
					// with screenW 1080 and a swipe halfway from page 1 to page 2, the margin is
					// 270 * 1.5 = 405. screenW is set only in InitImageView, so it reads 0 until
					// that has run.
					lp.leftMargin = (int) ((screenW / 4)*(position+positionOffset));
					cursor.setLayoutParams(lp);
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
		// Runs before the start page is chosen below, so screenW is already measured when the
		// pager reports scrolling to that page.
		InitImageView();
		Intent intent = getIntent();
		if(intent!=null){
			// Values 1, 2 and 3 open that tab; 0, a missing extra or any other value opens the
			// first tab.
			int lastIndex = intent.getIntExtra("type", 0);
			if(lastIndex==1){
				v_pager.setCurrentItem(1);
			}else if(lastIndex==2){
				v_pager.setCurrentItem(2);
			}else if(lastIndex==3){
				v_pager.setCurrentItem(3);
			}else{
				v_pager.setCurrentItem(0);
			}
		}
	}
	
	private void InitImageView() {
		// Decodes the underline drawable only to read its width in pixels.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.under_line).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		// 计算偏移量
		offset = (screenW / 4 - bmpW) / 2;
		// Centers the underline within one quarter-width tab: with screenW 1080 and bmpW 100, the
		// offset is (270 - 100) / 2 = 85.
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	private void initFragment() {
		MoneyDetailOneFragment one = new MoneyDetailOneFragment();
		MoneyDetailTwoFragment two = new MoneyDetailTwoFragment();
		MoneyDetailThreeFragment three = new MoneyDetailThreeFragment();
		MoneyDetailFourFragment four = new MoneyDetailFourFragment();
		
		// All four fragments receive the same Bundle instance as their arguments.
		one.setArguments(bundle);
		two.setArguments(bundle);
		three.setArguments(bundle);
		four.setArguments(bundle);
		
		mFragments.add(one);
		mFragments.add(two);
		mFragments.add(three);
		mFragments.add(four);
	}

	@Override
	public void onClick(View v) {
		// Each label id maps to page index 0 to 3, in the same order as mFragments.
		switch (v.getId()) {
		case R.id.detail_one:
			v_pager.setCurrentItem(0);
			break;
		case R.id.detail_two:
			v_pager.setCurrentItem(1);
			break;
		case R.id.detail_three:
			v_pager.setCurrentItem(2);
			break;
		case R.id.detail_four:
			v_pager.setCurrentItem(3);
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

}
