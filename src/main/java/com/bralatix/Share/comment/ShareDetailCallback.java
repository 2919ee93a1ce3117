/*
 * Handles the server reply that loads one share's details. On the success code it parses the data
 * object into ShareData and rebuilds the activity's shareInfo bundle from it. It then copies
 * counters and flags into activity fields, binds the share views and requests the comments, in
 * that order. Any other code shows a deleted-share toast and calls onShareDeleted.
 */
package com.bralatix.Share.comment;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareDetailCallback extends JsonResponseCallback {
    private CommentListActivity activity;

    ShareDetailCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            // The value is discarded, but a missing message key still throws and jumps to the
            // catch, as a missing code does.
            response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject data = response.getJSONObject("data");
                // A new bundle replaces any earlier shareInfo, so keys from a previous load do not
                // linger.
                this.activity.shareInfo = new Bundle();
                ShareData shareData = this.activity.gson.fromJson(data.toString(), ShareData.class);
                // Runs before any key below is stored, so at this point shareInfo is still empty.
                this.activity.onShareInfoLoaded();
                this.activity.shareInfo.putInt("userType", shareData.getUserType());
                this.activity.shareInfo.putString("shareArticleId", shareData.getShareArticleId());
                this.activity.shareInfo.putString("userName", shareData.getUserName());
                this.activity.shareInfo.putInt("likenum", shareData.getLikeCount());
                this.activity.shareInfo.putInt("position", -1);
                this.activity.shareInfo.putString("shareContent", shareData.getShareContent());
                this.activity.shareInfo.putString("avatar", shareData.getAvatar());
                this.activity.shareInfo.putString("userId", shareData.getUserId());
                this.activity.shareInfo.putInt("isLiked", shareData.getIsLiked());
                this.activity.shareInfo.putParcelableArrayList("attachmentList", shareData.getAttachmentList());
                this.activity.shareInfo.putString("createTime", shareData.getCreateTime());
                this.activity.shareInfo.putInt("commentnum", shareData.getCommentCount());
                // The type comes from CommentListActivity.shareTypeOf, which takes the whole
                // ShareData rather than one field.
                this.activity.shareInfo.putInt("type", CommentListActivity.shareTypeOf(shareData));
                this.activity.shareInfo.putString("userNameColor", shareData.getUserNameColor());
                this.activity.shareInfo.putInt("isCrown", shareData.getIsCrown());
                this.activity.shareInfo.putInt("isCollection", shareData.getIsCollection());
                this.activity.shareInfo.putInt("isFollowing", shareData.getIsFollowing());
                this.activity.shareInfo.putInt("rewardCount", shareData.getRewardCount());
                this.activity.isCollected = shareData.getIsCollection();
                this.activity.isFollowing = shareData.getIsFollowing();
                // These fields are read back from shareInfo. The getInt defaults of 0 never apply,
                // because every key read here was put above.
                this.activity.userId = this.activity.shareInfo.getString("userId");
                this.activity.shareType = this.activity.shareInfo.getInt("type");
                this.activity.userName = this.activity.shareInfo.getString("userName");
                this.activity.likeCount = this.activity.shareInfo.getInt("likenum", 0);
                this.activity.commentCount = this.activity.shareInfo.getInt("commentnum", 0);
                this.activity.likeState = this.activity.shareInfo.getInt("isLiked");
                this.activity.rewardCount = this.activity.shareInfo.getInt("rewardCount", 0);
                // Views are bound only after every field is set, and comments are requested last.
                this.activity.bindShareViews();
                this.activity.loadComments();
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sharehasbeendel), Toast.LENGTH_SHORT).show();
                this.activity.backButton = (ImageButton) this.activity.findViewById(R.id.backBtn);
                this.activity.onShareDeleted();
            }
        } catch (JSONException ex) {
            // Only the lookups of code, message and data throw JSONException, and all of them run
            // before shareInfo is replaced, so a malformed reply changes nothing except this log.
            ex.printStackTrace();
        }

    }
}
