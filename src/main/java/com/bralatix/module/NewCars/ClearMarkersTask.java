/*
 * Removes every nearby-people marker from the map, empties the list and then asks the UI thread to
 * close the progress dialog. If another marker update already holds the firstFix flag, it posts a
 * too-fast toast instead of clearing.
 */
package com.bralatix.module.NewCars;

final class ClearMarkersTask implements Runnable {
    final CarMapFragment fragment;

    ClearMarkersTask(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // firstFix also guards against overlapping marker updates
        if (this.fragment.firstFix) {
            this.fragment.firstFix = false;

            for (int i = 0; i < this.fragment.markers.size(); ++i) {
                // Null entries in the list are skipped instead of being removed.
                if (this.fragment.markers.get(i) != null) {
                    this.fragment.markers.get(i).remove();
                }
            }

            // Leaving the list empty makes the next refresh click load markers instead of clearing
            // them.
            this.fragment.markers.clear();
            this.fragment.firstFix = true;
        } else {
            this.fragment.getActivity().runOnUiThread(new ClearMarkersToastTask(this));
        }

        this.fragment.getActivity().runOnUiThread(new ClearMarkersDismissTask(this));
    }
}
