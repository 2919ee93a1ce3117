/*
 * Closes the fragment's firmwareDialog when a dialog's cancel button is clicked, with no other
 * side effects.
 */
package com.bralatix.module.Cars;

import android.view.View;

/*
 * 一些公用对话框的取消按钮监听器
 */
final class DialogDismissListener implements View.OnClickListener {
    private CarFragmentOld fragment;

    DialogDismissListener(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firmwareDialog.dismiss();
    }
}
