/*
 * Delivers results for requests started through BaseFragment.postRequestWithOptions and behaves
 * the same as FragmentRequestSubscriber. Every callback runs only while the fragment still has an
 * activity. A success code forwards the response and request id to handleResponse, and E03000
 * shows the logout dialog. Any other code toasts the server message if showError is set.
 * Completion or error hides the fragment's progress and unsubscribes, and an error also calls
 * BaseFragment.onNetworkError before the optional connection-failure toast.
 */
package com.bralatix.module.base;

import android.content.Context;
import android.widget.Toast;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;

import java.lang.ref.WeakReference;

import rx.Subscriber;

final class FragmentTaskSubscriber extends Subscriber {
    private String       requestId;
    private BaseFragment fragment;
    private boolean      showError;

    FragmentTaskSubscriber(BaseFragment fragment, String requestId, boolean showError) {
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
            // Runs whether or not the request showed a loader, since hideProgress ignores a stub
            // that is not visible.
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

            // Without a response there is no server message, so a fixed string resource is toasted
            // instead.
            if (showError) Toast.makeText(fragment.getActivity(), R.string.network_connect_fail, Toast.LENGTH_SHORT).show();

            if (this != null && !this.isUnsubscribed()) this.unsubscribe();
        }
    }
}
