/*
 * Plays back one recorded action passed in as the Intent extra "ACTION". onCreate shows its
 * duration as mm:ss, plus distance and average speed in the user's unit. It also places an
 * ActionPathView sized to the screen area left between the title bar, the bottom panel and the
 * start button. The start button toggles playback: starting calls startPlayback, resets
 * elapsedSeconds and launches a PlayTimerRunnable thread, while stopping and onDestroy clear
 * playing and call stopPlayback. Starting depends on the phone's Bluetooth support, and a firmware
 * check for model "0" sets bluetoothSupported.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

import java.text.DecimalFormat;

/**
 * 动作回放界面
 */

public class ActionRecorderPlayActivity extends CommonActivity{

    private FrameLayout frameLayout; //framelayout用于放置动画图
    private TextView distanceText,averageSpeedText,distanceUnitText, averageSpeedUnitText;
    /**
     * Shows mm:ss. Like startButton, elapsedSeconds, running and playing, it is package-visible
     * for the helpers built with this activity.
     */
    TextView timeText;
    private ImageButton backButton;
    ImageButton startButton;
    private ActionRecord action; //要播放的动作
    private ActionPathView animationView;
    private GameDataPreferences unitsHelper;
    private CarData carData;
    /**
     * Whole seconds taken from the action's runTime; reset to that value on each start.
     */
    Long elapsedSeconds; //运行时间
    private Typeface typeface; //数字字体
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * running follows the start button's toggle; playing is cleared on stop and in onDestroy.
     */
    boolean running = false;
    boolean playing = false;

    private PlayControlListener clickListener;

    private BleManager bluetoothDevice;
    /**
     * Result of the firmware check in onCreate. It is separate from
     * AppConstants.bluetoothSupported, which gates the start button.
     */
    private boolean bluetoothSupported = false;

    private UserData userData = AppConstants.currentUser;
    private double unitScale = 1; //物理单位换算比例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_action_recorder_play_activity);

        // Read without a null check, so the launching screen must supply an ActionRecord under
        // "ACTION".
        action = (ActionRecord) getIntent().getSerializableExtra("ACTION");

        frameLayout = (FrameLayout) findViewById(R.id.actionFrameLayout);
        startButton = (ImageButton) findViewById(R.id.startButton);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        clickListener = new PlayControlListener();
        startButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        distanceText = (TextView) findViewById(R.id.distanceTv);
        timeText = (TextView) findViewById(R.id.timeTv);
        averageSpeedText = (TextView) findViewById(R.id.averageSpeedTv);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        distanceText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        averageSpeedText.setTypeface(typeface);

        // The float string is truncated, so "59.8" gives 59.
        elapsedSeconds = (long) Float.valueOf(action.getRunTime()).floatValue();
        // Minutes and seconds are each printed as two digits, so 125 s gives 2 min 5 s and shows
        // "02:05".
        timeText.setText("" + elapsedSeconds/60/10 + elapsedSeconds/60%10 + ":"
                + elapsedSeconds%60/10 + elapsedSeconds%60%10); //设置时间

