/*
 * Dialog listener that sends the position fixed at construction, not the dialog's which argument,
 * to GameCampChooseActivity.selectCamp.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class CampChooseItemClickListener implements android.content.DialogInterface.OnClickListener {
  private int position;

  private GameCampChooseActivity activity;

  CampChooseItemClickListener(GameCampChooseActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.activity.selectCamp(this.position);
  }
}
