/*
 * Applies load-screen UI changes for messages posted to it. Message 1 attaches a
 * BannerClickListener for the BannerInfo carried in obj, message 13 shows the jump button, and
 * message 14 starts the jump animation. Other values are ignored.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadHandler extends Handler {

    final LoadActivity activity;

    LoadHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // For message 1, obj must hold a BannerInfo or the cast throws.
                BannerInfo my = (BannerInfo) msg.obj;
                activity.advImage.setOnClickListener(new BannerClickListener(this, my));
                break;
            case 13:
                activity.jumpButton.setVisibility(View.VISIBLE);
                break;
            case 14:
                activity.startJumpAnimation();
                break;
            default:
                break;
        }
    }
}
