/*
 * Updates the CheckForC2Activity screen from messages on the handler's thread. Message 1 shows the
 * progress count and rotates a highlight over four rows. Message 2 ends the check, marks each row
 * OK or error from errorIds, and may show an error dialog. Message 3 returns to step 0. The
 * progress runnable sends 1 and 2, and the click listener sends 3.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CheckForC2Handler extends Handler {

    /**
     * Package-visible so the dialog dismiss listener can reach confirmDialog through this handler.
     */
    final CheckForC2Activity activity;

    CheckForC2Handler(CheckForC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.circleText.setText(String.valueOf(msg.arg1));
            activity.selectedLayout.setBackgroundResource(R.color.white);
            // The highlight cycles through four rows: arg1 = 10 gives 10 % 4 = 2, so checkLayout3
            // is lit. Only a negative arg1 would reach the default branch.
            switch (msg.arg1 % 4) {
                case 0:
                    activity.selectedLayout = activity.checkLayout1;
                    break;
                case 1:
                    activity.selectedLayout = activity.checkLayout2;
                    break;
                case 2:
                    activity.selectedLayout = activity.checkLayout3;
                    break;
                case 3:
                    activity.selectedLayout = activity.checkLayout4;
                    break;
                default:
                    activity.selectedLayout = activity.checkLayout1;
            }
            activity.selectedLayout.setBackgroundResource(R.color.light_white);
        } else if (msg.what == 2) {
            // Both outcomes leave step at 2, so the next button press resets the screen.
            activity.step = 2;
            // A state of -1 means the check failed, so only a toast is shown and no icons change.
            if (activity.state == -1) {
                Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
            } else {
                activity.step = 2;
                activity.checkIcon1.setVisibility(View.VISIBLE);
                activity.checkIcon2.setVisibility(View.VISIBLE);
                activity.checkIcon3.setVisibility(View.VISIBLE);
                activity.checkIcon4.setVisibility(View.VISIBLE);
                // All rows are reset to OK first, because the loop below can only mark rows as
                // errors.
                activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon4.setImageResource(R.drawable.myinformation_check_ok);
                // 按错误码把对应检测项标为异常
                for (int id : activity.errorIds) {
                    // For example, errorIds [2, 9] marks rows 1 and 3 as errors. Ids such as 1, 3
                    // or 7 match no case and leave every row OK.
                    switch (id) {
                        case 0:
                        case 2:
                            activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 4:
                        case 5:
                        case 6:
                            activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
                            break;

                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            activity.checkIcon4.setImageResource(R.drawable.myinformation_check_error);

                    }
                }

                // The dialog opens only when errorIds is non-empty. It is sized to screenWidth by
                // content height and shows errorText as its title.
                if (activity.errorIds.size() != 0) {
                    activity.confirmDialog.show();
                    activity.confirmDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.dialogTitle.setText(activity.errorText.toString());
                    activity.dialogConfirm.setOnClickListener(new CheckForC2DialogDismissListener(this));
                }
            }
        } else if (msg.what == 3) {
            // Resets to the idle layout that the click listener treats as step 0.
            activity.step = 0;
            activity.circleText.setText("0");
            activity.selectedLayout.setBackgroundResource(R.color.white);
            activity.circleLayout1.setVisibility(View.VISIBLE);
            activity.circleLayout2.setVisibility(View.GONE);
        }
    }
}
