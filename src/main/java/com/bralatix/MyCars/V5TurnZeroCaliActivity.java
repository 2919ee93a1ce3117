/*
 * Lets the user set a turn zero-offset value over Bluetooth. SeekBar progress 0 to 160 maps to an
 * angle of -8.0 to 8.0 in 0.1 steps, seeded from CarData's crash count; releasing the bar sends a
 * fixed-point value through sendTurnZeroCorrection and stores the new count. The restore option
 * runs ZeroCaliTask, and the forward-correction option sends its own write and waits on a
 * background thread for the car's reply, reporting the result by toast. Automatic reconnect stays
 * off from onCreate until onDestroy.
 */
package com.bralatix.MyCars;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * V5转向0偏校准
 */
public class V5TurnZeroCaliActivity extends CommonActivity implements View.OnClickListener {
    SeekBar angleSeekBar;// anglezSeekBar
    private DecimalFormat df = new DecimalFormat("#.#");
    private DecimalFormat df2 = new DecimalFormat("#.##");
    TextView angleText; // anglezTextView
    private Typeface typeface;
    private ImageButton backButton; // backBtn
    /**
     * Shared BleManager singleton; its response slots are cleared on back and, when
     * AppConstants.clearSlotsOnDestroy is set, in onDestroy.
     */
    BleManager bluetoothService = BleManager.getInstance();
    private LinearLayout carForwardLayout; // car_forward_correction
    /**
     * Response slot id taken in onCreate; the read-back in sendTurnZeroCorrection waits on this
     * slot.
     */
    int connectionId;
    /**
     * Used as the command of every zero-offset write packet.
     */
    int frameId = 257229077;
    CarData carData;
    private SeekBarListener seekBarListener;
    LinearLayout restoreDefaultLayout; // restore_default_value
    /**
     * sendTurnZeroCorrection posts message 3 here when the special write gets no reply whose first
     * header int is 1.
     */
    private ZeroCaliHandler handler = new ZeroCaliHandler(this);
    public RelativeLayout progressLayout; // progressLayout

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_zero_cali);
        // onDestroy sets this back to true, so it stays false only while this screen exists.
        AppConstants.needReconnect = false;// 不再重连
        carData = MyApplicationLike.getInstance().getCarData();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        angleText = (TextView) findViewById(R.id.anglezTextView);
        angleText.setTypeface(typeface);
        angleSeekBar = (SeekBar) findViewById(R.id.anglezSeekBar);
        seekBarListener = new SeekBarListener();
        angleSeekBar.setOnSeekBarChangeListener(seekBarListener);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new ZeroCaliCloseListener(this));
        restoreDefaultLayout = (LinearLayout) findView(R.id.restore_default_value);
        carForwardLayout = (LinearLayout) findView(R.id.car_forward_correction);
        restoreDefaultLayout.setOnClickListener(this);
        carForwardLayout.setOnClickListener(this);
        connectionId = bluetoothService.addResponseSlot();
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        refreshAngleView();// 刷新角度数值显示
    }

    public final void refreshAngleView() {
        // The crash count is in tenths of the shown value and is clamped to -80..80; progress =
        // count + 80, so count -25 gives progress 55 and text "-2.5", while count 120 gives
        // progress 160 and "8.0".
        int cout = carData.getCrashCount();
        if (cout <= 80 && cout >= -80) {
            angleSeekBar.setProgress(cout + 80);
            // new BigDecimal(double) keeps the binary error of cout * 0.1, so the value is rounded
            // half up to one decimal before display.
            BigDecimal bd = new BigDecimal(cout * 0.1);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            angleText.setText(String.valueOf(bd));
        } else if (cout < -80) {
            angleSeekBar.setProgress(0);
            angleText.setText("-8.0");
        } else if (cout > 80) {
            angleSeekBar.setProgress(160);
            angleText.setText("8.0");
        }
    }

    /**
     * 发送转向0偏校准值
     */
    void sendTurnZeroCorrection(int sendCrashCount) {
        // The packet carries eight header bytes: four from intToBytes(0), then four from the
        // value, in whatever byte order intToBytes produces.
        byte[] onlySix = AppConstants.intToBytes(0);
        byte[] crashHex = AppConstants.intToBytes(sendCrashCount);
        BlePacket bp = new BlePacket();
        bp.type = 8;
        bp.command = frameId;
        bp.mode = 5;
        // 数据
        bp.header[0] = onlySix[0];
        bp.header[1] = onlySix[1];
        bp.header[2] = onlySix[2];
        bp.header[3] = onlySix[3];
        bp.header[4] = crashHex[0];
        bp.header[5] = crashHex[1];
        bp.header[6] = crashHex[2];
        bp.header[7] = crashHex[3];
        bp.state = AppConstants.CommandType.WRITE;
        // Ordinary values are written without waiting; only 0xAA55AA55 waits for confirmation and
        // then reads the stored value back.
        if (bluetoothService.isConnected()) {
            if (sendCrashCount != 0xAA55AA55) {
                bluetoothService.writeMessage(bp);
            } else {
                // 该值需等待回复，成功后回读校准值
                int tempId = BleManager.getInstance().addResponseSlot();
                BlePacket answer = null;
                int count = 0;
                int result = 0;
                // Up to three tries of two seconds each, ending early once a reply arrives.
                while (answer == null && count < 3 && result != 1) {
                    count++;
                    answer = bluetoothService.awaitReply(tempId,
                            bp, 2000);
                    if (answer != null) {
                        result = AppConstants.bytesToInt(0, answer.header);
                    }
                }
                if (answer != null) {
                    // A reply whose first header int is 1 leads to reading the value back; any
                    // other value, or no reply, sends message 3 to the handler.
                    if (AppConstants.bytesToInt(0, answer.header) == 1) {
                        // 读取校准后的值
                        BlePacket sendDataSend = new BlePacket();
                        sendDataSend.type = 8;
                        sendDataSend.command = 257229076;
                        sendDataSend.mode = 5;
                        sendDataSend.state = AppConstants.CommandType.READ;
                        sendDataSend.header[0] = 0;
                        sendDataSend.header[1] = 32;
                        sendDataSend.header[2] = 0;
                        sendDataSend.header[3] = 0;
                        sendDataSend.header[4] = 0;
                        sendDataSend.header[5] = 0;
                        sendDataSend.header[6] = 0;
                        sendDataSend.header[7] = 0;
                        int tempId1 = bluetoothService.addResponseSlot();
                        for (int i = 0; i < 3; i++) {
                            BlePacket answer1 = bluetoothService
                                    .awaitReply(connectionId, sendDataSend,
                                            2000);
                            if (answer1 != null && answer1.payload != null) {
                                // The int at payload offset 56 is divided by 6553.6, the inverse
                                // of the 0.1 * 65536 scale used when sending, and rounded half up;
                                // 163840 / 6553.6 = 25, shown as 2.5.
                                int decimal = AppConstants.bytesToInt(56, answer1
                                        .payload);
                                BigDecimal b = new BigDecimal(decimal / 6553.6);
                                b = b.setScale(0,
                                        BigDecimal.ROUND_HALF_UP);
                                int crashCount = b.intValue();
                                carData.setCrashCount(crashCount);
                                break;
                            } else {
                                // No packet on the third try resets the count to 0; a packet
                                // without payload on the last try leaves it unchanged.
                                if (answer1 == null && (i == 2)) {
                                    carData.setCrashCount(0);
                                }
                            }
                        }
                        bluetoothService.removeResponseSlot(tempId1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(3);
                }
                // The temporary slot is released whether or not the write was confirmed;
                // exceptions from removal are swallowed.
                try {
                    bluetoothService.removeResponseSlot(tempId);
                } catch (Exception e) {

                }

            }
        } else {
            // The restore's task calls this off the UI thread: the toast is shown on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(V5TurnZeroCaliActivity.this, R.string.bluetooth_connect_break,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Updates the label on every progress change but sends only when the drag stops, so one write
     * goes out per gesture.
     */
    final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private V5TurnZeroCaliActivity activity;

        private SeekBarListener() {
            activity = V5TurnZeroCaliActivity.this;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == angleSeekBar) {
                // Progress 105 gives (105 - 80) * 0.1 = 2.5, rounded half up to one decimal for
                // the label.
                double tempProgress = (progress - 80) * 0.1;
                BigDecimal bd = new BigDecimal(tempProgress);
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                angleText.setText(String.valueOf(bd));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekbar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar == angleSeekBar) {
                // The scale is 0.1 * 65536 per step, truncated to int: progress 105 gives 25 steps
                // and 6553.6 * 25 = 163840 sent; progress 80 sends 0.
                int sendCrashCount = (int) (0.1 * 65536 * (activity.angleSeekBar.getProgress() - 80));
                // The crash count is then stored as progress - 80 whether or not the write reached
                // the car.
                activity.sendTurnZeroCorrection(sendCrashCount);
                // 推送改变car的progress
                carData.setCrashCount(activity.angleSeekBar.getProgress() - 80);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears every response slot before finishing; repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            bluetoothService.clearResponseSlots();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConstants.clearSlotsOnDestroy) {
            bluetoothService.clearResponseSlots();
        }
        AppConstants.needReconnect = true;
    }

    @Override
    public void onClick(View v) {
        if (v == restoreDefaultLayout) {
            // 还原默认值
            new ZeroCaliTask(this).execute();
        } else if (v == carForwardLayout) {
            // 车体前倾校正
            carForwardLayout.setClickable(false);
            // The button stays disabled until the reply is handled, so a second tap cannot start
            // another wait.
            int car2increase = 0;
            // Header order is reversed from the zero-offset packet: the four fixed bytes come
            // first and the zero value second.
            byte[] onlySix = AppConstants.intToBytes(car2increase);
            byte[] crashHex = AppConstants.intToBytes(-1737075662);
            BlePacket bp = new BlePacket();
            bp.type = 8;
            bp.command = AppConstants.FORWARD_CORRECTION_FRAME_ID;
            bp.mode = 5;
            // 数据
            bp.header[0] = crashHex[0];
            bp.header[1] = crashHex[1];
            bp.header[2] = crashHex[2];
            bp.header[3] = crashHex[3];
            bp.header[4] = onlySix[0];
            bp.header[5] = onlySix[1];
            bp.header[6] = onlySix[2];
            bp.header[7] = onlySix[3];
            // 指令输入，写入
            bp.state = AppConstants.CommandType.WRITE;
            if (bluetoothService.isConnected()) {
                // The car's answer is waited for off the UI thread; the result is shown on it.
                new Thread() {
                    @Override
                    public void run() {
                        int tempId = BleManager.getInstance().addResponseSlot();
                        BlePacket answer = null;
                        int count = 0;
                        // Three tries of two seconds each, stopping at the first reply, so this
                        // thread can block for about six seconds.
                        while (answer == null && count < 3) {
                            count++;
                            answer = bluetoothService.awaitReply(tempId,
                                    bp, 2000);
                        }
                        final BlePacket reply = answer;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enabled on the UI thread whatever the outcome; a reply whose
                                // first header int is 1 is success, anything else or no reply is
                                // failure.
                                carForwardLayout.setClickable(true);
                                // 获得回复
                                if (reply != null) {
                                    if (AppConstants.bytesToInt(0, reply.header) == 1) {
                                        Toast.makeText(V5TurnZeroCaliActivity.this, R.string.car_correct_success,
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(V5TurnZeroCaliActivity.this, R.string.car_correct_fail,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(V5TurnZeroCaliActivity.this, R.string.car_correct_fail,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        try {
                            bluetoothService.removeResponseSlot(tempId);
                        } catch (Exception e) {

                        }
                    }
                }.start();
            } else {
                // Without a connection nothing is sent and the button is re-enabled at once.
                carForwardLayout.setClickable(true);
                Toast.makeText(this, R.string.bluetooth_connect_break,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
