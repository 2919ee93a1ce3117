/*
 * Opens CommentListActivity for one share item when its view is clicked, copying the item's fields
 * from ShareData into a Bundle together with the stored position. It sends type 2 and starts the
 * screen from adapter.activity with request code 177. The key names must match what the comment
 * screen reads, so a renamed key silently drops that value.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class CommentListOpenListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;
    private int                              position;

    CommentListOpenListener(AlbumActivity.ShareActionHandler adapter, ShareData data,
                            int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("userId", data.getUserId());
        bundle.putInt("likenum", data.getLikeCount());
        // position is the value captured at construction, not one derived from the clicked view.
        bundle.putInt("position", position);
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        // Type 2 is the only value here that differs from the type-1 comment listeners; every
        // other key and value is built the same way.
        bundle.putInt("type", 2);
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

        // Because adapter.activity both builds and starts the Intent, request code 177 is
        // delivered to that activity.
        adapter.activity.startActivityForResult(intent, 177);
    }
}
