/*
 * Lets the user edit the color list of one light mode over BLE. onCreate takes the mode ID from
 * the intent, sends a color read request for it, waits for the reply and fills the grid adapter
 * with the decoded colors. The color picker then drives edits. Each picker change overwrites the
 * adapter's selected entry in the colors array, and lifting the finger off the picker writes the
 * whole array back to the device. The colors field stays null when the mode ID is missing or the
 * read fails, and both picker listeners then do nothing.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;

public class AdjustColorForL8Activity extends CommonActivity implements View.OnClickListener, View.OnTouchListener,
        ColorPickerView.OnColorChangedListener {

    private RecyclerView colorList;
    private ImageButton backButton;
    private TextView titleView;

    /** 颜色选择滚轮 */
    private ColorPickerView colorPicker;

    /** 颜色列表适配器 */
    private AdjustColorAdapter adapter;
    /** 蓝牙连接对象 */
    private BleManager connection = BleManager.getInstance();
    /**
     * Decoded ARGB colors of the current mode, null until a read succeeds; that null keeps
     * onColorChanged and onTouch from acting.
     */
    private int[] colors;
    private int selectedIndex;
    /**
     * Mode ID from the "modeID" intent extra, or -1 when it is absent. It is sent as the only
     * payload byte of the read and ORed into the first payload byte of the write.
     */
    private int modeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adjust_color_for_l8);

        // RecyclerView
        colorList = (RecyclerView) findViewById(R.id.recycler_view);
        colorList.setLayoutManager(new GridLayoutManager(this, 4));
        colorList.setItemAnimator(null);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.titleTv);

        colorPicker = (ColorPickerView) findViewById(R.id.color_picker_view);
        colorPicker.setOnColorChangedListener(this);
        colorPicker.setOnTouchListener(this);

        adapter = new AdjustColorAdapter(this);
        adapter.setColorPickerView(colorPicker);
        colorList.setAdapter(adapter);
        modeId = getIntent().getIntExtra("modeID", -1);
        // Mode 12 only changes the title text; the read and write below handle every mode ID the
        // same way.
        if (modeId == 12) {
            titleView.setText(R.string.SCV_light_setting_for_L8_tail_lamp_mode);
        }
        if (modeId != -1) {
            int id = modeId;
            // The response slot is taken before the request and released at the end of this block,
            // whether the read succeeds, fails or finds no connection.
            int connectionId = connection.addResponseSlot();
            BlePacket readDataCommand = new BlePacket();
            readDataCommand.type = -2;
            readDataCommand.command = AppConstants.CMD_LIGHT_COLOR;
            readDataCommand.mode = 5;
            readDataCommand.header[0] = 1;
            readDataCommand.header[1] = 0;
            readDataCommand.header[2] = 0;
            readDataCommand.header[3] = 0;
            readDataCommand.header[4] = 0;
            readDataCommand.header[5] = 0;
            readDataCommand.header[6] = 0;
            readDataCommand.header[7] = 0;
            readDataCommand.state = AppConstants.CommandType.normal;
            readDataCommand.option = AppConstants.ByteOrderFlag.on;
            readDataCommand.payload = new byte[]{(byte) id};
            if (connection.isConnected()) {
                BlePacket responsePacket = null;
                int retryCount = 0;
                // Up to three attempts, each passing 100 as the awaitReply timeout; the loop stops
                // at the first non-null reply.
                while (responsePacket == null && retryCount < 3) {
                    responsePacket = connection.awaitReply(connectionId, readDataCommand, 100);
                    retryCount++;
                }
                if (responsePacket != null && responsePacket.payload != null) {
                    byte[] payload = responsePacket.payload;
                    // The first payload byte is the color count, read unsigned so bytes 0x80 to
                    // 0xFF give 128 to 255; each color then takes three bytes.
                    int colorCount = payload[0] & 255;
                    colors = new int[colorCount];
                    for (int i = 0; i < colors.length; i++) {
                        // A color is decoded only when all three of its bytes are present, so a
                        // short payload leaves trailing entries at 0. Example: payload {2,
                        // FA,00,00, 00,FA,00} gives 0xFFFA0000 and 0xFF00FA00.
                        if (payload.length >= (i * 3) + 4) {
                            // Packs the three bytes high to low into 24 bits, then ORs in
                            // 0xFF000000 (-16777216) so the alpha is fully opaque.
                            colors[i] = (((((payload[(i * 3) + 1] & 255) << 8) | (payload[(i * 3) + 2] & 255)) << 8) | (payload[(i * 3) + 3] & 255)) | -16777216;
                        }
                    }
                    adapter.setColors(colors);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
            connection.removeResponseSlot(connectionId);
        }
    }

    @Override
    public final void onColorChanged(int color) {
        if (colors != null) {
            // The index is fetched from the adapter on every change, so the edited entry follows
            // whatever cell the grid has selected.
            selectedIndex = adapter.getSelectedIndex();
            colors[selectedIndex] = color;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 1 is ACTION_UP, so the write happens once per release of the picker rather
            // than on every color change.
            case 1:
                if (colors != null) {
                    int id = modeId;
                    int[] colors = this.colors;
                    if (!connection.isConnected()) {
                        Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
                    } else {
                        // The payload is the flagged mode byte, then the count, then three bytes
                        // per color, so six colors make 20 bytes. Example: mode 3 gives a first
                        // byte of 128 | 3 = 0x83.
                        byte[] b = new byte[((colors.length * 3) + 2)];
                        b[0] = (byte) (128 | id);
                        // The count fits in one byte because it was read from one unsigned byte of
                        // the read reply.
                        b[1] = (byte) colors.length;
                        for (int i = 0; i < colors.length; i++) {
                            byte[] colorBytes = AppConstants.intToBytes(colors[i]);
                            b[(i * 3) + 2] = colorBytes[2];
                            b[((i * 3) + 2) + 1] = colorBytes[1];
                            b[((i * 3) + 2) + 2] = colorBytes[0];
                        }
                        // Header bytes 0 to 3 carry the payload length from intToBytes, where the
                        // read used a fixed 1 in header[0].
                        byte[] commandBytes = AppConstants.intToBytes(b.length);
                        BlePacket writeRequestPacket = new BlePacket();
                        writeRequestPacket.type = -2;
                        writeRequestPacket.command = AppConstants.CMD_LIGHT_COLOR;
                        writeRequestPacket.mode = 5;
                        writeRequestPacket.header[0] = commandBytes[0];
                        writeRequestPacket.header[1] = commandBytes[1];
                        writeRequestPacket.header[2] = commandBytes[2];
                        writeRequestPacket.header[3] = commandBytes[3];
                        writeRequestPacket.header[4] = 0;
                        writeRequestPacket.header[5] = 0;
                        writeRequestPacket.header[6] = 0;
                        writeRequestPacket.header[7] = 0;
                        writeRequestPacket.state = AppConstants.CommandType.normal;
                        writeRequestPacket.option = AppConstants.ByteOrderFlag.on;
                        writeRequestPacket.payload = b;
                        connection.writeMessage(writeRequestPacket);
                    }
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the picker view still handles it.
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }
}
