/*
 * Handles the server reply to an approve or reject request for one applicant, working on the
 * progress layout, member list and adapter of CampApplyMemberActivity. The progress layout is
 * hidden first on every outcome, including a network error. When the code matches
 * AppConstants.SUCCESS_CODE and the action is 1 or 2, matching entries are removed and the adapter
 * is refreshed; any other code shows the server's message.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.camp.ApplyMemberBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同意或拒绝的回调
 */
final class ApplyMemberActionCallback extends JsonResponseCallback {

    private CampApplyMemberActivity activity;
    private String userId;
    /**
     * Action code sent by ApplyMemberActionHandler, 1 or 2; with any other value a successful
     * reply removes nothing from the list.
     */
    private int action;

    ApplyMemberActionCallback(CampApplyMemberActivity activity, String userId, int action) {
        this.activity = activity;
        this.userId = userId;
        this.action = action;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.request_success),
                        Toast.LENGTH_SHORT).show();
                // 删除内容
                Iterator<ApplyMemberBean> iterator = activity.members.iterator();
                while (iterator.hasNext()) {
                    ApplyMemberBean member = iterator.next();
                    // Ids are compared as strings, so a numeric user id of 42 matches the stored
                    // "42". iterator.remove() lets the list shrink while it is being walked
                    // without a ConcurrentModificationException.
                    if ((member.getUserId() + "").equals(userId)) {
                        if (action == 2) {
                            member.setStatus(2);
                            iterator.remove();
                        } else if (action == 1) {
                            iterator.remove();
                        }
                    }
                }
                activity.memberAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT)
                .show();
    }
}
