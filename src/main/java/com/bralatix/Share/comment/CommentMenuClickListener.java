/*
 * Handles the four items of the article's menu dialog by index: 0 posts a block-user request, 1 a
 * block-share request, 2 opens a delete confirmation only for the article's own author, and 3
 * defers to the activity. The block replies come back through BlockUserCallback and
 * BlockShareCallback, which reach the activity through owner.
 */
package com.bralatix.Share.comment;

import android.content.DialogInterface;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;

/**
 * 菜单点击事件
 *
 */
final class CommentMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so the callbacks and dialog listeners created here can reach the adapter,
     * its activity and its dialog.
     */
    final CommentListActivity.CommentAdapter owner;
    private String blockUserUrl;
    private String blockShareUrl;

    CommentMenuClickListener(CommentListActivity.CommentAdapter comment, String blockUserUrl, String blockShareUrl) {
        this.owner = comment;
        this.blockUserUrl = blockUserUrl;
        this.blockShareUrl = blockShareUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                OkhttpRequest blockUserRequest = new OkhttpRequest();
                blockUserRequest.put("toUserId", owner.activity.userId);
                // Any exception thrown while sending is only printed; no toast is shown and the
                // block state is left as it was.
                try {
                    HttpUtil.postJsonData(blockUserUrl, blockUserRequest, new BlockUserCallback(this, owner.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                OkhttpRequest blockShareRequest = new OkhttpRequest();
                blockShareRequest.put("shareArticleId", owner.shareArticleId);
                try {
                    HttpUtil.postJsonData(blockShareUrl, blockShareRequest, new BlockShareCallback(this, owner.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The author check passes when the stored user name matches articleData's userName
                // ignoring case, or when a current user exists whose userId equals articleData's
                // userId; otherwise choice 2 does nothing.
                if (AppConstants.userName.equalsIgnoreCase(owner.articleData.getString("userName"))
                        || (AppConstants.currentUser != null && AppConstants.currentUser.getUserId() != null
                        && AppConstants.currentUser.getUserId().equals(owner.articleData.getString("userId")))) {
                    owner.deleteDialog = owner.new DeleteDialog(owner.context);
                    owner.deleteDialog.setCanceledOnTouchOutside(true);
                    owner.deleteDialog.show();
                    // The confirm and cancel listeners are attached after show(), to the buttons
                    // the adapter holds in confirmButton and cancelButton.
                    owner.confirmButton.setOnClickListener(new ConfirmDeleteClickListener(this));
                    owner.cancelButton.setOnClickListener(new DismissDialogClickListener(this));
                }
                break;
            case 3:
                owner.activity.onMoreMenuItemClick();
                break;
        }
    }
}
