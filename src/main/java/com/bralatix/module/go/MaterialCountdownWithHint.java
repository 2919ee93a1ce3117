/*
 * Runs the same one-second skill countdown as MaterialCountdown, with two differences. The seconds
 * label adds 1 to the whole seconds left. On finish, a toast is shown before the material is used
 * again.
 */
package com.bralatix.module.go;

import android.os.CountDownTimer;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSkillData;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 时间计数器 带提示
 */
final class MaterialCountdownWithHint extends CountDownTimer {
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
     * 时间计数器 带提示
     *
     * @param mapFragment    地图页
     * @param millisInFuture 毫秒
     * @param skillData      技能数据
     * @param materialData   物料数据
     */
    MaterialCountdownWithHint(GameMapFragment mapFragment, long millisInFuture, GameSkillData skillData, GameMaterialData materialData) {
        super(millisInFuture, 1000);
        this.mapFragment = mapFragment;
        this.skillData = skillData;
        this.materialData = materialData;

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        skillData.mCountSec--;
        // The added 1 makes 4500 ms left show 5s rather than 4s.
        skillData.mTvSec.setText(millisUntilFinished / 1000 + 1 + "s");
        // Seconds wrap from below 0 to 59, taking one minute off.
        if (skillData.mCountSec < 0) {
            skillData.mCountSec = 59;
            skillData.mCountMin--;
        }
        // Progress is elapsed over the total, both in ms; a continuousTime of 30 with 10000 ms
        // left gives 20000 of 30000.
        long position = materialData.materialAttribute.continuousTime * 1000 - millisUntilFinished;
        skillData.csv_item_gl_count_shadow.setProgress(position, materialData.materialAttribute.continuousTime * 1000);
    }

    @Override
    public final void onFinish() {
        // The skill is ended first, whether or not the material is used again.
        GameMapFragment.endSkill(mapFragment, skillData.getMaterialId());
        if (mapFragment.gameDataPrefs.getFlag(String.valueOf(materialData.getMaterialId() + mapFragment.userData.getUserId()))) {
            // Only when MaterialUtil.getTotalQuantity reports stock left is the toast shown and
            // the material used again.
            if (MaterialUtil.getTotalQuantity(materialData) > 0) {
                ToastUtil.showToast(mapFragment.getActivity(), MaterialUtil.getTotalQuantity(materialData));
                mapFragment.useMaterial(materialData, materialData.getMaterialId());
            }

        }
    }
}
