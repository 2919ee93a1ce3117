/*
 * List adapter that renders PoiItem results as rows showing name, address and a selection marker,
 * and tracks one selected position. Each row is inflated from item_poisearchres once and then
 * reused through a ViewHolder kept as the view's tag. setItems swaps the list and resets the
 * selection to the first row without redrawing, so callers must call notifyDataSetChanged after
 * changing the list or the selection, as SearchResultClickListener does.
 */
package com.bralatix.Play.Geocode;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

public final class PoiResultAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Position whose marker is visible. It starts at 0, so the first row shows as selected before
     * any click, and an index past the end of the list marks no row.
     */
    private int selectedIndex;
    private ArrayList<PoiItem> items;

    public PoiResultAdapter(Activity context, ArrayList<PoiItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // items must be non-null. The list is held by reference, so changes made to it appear
        // after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    public final void setItems(ArrayList<PoiItem> items) {
        this.items = items;
        selectedIndex = 0;
    }

    public final void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder tag, so findViewById runs only once per
        // inflated row.
        if (view == null) {
            view = View.inflate(context, R.layout.item_poisearchres, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView)view.findViewById(R.id.name);
            viewHolder.addressView = (TextView)view.findViewById(R.id.address);
            viewHolder.selectView = (ImageView)view.findViewById(R.id.select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        PoiItem item = items.get(i);
        viewHolder.addressView.setText(item.getAddress());
        viewHolder.nameView.setText(item.getName());
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // share the same layout.
        if (i == selectedIndex) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    final class ViewHolder {

        TextView addressView;
        TextView nameView;
        ImageView selectView;
    }
}
