/*
 * On tap, passes the image URL list given at construction and the adapter's articleData to
 * CommentPermissionHelper.showListWithPermissionCheck on the adapter's activity.
 */
package com.bralatix.Share.comment;

import android.view.View;

import java.util.ArrayList;

final class ImageGridClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private ArrayList imageUrls;

    ImageGridClickListener(CommentListActivity.CommentAdapter holder, ArrayList imageUrls) {
        this.holder = holder;
        this.imageUrls = imageUrls;
    }

    @Override
    public final void onClick(View view) {
        CommentPermissionHelper.showListWithPermissionCheck(this.holder.activity, this.holder.articleData, this.imageUrls);
    }
}
