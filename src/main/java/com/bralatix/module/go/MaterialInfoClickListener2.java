/*
 * Click handler that opens the auto-renew dialog for one material, passing its name and
 * description for display together with the fragment's game preferences and the user and material
 * ids.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.view.SkillMessageDialogs;

/**
 * 物料信息点击
 */
final class MaterialInfoClickListener2 implements View.OnClickListener {
    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 物料数据
     */
    private GameMaterialData materialData;

    /**
     * 物料信息点击
     *
     * @param mapFragment  地图页
     * @param materialData 物料数据
     */
    MaterialInfoClickListener2(GameMapFragment mapFragment, GameMaterialData materialData) {
        this.mapFragment = mapFragment;
        this.materialData = materialData;
    }

    @Override
    public final void onClick(View v) {
        SkillMessageDialogs.showAutoRenewDialog(mapFragment.getActivity(), materialData.getMaterialName(), materialData.getDescription(), mapFragment.gameDataPrefs, mapFragment.userData.getUserId(), materialData.getMaterialId());
    }
}
