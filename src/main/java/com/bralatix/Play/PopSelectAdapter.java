/*
 * Adapter for the popup drop-down menu: each string in items fills one row built from the
 * pop_select_item layout, and rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.bralatix.Play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.List;

/**
 * PopupWindow下拉菜单列表的适配器
 * 
 */
public final class PopSelectAdapter extends BaseAdapter {

	private Context context; // 应用的上下文

	private List<String> items; // 列表项，用字符串表示

	// 创建适配器
	public PopSelectAdapter(Context context, List<String> items) {
		this.context = context; // 应用上下文
		this.items = items; // 列表数据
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is offered; the holder is attached as
		// the tag so later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pop_select_item, null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.Itemimage);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.Itemtext);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.text.setText(items.get(position));
		// Only the first two rows get an icon (add, then search); rows from position 2 onward keep
		// whatever image their recycled view last showed.
		switch (position) {
		case 0:
			viewHolder.image.setImageResource(R.drawable.club_add_item_icon);
			break;
		case 1:
			viewHolder.image.setImageResource(R.drawable.club_search_item_icon);
			break;
		default:
			break;
		}
		return convertView;
	}

	final class ViewHolder { // 每个元素的布局

		// 图标
		ImageView image;

		// 标题
		TextView text;
	}

}
