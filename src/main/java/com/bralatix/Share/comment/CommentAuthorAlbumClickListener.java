/*
 * Opens the album page of one comment's author. The comment is looked up by its index in the
 * adapter's commentList on every tap, so whatever entry sits at that index when tapped is used,
 * not the one present at bind time.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class CommentAuthorAlbumClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private int position;

    CommentAuthorAlbumClickListener(CommentListActivity.CommentAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The stored position must still be a valid index into commentList when the tap arrives.
        bundle.putString("userId", this.holder.commentList.get(this.position).getUserId());
        bundle.putString("userName", this.holder.commentList.get(this.position).getUserName());
        bundle.putString("avatar", this.holder.commentList.get(this.position).getAvatar());
        bundle.putInt("userType", this.holder.commentList.get(this.position).getUserType());
        intent.putExtras(bundle);
        this.holder.context.startActivity(intent);
    }
}
