package com.bralatix.MyInformation;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the server address tapped in the list.
 */
final class ChooseUrlItemClickListener implements AdapterView.OnItemClickListener {
    private ChooseUrlActivity activity;

    ChooseUrlItemClickListener(ChooseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedUrl = activity.urlList.get(position);
    }
}
