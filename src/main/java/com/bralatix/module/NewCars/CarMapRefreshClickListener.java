/*
 * Toggles the nearby-people markers on click. After showing a progress dialog, it loads markers
 * when the list is empty and clears them otherwise, so each click flips between the two states.
 */
package com.bralatix.module.NewCars;

import android.view.View;

final class CarMapRefreshClickListener implements View.OnClickListener {
    private CarMapFragment fragment;

    CarMapRefreshClickListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showProgressDialog();
        if (fragment.markers.size() == 0) {
            CarMapFragment.loadMarkers(fragment);
        } else {
            CarMapFragment.clearMarkers(fragment);
        }
    }
}
