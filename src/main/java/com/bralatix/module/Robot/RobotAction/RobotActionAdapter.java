/*
 * Supplies the preset picker for a robot action editor. Depending on the part the scale view has
 * selected (0 left arm, 1 right arm, 2 balance scooter), it lists the matching preset images and
 * gives each row an ActionClickListener that copies the preset into the selected action. Presets
 * are parallel arrays: row i of armAngles goes with leftImageIds[i], rightImageIds[i],
 * leftBitmaps[i] and rightBitmaps[i], and row i of speeds goes with scooterImageIds[i] and
 * scooterBitmaps[i]. setScaleView must be called before the RecyclerView asks for a count or binds
 * rows, since both read scaleView. bindActionBitmaps does the reverse lookup for actions that have
 * values but no images.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatix.JavaBean.Robot.ActionData;
import com.bralatix.Widget.ScaleView.HorizontalScaleScrollView;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class RobotActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with ActionClickListener, which reads the selected action index and part from it.
     */
    HorizontalScaleScrollView scaleView;

    /**
     * 预设胳臂动作角度
     */
    short[][] armAngles = {
            {9000, 9000, 0},
            {0, 0, 0},
            {9000, 0, 0},
            {-9000, 0, 0},
            {0, 9000, 0},
            {0, 8000, 9000},
            {-9000, 0, 9000},
            {9000, 4500, 9000},
            {-9000, 4500, 9000},
            {0, 0, 9000},
            {9000, 4500, 0},
            {9000, -4500, 0},
            {0, 4500, 0},
            {0, 7500, 6000},
            {-5000, 7000, 0}
    };

    /**
     * Needs one entry per armAngles row, in the same order, because the constructor indexes it up
     * to armAngles.length.
     */
    private int[] leftImageIds = {
            R.drawable.robot_1_left,
            R.drawable.robot_2_left,
            R.drawable.robot_3_left,
            R.drawable.robot_4_left,
            R.drawable.robot_5_left,
            R.drawable.robot_6_left,
            R.drawable.robot_7_left,
            R.drawable.robot_8_left,
            R.drawable.robot_9_left,
            R.drawable.robot_10_left,
            R.drawable.robot_11_left,
            R.drawable.robot_12_left,
            R.drawable.robot_13_left,
            R.drawable.robot_14_left,
            R.drawable.robot_15_left
    };

    private int[] rightImageIds = {
            R.drawable.robot_1_right,
            R.drawable.robot_2_right,
            R.drawable.robot_3_right,
            R.drawable.robot_4_right,
            R.drawable.robot_5_right,
            R.drawable.robot_6_right,
            R.drawable.robot_7_right,
            R.drawable.robot_8_right,
            R.drawable.robot_9_right,
            R.drawable.robot_10_right,
            R.drawable.robot_11_right,
            R.drawable.robot_12_right,
            R.drawable.robot_13_right,
            R.drawable.robot_14_right,
            R.drawable.robot_15_right
    };

    /**
     * 预设平衡车动作速度
     */
    short[][] speeds = {
            {100, 0},
            {-100, 0},
            {0, -50},
            {0, 50},
            {0, 0}
    };

    /**
     * One entry per speeds row, in the same order; each speeds row is compared with angles[6] and
     * angles[7] of an action.
     */
    private int[] scooterImageIds = {
            R.drawable.robot_scooter_up,
            R.drawable.robot_scooter_down,
            R.drawable.robot_scooter_left,
            R.drawable.robot_scooter_right,
            R.drawable.robot_scooter_stop
    };

    private Context context;
    private LayoutInflater inflater;
    /**
     * Decoded once in the constructor, so taps and reloads attach cached bitmaps instead of
     * reading resources again.
     */
    Bitmap[] leftBitmaps;
    Bitmap[] rightBitmaps;
    Bitmap[] scooterBitmaps;

    public RobotActionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Array sizes come from the angle and speed tables, so a new preset row needs its left,
        // right or scooter image id added at the same index.
        leftBitmaps = new Bitmap[armAngles.length];
        rightBitmaps = new Bitmap[armAngles.length];
        scooterBitmaps = new Bitmap[speeds.length];
        for (int i = 0; i < armAngles.length; i++) {
            // The cast requires each resource to be a plain bitmap drawable; any other drawable
            // type throws ClassCastException here.
            leftBitmaps[i] = ((BitmapDrawable) context.getResources().getDrawable(leftImageIds[i])).getBitmap();
            rightBitmaps[i] = ((BitmapDrawable) context.getResources().getDrawable(rightImageIds[i])).getBitmap();
        }
        for (int i = 0; i < scooterBitmaps.length; i++) {
            scooterBitmaps[i] = ((BitmapDrawable) context.getResources().getDrawable(scooterImageIds[i])).getBitmap();
        }
    }

    public final void setScaleView(HorizontalScaleScrollView view) {
        this.scaleView = view;
    }

    /**
     * 根据动作角度，找到相应的图片bitmap绑定到控件上显示出来
     */
    public final void bindActionBitmaps(HorizontalScaleScrollView scaleView) {
        // For each action, the left image comes from the first arm row equal to angles[0..2] and
        // the right image from the first row equal to angles[3..5], and the loop stops once both
        // are found. For example, angles {9000,0,0, 0,9000,0, 0,0} picks row 2 for the left, row 4
        // for the right and speeds row 4 for the scooter. A part with no matching row keeps
        // whatever bitmap the action already had.
        ArrayList<ActionData> actions = scaleView.getActions();
        for (ActionData actionData : actions) {
            short[] angles = actionData.getAngles();
            boolean leftBinded = false;
            boolean rightBinded = false;
            for (int i = 0; i < armAngles.length; i++) {
                short[] as = armAngles[i];
                if (!leftBinded && as[0] == angles[0] && as[1] == angles[1] && as[2] == angles[2]) {
                    actionData.setLeftHandBitmap(leftBitmaps[i]);
                    leftBinded = true;
                }
                if (!rightBinded && as[0] == angles[3] && as[1] == angles[4] && as[2] == angles[5]) {
                    actionData.setRightHandBitmap(rightBitmaps[i]);
                    rightBinded = true;
                }
                if (leftBinded && rightBinded) {
                    break;
                }
            }
            // Scans every speeds row without breaking; because all five rows differ, at most one
            // scooter bitmap is set.
            for (int i = 0; i < speeds.length; i++) {
                short[] speed = speeds[i];
                if (speed[0] == angles[6] && speed[1] == angles[7]) {
                    actionData.setScooterBitmap(scooterBitmaps[i]);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(inflater.inflate(R.layout.recyclerview_item_robot_combination_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        // Rows show resource ids rather than the cached bitmaps. A part outside 0 to 2 leaves the
        // image unset, but getItemCount returns 0 in that case anyway.
        switch (scaleView.getSelectedPart()) {
            case 0:
                // 左胳臂
                actionViewHolder.image.setImageResource(leftImageIds[position]);
                break;
            case 1:
                // 右胳臂
                actionViewHolder.image.setImageResource(rightImageIds[position]);
                break;
            case 2:
                // 平衡车
                actionViewHolder.image.setImageResource(scooterImageIds[position]);
                break;
        }

        // A fresh listener on each bind captures this row's position, so a recycled holder acts on
        // its new position.
        actionViewHolder.image.setOnClickListener(new ActionClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        int total = 0;
        // Both arms share the armAngles count (15 rows) and the scooter uses speeds (5 rows); any
        // other part yields an empty list.
        switch (scaleView.getSelectedPart()) {
            case 0:
            case 1:
                total = armAngles.length;
                break;
            case 2:
                total = speeds.length;
                break;
        }
        return total;
    }

    /**
     * Holds only the preset image, which is the clickable element of each row.
     */
    final static class ActionViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ActionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.rlayout_action);
            image = (ImageView) itemView.findViewById(R.id.iv_action);
        }
    }
}
