/*
 * Shows the L8 lighting page: a mode list, car head and tail images, and a grid of six preset
 * colors. On each resume it shows the car views only when the atmosphere lamp state is 1, then
 * shows a progress layout and starts a LoadDataTask. The static loadLightMode reads the current
 * mode over BLE into ByteUtils.lightMode; sendColor then reads that mode's colors and those of
 * mode 12 and passes them to SetColorRunnable on the UI thread. The user drags a preset out of the
 * grid: touch-down on a cell creates a floating tinted swatch, moves make it follow the finger,
 * and a release above the grid sends the color and tints the head or the tail depending on the
 * screen half. Reconnect is switched off from onStart until onDestroy, and an EventBus
 * subscription tints the head image.
 */
package com.bralatix.MyCars.lightSettingForL8;

import com.bralatix.util.ByteUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * L8灯光设置页面
 */

public class LightSettingForL8Activity extends CommonActivity {
    TextView modeText;
    String[] modeNames;
    BleManager connection = BleManager.getInstance();
    /**
     * Made visible in onResume before loading starts; loadLightMode posts HideLoadingRunnable at
     * its end on every path.
     */
    RelativeLayout progressLayout;
    /** 模式列表控件 */
    private RecyclerView modeRecycler;
    /** 上一个页面按钮 */
    private ImageButton backButton;
    /** 车尾图片 */
    private ImageView tailImage;
    /** 车头图片 */
    private ImageView headImage;
    /** 色彩列表 */
    public RecyclerView colorList;
    /** 手指拖动的色块的布局参数 */
    private RelativeLayout.LayoutParams dragParams;
    /**
     * True from a touch-down on a grid cell until the next touch-up; only while it is true does
     * ACTION_MOVE reposition the swatch.
     */
    private boolean dragging;
    /** 手指拖动的色块的颜色 */
    private int dragColor;
    /**
     * Display width in pixels, read once in onCreate. Half of it splits drops and tints between
     * the head (right half) and the tail (left half).
     */
    public int screenWidth;
    /**
     * Window coordinates of a grid cell, rewritten on touch-down and on touch-up; it stays null
     * until a touch finds at least one grid cell.
     */
    private int[] touchPosition;
    /** 手指拖动的色块 */
    private ImageView dragImage;
    /** 车的图片 */
    private RelativeLayout carLayout;
    private RelativeLayout rootLayout;
    private LightSettingAdapter modeAdapter;
    /**
     * Six opaque preset colors from Color.rgb. The grid shows them, and touch-down picks one by
     * the index of the child cell that was hit.
     */
    private int[] colors = new int[]{Color.rgb(250, 0, 0), Color.rgb(250, 128, 0), Color
            .rgb(250, 250, 0), Color.rgb(0, 250, 0), Color.rgb(0, 250, 250), Color.rgb(128,
            64, 250)};

