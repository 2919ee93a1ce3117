/*
 * Closes the club dialog screen on tap and plays a slide-left-in, slide-right-out transition.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.ble.R;

/**
 * 关闭按钮点击事件
 */
final class CloseClickListener implements View.OnClickListener {
    private ClubDialogActivity activity;

    CloseClickListener(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        // This runs right after finish() so that these animations replace the default exit
        // transition.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
