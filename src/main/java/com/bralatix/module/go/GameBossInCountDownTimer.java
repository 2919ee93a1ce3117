/*
 * Counts down to the boss explosion. Once a second, it writes the remaining time, formatted by
 * MaterialUtil.formatDuration, after the exploding label in the relic state text.
 */
package com.bralatix.module.go;

import android.os.CountDownTimer;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;

/**
 * BOSS爆炸倒计时
 */
final class GameBossInCountDownTimer extends CountDownTimer {

    private GameBossInActivity activity;

    GameBossInCountDownTimer(GameBossInActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L); // 参数依次为总时长,和计时的时间间隔
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) { // 计时过程显示
        StringBuffer sb = new StringBuffer();
        sb = MaterialUtil.formatDuration(millisUntilFinished, sb);
        activity.mTvGameRelicState.setText(activity.getString(R.string.exploding) + sb);
    }

    @Override
    public void onFinish() { // 计时完毕时触发

    }
}
