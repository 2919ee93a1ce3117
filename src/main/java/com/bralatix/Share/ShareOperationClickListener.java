/*
 * Passes the share's article id and data to the host's onShareOperation, with the constant 1 as
 * the last argument. The id is read at click time.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareOperationClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private ShareData shareData;

    ShareOperationClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData) {
        this.holder = holder;
        this.shareData = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = this.shareData.getShareArticleId();
        this.holder.onShareOperation(shareArticleId, this.shareData, 1);
    }
}
