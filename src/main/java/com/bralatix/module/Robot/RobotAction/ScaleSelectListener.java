/*
 * Keeps the part buttons and the title in step with selections made on the scale view itself.
 * onPartSelected highlights the button for part 0, 1 or 2 and sets the matching title, while
 * onActionLongPress dims all three buttons. Both refresh the action grid afterwards.
 */
package com.bralatix.module.Robot.RobotAction;

import com.bralatix.Widget.ScaleView.HorizontalScaleScrollView;
import com.bralatix.ble.R;

final class ScaleSelectListener implements HorizontalScaleScrollView.ActionListener{
    private ActionCombinationActivity activity;

    ScaleSelectListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPartSelected(int partId) {
        // Part ids match the ones onClick passes to setSelectedPart: 0 is the left hand, 1 the
        // right hand and 2 the scooter. Any other id changes no button or title but still
        // refreshes the grid.
        switch (partId) {
            case 0:
                activity.mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                activity.mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mActionTitleTv.setText(R.string.robot_action_left_hand);
                break;
            case 1:
                activity.mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                activity.mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mActionTitleTv.setText(R.string.robot_action_right_hand);
                break;
            case 2:
                activity.mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                activity.mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                activity.mActionTitleTv.setText(R.string.robot_action_scooter);
                break;
        }

        //動作顯示改變
        activity.actionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActionLongPress() {
        // After a long press no part button is highlighted, and the title keeps its previous text.
        activity.mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
        activity.mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
        activity.mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
        activity.actionAdapter.notifyDataSetChanged();
    }
}
