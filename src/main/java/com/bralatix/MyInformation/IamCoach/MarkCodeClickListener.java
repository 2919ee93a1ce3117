/*
 * Toggles the mark on one discount code when its state icon is clicked, and only when
 * AppConstants.token is not null. It builds a "token" parameter by passing the token plus a
 * timestamp through TokenEncoder. It also builds a "data" parameter: JSON text holding couponId
 * and the flipped sendStatus. Both are posted to MARK_COUPON_URL with a MarkCodeCallback, which
 * applies the change once the server confirms it.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import android.view.View;

/**
 * 标记优惠码图标的点击事件监听类
 */
final class MarkCodeClickListener implements View.OnClickListener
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
     * @param adapter
     *            父Adapter的引用
     * @param code
     *            优惠码信息
     */
    MarkCodeClickListener(DiscountCodeAdapter adapter, DiscountCode code)
    {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public final void onClick(View v)
    {
        // 1.token验证
        if (AppConstants.token != null)
        {
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject data = new JSONObject();
            try
            {
                // The value encoded is the token followed directly by the current timestamp, with
                // no separator between them.
                params.put(
                        "token",
                        TokenEncoder.encode(AppConstants.token + ""
                                + timeUtil.getTimestamp()));
                data.put("couponId", code.getCouponId());
                // The status is flipped: a send value of 1 posts 0, and any other value posts 1,
                // so a send value of 0 posts 1.
                if (code.getSend() == 1)
                {
                    data.put("sendStatus", 0);
                }
                else
                {
                    data.put("sendStatus", 1);
                }
                params.put("data", data.toString());
                // The callback's status is read back from the JSON that was sent, so it always
                // matches the value posted.
                HttpUtil.postWithTag(adapter.context,
                        ApiUrls.MARK_COUPON_URL, params,
                        new MarkCodeCallback(adapter, code, data
                                .getInt("sendStatus")));
            }
            catch (Exception e)
            {
                new StringBuilder(
                        "").append(e);
                e.printStackTrace();
            }
        }
        else
        {
            // Without a token no request is made and only the data-lost toast is shown.
            Toast.makeText(adapter.context, adapter.context.getString(R.string.src_datalose),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
