/*
 * Runs the follow/collect menu for one share. Item 0 posts the author's id to followUrl, and item
 * 1 posts the article id to collectUrl. Each response callback reaches back through this object's
 * holder and shareData to show a toast and flip the matching flag on that same ShareData.
 */
package com.bralatix.Share;

import android.content.DialogInterface;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.util.HttpUtil;

final class ShareActionDialogListener implements DialogInterface.OnClickListener {
    private String collectUrl;
    private String followUrl;
    /**
     * holder and shareData are package-visible because FollowResponseCallback and
     * CollectionResponseCallback read them through this listener.
     */
    final ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    final ShareData shareData;

    ShareActionDialogListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData, String followUrl, String collectUrl) {
        this.holder = holder;
        this.shareData = shareData;
        this.followUrl = followUrl;
        this.collectUrl = collectUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OkhttpRequest request;
        switch (which) {
            case 0:
                request = new OkhttpRequest();
                request.put("toUserId", this.shareData.getUserId());
                try {
                    // The callback gets the fragment's activity as its context. If postJsonData
                    // throws, the exception is only printed and no callback runs, so the flag
                    // stays as it was.
                    HttpUtil.postJsonData(this.followUrl, request, new FollowResponseCallback(this, this.holder.fragment.getActivity()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                request = new OkhttpRequest();
                request.put("shareArticleId", this.shareData.getShareArticleId());
                try {
                    // This branch mirrors the follow branch: a different key, a different URL, and
                    // the callback that toggles the collection flag instead.
                    HttpUtil.postJsonData(this.collectUrl, request, new CollectionResponseCallback(this, this.holder.fragment.getActivity()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any index other than 0 or 1 sends nothing.
            default:
                return;
        }
    }
}
