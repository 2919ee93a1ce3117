/*
 * Click listener for the honor adapter that opens RankActivity from the adapter's activity, using
 * a plain Intent with no extras or flags.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.RankActivity;

final class RankClickListener implements View.OnClickListener {
    private MyMissionActivity.HonorAdapter owner;

    RankClickListener(MyMissionActivity.HonorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, RankActivity.class));
    }
}
