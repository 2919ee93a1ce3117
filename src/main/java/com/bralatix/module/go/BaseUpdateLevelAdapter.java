/*
 * Adapter for the base upgrade list that judges each upgrade tap against the user's level, the
 * base's current level and the stock of material id 7. Only the level right after the current one
 * can open the confirm dialog.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.ble.R;
import com.bralatix.module.go.Adapter.GameBaseUpdateAdapter;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;

import java.util.List;

final class BaseUpdateLevelAdapter extends GameBaseUpdateAdapter {

    /**
     * The load callback that built this adapter, whose activity field supplies the user and base
     * levels.
     */
    private BaseUpdateLoadCallback owner;

    BaseUpdateLevelAdapter(BaseUpdateLoadCallback owner, Context context, List<GameGetUpgradeLand.DataBean> mData) {
        super(context, mData);
        this.owner = owner;
    }

    @Override
    public void onUpgradeClick(GameGetUpgradeLand.DataBean bean) {
        // Checks run in order. With user level 10 and base level 3, level 11 is refused by the
        // user level check, level 4 goes on to the material check, and level 5 or level 2 gets the
        // previous-level toast.
        if (bean.getLevelNumber() > owner.activity.userData.getLevelNumber()) {
            // user's level not enough
            ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.your_level_not_enough));
        } else if (owner.activity.levelNumber + 1 == bean.getLevelNumber()) {
            // begin upgrading from the next level
            if (MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(7)) >= bean.getMaterialAmount()) {
                // have enough space module to upgrade
                owner.activity.showUpdateDialog(bean);
            } else {
                // not enough space module
                ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.space_module_not_enough));
            }
        } else {
            // attempt to update skipped level
            ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.update_previous_level));
        }
    }
}
