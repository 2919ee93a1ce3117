/*
 * Implements CommentListAdapter's item-click callback for one share, opening CommentListActivity
 * with the share's fields in a Bundle and type 1. Unlike the view-click listeners, it stores no
 * position. The position comes from the callback argument on each click, and the screen is started
 * through adapter.albumActivity with request code 177.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.CommentListAdapter;
import com.bralatix.Share.comment.CommentListActivity;

final class CommentOpenListener implements CommentListAdapter.OnCommentItemClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    CommentOpenListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putInt("likenum", data.getLikeCount());
        // pos is whatever index CommentListAdapter passes to onItemClick, so it can differ on each
        // call for the same listener.
        bundle.putInt("position", pos);

        bundle.putString("userId", data.getUserId());
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", data.getIsLiked());
        bundle.putParcelableArrayList("attachmentList", data.getAttachmentList());
        bundle.putString("createTime", data.getCreateTime());
        bundle.putInt("commentnum", data.getCommentCount());
        bundle.putInt("userType", data.getUserType());
        bundle.putString("userNameColor", data.getUserNameColor());
        bundle.putInt("isCrown", data.getIsCrown());
        bundle.putInt("isCollection", data.getIsCollection());
        bundle.putInt("isFollowing", data.getIsFollowing());
        bundle.putInt("isHaveReward", data.getIsHaveReward());
        bundle.putInt("rewardCount", data.getRewardCount());

        intent.putExtras(bundle);
        // Same request code 177 as the other comment-opening listeners, so the returning result
        // cannot tell them apart by code alone.
        adapter.albumActivity.startActivityForResult(intent, 177);
    }
}
