/*
 * Tapping starts the album page for the share's author. The extras userId, userName, avatar and
 * userType are read from the adapter's articleData at that moment.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class ShareAuthorAlbumClickListenerB implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareAuthorAlbumClickListenerB(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.holder.articleData.getString("userId"));
        bundle.putString("userName", this.holder.articleData.getString("userName"));
        bundle.putString("avatar", this.holder.articleData.getString("avatar"));
        // Bundle.getInt falls back to 0 if userType was never stored; missing string keys come
        // through as null.
        bundle.putInt("userType", this.holder.articleData.getInt("userType"));
        intent.putExtras(bundle);
        this.holder.context.startActivity(intent);
    }
}
