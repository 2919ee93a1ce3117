/*
 * Handles a tap on one material cell. If the adapter's level check passes, this cell's position
 * becomes the selection and the whole list is redrawn with the new highlight. Otherwise a toast
 * says the user's level does not meet the requirement.
 */
package com.bralatix.module.go.Adapter;

import android.view.View;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.module.go.helper.ToastUtil;

final class EngineProductClickListener implements View.OnClickListener {
    private GameEngineProductAdapter adapter;
    private GameMaterialData data;
    private int position;

    EngineProductClickListener(GameEngineProductAdapter adapter, GameMaterialData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;

    }

    @Override
    public final void onClick(View v) {
        if (adapter.isLevelReached(data)) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(adapter.context, "您的等级未达到要求");
        }
    }
}
