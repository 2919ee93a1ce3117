/*
 * Opens CampDetailActivity for the current campId on click and then hides the hint image, so the
 * hint stays gone once the details have been opened.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenCampDetailListener implements View.OnClickListener {
    private CampDialogActivity activity;

    OpenCampDetailListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CampDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("", 1);
        intent.putExtra("campId", activity.campId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.hintImage.setVisibility(View.GONE);
    }
}
