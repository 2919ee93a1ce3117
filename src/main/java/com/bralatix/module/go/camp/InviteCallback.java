/*
 * Request callback for the one-key invite on the member screen. Success shows a confirmation toast
 * and an error shows nothing. onFinish hides the activity's progress layout, so that layout
 * depends on onFinish being called.
 */
package com.bralatix.module.go.camp;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class InviteCallback extends RequestCallback {
    private CampMemberActivity activity;

    InviteCallback(CampMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String message) {
        ToastUtil.showToast(activity, activity.getString(R.string.one_key_invite_succes));
    }

    @Override
    public final void onError(Request ex) {

    }

    @Override
    public final void onFinish() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
