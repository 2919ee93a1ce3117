/*
 * Item actions for ClubMemberActivity's member list. Tapping a person opens AlbumActivity with
 * that user's id, name and avatar. Tapping the add row opens ClubMemberAddManagerActivity with the
 * club's ClubInfo. A long press shows a removal dialog whose ClubMemberDialogListener does the
 * removal, but only when the activity's canManage is set and never for position type 1.
 */
package com.bralatix.module.Club;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;

final class ClubMemberItemListener implements ClubMemberAdapter.OnItemActionListener {
    final ClubMemberActivity activity;
    /**
     * Passed on unchanged to ClubMemberAddManagerActivity, which reads the club id from it.
     */
    private ClubInfo info;

    ClubMemberItemListener(ClubMemberActivity activity, ClubInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onItemClick(int position) {
        ClubMember user = activity.members.get(position);
        if (!user.isAdd()) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", user.getUserId());
            bundle.putString("userName", user.getUserName());
            bundle.putString("avatar", user.getAvatar());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ClubMemberAddManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("clubInfo", info);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onItemLongClick(int position) {
        if (activity.canManage) {
            ClubMember user = activity.members.get(position);
            if (user.getPositionType() != 1) {
                // The activity's CommonDialog is created on first use and then reused. A fresh
                // ClubMemberDialogListener is set each time, so confirm targets the member just
                // pressed.
                if(activity.progressDialog == null) {
                    activity.progressDialog = new CommonDialog(activity);
                }
                activity.progressDialog.listener = new ClubMemberDialogListener(this, user);
                activity.progressDialog.show();
                // Type 2 gets the vice-president removal title, and every other type gets the
                // member removal title.
                switch (user.getPositionType()) {
                    case 2:
                        activity.progressDialog.setTitle(R.string.club_remote_vice_president);
                        break;
                    default:
                        activity.progressDialog.setTitle(R.string.club_remote_member);
                        break;
                }
            }
        }
    }

}
