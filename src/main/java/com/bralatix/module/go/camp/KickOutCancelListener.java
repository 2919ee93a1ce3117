/*
 * Cancel handler for the kick-out confirmation dialog; it only dismisses the activity's current
 * requestHelper dialog.
 */
package com.bralatix.module.go.camp;

import android.view.View;

final class KickOutCancelListener implements View.OnClickListener {
    private CampMemberActivity activity;

    KickOutCancelListener(CampMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestHelper.dismiss();
    }
}
