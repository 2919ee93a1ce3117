/*
 * Opens CommentListActivity for one share item when its view is clicked. Each field the comment
 * screen needs is copied from the ShareData into a Bundle under string keys, along with the stored
 * list position and a type of 1. The screen is started through adapter.albumActivity with request
 * code 177, so the result comes back to that activity.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class CommentListClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;
    private int                              position;

    CommentListClickListener(AlbumActivity.ShareActionHandler adapter, ShareData data,
                             int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putInt("likenum", data.getLikeCount());
        // position was fixed when this listener was built, so it is the row index at that time,
        // not one read from the clicked view.
        bundle.putInt("position", position);
        bundle.putString("userId", data.getUserId());
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        // This listener sends type 1; CommentListOpenListener sends 2 with otherwise the same
        // keys.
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
        // The Intent is built with adapter.activity as its context, but the launch goes through
        // adapter.albumActivity, which is the one that receives the result.
        adapter.albumActivity.startActivityForResult(intent, 177);
    }
}
