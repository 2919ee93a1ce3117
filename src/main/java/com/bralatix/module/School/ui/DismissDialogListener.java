/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.bralatix.module.School.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
