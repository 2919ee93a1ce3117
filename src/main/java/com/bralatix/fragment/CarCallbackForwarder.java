/*
 * Passes car state changes from the car fragment on to the passion fragment, which refreshes its
 * values only once it exists.
 */
package com.bralatix.fragment;

import com.bralatix.module.Cars.CarFragment;

final class CarCallbackForwarder implements CarFragment.CarStateCallback {
    private InitFragmentsTask owner;

    CarCallbackForwarder(InitFragmentsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged() {
        if (owner.activity.passionFragment != null)
            owner.activity.passionFragment.updateValues();
    }
}
