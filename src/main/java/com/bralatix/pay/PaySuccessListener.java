/*
 * Confirm-button listener for the success dialog: it closes the dialog, sets the held order's
 * status to 2, passes its id to AppPreferences.addUnpaidOrderNo, opens OrderDetailActivity with
 * the order, and finishes the paying activity.
 */
package com.bralatix.pay;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.CampusOnly.OrderDetailActivity;
import com.bralatix.util.AppPreferences;

final class PaySuccessListener
        implements View.OnClickListener {
    private PayHandler handler;

    PaySuccessListener(PayHandler outer) {
        handler = outer;
    }

    @Override
    public final void onClick(View v) {
        handler.owner.loadingDialog.dismiss();

        Intent intent = new Intent(handler.owner.activity, OrderDetailActivity.class);
        // The status is set before the order goes into the intent and the activity starts, so the
        // detail screen receives status 2.
        handler.owner.order.setOrderStatus(2);
        intent.putExtra("order", handler.owner.order);
        new AppPreferences(handler.owner.activity).addUnpaidOrderNo(handler.owner.order.getOrderId());
        handler.owner.activity.startActivity(intent);
        handler.owner.activity.finish();
    }
}
