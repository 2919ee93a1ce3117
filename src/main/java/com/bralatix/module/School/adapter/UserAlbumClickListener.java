/*
 * Opens the album screen for a comment's author when clicked, passing the author's id, name,
 * avatar and user type as extras and starting the activity from the
 * RecycleSchoolClassMainAdapter's context.
 */
package com.bralatix.module.School.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCommentInfoBean;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAlbumClickListener implements View.OnClickListener {
    private SchoolCommentInfoBean comment;
    private RecycleSchoolClassMainAdapter adapter;

    UserAlbumClickListener(RecycleSchoolClassMainAdapter adapter, SchoolCommentInfoBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, AlbumActivity.class);
        Bundle b = new Bundle();
        // The numeric user id is concatenated onto an empty string, so it is stored as a string
        // extra under "userId", while userType stays an int extra.
        b.putString("userId", "" + comment.getUserId());
        b.putString("userName", comment.getUserName());
        b.putString("avatar", comment.getAvatar());
        b.putInt("userType", comment.getUserType());
        intent.putExtras(b);
        adapter.context.startActivity(intent);
    }
}
