/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button was pressed.
 */
package com.bralatix.module.question_answer;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
