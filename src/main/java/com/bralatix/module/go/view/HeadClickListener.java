/*
 * On click, opens a detail view of the dialog's head image from its URL and the head image view.
 * The dialog's context is cast to Activity, so it must be one.
 */
package com.bralatix.module.go.view;

import android.app.Activity;
import android.view.View;

import com.bralatix.module.go.helper.ViewHelper;

final class HeadClickListener implements View.OnClickListener {
    private InformationDialog dialog;

    HeadClickListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ViewHelper.openSpaceImageDetail((Activity) dialog.context, dialog.headUrl, dialog.viewHolder.mIvInformationHead);
    }
}
