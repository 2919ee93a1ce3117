/*
 * Counts down a material skill in one-second ticks. Each tick updates the skill's seconds label,
 * its minute and second counters, and a progress shadow measured against the material's continuous
 * time. When time runs out the skill is ended on the fragment. If the preference flag keyed by
 * material and user id is set and stock remains, the material is used again.
 */
package com.bralatix.module.go;

import android.os.CountDownTimer;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSkillData;
import com.bralatix.module.go.helper.MaterialUtil;

/**
 * 计数
 */
final class MaterialCountdown extends CountDownTimer {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 技能数据
     */
    private GameSkillData skillData;

    /**
     * 物料数据
     */
    private GameMaterialData materialData;

    /**
     * 计数
     *
     * @param mapFragment    地图页
     * @param millisInFuture 总时间
     * @param skillData      技能数据
     * @param materialData   物料数据
     */
    MaterialCountdown(GameMapFragment mapFragment, long millisInFuture, GameSkillData skillData, GameMaterialData materialData) {
        super(millisInFuture, 1000);
        this.mapFragment = mapFragment;
        this.skillData = skillData;
        this.materialData = materialData;

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        skillData.mCountSec--;
        // The label shows whole seconds left, rounded down, so 4500 ms shows 4s.
        skillData.mTvSec.setText(millisUntilFinished / 1000 + "s");
        if (skillData.mCountSec < 0) {
            // When the seconds counter drops below 0 it wraps to 59 and one minute is taken off.
            skillData.mCountSec = 59;
            skillData.mCountMin--;
        }
        // Elapsed time is continuousTime*1000 minus the time left; a continuousTime of 60 with
        // 45000 ms left gives 15000 of 60000.
        long position = materialData.materialAttribute.continuousTime * 1000 - millisUntilFinished;
        skillData.csv_item_gl_count_shadow.setProgress(position, materialData.materialAttribute.continuousTime * 1000);
    }

    @Override
    public final void onFinish() {
        GameMapFragment.endSkill(mapFragment, skillData.getMaterialId());
        if (mapFragment.gameDataPrefs.getFlag(String.valueOf(materialData.getMaterialId() + mapFragment.userData.getUserId()))) {
            if (MaterialUtil.getTotalQuantity(materialData) > 0)
                mapFragment.useMaterial(materialData, materialData.getMaterialId());
        }

    }
}
