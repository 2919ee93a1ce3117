/*
 * Dialog button handler that calls finishQuestion on the held QuestionDetailActivity, whichever
 * button was pressed.
 */
package com.bralatix.module.question_answer;

import android.content.DialogInterface;

final class QuestionDetailDialogListener
  implements DialogInterface.OnClickListener
{
  private QuestionDetailActivity activity;
  
  QuestionDetailDialogListener(QuestionDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finishQuestion();
  }
}
