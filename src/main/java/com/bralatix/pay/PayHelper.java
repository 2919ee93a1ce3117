/*
 * Starts an Alipay payment. pay stores the order, creates the ConfirmDialog and runs PayRunnable
 * on a new thread, whose result comes back through the PayHandler field to the thread that built
 * this helper.
 */
package com.bralatix.pay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bralatix.MyInformation.CampusOnly.OrderDetail;
import com.bralatix.util.ConfirmDialog;

public final class PayHelper {
    /**
     * Created while the helper is constructed, so the Handler binds to that thread's looper; the
     * constructing thread must have a looper.
     */
    Handler handler = new PayHandler(this);
    ConfirmDialog loadingDialog;

    OrderDetail order;

    Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
        try {
            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public final void pay(OrderDetail order, String s) {
        // The order and dialog are set before the thread starts, because PayHandler and its
        // listeners read both when the result arrives.
        this.order = order;
        String orderInfo = s;
        loadingDialog = new ConfirmDialog(activity);

        final String payInfo = orderInfo;

        Runnable payRunnable = new PayRunnable(this, payInfo);

        // start payment execution in a background thread

        Thread payThread = new Thread(payRunnable);
        // Each call starts a separate thread.
        payThread.start();
    }

}
