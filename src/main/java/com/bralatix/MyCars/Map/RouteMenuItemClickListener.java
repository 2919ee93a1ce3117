/*
 * Maps taps in MyrouteActivity's range menu to actions. Rows 0 to 2 post message codes 1, 2 and 3,
 * the codes RouteHandler treats as range modes. Row 3 opens SelectTimeActivity for a custom
 * period. Each handled row dismisses the popup, and other indexes do nothing.
 */
package com.bralatix.MyCars.Map;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class RouteMenuItemClickListener implements AdapterView.OnItemClickListener {

    private MyrouteActivity activity;

    RouteMenuItemClickListener(MyrouteActivity myrouteActivity) {
        this.activity = myrouteActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
                                  int index, long arg) {
        switch (index) {
            case 0: {
                Message message = new Message();
                // 设置该消息的内容
                message.what = 1;
                this.activity.handler.sendMessage(message);
                // Dismissing right after sending is fine because the handler processes the message
                // later, on its own looper.
                this.activity.popupWindow.dismiss();
            }
            break;
            case 1: {
                Message message = new Message();
                // 设置该消息的内容
                message.what = 2;
                this.activity.handler.sendMessage(message);
                this.activity.popupWindow.dismiss();
            }
            break;
            case 2: {
                Message message = new Message();
                // 设置该消息的内容
                message.what = 3;
                this.activity.handler.sendMessage(message);
                this.activity.popupWindow.dismiss();
            }
            break;
            // 选择时间段
            case 3: {
                this.activity.popupWindow.dismiss();
                Intent intent = new Intent(this.activity, SelectTimeActivity.class);
                // Request code 1 identifies this screen's result when it comes back to the
                // activity's onActivityResult.
                this.activity.startActivityForResult(intent, 1);

            }
            break;

            default:
                break;

        }
    }
}
