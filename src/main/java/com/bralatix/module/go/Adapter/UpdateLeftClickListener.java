/*
 * Forwards a tap on the left half of a base-upgrade row to the adapter's onUpgradeClick. It passes
 * the even-indexed bean captured when the row was bound.
 */
package com.bralatix.module.go.Adapter;

import android.view.View;

import com.bralatix.JavaBean.game.GameGetUpgradeLand;

final class UpdateLeftClickListener implements View.OnClickListener {
    private GameBaseUpdateAdapter adapter;
    private GameGetUpgradeLand.DataBean bean;

    UpdateLeftClickListener(GameBaseUpdateAdapter adapter, GameGetUpgradeLand.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        adapter.onUpgradeClick(bean);
    }
}
