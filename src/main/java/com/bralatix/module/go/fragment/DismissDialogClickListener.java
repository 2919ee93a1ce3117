/*
 * Closes the AlertDialog passed at construction on any click; MyGoodsClickListener sets it on the
 * material dialog's outer layout.
 */
package com.bralatix.module.go.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
  private AlertDialog dialog;

  DismissDialogClickListener(AlertDialog _dialog) {
    super();
    dialog = _dialog;
  }

  @Override public final void onClick(View view) {
    dialog.dismiss();
  }
}
