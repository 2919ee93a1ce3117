/*
 * Dismisses the message popup whenever any of its list items is tapped, ignoring the position and
 * id that were chosen.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private GameMapActivity activity;

    PopupItemClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.messagePopup.dismiss();
    }
}
