/*
 * Handles confirm and cancel for the removal dialog opened by ClubMemberItemListener. Both paths
 * dismiss the activity's progressDialog. Confirm then removes the chosen member: deleteManager for
 * position type 2 and deleteClubMember for any other type.
 */
package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.Widget.dialog.InputDialog;

final class ClubMemberDialogListener implements InputDialog.InputDialogListener {
    private ClubMemberItemListener parent;

    private ClubMember member;

    ClubMemberDialogListener(ClubMemberItemListener parent, ClubMember member) {
        this.parent = parent;
        this.member = member;
    }

    @Override
    public final void onConfirm() {
        // The dialog is dismissed first, so it closes before the request is sent.
        parent.activity.progressDialog.dismiss();
        switch (member.getPositionType()) {
            case 2:
                parent.activity.requestHttpResponse(ClubApiManager.deleteManager(parent.activity.clubId, member.getUserId()));
                break;
            default:
                parent.activity.requestHttpResponse(ClubApiManager.deleteClubMember(parent.activity.clubId, member.getUserId()));
                break;
        }
    }

    @Override
    public final void onCancel() {
        parent.activity.progressDialog.dismiss();
    }
}
