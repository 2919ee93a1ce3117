/*
 * Applies a like or an unlike to one ShareData after the server confirms it, then refreshes the
 * adapter; errors and non-success codes change nothing.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LikeResultCallback extends JsonResponseCallback {
    private AlbumActivity.ShareListAdapter adapter;
    private int isLike;
    private ShareData shareData;

    LikeResultCallback(AlbumActivity.ShareListAdapter shareListAdapter, int actionType, ShareData sharedata) {
        super();
        adapter = shareListAdapter;
        isLike = actionType;
        shareData = sharedata;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception exception) {
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        try {
            String code = jsonobject.getString("code");
            jsonobject.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // Action 1 sets the liked state to 2 and adds one, so 5 likes become 6; any other
                // action sets the state to 0 and subtracts one.
                if (isLike == 1) {
                    shareData.setIsLiked(2);
                    shareData.setLikeCount(1 + shareData.getLikeCount());
                } else {
                    shareData.setIsLiked(0);
                    shareData.setLikeCount(-1 + shareData.getLikeCount());
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.toString();
        }
    }
}
