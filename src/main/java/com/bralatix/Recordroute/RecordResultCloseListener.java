/*
 * Finishes the record result activity when the view it is attached to is clicked.
 */
package com.bralatix.Recordroute;

import android.view.View;

/**
 * 关闭按钮回调
 */
final class RecordResultCloseListener implements View.OnClickListener {
    private RecordResultActivity activity;

    RecordResultCloseListener(RecordResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
