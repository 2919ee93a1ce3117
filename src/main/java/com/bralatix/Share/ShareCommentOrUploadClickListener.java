/*
 * Decides what a tap on a share row does. For a share that is still uploading, it either retries
 * the upload or warns that the upload is in progress. For any other share, it opens
 * CommentListActivity with the same extras as ShareCommentClickListener and request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.ble.R;

final class ShareCommentOrUploadClickListener implements View.OnClickListener {
    private String articleId;
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private int position;
    private ShareData shareData;

    ShareCommentOrUploadClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, String articleId, ShareData shareData, int position) {
        this.holder = holder;
        this.articleId = articleId;
        this.shareData = shareData;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Ids ending in "-0000" belong to shares that are still being uploaded
        if (this.articleId.contains("-0000")) {
            // The marker is removed and the rest is parsed, so "42-0000" gives 42. If that equals
            // the host's uploadingId, the upload is retried; otherwise a toast says the share is
            // uploading. replace removes every "-0000", and parseInt throws if what is left is not
            // an integer.
            if (Integer.parseInt(this.articleId.replace("-0000", "")) == this.holder.uploadingId) {
                // retryUpload is given the host's own uploadingArticleId and uploadingId, not this
                // listener's articleId.
                this.holder.retryUpload(this.holder.uploadingArticleId, this.holder.uploadingId);
                return;
            } else {
                Toast.makeText(this.holder.context, this.holder.context.getString(R.string.thisshareisuploading), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Only ids without the "-0000" marker get this far.
        Intent intent = new Intent(this.holder.context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", this.shareData.getShareArticleId());
        bundle.putString("userName", this.shareData.getUserName());
        bundle.putInt("likenum", this.shareData.getLikeCount());
        // The position is the one captured at construction.
        bundle.putInt("position", this.position);
        bundle.putString("userId", this.shareData.getUserId());
        bundle.putString("shareContent", this.shareData.getShareContent());
        bundle.putString("avatar", this.shareData.getAvatar());
        bundle.putInt("type", 1);
        bundle.putInt("isLiked", this.shareData.getIsLiked());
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
        // The parent fragment starts the screen, so its onActivityResult receives code 177.
        this.holder.fragment.getParentFragment().startActivityForResult(intent, 177);
    }
}
