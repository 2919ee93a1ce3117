/*
 * Turns messages from PayRunnable into UI on the thread this Handler is bound to. Message 1
 * carries the raw Alipay result string, which PayResult parses. Status "9000" shows the helper's
 * ConfirmDialog with PaySuccessListener on its confirm button, "8000" only shows a toast, and any
 * other status shows the dialog with PayDismissListener. Message 2 shows a toast containing
 * msg.obj.
 */
package com.bralatix.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

final class PayHandler
        extends Handler {

    /**
     * The helper whose activity, dialog and order the listeners read.
     */
    final PayHelper owner;

    PayHandler(PayHelper outer) {
        owner = outer;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            // 支付结果
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                // 支付宝返回此次支付结果的状态码
                String resultStatus = payResult.getResultStatus();
                // 判断查看支付宝返回的支付结果状态码详情并做对应处理
                if (TextUtils.equals(resultStatus, "9000")) {
                    owner.loadingDialog.show();
                    // After showing, the dialog window is widened to the screen width, and its
                    // height wraps its content.
                    owner.loadingDialog.getWindow().setLayout(owner.activity.getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
                    owner.loadingDialog.titleView.setText("");
                    owner.loadingDialog.confirmView.setOnClickListener(new PaySuccessListener(this));
                    break;
                }
                // This status only shows a toast; no dialog appears, and the order is left
                // untouched.
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(owner.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    break;
                }
                // 其他返回状态视为支付失败
                owner.loadingDialog.show();
                owner.loadingDialog.getWindow().setLayout(owner.activity.getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
                owner.loadingDialog.titleView.setText("");
                // Every other status, including an empty or unparsed one, reaches this branch.
                owner.loadingDialog.confirmView.setOnClickListener(new PayDismissListener(this));

                break;
            }

            // 检查结果
            case 2: {
                // No code here sends message 2.
                Toast.makeText(owner.activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }

            default:
                break;
        }
    }
}
