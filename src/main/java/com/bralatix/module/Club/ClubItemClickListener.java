/*
 * Click handler for one club row of a ClubAdapter that branches on membership. For a member
 * (getIsMember() == 1) it removes the club's unread entry and opens ClubDialogActivity with the
 * ClubInfo. For any other value it hands the club to the adapter's applyListener, if one is set.
 */
package com.bralatix.module.Club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.club.ClubDialogActivity;

final class ClubItemClickListener implements View.OnClickListener{
    private ClubAdapter adapter;
    private ClubInfo info;

    ClubItemClickListener(ClubAdapter adapter, ClubInfo info){
        this.adapter = adapter;
        this.info = info;

    }

    @Override
    public final void onClick(View v) {
        if (info.getIsMember() == 1) {
            // The shared unread map may be null, so it is checked first. The club's entry is
            // removed before ClubDialogActivity opens.
            if (adapter.unReadMessageCounts != null && adapter.unReadMessageCounts.containsKey(info.getClubId())) {
                adapter.unReadMessageCounts.remove(info.getClubId());
            }
            Intent intent = new Intent(adapter.context, ClubDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("clubInfo", info);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);

        } else {
            if (adapter.applyListener != null) {
                adapter.applyListener.applyClub(info);
            }
        }
    }

}
