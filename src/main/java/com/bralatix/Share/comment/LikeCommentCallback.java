/*
 * Applies a like or unlike result to the adapter's articleData once the server reports success,
 * then notifies the handler and refreshes the list; request errors are ignored.
 */
package com.bralatix.Share.comment;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 点赞或者取消点赞
 *
 */
final class LikeCommentCallback extends JsonResponseCallback {
    private CommentListActivity.CommentAdapter owner;
    private int isLike;

    LikeCommentCallback(CommentListActivity.CommentAdapter comment, int isLike) {
        this.owner = comment;
        this.isLike = isLike;
    }

    @Override
    public void onError(Request error, Exception e) {

    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // isLike 1 sets isLiked to 2 and raises likenum, e.g. 5 to 6, then sends 33; any
                // other value sets isLiked to 0, lowers likenum and sends 44.
                if (isLike == 1) {
                    owner.articleData.putInt("isLiked", 2);
                    owner.articleData.putInt("likenum", owner.articleData.getInt("likenum") + 1);
                    owner.handler.sendEmptyMessage(33);
                } else {
                    owner.articleData.putInt("isLiked", 0);
                    owner.articleData.putInt("likenum", owner.articleData.getInt("likenum") - 1);
                    owner.handler.sendEmptyMessage(44);
                }
                owner.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any parsing failure, such as a missing code or message, skips all updates.
            e.toString();
        }
    }
}
