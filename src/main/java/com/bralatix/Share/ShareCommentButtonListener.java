/*
 * Opens CommentListActivity for one post when its comment button is clicked. The post's fields are
 * copied from ShareData into a Bundle, and the activity is started for a result under request code
 * 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class ShareCommentButtonListener implements View.OnClickListener {
    private TopicAdapter adapter;
    private ShareData shareData;
    private int position;

    ShareCommentButtonListener(TopicAdapter adapter, ShareData shareData, int position) {
        this.adapter = adapter;
        this.shareData = shareData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity, CommentListActivity.class);
        Bundle b = new Bundle();
        b.putString("shareArticleId", shareData.getShareArticleId());
        b.putString("userName", shareData.getUserName());
        b.putInt("likenum", shareData.getLikeCount());
        // position is the row index fixed when this listener was built; it is not read from
        // ShareData.
        b.putInt("position", position);
        b.putString("userId", shareData.getUserId());
        b.putString("shareContent",shareData.getShareContent());
        b.putString("avatar", shareData.getAvatar());
        // This listener always sends type 1.
        b.putInt("type", 1);
        b.putInt("isLiked", shareData.getIsLiked());
        // putParcelableArrayList requires the attachment list to be an ArrayList whose elements
        // are Parcelable.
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
        i.putExtras(b);
        // With startActivityForResult, the finished activity's result comes back to
        // adapter.activity's onActivityResult tagged with request code 177, the same code the
        // other comment openers use.
        adapter.activity.startActivityForResult(i, 177);
    }
}
