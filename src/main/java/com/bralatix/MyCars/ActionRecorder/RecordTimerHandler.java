/*
 * Updates the recording screen on each message 1, which RecordTickerRunnable sends about once a
 * second. Distance is the recorder view's getSpeed() reading minus a baseline stored on the first
 * valid reading, and elapsed time comes from startTime. Both feed the distance, mm:ss and average
 * speed labels. At 60 seconds it stops recording, resets the flags and opens the name dialog with
 * a default name.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.bralatix.ble.R;

import java.util.Calendar;
import java.util.Locale;

//每秒执行一次
final class RecordTimerHandler extends Handler {

    final ActionRecorderActivity activity;

    RecordTimerHandler(ActionRecorderActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            //计算距离
            if (activity.recorderView.getSpeed() != -1 && activity.isSaving == false) { //最开始时，记录起始值
                activity.speedValue = activity.recorderView.getSpeed();
                activity.isSaving= true;
            } else if (activity.recorderView.getSpeed() == -1) {
                activity.distance = 0;
            } else {
                activity.distance = activity.recorderView.getSpeed() - activity.speedValue;
            }

            if (activity.distance != 0) {
                activity.distanceTv.setText(activity.distanceFormat.format(activity.distance * activity.unitScale)); //设置距离
            } else {
                activity.distanceTv.setText("0.0");
            }

            // Whole seconds since startTime, so 61500 ms gives 61.
            activity.runTime = (System.currentTimeMillis() - activity.startTime)/1000; //更新运行时间

            //设置时间控件
            activity.timeTv.setText("" + activity.runTime / 60 / 10 + activity.runTime / 60 % 10 + ":"
                    + activity.runTime % 60 / 10 + activity.runTime % 60 % 10); //设置时间

            // isSaving is cleared so the next recording takes a new baseline, and the dialog's
            // width is set to screenWidth after show().
            if (activity.runTime >= 60) { //达到60秒时，关闭动画，显示窗口
                activity.isRunning = false;
                 activity.startButton.setImageResource(R.drawable.mycars_action_recorder_start_btn);
                activity.recorderView.stop();
                activity.isRecording = false;
                activity.isSaving = false;
                activity.inputDialog.show();
                activity.inputDialog.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                //设置默认名称
                String actionStr = activity.getString(R.string.mycar_action_action);
                // The default name is the action string followed by the date as yyyyMMdd.
                DateFormat formatter = new DateFormat();
                CharSequence time = formatter.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA));
                String validName = actionStr + time;
                activity.nameInput.setText(validName);

                // Listeners are set each time the dialog opens so they refer to this handler.
                activity.confirmTv.setOnClickListener(new NameConfirmListener(this));

                activity.cancelTv.setOnClickListener(new DismissListener(this));

            }

            // Skipped when runTime is 0 to avoid dividing by zero; 15 m over 30 s shows 0.5.
            if (activity.distance != 0 && activity.runTime != 0) {
                activity.averageSpeedTv.setText(activity.distanceFormat.format(activity.distance  * activity.unitScale / activity.runTime)); //平均速度
            } else {
                activity.averageSpeedTv.setText("0.0");
            }
        }
    }

}
