/*
 * When the request it serves succeeds, asks SchoolClassMainActivity to load the course detail
 * again, ignoring the response body. Errors and onFinish do nothing, so the progress layout is not
 * touched here.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.bralatix.util.http.RequestCallback;

final class SchoolRefreshCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolRefreshCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        this.activity.loadCourseDetail();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request requestError) {

    }

    @Override
    public final void onFinish() {

    }
}
