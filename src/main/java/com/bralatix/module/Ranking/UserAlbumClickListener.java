/*
 * Opens AlbumActivity for one ranking entry's user, passing the user's id, name and avatar as
 * extras. The adapter's context builds and starts the Intent.
 */
package com.bralatix.module.Ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAlbumClickListener implements View.OnClickListener {

    private RankInfo info;
    private RankingMileageAdapter adapter;

    UserAlbumClickListener(RankingMileageAdapter adapter, RankInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The numeric id is turned into text by string concatenation, so the receiving activity
        // must read it with getString.
        bundle.putString("userId", info.getUserId() + "");
        bundle.putString("userName", info.getUserName());
        bundle.putString("avatar", info.getAvatar());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
