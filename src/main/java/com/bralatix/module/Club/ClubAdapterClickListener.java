/*
 * Click handler that opens ClubMemberActivity for one club row. It passes that club's ClubInfo
 * under the extra "clubInfo" and launches from the adapter's context.
 */
package com.bralatix.module.Club;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubInfo;

final class ClubAdapterClickListener implements View.OnClickListener{
    private ClubAdapter adapter;
    private ClubInfo info;

    ClubAdapterClickListener(ClubAdapter adapter, ClubInfo info){
        this.adapter = adapter;
        this.info = info;

    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, ClubMemberActivity.class);
        intent.putExtra("clubInfo", info);
        adapter.context.startActivity(intent);
    }

}
