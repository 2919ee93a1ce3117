/*
 * Fix dialog bound to one slot: when the base dialog reports a confirmed fix, it asks the activity
 * to post the base action for the position given at construction.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.module.go.view.GameHardBaseFixDialog;

final class GameFixDialog extends GameHardBaseFixDialog {
    private GameHardBaseActivity activity;
    private int position;

    GameFixDialog(GameHardBaseActivity activity, Context _context,
                  GameUserBaseBean userBaseBean, int _position) {
        super(_context, userBaseBean);
        this.activity = activity;
        position = _position;
    }

    @Override
    public final void onFixConfirmed() {
        activity.postBaseAction(position);
    }
}
