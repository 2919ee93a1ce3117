/*
 * Opens CommentListActivity when an item in a post's comment list is clicked, through the
 * CommentListAdapter item callback. It copies the post's fields from ShareData into a Bundle and
 * starts the activity for a result under request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class ShareCommentOpener2 implements CommentListAdapter.OnCommentItemClickListener {
    private TopicAdapter adapter;
    private ShareData shareData;

    ShareCommentOpener2(TopicAdapter adapter, ShareData shareData) {
        this.adapter = adapter;
        this.shareData = shareData;
    }
    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(adapter.activity, CommentListActivity.class);
        Bundle b = new Bundle();
        b.putString("shareArticleId", shareData.getShareArticleId());
        b.putString("userName", shareData.getUserName());
        b.putInt("likenum", shareData.getLikeCount());
        // Unlike the other two openers, position here is the clicked comment's index passed to
        // onItemClick, not a row index fixed at construction.
        b.putInt("position", position);
        b.putString("userId", shareData.getUserId());
        b.putString("shareContent",shareData.getShareContent());
        b.putString("avatar", shareData.getAvatar());
        // type is always 1.
        b.putInt("type", 1);
        b.putInt("isLiked", shareData.getIsLiked());
        // putParcelableArrayList requires an ArrayList of Parcelable elements.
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
        // The result returns to adapter.activity's onActivityResult under request code 177.
        adapter.activity.startActivityForResult(i, 177);
    }
}
