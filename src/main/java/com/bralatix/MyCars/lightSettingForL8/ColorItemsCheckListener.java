/*
 * Handles the lamp switch in the L8 light-settings list. Turning it on stores state 1, sends byte
 * 15 through the adapter, inserts the values 3 and 5 at list positions 1 and 2, and may show the
 * car picture. Turning it off stores 0, sends byte 16, removes those two entries and hides the
 * car.
 */
package com.bralatix.MyCars.lightSettingForL8;

import com.bralatix.util.ByteUtils;

import android.widget.CompoundButton;


final class ColorItemsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private LightSettingAdapter adapter;

    ColorItemsCheckListener(LightSettingAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        ByteUtils.atmosphereState = isChecked ? 1 : 0; // the lamp's state, as the row and the car picture read it
        if (isChecked) {
            LightSettingAdapter.sendLampSwitch(this.adapter, (byte) 15);
            this.adapter.items.add(1, Integer.valueOf(3));
            this.adapter.items.add(2, Integer.valueOf(5));
            this.adapter.notifyItemRangeInserted(1, 2);
            // The car is shown only when the adapter's context is the L8 activity and
            // ByteUtils.lightModeCount is at most 5; otherwise the rows are added but the picture
            // is left as it was.
            if ((this.adapter.context instanceof LightSettingForL8Activity) && ByteUtils.lightModeCount <= 5) {
                ((LightSettingForL8Activity) this.adapter.context).showCar();
                return;
            }
            return;
        }
        LightSettingAdapter.sendLampSwitch(this.adapter, (byte) 16);
        // The size check stops an off event from removing rows when the list holds two or fewer
        // items. Index 2 is removed before index 1 so the second removal still hits the intended
        // row.
        if (this.adapter.items.size() > 2) {
            this.adapter.items.remove(2);
            this.adapter.items.remove(1);
            this.adapter.notifyItemRangeRemoved(1, 2);
        }
        if (this.adapter.context instanceof LightSettingForL8Activity) {
            ((LightSettingForL8Activity) this.adapter.context).hideCar();
        }
    }
}
