/*
 * Click handler for a club row of ClubJoinedAdapter. For a member (getIsMember() == 1) it removes
 * the club's entry from the adapter's unread-count map and opens ClubDialogActivity with the full
 * ClubInfo. For any other value it opens ClubDetailActivity with only the club id under "clubId".
 */
package com.bralatix.module.Club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.club.ClubDetailActivity;
import com.bralatix.club.ClubDialogActivity;

final class ClubJoinedClickListener implements View.OnClickListener{
    private ClubJoinedAdapter adapter;
    private ClubInfo info;

    ClubJoinedClickListener(ClubJoinedAdapter adapter, ClubInfo info){
        this.adapter = adapter;
        this.info = info;

    }

    @Override
    public final void onClick(View v) {
        if (info.getIsMember() == 1) {
            // The map can be null, so it is checked before the lookup. Removing the key drops this
            // club from the adapter's unread counts.
            if (adapter.unReadMessageCounts != null && adapter.unReadMessageCounts.containsKey(info.getClubId())) {
                adapter.unReadMessageCounts.remove(info.getClubId());
            }
            Intent intent = new Intent(adapter.context, ClubDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("clubInfo", info);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, ClubDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("clubId", info.getClubId());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

    }

}
