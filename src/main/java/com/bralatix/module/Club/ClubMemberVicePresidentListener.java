/*
 * Asks for confirmation before adding a tapped member as a manager. A tap reuses the activity's
 * shared CommonDialog, or creates it on first use. It then points the dialog's listener at a
 * VicePresidentConfirmListener for that position, shows the dialog and sets its title. Long
 * presses do nothing.
 */
package com.bralatix.module.Club;

import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;

final class ClubMemberVicePresidentListener implements ClubMemberAdapter.OnItemActionListener {
    final ClubMemberAddManagerActivity activity;

    ClubMemberVicePresidentListener(ClubMemberAddManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        if (activity.dialog == null) {
            activity.dialog = new CommonDialog(activity);
        }
        activity.dialog.listener = new VicePresidentConfirmListener(this, position);
        activity.dialog.show();
        activity.dialog.setTitle(R.string.club_create_vice_president);
    }

    @Override
    public final void onItemLongClick(int position) {
        return;
    }
}
