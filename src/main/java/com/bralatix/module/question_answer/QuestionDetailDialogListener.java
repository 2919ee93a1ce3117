package com.bralatix.module.question_answer;

import android.content.DialogInterface;

/**
 * Dialog button listener that hands the click on to the question detail activity.
 */
final class QuestionDetailDialogListener
  implements DialogInterface.OnClickListener
{
  private QuestionDetailActivity activity;
  
  QuestionDetailDialogListener(QuestionDetailActivity paramQuestionDetailActivity)
  {
    this.activity = paramQuestionDetailActivity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finishQuestion();
  }
}
