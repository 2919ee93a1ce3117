/*
 * Applies the server's answer to a like or unlike request. On the success code it updates the like
 * state and count of the shared ShareData and refreshes the host list. On "E03000" it shows the
 * logout dialog, and network errors and other codes change nothing.
 */
package com.bralatix.Share;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class LikeRequestCallback extends JsonResponseCallback {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private int likeAction;
    private ShareData shareData;

    LikeRequestCallback(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, int likeAction, ShareData shareData) {
        this.holder = holder;
        this.likeAction = likeAction;
        this.shareData = shareData;
    }

    @Override
    public final void onError(Request request, Exception e) {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            // The message value is unused, but getString still throws if the key is missing, so
            // the update is skipped.
            response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // likeAction 1 is a like: isLiked becomes 2 and the count goes up, for example 5
                // to 6. Any other action sets isLiked to 0 and lowers the count, for example 5 to
                // 4.
                if (this.likeAction == 1) {
                    this.shareData.setIsLiked(2);
                    this.shareData.setLikeCount(this.shareData.getLikeCount() + 1);
                } else {
                    this.shareData.setIsLiked(0);
                    this.shareData.setLikeCount(this.shareData.getLikeCount() - 1);
                }
                // The refresh comes after both fields change, so the redrawn row shows the new
                // state and count together.
                this.holder.notifyDataSetChanged();
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(this.holder.context);
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
