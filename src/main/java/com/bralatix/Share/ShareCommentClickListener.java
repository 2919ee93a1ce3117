/*
 * Opens CommentListActivity for one share. It copies the share's text, author, counts, attachments
 * and its like, collection, follow and reward flags into extras, along with the list position. The
 * screen is started from the parent fragment with request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;

final class ShareCommentClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private int position;
    private ShareData shareData;

    ShareCommentClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData, int position) {
        this.holder = holder;
        this.shareData = shareData;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.holder.context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", this.shareData.getShareArticleId());
        bundle.putString("userName", this.shareData.getUserName());
        bundle.putInt("likenum", this.shareData.getLikeCount());
        // The position is the one captured when the listener was built, not looked up at click
        // time.
        bundle.putInt("position", this.position);
        bundle.putString("userId", this.shareData.getUserId());
        bundle.putString("shareContent", this.shareData.getShareContent());
        bundle.putString("avatar", this.shareData.getAvatar());
        // type is the constant 1 here, just as in ShareCommentOpener and
        // ShareCommentOrUploadClickListener.
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", this.shareData.getIsLiked());
        // putParcelableArrayList takes a list of Parcelable items, so the attachment elements must
        // be Parcelable.
        bundle.putParcelableArrayList("attachmentList", this.shareData.getAttachmentList());
        bundle.putString("createTime", this.shareData.getCreateTime());
        bundle.putInt("commentnum", this.shareData.getCommentCount());
        bundle.putInt("userType", this.shareData.getUserType());
        bundle.putString("userNameColor", this.shareData.getUserNameColor());
        bundle.putInt("isCrown", this.shareData.getIsCrown());
        bundle.putInt("isCollection", this.shareData.getIsCollection());
        bundle.putInt("isFollowing", this.shareData.getIsFollowing());
        bundle.putInt("isHaveReward", this.shareData.getIsHaveReward());
        bundle.putInt("rewardCount", this.shareData.getRewardCount());
        intent.putExtras(bundle);
        // Because the parent fragment starts the activity, the result with code 177 goes to the
        // parent's onActivityResult, not to this child fragment.
        this.holder.fragment.getParentFragment().startActivityForResult(intent, 177);
    }
}
