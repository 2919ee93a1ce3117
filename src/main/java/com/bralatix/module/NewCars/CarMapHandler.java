/*
 * Runs fragment UI updates for numbered messages. Code 1 redraws the recorded route from the
 * fragment's point list, and 3 starts the elapsed-time chronometer from a base carried in the
 * message. Codes 4 and 5 swap the start button's background, and 6 saves the route. Other codes
 * reach only the base handler.
 */
package com.bralatix.module.NewCars;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.bralatix.ble.R;

final class CarMapHandler extends Handler {
    private CarMapFragment fragment;

    CarMapHandler(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.fragment.drawRoute(this.fragment.routePoints);
                break;
            case 3:
                // msg.obj must be a boxed Long, or this cast fails.
                fragment.time.setBase((Long)msg.obj);
                fragment.time.start();
                break;
            case 4:
                fragment.start.setBackgroundResource(R.drawable.car_time_end);
                break;
            case 5:
                fragment.start.setBackgroundResource(R.drawable.car_time_start);
                break;
            case 6:
                try {
                    fragment.saveRoute();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }

        super.handleMessage(msg);
    }
}
