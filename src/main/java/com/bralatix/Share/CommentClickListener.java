/*
 * Opens CommentListActivity for one share when an item in its comment list is tapped. It passes
 * the share's fields, the tapped position and type 1 in a Bundle.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;
import com.bralatix.Share.comment.CommentListActivity;

final class CommentClickListener implements CommentListAdapter.OnCommentItemClickListener {
    private ConcentrationChildFragmentHost owner;
    private ShareData shareData;

    CommentClickListener(ConcentrationChildFragmentHost owner, ShareData shareData) {
        this.owner = owner;
        this.shareData = shareData;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(owner.context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", shareData.getShareArticleId());
        bundle.putString("userName", shareData.getUserName());
        bundle.putInt("likenum", shareData.getLikeCount());
        // The position is the one the adapter passes to onItemClick, unlike CommentOpenListener,
        // which fixes it when the listener is built.
        bundle.putInt("position", position);
        bundle.putString("userId", shareData.getUserId());
        bundle.putString("shareContent", shareData.getShareContent());
        bundle.putString("avatar", shareData.getAvatar());
        // CommentOpenListener also sends type 1, while ShareCommentOrWarnListener sends 2.
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", shareData.getIsLiked());

        bundle.putParcelableArrayList("attachmentList", shareData.getAttachmentList());
        bundle.putString("createTime", shareData.getCreateTime());
        bundle.putInt("commentnum", shareData.getCommentCount());

        bundle.putInt("userType", shareData.getUserType());
        bundle.putString("userNameColor", shareData.getUserNameColor());
        bundle.putInt("isCrown", shareData.getIsCrown());

        bundle.putInt("isCollection", shareData.getIsCollection());
        bundle.putInt("isFollowing", shareData.getIsFollowing());
        bundle.putInt("isHaveReward", shareData.getIsHaveReward());
        bundle.putInt("rewardCount", shareData.getRewardCount());

        intent.putExtras(bundle);
        // The activity is started through the parent fragment with request code 177, so its result
        // is delivered to that parent rather than to owner.fragment itself.
        owner.fragment.getParentFragment().startActivityForResult(intent, 177);
    }
}
