package com.bralatix.module.go.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.util.MyApplicationLike;

import java.util.Timer;

/**
 * 说明:游戏计时服务. Runs GameTimerTask once per element spawn interval (the player's element
 * refresh time spread over the element count) while the map screen has it started.
 */
public class RefreshService extends Service {
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            GameUserData userData = MyApplicationLike.getInstance().getGameUserData();
            long period = (long) (userData.getElementRefreshTime() * 1000.0F / userData.getElementCount());
            timer = new Timer();
            timer.schedule(new GameTimerTask(), period, period);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
