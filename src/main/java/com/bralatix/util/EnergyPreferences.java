/*
 * Lazily created singleton over the mycar preferences file that stores, per user, an energy time
 * int and an average energy float, with the user id appended to each key. MyApplicationLike must
 * already hold its application before the first getInstance call, since the constructor opens the
 * file through it. Reads are unsynchronized, while writes are synchronized.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 能耗数据缓存
 */
public final class EnergyPreferences {

    // 单例
    private static EnergyPreferences instance = null;
    // 数据记录存储对象
    private SharedPreferences prefs = null;

    // 构造函数，初始化
    private EnergyPreferences() {
        this.prefs = MyApplicationLike.getInstance().getApplication().getSharedPreferences("mycar", Context.MODE_PRIVATE);
    }

    // 获取单例
    public static EnergyPreferences getInstance() {
        // Creates the instance on the first call and returns that same one afterwards.
        if (EnergyPreferences.instance == null) {
            EnergyPreferences.instance = new EnergyPreferences();
        }
        return EnergyPreferences.instance;
    }

    // 能耗时间
    public final int getEnergyTime(String userId) {
        // The key is energyTime plus the id, for example energyTime42 for id 42; returns 0 when
        // nothing is set.
        return this.prefs.getInt("energyTime" + userId, 0);
    }

    public final synchronized void setEnergyTime(String userId, int time) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("energyTime" + userId, time);
        editor.apply();
    }

    // 平均能耗
    public final float getEnergyAverageAmount(String userId) {
        // Returns 0 when no amount was saved for this id.
        return this.prefs.getFloat("energyAverageAmount" + userId, 0);
    }

    public final synchronized void setEnergyAverageAmount(String userId, float amount) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat("energyAverageAmount" + userId, amount);
        editor.apply();
    }
}
