/*
 * Receives a location result and stops the fragment's location client. Only when the result is
 * non-null does it bind the location and load user data for the fragment's current page type.
 */
package com.bralatix.Share;

import com.baidu.location.BDLocation;
import com.bralatix.location.LocationHelper;

final class LocationResultCallback implements LocationHelper.LocationCallback {
    private ConcentrationChildFragment fragment;

    LocationResultCallback(ConcentrationChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(BDLocation perform) {
        fragment.locationHelper.client.stop();
        if (perform != null) {
            fragment.bindLocation(perform);
            fragment.loadUserData(fragment.pageType);
        }
    }
}
