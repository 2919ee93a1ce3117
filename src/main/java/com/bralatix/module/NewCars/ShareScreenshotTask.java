/*
 * Captures the report scroll view of the activity held by the given MapSnapshotCallback and saves
 * the image. It then opens ShareActivity with the saved path under the "RecordReportPath" extra
 * and finishes the report activity.
 */
package com.bralatix.module.NewCars;

import com.bralatix.util.BitmapUtil;

import android.content.Intent;

import com.bralatix.Share.ShareActivity;
import com.bralatix.module.go.helper.ToastUtil;

import com.bralatix.util.ByteUtils;

final class ShareScreenshotTask implements Runnable {
    private MapSnapshotCallback snapshotCallback;

    ShareScreenshotTask(MapSnapshotCallback callback) {
        this.snapshotCallback = callback;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.snapshotCallback.activity, "正在截取屏幕图片...");
        String path = BitmapUtil.saveBitmap(BitmapUtil.captureView(this.snapshotCallback.activity.mNsvRecordReport));
        Intent intent = new Intent(this.snapshotCallback.activity, ShareActivity.class);
        intent.putExtra("RecordReportPath", path);
        this.snapshotCallback.activity.startActivity(intent);
        // finish runs after startActivity, so the report screen closes once the share screen has
        // been requested.
        this.snapshotCallback.activity.finish();
    }
}
