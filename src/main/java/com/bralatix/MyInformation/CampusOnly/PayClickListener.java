/*
 * Sends the current order detail to the payment page as the order parcelable, then closes the
 * detail page.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 去付款点击事件
 */
final class PayClickListener implements View.OnClickListener
{
    private OrderDetailActivity activity;

    PayClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, PayPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", activity.orderDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing here takes the detail page off the back stack, so leaving the payment page
        // does not return to it.
        activity.finish();
    }
}
