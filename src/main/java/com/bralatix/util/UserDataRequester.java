/*
 * All three requests use the same token scheme: the stored token and a current timestamp are
 * joined, encoded by TokenEncoder, and sent as the "token" form field. The two static fetches need
 * no instance. fetchCheckIn is called on a subclass that implements onCheckInSuccess, which
 * CheckInCallback calls after a successful check-in.
 */
package com.bralatix.util;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

/**
 * Help classes to encapsulate HTTP requests that aims to fetch the latest user
 * data from the server side.
 */
public abstract class UserDataRequester {

    public static void fetchHonorList(Gson gson) {
        final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        final String token = TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp());
        params.put("token", token);
        try {
            HttpUtil.postForm(ApiUrls.honorListUrl, params, new HonorListCallback(gson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fetchTaskList(Gson gson) {
        final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        final String token = TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp());
        params.put("token", token);
        try {
            HttpUtil.postForm(ApiUrls.taskListUrl, params,
                    new TaskListCallback(gson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from CheckInCallback after the check-in result and the task list have been stored.
     */
    public abstract void onCheckInSuccess();

    public final void fetchCheckIn(RelativeLayout mCheckbox, Gson gson) {
        // Shown before the request, and CheckInCallback hides it on error or success. If getForm
        // throws here, the layout stays visible.
        mCheckbox.setVisibility(View.VISIBLE);
        final java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        final String token = TokenEncoder.encode(AppConstants.token + ""
                + TimeUtil.getTimestamp());
        params.put("token", token);
        try {
            HttpUtil.getForm(ApiUrls.checkInUrl, params,
                    new CheckInCallback(this, mCheckbox, gson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
