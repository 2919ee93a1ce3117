/*
 * Request callback that ignores finish, error and success alike, for requests whose result the
 * caller does not use; the context is only passed on to RequestCallback.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.util.http.RequestCallback;

final class EmptyStringCallback extends RequestCallback {
    EmptyStringCallback(Context context) {
        super(context);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
    }

    @Override
    public final void onSuccess(String response) {
    }
}
