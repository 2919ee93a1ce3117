/*
 * Click listener that only dismisses the YesNoDialog it holds; RegisterSuccessHandler sets it on
 * that dialog's cancel view.
 */
package com.bralatix.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private YesNoDialog dialog;

    DismissClickListener(YesNoDialog dialog) {
	super();
	this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
	this.dialog.dismiss();
    }
}
