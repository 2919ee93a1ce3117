// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the one member the app calls, pay/PayRunnable): there
// is no Alipay service here, so every payment ends unpaid. pay answers at once in the SDK's result form
// "resultStatus={...};memo={...};result={...}" (read by pay/PayResult) with status 4000, "payment failed".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The order string is not sent anywhere: no payment is made. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={payment failed: no Alipay service};result={}";
    }
}
