/*
 * Material list for the engine screen that treats a material as unlocked when the user's level is
 * at least its id minus 39, so id 42 needs level 3. Each passing check also makes that material
 * the activity's selectedMaterial, so the last unlocked one checked wins.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.Adapter.GameEngineProductAdapter;

import java.util.List;

final class EngineMaterialAdapter extends GameEngineProductAdapter {

    private UpdateEngineActivity activity;

    EngineMaterialAdapter(UpdateEngineActivity activity, Context context, List<GameMaterialData> mDataList) {
        super(context, mDataList);
        this.activity = activity;
    }

    @Override
    public boolean isLevelReached(GameMaterialData data) {
        if (activity.gameUserData.getLevelNumber() >= (data.getMaterialId() - 39)) {
            activity.selectedMaterial = data;
            return true;
        }
        return false;
    }
}
