/*
 * Handler that receives the result of the loading wait. Message 0 appends a completion line to the
 * loading text and enters the game, message 1 appends a retry prompt, and any other what value is
 * ignored.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.os.Message;

final class GameLoadingHandler extends Handler {
    private GameLoadingActivity activity;

    GameLoadingHandler(GameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The 0 and 1 values come from LoadingWaitRunnable: 0 when every part has loaded, 1 when
        // polling runs out.
        switch (msg.what) {
            case 0:
                activity.mLoadingTextView.appendText("100%\n唤醒成功");
                GameLoadingActivity.enterGame(activity);
                break;
            case 1:
                activity.mLoadingTextView.appendText("唤醒失败,请重新启动");
                break;
        }
    }
}
