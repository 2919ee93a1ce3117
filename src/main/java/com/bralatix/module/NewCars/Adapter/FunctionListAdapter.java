/*
 * Adapter for a row of four function buttons for the car the application currently holds.
 * loadFunctions fills functionIds from the car's model name. getView turns each id into an icon,
 * highlights the slot being edited and attaches a FunctionClickListener that carries the row
 * position. beginSelection, addFunction and endSelection let the slot at selectedIndex be replaced
 * with an id picked elsewhere, and duplicates are rejected. Each static helper acts on one
 * function: it checks the model name, sensor state and speed in carData, then either sends a frame
 * through BleManager or shows a toast.
 */
package com.bralatix.module.NewCars.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.MyCars.BrightLightListActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.lightSettingForL8.LightModeSettingForL8Activity;
import com.bralatix.MyCars.lightSettingForL8.LightSettingForL8Activity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

/**
 * 功能列表按钮的适配器
 */
public final class FunctionListAdapter extends BaseAdapter {

    public final Context context;
    public OnActionListener listener;
    /**
     * Holder of the row bound last; getView reassigns it on every call, so it only has meaning
     * inside that call.
     */
    private ViewHolder viewHolder;
    /**
     * The four button slots, each holding a function id. getView draws ids 1 to 9 as icons and
     * draws 0 or any other value as an empty slot. All four stay 0 until loadFunctions runs, which
     * does not happen when there is no car at construction.
     */
    int[] functionIds = new int[4];
    /**
     * Car whose model and sensor state choose the buttons; null if the application had no car when
     * the adapter was built.
     */
    CarData carData;
    /**
     * Slot that addFunction replaces. 0 also means no selection, so getView never highlights slot
     * 0, and beginSelection only ever picks slot 1.
     */
    int selectedIndex = 0;

    /**
     * Overwrites all four slots from the model name; the branches are tried in order and the first
     * match wins. Slot 0 is 7 in every branch, so the plus icon always comes first. Example: model
     * "30" takes the first branch and yields {7, 2, 4, 1}, drawn as plus, light, power and lock.
     * carData must be non-null here.
     */
    private void loadFunctions() {
        String modelName = carData.getModelName();
        if (AppConstants.isModel(modelName, "1") || "30".equals(modelName)) {
            functionIds[0] = 7;
            functionIds[1] = 2;
            functionIds[2] = 4;
            functionIds[3] = 1;
        } else if (AppConstants.isModel(modelName, "5")) {
            functionIds[0] = 7;
            functionIds[1] = 2;
            functionIds[2] = 4;
            functionIds[3] = 0;
        } else if (AppConstants.isModel(modelName, "8")) {
            functionIds[0] = 7;
            functionIds[1] = 2;
            functionIds[2] = 4;
            functionIds[3] = 5;
        } else if (AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")) {
            functionIds[0] = 7;
            functionIds[1] = 2;
            functionIds[2] = 5;
            functionIds[3] = 6;
        } else if (AppConstants.isModel(modelName, "6")) {
            functionIds[0] = 7;
            functionIds[1] = 4;
            functionIds[2] = 1;
            functionIds[3] = 3;
            // Inside the branch taken for the "6" family, the exact names "61", and
            // "62"/"64"/"66", replace the set just written; other names keep {7, 4, 1, 3}.
            if ("61".equals(modelName)) {
                functionIds[0] = 7;
                functionIds[1] = 1;
                functionIds[2] = 3;
                functionIds[3] = 0;
            } else if ("62".equals(modelName) || "64".equals(modelName) || "66".equals(modelName)) {
                functionIds[0] = 7;
                functionIds[1] = 4;
                functionIds[2] = 1;
                functionIds[3] = 5;
            }
        } else if ("70".equals(modelName)) {
            functionIds[0] = 7;
            functionIds[1] = 1;
            functionIds[2] = 0;
            functionIds[3] = 0;
        } else if ("150".equals(modelName)) {
            functionIds[0] = 7;
            functionIds[1] = 1;
            functionIds[2] = 3;
            functionIds[3] = 0;
        } else if ("130".equals(modelName) || "121".equals(modelName)) {
            functionIds[0] = 7;
            functionIds[1] = 4;
            functionIds[2] = 5;
            functionIds[3] = 0;
        } else {
            functionIds[0] = 7;
            functionIds[1] = 4;
            functionIds[2] = 1;
            functionIds[3] = 3;
        }
    }

    /**
     * Loads the slots only when the application already has a car; otherwise they stay all 0 until
     * setCarData supplies one.
     */
    public FunctionListAdapter(final Context context) {
        carData = MyApplicationLike.getInstance().getCarData();
        this.context = context;
        if (carData != null) {
            loadFunctions();
            notifyDataSetChanged();
        }
    }

