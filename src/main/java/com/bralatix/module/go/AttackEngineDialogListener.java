/*
 * Responds to the three actions of an InformationDialog on the attack screen. Only sending a
 * message does anything: it opens a note dialog addressed to the defending user and then closes
 * the info dialog.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.InformationDialog;

final class AttackEngineDialogListener implements InformationDialog.Listener {
    private AttackEngineActivity activity;

    AttackEngineDialogListener(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditName() {
        // no action on edit click
    }

    @Override
    public void onSendMessage() {
        // userDefenseInfo and infoDialog are read directly from the activity, so both must be set
        // before the dialog can call this.
        MaterialUtil.startNoteDialogue(activity, "" + activity.userDefenseInfo.getUserId(), "" + activity.userDefenseInfo.getAvatar(), activity.userDefenseInfo.getUserName());
        activity.infoDialog.dismiss();
    }

    @Override
    public void onGetLand() {
        // no action on get land click
    }
}
