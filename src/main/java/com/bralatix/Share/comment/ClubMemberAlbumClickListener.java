/*
 * Opens a club member's album page on tap, passing the member's id, name and avatar as intent
 * extras. The member is captured at construction, and the adapter supplies only the context used
 * to start the page.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class ClubMemberAlbumClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private ClubMember member;

    ClubMemberAlbumClickListener(CommentListActivity.CommentAdapter holder, ClubMember member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.member.getUserId());
        bundle.putString("userName", this.member.getUserName());
        bundle.putString("avatar", this.member.getAvatar());
        // Fixed at 0 here rather than read from the member.
        bundle.putInt("userType", 0);
        intent.putExtras(bundle);
        this.holder.context.startActivity(intent);
    }
}
