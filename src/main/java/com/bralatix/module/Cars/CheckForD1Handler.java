/*
 * Applies the progress and results of a vehicle check to a CheckForD1Activity's views on the
 * handler's thread. Message 1 shows a counter and moves a highlight through five check rows.
 * Message 2 ends the check: unless state is -1 it marks all five icons as passed, switches some to
 * error by the collected error ids, and opens a dialog with the error text if any errors exist.
 * Message 3 resets the display. The handler reads and writes the activity's step, selectedLayout
 * and view fields directly, so those views must exist before messages arrive.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.view.View;

import com.bralatix.ble.R;

import java.util.Iterator;

final class CheckForD1Handler extends Handler {
    final CheckForD1Activity activity;

    CheckForD1Handler(CheckForD1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // arg1 is shown as text, and arg1 % 5 picks the highlighted row. For example, arg1 = 7
        // gives 2 and selects checkLayout3, so the highlight cycles through the rows every five
        // steps.
        if (msg.what == 1) {
            activity.circleText.setText(String.valueOf(msg.arg1));
            // The old row is reset to white before a new one is chosen, so only one row is
            // highlighted at a time. selectedLayout must already be non-null.
            activity.selectedLayout.setBackgroundResource(R.color.white);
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
                // Reached only for negative arg1, because Java's % keeps the sign; for example, -3
                // % 5 is -3.
                default:
                    activity.selectedLayout = activity.checkLayout1;
                    break;
            }
            activity.selectedLayout.setBackgroundResource(R.color.light_white);
        } else if (msg.what == 2) {
            activity.step = 2;
            // A state of -1 shows a failure toast and leaves the icons and dialog untouched.
            if (activity.state == -1) {
                Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
            } else {
                activity.step = 2;
                // Every icon is first shown as passed; the loop below only downgrades icons. For
                // example, errorIds {5, 18} turns icons 3 and 4 to error, and ids not listed
                // change nothing.
                activity.checkIcon1.setVisibility(View.VISIBLE);
                activity.checkIcon2.setVisibility(View.VISIBLE);
                activity.checkIcon3.setVisibility(View.VISIBLE);
                activity.checkIcon4.setVisibility(View.VISIBLE);
                activity.checkIcon5.setVisibility(View.VISIBLE);
                activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon4.setImageResource(R.drawable.myinformation_check_ok);
                activity.checkIcon5.setImageResource(R.drawable.myinformation_check_ok);
                Iterator<Integer> it = activity.errorIds.iterator();
                while (it.hasNext()) {
                    switch (it.next()) {
                        case 0:
                        case 12:
                        case 13:
                            activity.checkIcon5.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 1:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 9:
                        case 10:
                        case 11:
                        case 14:
                            activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            activity.checkIcon4.setImageResource(R.drawable.myinformation_check_error);
                            break;
                        case 25:
                        case 26:
                            activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
                            break;
                    }
                }
                // The dialog is shown only when errors exist. Its width is set after show, with -2
                // as WRAP_CONTENT height.
                if (activity.errorIds.size() != 0) {
                    activity.confirmDialog.show();
                    activity.confirmDialog.getWindow().setLayout(activity.screenWidth, -2);
                    activity.dialogTitle.setText(activity.errorText.toString());
                    // A new listener is set on each result, replacing any earlier one on the same
                    // button.
                    activity.dialogConfirm.setOnClickListener(new CheckDialogDismissListener(this));
                }
            }
        } else if (msg.what == 3) {
            // Returns to the starting state: step 0, counter "0", no highlighted row, first circle
            // layout visible and second hidden.
            activity.step = 0;
            activity.circleText.setText("0");
            activity.selectedLayout.setBackgroundResource(R.color.white);
            activity.circleLayout1.setVisibility(View.VISIBLE);
            activity.circleLayout2.setVisibility(View.GONE);
        }
    }
}
