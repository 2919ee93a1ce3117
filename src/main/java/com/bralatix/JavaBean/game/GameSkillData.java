/*
 * Bundles one skill countdown's state: the material id and start time, plus the main view, seconds
 * text, icon and count shadow view that show it. It also holds the Android CountDownTimer with its
 * minute and second counters. The constructor fills everything except the timer, so
 * mCountDownTimer stays null until setCountDownTimer runs. The fields are public and some also
 * have getters and setters, so either path changes the same value.
 */
package com.bralatix.JavaBean.game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.module.go.view.CountShadowView;

/**
 * 技能倒计时对象
 *
 */
public class GameSkillData {

    /**
     * Views are held by reference, so this object keeps them reachable as long as it lives.
     */
    public TextView mTvSec; // 秒数显示
    public View mainView;
    public ImageView mIvIcon; // 图标

    /** 材料ID */
    public int materialId;

    /** 开始时间 */
    public long startTime;

    public CountDownTimer mCountDownTimer;
    /**
     * Minute and second counters are stored as given; nothing here decrements them or keeps
     * seconds below 60.
     */
    public int mCountMin; // 分钟计数
    public int mCountSec; // 秒数计数
    public CountShadowView csv_item_gl_count_shadow;

    public GameSkillData(int materialId, long startTime,

                         View mainView,TextView mTvSec, CountShadowView csv_item_gl_count_shadow,
                         ImageView ivIcon,
                         int mCountMin, int mCountSec) {

        this.materialId = materialId;
        this.startTime = startTime;

        this.mTvSec = mTvSec;

        this.mainView = mainView;
        this.mIvIcon = ivIcon;

        this.mCountMin = mCountMin;
        this.mCountSec = mCountSec;

        this.csv_item_gl_count_shadow = csv_item_gl_count_shadow;
    }

    public TextView getTvSec() {
        return mTvSec;
    }

    public void setTvSec(TextView mTvSec) {
        this.mTvSec = mTvSec;
    }

    public int getCountMin() {
        return mCountMin;
    }

    public void setCountMin(int mCountMin) {
        this.mCountMin = mCountMin;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public CountDownTimer getCountDownTimer() {
        return mCountDownTimer;
    }

    public void setCountDownTimer(CountDownTimer mCountDownTimer) {
        this.mCountDownTimer = mCountDownTimer;
    }

    public int getCountSec() {
        return mCountSec;
    }

    public void setCountSec(int mCountSec) {
        this.mCountSec = mCountSec;
    }
}
