/*
 * Opens the club detail screen for a tapped search result and passes that club as the clubInfo
 * parcelable.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class SearchClubItemClickListener implements AdapterView.OnItemClickListener {
    private SearchClubActivity activity;

    SearchClubItemClickListener(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toClubInfo = new Intent(activity, ClubDetailActivity.class);
        Bundle b = new Bundle();
        // position indexes clubs directly, so this holds only while no header rows sit above the
        // results.
        b.putParcelable("clubInfo", activity.clubs.get(position));
        toClubInfo.putExtras(b);
        activity.startActivity(toClubInfo);
    }
}
