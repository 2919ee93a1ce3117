/*
 * Handles the reply to the share post that ShareService.uploadPending sends once every queued task
 * has an attachment. Results go out as broadcasts with action "shareService", a numeric type, a
 * message and the share's flag. On success the service moves on to whatever the store still holds.
 */
package com.bralatix.Share.BackStageShare;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ShareDeleteCallback extends JsonResponseCallback {
    private int taskFlag;
    private ShareService shareService;

    ShareDeleteCallback(ShareService shareService, int taskFlag) {
        this.shareService = shareService;
        this.taskFlag = taskFlag;
    }

    @Override
    public final void onError(Request requestError, Exception e) {
        Intent intent = new Intent();
        intent.setAction("shareService");
        intent.putExtra("type", 2);
        // Type 2 carries the generic share-failure string, the same type uploadPending broadcasts
        // when it cannot send the post at all.
        intent.putExtra("message", shareService.getString(R.string.sharefail));
        intent.putExtra("flag", taskFlag);
        shareService.sendBroadcast(intent);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                new StringBuilder().append(taskFlag);
                ShareDataStore.getInstance(shareService).deleteByFlag(taskFlag);

                // The queue is cleared and uploading reset before loadAndUpload, because that
                // method does nothing while uploading is true and reloads from the store only when
                // the queue is empty.
                shareService.uploadQueue.clear();
                shareService.uploading = false;
                shareService.loadAndUpload();
            } else {
                if (code.equals("")) {
                    LogoutHelper.showLogoutDialog(shareService.getApplicationContext());
                }
                Intent intent = new Intent();
                intent.setAction("shareService");
                // Any other code is broadcast as type 3 with the server's own message text.
                intent.putExtra("type", 3);
                intent.putExtra("message", message);
                intent.putExtra("flag", taskFlag);
                shareService.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // A reply missing code or message ends here, and no broadcast is sent.
            e.toString();
        }
    }
}
