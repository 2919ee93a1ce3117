/*
 * When the confirm button is tapped, closes the location permission dialog and then lets the
 * pending permission request go ahead through proceed().
 */
package com.bralatix.fragment;

import android.view.View;

import org.jokar.permissiondispatcher.library.PermissionRequest;

/**
 *权限申请提示确认框的确定按钮事件监听器
 */
final class PermissionConfirmListener implements View.OnClickListener {
    /** 关联的Activity对象 */
    private MainActivity activity;
    /** 权限请求通知对象 */
    private PermissionRequest request;

    /**
     * 权限申请提示确认框的确定按钮事件监听器
     * @param activity 关联的Activity对象
     * @param request 权限请求通知对象
     */
    PermissionConfirmListener(MainActivity activity, PermissionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onClick(View v) {
        activity.locationPermissionDialog.dismiss();
        request.proceed();
    }
}
