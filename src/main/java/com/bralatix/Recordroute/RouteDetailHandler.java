/*
 * Handler for the route detail screen: message 2 calls uploadNextPicture, so posting it continues
 * the picture uploads. Other codes are ignored.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;

final class RouteDetailHandler extends Handler {

    private RouteFinishDetailActivity activity;
    
    RouteDetailHandler(RouteFinishDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
        case 2:
            // 继续上传下一张图片
            activity.uploadNextPicture();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

}
