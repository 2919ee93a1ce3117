/*
 * Handles the honor-list reply requested by UserDataRequester.fetchHonorList and keeps
 * AppConstants.userHonorList filled. A reply that has "data" is parsed into the bean and cached as
 * JSON in the user's GameDataPreferences. A reply without "data", or a network error, falls back
 * to that cached copy. A successful reply then posts NewInfomationEvent(1) so that listeners can
 * refresh.
 */
package com.bralatix.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bralatix.JavaBean.newApp.UserHonorListBean;
import com.bralatix.eventbus.NewInfomationEvent;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class HonorListCallback extends JsonResponseCallback {
    private Gson gson;

    HonorListCallback(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public final void onError(Request error, Exception e) {
        final GameDataPreferences _prefs = new GameDataPreferences(
                MyApplicationLike.getInstance().getApplication(),
                AppConstants.userName);
        final String userHonorList = _prefs.getUserHonorList();
        // An empty string means nothing is cached, so the current list is left as it is.
        if (!userHonorList.equals("")) {
            AppConstants.userHonorList =
                    gson.fromJson(userHonorList, UserHonorListBean.class);
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            final String code = response.getString("code");
            final String message = response.getString("message");
            if (code.contains("")) {
                final String strJsonObject = response.toString();
                if (response.has("data")) {
                    // Parses the whole response rather than just the "data" object, so the bean is
                    // shaped like the top-level reply.
                    AppConstants.userHonorList = gson.fromJson(response
                            .toString(), UserHonorListBean.class);

                    final GameDataPreferences _prefs = new GameDataPreferences(
                            MyApplicationLike.getInstance().getApplication(),
                            AppConstants.userName);
                    final String honorListJson = response.toString();
                    SharedPreferences.Editor editor = _prefs.prefs.edit();
                    editor.putString("userHonorList", honorListJson);
                    // apply writes to disk asynchronously; the in-memory bean has already been set
                    // above.
                    editor.apply();
                } else {
                    final GameDataPreferences _prefs = new GameDataPreferences(
                            MyApplicationLike.getInstance().getApplication(),
                            AppConstants.userName);
                    final String userHonorList = _prefs.getUserHonorList();
                    if (!userHonorList.equals("")) {
                        AppConstants.userHonorList = gson.fromJson(userHonorList,
                                UserHonorListBean.class);
                    }
                }

                EventBus.getDefault().post(new NewInfomationEvent(1));
            } else if (code.contains("")) {
            }
        } catch (Exception e) {
            // A missing "code" or "message" key, or bad JSON, lands here, and then no event is
            // posted.
            e.printStackTrace();
        }
    }
}
