/*
 * Switches the information dialog between showing the user name and editing it, with
 * dialog.autoDismiss as the mode flag: true means view mode and false means edit mode. Entering
 * edit mode copies the shown name into the edit field, shows the head edit icon, relabels the
 * button, focuses the field and opens the keyboard. Leaving edit mode submits the name only if it
 * changed, then restores view mode and hides the keyboard. The dialog's context must be an
 * Activity, because both branches cast it.
 */
package com.bralatix.module.go.view;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralatix.ble.R;

final class NameEditClickListener implements View.OnClickListener {
    private InformationDialog dialog;

    NameEditClickListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Here autoDismiss only records which mode the dialog is in. Each click flips it.
        if (dialog.autoDismiss) {
            dialog.viewHolder.mEtInformationName.setVisibility(View.VISIBLE);
            dialog.viewHolder.mTvInformationName.setVisibility(View.GONE);
            // Copying the current name first means an untouched name compares equal on the next
            // click, so no request is sent.
            dialog.viewHolder.mEtInformationName.setText(dialog.viewHolder.mTvInformationName.getText());
            dialog.viewHolder.mEtInformationName.setFocusable(true);
            // The button text becomes the confirm label while editing, and goes back to the edit
            // label on the next click.
            dialog.viewHolder.mTvInformationEdit.setText(dialog.context.getString(R.string.sure));
            dialog.viewHolder.mIvInformationHeadEdit.setVisibility(View.VISIBLE);
            dialog.autoDismiss = false;
            //获取焦点
            dialog.viewHolder.mEtInformationName.setFocusableInTouchMode(true);
            dialog.viewHolder.mEtInformationName.requestFocus();
            //打开键盘
            InputMethodManager imm = (InputMethodManager) ((Activity) dialog.context).getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard between shown and hidden. It opens the keyboard
            // only if the keyboard is hidden when edit mode starts.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //全选文字
            Selection.selectAll(dialog.viewHolder.mEtInformationName.getText());
        } else {
            // Compares string contents. For example, after editing "Ann" to "Anna" the texts
            // differ and submitUserName runs, while leaving "Ann" unchanged skips the request.
            if (!dialog.viewHolder.mEtInformationName.getText().toString().equals(dialog.viewHolder.mTvInformationName.getText().toString())) {
                InformationDialog.submitUserName(dialog);
            }
            dialog.viewHolder.mIvInformationHeadEdit.setVisibility(View.GONE);
            dialog.viewHolder.mTvInformationEdit.setText(dialog.context.getString(R.string.game_edit_data));
            dialog.autoDismiss = true;
            dialog.viewHolder.mEtInformationName.setVisibility(View.GONE);
            dialog.viewHolder.mTvInformationName.setVisibility(View.VISIBLE);
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) ((Activity) dialog.context).getSystemService(Context.INPUT_METHOD_SERVICE);
            // The edit field's window token tells the input manager which window's keyboard to
            // hide.
            imm.hideSoftInputFromWindow(dialog.viewHolder.mEtInformationName.getWindowToken(), 0);
        }
    }
}
