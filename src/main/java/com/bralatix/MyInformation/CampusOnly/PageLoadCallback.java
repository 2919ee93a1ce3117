package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 下单页信息响应：关闭加载进度
 */
final class PageLoadCallback extends JsonResponseCallback {
    private ShoppingPageActivity activity;

    PageLoadCallback(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        activity.progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.INVISIBLE);
    }
}
