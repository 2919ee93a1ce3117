/*
 * Click listener that hands its stored name and value, with the adapter's activity and article
 * data, to CommentPermissionHelper.showStringWithPermissionCheck.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class CommentShareClickListener implements View.OnClickListener {

    private String name;

    private String value;

    private CommentListActivity.CommentAdapter holder;

    // 构造函数
    CommentShareClickListener(CommentListActivity.CommentAdapter holder, String name, String value) {
        this.holder = holder;
        this.name   = name;
        this.value  = value;
    }

    @Override
    public final void onClick(View v) {
        // The same name and value pair fixed at construction is passed on every click.
        CommentPermissionHelper.showStringWithPermissionCheck(holder.activity, holder.articleData, name, value);
    }
}
