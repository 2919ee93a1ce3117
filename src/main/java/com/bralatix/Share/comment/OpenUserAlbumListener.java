/*
 * Click listener that opens AlbumActivity for the user of an article. It copies the user fields
 * from the adapter's article data into the intent extras.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class OpenUserAlbumListener implements View.OnClickListener {

    private CommentListActivity.CommentAdapter holder;

    OpenUserAlbumListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 页面跳转到用户相册
        Intent intent = new Intent(holder.context, AlbumActivity.class);
        // Extras keys "userId", "userName", "avatar" and "userType" must match what AlbumActivity
        // reads. userType is an int, and the others are strings.
        Bundle b = new Bundle();
        b.putString("userId", holder.articleData.getString("userId"));
        b.putString("userName", holder.articleData.getString("userName"));
        b.putString("avatar", holder.articleData.getString("avatar"));
        b.putInt   ("userType", holder.articleData.getInt("userType"));
        intent.putExtras(b);
        // The adapter's context starts the activity, so it must be able to launch one.
        holder.context.startActivity(intent);

    }
}
