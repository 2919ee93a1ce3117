/*
 * Opens the comment list screen for a shared post on a view tap. It passes a comment position
 * fixed at construction, together with the post's identity, author, content, attachment list,
 * counts and status flags. Its keys and values match CommentItemClickListener's key for key, type
 * 1 included; only the source of the position differs.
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
final class CommentOpenClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private int position;
    private ShareData data;

    CommentOpenClickListener(TopicAdapter topicAdapter, ShareData shareData, int position) {
        adapter = topicAdapter;
        data = shareData;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        intent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", data.getShareArticleId());
        bundle.putString("userName", data.getUserName());
        bundle.putInt("likenum", data.getLikeCount());
        bundle.putInt("position", position);
        bundle.putString("userId", data.getUserId());
        bundle.putString("shareContent", data.getShareContent());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", data.getIsLiked());
        // The attachment list goes in as a parcelable list, so its size adds directly to the size
        // of the intent.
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
        // The other two comment list openers also use request code 177, so the returned result
        // carries the same code whichever of the three started the screen.
        adapter.activity.startActivityForResult(intent, 177);
    }
}
