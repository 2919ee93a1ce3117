/*
 * Click listener that opens CommentListActivity for one shared post. On click it copies the post's
 * fields from the ShareData it was built with, plus the position fixed at construction, into an
 * Intent bundle. It then starts the activity for a result through the handler's activity.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

/**
 * 打开评论列表点击事件
 */
final class CommentOpenClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler albumOwner;
    private ShareData shareData;
    /**
     * Fixed when the listener is built, so every click on this view sends the same position.
     */
    private int position;

    CommentOpenClickListener(AlbumActivity.ShareActionHandler handler, ShareData sd, int pos) {
        this.albumOwner = handler;
        this.shareData = sd;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(albumOwner.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", shareData.getShareArticleId());
        bundle.putString("userName", shareData.getUserName());
        bundle.putInt("likenum", shareData.getLikeCount());
        bundle.putInt("position", position);
        bundle.putString("userId", shareData.getUserId());
        bundle.putString("shareContent", shareData.getShareContent());
        bundle.putString("avatar", shareData.getAvatar());
        // type is always 1 from this listener, matching what CommentOpenListener2 sends.
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", shareData.getIsLiked());
        // The attachment list travels as a Parcelable list, so its elements must be Parcelable.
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
        // Request code 177 is the same one CommentOpenListener2 uses, so the receiving
        // onActivityResult sees both launches under one code.
        albumOwner.activity.startActivityForResult(intent, 177);

    }
}
