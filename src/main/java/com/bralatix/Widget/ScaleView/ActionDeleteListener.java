/*
 * Handles the single-item delete dialog that HorizontalScaleScrollView opens on a long press. On
 * item 0 it removes the action at the view's selectedIndex and shifts each later action left by
 * the given action's timeLength, so the blocks stay end to end. It then selects the previous
 * action with the pointer at its end, redraws, and calls onActionLongPress.
 */
package com.bralatix.Widget.ScaleView;

import android.content.DialogInterface;

import com.bralatix.JavaBean.Robot.ActionData;

final class ActionDeleteListener implements DialogInterface.OnClickListener {

    private HorizontalScaleScrollView view;
    private ActionData action;

    ActionDeleteListener(HorizontalScaleScrollView view, ActionData action) {
        super();
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:// 删除
            for (int i = view.selectedIndex + 1; i < view.actions.size(); i++) {
                ActionData data = view.actions.get(i);
                data.setMinX(data.getMinX() - action.getTimeLength());
            }
            view.actions.remove(view.selectedIndex);
            // Deleting index 0 leaves selectedIndex at -1, which the check below and the view's
            // draw code read as no selection; pointerX then keeps its old value.
            view.selectedIndex--;
            if (view.selectedIndex >= 0 && view.selectedIndex < view.actions.size()) {
                ActionData data = view.actions.get(view.selectedIndex);
                view.pointerX = data.getMinX() + data.getTimeLength();
            }
            view.postInvalidate();
            if (view.listener != null)
                view.listener.onActionLongPress();
            break;
        default:
            break;
        }
    }
}
