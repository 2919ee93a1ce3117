/*
 * Shows a fixed row of three action buttons for the current car in a RecyclerView.
 * updateButtonTypes maps the car's model name to three button type codes. onBindViewHolder turns
 * each code into an icon and label drawn from the shared CarData, and stores the code as the
 * item's tag. Each holder keeps a weak reference to the adapter, so its SpeedButtonClickListener
 * can reach the adapter's context, BleManager and CarData and read the tag back. Until
 * updateButtonTypes runs, every slot holds 0 and renders blank.
 */
package com.bralatix.module.Cars;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

import java.lang.ref.WeakReference;

/**
 * 车的速度页面
 */
public final class CarSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 上下文对象 */
    Context          context;
    /** 布局 */
    private LayoutInflater inflater;
    /** 三个按钮的类型 */
    private int[] buttonTypes = new int[3];
    /** 蓝牙操作对象 */
    BleManager bluetooth;
    /** 当前车类型对象 */
    CarData carData;

    /**
     * Car data comes from the application singleton, so binding works before updateButtonTypes is
     * called, though all three slots stay at type 0 until then.
     */
    public CarSpeedAdapter(Context context) {
        this.context = context;// 初始化上下文为成员变量，用于创建布局
        this.inflater = LayoutInflater.from(context);// 根据上下文对象得到Inflater，用于创建布局
        this.carData = MyApplicationLike.getInstance().getCarData();// 获取当前车类型成员变量，用于查看当前车型
        this.bluetooth = BleManager.getInstance();// 获取蓝牙操作  成员变量 对象
    }

    /**
     * 根据车型更新三个按钮的类型
     * @param carData 当前车类型对象
     */
    public final void updateButtonTypes(CarData carData) {
        // Only the array changes here; nothing is notified, so the list is not redrawn until the
        // caller refreshes it.
        this.carData = carData;// 将传递过来的车类型对象 赋值给成员变量
        // Branches are tried in order and the first match wins, and slot 0 is 12 in every branch.
        // For example, the 70 test, when reached, gives {12, 1, 6}, and the 150/160 test gives
        // {12, 1, 3}.
        String model = this.carData.getModelName();// 获取当前车型号
        if (AppConstants.isModel(model, "1") || "30".equals(model)) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 2;// 第二个格子是 车灯开关
            buttonTypes[2] = 4;// 第三个格子是 车辆开关机
        } else if (AppConstants.isModel(model, "5") || AppConstants.isModel(model, "14") || AppConstants.isModel(model, "8")) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 2;// 第二个格子是 车灯开关
            buttonTypes[2] = 4;// 第三个格子是 车辆开关机
            // Inside this branch, models 140 and 141 replace the third slot's 4 with 11, which
            // binds as the trumpet button.
            if ("140".equals(model) || "141".equals(model)) {
                buttonTypes[2] = 11;
            }
        } else if (AppConstants.isModel(model, "6")) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 3;// 第二个格子是 车辆模式
            buttonTypes[2] = 1;// 第三个格子是 车辆锁车
            // Models 62, 64 and 66 within this family override the last two slots with 2 and 5.
            // That shows the light toggle and light settings in place of mode and lock.
            if ("62".equals(model) || "64".equals(model) || "66".equals(model)) {
                buttonTypes[1] = 2;
                buttonTypes[2] = 5;
            }
        } else if ("70".equals(model)) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 1;// 第二个格子是 车辆锁车
            buttonTypes[2] = 6;// 第三个格子是 调试
        } else if ("150".equals(model) || "160".equals(model)) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 1;// 第二个格子是 车辆锁车
            buttonTypes[2] = 3;// 第三个格子是 车辆模式
        } else if (AppConstants.isModel(model, "9")) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 9;// 第二个格子是 路线
            buttonTypes[2] = 6;// 第三个格子是 调试
        } else if ("170".equals(model)) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 9;// 第二个格子是 路线
            buttonTypes[2] = 6;// 第三个格子是 调试
        } else if ("130".equals(model) || "121".equals(model)) {
            buttonTypes[0] = 12;
            buttonTypes[1] = 4;// 第二个格子是 车辆开关机
            buttonTypes[2] = 5;// 第三个格子是 车灯设置
        } else {
            // Any model that matches none of the tests above falls back to {12, 3, 4}.
            buttonTypes[0] = 12;
            buttonTypes[1] = 3;// 第二个格子是 车辆模式
            buttonTypes[2] = 4;// 第三个格子是 车辆开关机
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every slot uses the same item layout and differs only in what
        // onBindViewHolder sets on it.
        return new SpeedButtonHolder(inflater.inflate(R.layout.recyclerview_item_car_speed_button_new, parent, false), this);// 加载并返回item部局
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpeedButtonHolder buttonholder = (SpeedButtonHolder) holder;
        // The code is kept as the layout's tag because SpeedButtonClickListener reads it back on
        // each tap to pick the action. Rebinding a recycled holder to another position replaces
        // it.
        buttonholder.layout.setTag(buttonTypes[position]);
        switch (buttonTypes[position]) {
            case 1:
                // 按钮 1，锁车/解锁
                if (carData.getSensorState() == AppConstants.CarStatus.lock) {
                    // The button offers the opposite action: a locked car gets the unlock icon and
                    // label, and any other state gets the lock ones.
                    buttonholder.icon.setImageResource(R.drawable.button_car_unlock);
                    buttonholder.label.setText(R.string.mycar_main_unlock);
                } else {
                    buttonholder.icon.setImageResource(R.drawable.button_car_lock);
                    buttonholder.label.setText(R.string.mycar_main_lock);
                }
                break;
            case 2:
                // 按钮 2，车灯状态，常用
                buttonholder.icon.setImageResource(R.drawable.button_car_light);
                // A selectedIndex of 1 counts as lights on, so the label offers to turn them off.
                // The click listener flips this value after sending its command.
                if (carData.getSelectedIndex() == 1) {
                    buttonholder.label.setText(R.string.turn_off_light);
                } else {
                    buttonholder.label.setText(R.string.turn_on_light);
                }
                break;
            case 3:
                // 按钮 3，车辆模式，常用
                String model = carData.getModelName();// 获取当前车型号
                AppConstants.CarMode mode = carData.getSensorConfig();// 获取当前车模式
                AppConstants.CarStatus state = carData.getSensorState();// 获取当前车状态
                buttonholder.icon.setImageResource(R.drawable.button_car_mode);
                buttonholder.label.setText(R.string.mycar_main_mode);
                // Models 150 and 160 start from the energy-saving label and icon, which stay if
                // there are no counters. Otherwise the pulse count picks one of three levels; for
                // example, 50 is above 33 and at most 67, so it shows the general mode.
                if ("150".equals(model) || "160".equals(model)) {
                    buttonholder.label.setText(R.string.cartype_p_force_energy_conservation);
                    buttonholder.icon.setImageResource(R.drawable.view_p_mode_energy_conservation);
                    CarData.Counters counters = carData.getCounters();
                    if (counters != null) {
                        if (counters.getPulses() <= 33) {
                            buttonholder.label.setText(R.string.cartype_p_force_energy_conservation);
                            buttonholder.icon.setImageResource(R.drawable.view_p_mode_energy_conservation);
                        } else if (counters.getPulses() <= 67) {
                            buttonholder.label.setText(R.string.cartype_p_force_general);
                            buttonholder.icon.setImageResource(R.drawable.view_p_mode_general);
                        } else {
                            buttonholder.label.setText(R.string.cartype_p_force_top_speed);
                            buttonholder.icon.setImageResource(R.drawable.view_p_mode_top_speed);
                        }
                    }
                } else if (AppConstants.isModel(model, "6")) {
                    // For the 6 family the label names the current mode; a mode outside the four
                    // listed keeps the generic mode text set above.
                    if (mode == AppConstants.CarMode.bldc) {
                        buttonholder.label.setText(R.string.bldcmodel);
                    } else if (mode == AppConstants.CarMode.foc) {
                        buttonholder.label.setText(R.string.focmodel);
                    } else if (mode == AppConstants.CarMode.accelerator) {
                        buttonholder.label.setText(R.string.l8_accelerator_mode);
                    } else if (mode == AppConstants.CarMode.glide) {
                        buttonholder.label.setText(R.string.l8_glide_mode);
                    }
                    break;
                } else if ("62".equals(model) || "64".equals(model)) {
                    if (mode == AppConstants.CarMode.bldc) {
                        buttonholder.label.setText(R.string.bldcmodel);
                    } else if (mode == AppConstants.CarMode.foc) {
                        buttonholder.label.setText(R.string.focmodel);
                    }
                } else {
                    // Rookie and smoothly share one label, and in general mode the label depends
                    // on whether the state is carry. Any other mode keeps the generic mode label.
                    if (mode == AppConstants.CarMode.rookie || mode == AppConstants.CarMode.smoothly) {
                        buttonholder.label.setText(R.string.mycar_main_rookie);
                    } else if (mode == AppConstants.CarMode.general) {
                        if (state == AppConstants.CarStatus.carry) {
                            buttonholder.label.setText(R.string.mycar_main_carry);
                        } else {
                            buttonholder.label.setText(R.string.mycar_main_idle);
                        }
                    }
                }
                break;
            case 4:
                // 按钮 4，车辆开关机，常用
                String modelName = carData.getModelName();// 获取当前车型号
                AppConstants.CarStatus carStatus = carData.getSensorState();// 获取当前车状态
                buttonholder.icon.setImageResource(R.drawable.button_car_turn_on);
                // For the 1 family and model 30, both shutdown and lock offer boot, and every
                // other state offers shutdown.
                if (AppConstants.isModel(modelName, "1") || "30".equals(modelName)) {
                    if (carStatus == AppConstants.CarStatus.shutdown) {
                        buttonholder.label.setText(R.string.mycar_main_boot);
                    } else if (carStatus == AppConstants.CarStatus.lock) {
                        buttonholder.label.setText(R.string.mycar_main_boot);
                    }  else {
                        buttonholder.label.setText(R.string.mycar_main_shutdown);
                    }
                } else if ("130".equals(modelName) || "121".equals(modelName)) {
                    // Models 130 and 121, when they reach this test, always show the shutdown
                    // label whatever the state.
                    buttonholder.label.setText(R.string.mycar_main_shutdown);
                } else {
                    if (carStatus == AppConstants.CarStatus.shutdown) {
                        buttonholder.label.setText(R.string.mycar_main_boot);
                    } else {
                        buttonholder.label.setText(R.string.mycar_main_shutdown);
                    }
                }
                break;
            case 5:
                // 按钮 5，车灯设置，常用
                buttonholder.icon.setImageResource(R.drawable.button_car_light_setting);
                buttonholder.label.setText(R.string.mycar_function_lightSetting);
                break;
            case 6:
                // 按钮 6，调试
                buttonholder.icon.setImageResource(R.drawable.button_car_check);
                buttonholder.label.setText(R.string.mycar_function_check);
                break;
            case 7:
                // 按钮 7，巡航
                buttonholder.icon.setImageResource(R.drawable.button_car_cruise);
                if (carData.getGearMode() == 1) {
                    buttonholder.label.setText(R.string.cartype_p_cruise_close);
                } else {
                    buttonholder.label.setText(R.string.cartype_p_cruise_open);
                }
                break;
            case 9:
                // 按钮 9，路线
                buttonholder.icon.setImageResource(R.drawable.button_car_route);
                buttonholder.label.setText(R.string.mycar_function_myroute);
                break;
            case 10:
                // 按钮 10，车子控制界面
                buttonholder.icon.setImageResource(R.drawable.button_car_control);
                buttonholder.label.setText(R.string.mycar_function_control);
                break;
            case 11:
                // 按钮 11，鸣笛
                buttonholder.icon.setImageResource(R.drawable.button_car_trumpet);
                buttonholder.label.setText(R.string.mycar_function_trumpet);
                break;
            case 12:
                // 按钮 12，显示为车灯设置
                buttonholder.icon.setImageResource(R.drawable.button_car_light_setting);
                buttonholder.label.setText(R.string.mycar_function_lightSetting);
                break;
            default:
                // 默认按钮
                buttonholder.icon.setImageDrawable(null);
                buttonholder.label.setText("");
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Always three items, one per buttonTypes slot; the bind position indexes that array
        // directly.
        return buttonTypes.length;
    }

    /**
     * ViewHolder，用于缓存Item中UI对象
     */
    static final class SpeedButtonHolder extends RecyclerView.ViewHolder {
        /** 弱引用Adapter */
        WeakReference<CarSpeedAdapter> adapter;

        /**
         * Views are looked up once per holder. layout also carries the type-code tag and receives
         * the clicks.
         */
        LinearLayout layout;
        ImageView    icon;
        TextView     label;

        /**
         * 构造器
         *
         * @param item    条目View
         * @param adapter 适配器
         */
        public SpeedButtonHolder(View item, CarSpeedAdapter adapter) {
            super(item);
            // The adapter is held weakly, and the listener dereferences it again on every tap.
            this.adapter = new WeakReference<>(adapter);
            // Each item's height is forced to 100 dp, converted to pixels before being written
            // into the layout params.
            int dis = DisplayUtil.dpToPx(100.0F);
            layout = (LinearLayout) item.findViewById(R.id.llayout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = dis;
            layout.setLayoutParams(params);
            icon = (ImageView) item.findViewById(R.id.imageView);
            label = (TextView) item.findViewById(R.id.textView);
            // The listener is attached only when BleManager reports Bluetooth support, so
            // otherwise taps on any button do nothing.
            if (this.adapter.get().bluetooth.isBluetoothSupported()) {
                layout.setOnClickListener(new SpeedButtonClickListener(this));
            }
        }
    }
}
