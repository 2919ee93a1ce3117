/*
 * Production dialog bound to one slot. It passes the user base bean and a type value to
 * HardBaseProductDialog, and when that dialog calls onProduce it asks the activity to post the
 * slot action for the position fixed at construction.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.module.go.view.HardBaseProductDialog;

final class GameProductDialog extends HardBaseProductDialog {
    private int position;
    private GameHardBaseActivity activity;

    GameProductDialog(GameHardBaseActivity activity, Context _context,
                      GameUserBaseBean userBaseBean, int _type, int _position) {
        super(_context, userBaseBean, _type);
        this.activity = activity;
        position = _position;
    }

    @Override
    public final void onProduce() {
        activity.postSlotAction(position);
    }
}
