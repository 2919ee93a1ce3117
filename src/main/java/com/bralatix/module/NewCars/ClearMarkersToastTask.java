/*
 * Shows the "don't click too quickly" toast on the UI thread when a clearing pass finds another
 * marker update already running.
 */
package com.bralatix.module.NewCars;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

final class ClearMarkersToastTask implements Runnable {
    private ClearMarkersTask parent;

    ClearMarkersToastTask(ClearMarkersTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.parent.fragment.getActivity(), R.string.dont_click_too_quickly);
    }
}
