/*
 * Opens CommentListActivity for one post when it is clicked. It packs the same Bundle keys as
 * ShareCommentButtonListener, in a slightly different order, and starts the activity for a result
 * under request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class ShareCommentClickListener2 implements View.OnClickListener {
    private TopicAdapter adapter;
    private ShareData shareData;
    private int position;

    ShareCommentClickListener2(TopicAdapter adapter, ShareData shareData, int position) {
        this.adapter = adapter;
        this.shareData = shareData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent taskIntent = new Intent(adapter.activity, CommentListActivity.class);
        Bundle b = new Bundle();
        b.putString("shareArticleId", shareData.getShareArticleId());
        b.putString("userName", shareData.getUserName());
        b.putString("userId", shareData.getUserId());
        b.putInt("likenum", shareData.getLikeCount());
        // position is the row index captured at construction, so a listener reused for another row
        // would send the wrong index.
        b.putInt("position", position);
        b.putString("shareContent", shareData.getShareContent());
        b.putString("avatar", shareData.getAvatar());
        // type is always 1 here.
        b.putInt("type", 1);
        b.putInt("isLiked", shareData.getIsLiked());
        // The attachment list must be an ArrayList of Parcelable elements for
        // putParcelableArrayList to accept it.
        b.putParcelableArrayList("attachmentList", shareData.getAttachmentList());
        b.putString("createTime", shareData.getCreateTime());
        b.putInt("commentnum", shareData.getCommentCount());
        b.putInt("userType", shareData.getUserType());
        b.putString("userNameColor", shareData.getUserNameColor());
        b.putInt("isCrown", shareData.getIsCrown());
        b.putInt("isCollection", shareData.getIsCollection());
        b.putInt("isFollowing", shareData.getIsFollowing());
        b.putInt("isHaveReward", shareData.getIsHaveReward());
        b.putInt("rewardCount", shareData.getRewardCount());
        taskIntent.putExtras(b);
        // The result is delivered to adapter.activity's onActivityResult with request code 177, so
        // that handler cannot tell which listener opened the screen.
        adapter.activity.startActivityForResult(taskIntent, 177);
    }
}
