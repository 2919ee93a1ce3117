/*
 * Closes the confirm dialog and then resumes the permission request it was created with, so the
 * request proceeds only after this tap.
 */
package com.bralatix.MyCars;

import android.view.View;

import org.jokar.permissiondispatcher.library.PermissionRequest;

final class PermissionConfirmListener implements View.OnClickListener {
    private PermissionRequest request;
    private SearchDevicesActivity activity;

    PermissionConfirmListener(SearchDevicesActivity activity, PermissionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmDialog.dismiss();
        request.proceed();
    }
}
