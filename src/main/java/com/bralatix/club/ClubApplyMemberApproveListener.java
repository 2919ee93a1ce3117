package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to agree (1) / refuse (2): the answered application leaves the list.
 */
final class ClubApplyMemberApproveListener extends JsonResponseCallback {
    private ClubApplyMemberActivity activity;
    private String userId;
    private int approveStatus;

    ClubApplyMemberApproveListener(ClubApplyMemberActivity activity, String userId, int approveStatus) {
        this.activity = activity;
        this.userId = userId;
        this.approveStatus = approveStatus;
    }

    @Override
    public void onError(Request request, Exception e) {
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this.activity, R.string.request_success, Toast.LENGTH_SHORT).show();
                Iterator<ClubApplyMember> iterator = this.activity.members.iterator();
                while (iterator.hasNext()) {
                    ClubApplyMember member = iterator.next();
                    if (member.getUserId() != null && member.getUserId().equals(this.userId)) {
                        member.setState(this.approveStatus);
                        iterator.remove();
                    }
                }
                this.activity.memberAdapter.notifyDataSetChanged();
                if (this.approveStatus == 1) {
                    EventBus.getDefault().post(new RefreshClubEvent(""));
                }
            } else if (code.equals("")) {
                LogoutHelper.showLogoutDialog(this.activity);
            } else {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
