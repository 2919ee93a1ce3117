/*
 * Shows or hides the tail lamp mode entry (code 4) at index 4 of LightSettingAdapter.items and
 * notifies the adapter of the change; add(4, …) needs at least four entries, and remove(4) at
 * least five.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.widget.CompoundButton;

/**
 * 尾灯开关监听器
 */
final class TailLampCheckListener implements CompoundButton.OnCheckedChangeListener {
    private LightSettingAdapter adapter;

    TailLampCheckListener(LightSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            adapter.items.add(4, 4);
            adapter.notifyItemInserted(4);
        } else {
            adapter.items.remove(4);
            adapter.notifyItemRemoved(4);
        }
    }
}
