package com.bralatix.club;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.ble.R;

/**
 * Message 1 from a row (arg1 = position, obj = the application): asks whether to agree (1) or
 * refuse (2) and sends the answer.
 */
final class ClubApplyMemberHandler extends Handler {
    private ClubApplyMemberActivity activity;

    ClubApplyMemberHandler(ClubApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        final ClubApplyMember member = (ClubApplyMember) msg.obj;
        String[] items = {activity.getString(R.string.club_apply_agree), activity.getString(R.string.club_apply_refuse)};
        new AlertDialog.Builder(activity).setTitle(member.getUserName()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClubApplyMemberActivity.approveMember(activity, member.getClubId(), member.getUserId(), which + 1);
            }
        }).show();
    }
}
