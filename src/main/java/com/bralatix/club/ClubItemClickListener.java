package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.JavaBean.Club.ClubInfo;

/**
 * Opens the chat of the tapped club and clears its unread count.
 */
final class ClubItemClickListener implements AdapterView.OnItemClickListener {
    private ClubActivity activity;

    ClubItemClickListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh header takes position 0.
        int index = position - 1;
        if (index < 0 || index >= this.activity.clubs.size()) {
            return;
        }
        ClubInfo clubInfo = this.activity.clubs.get(index);
        ClubActivity.unreadCounts.remove(clubInfo.getClubId());
        this.activity.refreshUnreadCounts();
        Intent intent = new Intent(this.activity, ClubDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("clubInfo", clubInfo);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
