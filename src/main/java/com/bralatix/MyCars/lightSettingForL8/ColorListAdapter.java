/*
 * Shows an array of colors as grid cells, one cell per array entry. Each cell is painted by
 * setting the background of its color view.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;

public final class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the array the caller passed in, so the item count is its length and any later change
     * to it shows on the next bind.
     */
    private int[] colors;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mViewColor.setBackgroundColor(this.colors[position]);
        viewHolder.mViewColor.setBackgroundColor(this.colors[position]);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the item layout's root are not taken
        // from the RecyclerView.
        return new ViewHolder(View.inflate(this.context, R.layout.item_l8_car_setting_color, null));
    }

    public ColorListAdapter(Context context, int[] colors) {
        this.context = context;

        this.colors = colors;
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    /**
     * Its four views are bound by ButterKnife from the item layout's ids when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_all)
        RelativeLayout mRlAll;
        @BindView(R.id.view_color)
        View mViewColor;
        @BindView(R.id.imageview_choose)
        ImageView mImageviewChoose;
        @BindView(R.id.view_choose)
        View mViewChoose;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
