/*
 * Handles taps on the three car buttons by reading back the type code that onBindViewHolder stored
 * as the layout's tag. Each tap fetches the BleManager, context and CarData through the holder's
 * weak adapter reference. It then toggles the Bluetooth connection (code 12), opens the route page
 * (code 9), or, only while connected, sends command frames built by CarMessageCodec or starts a
 * settings or check screen. Several branches change CarData directly and call notifyDataSetChanged
 * so the adapter redraws labels at once. Any exception during a tap is caught and ignored.
 */
package com.bralatix.module.Cars;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.BrightLightListActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Check.CheckForE1Activity;
import com.bralatix.MyCars.CheckL6Activity;
import com.bralatix.MyCars.CheckVActivity;
import com.bralatix.MyCars.MyCarControlActivity;
import com.bralatix.MyCars.lightSettingForL8.LightModeSettingForL8Activity;
import com.bralatix.MyCars.lightSettingForL8.LightSettingForL8Activity;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

/**
 * 车辆速度的 点击事件
 */
final class SpeedButtonClickListener implements View.OnClickListener {
    /** 持有View */
    private CarSpeedAdapter.SpeedButtonHolder holder;

    /**
     * 构造器
     *
     * @param holder 车辆速度的View
     */
    SpeedButtonClickListener(CarSpeedAdapter.SpeedButtonHolder holder) {
        // The listener stores the holder, not the adapter, so the adapter is reached only through
        // the holder's weak reference.
        this.holder = holder;
    }

