/*
 * Ends a discount code list load on DiscountCodeListActivity. Both outcomes hide the progress
 * layout. An error shows a list-failure toast, and a success passes the whole reply to the
 * activity's parseCodeList to be parsed.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 加载优惠券列表的请求的回调类
 */
final class LoadCodeListCallback extends JsonResponseCallback
{
    /**
     * 父Activity对象的引用
     */
    private DiscountCodeListActivity activity;

    LoadCodeListCallback(DiscountCodeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e)
    {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getlistfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject json)
    {
        activity.progressLayout.setVisibility(View.GONE);
        activity.parseCodeList(json);
    }
}
