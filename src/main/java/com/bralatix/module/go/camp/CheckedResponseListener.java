/*
 * Volley success handler for a request made with a chosen checked state. It hides the progress
 * overlay first. Only when the ResponseBean code equals the success constant does it set
 * muteToggle to that state; any other code leaves the toggle unchanged.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class CheckedResponseListener implements Response.Listener {
    private CampDetailActivity activity;
    private boolean checked;

    CheckedResponseListener(CampDetailActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onResponse(Object response) {
        ResponseBean bean = (ResponseBean) response;
        activity.progressLayout.setVisibility(View.GONE);
        if (bean.getCode().equals(AppConstants.SUCCESS_CODE)) {
            activity.muteToggle.setChecked(checked);
        }
    }
}
