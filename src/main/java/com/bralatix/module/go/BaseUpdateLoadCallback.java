/*
 * Loads the base upgrade levels. On success it parses the reply with the app's shared Gson into
 * upgradeLand and shows its data list in the activity's recycler view through a new
 * BaseUpdateLevelAdapter. Errors get no handling here, and onFinish hides the progress layout.
 */
package com.bralatix.module.go;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class BaseUpdateLoadCallback extends RequestCallback {
    /**
     * Package visible so the adapter built in onSuccess can reach the activity through this
     * callback.
     */
    final BaseUpdateActivity activity;

    BaseUpdateLoadCallback(BaseUpdateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.upgradeLand = MyApplicationLike.getInstance().mGson.fromJson(response, GameGetUpgradeLand.class);
        activity.adapter = new BaseUpdateLevelAdapter(this, activity, activity.upgradeLand.getData());
        activity.mRvBaseUpdate.setLayoutManager(new LinearLayoutManager(activity));
        activity.mRvBaseUpdate.setAdapter(activity.adapter);
    }

    @Override
    public void onError(Request call) {
    }

    @Override
    public void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}
