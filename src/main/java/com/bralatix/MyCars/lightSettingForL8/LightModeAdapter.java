/*
 * Lists the atmosphere lamp modes for the current car type, marks the mode the car reports, and
 * sends a new mode when a row is tapped. The constructor picks the name array by car type, then
 * asks the car for its current mode over Bluetooth and keeps it in selectedPosition. Rows are the
 * mode names, then one spacer row, then a tail lamp entry. Mode rows attach ModeClickListener and
 * the tail row attaches TailLampModeClickListener; both read bluetoothManager and context
 * directly, and ModeClickListener also writes selectedPosition.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

/**
 * 灯光模式选择适配器
 */
public final class LightModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static int viewTypeMode = 1;
    private static int viewTypeTail = 2;
    private static int viewTypeOther = 3;
    BleManager bluetoothManager;
    Context context;
    int selectedPosition = 0; //选择的模式
    private LayoutInflater inflater;
    /**
     * Empty until the constructor fills it; getItemCount and getItemViewType depend on its length.
     */
    private String[] modeNames = {};

    public LightModeAdapter(Context context) {
        this.bluetoothManager = BleManager.getInstance();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Car types "130" and "121" get their own name arrays; any other type uses the L8 list.
        if (MyApplicationLike.getInstance().getCarData().getCarType().equals("130")) {
            modeNames = context.getResources().getStringArray(R.array.SCV_light_setting_for_D1_atmosphere_lamp_modes);
        } else if (MyApplicationLike.getInstance().getCarData().getCarType().equals("121")) {
            modeNames = context.getResources().getStringArray(R.array.SCV_light_setting_for_C2_atmosphere_lamp_modes);
        } else {
            modeNames = context.getResources().getStringArray(R.array.SCV_light_setting_for_L8_atmosphere_lamp_modes);
        }
        //询问车辆当前模式
        int mode = 0;
        // The slot is registered before the connection check and removed after it, so it is
        // released on every path.
        int responseSlot = bluetoothManager.addResponseSlot();

        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.lightModeCommandId;
        packet.mode = 5;
        packet.state = AppConstants.CommandType.READ;

        if (bluetoothManager.isConnected()) {
            BlePacket response = null;
            int count = 0;
            // Up to three tries, each awaitReply call given 100 as its wait argument; the loop
            // stops at the first non-null reply.
            while (null == response && count < 3) {
                response = bluetoothManager.awaitReply(responseSlot, packet, 100);
                count++;
            }
            if (null != response) {
                // The mode is decoded from the reply header starting at index 0 and becomes the
                // selected row index.
                mode = AppConstants.bytesToInt(0, response.header);
            } else {
                Toast.makeText(context, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }

        bluetoothManager.removeResponseSlot(responseSlot);

        selectedPosition = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeMode) {
            return new ModeChooseViewHolder(inflater.inflate(R.layout.recyclerview_item_light_mode_setting_for_l8, viewGroup, false));
        } else if (viewType == viewTypeTail) {
            return new ModeTextViewHolder(inflater.inflate(R.layout.recyclerview_item_light_setting_for_l8_type_2, viewGroup, false));
        } else {
            return new EmptyViewHolder(inflater.inflate(R.layout.recyclerview_item_light_setting_for_l8_type_3, viewGroup, false));
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModeChooseViewHolder) {
            ModeChooseViewHolder choose = (ModeChooseViewHolder) holder;
            // Only mode-type holders reach this branch, so position is below modeNames.length
            // here.
            choose.modeText.setText(modeNames[position]);
            switch (position) {
                case 7:
                    choose.topLine.setVisibility(View.GONE);
                    choose.bottomLine.setVisibility(View.VISIBLE);
                    break;
                default:
                    choose.topLine.setVisibility(View.VISIBLE);
                    choose.bottomLine.setVisibility(View.GONE);
                    break;
            }
            // Reset first because holders are recycled, then shown only for the selected mode.
            choose.chooseImage.setVisibility(View.GONE);
            //判断该项是否是当前选择项
            if (selectedPosition == position) {
                choose.chooseImage.setVisibility(View.VISIBLE);
            }
            // A new listener captures this row's position on every bind.
            choose.modeLayout.setOnClickListener(new ModeClickListener(this, position));
        } else if (holder instanceof ModeTextViewHolder) {
            ModeTextViewHolder text = (ModeTextViewHolder) holder;
            text.modeText.setText(R.string.SCV_light_setting_for_L8_tail_lamp_mode);
            text.topLine.setVisibility(View.GONE);
            text.bottomLine.setVisibility(View.VISIBLE);
            text.modeLayout.setOnClickListener(new TailLampModeClickListener(this));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // With 8 names, positions 0 to 7 are mode rows, 8 is the spacer and 9 the tail row, so
        // getItemCount returns 10.
        if (position < modeNames.length) {
            return viewTypeMode;

        } else if (position == modeNames.length + 1) {
            return viewTypeTail;
        } else {
            return viewTypeOther;
        }
    }

    @Override
    public final int getItemCount() {
        return modeNames.length + 2;
    }

    /**
     * Spacer row between the mode list and the tail entry; onBindViewHolder matches neither branch
     * for it and leaves it unbound.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    final static class ModeChooseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout modeLayout;
        TextView modeText;
        ImageView chooseImage;
        View topLine;
        View bottomLine;


        public ModeChooseViewHolder(View view) {
            super(view);
            modeLayout = (LinearLayout) view.findViewById(R.id.llayout_mode);
            modeText = (TextView) view.findViewById(R.id.textview_mode);
            chooseImage = (ImageView) view.findViewById(R.id.imageview_choose);
            topLine = view.findViewById(R.id.view_under_line1);
            bottomLine = view.findViewById(R.id.view_under_line2);
        }
    }

    final static class ModeTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout modeLayout;
        TextView modeText;
        View topLine;
        View bottomLine;

        public ModeTextViewHolder(View view) {
            super(view);
            modeLayout = (LinearLayout) view.findViewById(R.id.llayout_mode);
            modeText = (TextView) view.findViewById(R.id.textview_mode);
            topLine = view.findViewById(R.id.view_under_line1);
            bottomLine = view.findViewById(R.id.view_under_line2);
        }
    }
}
