/*
 * Opens the comment list screen for one shared post when an item in CommentListAdapter's list is
 * clicked, with the clicked comment's index passed in by the item callback. It copies the post's
 * ids, author, content, attachments, counts and status flags into extras. It then starts the
 * screen for a result with request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

/**
 * 进入评论列表
 */
final class CommentItemClickListener implements CommentListAdapter.OnCommentItemClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    CommentItemClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onItemClick(int commentPosition) {
        Intent intent;
        intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putInt("likenum", data.getLikeCount());
        // The index comes from the callback argument, not from a field stored at construction as
        // in the two click listeners that open the same screen.
        bundle.putInt("position", commentPosition);
        bundle.putString("userId", data.getUserId());
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        // CommentOpenClickListener also sends type 1; CommentListOpenListener sends 2.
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
        adapter.activity.startActivityForResult(intent, 177);
    }
}
