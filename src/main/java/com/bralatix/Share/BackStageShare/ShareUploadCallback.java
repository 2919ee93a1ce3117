/*
 * Receives the result of one attachment upload started by ShareService.uploadFile and records that
 * result on the task in ShareDataStore.
 */
package com.bralatix.Share.BackStageShare;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareUploadCallback extends JsonResponseCallback {
    private ShareUploadTask task;
    private ShareService shareService;

    ShareUploadCallback(ShareService shareService, ShareUploadTask task) {
        this.shareService = shareService;
        this.task = task;
    }

    @Override
    public final void onError(Request requestError, Exception e) {
        // On failure the task is stored with status 2, and a type 1 broadcast carries the
        // file-upload failure text and the task's flag. No further upload is started from here.
        task.setStatus(2);
        ShareDataStore.getInstance(shareService).updateShare(task);

        Intent intent = new Intent();
        intent.setAction("shareService");
        intent.putExtra("type", 1);
        intent.putExtra("message", shareService.getString(R.string.fileuploadfail));
        intent.putExtra("flag", task.getFlag());
        shareService.sendBroadcast(intent);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String data = jsonObject.getString("data");

            // The reply's data becomes the task's attachment, so uploadPending skips this task
            // from now on. replaceTask then puts this copy into the queue and continues with the
            // next file.
            task.setAttachment(data);
            task.setStatus(3);
            ShareDataStore.getInstance(shareService).updateShare(task);

            shareService.replaceTask(task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
