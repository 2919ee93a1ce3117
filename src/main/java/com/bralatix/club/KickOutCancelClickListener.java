/*
 * Closes the kick confirmation dialog held in ClubMemberActivity.loadingDialog without sending any
 * request.
 */
package com.bralatix.club;

import android.view.View;

/**
 * 车队成员踢人取消监听器
 */
final class KickOutCancelClickListener implements View.OnClickListener {
    private ClubMemberActivity activity;

    KickOutCancelClickListener(ClubMemberActivity act) {
        this.activity = act;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view) {
        this.activity.loadingDialog.dismiss();
    }
}
