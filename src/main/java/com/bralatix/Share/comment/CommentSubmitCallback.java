/*
 * Handles the server reply after a comment is posted. On the success code it hides the loading
 * view, shows a toast, sends message 71 to the activity's updateHandler and resets the input box
 * and reply target. Code E03000 opens the logout dialog, and any other code shows the server's
 * message text.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class CommentSubmitCallback extends JsonResponseCallback {
    private CommentListActivity activity;

    CommentSubmitCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
        this.activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.activity, this.activity.getString(R.string.src_commentfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();

        try {
            // A missing code or message key throws, and the catch below only hides the loading
            // view without a toast.
            String code = response.getString("code");
            String msg = response.getString("message");
            if(code.equals(AppConstants.SUCCESS_CODE)) {
                this.activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_commentsuccess), Toast.LENGTH_SHORT).show();
                Message message = new Message();
                message.what = 71;
                this.activity.updateHandler.sendMessage(message);
                this.activity.commentInput.setText("");
                this.activity.commentInput.setHint("");
                // Cleared so that a reply target set earlier does not carry over to the next
                // submission.
                this.activity.replyToUserId = "";
                this.activity.replyUserName = "";
            } else if(code.equals("E03000")) {
                // The loading view is left as it is on this path.
                LogoutHelper.showLogoutDialog(this.activity);
            } else {
                this.activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            this.activity.loadingView.setVisibility(View.GONE);
        }

    }
}
