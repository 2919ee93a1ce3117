package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The "+" menu of the club list: 0 creates a club, 1 searches clubs.
 */
final class ClubMenuItemClickListener implements AdapterView.OnItemClickListener {
    private ClubActivity activity;

    ClubMenuItemClickListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.popupWindow.dismiss();
        if (position == 0) {
            this.activity.startActivity(new Intent(this.activity, AddClubActivity.class));
        } else if (position == 1) {
            this.activity.startActivity(new Intent(this.activity, SearchClubActivity.class));
        }
    }
}
