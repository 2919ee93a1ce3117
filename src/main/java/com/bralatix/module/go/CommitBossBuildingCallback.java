/*
 * Handles the reply to the boss building submission. The progress layout is hidden, and the reply
 * text is searched for the success code as a substring. A match returns RESULT_OK to the caller
 * and finishes the activity. onFinish hides the progress layout as well.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.RequestCallback;

final class CommitBossBuildingCallback extends RequestCallback {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingCallback(CommitBossBuildingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.mProgressLayout.setVisibility(View.GONE);
        if (response.contains(AppConstants.SUCCESS_CODE)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // Any other reply is parsed as ErrorNodeMessage when it can be, and its message is
            // shown to the user.
            ErrorNodeMessage errorNodeMessage = null;
            // A reply that cannot be parsed into ErrorNodeMessage is swallowed here and leaves the
            // value null, so no toast is shown for it.
            try {
                errorNodeMessage = new Gson().fromJson(response, ErrorNodeMessage.class);
            } catch (JsonParseException e) {
                errorNodeMessage = null;
            }
            if (errorNodeMessage != null) {
                ToastUtil.showToast(activity, errorNodeMessage.message);
            }
        }
    }

    @Override
    public void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(com.squareup.okhttp.Request error) {
    }
}
