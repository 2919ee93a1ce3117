/*
 * Handles a tap on one swatch of AdjustColorAdapter by recording the position captured at bind
 * time as the selected index. It then rebinds all rows so the mark moves, and sets the picker to
 * that swatch's color when a picker is attached.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.view.View;

/**
 * 调色点击项监听器
 */
final class ColorItemClickListener implements View.OnClickListener {
    private AdjustColorAdapter adapter;
    private int position;

    ColorItemClickListener(AdjustColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (null != adapter.colorPickerView) {
            adapter.colorPickerView.setColor(adapter.colors[position]);
        }
    }
}