    /**
     * 读取当前灯光模式及其颜色
     *
     * @param activity 当前页面
     * @return 灯光模式
     */
    static int loadLightMode(LightSettingForL8Activity activity) {
        // Reset first, so a failed or disconnected read leaves mode 0 in ByteUtils.lightMode and
        // returns 0.
        ByteUtils.lightMode = 0;
        int connectionId = activity.connection.addResponseSlot();
        BlePacket lightModeQuery = new BlePacket();
        // A STATUS-state query with no payload; the mode comes back in the reply header, not in a
        // payload.
        lightModeQuery.type = 8;
        lightModeQuery.command = AppConstants.CMD_LIGHT_MODE;
        lightModeQuery.mode = 5;
        lightModeQuery.state = AppConstants.CommandType.STATUS;
        if (activity.connection.isConnected()) {
            BlePacket replyPacket = null;
            int retryCount = 0;
            // Up to three attempts, each passing 100 as the awaitReply timeout.
            while (replyPacket == null && retryCount < 3) {
                replyPacket = activity.connection.awaitReply(connectionId, lightModeQuery, 100);
                retryCount++;
            }
            if (replyPacket != null) {
                // The mode is the int that AppConstants.bytesToInt decodes from the reply header,
                // starting at offset 0.
                ByteUtils.lightMode = AppConstants.bytesToInt(0, replyPacket.header);
                // sendColor finishes both of its color reads before returning, so their results
                // are posted to the UI thread before the mode text is.
                activity.sendColor(ByteUtils.lightMode);
                // Every UI change in this static helper is posted with runOnUiThread, here and
                // inside showMessage.
                activity.runOnUiThread(new ShowModeTextRunnable(activity));
            } else {
                activity.showMessage(R.string.bluetooth_receive_data_fail);
            }
        } else {
            activity.showMessage(R.string.bluetooth_connect_break);
        }
        // Cleanup runs on every path: the slot is released first, then HideLoadingRunnable is
        // posted to the UI thread.
        activity.connection.removeResponseSlot(connectionId);
        activity.runOnUiThread(new HideLoadingRunnable(activity));
        return ByteUtils.lightMode;
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState 恢复的实例对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_setting_for_l8);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives int events
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        modeRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        colorList = (RecyclerView) findViewById(R.id.rv_car_setting_color);
        headImage = (ImageView) findViewById(R.id.iv_car_setting_head);
        tailImage = (ImageView) findViewById(R.id.iv_car_setting_tail);
        modeText = (TextView) findViewById(R.id.tv_car_mode);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_all);
        carLayout = (RelativeLayout) findViewById(R.id.rl_l8_car);
        modeRecycler.setLayoutManager(new LinearLayoutManager(this));
        modeAdapter = new LightSettingAdapter(this);
        modeNames = getResources().getStringArray(R.array.SCV_light_setting_for_L8_atmosphere_lamp_modes);
        modeRecycler.setAdapter(modeAdapter);
        // Three columns, so the six presets form two rows.
        colorList.setLayoutManager(new GridLayoutManager(this, 3));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The adapter is given the colors field itself, so the grid cells and the touch-down
        // lookup use the same array.
        ColorListAdapter colorAdapter = new ColorListAdapter(this, colors);
        colorList.setAdapter(colorAdapter);
        dragImage = new ImageView(this);
        dragImage.setBackgroundResource(R.drawable.view_scv_light_setting_adjust_color_choose);
        // The drag code reads dragImage's measured width and height to center the swatch on the
        // finger.
        ViewHelper.measureView(dragImage);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new com.bralatix.MyCars.lightSettingForL8.LightSettingBackListener(this));
    }

    /**
     * 刷新车的显示并加载灯光数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCarVisibility();
        progressLayout.setVisibility(View.VISIBLE);
        // Loading restarts on every resume, after the car views have been shown or hidden from the
        // current atmosphere state.
        new LoadDataTask(this).execute();
    }

    /**
     * 屏幕统一主题色点击事件监听
     *
     * @param color 点击的颜色代码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(int color) {
        // ORing sets the alpha bits: 0x0000FF00 becomes 0x8800FF00, while an opaque 0xFF00FF00 is
        // left unchanged. Only the head image is tinted.
        int tintColor = 0x88000000 | color;
        headImage.setColorFilter(tintColor);
        headImage.setColorFilter(tintColor);
    }

    /**
     * 根据位置给车头或车尾着色
     *
     * @param color 颜色代码
     * @param x     点击位置的坐标
     */
    public final void tintImage(int color, float x) {
        // Uses integer half of the width, so 1080 gives 540; an x exactly on the midline tints the
        // tail.
        if (x > ((float) (screenWidth / 2))) {
            headImage.setColorFilter(color);
        } else {
            tailImage.setColorFilter(color);
        }
    }

    /**
     * 手指在屏幕上方的点击事件
     *
     * @param event 手指在屏幕上方的点击事件
     * @return 点击事件是否已经被消耗
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // 30dp converted to pixels. It is used both as the swatch size and as the extra offset up
        // and to the left of the finger.
        int width = DisplayUtil.dpToPx(30.0f);
        switch (event.getAction()) {
            // ACTION_DOWN: hit-tests each visible grid cell, counting a hit only when the touch is
            // strictly inside the cell's window bounds.
            case 0:
                int i = 0;
                while (i < colorList.getChildCount()) {
                    View touchView = colorList.getChildAt(i);
                    modeRecycler.getChildAdapterPosition(touchView);
                    // touchPosition ends up holding the last cell checked, not always the one that
                    // was hit; ACTION_UP measures the first cell again.
                    touchPosition = new int[2];
                    touchView.getLocationInWindow(touchPosition);
                    if (x <= ((float) touchPosition[0]) || x >= ((float) (touchPosition[0] + touchView.getMeasuredWidth())) ||
                            y <= ((float) touchPosition[1]) || y >= ((float) (touchPosition[1] + touchView.getMeasuredHeight()))) {
                        i++;
                    } else {
                        dragParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The left margin centers the swatch on x and then moves it 30dp further
                        // left; the top margin puts its bottom at y and then lifts it 30dp.
                        // Example with 30dp = 90px and a 90px measured width: x = 500 gives left =
                        // 500 - 45 - 90 = 365.
                        dragParams.setMargins((((int) x) - (dragImage.getMeasuredWidth() / 2)) - width, (((int) y) - dragImage.getMeasuredHeight()) - width, -width, -width);
                        dragParams.height = DisplayUtil.dpToPx(30.0f);
                        dragParams.width = DisplayUtil.dpToPx(30.0f);
                        // The swatch is tinted with colors[i], the palette entry at the index of
                        // the child cell that was hit.
                        Bitmap bitmap = ViewHelper.tintBitmap(this, R.drawable.view_scv_light_setting_adjust_color_choose, colors[i]);
                        dragImage.setLayoutParams(dragParams);
                        rootLayout.addView(dragImage);
                        dragImage.setImageBitmap(bitmap);
                        dragImage.setVisibility(View.VISIBLE);
                        // Kept for the drop, because the color is not read back from the swatch
                        // bitmap.
                        dragColor = colors[i];
                        dragging = true;
                        i++;
                    }
                }
                break;
            // Action 1 is ACTION_UP. The drop counts only above the color grid, meaning y is less
            // than the first cell's top.
            case 1:
                dragging = false;
                // The swatch is removed on every release, whether or not it lands above the grid.
                rootLayout.removeView(dragImage);
                if (colorList.getChildCount() > 0) {
                    touchPosition = new int[2];
                    colorList.getChildAt(0).getLocationInWindow(touchPosition);
                }
                // If no cell has been measured yet, touchPosition is null and the drop is ignored.
                if (touchPosition != null && y < ((float) touchPosition[1])) {
                    // A drop in the right half goes to the current mode only while
                    // ByteUtils.lightMode is 5 or less; otherwise a toast is shown and nothing is
                    // sent or tinted.
                    if (x > ((float) (screenWidth / 2))) {
                        if (ByteUtils.lightMode <= 5) {
                            sendModeColors(ByteUtils.lightMode, new int[]{dragColor});
                            tintImage(dragColor, x);
                            break;
                        }
                        ToastUtil.showToast(this, R.string.l8_light_setting);
                        break;
                    }
                    // A drop in the left half always targets mode 12, whatever the current mode
                    // is.
                    sendModeColors(12, new int[]{dragColor});
                    tintImage(dragColor, x);
                    break;
                }
                break;
            // ACTION_MOVE uses the same margin formula as touch-down, applied only while a drag is
            // active.
            case 2:
                if (dragging) {
                    dragParams.setMargins((((int) x) - (dragImage.getMeasuredWidth() / 2)) - width, (((int) y) - dragImage.getMeasuredHeight()) - width, -width, -width);
                    dragImage.setLayoutParams(dragParams);
                    break;
                }
                break;
        }
        // The return value is left to the superclass for every action.
        return super.onTouchEvent(event);
    }

    /**
     * 根据车辆状态显示或隐藏车的图片
     */
    public final void updateCarVisibility() {
        // The car images and color grid appear only when the atmosphere lamp is on.
        if (ByteUtils.atmosphereState == 1) {
            showCar();
        } else {
            hideCar();
        }
    }

    /**
     * 发送一条提示消息
     *
     * @param id 消息的Id
     */
    final void showMessage(int id) {
        runOnUiThread(new ToastRunnable(this, id));
    }

    /**
     * 读取指定灯光模式的颜色并刷新界面
     *
     * @param id 灯光模式的ID
     */
    final void sendColor(int id) {
        // Reads the colors of one mode and posts them with SetColorRunnable. For any mode other
        // than 12 it then calls itself once with 12, so mode 12 is always read as well and the
        // recursion stops there.
        int connectionId = connection.addResponseSlot();
        BlePacket lightModePacket = new BlePacket();
        lightModePacket.type = -2;
        lightModePacket.command = AppConstants.CMD_LIGHT_COLOR;
        lightModePacket.mode = 5;
        lightModePacket.header[0] = 1;
        lightModePacket.header[1] = 0;
        lightModePacket.header[2] = 0;
        lightModePacket.header[3] = 0;
        lightModePacket.header[4] = 0;
        lightModePacket.header[5] = 0;
        lightModePacket.header[6] = 0;
        lightModePacket.header[7] = 0;
        lightModePacket.state = AppConstants.CommandType.normal;
        lightModePacket.option = AppConstants.ByteOrderFlag.on;
        // The mode ID is the only payload byte; this packet is built the same way as the color
        // read in AdjustColorForL8Activity.
        lightModePacket.payload = new byte[]{(byte) id};
        if (connection.isConnected()) {
            BlePacket blePacket = null;
            int colorCount = 0;
            // Up to three attempts. The same counter is reused below as the color index.
            while (blePacket == null && colorCount < 3) {
                blePacket = connection.awaitReply(connectionId, lightModePacket, 100);
                colorCount++;
            }
            if (blePacket == null || blePacket.payload == null) {
                showMessage(R.string.bluetooth_receive_data_fail);
            } else {
                byte[] b = blePacket.payload;
                // Same decoding as the adjust page: an unsigned count byte, three bytes per color,
                // 0xFF alpha, and 0 left in entries whose bytes are missing.
                int colorCount2 = b[0] & 255;
                int[] colors = new int[colorCount2];
                for (colorCount = 0; colorCount < colorCount2; colorCount++) {
                    if (b.length >= (colorCount * 3) + 4) {
                        colors[colorCount] = (((((b[(colorCount * 3) + 1] & 255) << 8) | (b[(colorCount * 3) + 2] & 255)) << 8) | (b[(colorCount * 3) + 3] & 255)) | -16777216;
                    }
                }
                // The decoded array is posted to the UI thread together with its mode ID.
                runOnUiThread(new SetColorRunnable(this, id, colors));
                if (id != 12) {
                    sendColor(12);
                }
            }
        } else {
            showMessage(R.string.bluetooth_connect_break);
        }
        // Released after the nested read for mode 12 has already released its own slot.
        connection.removeResponseSlot(connectionId);
    }

    /**
     * 发送灯光颜色
     *
     * @param idL 灯光的ID
     * @param colors 灯光颜色Array
     */
    private void sendModeColors(int idL, int[] colors) {
        if (!connection.isConnected()) {
            // Called from onTouchEvent on the UI thread, so this toast is shown directly and not
            // through showMessage.
            Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            return;
        }
        // Five bytes: the flagged mode, a count of 1, then three color bytes, so only colors[0] is
        // ever sent. Example: idL = 12 gives a first byte of 128 | 12 = 0x8C.
        byte[] b = new byte[5];
        b[0] =  (byte) ( 128 | idL);
        b[1] = (byte) 1;
        for (int i = 0; i <= 0; i++) {
            byte[] h = AppConstants.intToBytes(colors[i]);
            b[2] = h[2];
            b[3] = h[1];
            b[4] = h[0];
        }
        // Header bytes 0 to 3 carry the payload length 5, in the byte order
        // AppConstants.intToBytes produces.
        byte[] c = AppConstants.intToBytes(b.length);
        BlePacket lightSettingPacket = new BlePacket();
        lightSettingPacket.type = -2;
        lightSettingPacket.command = AppConstants.CMD_LIGHT_COLOR;
        lightSettingPacket.mode = 5;
        lightSettingPacket.header[0] = c[0];
        lightSettingPacket.header[1] =  c[1];
        lightSettingPacket.header[2] = c[2];
        lightSettingPacket.header[3] = c[3];
        lightSettingPacket.header[4] = 0;
        lightSettingPacket.header[5] = 0;
        lightSettingPacket.header[6] = 0;
        lightSettingPacket.header[7] = 0;
        lightSettingPacket.state = AppConstants.CommandType.normal;
        lightSettingPacket.option = AppConstants.ByteOrderFlag.on;
        lightSettingPacket.payload = b;
        // Sent without taking a response slot or waiting for a reply.
        connection.writeMessage(lightSettingPacket);
    }

    /**
     * 设置后台是否可以重连
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reconnect is switched off on every start and switched back on only in onDestroy, not
        // when the page stops.
        AppConstants.needReconnect = false;
    }

    /**
     * Activity销毁时触发的事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConstants.needReconnect = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示车的图片
     */
    public final void showCar() {
        carLayout.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏车的图片
     */
    public final void hideCar() {
        // GONE also gives up the views' layout space, unlike INVISIBLE.
        carLayout.setVisibility(View.GONE);
        colorList.setVisibility(View.GONE);
    }
}
