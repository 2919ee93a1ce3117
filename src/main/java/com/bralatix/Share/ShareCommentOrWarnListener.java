/*
 * Handles a click on a share's comment control. A published share opens CommentListActivity with
 * type 2, while a share whose id contains "-0000" either retries its upload or shows a toast.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;
import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.ble.R;

final class ShareCommentOrWarnListener implements View.OnClickListener {
    private ConcentrationChildFragmentHost owner;
    private ShareData shareData;
    private String shareArticleId;
    private int position;

    ShareCommentOrWarnListener(ConcentrationChildFragmentHost owner, String shareArticleId, ShareData shareData, int position) {
        this.owner = owner;
        this.shareArticleId = shareArticleId;
        this.shareData = shareData;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The check uses the id given at construction, whereas the Bundle below uses shareData's
        // own id.
        if (!shareArticleId.contains("-0000")) {
            Intent intent = new Intent(owner.context, CommentListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("shareArticleId", shareData.getShareArticleId());
            bundle.putString("userName", shareData.getUserName());
            bundle.putInt("likenum", shareData.getLikeCount());
            bundle.putInt("position", position);
            bundle.putString("userId", shareData.getUserId());
            bundle.putString("shareContent", shareData.getShareContent());
            bundle.putString("avatar", shareData.getAvatar());
            // Type 2 is sent here, where the other comment listeners send 1.
            bundle.putInt("type", 2);
            bundle.putInt("isLiked", shareData.getIsLiked());
            bundle.putParcelableArrayList("attachmentList", shareData.getAttachmentList());
            bundle.putString("createTime", shareData.getCreateTime());
            bundle.putInt("commentnum", shareData.getCommentCount());

            bundle.putInt("userType", shareData.getUserType());
            bundle.putString("userNameColor", shareData.getUserNameColor());
            bundle.putInt("isCrown", shareData.getIsCrown());

            bundle.putInt("isCollection", shareData.getIsCollection());
            bundle.putInt("isFollowing", shareData.getIsFollowing());
            bundle.putInt("isHaveReward", shareData.getIsHaveReward());
            bundle.putInt("rewardCount", shareData.getRewardCount());

            intent.putExtras(bundle);
            // Started for a result from the parent fragment with request code 177, as the other
            // comment listeners do.
            owner.fragment.getParentFragment().startActivityForResult(intent, 177);
        } else {
            // A "-0000" id marks a share that is still being uploaded in the background
            if ((Integer.parseInt(shareArticleId.replace("-0000", "")) == owner.uploadingId)) {
                owner.retryUpload(owner.uploadingArticleId, owner.uploadingId);
            } else {
                Toast.makeText(owner.context, owner.context.getString(R.string.thisshareisuploading), Toast.LENGTH_LONG).show();
            }
        }
    }
}
