package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * Runs on the UI thread: 1 is a progress tick, 2 shows results, 3 resets, 4 redraws result icons
 * without dialogs.
 */
final class CheckL6Handler extends Handler{
	
	final CheckL6Activity activity;
	
	CheckL6Handler(CheckL6Activity activity){
		this.activity = activity;
	}
	 
    public final void handleMessage(Message m) {
        if (m.what == 1) {
            activity.circleTv.setText(String.valueOf(m.arg1));
            activity.selectedLayout.setBackgroundResource(R.color.white);
            // The highlight cycles through six items; tick 7 gives 7 % 6 = 1, so checkLayout2 is
            // lit.
            switch (m.arg1 % 6) {
                case 0: {
                    activity.selectedLayout = activity.checkLayout1;
                    break;
                }
                case 1: {
                    activity.selectedLayout = activity.checkLayout2;
                    break;
                }
                case 2: {
                    activity.selectedLayout = activity.checkLayout3;
                    break;
                }
                case 3: {
                    activity.selectedLayout = activity.checkLayout4;
                    break;
                }
                case 4: {
                    activity.selectedLayout = activity.checkLayout5;
                    break;
                }
                case 5: {
                    activity.selectedLayout = activity.checkLayout6;
                    break;
                }
                default: {
                    activity.selectedLayout = activity.checkLayout1;
                }
            }
            activity.selectedLayout.setBackgroundResource(R.color.light_white);
        } else if (m.what == 2) {
            // errorCode -1 marks a failed read: only a toast is shown and the icons stay hidden.
            activity.checkState = 2;
            if (activity.errorCode == -1) {
                Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.checkState = 2;
            activity.checkIv1.setVisibility(View.VISIBLE);
            activity.checkIv2.setVisibility(View.VISIBLE);
            activity.checkIv3.setVisibility(View.VISIBLE);
            activity.checkIv4.setVisibility(View.VISIBLE);
            activity.checkIv5.setVisibility(View.VISIBLE);
            activity.checkIv6.setVisibility(View.VISIBLE);
            activity.checkIv1.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv2.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv3.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv4.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv5.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv6.setImageResource(R.drawable.myinformation_check_ok);
            // errorNum 1 to 6 marks one item as failed; any other value leaves all six shown as
            // passed.
            switch (activity.errorNum) {
                case 1: {
                    activity.checkIv1.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 2: {
                    activity.checkIv2.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 3: {
                    activity.checkIv3.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 4: {
                    activity.checkIv4.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 5: {
                    activity.checkIv5.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 6: {
                    activity.checkIv6.setImageResource(R.drawable.myinformation_check_error);
                }
            }
            // Errors 1 to 5 without serviceFlag offer to file a problem report; with serviceFlag
            // only a confirm dialog appears.
            if (activity.errorNum > 0 && activity.errorNum <= 5 && !activity.serviceFlag) {
                activity.errorDialog.show();
                // Width is the screen width; -2 is WRAP_CONTENT for the height.
                activity.errorDialog.getWindow().setLayout(activity.screenWidth, -2);
                activity.updateErrorText();
                activity.dialogConfirmTv.setOnClickListener(new CheckL6AddProblemClickListener(this));
                activity.cancelTv.setOnClickListener(new CheckL6DismissClickListener(this));
                return;
            }
            if (activity.errorNum > 0 && activity.errorNum <= 5 && activity.serviceFlag) {
                activity.confirmDialog.show();
                activity.confirmDialog.getWindow().setLayout(activity.screenWidth, -2);
                activity.updateErrorText();
                activity.confirmBtnTv.setOnClickListener(new CheckL6CloseClickListener(this));
                return;
            }
            // errorNum 6 gets its own confirm dialog; only 0 sends the result onward.
            if (activity.errorNum == 6) {
                activity.confirmDialog.show();
                activity.confirmDialog.getWindow().setLayout(activity.screenWidth, -2);
                activity.updateErrorText();
                activity.confirmBtnTv.setOnClickListener(new CheckL6ErrorCloseClickListener(this));
                return;
            }
            if (activity.errorNum == 0) {
                activity.sendCheckResult();
            }
        } else {
            // Reset returns to the start view and state 0 so the next tap starts a new run.
            if (m.what == 3) {
                activity.checkState = 0;
                activity.circleTv.setText("0");
                activity.selectedLayout.setBackgroundResource(R.color.white);
                activity.circleLayout1.setVisibility(View.VISIBLE);
                activity.circleLayout2.setVisibility(View.GONE);
                return;
            }
            if (m.what != 4) return;
            activity.checkIv1.setVisibility(View.VISIBLE);
            activity.checkIv2.setVisibility(View.VISIBLE);
            activity.checkIv3.setVisibility(View.VISIBLE);
            activity.checkIv4.setVisibility(View.VISIBLE);
            activity.checkIv5.setVisibility(View.VISIBLE);
            activity.checkIv6.setVisibility(View.VISIBLE);
            activity.checkIv1.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv2.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv3.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv4.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv5.setImageResource(R.drawable.myinformation_check_ok);
            activity.checkIv6.setImageResource(R.drawable.myinformation_check_ok);
            switch (activity.errorNum) {
                case 1: {
                    activity.checkIv1.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 2: {
                    activity.checkIv2.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 3: {
                    activity.checkIv3.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 4: {
                    activity.checkIv4.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 5: {
                    activity.checkIv5.setImageResource(R.drawable.myinformation_check_error);
                    break;
                }
                case 6: {
                    activity.checkIv6.setImageResource(R.drawable.myinformation_check_error);
                }
            }
        }
    }

}
