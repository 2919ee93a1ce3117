/*
 * Opens the order list for signed-in users. While AppConstants.isGuest is set, it hands the page
 * to LoginChecker instead and no order list opens.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

/**
 * 订单列表点击事件
 */
final class OrderListClickListener implements View.OnClickListener
{
    private CampusOnlyActivity activity;
    OrderListClickListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (!AppConstants.isGuest)
        {
            Intent intent = new Intent(activity, OrderListActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            LoginChecker.getInstance().checkLogin(activity);
        }
    }
}
