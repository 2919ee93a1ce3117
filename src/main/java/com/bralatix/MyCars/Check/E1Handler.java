/*
 * Applies every view change of an E1 check on the looper it was created on, the main one, since
 * the activity builds it as a field. Message 1 shows the progress number and moves the row
 * highlight. Message 2 ends the check and shows either a failure toast or the result icons and
 * error dialog. Message 3 returns the screen to its idle look with state 0.
 */
package com.bralatix.MyCars.Check;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class E1Handler extends Handler {
	final CheckForE1Activity activity;

	E1Handler(final CheckForE1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) { // 更新检车状态
			activity.circleText.setText(String.valueOf(msg.arg1));

			activity.currentCheckLayout.setBackgroundResource(R.color.white);
			// The highlight moves one row per step and wraps around. For example, arg1 7 gives 7 %
			// 5 = 2, so checkLayout3 is highlighted.
			switch (msg.arg1 % 5) {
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
			activity.currentCheckLayout
					.setBackgroundResource(R.color.light_white);
		} else if (msg.what == 2) { // 检车结束
			// State 2 makes the next tap on the progress bar send message 3 to reset.
			activity.state = 2;

			if (activity.checkResult == -1) {
				Toast.makeText(activity, R.string.mycar_check_faile,
						Toast.LENGTH_SHORT).show();
			} else {
				activity.state = 2;

				activity.checkIcon1.setVisibility(View.VISIBLE);
				activity.checkIcon2.setVisibility(View.VISIBLE);
				activity.checkIcon3.setVisibility(View.VISIBLE);
				activity.checkIcon4.setVisibility(View.VISIBLE);
				activity.checkIcon5.setVisibility(View.VISIBLE);

				activity.checkIcon1
						.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon2
						.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon3
						.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon4
						.setImageResource(R.drawable.myinformation_check_ok);
				activity.checkIcon5
						.setImageResource(R.drawable.myinformation_check_ok);

				// Bits 0 and 1 mark icon 1, bits 2 and 3 icon 2, bit 4 icon 3, bits 5 and 6 icon
				// 4, and bit 16 icon 5. Any other bit leaves every icon ok.
				for (Integer code : activity.errorCodes) {
					switch (code) {
					case 0:
					case 1:
						activity.checkIcon1
								.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 2:
					case 3:
						activity.checkIcon2
								.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 4:
						activity.checkIcon3
								.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 5:
					case 6:
						activity.checkIcon4
								.setImageResource(R.drawable.myinformation_check_error);
						break;
					case 16:
						activity.checkIcon5
								.setImageResource(R.drawable.myinformation_check_error);
						break;
					default:
						break;
					}
				}

				// The dialog is shown before titleText is used, because the dialog's onCreate
				// assigns that field on first show.
				if (activity.errorCodes.size() != 0) {
					// 提示检测故障编号
					activity.errorDialog.show();
					activity.errorDialog.getWindow().setLayout(
							activity.screenWidth,
							android.view.WindowManager.LayoutParams.WRAP_CONTENT);
					activity.titleText.setText(activity.errorText.toString());
					
					activity.confirmText.setOnClickListener(new E1DismissListener(this));
				}
			}
		} else if (msg.what == 3) {
			// Reset that state 2 asks for: shows the idle circle again and clears the row
			// highlight.
			activity.state = 0;
			activity.circleText.setText("0");

			activity.currentCheckLayout.setBackgroundResource(R.color.white);

			activity.circleLayout1.setVisibility(View.VISIBLE);
			activity.circleLayout2.setVisibility(View.GONE);
		}
	}

}
