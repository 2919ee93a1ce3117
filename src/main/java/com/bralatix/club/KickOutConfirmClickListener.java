/*
 * On confirm, dismisses the kick dialog first and then asks ClubMemberActivity to remove the user
 * id captured when the dialog was built.
 */
package com.bralatix.club;

import android.view.View;

/**
 * 车队成员踢人确认并发送请求的监听器
 */
final class KickOutConfirmClickListener implements View.OnClickListener {
    private ClubMemberActivity activity;
    private String userId;

    KickOutConfirmClickListener(ClubMemberActivity act, String user_id) {
        this.activity = act;
        this.userId = user_id;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view) {
        this.activity.loadingDialog.dismiss();
        this.activity.kickMember(this.userId);
    }
}
