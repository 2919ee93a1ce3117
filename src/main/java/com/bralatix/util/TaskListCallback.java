/*
 * Handles the task-list reply requested by UserDataRequester.fetchTaskList and keeps
 * AppConstants.userTaskList filled. A reply that has "data" is parsed whole into the bean and
 * cached through setUserTaskList. A reply without "data", or a network error, falls back to the
 * cached JSON. A successful reply posts NewInfomationEvent(2), whereas the honor-list handler
 * posts 1.
 */
package com.bralatix.util;

import com.google.gson.Gson;
import com.bralatix.JavaBean.newApp.UserTaskListBean;
import com.bralatix.eventbus.NewInfomationEvent;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class TaskListCallback extends JsonResponseCallback {
    private Gson gson;

    TaskListCallback(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public final void onError(Request error, Exception e) {
        final GameDataPreferences _prefs =
                new GameDataPreferences(MyApplicationLike.getInstance()
                        .getApplication(), AppConstants.userName);
        final String userTaskList = _prefs.getUserTaskList();
        // An empty string means no list is cached, so the current list is kept. CheckInCallback
        // relies on this list being loaded.
        if (!userTaskList.equals("")) {
            AppConstants.userTaskList =
                    gson.fromJson(userTaskList,
                            UserTaskListBean.class);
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
                    // Parses the whole response, so the bean is shaped like the top-level reply
                    // rather than like the "data" object.
                    AppConstants.userTaskList = gson.fromJson(response
                            .toString(), UserTaskListBean.class);
                    new GameDataPreferences(MyApplicationLike.getInstance()
                            .getApplication(), AppConstants.userName
                    ).setUserTaskList(response.toString());
                } else {
                    final String userTaskList =
                            new GameDataPreferences(MyApplicationLike
                                    .getInstance().getApplication(),
                                    AppConstants.userName
                            ).getUserTaskList();
                    if (!userTaskList.equals("")) {
                        AppConstants.userTaskList = gson.fromJson(userTaskList,
                                UserTaskListBean.class);
                    }
                }

                EventBus.getDefault().post(new NewInfomationEvent(2));
            } else if (code.contains("")) {
            }
        } catch (Exception e) {
            // A missing "code" or "message" key, or bad JSON, ends up here, and no event is
            // posted.
            e.printStackTrace();
        }
    }
}
