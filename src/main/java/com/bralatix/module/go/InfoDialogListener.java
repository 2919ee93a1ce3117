/*
 * Handles the buttons of a user's information dialog, holding that user's id, name and message.
 * Sending a message opens the note dialogue and closes the dialog, and asking for land requests
 * the user's details. onEditName shows progress, clears land overlays, closes the dialog and
 * reloads camp land and the boss list.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.InformationDialog;

final class InfoDialogListener implements InformationDialog.Listener {
  private int userId;

  private String userName;

  private String message;

  private GameMapActivity activity;

  InfoDialogListener(GameMapActivity activity, int userId, String userName, String message) {
    this.activity = activity;
    this.userId = userId;
    this.userName = userName;
    this.message = message;
  }

  @Override
  public final void onSendMessage() {
    // String concatenation turns the int id into its decimal text and turns a null userName into
    // "null".
    MaterialUtil.startNoteDialogue(this.activity, "" + this.userId, "" + this.userName, this.message);
    this.activity.informationDialog.dismiss();
  }

  @Override
  public final void onGetLand() {
    this.activity.requestUserDetail(this.userId);
  }

  @Override
  public final void onEditName() {
    this.activity.mProgressLayout.setVisibility(View.VISIBLE);
    this.activity.clearLandOverlays();
    this.activity.informationDialog.dismiss();
    this.activity.loadCampLand();
    this.activity.fetchBossList();
  }
}
