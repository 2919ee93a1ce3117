package com.bralatix.Share.comment;

import android.view.View;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.util.HttpUtil;

/**
 * The confirm button of the delete dialog: deletes the share on the server (DeleteShareCallback
 * then closes the screen with result 111).
 */
final class ConfirmDeleteClickListener implements View.OnClickListener {
    private CommentMenuClickListener menuListener;

    ConfirmDeleteClickListener(CommentMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(View v) {
        menuListener.owner.deleteDialog.dismiss();
        OkhttpRequest request = new OkhttpRequest();
        request.put("shareArticleId", menuListener.owner.shareArticleId);
        try {
            HttpUtil.postJsonData(CommentListActivity.url("deleteShare"), request, new DeleteShareCallback(menuListener.owner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
