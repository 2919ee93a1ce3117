/*
 * Volley success handler that casts the response to ClubDetailResponse and hides the progress
 * overlay. On the success code it reads the data but makes no further change to the screen.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubDetailResponse;
import com.bralatix.util.AppConstants;

final class ClubDetailListener implements Response.Listener {
    private CampDetailActivity activity;

    ClubDetailListener(CampDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object response) {
        ClubDetailResponse bean = (ClubDetailResponse) response;
        activity.progressLayout.setVisibility(View.GONE);
        if (bean.getCode().equals(AppConstants.SUCCESS_CODE)) {

            bean.getData();

        }
    }
}
