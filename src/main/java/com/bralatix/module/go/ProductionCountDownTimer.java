/*
 * Once a second, relabels a production button with the time left. When that time runs out, it sets
 * the matching production state on the activity and shows the get label. The remaining time is
 * recomputed from startDate plus offset against the wall clock, not from the timer's own
 * countdown. type selects which state field and which productionTimers slot it touches.
 */
package com.bralatix.module.go;

import android.os.CountDownTimer;
import android.widget.Button;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;

import java.util.Date;

final class ProductionCountDownTimer extends android.os.CountDownTimer {
    private int offset;
    private Date startDate;
    private Button button;
    private GameHardBaseActivity activity;
    private int type;

    /**
     * Ticks every 1000 ms. millisInFuture only decides when the framework calls onFinish, while
     * the shown time comes from startDate and offset.
     */
    ProductionCountDownTimer(GameHardBaseActivity activity, long millisInFuture,int offset, Date startDate, Button button, int type) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.offset = offset;
        this.startDate = startDate;
        this.button = button;
        this.type = type;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // remaining time until the production started at startDate is done
        long millis = (offset + startDate.getTime()) - System.currentTimeMillis();
        // With startDate.getTime() 1000000, offset 60000 and now 1030000, millis is 30000, so the
        // label shows 30000 ms formatted. At now 1060001, millis is -1 and onFinish runs early.
        // Exactly 0 still takes the display branch.
        if(millis < 0){
            onFinish();
        }else {
            StringBuffer content = new StringBuffer();
            content.append(activity.getString(R.string.producting) + "：");
            content = MaterialUtil.formatDuration(millis, content);
            button.setText(content);
        }
    }

    @Override
    public final void onFinish() {
        // type 0, 1 and 2 select the weapon, energy and long-distance weapon state. Any other type
        // changes no state but still relabels the button and indexes productionTimers.
        if(type == 0) {
            activity.weaponState = 3;
        }else if(type == 1) {
            activity.energyState = 3;
        }else if(type == 2) {
            activity.longDistanceWeaponState = 3;
        }
        button.setText(activity.getString(R.string.get));
        // Cancels the timer stored for this type, if any. When that is this timer, ticks stop even
        // when onFinish was reached from onTick before the countdown ended.
        if(activity.productionTimers[type] != null) {
            activity.productionTimers[type].cancel();
        }
    }
}
