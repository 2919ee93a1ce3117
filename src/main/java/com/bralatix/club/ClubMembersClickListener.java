package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the pending join applications and hides the notice.
 */
final class ClubMembersClickListener implements View.OnClickListener {
    private ClubActivity activity;

    ClubMembersClickListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.applyMessageText.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity, ClubApplyMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ClubApplyMember", this.activity.applyMembers);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
