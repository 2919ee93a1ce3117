/*
 * Click handler for the camp detail screen. It hides the applicant text view. It then opens the
 * applicant list screen, passing the activity's applicant list under "ApplyMemberListdata" and its
 * camp id under "campId".
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ApplyMemberClickListener implements View.OnClickListener {
    private CampDetailActivity activity;

    ApplyMemberClickListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.applyMemberText.setVisibility(View.GONE);
        Intent intent = new Intent(activity, CampApplyMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ApplyMemberListdata", activity.applyMembers);
        intent.putExtras(bundle);
        intent.putExtra("campId", activity.campId);
        activity.startActivity(intent);
    }
}
