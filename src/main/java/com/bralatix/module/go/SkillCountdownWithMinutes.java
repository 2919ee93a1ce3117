/*
 * Runs the same per-second skill countdown as SkillCountdownTimer, updating the seconds text, the
 * minute and second counters and the progress shadow. On finish it reports the end and may use the
 * material again. The only difference is that the seconds text adds one.
 */
package com.bralatix.module.go;

import android.os.CountDownTimer;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSkillData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

final class SkillCountdownWithMinutes extends CountDownTimer {
    private GameMapActivity activity;
    private GameSkillData skill;
    private GameMaterialData material;

    SkillCountdownWithMinutes(GameMapActivity gameMapActivity, long millisInFuture, GameSkillData gameSkillData,
                              GameMaterialData gameMaterialData) {
        super(millisInFuture, 1000L);
        this.activity = gameMapActivity;
        this.skill = gameSkillData;
        this.material = gameMaterialData;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        --this.skill.mCountSec;
        // One is added to the whole seconds, so 4500 ms left shows 5s and a tick with under 1000
        // ms left shows 1s.
        this.skill.mTvSec.setText(millisUntilFinished / 1000L + 1L + "s");
        // Seconds wrap from -1 to 59 and take one off mCountMin.
        if (this.skill.mCountSec < 0) {
            this.skill.mCountSec = 59;
            --this.skill.mCountMin;
        }

        // Progress is elapsed time over total time in ms: continuousTime 30 with 12000 ms left
        // gives 18000 of 30000.
        this.skill.csv_item_gl_count_shadow.setProgress(this.material.materialAttribute.continuousTime * 1000 - millisUntilFinished,
                this.material.materialAttribute.continuousTime * 1000);
    }

    @Override
    public final void onFinish() {
        // The activity is told the skill ended before the auto-use check. Auto-use also needs the
        // activity to be visible, and its flag key is built from the material id and the user id.
        this.activity.onSkillFinished(this.skill.getMaterialId());
        // Use the material again automatically when auto-use is enabled and some is left
        if (this.activity.userCache.getFlag(String.valueOf(this.material.getMaterialId() + this.activity.userData.getUserId())) && MaterialUtil.getTotalQuantity(this.material) > 0 && this.activity.isVisible) {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.auto_use) + this.material.getMaterialName());
            this.activity.useMaterial(this.material, this.material.getMaterialId());
        }

    }
}
