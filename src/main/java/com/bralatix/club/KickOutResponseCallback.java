/*
 * Handles the server's reply to a kick request from ClubMemberActivity. The progress layout is
 * hidden on either outcome. On a success code, it removes the target from the activity's member
 * list, redraws the list and posts RefreshClubDetailEvent with "1". On an error code it shows the
 * server's message, and an unreadable reply is only logged.
 */
package com.bralatix.club;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 踢人时的回调
 */
final class KickOutResponseCallback extends JsonResponseCallback {
    /**
     * 俱乐部成员活动
     */
    private ClubMemberActivity activity;

    /**
     * 目标用户id
     */
    private String userId;

    /**
     * @param act 俱乐部成员活动
     * @param target 目标用户 id
     */
    KickOutResponseCallback(ClubMemberActivity act, String target) {
        this.activity = act;
        this.userId = target;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception exc) {
        Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = json.getString("code");
            String message = json.getString("message");
            json.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(
                        this.activity,
                        this.activity.getString(R.string.request_success),
                        Toast.LENGTH_SHORT)
                        .show();
                // Removal goes through the iterator so the list is not changed under a running
                // loop. Every entry with a matching userId is removed, so duplicates go as well.
                // TextUtils.equals also treats two null ids as equal.
                Iterator<ClubMember> iter = this.activity.members.iterator();
                while (iter.hasNext()) {
                    ClubMember member = iter.next();
                    if (TextUtils.equals(member.getUserId(), this.userId)) {
                        iter.remove();
                    }
                }
                // Redraws the list after removal, so the kicked member disappears without a
                // reload.
                this.activity.adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshClubDetailEvent("1"));
            }
            else {
                Toast.makeText(
                        this.activity,
                        message,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply without "code" or "message" is only logged, and the spinner was already
            // hidden above.
            e.printStackTrace();
        }

    }
}
