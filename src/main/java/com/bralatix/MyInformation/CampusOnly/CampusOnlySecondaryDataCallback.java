/*
 * Passes each successful response for further goods to the page's onMoreGoodsLoaded. Request
 * failures are dropped without any call back to the page.
 */
package com.bralatix.MyInformation.CampusOnly;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 请求回调，响应交由页面处理
 */
final class CampusOnlySecondaryDataCallback extends JsonResponseCallback
{
    private CampusOnlyActivity activity;

    CampusOnlySecondaryDataCallback(CampusOnlyActivity activity)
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
        activity.onMoreGoodsLoaded(response);
    }
}
