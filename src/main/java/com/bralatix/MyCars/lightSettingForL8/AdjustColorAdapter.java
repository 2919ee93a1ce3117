/*
 * Shows a row of color swatches from an int array, marks one as selected and mirrors that color
 * into an optional ColorPickerView. Each bind paints the swatch, shows the selection mark only on
 * selectedIndex, and attaches a ColorItemClickListener that reads and writes selectedIndex, colors
 * and colorPickerView directly, so these fields are shared package state. setColors must be given
 * an array before any rows appear, and it does not call notifyDataSetChanged itself.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

/**
 * 调色列表适配器
 */
public final class AdjustColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    ColorPickerView colorPickerView;
    int[] colors; //颜色数组
    int selectedIndex = 0; //当前选择的项索引
    private LayoutInflater inflater;

    public AdjustColorAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setColors(int[] colors) {
        this.colors = colors;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }


    public final void setColorPickerView(ColorPickerView colorPickerView) {
        this.colorPickerView = colorPickerView;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ColorViewHolder(inflater.inflate(R.layout.recyclerview_item_adjust_color_for_l8, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;

        // Titles count from 1, so position 0 shows the color label followed by 1.
        colorViewHolder.titleView.setText(context.getResources().getString(R.string.SCV_light_setting_for_L8_adjust_color_color) + (position + 1));

        // The cast requires the swatch layout's background to be a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) colorViewHolder.colorView.getBackground();
        background.setColor(colors[position]);

        // Both markers are hidden first because holders are recycled; otherwise a view last bound
        // to the selected row would keep its mark.
        colorViewHolder.chooseView.setVisibility(View.GONE);
        colorViewHolder.chooseImage.setVisibility(View.GONE);
        //判断该项是否是当前选择项
        if (selectedIndex == position) {
            colorViewHolder.chooseView.setVisibility(View.VISIBLE);
            colorViewHolder.chooseImage.setVisibility(View.VISIBLE);
            // The picker is optional; when it is set, binding the selected row also moves the
            // picker to that row's color.
            if (null != colorPickerView) {
                colorPickerView.setColor(colors[position]);
            }
        }

        colorViewHolder.colorView.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {

        return colors != null ? colors.length : 0;
    }


    final static class ColorViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View colorView;
        View chooseView;
        ImageView chooseImage;
        private RelativeLayout colorLayout;

        public ColorViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textview_title);
            colorLayout = (RelativeLayout) view.findViewById(R.id.rlayout_color);
            colorView = view.findViewById(R.id.view_color);
            chooseView = view.findViewById(R.id.view_choose);
            chooseImage = (ImageView) view.findViewById(R.id.imageview_choose);

            ViewGroup.LayoutParams layoutParams = colorLayout.getLayoutParams();
            // Fits four swatches across after 75dp is taken off the screen width, with height two
            // thirds of width; for example, a 1080px screen at density 3 gives (1080 - 225) / 4 =
            // 213 and 213 * 100 / 150 = 142, both by integer division.
            layoutParams.width = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(75.0F)) / 4;
            layoutParams.height = layoutParams.width * 100 / 150;
            colorLayout.setLayoutParams(layoutParams);
        }
    }
}
