/*
 * Handles the reply to a withdrawal request from WithDrawalsActivity. A success shows a toast,
 * returns result code 1 with a "withdrawals" extra holding the amount given at construction, and
 * finishes the activity. A non-success code or a network error shows a message, and malformed JSON
 * only prints the stack trace. The progress layout is hidden on every path.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现请求的回调类
 */
final class WithdrawalCallback extends JsonResponseCallback
{
    private WithDrawalsActivity activity;
    /**
     * The amount is the value captured when the request was made and is returned to the caller as
     * is; it is not read from the reply.
     */
    private double              amount;

    /**
     * 
     * 
     * @param activity
     *            父Activity对象
     * @param amount
     *            提现金额
     */
    WithdrawalCallback(WithDrawalsActivity activity, double amount)
    {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onError(Request error, Exception e)
    {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject json)
    {
        String code = "";
        String message = "";
        String data = "";
        try
        {
            // The progress layout is hidden before parsing, so it is also hidden when parsing
            // throws.
            activity.progressLayout.setVisibility(View.GONE);
            code = json.getString("code");
            message = json.getString("message");
            data = json.toString();

            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                Toast.makeText(activity,
                        activity.getString(R.string.withwrawals_success),
                        Toast.LENGTH_SHORT).show();

                Intent i = new Intent();
                // The amount is stored as a double extra, so the receiving activity reads it with
                // getDoubleExtra.
                i.putExtra("withdrawals", amount);
                activity.setResult(1, i);

                activity.finish();
            }
            else
            {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            data = e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
