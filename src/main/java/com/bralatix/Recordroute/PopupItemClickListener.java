/*
 * Handles a choice in RecordActivity's route popup: row 0 opens RecordListActivity, every other
 * row opens RoutesActivity, and the popup is dismissed after either.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private RecordActivity activity;

    PopupItemClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            //自己的线路
            Intent intent = new Intent(activity, RecordListActivity.class);
            activity.startActivity(intent);
        } else {
            //其他的线路
            Intent intent = new Intent(activity, RoutesActivity.class);
            activity.startActivity(intent);
        }
        // Dismissal runs in both branches, after the new activity has been requested.
        activity.routePopup.dismiss();
    }
}
