/*
 * Builds the lamp settings list, whose entries are integer codes used both as row kind and as view
 * type: 2 is the atmosphere switch, 3 a switch-layout row that onBindViewHolder leaves unbound,
 * and 5 the atmosphere mode entry. Codes 0, 1 and 4 are handled as head lamp, tail lamp and tail
 * mode rows. The constructor reads the lamp status from the car, then picks the rows from car type
 * and the static ByteUtils.atmosphereState, which it may set or overwrite. Row listeners receive
 * this adapter and use its package fields; TailLampCheckListener edits items in place.
 */
package com.bralatix.MyCars.lightSettingForL8;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;


import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

/**
 * 灯光设置适配器
 */
public final class LightSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row codes in display order; getItemViewType returns the code itself, so adding a code means
     * handling it in both onCreateViewHolder and onBindViewHolder.
     */
    ArrayList<Integer> items;
    Context context;
    BleManager bluetoothManager;
    private LayoutInflater inflater;
    /**
     * Filled by loadLightStatus; 1 shows the head lamp switch as on, and any other value shows it
     * as off.
     */
    private int lightState;

    public LightSettingAdapter(Context context) {
        this.bluetoothManager = BleManager.getInstance();
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        items = new ArrayList<>();
        this.context.getResources().getStringArray(R.array.SCV_light_setting_for_L8_atmosphere_lamp_modes);
        // Car types other than "130" and "121" start with the atmosphere switch row. Those two
        // have none, and their shared state is forced to 1, so the check below adds their mode
        // rows.
        if (!"130".equals(MyApplicationLike.getInstance().getCarData().getCarType()) && !"121".equals(MyApplicationLike.getInstance().getCarData().getCarType())) {
            items.add(2); //氛围灯开关
        } else {
            ByteUtils.atmosphereState = 1;//默认氛围灯开启
        }

        //询问灯光开关、氛围灯状态
        loadLightStatus();

        // Trace: other car types end as [2, 3, 5] when the state is 1 and as [2] otherwise; types
        // "130" and "121" end as [3, 5]. The index inserts keep the switch row first.
        if (ByteUtils.atmosphereState == 1) {
            if (!"130".equals(MyApplicationLike.getInstance().getCarData().getCarType()) && !"121".equals(MyApplicationLike.getInstance().getCarData().getCarType())) {
                items.add(1, 3);
                items.add(2, 5);
            } else {
                items.add(0, 3); //氛围灯开启
                items.add(1, 5); //氛围灯模式
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Codes 0 and 2 use the switch layout, 4 and 5 the entry layout, and every other code,
        // such as 1 and 3, gets a SwitchViewHolder on the third layout.
        if (type == 0 || type == 2) {
            return new SwitchViewHolder(inflater.inflate(R.layout.recyclerview_item_light_setting_for_l8_type_1, viewGroup, false));
        } else if (type == 4 || type == 5) {
            return new ModeEntryViewHolder(inflater.inflate(R.layout.recyclerview_item_light_setting_for_l8_type_2, viewGroup, false));
        } else {
            return new SwitchViewHolder(inflater.inflate(R.layout.recyclerview_item_light_setting_for_l8_type_3, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder swh = (SwitchViewHolder) holder;
            switch (items.get(position)) {
                case 0:
                    //头灯开关
                    swh.titleView.setText(R.string.SCV_light_setting_for_L8_head_lamp);
                    // setChecked runs before this bind attaches its listener, so restoring the
                    // state does not send a packet through that new listener.
                    if (lightState == 1) {
                        swh.toggle.setChecked(true);
                    } else {
                        swh.toggle.setChecked(false);
                    }
                    swh.topLine.setVisibility(View.VISIBLE);
                    swh.bottomLine.setVisibility(View.GONE);
                    swh.toggle.setOnCheckedChangeListener(new HeadLampCheckListener(this));
                    break;
                case 1:
                    //尾灯开关
                    swh.titleView.setText(R.string.SCV_light_setting_for_L8_tail_lamp);
                    // Unlike the head lamp and atmosphere rows, no check state is restored here
                    // before the listener is attached.
                    swh.toggle.setOnCheckedChangeListener(new TailLampCheckListener(this));
                    swh.topLine.setVisibility(View.VISIBLE);
                    swh.bottomLine.setVisibility(View.GONE);
                    break;
                case 2:
                    //氛围灯开关
                    swh.titleView.setText(R.string.SCV_light_setting_for_L8_atmosphere_lamp);
                    if (ByteUtils.atmosphereState == 1) {
                        swh.toggle.setChecked(true);
                    } else {
                        swh.toggle.setChecked(false);
                    }
                    swh.toggle.setOnCheckedChangeListener(new ColorItemsCheckListener(this));
                    swh.topLine.setVisibility(View.GONE);
                    swh.bottomLine.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
        } else if (holder instanceof ModeEntryViewHolder) {
            ModeEntryViewHolder et = (ModeEntryViewHolder) holder;
            switch (items.get(position)) {
                case 4:
                    et.modeText.setText(R.string.SCV_light_setting_for_L8_tail_lamp_mode);
                    et.topLine.setVisibility(View.VISIBLE);
                    et.bottomLine.setVisibility(View.GONE);
                    et.modeLayout.setOnClickListener(new OpenAdjustColorListener(this));
                    break;
                case 5:
                    et.modeText.setText(R.string.SCV_light_setting_for_L8_atmosphere_lamp_mode);
                    et.topLine.setVisibility(View.GONE);
                    et.bottomLine.setVisibility(View.VISIBLE);
                    et.modeLayout.setOnClickListener(new OpenLightModeListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the row code itself, so items must be populated before the RecyclerView asks for
        // types.
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * 发送灯光开关指令（氛围灯开 15，关 16）
     */
    static void sendLampSwitch(LightSettingAdapter adapter, byte value) {
        // Sets only header[0] and header[4]; the remaining header bytes keep whatever values
        // BlePacket starts them with. The packet is written only while connected; otherwise the
        // broken-link toast is shown.
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = 257229078;
        packet.mode = 0x05;
        packet.header[0] = (byte) 0xB2;
        packet.header[4] = value;
        packet.state = AppConstants.CommandType.WRITE;
        if (adapter.bluetoothManager.isConnected()) {
            adapter.bluetoothManager.writeMessage(packet);
        } else {
            Toast.makeText(adapter.context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取行车灯状态
     */
    private void loadLightStatus() {

        // Without a link nothing is read, so lightState stays 0 and the shared atmosphere state
        // keeps its earlier value.
        if (!bluetoothManager.isConnected()) {
            Toast.makeText(context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        } else {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = 257229076;
            packet.mode = 5;

            packet.state = AppConstants.CommandType.READ;
            packet.type = (byte) 0xFE;

            packet.header[0] = (byte) 0xFF;
            packet.header[1] = (byte) 0xFF;
            packet.header[2] = (byte) 0xFF;
            packet.header[3] = (byte) 0xFF;
            packet.header[4] = (byte) 0xFF;
            packet.header[5] = (byte) 0xFF;
            packet.header[6] = (byte) 0xFF;
            packet.header[7] = (byte) 0xFF;

            // The reply slot is registered only on the connected path, and it is removed after the
            // retries whether or not a reply came.
            int responseSlot = bluetoothManager.addResponseSlot();

            BlePacket response = null;
            int count = 0;
            // Up to three awaitReply calls with 100 as the wait argument, stopping at the first
            // reply.
            while (null == response && count < 3) {
                response = bluetoothManager.awaitReply(responseSlot, packet, 100);
                count++;
            }

            // A reply without a payload is treated as a failure, the same as no reply.
            if (null != response && null != response.payload) {
                byte[] responseData = response.payload;
                // Head lamp state is decoded from the payload starting at offset 80.
                lightState = AppConstants.bytesToInt(80, responseData);

                // The atmosphere state at offset 130 is read only from longer replies, and only for
                // car types with a switch row. Otherwise the earlier value is kept.
                if (responseData.length > 130 && !"130".equals(MyApplicationLike.getInstance().getCarData().getCarType()) && !"121".equals(MyApplicationLike.getInstance().getCarData().getCarType())) {
                    ByteUtils.atmosphereState = responseData[130];
                }
                // A successful read refreshes the car image visibility only when the adapter was
                // built with a LightSettingForL8Activity as its context.
                if (context instanceof LightSettingForL8Activity) {
                    ((LightSettingForL8Activity) context).updateCarVisibility();
                }
            } else {
                Toast.makeText(context, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
            }
            bluetoothManager.removeResponseSlot(responseSlot);
        }
    }

    /**
     * Holds the title, toggle and dividers for switch rows; the same class serves both the first
     * and third switch layouts.
     */
    final static class SwitchViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ToggleButton toggle;
        View topLine;
        View bottomLine;

        public SwitchViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textview);
            toggle = (ToggleButton) view.findViewById(R.id.toggleButton);
            topLine = view.findViewById(R.id.view_under_line1);
            bottomLine = view.findViewById(R.id.view_under_line2);
        }
    }

    /**
     * Holds the label, click area and dividers for mode entry rows with codes 4 and 5.
     */
    final static class ModeEntryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout modeLayout;
        TextView modeText;
        View topLine;
        View bottomLine;

        public ModeEntryViewHolder(View view) {
            super(view);
            modeLayout = (LinearLayout) view.findViewById(R.id.llayout_mode);
            modeText = (TextView) view.findViewById(R.id.textview_mode);
            topLine = view.findViewById(R.id.view_under_line1);
            bottomLine = view.findViewById(R.id.view_under_line2);
        }
    }
}
