/*
 * Applies the server's answer to a like or unlike request to one ShareData. On the success code it
 * sets the liked flag and moves the like count by one (for example, 5 becomes 6 on a like or 4 on
 * an unlike). It then refreshes the TopicAdapter so the list redraws.
 */
package com.bralatix.Share;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LikeRequestCallback2 extends JsonResponseCallback {

    private TopicAdapter adapter;
    private int requestType;
    private ShareData shareData;

    LikeRequestCallback2(TopicAdapter adapter, int requestType, ShareData shareData) {
        this.adapter = adapter;
        this.requestType = requestType;
        this.shareData = shareData;
    }

    @Override
    public void onSuccess(JSONObject data) {
        String code = "";
        String message = "";
        try {
            // getString throws JSONException when a key is missing; the catch below absorbs it, so
            // the item is left unchanged.
            code = data.getString("code");
            message = data.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // requestType 1 adds a like, anything else removes it
                if (this.requestType == 1) {
                    shareData.setIsLiked(2);

                    shareData.setLikeCount(shareData.getLikeCount() + 1);
                } else {
                    shareData.setIsLiked(0);
                    shareData.setLikeCount(shareData.getLikeCount() - 1);
                }
                // The refresh only runs on success, so a failed request leaves the old count on
                // screen.
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onError(Request error, Exception exception) {
    }
}
