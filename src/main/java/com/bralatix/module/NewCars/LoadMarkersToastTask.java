/*
 * Shows the "don't click too quickly" toast on the UI thread when a loading pass finds another
 * marker update still running.
 */
package com.bralatix.module.NewCars;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

final class LoadMarkersToastTask implements Runnable {
    private LoadMarkersThread parent;

    LoadMarkersToastTask(LoadMarkersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.parent.fragment.getActivity(), R.string.dont_click_too_quickly);
    }
}
