/*
 * Applies the server result of marking or unmarking one discount code. It holds the adapter, the
 * DiscountCode shown in that row and the sendStatus that was sent. On success it writes that
 * status into the object and redraws, so the icon changes only after the server confirms. The
 * toast text depends on whether the status sent was 0 or 1.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 标记优惠码的请求的回调类
 */
final class MarkCodeCallback extends JsonResponseCallback
{
    /**
     * 父Adapter的引用
     */
    private DiscountCodeAdapter adapter;
    /**
     * 优惠码信息
     */
    private DiscountCode        code;
    /**
     * 发送状态
     */
    private int                 sendStatus;

    /**
     * @param adapter
     *            父Adapter的引用
     * @param code
     *            优惠码信息
     * @param sendStatus
     *            发送状态
     */
    MarkCodeCallback(DiscountCodeAdapter adapter, DiscountCode code,
            int sendStatus)
    {
        this.adapter = adapter;
        this.code = code;
        this.sendStatus = sendStatus;
    }

    @Override
    public final void onError(Request error, Exception e)
    {

    }

    @Override
    public final void onSuccess(JSONObject json)
    {
        String statusCode = "";
        String message = "";
        try
        {
            statusCode = json.getString("code");
            message = json.getString("message");
            if (statusCode.equals(AppConstants.SUCCESS_CODE))
            {
                // This object is the same instance as the one in the adapter's list, so setting it
                // here and notifying the adapter updates the row.
                code.setSend(sendStatus);
                adapter.notifyDataSetChanged();

                // Status 0 is sent only when the code was already marked, so this branch reports
                // that the mark was removed.
                if (sendStatus == 0)
                {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.scode_mark_cancael_success),
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.scode_mark_success),
                            Toast.LENGTH_SHORT).show();
                }
            }
            else if (statusCode.equals(""))
            {
                // An empty code field shows the logout dialog; any other non-success code shows
                // nothing.
                LogoutHelper.showLogoutDialog(adapter.context);
            }
        }
        catch (Exception e)
        {
            e.toString();
        }
    }
}
