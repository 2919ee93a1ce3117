/*
 * Passes the clicked share's article id and the share itself to handleShare, with a fixed third
 * argument of 1.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

/** 共享单击监听 */
final class ShareClickListener implements View.OnClickListener {
	private AlbumActivity.ShareActionHandler activity;
	private ShareData share;

	ShareClickListener(AlbumActivity.ShareActionHandler share_action_handler, ShareData share) {
		activity = share_action_handler;
		this.share = share;
	}

	@Override
	public final void onClick(View v) {
		String article_id = share.getShareArticleId();
		activity.handleShare(article_id, share, 1);
	}
}
