/*
 * Handles the server reply to a user name update. On success it copies the edited name into the
 * shown name and the app's game user data, and refreshes the map screen when the context is a
 * GameMapActivity. In every case onFinish hides the progress overlay. An error leaves the shown
 * name unchanged.
 */
package com.bralatix.module.go.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.module.go.GameMapActivity;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class UserNameUpdateCallback extends RequestCallback {
    private InformationDialog dialog;

    UserNameUpdateCallback(InformationDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String s) {
        // The edit field is read when the reply arrives, so the name stored locally is whatever
        // the field holds at that moment.
        dialog.viewHolder.mTvInformationName.setText(dialog.viewHolder.mEtInformationName.getText());
        MyApplicationLike.getInstance().getGameUserData().setUserName(dialog.viewHolder.mEtInformationName.getText().toString());
        // The context is cast to Activity first, so it must be an Activity. Only a GameMapActivity
        // receives refreshUserInfo.
        if ((Activity) context instanceof GameMapActivity) {
            ((GameMapActivity) context).refreshUserInfo();
        }
    }

    @Override
    public final void onError(Request error) {
        //do nothing
    }

    @Override
    public final void onFinish() {
        // Hides the progress overlay once the request has ended.
        dialog.viewHolder.mProgressLayout.setVisibility(View.GONE);
    }
}
