/*
 * On click, asks the map result screen to upload or show the route whose id is stored under "id"
 * in the held bundle.
 */
package com.bralatix.Recordroute;

import android.os.Bundle;
import android.view.View;

final class RecordMapIdClickListener implements View.OnClickListener {
    private RecordResultGoogleMapActivity activity;
    private Bundle bundle;

    RecordMapIdClickListener(RecordResultGoogleMapActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View v) {
        // The id is read at click time, and Bundle.getLong gives 0 if the key is absent.
        this.activity.uploadOrShowRoute(Long.valueOf(this.bundle.getLong("id")));
    }
}
