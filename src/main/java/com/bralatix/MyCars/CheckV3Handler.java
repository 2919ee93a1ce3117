package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * Handler of the V3 check screen, on the UI thread: 6 is a tick of the running check (the circle
 * counts up and the highlight moves over the six rows; once the car has answered or the circle is
 * full the result is shown), 4 shows the result the caller passed in; the log read messages go to
 * the activity.
 */
final class CheckV3Handler extends Handler
{
    final CheckV3Activity activity;

    CheckV3Handler(CheckV3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what == 6)
        {
            if (!activity.isChecking)
            {
                return;
            }
            activity.checkStep++;
            int progress = Math.min(100, activity.checkStep * 10);
            activity.roundProgressBar.setProgress(progress);
            activity.circleText.setText(String.valueOf(progress));
            activity.currentCheckLayout.setBackgroundResource(R.color.white);
            switch (activity.checkStep % 6)
            {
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
                case 5:
                    activity.currentCheckLayout = activity.checkLayout6;
                    break;
                default:
                    activity.currentCheckLayout = activity.checkLayout1;
                    break;
            }
            activity.currentCheckLayout.setBackgroundResource(R.color.light_white);
            if (progress < 100)
            {
                return;
            }
            // The check is over: back to the start circle, then the result.
            activity.isChecking = false;
            activity.checkStep = 0;
            activity.currentCheckLayout.setBackgroundResource(R.color.white);
            activity.circleLayout1.setVisibility(View.VISIBLE);
            activity.circleLayout2.setVisibility(View.GONE);
            if (activity.errorId == -1)
            {
                // No reply from the car; 0 lets the circle start a new check.
                activity.errorId = 0;
                Toast.makeText(activity, R.string.mycar_check_faile, Toast.LENGTH_SHORT).show();
                return;
            }
            showResultIcons();
            if (activity.resultCode != 0)
            {
                activity.confirmDialog.show();
                activity.confirmDialog.getWindow().setLayout(activity.screenWidth, LayoutParams.WRAP_CONTENT);
                activity.showErrorDetail();
                activity.confirmButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        activity.confirmDialog.dismiss();
                    }
                });
                activity.cancelButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        activity.confirmDialog.dismiss();
                    }
                });
            }
        }
        else if (msg.what == 4)
        {
            showResultIcons();
        }
        else
        {
            activity.handleLogMessage(msg);
        }
    }

    /** All six rows passed, except the group named by resultCode (1 to 6). */
    private void showResultIcons()
    {
        ImageView[] icons = {activity.checkImage1, activity.checkImage2, activity.checkImage3,
            activity.checkImage4, activity.checkImage5, activity.checkImage6};
        for (int i = 0; i < icons.length; i++)
        {
            icons[i].setVisibility(View.VISIBLE);
            icons[i].setImageResource(activity.resultCode == i + 1 ? R.drawable.myinformation_check_error
                : R.drawable.myinformation_check_ok);
        }
    }
}
