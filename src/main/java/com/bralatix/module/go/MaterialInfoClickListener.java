/*
 * On click, opens SkillMessageDialogs.showAutoRenewDialog for one material, passing its name,
 * description and id together with the activity's userCache and the user's id.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.view.SkillMessageDialogs;

final class MaterialInfoClickListener implements View.OnClickListener {
    private GameMapActivity activity;
    private GameMaterialData material;

    MaterialInfoClickListener(GameMapActivity gameMapActivity, GameMaterialData gameMaterialData) {
        this.activity = gameMapActivity;
        this.material = gameMaterialData;
    }

    @Override
    public final void onClick(View view) {
        // These are the same cache and ids that the skill timers combine into the key of their
        // auto-use flag.
        SkillMessageDialogs.showAutoRenewDialog(this.activity, this.material.getMaterialName(), this.material.getDescription(), this.activity.userCache, this.activity.userData.getUserId(), this.material.getMaterialId());
    }
}
