/*
 * Opens CommentListActivity for a share when a comment item is clicked. It sends the same extras
 * as ShareCommentClickListener, but the position comes from the click and not from construction.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class ShareCommentOpener implements CommentListAdapter.OnCommentItemClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private ShareData shareData;

    ShareCommentOpener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData) {
        this.holder = holder;
        this.shareData = shareData;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(this.holder.context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", this.shareData.getShareArticleId());
        bundle.putString("userName", this.shareData.getUserName());
        bundle.putInt("likenum", this.shareData.getLikeCount());
        // This position is the index the adapter passes to onItemClick, so it refers to the
        // clicked item, not to a stored row.
        bundle.putInt("position", position);
        bundle.putString("userId", this.shareData.getUserId());
        bundle.putString("shareContent", this.shareData.getShareContent());
        bundle.putString("avatar", this.shareData.getAvatar());
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", this.shareData.getIsLiked());
        // The attachment list goes in as Parcelable items, the same way as in the other comment
        // openers.
        bundle.putParcelableArrayList("attachmentList", this.shareData.getAttachmentList());
        bundle.putString("createTime", this.shareData.getCreateTime());
        bundle.putInt("commentnum", this.shareData.getCommentCount());
        bundle.putInt("userType", this.shareData.getUserType());
        bundle.putString("userNameColor", this.shareData.getUserNameColor());
        bundle.putInt("isCrown", this.shareData.getIsCrown());
        bundle.putInt("isCollection", this.shareData.getIsCollection());
        bundle.putInt("isFollowing", this.shareData.getIsFollowing());
        bundle.putInt("isHaveReward", this.shareData.getIsHaveReward());
        bundle.putInt("rewardCount", this.shareData.getRewardCount());
        intent.putExtras(bundle);
        // The parent fragment starts the screen, so the result with code 177 returns to that
        // parent.
        this.holder.fragment.getParentFragment().startActivityForResult(intent, 177);
    }
}
