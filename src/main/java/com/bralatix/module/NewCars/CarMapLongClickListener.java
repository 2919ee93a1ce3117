/*
 * Starts route recording through the fragment when the view is long-pressed, and a remote failure
 * is only logged. Returning false reports the long press as not handled.
 */
package com.bralatix.module.NewCars;

import android.os.RemoteException;
import android.view.View;

final class CarMapLongClickListener implements View.OnLongClickListener {
    private CarMapFragment fragment;

    CarMapLongClickListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            CarMapFragment.startRoute(fragment);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
