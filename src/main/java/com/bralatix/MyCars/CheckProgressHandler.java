/*
 * Applies check progress and results to CheckActivity's views from messages such as those posted
 * by CheckProgressRunnable and CheckButtonListener. Message 1 shows the current progress number
 * and moves the highlight across ten check rows. Message 2 ends the check, marks each row as
 * passed except the one numbered by resultCode, and opens the matching dialog. Message 3 resets to
 * the idle state, and message 4 redraws the marks without any dialog. The dialog buttons get
 * listeners that hold this handler and reach the activity through its activity field.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CheckProgressHandler extends Handler {
	
	/**
	 * Package-visible so the dialog listeners created here can reach the activity's dialogs and
	 * codes.
	 */
	final CheckActivity activity;
	
	CheckProgressHandler(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.circleText.setText(String.valueOf(msg.arg1));
			// The previous row is reset to white before selectedLayout moves, so only one row is
			// highlighted at a time.
			activity.selectedLayout.setBackgroundResource(R.color.white);
			// The row cycles with the progress value modulo 10. For example, progress 37 gives 7
			// and highlights checkLayout8, and progress 100 gives 0 and highlights checkLayout1.
			// Only a negative arg1 reaches the default branch.
			switch (msg.arg1 % 10) {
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
			case 5:
				activity.selectedLayout = activity.checkLayout6;
				break;
			case 6:
				activity.selectedLayout = activity.checkLayout7;
				break;
			case 7:
				activity.selectedLayout = activity.checkLayout8;
				break;
			case 8:
				activity.selectedLayout = activity.checkLayout9;
				break;
			case 9:
				activity.selectedLayout = activity.checkLayout10;
				break;
			default:
				activity.selectedLayout = activity.checkLayout1;
				break;
			}
			activity.selectedLayout.setBackgroundResource(R.color.light_white);
		}
		else if (msg.what == 2) {
			// State 2 means finished, so the check button's next tap sends message 3 to reset.
			activity.checkState = 2;
			
			// An errorCode of -1 shows the receive-failure toast instead of marks or dialogs.
			if (activity.errorCode == -1) {
				Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
			}
			else {
				// All ten marks are first shown as passed, so at most the one row numbered by
				// resultCode switches to the error image; values outside 1 to 10 leave every row
				// passed.
				activity.checkImage1.setVisibility(View.VISIBLE);
				activity.checkImage2.setVisibility(View.VISIBLE);
				activity.checkImage3.setVisibility(View.VISIBLE);
				activity.checkImage4.setVisibility(View.VISIBLE);
				activity.checkImage5.setVisibility(View.VISIBLE);
				activity.checkImage6.setVisibility(View.VISIBLE);
				activity.checkImage7.setVisibility(View.VISIBLE);
				activity.checkImage8.setVisibility(View.VISIBLE);
				activity.checkImage9.setVisibility(View.VISIBLE);
				activity.checkImage10.setVisibility(View.VISIBLE);
				activity.checkImage1.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage2.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage3.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage4.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage5.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage6.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage7.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage8.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage9.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkImage10.setImageResource(R.drawable.myinformation_check_ok);
				switch (activity.resultCode) {
				case 1:
					activity.checkImage1.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 2:
					activity.checkImage2.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 3:
					activity.checkImage3.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 4:
					activity.checkImage4.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 5:
					activity.checkImage5.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 6:
					activity.checkImage6.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 7:
					activity.checkImage7.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 8:
					activity.checkImage8.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 9:
					activity.checkImage9.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 10:
					activity.checkImage10.setImageResource(R.drawable.myinformation_check_error);
					break;
				default:
					break;
				}
				
				// The dialog depends on resultCode and serviceFlag. With 1 to 10 and no
				// serviceFlag, actionDialog opens: confirm goes to the problem report and cancel
				// only closes it. With 1 to 10 and serviceFlag, or with 11, confirmDialog opens
				// and its button only closes it. A value of 0 calls setResultCodeTwelve, and any
				// other value shows no dialog.
				if (activity.resultCode > 0 && activity.resultCode <= 10 && activity.serviceFlag == false) {
					activity.actionDialog.show();
					activity.actionDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					CheckActivity.updateErrorDialogText(activity); 
					
					// New listeners replace those from any earlier check each time the dialog
					// opens.
					activity.actionDialogConfirm.setOnClickListener(new AddProblemClickListener(this));
					activity.actionDialogCancel.setOnClickListener(new DismissFirstDialogListener(this));
				}
				else if (activity.resultCode > 0 && activity.resultCode <= 10 && activity.serviceFlag == true) {
					activity.confirmDialog.show();
					activity.confirmDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					CheckActivity.updateErrorDialogText(activity); 
					
					activity.confirmDialogConfirm.setOnClickListener(new DismissSecondDialogListener(this));
				}
				else if (activity.resultCode == 11) {
					activity.confirmDialog.show();
					activity.confirmDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					CheckActivity.updateErrorDialogText(activity); 
					
					activity.confirmDialogConfirm.setOnClickListener(new DismissThirdDialogListener(this));
				}
				else if (activity.resultCode == 0) {
					CheckActivity.setResultCodeTwelve(activity);
				}
			}
		}
		else if (msg.what == 3) {
			// Returns to idle state 0: the progress text goes back to "0", the highlight is
			// removed, and circleLayout1 is shown in place of circleLayout2.
			activity.checkState = 0;
			
			activity.circleText.setText("0");
			activity.selectedLayout.setBackgroundResource(R.color.white);
			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
		}
		else if (msg.what == 4) {
			// Marks the rows as message 2 does, but changes no state and shows no toast or dialog,
			// so results can be redrawn on their own.
			activity.checkImage1.setVisibility(View.VISIBLE);
			activity.checkImage2.setVisibility(View.VISIBLE);
			activity.checkImage3.setVisibility(View.VISIBLE);
			activity.checkImage4.setVisibility(View.VISIBLE);
			activity.checkImage5.setVisibility(View.VISIBLE);
			activity.checkImage6.setVisibility(View.VISIBLE);
			activity.checkImage7.setVisibility(View.VISIBLE);
			activity.checkImage8.setVisibility(View.VISIBLE);
			activity.checkImage9.setVisibility(View.VISIBLE);
			activity.checkImage10.setVisibility(View.VISIBLE);
			activity.checkImage1.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage2.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage3.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage4.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage5.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage6.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage7.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage8.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage9.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkImage10.setImageResource(R.drawable.myinformation_check_ok);
			switch (activity.resultCode) {
			case 1:
				activity.checkImage1.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 2:
				activity.checkImage2.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 3:
				activity.checkImage3.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 4:
				activity.checkImage4.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 5:
				activity.checkImage5.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 6:
				activity.checkImage6.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 7:
				activity.checkImage7.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 8:
				activity.checkImage8.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 9:
				activity.checkImage9.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 10:
				activity.checkImage10.setImageResource(R.drawable.myinformation_check_error);
				break;
			default:
				break;
			}
		}
	}
	
}
