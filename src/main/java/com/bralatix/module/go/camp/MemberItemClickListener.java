/*
 * Grid item click handler on the camp detail screen. Whichever item is tapped, it opens the club
 * member screen with the activity's clubInfo and isManager flag. Both values were set by the last
 * CampDetailCallback load, so the member screen sees that state.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.module.Club.ClubMemberActivity;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    private CampDetailActivity activity;

    MemberItemClickListener(CampDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ClubMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("clubInfo", activity.clubInfo);
        bundle.putBoolean("isManager", activity.isManager);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
