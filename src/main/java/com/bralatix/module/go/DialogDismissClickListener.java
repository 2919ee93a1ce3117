/*
 * Dialog listener that only dismisses its dialog, whichever button fired it, and keeps no state of
 * its own.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
