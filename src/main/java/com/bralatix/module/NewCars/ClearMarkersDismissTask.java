/*
 * Closes the fragment's progress dialog on the UI thread once a marker-clearing pass has finished
 * or been skipped.
 */
package com.bralatix.module.NewCars;

final class ClearMarkersDismissTask implements Runnable {
    private ClearMarkersTask parent;

    ClearMarkersDismissTask(ClearMarkersTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.progressDialog.dismiss();
    }

}
