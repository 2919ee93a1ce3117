/*
 * Receives kick requests posted by KickRequestClickListener (what 1, obj a ClubMember) and asks
 * through a yes/no dialog whether to remove that user. The confirm button goes to
 * KickOutConfirmClickListener with the member's user id, and cancel goes to
 * KickOutCancelClickListener. Any other message is passed to the base handler without action.
 */
package com.bralatix.club;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;
import com.bralatix.util.YesNoDialog;

/**
 * 车队成员踢人处理器
 */
final class ClubMemberKickHandler extends Handler {
    private ClubMemberActivity activity;

    ClubMemberKickHandler(ClubMemberActivity act) {
        this.activity = act;
    }

    @SuppressWarnings("deprecation")
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                // The message object must be a ClubMember, or this cast throws.
                ClubMember member = (ClubMember) msg.obj;
                String userId = member.getUserId();
                String userName = member.getUserName();
                // The dialog is stored on the activity so the confirm and cancel listeners dismiss
                // this same instance. Each new request replaces the reference.
                this.activity.loadingDialog = new YesNoDialog(this.activity);
                this.activity.loadingDialog.show();
                // The question is the first prompt string, the user name, then the second prompt
                // string, with no spaces added.
                this.activity.loadingDialog.titleView.setText(
                        this.activity.getString(R.string.club_kic_out_ask1)
                        + userName
                        + this.activity.getString(R.string.club_kic_out_ask2));
                // Makes the dialog span the full screen width, with a height that fits its
                // content.
                this.activity.loadingDialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                this.activity.loadingDialog.confirmView
                    .setOnClickListener(new KickOutConfirmClickListener(this.activity, userId));
                this.activity.loadingDialog.cancelView
                    .setOnClickListener(new KickOutCancelClickListener(this.activity));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
