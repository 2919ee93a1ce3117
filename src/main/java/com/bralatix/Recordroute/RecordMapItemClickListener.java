/*
 * Handles taps in the map screen's popup menu. Row 0 opens the recorded route list, any other row
 * opens RoutesActivity, and the popup is dismissed after either choice.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RecordMapItemClickListener implements AdapterView.OnItemClickListener {
    private RecordGoogleMapActivity activity;

    RecordMapItemClickListener(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int i, long id) {
        if (i == 0) {
            activity.startActivity(new Intent(activity, RecordListActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RoutesActivity.class));
        }
        activity.popupWindow.dismiss();
    }
}
