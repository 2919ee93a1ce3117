/*
 * Opens AlbumActivity for one club member, passing the member's userId, userName and avatar as
 * string extras under those keys; the adapter supplies the activity to start from.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class ClubMemberClickListener implements android.view.View.OnClickListener {
    private ClubMemberAdapter adapter;
    private ClubMember member;

    ClubMemberClickListener(ClubMemberAdapter adapter, ClubMember member){
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        // Values are read from the member at tap time, so a null avatar is passed on as a null
        // extra.
        Bundle bundle = new Bundle();
        bundle.putString("userId", member.getUserId());
        bundle.putString("userName", member.getUserName());
        bundle.putString("avatar", member.getAvatar());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
