/*
 * Handles the copy dialog on IamCoachActivity. Choosing item 0 puts the current text of
 * recommendedCodeText on the system clipboard under the label "Copied Text", and any other item
 * does nothing.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 复制推荐码弹窗选项的监听类
 */
final class CopyCoachDialogListener implements DialogInterface.OnClickListener
{
    /**
     * 父Activity对象的引用
     */
    private IamCoachActivity activity;

    /**
     * 
     * 
     * @param activity
     *            父Activity对象的引用
     */
    CopyCoachDialogListener(IamCoachActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // 复制到剪贴板
        case 0:
            // The text is read when the item is clicked, not when the dialog was built.
            ClipboardManager cmb = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Copied Text",
                    activity.recommendedCodeText.getText().toString()));
            break;
        default:
            break;
        }
    }
}
