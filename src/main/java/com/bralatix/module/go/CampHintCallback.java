/*
 * HTTP request callback for the map screen that parses the response with the activity's Gson and
 * shows the camp hint button when the parsed message carries data; start and error events are
 * ignored.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.ErrorNodeWithDataMessage;
import com.bralatix.util.http.RequestCallback;
import com.squareup.okhttp.Request;

final class CampHintCallback extends RequestCallback {
    private GameMapActivity activity;

    CampHintCallback(GameMapActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String s) {
        ErrorNodeWithDataMessage message = activity.gson.fromJson(s,
                ErrorNodeWithDataMessage.class);
        // A null data field leaves the button as it was, so this callback can only show the
        // button, never hide it.
        if (message.data != null) {
            activity.mIbtGameCampHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Request request) {
    }

    @Override
    public void onStart() {
    }
}
