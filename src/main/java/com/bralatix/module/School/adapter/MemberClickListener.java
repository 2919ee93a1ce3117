/*
 * Opens the album activity for one club member when a row's detail area is tapped. It passes the
 * member's id, name and avatar URL as string extras and launches from the adapter's activity.
 */
package com.bralatix.module.School.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class MemberClickListener implements View.OnClickListener {
    private ClubMemberAdapter adapter;
    private ClubMember member;

    MemberClickListener(ClubMemberAdapter adapter, ClubMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View view) {
        // The adapter is held only to reach its activity as the launch context.
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle b = new Bundle();
        b.putString("userId", member.getUserId());
        b.putString("userName", member.getUserName());
        b.putString("avatar", member.getAvatar());
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
