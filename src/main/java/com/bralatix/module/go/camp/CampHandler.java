/*
 * Runs activity actions on the handler's thread by message code. Code 0 ends the list's
 * pull-to-refresh, 1 fetches messages, 79 inserts a mention and raises the keyboard, and 886
 * finishes the activity; other codes do nothing.
 */
package com.bralatix.module.go.camp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

final class CampHandler extends Handler {
    private CampDialogActivity activity;

    CampHandler(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();
                break;

            case 1:
                activity.fetchMessages();
                break;

            case 79:
                // The mention goes in at the cursor as "@name " with a trailing space, e.g. obj
                // "x" at position 5 inserts "@x " there. A null obj inserts nothing but still
                // focuses the field and forces the keyboard up.
                int insertPoint = activity.inputEditText.getSelectionStart();
                Editable editingText = activity.inputEditText.getText();
                if (msg.obj != null) {
                    editingText.insert(insertPoint, "@" + (String) msg.obj + " ");
                }

                activity.inputEditText.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.inputEditText, InputMethodManager.SHOW_FORCED);
                break;

            case 886:
                activity.finish();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
