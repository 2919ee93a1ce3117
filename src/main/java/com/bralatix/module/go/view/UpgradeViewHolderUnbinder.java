/*
 * Binds the upgrade dialog's view holder in Butter Knife style: the constructor looks up six views
 * in source and stores them on the holder, and unbind clears those fields again so the holder
 * stops referencing the views.
 */
package com.bralatix.module.go.view;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class UpgradeViewHolderUnbinder<T extends UpgradeLandBuildingDialog.ViewHolder> implements Unbinder {
    private T holder;

    public UpgradeViewHolderUnbinder(T holder, Finder finder, Object source) {
        this.holder = holder;

        // Each findRequiredViewAsType call throws when the id is not found or the view has another
        // type; the quoted field name goes into that error message.
        holder.mTvGameBuildName = finder.findRequiredViewAsType(source, R.id.tv_game_build_name,
                "field 'mTvGameBuildName'", TextView.class);
        holder.mTvGameBuildDescription = finder.findRequiredViewAsType(source,
                R.id.tv_game_build_description, "field 'mTvGameBuildDescription'",
                TextView.class);
        holder.mTvGameBuildNeedMoney = finder.findRequiredViewAsType(source,
                R.id.tv_game_build_need_money, "field 'mTvGameBuildNeedMoney'",
                TextView.class);
        holder.mTvGameBuildOwnerMoney = finder.findRequiredViewAsType(source,
                R.id.tv_game_build_owner_money, "field 'mTvGameBuildOwnerMoney'",
                TextView.class);
        holder.mTvGameBuildNextIncome = finder.findRequiredViewAsType(source,
                R.id.tv_game_build_next_income, "field 'mTvGameBuildNextIncome'",
                TextView.class);
        holder.mBtGameBuildUse = finder.findRequiredViewAsType(source, R.id.bt_game_build_use,
                "field 'mBtGameBuildUse'", Button.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the holder reference is cleared at the end of the first.
        T holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.mTvGameBuildName = null;
        holder.mTvGameBuildDescription = null;
        holder.mTvGameBuildNeedMoney = null;
        holder.mTvGameBuildOwnerMoney = null;
        holder.mTvGameBuildNextIncome = null;
        holder.mBtGameBuildUse = null;

        // Dropping the holder also means this unbinder no longer keeps it reachable.
        this.holder = null;
    }
}
