/*
 * Holds one inflated list row and caches its child views for a ListView adapter. obtain builds a
 * holder with a fresh row when no recycled view is given, or recovers the holder stored in a
 * recycled view's tag. findView then resolves ids through a per-holder SparseArray, so a found
 * view is served from the cache on later calls.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.util.Log;
import com.bralatix.ble.R;

/**
 * 功能说明： ListView ，会经常会使用到 Adapter ，ViewHolder 是用来提高其效率的一个辅助“工具”
 */
@SuppressWarnings("unchecked")
public final class ListViewHolder {

	private final SparseArray<View> views;
	private View itemView;

	private ListViewHolder(Context context, ViewGroup parent) {
		this.views = new SparseArray<View>();
		// Every holder inflates the same row layout, whatever the calling adapter is.
		this.itemView = LayoutInflater.from(context).inflate(R.layout.item_listview_about_scv, parent, false);
		// The tag links the row back to this holder; obtain depends on it.
		this.itemView.setTag(this);
	}

	public static ListViewHolder obtain(Context context, View convertView,
			ViewGroup parent) {
		ListViewHolder holder;
		if (convertView == null) {
			Log.d("ViewHolder", "convertView is null    new ViewHolder===");
			holder = new ListViewHolder(context, parent);
		} else {
			Log.d("ViewHolder", "convertView is not null    convertView.getTag()"
					+ convertView.getTag());
			// convertView must be a row from an earlier getItemView call, or the cast fails with
			// ClassCastException.
			holder = (ListViewHolder) convertView.getTag();
		}

		return holder;
	}

	public final View getItemView() {
		return itemView;
	}

	public final <T extends View> T findView(int id) {

		View view = views.get(id);
		if (view == null) {
			Log.d("ViewHolder", "view is null    convertView.findViewById===");
			view = itemView.findViewById(id);
			views.put(id, view);
		} else {
			Log.d("ViewHolder", "view is not null    view = " + view);
		}

		// The cast is unchecked; a wrong T surfaces as ClassCastException where the caller assigns
		// the result.
		return (T) view;
	}
}
