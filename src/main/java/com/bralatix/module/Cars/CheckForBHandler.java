/*
 * Applies diagnosis progress to the CheckForBActivity UI on the handler's thread, switching on
 * msg.what. Message 1 is a progress tick that shows its count and moves a highlight across five
 * check rows. Message 2 ends the run and shows per-row results plus an error dialog. Message 3
 * resets the screen to step 0. The progress runnable sends 1 and 2, and the click listener sends
 * 3.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CheckForBHandler extends Handler {

    /**
     * Package-visible so CheckForBDialogDismissListener can reach the dialog through this handler.
     */
    final CheckForBActivity activity;

    CheckForBHandler(CheckForBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.circleText.setText(String.valueOf(msg.arg1));
            // The old highlight is cleared before the next row is picked, so only one row is lit
            // at a time.
            activity.selectedLayout.setBackgroundResource(R.color.white);
            // Rows cycle with the count: arg1 = 7 gives 7 % 5 = 2, which lights checkLayout3. The
            // default branch is reached only for a negative arg1, since Java's remainder keeps the
            // sign.
            switch (msg.arg1 % 5) {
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
                case 4:
                    activity.selectedLayout = activity.checkLayout5;
                    break;
                default:
                    activity.selectedLayout = activity.checkLayout1;
            }
            activity.selectedLayout.setBackgroundResource(R.color.light_white);
        } else if (msg.what == 2) {
            // checkStep becomes 2 on both branches, so the next button press resets the screen.
            activity.checkStep = 2;
            // A lastStatus of -1 counts as a failed check: only a toast is shown and the icons are
            // left as they are.
            if (activity.lastStatus == -1) {
                Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
            } else {
                activity.checkStep = 2;
                activity.checkIcon1.setVisibility(View.VISIBLE);
                activity.checkIcon2.setVisibility(View.VISIBLE);
                activity.checkIcon3.setVisibility(View.VISIBLE);
                activity.checkIcon4.setVisibility(View.VISIBLE);
                activity.checkIcon5.setVisibility(View.VISIBLE);
                // Every row starts as OK and the loop below only turns rows to error, so ids
                // outside the listed cases change nothing.
                activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon4.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon5.setImageResource(R.drawable.myinformation_check_ok);
                // 按错误码把对应检测项标为异常
                for (int id : activity.reportedIds) {
                    // Several ids can share a row. For example, reportedIds [1, 26, 14] marks rows
                    // 2, 1 and 3 as errors and leaves rows 4 and 5 OK.
                    switch (id) {
                        case 25:
                        case 26:
                            activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 0:
                        case 1:
                            activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 2:
                        case 10:
                        case 14:
                            activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 5:
                        case 8:
                        case 9:
                        case 12:
                        case 13:
                            activity.checkIcon4.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 3:
                        case 24:
                            activity.checkIcon5.setImageResource(R.drawable.myinformation_check_error);
                            break;
                    }
                }

                // The dialog appears only when at least one id was reported. Its width is set to
                // screenWidth and errorMessages goes into its title text.
                if (activity.reportedIds.size() != 0) {
                    activity.confirmDialog.show();
                    activity.confirmDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.titleText.setText(activity.errorMessages.toString());
                    // A fresh dismiss listener is attached on every result and replaces the one
                    // set before on confirmText.
                    activity.confirmText.setOnClickListener(new CheckForBDialogDismissListener(this));
                }
            }
        } else if (msg.what == 3) {
            // Returns the screen to the state that the click listener treats as the start of a new
            // diagnosis.
            activity.checkStep = 0;
            activity.circleText.setText("0");
            activity.selectedLayout.setBackgroundResource(R.color.white);
            activity.circleLayout1.setVisibility(View.VISIBLE);
            activity.circleLayout2.setVisibility(View.GONE);
        }
    }
}
