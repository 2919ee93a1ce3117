/*
 * Adapter for the route-record and route-selection drop-down, backed by a list of strings. Rows
 * are recycled through a view holder stored as the row's tag. Each row shows its string, and
 * positions 0 and 1 get fixed icons.
 */
package com.bralatix.Recordroute;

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
 *  路线记录和路线选择下拉列表适配器
 */
public final class RouteSelectAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public RouteSelectAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated without a parent and gets a fresh holder tagged onto it for reuse.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.pop_select_item, null);
            holder = new ItemViewHolder();
            convertView.setTag(holder);
            holder.icon = (ImageView) convertView.findViewById(R.id.Itemimage);
            holder.label = (TextView) convertView.findViewById(R.id.Itemtext);

        } else {
            // A recycled row reuses its tagged holder, so findViewById runs only once per row
            // view.
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // Icons are set for positions 0 and 1 only.
        switch (position) {
            case 0:
                holder.icon.setImageResource(R.drawable.select_record_route_icon);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.select_record_myroute_icon);
                break;
        }
        return convertView;
    }

    /**
     * Holds a row's label and icon views; it is stored as the row view's tag.
     */
    final class ItemViewHolder {
        TextView label;
        ImageView icon;
    }

}
