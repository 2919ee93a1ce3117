/*
 * Handles the response to removing a camp member. An error shows a request-failed toast, and both
 * error and success hide the activity's progress layout. When the response code equals
 * AppConstants.SUCCESS_CODE, every member with the matching user id is dropped from
 * activity.members, the list adapter is refreshed and a RefreshClubDetailEvent goes out on the
 * default EventBus. Any other code shows the server's message text.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.ble.R;
import com.bralatix.eventbus.RefreshClubDetailEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class RemoveMemberCallback extends JsonResponseCallback {
    private CampMemberActivity activity;
    private String userId;

    RemoveMemberCallback(CampMemberActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onError(Request error, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT)
                .show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject result) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            // getString throws JSONException when code or message is missing. The catch only
            // prints the stack trace, so no toast appears, although the progress layout is already
            // hidden.
            String code = result.getString("code");
            String msg = result.getString("message");
            result.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.request_success), Toast
                        .LENGTH_SHORT).show();
                // Removal goes through the Iterator so the list can change while it is walked;
                // calling members.remove inside a for-each loop would throw
                // ConcurrentModificationException. Ids are compared as strings, so a user id of 42
                // matches "42".
                Iterator<CampMemberBean> iterator = activity.members.iterator();
                while (iterator.hasNext()) {
                    if((""+iterator.next().getUserId()).equals(userId)){
                        iterator.remove();
                    }
                }
                // The adapter must be told after members changes so the list redraws without the
                // removed rows.
                activity.adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshClubDetailEvent("1"));
            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
