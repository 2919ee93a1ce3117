/*
 * Handles a tap on one preset in the action picker by writing that preset's values and bitmap into
 * the action currently selected in the scale view, then asking the view to redraw. Each instance
 * is made for one bound row and holds the adapter and that row's position. The position indexes
 * the adapter's parallel preset arrays for whichever part the scale view reports as selected: 0
 * for the left arm, 1 for the right arm, 2 for the balance scooter.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

import com.bralatix.JavaBean.Robot.ActionData;

import java.util.ArrayList;

final class ActionClickListener implements View.OnClickListener {
    private RobotActionAdapter adapter;
    private int position;

    ActionClickListener(RobotActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ActionData> actions = adapter.scaleView.getActions();
        int index = adapter.scaleView.getSelectedIndex();
        // The action data is left untouched when no action is selected or the index is out of
        // range, for example -1 or actions.size().
        if (index >= 0 && index < actions.size()) {
            ActionData actionData = actions.get(index);

            switch (adapter.scaleView.getSelectedPart()) {
                case 0:
                    // 左胳臂
                    actionData.setLeftAngle(adapter.armAngles[position]);
                    actionData.setLeftHandBitmap(adapter.leftBitmaps[position]);
                    break;
                case 1:
                    // 右胳臂
                    actionData.setRightAngle(adapter.armAngles[position]);
                    actionData.setRightHandBitmap(adapter.rightBitmaps[position]);
                    break;
                case 2:
                    // 平衡车
                    actionData.setCarSpeed(adapter.speeds[position]);
                    actionData.setScooterBitmap(adapter.scooterBitmaps[position]);
                    break;
            }
        }

        adapter.scaleView.postInvalidate();
    }
}
