/*
 * When clicked, calls owner.showShareMenu with this share's id, the share and 0, exactly as
 * ShareActionClickListener does; ShareOtherActionClickListener passes 1.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;

final class ShareRepeatActionClickListener implements View.OnClickListener {
    private ConcentrationChildFragmentHost owner;
    private ShareData shareData;

    ShareRepeatActionClickListener(ConcentrationChildFragmentHost owner, ShareData shareData) {
        this.owner = owner;
        this.shareData = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = shareData.getShareArticleId();
        owner.showShareMenu(shareArticleId, shareData, 0);
    }
}
