package com.bralatix.module.go;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.game.ErrorNodeWithDataMessage;
import com.bralatix.util.net.RequestCallback;
import com.c.a.ab;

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
        if (message.data != null) {
            activity.mIbtGameCampHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ab request) {
    }

    @Override
    public void onStart() {
    }
}
