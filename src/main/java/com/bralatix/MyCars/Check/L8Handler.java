/*
 * Applies every view change of an L8 check on the main looper. Message 1 shows the progress number
 * and highlights the row given by the value modulo 3. Message 2 ends the check with a failure
 * toast, or with the result icons and error dialog. Message 3 resets the screen to idle. Message 4
 * shows the icon result passed in at launch.
 */
package com.bralatix.MyCars.Check;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class L8Handler extends Handler {
	final CheckForL8Activity activity;

	L8Handler(final CheckForL8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) { // 更新检车状态
			activity.circleText.setText(String.valueOf(msg.arg1));

			activity.currentCheckLayout.setBackgroundResource(R.color.white);
			// For example, progress 100 gives 100 % 3 = 1, so checkLayout2 is highlighted.
			switch (msg.arg1 % 3) {
			case 0:
				activity.currentCheckLayout = activity.checkLayout1;
				break;
			case 1:
				activity.currentCheckLayout = activity.checkLayout2;
				break;
			case 2:
				activity.currentCheckLayout = activity.checkLayout3;
				break;
			default:
				activity.currentCheckLayout = activity.checkLayout1;
				break;
			}
			activity.currentCheckLayout.setBackgroundResource(R.color.light_white);
			
		} else if (msg.what == 2) { // 检车结束
			activity.state = 2;

			// -1 is left only when no reply, or an empty one, was parsed.
			if (activity.errorCode == -1) {
				Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
			} else {
				activity.state = 2;
				
				activity.checkIcon1.setVisibility(View.VISIBLE);
				activity.checkIcon2.setVisibility(View.VISIBLE);
				activity.checkIcon3.setVisibility(View.VISIBLE);
				
				activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
				
				
				// Only the last, highest code is used: codes 0 to 4, 7 and 8 mark icon 1, code 5
				// marks icon 2 and code 6 marks icon 3. For example, [0,5] marks only icon 2.
				if(activity.errorCodes.size()>0){
					switch (activity.errorCodes.get(activity.errorCodes.size()-1)) {
					case 0:
					case 1:
						activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 2:
					case 3:
					case 4:
						activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 5:
						activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 6:
						activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 7:
					case 8:
						activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
						break;
					default:
						break;
					}

					// The dialog is shown before titleText is used, because its onCreate assigns
					// that field on first show.
					activity.confirmDialog.show();
					activity.confirmDialog.getWindow().setLayout(
							activity.screenWidth,
							android.view.WindowManager.LayoutParams.WRAP_CONTENT);
					activity.titleText.setText(activity.errorText.toString());
					activity.confirmText.setOnClickListener(new DismissClickListener(this));
				}
			}
		} else if (msg.what == 3) {
			activity.state = 0;
			activity.circleText.setText("0");
			activity.currentCheckLayout.setBackgroundResource(R.color.white);

			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
		} else if (msg.what == 4) {
			activity.checkIcon1.setVisibility(View.VISIBLE);
			activity.checkIcon2.setVisibility(View.VISIBLE);
			activity.checkIcon3.setVisibility(View.VISIBLE);
			
			activity.checkIcon1.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkIcon2.setImageResource(R.drawable.myinformation_check_ok);
			activity.checkIcon3.setImageResource(R.drawable.myinformation_check_ok);
			
			// A launch value of 1, 2 or 3 marks that icon as an error; any other value leaves all
			// three ok.
			switch (activity.initialErrorNum) {
			case 1:
				activity.checkIcon1.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 2:
				activity.checkIcon2.setImageResource(R.drawable.myinformation_check_error);
				break;
			case 3:
				activity.checkIcon3.setImageResource(R.drawable.myinformation_check_error);
				break;
			default:
				break;
			}
		}
	}

}