    /**
     * 被点击回调
     *
     * @param v 点击到的View
     */
    @Override
    public final void onClick(View v) {
        try {
            // These are the same objects the adapter binds from, so any change made to car below
            // is what the next bind draws.
            BleManager ble = this.holder.adapter.get().bluetooth;// 获取蓝牙操作对象
            Context context = this.holder.adapter.get().context;// 获取上下文对象
            CarData car = this.holder.adapter.get().carData; // 获取当前车类型对象

            // Code 12 needs no live connection, because it is checked before the connected test
            // that guards every code except 9.
            if ((int) this.holder.layout.getTag() == 12) {// 如果标签是 12 表示 蓝牙连接开关
                // If hasCar fails, the tap does nothing and no refresh happens.
                if (ByteUtils.hasCar(context, car)) {
                    if (ble.isBluetoothSupported()) {
                        if (ble.isConnected()) {
                            // Auto connect is switched off before disconnecting, the reverse of
                            // the connect path below, which switches it on.
                            ble.setAutoConnect(false);
                            ble.disconnect();// 停止连接当前车辆
                        } else if (!ble.isConnecting() && !ble.isConnected()) {
                            System.currentTimeMillis();// 获取当前时间戳
                            AppConstants.manualConnect = true;    // 正在连接状态 = true
                            ble.setAutoConnect(true);// 允许自动连接
                            ble.connectSelectedDevice();// 开始蓝牙连接当前车辆
                            // The address check runs after connectSelectedDevice has already been
                            // called, so an invalid label only adds a long toast.
                            if (!ble.isValidAddress(car.getLabel())) {
                                Toast.makeText(context, R.string.bluetooth_address, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Refreshing after either branch lets the bound labels pick up the new
                    // connection state.
                    this.holder.adapter.get().notifyDataSetChanged();
                }
            } else if ((int) this.holder.layout.getTag() == 9) {// 9 表示 路线
                // The route page opens without a Bluetooth connection; the cast requires the
                // adapter's context to be an Activity.
                ByteUtils.openPage((Activity) context, 3);// 跳转 路线 界面
            } else {// 处理其他业务
                // Every remaining code needs a live connection; without one, only a short toast
                // appears.
                if (!ble.isConnected()) {// 如果蓝牙没有连接
                    Toast.makeText(context, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();// 显示 蓝牙没有连接
                } else {
                    switch ((int) this.holder.layout.getTag()) {
                        case 1:// 1 表示锁车和开锁按钮
                            String model = car.getModelName();// 获取当前车型号
                            AppConstants.CarStatus status = car.getSensorState();
                            // 如果是状态是锁车了
                            if (status == AppConstants.CarStatus.lock) {
                                // Lock state is tested first, so frame 0x04 is sent even while
                                // moving; a non-zero speed only blocks the 0x03 frame below.
                                ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x04));
                            } else if (car.getSpeed() != 0.0) {
                                Toast.makeText(context, R.string.mycar_main_drive_lock, Toast.LENGTH_SHORT).show();
                            } else if ((!AppConstants.isModel(model, "1") && !"30".equals(model)) || status == AppConstants.CarStatus.shutdown) {
                                ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x03));
                            } else {
                                Toast.makeText(context, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case 2:// 2 表示车灯状态按钮
                            // Switching on a String requires a non-null model name. Models 62 and
                            // 64 use single-byte frames 0x0C and 0x0B, and all others send
                            // lightCommand with value 0 or 1.
                            switch (car.getModelName()) {
                                case "62":
                                case "64":
                                    if (car.getSelectedIndex() == 1) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x0C));
                                        // selectedIndex is updated at once without waiting for a
                                        // reply, and the refresh flips the label bound for type 2.
                                        car.setSelectedIndex(0);
                                        this.holder.adapter.get().notifyDataSetChanged();
                                    } else {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x0B));
                                        car.setSelectedIndex(1);
                                        this.holder.adapter.get().notifyDataSetChanged();
                                    }
                                    break;
                                default:
                                    if (car.getSelectedIndex() == 1) { // 车灯点开状态
                                        ble.writeMessage(CarMessageCodec.buildWriteFrame(AppConstants.lightCommand, 0)); // 给蓝牙设备发送如下命令，车灯状态改为关
                                        car.setSelectedIndex(0);
                                        this.holder.adapter.get().notifyDataSetChanged();
                                    } else {// 当前灯的状态关着，给蓝牙设备发送如下命令，车灯状态改为开
                                        ble.writeMessage(CarMessageCodec.buildWriteFrame(AppConstants.lightCommand, 1));
                                        car.setSelectedIndex(1);
                                        this.holder.adapter.get().notifyDataSetChanged();
                                    }
                                    break;
                            }

                            break;
                        case 3: {// 3 表示车辆模式按钮
                            String carModel = car.getModelName();// 获取当前车型号
                            AppConstants.CarStatus carStatus = car.getSensorState();/** 当前车辆的运行状态 */
                            AppConstants.CarMode mode = car.getSensorConfig();
                            if (AppConstants.isModel(carModel, "6")) {
                                // Models 62 and 64 need a service note newer than
                                // modeSwitchVersion. A result of 0 or less shows the unsupported
                                // toast and ends the tap, while a comparison error is only logged
                                // and the switch goes ahead.
                                if ("62".equals(carModel) || "64".equals(carModel)) {
                                    try {
                                        int count = AppConstants.compareVersion(car.getServiceNote(), AppConstants.modeSwitchVersion);
                                        if (count <= 0) {
                                            Toast.makeText(context, context.getString(R.string.mycar_function_no_support), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The mode changes only when the speed is exactly 0.0: foc sends
                                // 0x0D, bldc sends 0x0E, and any other mode sends nothing.
                                if (car.getSpeed() == 0.0) {
                                    if (mode == AppConstants.CarMode.foc) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x0D));
                                    } else if (mode == AppConstants.CarMode.bldc) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x0E));
                                    }
                                } else {
                                    Toast.makeText(context, R.string.mycar_main_drive_mode, Toast.LENGTH_SHORT).show();
                                }
                            } else if ("150".equals(carModel) || "160".equals(carModel)) {
                                // Pulses cycle through three levels and wrap: up to 33 becomes 67,
                                // up to 67 becomes 100, and above that becomes 33. For example, 50
                                // goes to 100, the next tap gives 33, then 67.
                                CarData.Counters counters = car.getCounters();
                                if (counters != null) {
                                    if (counters.getPulses() <= 33) {
                                        counters.setPulses(67);
                                    } else if (counters.getPulses() <= 67) {
                                        counters.setPulses(100);
                                    } else {
                                        counters.setPulses(33);
                                    }
                                    // The changed counters object, taken from CarData, is sent
                                    // whole in a settings frame, and the refresh redraws the mode
                                    // label from the new value. With no counters nothing is sent.
                                    ble.writeMessage(CarMessageCodec.buildSettingsFrame(counters));
                                    this.holder.adapter.get().notifyDataSetChanged();
                                }

                            } else {// 其他车型
                                // Rookie and smoothly send 0x07 whatever the state; other modes
                                // choose their frame by the car's state.
                                if (mode == AppConstants.CarMode.rookie || mode == AppConstants.CarMode.smoothly) {
                                    ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x07));
                                } else {
                                    if (carStatus == AppConstants.CarStatus.idle) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x08));
                                    } else if (carStatus == AppConstants.CarStatus.carry) { // 车辆处于载重
                                        // The two frames go out in this order, 0x09 then 0x06.
                                        // Idle sends only 0x08, and remote control gets only a
                                        // toast.
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x09));
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x06)); // 发送 开启巡航
                                    } else if (carStatus == AppConstants.CarStatus.remoteControl) { // 车辆处于遥控模式
                                        Toast.makeText(context, R.string.mycar_main_control_mode, Toast.LENGTH_SHORT).show();
                                    } else if (carStatus == AppConstants.CarStatus.drive && mode == AppConstants.CarMode.rookie) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x07));
                                    } else if (carStatus == AppConstants.CarStatus.drive && mode == AppConstants.CarMode.general) {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0X09));
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0X06)); // 发送 开启巡航
                                    }
                                }
                            }
                            break;
                        }
                        case 4:// 4 表示开关机
                            String carModel = car.getModelName();// 获取当前车型号
                            AppConstants.CarStatus carStatus = car.getSensorState();/** 当前车辆的运行状态 */
                            // Checks run in order. A locked 1-family or 30 car is refused first,
                            // then a shutdown car other than 130 gets frame 0x02, then remote
                            // control is refused, and everything else goes to the speed check.
                            if ((AppConstants.isModel(carModel, "1") || "30".equals(carModel)) && carStatus == AppConstants.CarStatus.lock) {
                                Toast.makeText(context, R.string.mycar_main_lock_no_setting, Toast.LENGTH_SHORT).show();
                            } else if (carStatus == AppConstants.CarStatus.shutdown && !"130".equals(carModel)) {
                                ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x02));
                            } else if (carStatus == AppConstants.CarStatus.remoteControl) {
                                Toast.makeText(context, R.string.mycar_main_control_shutdown, Toast.LENGTH_SHORT).show();
                            } else {
                                // A moving car only gets a toast. A stationary car in the carry
                                // state sends 0x09 then 0x05.
                                if (car.getSpeed() == 0.0) {
                                    if (carStatus == AppConstants.CarStatus.carry) { // 车辆处于载重
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x09));
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x05));
                                    } else {
                                        ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0x05));
                                        // Other stationary states send 0x05 and then start the
                                        // delayed disconnect and reconnect on a new thread, so the
                                        // tap returns without waiting the second.
                                        new Thread(new BluetoothReconnectTask(ble)).start();
                                    }
                                } else {
                                    Toast.makeText(context, R.string.mycar_main_drive_mode, Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 5:
                            String modelName = car.getModelName();// 获取当前车型号
                            // Models not listed in this switch do nothing on tap. The list screen
                            // receives the model name as the carType extra.
                            switch (modelName) {
                                case "30":
                                case "80":
                                case "140":
                                case "141":
                                case "85":
                                    Intent intent = new Intent(context, BrightLightListActivity.class);
                                    intent.putExtra("carType", modelName);
                                    context.startActivity(intent);
                                    break;
                                case "62":
                                case "64":
                                    // Both light-setting screens open only when the speed is
                                    // exactly 0.0; otherwise a toast is shown instead.
                                    if (car.getSpeed() == 0.0) {
                                        Intent lightSettingIntent = new Intent(context, LightSettingForL8Activity.class);
                                        context.startActivity(lightSettingIntent);
                                    } else {
                                        ToastUtil.showToast(context, R.string.let_car_peace);
                                    }
                                    break;
                                case "130":
                                case "121":
                                    if (car.getSpeed() == 0.0) {
                                        Intent lightModeIntent = new Intent(context, LightModeSettingForL8Activity.class);
                                        context.startActivity(lightModeIntent);
                                    } else {
                                        ToastUtil.showToast(context, R.string.let_car_peace);
                                    }
                                    break;
                            }
                            break;
                        case 6:
                            String currentModel = car.getModelName();// 获取当前车型号
                            // The first matching test picks the check screen; a model that matches
                            // none opens nothing.
                            if (AppConstants.isModel(currentModel, "5") || AppConstants.isModel(currentModel, "14") || AppConstants.isModel(currentModel, "8")) {
                                context.startActivity(new Intent(context, CheckVActivity.class));
                            } else if (AppConstants.isModel(currentModel, "6")) {
                                context.startActivity(new Intent(context, CheckL6Activity.class));
                            } else if ("70".equals(currentModel)) {
                                context.startActivity(new Intent(context, CheckForE1Activity.class));
                            } else if (AppConstants.isModel(currentModel, "9")) {
                                context.startActivity(new Intent(context, CheckForCActivity.class));
                            } else if ("170".equals(currentModel)) {
                                context.startActivity(new Intent(context, CheckForBActivity.class));
                            }
                            break;
                        case 7:
                            // gearMode is toggled locally: 1 sends 0x07 and becomes 0, and any
                            // other value sends 0x06 and becomes 1. The refresh updates the type 7
                            // label.
                            if (car.getGearMode() == 1) {
                                ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0X07));
                                car.setGearMode(0);
                                this.holder.adapter.get().notifyDataSetChanged();
                            } else {
                                ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0X06));
                                car.setGearMode(1);
                                this.holder.adapter.get().notifyDataSetChanged();
                            }
                            break;
                        case 10:
                            context.startActivity(new Intent(context, MyCarControlActivity.class));
                            break;
                        case 11:
                            // Sends one 0x11 frame with no local state change and no refresh.
                            ble.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 0X11));
                            break;
                        case 12:
                            ToastUtil.showToast(MyApplicationLike.getInstance().getApplication(), "plus");
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
