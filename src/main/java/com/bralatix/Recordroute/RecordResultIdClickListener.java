/*
 * On click, has the record result screen upload or show the route whose id is read from the held
 * bundle's "id" entry at that moment.
 */
package com.bralatix.Recordroute;

import android.os.Bundle;
import android.view.View;

final class RecordResultIdClickListener implements View.OnClickListener {
    private RecordResultActivity activity;
    private Bundle bundle;

    RecordResultIdClickListener(RecordResultActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View v) {

        // A missing key gives 0 from Bundle.getLong.
        activity.uploadOrShowRoute(Long.valueOf(this.bundle.getLong("id")));
    }
}
