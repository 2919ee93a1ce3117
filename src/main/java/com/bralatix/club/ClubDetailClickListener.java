/*
 * Opens the club detail screen on tap and passes the dialog activity's clubInfo as a Parcelable
 * extra under the key "clubInfo".
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 俱乐部详情点击监听器
 */
final class ClubDetailClickListener implements View.OnClickListener {
    private ClubDialogActivity activity;

    ClubDetailClickListener(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ClubDetailActivity.class);
        Bundle bundle = new Bundle();
        // clubInfo is read when the tap happens, so the screen gets whatever value the activity
        // holds at that moment.
        bundle.putParcelable("clubInfo", activity.clubInfo);
        bundle.putInt("", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