        // These three drawables are decoded only to read their heights.
        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.title_backgroud);
        Bitmap bit1 = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_information_under);
        Bitmap bit2 = BitmapFactory.decodeResource(getResources(), R.drawable.mycars_action_recorder_start_btn);

        int topLayoutHeight = bit.getHeight();
        int buttomLayoutHeight = bit1.getHeight();
        int centerLayoutHeight = bit2.getHeight();

        int totalWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Height left for the path view; for example, a 1920 px screen with 150, 300 and 200 px
        // images leaves 1270 px.
        int centerFrameLayoutHeight = getWindowManager().getDefaultDisplay().getHeight() - topLayoutHeight - buttomLayoutHeight - centerLayoutHeight;

        carData = MyApplicationLike.getInstance().getCarData();
        unitsHelper = new GameDataPreferences(this, AppConstants.userName);

        animationView = new ActionPathView(this, totalWidth, centerFrameLayoutHeight, action, carData.getModelName()); //添加路径动画图

        //调用FrameLayout布局，用于放置动画绘图
        frameLayout.addView(animationView);

        // The BleManager is fetched only when the phone supports Bluetooth, and onClick uses it
        // only under the same check.
        if(AppConstants.bluetoothSupported) {
            bluetoothDevice = BleManager.getInstance();
        }

        // The firmware version is looked up by car name in the GameDataPreferences opened for
        // AppConstants.userName.
        String firmware = unitsHelper.getVersion(carData.getCarName());
        // A firmware minimum applies only to model "0"; versions are compared part by part as numbers.
        if(carData.getModelName().equals("0") && AppConstants.compareVersion(firmware, AppConstants.MIN_FIRMWARE_VERSION) < 0){
            bluetoothSupported = false;
        } else {
            bluetoothSupported = true;
        }

        distanceUnitText = (TextView) findViewById(R.id.distanceUnitTv);
        averageSpeedUnitText = (TextView) findViewById(R.id.averageSpeedUnitTv);
        // KM and MILE set the scale and the unit labels; for any other or missing metric, the
        // layout's default labels stay and the scale is 1.
        if(userData != null && userData.getMetric() != null) {
            if (userData.getMetric() == AppConstants.Metric.KM) {
                unitScale = 1;
                distanceUnitText.setText(R.string.mycar_action_distance);
                averageSpeedUnitText.setText(R.string.mycar_action_averageSpeed);
            } else if (userData.getMetric() == AppConstants.Metric.MILE){
                unitScale = 3.28;
                distanceUnitText.setText(R.string.mycar_action_distance_ft);
                averageSpeedUnitText.setText(R.string.mycar_action_averageSpeed_ft);
            }
        }


        distanceText.setText(decimalFormat.format(Float.valueOf(action.getDistance()) * unitScale)); //设置距离
        // Average speed is the scaled distance divided by elapsed seconds, so 10 m over 4 s shows
        // 2.5.
        averageSpeedText.setText(decimalFormat.format(Float.valueOf(action.getDistance()) * unitScale / elapsedSeconds)); //平均速度

    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        playing = false;
        animationView.stopPlayback();
    }

    /**
     * 运行时间回调
     */
    Handler handler = new PlayTimerHandler(this);


    /**
     * Handles both the back and start buttons by comparing the clicked view with the activity's
     * fields.
     */
    final class PlayControlListener implements View.OnClickListener{

        private ActionRecorderPlayActivity activity = ActionRecorderPlayActivity.this;

        @Override
        public final void onClick(View view) {
            if (view == activity.backButton) {
                activity.finish();
            } else if (view == activity.startButton) {
                //判断手机是否支持蓝牙
                if (AppConstants.bluetoothSupported) {
                    // The running flag decides the action: false starts playback and true stops
                    // it.
                    if(!activity.running) {

                        if (!activity.bluetoothDevice.isConnected()) {
                            Toast.makeText(activity, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                        } else if (!activity.bluetoothSupported) {
                            Toast.makeText(activity, R.string.version_no_support, Toast.LENGTH_SHORT).show();
                        }

                        activity.animationView.startPlayback(); //开始绘图动画
                        activity.startButton.setImageResource(R.drawable.mycar_action_recorder_play_stop_btn);
                        // elapsedSeconds is reset to the full runtime so each play counts from the
                        // start, and the label is redrawn.
                        float test = Float.valueOf(activity.action.getRunTime());
                        activity.elapsedSeconds = (long) test;

                        //设置时间控件
                        activity.timeText.setText("" + activity.elapsedSeconds / 60 / 10 + activity.elapsedSeconds / 60 % 10 + ":"
                                + activity.elapsedSeconds % 60 / 10 + activity.elapsedSeconds % 60 % 10); //设置时间

                        // Both flags are set before the timer thread starts.
                        activity.running = true;
                        activity.playing = true;
                        //开始timer计数
                        new Thread(new PlayTimerRunnable(activity)).start();


                    } else if(activity.running){
                        // playing is cleared first, then the button image and animation are reset
                        // and running is cleared, so the next tap starts playback again.
                        activity.playing = false;
                        activity.startButton.setImageResource(R.drawable.mycar_action_recorder_play_btn);
                        activity.animationView.stopPlayback();
                        activity.running = false;
                    }

                } else {
                    // Shown when the phone lacks Bluetooth support; playback does not start in
                    // that case.
                    Toast.makeText(activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

}
