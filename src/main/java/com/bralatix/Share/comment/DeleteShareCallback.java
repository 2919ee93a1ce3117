/*
 * Handles the reply to a delete-article request: a failure shows a toast, and a success code sends
 * message 111, which makes the handler return the item's position to the caller and close the
 * screen, then shows a success toast.
 */
package com.bralatix.Share.comment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 删除分享资讯
 *
 */
final class DeleteShareCallback extends JsonResponseCallback {
    private CommentListActivity.CommentAdapter owner;

    DeleteShareCallback(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onError(Request error, Exception e) {
        Toast.makeText(owner.context,
                owner.context.getString(R.string.src_delsharefail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // Both code and message must be present; a missing field or any other exception is
            // swallowed and nothing is shown.
            String code = result.getString("code");
            result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                owner.handler.sendEmptyMessage(111);
                Toast.makeText(owner.context, owner.context.getString(R.string.src_delsharesuccess),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }
}
