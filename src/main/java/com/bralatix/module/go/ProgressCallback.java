/*
 * Passes a land response to showLandCheck and counts finished requests in landPage, which it
 * shares with BossListCallback, to decide when to hide the progress layout; request errors are
 * ignored.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

final class ProgressCallback extends RequestCallback {
    private GameMapActivity activity;

    ProgressCallback(GameMapActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // The progress layout is hidden only when this increment brings landPage to exactly 2; a
        // third finish, at 3, leaves the layout as it is.
        ++this.activity.landPage;
        if (this.activity.landPage == 2) {
            // Hidden only once both requests are done.
            this.activity.mProgressLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
    }

    @Override
    public final void onSuccess(String response) {
        this.activity.showLandCheck(response);
    }
}
