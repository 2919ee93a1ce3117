/*
 * Handles the reply to the coach recommendation code check in EnterRecommendCodeActivity. Only a
 * success code whose "data" equals 1 moves on, by calling uploadWithPicture, and in that case the
 * progress layout stays visible for the next request. Every other outcome hides the progress
 * layout. A network error, an unusable code or a non-success reply also shows a toast, while
 * malformed JSON only prints the stack trace.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查教练推荐码有效性的请求的回调类
 */
final class CheckRecommendCodeCallback extends JsonResponseCallback
{
    /**
     * 父Activity对象的引用
     */
    private EnterRecommendCodeActivity activity;

    CheckRecommendCodeCallback(EnterRecommendCodeActivity activity)
    {
        this.activity = activity;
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
            code = json.getString("code");
            message = json.getString("message");
            data = json.toString();

            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                // getInt throws JSONException when "data" is missing or not numeric, which ends in
                // the catch below.
                if(json.getInt("data") == 1)
                    activity.uploadWithPicture();
                else
                {
                    activity.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "推荐码不可用", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            else
            {
                activity.progressLayout.setVisibility(View.GONE);
                // On a non-success code the server's own message is shown as it was sent.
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
