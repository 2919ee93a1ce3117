/*
 * Closes the fragment's name-input dialog when its cancel view is tapped, leaving the selected
 * file name and the file list untouched.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;

final class RenameCancelListener implements View.OnClickListener {
    private MyActionListCallback outer;

    RenameCancelListener(MyActionListCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        this.outer.fragment.inputDialog.dismiss();
    }
}
