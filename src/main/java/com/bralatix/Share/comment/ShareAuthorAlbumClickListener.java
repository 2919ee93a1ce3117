/*
 * Opens the album page of the share's author. At tap time it copies userId, userName, avatar and
 * userType from the adapter's articleData bundle into the intent extras.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class ShareAuthorAlbumClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareAuthorAlbumClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.holder.articleData.getString("userId"));
        bundle.putString("userName", this.holder.articleData.getString("userName"));
        bundle.putString("avatar", this.holder.articleData.getString("avatar"));
        // getInt gives 0 when userType is absent from the bundle, while missing string keys give
        // null.
        bundle.putInt("userType", this.holder.articleData.getInt("userType"));
        intent.putExtras(bundle);
        this.holder.context.startActivity(intent);
    }
}
