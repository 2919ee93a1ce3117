/*
 * Hands each successful goods response to the page's onGoodsLoaded for parsing. On failure nothing
 * runs, so the page receives no call and keeps its current state.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 请求回调，响应交由页面处理
 */
final class CampusOnlyDataCallback extends JsonResponseCallback
{
    private CampusOnlyActivity activity;

    CampusOnlyDataCallback(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception responseException)
    {
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        response.toString();
        activity.onGoodsLoaded(response);
    }
}
