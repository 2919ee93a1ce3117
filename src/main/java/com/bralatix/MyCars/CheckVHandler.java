/*
 * Updates the CheckVActivity screen from messages: what 1 moves the highlighted check row and
 * counter, 2 shows the diagnosis result, 3 resets for a new diagnosis and 4 redraws the result
 * icons. It reads and writes the activity's step, errorCode, errorNum and currentCheckLayout, so a
 * sender must set errorCode and errorNum before posting 2 or 4. Every message, whether or not a
 * branch here handles it, is then passed on to the activity's handleUiMessage.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CheckVHandler extends Handler{
	/** 检测界面 */
	final CheckVActivity activity;
	
	CheckVHandler(CheckVActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1){ //旋转动画
			activity.circleTv.setText(String.valueOf(msg.arg1));
			// The previous row loses its highlight before the next one is chosen.
			activity.currentCheckLayout.setBackgroundResource(R.color.white);
			// arg1 picks one of five rows in turn; for example arg1 7 gives 7 % 5 = 2 and
			// highlights checkLayout3. A negative arg1 gives a negative remainder and falls to the
			// default, checkLayout1.
			switch(msg.arg1 % 5){
			case 0:
				activity.currentCheckLayout = activity.checkLayout1;
				break;
			case 1:
				activity.currentCheckLayout = activity.checkLayout2;
				break;
			case 2:
				activity.currentCheckLayout = activity.checkLayout3;
				break;
			case 3:
				activity.currentCheckLayout = activity.checkLayout4;
				break;
			case 4:
				activity.currentCheckLayout = activity.checkLayout5;
				break;
			default:
				activity.currentCheckLayout = activity.checkLayout1;
				break;
			}
			activity.currentCheckLayout.setBackgroundResource(R.color.light_white);
		} else if(msg.what == 2){ //诊断完成
			activity.step = 2;
			// errorCode -1 means no error code was read, so only a failure toast is shown and the
			// icons are left unchanged.
			if(activity.errorCode == -1){
				/** 读不到错误码 */
				Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
			}else{
				activity.step = 2;
				// The first five icons are shown as passed, then only the row numbered by errorNum
				// is marked as failed; values outside 1 to 5 leave all five passed.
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
				
				switch(activity.errorNum){
				case 1:
					activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 2:
					activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 3:
					activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 4:
					activity.checkIcon4.setImageResource(R.drawable.myinformation_check_error);
					break;
				case 5:
					activity.checkIcon5.setImageResource(R.drawable.myinformation_check_error);
					break;
				default:
					break;
				}
				// errorNum from 1 to 6 opens the result dialog at screen width, fills in the
				// message and wires its confirm text to dismiss it; errorNum 0 only fills in the
				// message.
				if(activity.errorNum > 0 && activity.errorNum <= 6){
					/** 显示提示框 */
					activity.readLogFailDialog.show();
					activity.readLogFailDialog.getWindow().setLayout(activity.screenWidth , LayoutParams.WRAP_CONTENT);
					activity.showErrorMessage();
					activity.readLogFailConfirmTv.setOnClickListener(new DismissDialogListener(this));
				}else if(activity.errorNum == 6){
					activity.showErrorMessage();
				} else if (activity.errorNum == 0) {
					activity.showErrorMessage();
				}
			}
		} else if(msg.what == 3){ //返回重新诊断
			// Back to step 0 with the counter at 0 and no row highlighted, and the second circle
			// view swapped back for the first.
			activity.step = 0;
			activity.circleTv.setText("0");
			activity.currentCheckLayout.setBackgroundResource(R.color.white);
			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
		}else if(msg.what == 4){
			// Same icon update as message 2 but with no dialog, and here errorNum 6 marks
			// checkIcon6 as failed.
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
			
			switch(activity.errorNum){
			case 1:
				activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 2:
				activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 3:
				activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 4:
				activity.checkIcon4.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 5:
				activity.checkIcon5.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 6:
				activity.checkIcon6.setImageResource(R.drawable.myinformation_check_error);
				break;
			default:
				break;
			}
		}
		// Runs for every message after the branch above, so the activity sees each update as well.
		activity.handleUiMessage(msg);
	}
}
