/*
 * Confirm button of the name prompt for a new action. The trimmed input plus .act becomes the file
 * name. Blank input, or a name already in the activity's actionFiles list, shows a toast and keeps
 * the dialog open. Otherwise the dialog closes, the timeline is built and saved under that name,
 * the action list screen opens and this screen finishes.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.ble.R;
import com.bralatix.module.Robot.ActionList.MyActionListFragmentActivity;

final class SaveNameClickListener implements View.OnClickListener{
    private ActionCombinationActivity activity;

    SaveNameClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty.
        if (!"".equals(activity.inputNameDialog.nameEdit.getText().toString().trim())) {
            String fileName = activity.inputNameDialog.nameEdit.getText().toString().trim() + ".act";
            boolean nameExist = false;
            for (ActionFile file : activity.actionFiles) {
                // The comparison is exact and case-sensitive on the full name: typing dance checks
                // dance.act against each saved name.
                if (file.getName().equals(fileName)) {
                    nameExist = true;
                    break;
                }
            }

            if (!nameExist) {
                //確定保存動畫
                activity.inputNameDialog.dismiss();

                ActionFile file = activity.buildActionFile(activity.mScaleView.getActions());
                activity.actionFileManager.saveAction(fileName, file);
                activity.startActivity(new Intent(activity, MyActionListFragmentActivity.class));
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.robot_action_rename_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.mycar_paint_inputDialog_name_null, Toast.LENGTH_SHORT).show();
        }
    }
}
