/*
 * Handles the server reply to a request that adds a discount code on DiscountCodeListActivity.
 * Both outcomes first hide the activity's progress layout. A success reply is parsed into a new
 * DiscountCode and inserted at the top of the activity's discountCodes list, and then the
 * activity's adapter is told to redraw. Other replies either show the logout dialog or show the
 * server's message.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 添加优惠码的请求的回调类
 */
final class AddCodeCallback extends JsonResponseCallback
{
    /**
     * 父Activity对象的引用
     */
    private DiscountCodeListActivity activity;

    AddCodeCallback(DiscountCodeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e)
    {
        // On a network failure the list is left unchanged and only a generic request-failure toast
        // appears.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject json)
    {
        activity.progressLayout.setVisibility(View.GONE);
        String code = "";
        String message = "";
        String data = "";
        try
        {
            data = json.toString();
            // getString throws if "code" or "message" is missing, and control then jumps to the
            // catch below without showing the user anything.
            code = json.getString("code");
            message = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE))
            {
            	 //获取Data数据
                JSONObject dataJson = json.getJSONObject("data").getJSONObject("couponCodeData");
                // Each field is copied only when its key is present, so a missing key keeps the
                // DiscountCode default: 0 for the flags, null for the id and code, and an empty
                // string for both times, which makes the adapter skip the validity line.
                DiscountCode discountCode = new DiscountCode();
                if (dataJson.has("couponCode"))
                    discountCode.setCouponCode(dataJson.getString("couponCode"));
                if (dataJson.has("couponId"))
                    discountCode.setCouponId(dataJson.getString("couponId"));
                if (dataJson.has("expiredTime"))
                    discountCode.setExpiredTime(dataJson.getString("expiredTime"));
                if (dataJson.has("isExpired"))
                    discountCode.setExpired(dataJson.getInt("isExpired"));
                if (dataJson.has("isSend"))
                    discountCode.setSend(dataJson.getInt("isSend"));
                if (dataJson.has("isUsed"))
                    discountCode.setUsed(dataJson.getInt("isUsed"));
                if (dataJson.has("startTime"))
                    discountCode.setStartTime(dataJson.getString("startTime"));
                // Index 0 puts the new code first, and this is the same list the adapter reads, so
                // notifying the adapter is enough to show the row; the hint text is hidden now
                // that the list has at least one entry.
                activity.discountCodes.add(0, discountCode);
                activity.hintText.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            else if (code.equals(""))
            {
                // When the code field is the empty string, the logout dialog is shown instead of a
                // message.
                LogoutHelper.showLogoutDialog(activity);
            }
            else
            {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            data += e + "";
        }
    }
}
