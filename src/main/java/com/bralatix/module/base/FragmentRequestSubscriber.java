/*
 * Receives one request's HttpResponse for a BaseFragment on the main thread and turns it into
 * fragment callbacks. Each callback first checks that the fragment still has an activity and
 * otherwise does nothing, so a detached fragment gets no data, toast or progress change. Success
 * goes to handleResponse with the request id, and E03000 opens the logout dialog. Other codes
 * toast the server message when showError is set. While the fragment is attached, onCompleted and
 * onError hide progress and unsubscribe, and onError also calls the static onNetworkError hook.
 */
package com.bralatix.module.base;

import android.content.Context;
import android.widget.Toast;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;

import java.lang.ref.WeakReference;

import rx.Subscriber;

final class FragmentRequestSubscriber extends Subscriber {
    private String       requestId;
    private BaseFragment fragment;
    private boolean      showError;

    FragmentRequestSubscriber(BaseFragment fragment, String requestId, boolean showError) {
        this.fragment  = fragment;
        this.requestId = requestId;
        this.showError = showError;
    }

    @Override
    public final void onNext(Object s) {
        final HttpResponse response = (HttpResponse) s;

        if (fragment.getActivity() != null) {
            String responseCode = response.getCode();
            if (responseCode != null) {
                switch (responseCode) {
                    case "N00000":
                        WeakReference<String> identify = new WeakReference<>(requestId);

                        response.toString();

                        fragment.handleResponse(response, identify.get());

                        break;
                    case "E03000":
                        LogoutHelper.showLogoutDialog(new WeakReference<Context>(fragment.getActivity()).get());
                        break;

                    default:
                        if (showError) Toast.makeText(fragment.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    @Override
    public final void onCompleted() {
        if (fragment.getActivity() != null) {
            // Called even when no loader was shown, which is harmless because hideProgress checks
            // visibility first.
            fragment.hideProgress();

            if (this != null && !this.isUnsubscribed()) this.unsubscribe();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (fragment.getActivity() != null) {
            fragment.hideProgress();

            WeakReference<String> identify = new WeakReference<>(requestId);

            e.toString();
            identify.get();

            BaseFragment.onNetworkError();

            // A failure carries no response, so the generic connection-failure string replaces a
            // server message.
            if (showError) Toast.makeText(fragment.getActivity(), R.string.network_connect_fail, Toast.LENGTH_SHORT).show();

            if (this != null && !this.isUnsubscribed()) this.unsubscribe();
        }
    }
}
