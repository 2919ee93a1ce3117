/*
 * Dialog listener that, on the send-message action, opens a note dialogue for the shown player and
 * then closes the activity's information dialog; the land and edit-name actions are ignored.
 */
package com.bralatix.module.go.helper;

import com.bralatix.module.go.camp.CampApplyActivity;
import com.bralatix.module.go.view.InformationDialog;

final class ConfirmDialogCallback implements InformationDialog.Listener {

    private CampApplyActivity host;
    private int position;
    private String title;
    private String content;

    ConfirmDialogCallback(CampApplyActivity host, int position, String title, String content) {
        this.host = host;
        this.position = position;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onSendMessage() {
        // position holds the player's game user id, as passed by ViewHelper; concatenation turns a
        // null title into the text "null".
        MaterialUtil.startNoteDialogue(host, position+"", title+ "", content);
        host.informationDialog.dismiss();
    }

    @Override
    public final void onGetLand() {
    }

    @Override
    public final void onEditName() {
    }
}
