/*
 * Handles a tap on a FunctionListAdapter tile by turning the tile's function id into an action on
 * the car. The tap may first notify the adapter's listener, then may only move the adapter's
 * selection, then requires the shared CarMessageCodec.bleConnection to be connected before
 * dispatching to a FunctionListAdapter static helper or writing a frame directly.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.ble.R;

final class FunctionClickListener implements View.OnClickListener {
    private FunctionListAdapter adapter;
    private int position;

    FunctionClickListener(FunctionListAdapter functionListAdapter, int i) {
        this.adapter = functionListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            Context context = adapter.context;
            CarData data = adapter.carData;
            // Id 7 notifies the listener and then continues through the checks below; the switch
            // has no case for 7, so no command is sent for it.
            if (adapter.functionIds[position] == 7 && adapter.listener != null) {
                adapter.listener.onAction();
            }
            // Example: with selectedIndex 2, tapping position 3 only sets selectedIndex to 3 and
            // redraws, sending nothing. Commands run only when selectedIndex is 0 or the tapped
            // position is 0.
            if ((adapter.selectedIndex != 0) && (position != 0)) {
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                return;
            }
            // Each command in the switch needs a live link, so a disconnected link ends the tap
            // with a short toast.
            if (!CarMessageCodec.bleConnection.isConnected()) {
                Toast.makeText(context, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                return;
            }

            switch (adapter.functionIds[position]) {
                case 6:
                    CarMessageCodec.bleConnection.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 17));
                    return;
                case 5:
                    FunctionListAdapter.openLightSetting(context, data);
                    return;
                case 2:
                    FunctionListAdapter.toggleSwitch(adapter, CarMessageCodec.bleConnection, data);
                    return;
                case 1:
                    FunctionListAdapter.toggleLock(CarMessageCodec.bleConnection, context, data);
                    return;
                case 3:
                    FunctionListAdapter.switchMode(adapter, CarMessageCodec.bleConnection, context, data);
                    return;
                case 4:
                    FunctionListAdapter.togglePower(CarMessageCodec.bleConnection, context, data);
                    return;
            }
        } catch (Exception ex) {
        }
    }
}
