/*
 * Adapts the engine product list so that choosing an item makes it the activity's current bullet
 * and redraws the bullet views.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.Adapter.GameEngineProductAdapter;

import java.util.List;

/**
 * 引擎选择
 */
final class EngineProductSelectAdapter extends GameEngineProductAdapter {

    /**
     * Activity
     */
    private AttackEngineActivity activity;

    /**
     * 引擎选择
     *
     * @param activity 页面
     * @param context  上下文
     * @param listAll  列表
     */
    EngineProductSelectAdapter(AttackEngineActivity activity, Context context, List listAll) {
        super(context, listAll);
        this.activity = activity;
    }

    @Override
    public final boolean isLevelReached(GameMaterialData currentBulletData) {
        activity.userData.getLevelNumber();
        currentBulletData.getMaterialId();
        // Returns true for every item; the data is stored as currentBullet before initBulletViews
        // runs, so the redraw sees the new choice.
        activity.currentBullet = currentBulletData;
        activity.initBulletViews();
        return true;
    }
}
