/*
 * Shows vehicle and battery details from the application's shared CarData and hides rows that do
 * not apply to the current model name. onCreate binds the views, registers for EventBus CarData
 * events, fills the rows once and starts one background thread: BatteryFirmwareTask for model
 * "130", otherwise AboutSCV_D1ClockRunnable. pollBatteryInfo is a blocking loop over the frame
 * protocol that writes battery values into the shared CarData and posts AboutUpdateRunnable to the
 * UI thread. It keeps running while running is true, which onDestroy clears. refreshBatteryInfo
 * copies CarData values into the text views and must run on the main thread.
 */
package com.bralatix.module.Cars;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.protocol.Frame;
import com.bralatix.protocol.FrameManager;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.MyApplicationLike;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutSCV_D1_Activity extends CommonActivity {


    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.addBtn)
    ImageButton mAddBtn;
    @BindView(R.id.tv_about_software_version)
    TextView mTvAboutSoftwareVersion;
    @BindView(R.id.tv_about_mellage)
    TextView mTvAboutMellage;
    @BindView(R.id.tv_about_hardware_version)
    TextView mTvAboutHardwareVersion;
    @BindView(R.id.tv_about_sn)
    TextView mTvAboutSn;
    @BindView(R.id.tv_about_battery_voltage)
    TextView mTvAboutBatteryVoltage;
    @BindView(R.id.tv_about_battery_electricity)
    TextView mTvAboutBatteryElectricity;
    @BindView(R.id.tv_about_battery_temperature)
    TextView mTvAboutBatteryTemperature;
    @BindView(R.id.tv_about_battery_remain)
    TextView mTvAboutBatteryRemain;
    @BindView(R.id.tv_about_motor_temperature)
    TextView mTvAboutMotorTemperature;
    @BindView(R.id.tv_about_capacity_design)
    TextView mTvAboutCapacityDesign;
    @BindView(R.id.tv_about_cycle_count)
    TextView mTvAboutCycleCount;
    @BindView(R.id.tv_about_capacity_remain)
    TextView mTvAboutCapacityRemain;
    @BindView(R.id.tv_about_battery_sn)
    TextView mTvAboutBatterySn;
    @BindView(R.id.tv_about_battery_state)
    TextView mTvAboutBatteryState;
    @BindView(R.id.ll_about_mellage)
    LinearLayout mLlAboutMellage;
    @BindView(R.id.ll_about_sn)
    LinearLayout mLlAboutSn;
    @BindView(R.id.ll_about_battery_sn)
    LinearLayout mLlAboutBatterySn;
    @BindView(R.id.ll_about_capacity_design)
    LinearLayout mLlAboutCapacityDesign;
    @BindView(R.id.ll_about_hardware_version)
    LinearLayout mLlAboutHardwareVersion;
    @BindView(R.id.ll_about_software_version)
    LinearLayout mLlAboutSoftwareVersion;
    @BindView(R.id.ll_about_cycle_count)
    LinearLayout mLlAboutCycleCount;
    @BindView(R.id.ll_about_battery)
    LinearLayout mLlAboutBattery;
    @BindView(R.id.ll_about_capacity_remain)
    LinearLayout mLlAboutCapacityRemain;
    @BindView(R.id.ll_about_battery_voltage)
    LinearLayout mLlAboutBatteryVoltage;
    @BindView(R.id.ll_about_battery_electricity)
    LinearLayout mLlAboutBatteryElectricity;
    @BindView(R.id.ll_about_battery_temperature)
    LinearLayout mLlAboutBatteryTemperature;
    @BindView(R.id.ll_about_battery_remain)
    LinearLayout mLlAboutBatteryRemain;
    @BindView(R.id.ll_about_motor_temperature)
    LinearLayout mLlAboutMotorTemperature;
    @BindView(R.id.ll_about_battery_state)
    LinearLayout mLlAboutBatteryState;
    /**
     * Unit suffixes appended to the numbers shown by refreshBatteryInfo.
     */
    private String capacityUnit="mAh";
    private String voltageUnit="V";
    private String currentUnit="A";
    private String temperatureUnit="℃";
    /**
     * The same object the application holds, so values written by pollBatteryInfo are what
     * refreshBatteryInfo later reads.
     */
    CarData carData;//汽车数据信息

    /**
     *decimalFormat显示一位小数
     */
    private DecimalFormat decimalFormat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_scv_d1);
        EventBus.getDefault().register(this);
        // With "#.#" a value keeps at most one decimal digit: 12.34 shows as "12.3" and 12.0 shows
        // as "12". The format must exist before refreshBatteryInfo first runs.
        decimalFormat = new DecimalFormat("#.#");
        // Binding has to come before the visibility changes and the first refresh, which all use
        // the bound fields.
        ButterKnife.bind(this);
        // The application must already hold a CarData with a model name, because the checks below
        // call getModelName on it directly.
        carData = MyApplicationLike.getInstance().getCarData();
        // Model names other than the ones listed keep every row visible.
        if (carData.getModelName().equals("121")) {
            mLlAboutCapacityDesign.setVisibility(View.GONE);
            mLlAboutCycleCount.setVisibility(View.GONE);
            mLlAboutCapacityRemain.setVisibility(View.GONE);
            mLlAboutBatterySn.setVisibility(View.GONE);
            mLlAboutBattery.setVisibility(View.GONE);
            mLlAboutBatteryTemperature.setVisibility(View.GONE);
            mLlAboutBatteryState.setVisibility(View.GONE);
        } else if (carData.getModelName().equals("130")) {
            mLlAboutBatteryRemain.setVisibility(View.GONE);
            mLlAboutMotorTemperature.setVisibility(View.GONE);
            mLlAboutCycleCount.setVisibility(View.GONE);
        }else if (carData.getModelName().equals("140")||carData.getModelName().equals("141" ) ) {
            mLlAboutHardwareVersion.setVisibility(View.GONE);
            mLlAboutCapacityDesign.setVisibility(View.GONE);
            mLlAboutCycleCount.setVisibility(View.GONE);
            mLlAboutCapacityRemain.setVisibility(View.GONE);
            mLlAboutBatterySn.setVisibility(View.GONE);
            mLlAboutBattery.setVisibility(View.GONE);
            mLlAboutBatteryTemperature.setVisibility(View.GONE);
            mLlAboutBatteryState.setVisibility(View.GONE);
        }
        // Set before the worker thread starts, so a loop that checks running does not stop at
        // once.
        running = true;
        // The array index is the bit number in the battery fault byte, so bit 0 maps to the first
        // name and bit 7 to the last; exactly eight entries are needed.
        batteryFaultNames = new String[]{
                getString(R.string.battery_over_voltage),
                getString(R.string.battery_depth_under_voltage),//2
                getString(R.string.battery_charge_low_temperate),//3 充电低温警告
                getString(R.string.battery_charge_high_temperate),//4 充电过温警告
                getString(R.string.battery_discharge_flow),//5 放电流过载
                getString(R.string.battery_discharge_low_temperate),//6 放电低温警告
                getString(R.string.battery_discharge_high_temperate),//7 放电超温
                getString(R.string.battery_charge)//8
        };
        //更新汽车显示信息
        refreshBatteryInfo();
        // The started thread is not stored anywhere; the page only signals stop through the
        // running flag in onDestroy.
        if (carData.getModelName().equals("130")) {
            new Thread(new BatteryFirmwareTask(this)).start();
        }else {
            new Thread(new AboutSCV_D1ClockRunnable(this)).start();
        }
    }
    /**
     * Set in onCreate, cleared in onDestroy; the polling loop checks it once per pass.
     */
    boolean running;
    /**
     * Scratch value for one fault bit, shifted down so it is 0 or 1.
     */
    int faultBits;
    /**
     * Rebuilt for each status response; joins the names of the set fault bits.
     */
    StringBuffer faultText;
    String[] batteryFaultNames;

    // Reads the static battery info once, then polls the battery status every second while the page is running
    static void pollBatteryInfo(AboutSCV_D1_Activity activity) {
        // All eight payload bytes of the request are filled with -1.
        Frame infoRequest = new Frame();
        infoRequest.length = 8;
        infoRequest.id = AppConstants.batteryInfoId;
        infoRequest.type = 5;
        infoRequest.channel = AppConstants.Channel.PRIMARY;
        for (int index = 0; index < 8; index++) {
            infoRequest.sendData[index] = -1;
        }
        // If the link is down when this method starts, it returns at once and no status polling
        // happens at all, even if the link comes up later.
        if (FrameManager.instance.isConnected()) {
            // The session is released after the attempts whether or not any of them got a
            // response.
            int session = FrameManager.instance.obtainSession();
            // up to three attempts until a response arrives
            for (int attempt = 0; attempt < 3; attempt++) {
                // A null response counts as a failed attempt and the next one is tried; the first
                // non-null response is used and the loop breaks.
                Frame response = FrameManager.instance.sendFrame(session, infoRequest, 1000);
                if (response == null) {
                    continue;
                }
                // The response layout is read by offset: design capacity from byte 0, cycle count
                // from byte 6 and a 13-byte serial from bytes 8 to 20, so at least 21 bytes are
                // needed.
                activity.carData.setDesignCapacity(AppConstants.bytesToInt(0, response.receiveData));
                activity.carData.setCycleCount(AppConstants.bytesToInt(6, response.receiveData));
                byte[] snBytes = new byte[13];
                System.arraycopy(response.receiveData, 8, snBytes, 0, 13);
                activity.carData.setBatterySn(AppConstants.bytesToString(snBytes));
                break;
            }
            FrameManager.instance.releaseSession(session);
            // Each pass builds a fresh status request and ends with a one-second sleep, so the
            // loop stops within about a second after running becomes false.
            while (activity.running) {
                Frame statusRequest = new Frame();
                statusRequest.length = 8;
                statusRequest.id = AppConstants.batteryStatusId;
                statusRequest.type = 5;
                statusRequest.channel = AppConstants.Channel.PRIMARY;
                for (int index = 0; index < 8; index++) {
                    statusRequest.sendData[index] = -1;
                }
                // While disconnected the pass is skipped, but the sleep still runs and the check
                // repeats next second.
                if (FrameManager.instance.isConnected()) {
                    int statusSession = FrameManager.instance.obtainSession();
                    for (int attempt = 0; attempt < 3; attempt++) {
                        Frame response = FrameManager.instance.sendFrame(statusSession, statusRequest, 1000);
                        if (response == null) {
                            continue;
                        }
                        // Byte 0 is stored as the raw signed byte value.
                        activity.carData.setBatteryLevel(response.receiveData[0]);
                        activity.carData.setRemainCapacity(AppConstants.bytesToInt(1, response.receiveData));
                        // The raw voltage is scaled by 0.001, so 48000 becomes 48.0; current at
                        // offset 5 is scaled by 0.1, so 25 becomes 2.5.
                        activity.carData.setBatteryVoltage((float) (AppConstants.readVoltage(response.receiveData) * 0.001));
                        activity.carData.setBatteryCurrent((float) (AppConstants.bytesToInt(5, response.receiveData) * 0.1));
                        activity.carData.setMinTemperature(AppConstants.bytesToInt(7, response.receiveData));
                        activity.carData.setMaxTemperature(AppConstants.bytesToInt(9, response.receiveData));
                        // each set bit of byte 11 is one battery fault
                        activity.faultText = new StringBuffer();
                        for (int bit = 0; bit < 8; bit++) {
                            // Shift binds tighter than &, so this masks one bit and then shifts it
                            // down. For a fault byte of 0x05, bits 0 and 2 are set and the text
                            // becomes the first name, "/", then the third name.
                            activity.faultBits = response.receiveData[11] & 1 << bit;
                            activity.faultBits >>= bit;
                            if (activity.faultBits != 0) {
                                // A separator is added only between names, never before the first
                                // one.
                                if (!activity.faultText.toString().equals("")) {
                                    activity.faultText.append("/");
                                }
                                activity.faultText.append(activity.batteryFaultNames[bit]);
                            }
                        }
                        // With no fault bits set, the state shows the normal battery text instead
                        // of an empty string.
                        if (activity.faultText.toString().equals("")) {
                            activity.faultText.append(activity.getString(R.string.battery_normal));
                        }
                        activity.carData.setBatteryState(activity.faultText.toString());
                        // The UI update is posted only after all CarData values for this response
                        // have been written.
                        activity.runOnUiThread(new AboutUpdateRunnable(activity));
                        break;
                    }
                    FrameManager.instance.releaseSession(statusSession);
                }
                // An interrupt is only printed; the loop goes on until running is false.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.backBtn, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The add button is accepted here but does nothing.
            case R.id.addBtn:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared reconnect flag each time this page comes back to the foreground.
        AppConstants.needReconnect = true;
    }

    /**
     * Each row shows a CarData getter plus a unit. For example, the battery temperature row shows
     * getBrand and getModel, so 25.0 and 31.5 show as "25℃/31.5℃".
     */
    final void refreshBatteryInfo() {
        mTvAboutSoftwareVersion.setText(carData.getServiceNote());
        mTvAboutMellage.setText(carData.getDistance() + "km");
        mTvAboutSn.setText(carData.getCarName());
        mTvAboutCapacityDesign.setText(carData.getLapCount() + capacityUnit);
        mTvAboutHardwareVersion.setText(carData.getFirmwareVersion());
        mTvAboutCycleCount.setText(carData.getLapTime() + getString(R.string.ci));
        mTvAboutCapacityRemain.setText(carData.getLapIndex() + capacityUnit);
        mTvAboutBatterySn.setText(carData.getVehicleId() + "");
        mTvAboutBatteryVoltage.setText(decimalFormat.format(carData.getRoll()) + voltageUnit);
        // The absolute value drops the sign, so a current of -2.5 shows as "2.5A".
        mTvAboutBatteryElectricity.setText(decimalFormat.format(Math.abs(carData.getYawRate())) + currentUnit);
        mTvAboutBatteryTemperature.setText(decimalFormat.format(carData.getBrand()) + temperatureUnit + "/" + decimalFormat.format(carData.getModel()) + temperatureUnit);
        mTvAboutBatteryState.setText(carData.getVin());
        mTvAboutBatteryRemain.setText(carData.getStatus() + "%");
        mTvAboutMotorTemperature.setText(carData.getWarningCount()+temperatureUnit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing running lets the polling loop exit after its current pass; unregistering stops
        // further CarData events reaching this page.
        running = false;
        EventBus.getDefault().unregister(this);
    }

    //汽车数据改变时接受通知
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarData carData) {
        //更新汽车显示信息
        refreshBatteryInfo();
    }
}
