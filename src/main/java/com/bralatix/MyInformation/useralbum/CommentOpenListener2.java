/*
 * Item-click listener for a CommentListAdapter that opens CommentListActivity for the post held in
 * its ShareData. It fills the same bundle keys as CommentOpenClickListener. The position comes
 * from the clicked item instead of being fixed when the listener is created.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.CommentListAdapter;
import com.bralatix.Share.comment.CommentListActivity;

/**
 * 评论列表点击事件
 */
final class CommentOpenListener2 implements CommentListAdapter.OnCommentItemClickListener {
    /**
     * Supplies the activity used to build the Intent and to start it for a result.
     */
    private AlbumActivity.ShareActionHandler albumOwner;
    private ShareData shareData;

    CommentOpenListener2(AlbumActivity.ShareActionHandler handler, ShareData sd) {
        this.albumOwner = handler;
        this.shareData = sd;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(albumOwner.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();

        // Every key here mirrors CommentOpenClickListener, so CommentListActivity reads one bundle
        // layout whichever listener opened it.
        bundle.putString("shareArticleId", shareData.getShareArticleId());
        bundle.putString("userName", shareData.getUserName());
        bundle.putInt("likenum", shareData.getLikeCount());
        // position is the index CommentListAdapter passes to onItemClick, so it changes per click
        // instead of being fixed at construction.
        bundle.putInt("position", position);
        bundle.putString("userId", shareData.getUserId());
        bundle.putString("shareContent", shareData.getShareContent());
        bundle.putString("avatar", shareData.getAvatar());
        // type is always 1 here, the same value the click-listener variant sends.
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", shareData.getIsLiked());
        bundle.putParcelableArrayList("attachmentList", shareData.getAttachmentList());
        bundle.putString("createTime", shareData.getCreateTime());
        bundle.putInt("commentnum", shareData.getCommentCount());
        bundle.putInt("userType", shareData.getUserType());
        bundle.putString("userNameColor",shareData.getUserNameColor());
        bundle.putInt("isCrown", shareData.getIsCrown());
        bundle.putInt("isCollection", shareData.getIsCollection());
        bundle.putInt("isFollowing", shareData.getIsFollowing());
        bundle.putInt("isHaveReward", shareData.getIsHaveReward());
        bundle.putInt("rewardCount", shareData.getRewardCount());

        intent.putExtras(bundle);
        // Uses request code 177, shared with CommentOpenClickListener, so one result handler
        // covers both ways of opening the list.
        albumOwner.activity.startActivityForResult(intent, 177);

    }
}
