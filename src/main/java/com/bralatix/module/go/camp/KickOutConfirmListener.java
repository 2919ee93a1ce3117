/*
 * Confirm handler for the kick-out dialog. It dismisses the dialog first and then asks the
 * activity to remove the member with the stored user id.
 */
package com.bralatix.module.go.camp;

import android.view.View;

final class KickOutConfirmListener implements View.OnClickListener {
    private CampMemberActivity activity;
    private String userId;

    KickOutConfirmListener(CampMemberActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        activity.requestHelper.dismiss();
        activity.removeMember(userId);
    }
}
