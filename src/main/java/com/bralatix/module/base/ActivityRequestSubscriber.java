/*
 * Turns one request's HttpResponse stream into callbacks on a BaseActivity2.
 * BaseActivity2.sendRequestWithOptions creates one subscriber per request and subscribes it on the
 * io scheduler, with results observed on the main thread. onNext dispatches by response code.
 * onCompleted and onError hide the progress view when the request showed it, then unsubscribe. The
 * showProgress and showError flags carry the caller's hasLoader and hasAlert choices.
 */
package com.bralatix.module.base;

import android.content.Context;
import android.widget.Toast;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Delivers one request's result to a BaseActivity2. The activity unsubscribes it when destroyed,
 * so no callback reaches a destroyed activity.
 */
final class ActivityRequestSubscriber extends Subscriber {
    /**
     * Handed back with the data so one activity can tell the responses of several concurrent
     * requests apart.
     */
    private String        requestId;
    private BaseActivity2 activity;
    private boolean       showProgress;
    private boolean       showError;

    ActivityRequestSubscriber(BaseActivity2 activity, boolean showProgress, String requestId, boolean showError) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.requestId = requestId;
        this.showError = showError;
    }

    @Override
    public final void onNext(Object s) {
        // The observable must emit HttpResponse items; any other type makes this cast throw.
        final HttpResponse response = (HttpResponse) s;

        String responseCode = response.getCode();
        // A null code matches no branch, so nothing is delivered, shown or toasted.
        if (responseCode != null)
            switch (responseCode) {
                case "N00000":
                    WeakReference<String> identify = new WeakReference<>(requestId);

                    new StringBuilder().append(identify.get()).append(" ").append(response.toString());

                    // When the payload is null and the activity is a BaseActivity, the whole
                    // HttpResponse is delivered instead, so such screens still see its code and
                    // message; otherwise getData() is passed even if it is null.
                    activity.onDataLoaded(response.getData() == null && activity instanceof BaseActivity ? response : response.getData(), identify.get());

                    break;
                case "E03000":
                    // This code opens LogoutHelper's logout dialog instead of delivering data.
                    LogoutHelper.showLogoutDialog(new WeakReference<Context>(activity).get());
                    break;

                default:
                    // Any other code counts as a failure, and its server message is toasted only
                    // when the caller asked for alerts.
                    if (showError)
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
    }

    @Override
    public final void onCompleted() {
        // Only a request that showed the loader hides it, so a silent request leaves another
        // request's loader alone.
        if (showProgress) activity.hideProgress();

        if (this != null && !this.isUnsubscribed()) this.unsubscribe();
    }

    @Override
    public final void onError(Throwable e) {
        if (showProgress) activity.hideProgress();

        WeakReference<String> identify = new WeakReference<>(requestId);

        new StringBuilder().append(identify.get()).append(" ").append(e.toString());
        identify.get();

        // A failed request has no response to read, so the generic connection-failure string is
        // shown instead of a server message.
        if (showError)
            Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();

        if (this != null && !this.isUnsubscribed()) this.unsubscribe();
    }
}
