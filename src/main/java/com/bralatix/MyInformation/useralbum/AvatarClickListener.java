/*
 * Opens AlbumActivity for a tapped avatar, passing the entry's city, area and area-code values as
 * the "userId", "userName" and "avatar" extras. RankAdapter attaches it to the header avatar of
 * the position-0 row that uses the count-1 layout.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AvatarClickListener implements View.OnClickListener {

    private RankAdapter adapter;

    private RegionInfo item;

    AvatarClickListener(RankAdapter adapter, RegionInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The launching context is the adapter's package-visible activity field, so the listener
        // keeps no context of its own.
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle b = new Bundle();
        b.putString("userId", item.getCity());
        b.putString("userName", item.getArea());
        b.putString("avatar", item.getAreaCode());
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
