/*
 * Builds, in code, a tab strip over a pager. Page 0 is a FoundFragment, and each later page is a
 * CatePage for one category fetched after the view is made. Until that answer arrives the pager
 * has only page 0. Page changes report whether page 0 is showing, and colours from FoundFragment
 * are passed upward, both only when an AllBackColorCallBack is set.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.activity.CommodyDitalActivity;
import com.talsalia.goujudvts.adapter.GridAdapter;
import com.talsalia.goujudvts.entity.CommodyList;
import com.talsalia.goujudvts.net.AppActionImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The home tab: the home page (FoundFragment), then a page of goods for each Taobao category. */
public class AllFoundFragment extends Fragment implements FoundFragment.BackColorCallBack {
	private AllBackColorCallBack callBack;
	private ViewPager v_pager;
	/**
	 * Each entry is {id, title}, and index i backs pager position i + 1, because position 0 is the
	 * home page.
	 */
	private final List<String[]> cates = new ArrayList<>();

	public interface AllBackColorCallBack {
		void setbgColor(int position, int color);

		void setIsFrist(boolean isfrist);
	}

	public void setAllBackColorCallBack(AllBackColorCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		TabLayout tab_layout = new TabLayout(getActivity());
		tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
		view.addView(tab_layout);
		v_pager = new ViewPager(getActivity());
		// A fixed id is needed because FragmentPagerAdapter tags its child fragments with the
		// pager's id, and a view made in code has none.
		v_pager.setId(R.id.v_pager);
		view.addView(v_pager);
		v_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				if (position == 0) {
					FoundFragment found = new FoundFragment();
					found.setBackColorCallBack(AllFoundFragment.this);
					return found;
				}
				// Position p shows category p - 1: with cates holding [{"12","A"}], position 1
				// gets cate_id "12".
				Fragment page = new CatePage();
				Bundle bundle = new Bundle();
				bundle.putString("cate_id", cates.get(position - 1)[0]);
				page.setArguments(bundle);
				return page;
			}

			@Override
			public int getCount() {
				// One more than the number of categories, so with an empty or failed menu answer
				// only the home page shows.
				return cates.size() + 1;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "精选" : cates.get(position - 1)[1];
			}
		});
		// Links tabs to pages; the tabs are rebuilt from the adapter when notifyDataSetChanged
		// runs after the menu answer.
		tab_layout.setupWithViewPager(v_pager);
		v_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (callBack != null) {
					// True only on page 0, so the listener can tell the home page from a category
					// page.
					callBack.setIsFrist(position == 0);
				}
			}
		});
		getCate();
		return view;
	}

	private void getCate() {
		new AppActionImpl(getActivity()).GetTBMenu(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					cates.add(new String[] {data.optJSONObject(i).optString("id"), data.optJSONObject(i).optString("name")});
				}
				// Without this, the ViewPager would see its count change unannounced and throw.
				v_pager.getAdapter().notifyDataSetChanged();
			}
		}, null);
	}

	/** Back to the home page. */
	public void setTag() {
		// Switching to page 0 fires onPageSelected, which reports setIsFrist(true), unless page 0
		// is already showing.
		v_pager.setCurrentItem(0);
	}

	@Override
	public void bgColor(int position, int color) {
		if (callBack != null) {
			callBack.setbgColor(position, color);
		}
	}

	/** A Taobao category's goods ("cate_id"); a tap opens the goods. */
	public static class CatePage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final GridView grid = new GridView(getActivity());
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startActivity(new Intent(getActivity(), CommodyDitalActivity.class)
							.putExtra("goodIds", ((CommodyList.Data) parent.getItemAtPosition(position)).getID()));
				}
			});
			// Asks for page 1 with 14 items and an empty last argument; this page never loads a
			// second page.
			new AppActionImpl(getActivity()).GetTBListCommody(getArguments().getString("cate_id"), 1, 14, "", new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					CommodyList list = new Gson().fromJson(response.toString(), CommodyList.class);
					// getActivity() is null once the fragment is detached, so a late answer is
					// dropped, and a code other than 1 leaves the grid empty.
					if (list.getCode() == 1 && getActivity() != null) {
						grid.setAdapter(new GridAdapter(getActivity(), list.getList()));
					}
				}
			}, null);
			return grid;
		}
	}
}
