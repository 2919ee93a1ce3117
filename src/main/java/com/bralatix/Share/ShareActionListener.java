/*
 * On click, asks the fragment host to send an article action for the bound post, passing its share
 * article id, the ShareData itself and action type 0.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareActionListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost listener;
    private ShareData shareData;

    ShareActionListener(ConcentrationChildFragment.ConcentrationChildFragmentHost listener, ShareData shareData) {
        this.listener = listener;
        this.shareData = shareData;
    }

    @Override
    public void onClick(View v) {
        String strArticleId = shareData.getShareArticleId();
        // ShareRepostListener passes type 1 to TopicAdapter's method of the same name.
        listener.sendArticleAction(strArticleId, shareData, 0);
    }
}
