/*
 * When the view is clicked, passes the owner's context and the share id given at construction to
 * ByteUtils.openTopic.
 */
package com.bralatix.Share;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;

final class ShareTopicClickListener implements View.OnClickListener {
    private ConcentrationChildFragmentHost owner;
    private String shareArticleId;

    ShareTopicClickListener(ConcentrationChildFragmentHost owner, String shareArticleId) {
        this.owner = owner;
        this.shareArticleId = shareArticleId;
    }

    @Override
    public final void onClick(View v) {
        ByteUtils.openTopic(owner.context, shareArticleId);
    }
}
