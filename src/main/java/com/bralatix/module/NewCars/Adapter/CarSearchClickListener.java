/*
 * Click handler for a CarSearchListAdapter row that asks the hosting MainActivity to connect to
 * the device stored at the row's bound position.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import com.bralatix.fragment.MainActivity;

final class CarSearchClickListener implements View.OnClickListener {
    private CarSearchListAdapter adapter;
    private int position;

    CarSearchClickListener(CarSearchListAdapter carSearchListAdapter, int i) {
        this.adapter = carSearchListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // With any other kind of Context the tap does nothing; the device is read from the
        // adapter's list when clicked, not when bound.
        if (adapter.context instanceof MainActivity) {
            ((MainActivity) adapter.context).connectDevice(adapter.devices.get(position).device);
        }
    }
}
