/*
 * Loads the user's base data. A successful response is parsed with the app's Gson into a
 * GameGetUserBase stored on the activity, then refreshSlots redraws from it. onFinish hides the
 * progress layout.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.GameGetUserBase;
import com.bralatix.util.http.RequestCallback;

final class UserInfoCallback extends RequestCallback {
    private GameHardBaseActivity activity;

    UserInfoCallback(GameHardBaseActivity activity, Context _context) {
        super(_context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String content) {
        // The parsed bean replaces userBase before refreshSlots reads it.
        activity.userBase = activity.app.mGson.fromJson(content, GameGetUserBase.class);
        activity.refreshSlots();
    }

    @Override
    public final void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error) {

    }
}
