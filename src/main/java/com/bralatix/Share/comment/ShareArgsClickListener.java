/*
 * On tap, calls CommentPermissionHelper.showStringWithPermissionCheck on the adapter's activity.
 * It passes the articleData plus the title and message that were fixed at construction.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ShareArgsClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private String title;
    private String message;

    ShareArgsClickListener(CommentListActivity.CommentAdapter holder, String title, String message) {
        this.holder = holder;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        CommentPermissionHelper.showStringWithPermissionCheck(this.holder.activity, this.holder.articleData, this.title, this.message);
    }
}
