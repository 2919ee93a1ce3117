/*
 * Responds to a tap on a member row. When the adapter's activity is a SearchActivity with
 * searchType 1, it returns the member's userId, userName and avatar as the RESULT_OK result and
 * finishes that activity. Every other case opens AlbumActivity with the same three extras.
 */
package com.bralatix.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.Find.SearchActivity;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 车队成员单项点击监听器
 */
final class ClubMemberItemClickListener2 implements View.OnClickListener {
    private ClubMemberAdapter2 adapter;
    private ClubMember member;

    ClubMemberItemClickListener2(ClubMemberAdapter2 ad, ClubMember entity) {
        this.adapter = ad;
        this.member = entity;
    }

    @Override
    public void onClick(View v) {
        // The early return stops the album screen from opening once the search result is set.
        // Other searchType values fall through to the album.
        if (this.adapter.activity instanceof SearchActivity) {
            SearchActivity search = (SearchActivity) this.adapter.activity;
            if (search.searchType == 1) {
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putString("userId", this.member.getUserId());
                data.putString("userName", this.member.getUserName());
                data.putString("avatar", this.member.getAvatar());
                intent.putExtras(data);
                search.setResult(Activity.RESULT_OK, intent);
                search.finish();
                return;
            }
        }
        Intent intent = new Intent(this.adapter.activity, AlbumActivity.class);
        Bundle data = new Bundle();
        data.putString("userId", this.member.getUserId());
        data.putString("userName", this.member.getUserName());
        data.putString("avatar", this.member.getAvatar());
        intent.putExtras(data);
        this.adapter.activity.startActivity(intent);
    }
}