    /**
     * Reloads only when given a different object, compared by reference, so a model change inside
     * the same CarData object is not picked up here. The argument must be non-null, because its
     * model name is read before the comparison.
     */
    public final void setCarData(final CarData carData) {
        String modelName = carData.getModelName();
        if (this.carData != carData) {
            this.carData = carData;
            loadFunctions();
            notifyDataSetChanged();
        }
    }

    /**
     * Reuses convertView and its tagged holder when one is offered, and inflates a new row only
     * otherwise. It then sets the highlight, the icon for functionIds[position] and a fresh click
     * listener. The position must be 0 to 3, the size of functionIds.
     */
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.recyclerview_item_car_speed_button, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set the background because a recycled row may still carry the highlight
        // from an earlier position.
        if (selectedIndex != 0 && selectedIndex == position) {
            viewHolder.mImageView.setBackgroundResource(R.drawable.shape_rectangle_white_stroke_skin_color);
        } else {
            viewHolder.mImageView.setBackground(null);
        }
        switch (functionIds[position]) {
            case 1:
                AppConstants.CarStatus carStatus = carData.getSensorState();
                viewHolder.mImageView.setImageResource(R.drawable.button_function_lock);
                break;
            case 2:
                viewHolder.mImageView.setImageResource(R.drawable.button_function_light);
                break;
            case 3:
                String modelName = carData.getModelName();
                AppConstants.CarMode mode = carData.getSensorConfig();
                carStatus = carData.getSensorState();
                // The mode icon defaults to the middle image; only model "150" picks another one
                // below.
                viewHolder.mImageView.setImageResource(R.drawable.button_function_mode2);
                if ("150".equals(modelName)) {
                    viewHolder.mImageView.setImageResource(R.drawable.button_function_mode2);
                    final CarData.Counters counters = carData.getCounters();
                    // The icon follows the pulse setting that switchMode cycles: up to 33 shows
                    // mode1, up to 67 shows mode2, and anything higher shows mode3. For example,
                    // 50 shows mode2. With no counters, the default image stays.
                    if (counters != null) {
                        if (counters.getPulses() <= 33) {
                            viewHolder.mImageView.setImageResource(R.drawable.button_function_mode1);
                        } else if (counters.getPulses() <= 67) {
                            viewHolder.mImageView.setImageResource(R.drawable.button_function_mode2);
                        } else {
                            // 100
                            viewHolder.mImageView.setImageResource(R.drawable.button_function_mode3);
                        }
                    }
                } else if (AppConstants.isModel(modelName, "6")) {
                    if (mode == AppConstants.CarMode.bldc) {
                    } else if (mode == AppConstants.CarMode.foc) {
                    } else {
                        if (mode == AppConstants.CarMode.accelerator) {
                        } else if (mode == AppConstants.CarMode.glide) {

                        }
                    }
                } else if ("62".equals(modelName) || "64".equals(modelName)) {
                    if (mode == AppConstants.CarMode.bldc) {
                    } else if (mode == AppConstants.CarMode.foc) {
                    }
                } else {
                    if (mode == AppConstants.CarMode.rookie) {
                    } else if (mode == AppConstants.CarMode.smoothly) {
                    } else if (mode == AppConstants.CarMode.general) {
                        if (carStatus == AppConstants.CarStatus.carry) {
                        }
                    }
                }
                break;
            case 4:
                modelName = carData.getModelName();
                carStatus = carData.getSensorState();
                viewHolder.mImageView.setImageResource(R.drawable.button_function_power);
                if (AppConstants.isModel(modelName, "1") || "30".equals(modelName)) {
                    if (carStatus == AppConstants.CarStatus.shutdown) {
                    } else if (carStatus == AppConstants.CarStatus.lock) {
                    }
                } else if ("130".equals(modelName) || "121".equals(modelName)) {
                } else {
                    if (carStatus == AppConstants.CarStatus.shutdown) {
                    }
                }
                break;
            case 5:
                viewHolder.mImageView.setImageResource(R.drawable.button_function_light_setting);
                break;
            case 6:
                viewHolder.mImageView.setImageResource(R.drawable.button_function_trumpet);
                break;
            case 7:
                viewHolder.mImageView.setImageResource(R.drawable.car_speed_function_plus_icon);
                break;
            case 8:
                viewHolder.mImageView.setImageResource(R.drawable.button_function_pedal_1);
                break;
            case 9:
                viewHolder.mImageView.setImageResource(R.drawable.button_function_fan);
                break;
            // Empty slot; clearing the drawable matters on recycled rows that showed an icon
            // before.
            case 0:
            default:
                viewHolder.mImageView.setImageDrawable(null);
                break;
        }
        // A new listener on every bind, so a click always carries the position this row shows now.
        viewHolder.mImageView.setOnClickListener(new FunctionClickListener(this, position));
        return view;
    }

    /**
     * Views of one button row, bound by ButterKnife when the holder is built and kept as the row's
     * tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.llayout)
        LinearLayout mLlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Marks slot 1 as the one to replace and redraws so that getView highlights it.
     */
    public final void beginSelection() {
        selectedIndex = 1;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and redraws to drop the highlight.
     */
    public final void endSelection() {
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Rejects an id already present in any slot with a toast and leaves the slots unchanged;
     * otherwise it writes the id into the selected slot and redraws. Example: with slots {7, 2, 4,
     * 1} and slot 1 selected, addFunction(5) gives {7, 5, 4, 1}, while addFunction(4) only shows
     * the toast.
     */
    public final void addFunction(int functionId) {
        for (int usedId : functionIds) {
            if (usedId == functionId) {
                Toast.makeText(context, R.string.function_has_userd, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        functionIds[selectedIndex] = functionId;
        notifyDataSetChanged();
    }

    /**
     * Always four, the fixed size of functionIds, even when some slots are empty.
     */
    @Override
    public final int getCount() {
        return functionIds.length;
    }

    /**
     * Rows expose no item object and all share item id 0, so only the position identifies a row.
     */
    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    /**
     * Opens the light screen that fits the model. Models "30", "80", "140", "141" and "85" open
     * BrightLightListActivity with the model name passed as the "carType" extra. "62"/"64" and
     * "130"/"121" open the two L8 screens, but only when the speed is exactly 0.0; otherwise they
     * show a toast. Other models do nothing. A null model name makes the String switch throw
     * NullPointerException.
     */
    static void openLightSetting(Context context, CarData carData) {
        String modelName = carData.getModelName();
        switch (modelName) {
            case "30":
            case "80":
            case "140":
            case "141":
            case "85": {
                Intent intent = new Intent(context, BrightLightListActivity.class);
                intent.putExtra("carType", modelName);
                context.startActivity(intent);
                break;
            }
            case "62":
            case "64":
                if (carData.getSpeed() == 0.0) {
                    context.startActivity(new Intent(context, LightSettingForL8Activity.class));
                    break;
                }
                ToastUtil.showToast(context, R.string.let_car_peace);
                break;
            case "130":
            case "121":
                if (carData.getSpeed() == 0.0) {
                    context.startActivity(new Intent(context, LightModeSettingForL8Activity.class));
                    break;
                }
                ToastUtil.showToast(context, R.string.let_car_peace);
                break;
            default:
                break;
        }
    }

    /**
     * Sends frame 4 when the car is locked. Otherwise a moving car gets a toast. A stopped car
     * sends frame 3 if its model is outside the "1" family and not "30", or if it is shut down. A
     * stopped "1"/"30" car that is not shut down gets a toast instead.
     */
    static void toggleLock(BleManager sender, Context context, CarData carData) {
        String modelName = carData.getModelName();
        AppConstants.CarStatus carStatus = carData.getSensorState();
        if (carStatus == AppConstants.CarStatus.lock) {
            sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 4));
        } else if (carData.getSpeed() != 0.0) {
            Toast.makeText(context, R.string.mycar_main_drive_lock, Toast.LENGTH_SHORT).show();
        } else if (!AppConstants.isModel(modelName, "1") && !"30".equals(modelName)
                || carStatus == AppConstants.CarStatus.shutdown) {
            sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 3));
        } else {
            Toast.makeText(context, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flips the stored toggle state between 1 and 0 and sends the new value. "62"/"64" use
     * single-byte frames: 12 when going from 1 to 0, and 11 when going to 1. Every other model
     * writes the new value to TOGGLE_SETTING. The CarData field changes right after the write
     * call, without waiting for any reply, and then the adapter redraws.
     */
    static void toggleSwitch(FunctionListAdapter adapter, BleManager sender, CarData carData) {
        switch (carData.getModelName()) {
            case "62":
            case "64":
                if (carData.getToggleState() == 1) {
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 12));
                    carData.setToggleState(0);
                    adapter.notifyDataSetChanged();
                    break;
                }
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 11));
                carData.setToggleState(1);
                adapter.notifyDataSetChanged();
                break;
            default:
                if (carData.getToggleState() == 1) {
                    sender.writeMessage(CarMessageCodec.buildWriteFrame(AppConstants.TOGGLE_SETTING, 0));
                    carData.setToggleState(0);
                    adapter.notifyDataSetChanged();
                    break;
                }
                sender.writeMessage(CarMessageCodec.buildWriteFrame(AppConstants.TOGGLE_SETTING, 1));
                carData.setToggleState(1);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Chooses the mode change by model. The "6" family switches between foc and bldc, only while
     * stopped. "150" cycles its pulse counter. Other models pick frames from the sensor state
     * unless the mode is rookie or smoothly, in which case frame 7 is sent.
     */
    static void switchMode(FunctionListAdapter adapter, BleManager sender, Context context, CarData carData) {
        String modelName = carData.getModelName();
        AppConstants.CarStatus carStatus = carData.getSensorState();
        AppConstants.CarMode mode = carData.getSensorConfig();
        if (AppConstants.isModel(modelName, "6")) {
            if ("62".equals(modelName) || "64".equals(modelName)) {
                // For "62"/"64", firmware not newer than modeSwitchVersion stops the switch with a
                // toast. If the comparison throws, the stack trace is printed and the switch goes
                // ahead.
                try {
                    // 固件版本过低时不支持切换模式
                    if (AppConstants.compareVersion(carData.getFirmwareVersion(), AppConstants.modeSwitchVersion) <= 0) {
                        Toast.makeText(context, context.getString(R.string.mycar_function_no_support), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The speed is compared exactly with 0.0, so any reported speed blocks the switch.
            // Modes other than foc and bldc send nothing.
            if (carData.getSpeed() == 0.0) {
                if (mode == AppConstants.CarMode.foc) {
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 13));
                } else if (mode == AppConstants.CarMode.bldc) {
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 14));
                }
            } else {
                Toast.makeText(context, R.string.mycar_main_drive_mode, Toast.LENGTH_SHORT).show();
            }
        } else if ("150".equals(modelName)) {
            CarData.Counters counters = carData.getCounters();
            if (counters != null) {
                // Cycles the pulses through the three levels that getView displays: up to 33
                // becomes 67, up to 67 becomes 100, and anything above goes back to 33; for
                // example, 50 becomes 100. The counters object is changed in place and sent whole,
                // then the list redraws so the icon follows.
                if (counters.getPulses() <= 33) {
                    counters.setPulses(67);
                } else if (counters.getPulses() <= 67) {
                    counters.setPulses(100);
                } else {
                    counters.setPulses(33);
                }
                sender.writeMessage(CarMessageCodec.buildSettingsFrame(counters));
                adapter.notifyDataSetChanged();
            }
        } else if (mode != AppConstants.CarMode.rookie && mode != AppConstants.CarMode.smoothly) {
            if (carStatus == AppConstants.CarStatus.idle) {
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 8));
            } else if (carStatus == AppConstants.CarStatus.carry) {
                // In carry state two frames go out, 9 and then 6.
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 9));
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 6));
            } else if (carStatus == AppConstants.CarStatus.remoteControl) {
                Toast.makeText(context, R.string.mycar_main_control_mode, Toast.LENGTH_SHORT).show();
            } else if (carStatus == AppConstants.CarStatus.drive && mode == AppConstants.CarMode.rookie) {
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 7));
            } else if (carStatus == AppConstants.CarStatus.drive && mode == AppConstants.CarMode.general) {
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 9));
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 6));
            }
        } else {
            sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 7));
        }
    }

    /**
     * "1"-family and "30" cars are blocked with a toast while locked. Otherwise: a shut-down car
     * other than "130" sends frame 2, and remote control shows a toast. A stopped car sends frame
     * 5, preceded by 9 when carrying, or otherwise followed by starting a DelayedRefreshTask
     * thread on the sender. A moving car shows a toast.
     */
    static void togglePower(BleManager sender, Context context, CarData carData) {
        String modelName = carData.getModelName();
        AppConstants.CarStatus carStatus = carData.getSensorState();
        // Same precedence as in toggleLock: (not "1" family and not "30") or not locked.
        if (!AppConstants.isModel(modelName, "1") && !"30".equals(modelName)
                || carStatus != AppConstants.CarStatus.lock) {
            if (carStatus == AppConstants.CarStatus.shutdown && !"130".equals(modelName)) {
                sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 2));
            } else if (carStatus == AppConstants.CarStatus.remoteControl) {
                Toast.makeText(context, R.string.mycar_main_control_shutdown, Toast.LENGTH_SHORT).show();
            } else if (carData.getSpeed() == 0.0) {
                if (carStatus == AppConstants.CarStatus.carry) {
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 9));
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 5));
                } else {
                    sender.writeMessage(CarMessageCodec.buildFrameWithByte((byte) 5));
                    new Thread(new DelayedRefreshTask(sender)).start();
                }
            } else {
                Toast.makeText(context, R.string.mycar_main_drive_mode, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.mycar_main_lock_no_setting, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 动作监听器
     */
    public interface OnActionListener {
        public void onAction();
    }
}
