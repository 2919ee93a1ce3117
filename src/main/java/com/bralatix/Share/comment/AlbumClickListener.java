/*
 * Opens the album screen for the author of the article shown in the adapter: on click, it copies
 * the author's id, name, avatar and type out of the adapter's articleData bundle into intent
 * extras and starts AlbumActivity from the adapter's context.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 前往图集的点击事件
 *
 */
final class AlbumClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;

    AlbumClickListener(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", owner.articleData.getString("userId"));
        bundle.putString("userName", owner.articleData.getString("userName"));
        bundle.putString("avatar", owner.articleData.getString("avatar"));
        // Bundle.getInt yields 0 when articleData has no userType entry, so the album screen then
        // receives type 0.
        bundle.putInt("userType", owner.articleData.getInt("userType"));
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
