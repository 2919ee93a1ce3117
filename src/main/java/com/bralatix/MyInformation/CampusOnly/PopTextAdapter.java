/*
 * Shows each CategoryItem as a single text row holding its category name, recycling rows through a
 * holder kept in the view tag.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.List;

public final class PopTextAdapter extends BaseAdapter{

	private List<CategoryItem> items;
	private Context context;

	public PopTextAdapter(Context context, List<CategoryItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions, so an id only stays stable while the list does not change.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		TextViewHolder holder;
		// A new row is inflated once, tagged with its holder, and then has its text view looked
		// up.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.pop_text, null);
			holder = new TextViewHolder();
			view.setTag(holder);
			holder.textView = (TextView) view.findViewById(R.id.groupItem);

		} else {
			holder = (TextViewHolder) view.getTag();
		}

		holder.textView.setText(items.get(position).getCategoryName());
		return view;

	}

	
	final class TextViewHolder {
		
		TextView textView;
	}
}
