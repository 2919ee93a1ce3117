/*
 * Closes the fragment's progress dialog on the UI thread after a marker-loading pass ends, whether
 * markers were added or the pass was skipped.
 */
package com.bralatix.module.NewCars;

final class LoadMarkersDismissTask implements Runnable {
    private LoadMarkersThread parent;

    LoadMarkersDismissTask(LoadMarkersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.progressDialog.dismiss();
    }
}
