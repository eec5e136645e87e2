package com.talsalia.goujudvts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter of one row layout, filled by convert; it shows the very list it is given. */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<VH> {
	private List<T> data = new ArrayList<>();

	public abstract int getLayoutId(int viewType);

	public abstract void convert(VH holder, T data, int position);

	public void addAllData(List<T> data) {
		// Keeps the given list itself. The caller notifies after changing it.
		this.data = data;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent but not attached, so the layout's own params apply.
		return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		convert(holder, data.get(position), position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}
