/*
 * Receives the confirm or cancel choice from the manager dialog for the list position captured
 * when it was created. Both paths dismiss the activity's dialog. Confirm also looks up the member
 * at that position in the activity's members list and sends an addManager request with the club id
 * and that member's user id.
 */
package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.Widget.dialog.InputDialog;

final class VicePresidentConfirmListener implements InputDialog.InputDialogListener {

    private ClubMemberVicePresidentListener owner;
    private int position;

    VicePresidentConfirmListener(ClubMemberVicePresidentListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        owner.activity.dialog.dismiss();
        ClubMember member = owner.activity.members.get(position);
        owner.activity.requestHttpResponse(ClubApiManager.addManager(owner.activity.clubId, member.getUserId()));
    }

    @Override
    public final void onCancel() {
        owner.activity.dialog.dismiss();
    }
}
