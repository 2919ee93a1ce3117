/*
 * Shows a string array in a RecyclerView, one text cell per entry, and highlights the cell whose
 * position equals selectedIndex. Taps on a cell's text go through ItemClickListener, which updates
 * selectedIndex and calls itemSelectListener. The setters do not redraw, so callers must call
 * notifyDataSetChanged afterwards, as SelectPopupWindow does.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;

public final class SelectPopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first cell is highlighted until this is changed. A value outside 0 to
     * length minus 1 highlights no cell.
     */
    int selectedIndex = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.llayout)
        LinearLayout llayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private String[] items;
    private Context context;

    public SelectPopupWindowAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(String[] items) {
        this.items = items;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.recyclerview_item_select_popupwindow, null);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // items is non-null here, because getItemCount reports 0 while it is null, so no cell is
        // bound.
        vh.tvName.setText(items[position]);
        if (position == selectedIndex) {
            vh.tvName.setBackgroundResource(R.drawable.school_tag_select_shape);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            // Both branches set background and color, because a recycled cell may still carry the
            // highlight.
            vh.tvName.setBackground(null);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        // A new listener on each bind ties the click to this cell's current position after
        // recycling.
        vh.tvName.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.length : 0;
    }

    public SelectPopupWindow.ItemSelectListener itemSelectListener;
}
