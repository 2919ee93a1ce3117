/*
 * Opens CommentListActivity for one share. It packs the share's author, content, attachments,
 * counters and flags, together with the list position, into a Bundle. The screen is then started
 * for a result with request code 177.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

/** 评论单击监听 */
final class CommentClickListener implements View.OnClickListener {
	private AlbumActivity.ShareActionHandler activity;
	private ShareData share;
	/**
	 * Row index of the share, forwarded unchanged under "position".
	 */
	private int position;

	CommentClickListener(AlbumActivity.ShareActionHandler shareActionHandler, ShareData sd, int pos) {
		activity = shareActionHandler;
		share = sd;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, CommentListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("shareArticleId", share.getShareArticleId());
		bundle.putString("userName", share.getUserName());
		bundle.putString("userId", share.getUserId());
		bundle.putInt("likenum", share.getLikeCount());
		bundle.putInt("position", position);
		bundle.putString("shareContent", share.getShareContent());
		bundle.putString("avatar", share.getAvatar());
		bundle.putInt("type", 1);
		bundle.putInt("isLiked", share.getIsLiked());
		// Sent as a parcelable list, so the attachment elements must be Parcelable.
		bundle.putParcelableArrayList("attachmentList", share.getAttachmentList());
		bundle.putString("createTime", share.getCreateTime());
		bundle.putInt("commentnum", share.getCommentCount());
		bundle.putInt("userType", share.getUserType());
		bundle.putString("userNameColor", share.getUserNameColor());
		bundle.putInt("isCrown", share.getIsCrown());
		bundle.putInt("isCollection", share.getIsCollection());
		bundle.putInt("isFollowing", share.getIsFollowing());
		bundle.putInt("isHaveReward", share.getIsHaveReward());
		bundle.putInt("rewardCount", share.getRewardCount());
		intent.putExtras(bundle);
		// The result comes back through the context activity's onActivityResult under request code
		// 177.
		activity.context.startActivityForResult(intent, 177);
	}
}
