/*
 * Opens the comment list screen for a shared post on a view tap, using a comment position fixed
 * when the listener is built. It sends the same post extras as the other two comment list openers
 * but with type 2. It uses request code 177, so all three launches return their result under one
 * code.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

/**
 * 进入评论列表
 */
final class CommentListOpenListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private int position;
    private ShareData data;

    CommentListOpenListener(TopicAdapter topicAdapter, ShareData shareData, int commentPosition) {
        adapter = topicAdapter;
        data = shareData;
        // The position is copied once here, so later changes to row order don't reach this
        // listener.
        position = commentPosition;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("userId",data.getUserId());
        bundle.putInt("likenum", data.getLikeCount());
        bundle.putInt("position", position);
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        // Type 2 is the only extra that differs from CommentOpenClickListener, which sends the
        // same keys with type 1.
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
        adapter.activity.startActivityForResult(intent, 177);
    }
}
