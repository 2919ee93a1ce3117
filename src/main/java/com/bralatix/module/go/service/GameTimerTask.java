/*
 * Each timer tick posts a GameMessage built with 0 to the default EventBus, but only while
 * GameMapActivity.isActive is true.
 */
package com.bralatix.module.go.service;

import com.bralatix.eventbus.game.GameMessage;
import com.bralatix.module.go.GameMapActivity;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明:游戏计时器定时任务
 */
final class GameTimerTask extends TimerTask {
    @Override
    public final void run() {
        if (GameMapActivity.isActive) EventBus.getDefault().post(new GameMessage(0));
    }
}
