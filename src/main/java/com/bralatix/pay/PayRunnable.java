/*
 * Background task that calls Alipay's PayTask with the order string and posts the returned result
 * string to the helper's handler as message 1.
 */
package com.bralatix.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable
        implements Runnable {

    PayRunnable(PayHelper outer, String s) {
        helper = outer;
        payInfo = s;
    }

    private PayHelper helper;
    private String payInfo;

    @Override
    public final void run() {
        // construct PayTask object 构造PayTask 对象
        PayTask alipay = new PayTask(helper.activity);
        // call PayTask to initiate payment 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);
        // The message is sent only after pay returns, and obj holds the raw result string that
        // PayHandler parses.
        Message msg = new Message();
        // 1 表示支付结果消息
        msg.what = 1;
        msg.obj = result;
        helper.handler.sendMessage(msg);
    }
}
