package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * UI-thread handler for R0: 1 tick, 2 results, 3 reset, 4 icons only.
 */
final class CheckR0Handler extends Handler{
	
	final CheckR0Activity activity;
	
	CheckR0Handler(CheckR0Activity activity){
		this.activity = activity;
	}
	 
	  public final void handleMessage(Message message)
      {
        if (message.what == 1)
        {
          // progress tick: move the highlight to the next check item
          activity.circleTv.setText(String.valueOf(message.arg1));
          activity.selectedLayout.setBackgroundResource(R.color.white);
          // Modulo 10 over eight layouts: remainders 8 and 9 fall to default, so tick 18 lights
          // checkLayout1 again.
          switch (message.arg1 % 10)
          {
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
          default:
            activity.selectedLayout = activity.checkLayout1;
            break;
          }
          activity.selectedLayout.setBackgroundResource(R.color.light_white);
        }
        else if (message.what == 2)
        {
          activity.checkState = 2;
          // errorCode -1 means no data was received: a toast is shown and the icons stay hidden.
          if (activity.errorCode == -1)
          {
            Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.checkIv1.setVisibility(View.VISIBLE);
          activity.checkIv2.setVisibility(View.VISIBLE);
          activity.checkIv3.setVisibility(View.VISIBLE);
          activity.checkIv4.setVisibility(View.VISIBLE);
          activity.checkIv5.setVisibility(View.VISIBLE);
          activity.checkIv6.setVisibility(View.VISIBLE);
          activity.checkIv7.setVisibility(View.VISIBLE);
          activity.checkIv8.setVisibility(View.VISIBLE);
          activity.checkIv1.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv2.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv3.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv4.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv5.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv6.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv7.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv8.setImageResource(R.drawable.myinformation_check_ok);
          switch (activity.errorNum)
          {
          case 1:
            activity.checkIv1.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 2:
            activity.checkIv2.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 3:
            activity.checkIv3.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 4:
            activity.checkIv4.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 5:
            activity.checkIv5.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 6:
            activity.checkIv6.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 7:
            activity.checkIv7.setImageResource(R.drawable.myinformation_check_error);
            break;
          case 8:
            activity.checkIv8.setImageResource(R.drawable.myinformation_check_error);
            break;
          default:
            break;
          }
          // Errors 1 to 7 without serviceFlag offer a problem report; 8 without serviceFlag falls
          // to the error-close dialog.
          if ((activity.errorNum > 0) && (activity.errorNum <= 7) && (!activity.serviceFlag))
          {
            activity.errorDialog.show();
            activity.errorDialog.getWindow().setLayout(activity.screenWidth, -2);
            activity.updateErrorText();
            activity.dialogConfirmTv.setOnClickListener(new CheckR0AddProblemClickListener(this));
            activity.cancelTv.setOnClickListener(new CheckR0DismissClickListener(this));
          }
          else if ((activity.errorNum > 0) && (activity.errorNum <= 8) && (activity.serviceFlag))
          {
            activity.confirmDialog.show();
            activity.confirmDialog.getWindow().setLayout(activity.screenWidth, -2);
            activity.updateErrorText();
            activity.confirmBtnTv.setOnClickListener(new CheckR0CloseClickListener(this));
          }
          else if (activity.errorNum == 8)
          {
            activity.confirmDialog.show();
            activity.confirmDialog.getWindow().setLayout(activity.screenWidth, -2);
            activity.updateErrorText();
            activity.confirmBtnTv.setOnClickListener(new CheckR0ErrorCloseClickListener(this));
          }
          else if (activity.errorNum == 0)
          {
            activity.sendCheckResult();
          }
        }
        else if (message.what == 3)
        {
          activity.checkState = 0;
          activity.circleTv.setText("0");
          activity.selectedLayout.setBackgroundResource(R.color.white);
          activity.circleLayout1.setVisibility(View.VISIBLE);
          activity.circleLayout2.setVisibility(View.GONE);
        }
        else if (message.what == 4)
        {
          activity.checkIv1.setVisibility(View.VISIBLE);
          activity.checkIv2.setVisibility(View.VISIBLE);
          activity.checkIv3.setVisibility(View.VISIBLE);
          activity.checkIv4.setVisibility(View.VISIBLE);
          activity.checkIv5.setVisibility(View.VISIBLE);
          activity.checkIv6.setVisibility(View.VISIBLE);
          activity.checkIv7.setVisibility(View.VISIBLE);
          activity.checkIv8.setVisibility(View.VISIBLE);
          activity.checkIv1.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv2.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv3.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv4.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv5.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv6.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv7.setImageResource(R.drawable.myinformation_check_ok);
          activity.checkIv8.setImageResource(R.drawable.myinformation_check_ok);
          // Same mapping as message 2; values outside 1 to 8 leave every item shown as passed.
          switch (activity.errorNum)
          {
          default:
            return;
          case 1:
            activity.checkIv1.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 2:
            activity.checkIv2.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 3:
            activity.checkIv3.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 4:
            activity.checkIv4.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 5:
            activity.checkIv5.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 6:
            activity.checkIv6.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 7:
            activity.checkIv7.setImageResource(R.drawable.myinformation_check_error);
            return;
          case 8:
            activity.checkIv8.setImageResource(R.drawable.myinformation_check_error);
            return;
          }
        }
      }

}
