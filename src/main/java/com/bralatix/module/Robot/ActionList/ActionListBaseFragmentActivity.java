/*
 * Hosts a two-page ViewPager of action lists under a pair of tab buttons, and shows and controls
 * what the robot is playing over Bluetooth. Subclasses supply their labels and pages through
 * setButtonLabels and setFragments. The pager adapter reads the fragments field on demand, so
 * setFragments must follow initViews, where the adapter is created. Play status arrives as a
 * CANMessageEvent on the main thread and updates playMode, currentFileName, the seek bar and the
 * time label. The play button then sends the packet chosen by that playMode. The EventBus
 * registration and the FileTransferManager heartbeat start in initData, stop in onStop and start
 * again in onRestart.
 */
package com.bralatix.module.Robot.ActionList;

import com.bralatix.util.AppConstants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.module.base.BaseActivity2;
import com.bralatix.module.base.BaseFragment;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionListBaseFragmentActivity extends BaseActivity2{
    @BindView(R.id.iv_titlebar_switch_back)
    ImageView mTitlebarBackIv;
    @BindView(R.id.button_1)
    Button mButton1;
    @BindView(R.id.button_2)
    Button mButton2;
    @BindView(R.id.llayout_switch_button)
    LinearLayout mSwitchButtonLlayout;
    @BindView(R.id.fl_titlebar_rightbutton)
    FrameLayout mTitlebarRightbuttonFlayout;
    @BindView(R.id.viewpaper)
    ViewPager mViewpaper;

    @BindView(R.id.seekbar_play)
    SeekBar mPlaySeekBar;
    @BindView(R.id.tv_play_name)
    TextView mPlayNameTv;
    @BindView(R.id.tv_play_time)
    TextView mPlayTimeTv;
    @BindView(R.id.btn_play)
    ImageButton mPlayBtn;

    /**
     * Created in initViews; setFragments calls notifyDataSetChanged on it, so it must exist before
     * any fragments are set.
     */
    private ActionListPagerAdapter pagerAdapter;

    protected BleManager bluetoothService = BleManager.getInstance();
    /**
     * Created in initData; its heartbeat is started and stopped together with the EventBus
     * registration.
     */
    protected FileTransferManager commandSender;

    /**
     * Page fragments in pager order: index 0 belongs to button_1 and index 1 to button_2. While
     * this is null the adapter reports zero pages.
     */
    ArrayList<BaseFragment> fragments;

    /**
     * 机器人当前的播放状态和正在播放的文件名
     */
    private int playMode = 0;
    /**
     * File name decoded from the last status payload, with its extension kept; it stays null until
     * a status arrives, and while it is null a play tap in mode 0 sends nothing.
     */
    private String currentFileName = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        appendContentLayout(R.layout.activity_robot_action_list_base);
        // Binding runs after the layout is appended so that the @BindView ids can be found in it.
        ButterKnife.bind(this);
        // The adapter starts with no pages; pages appear once a subclass calls setFragments.
        pagerAdapter = new ActionListPagerAdapter(getSupportFragmentManager());
        mViewpaper.setAdapter(pagerAdapter);
        mViewpaper.setOnPageChangeListener(new ActionPageChangeListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and again in onRestart, matching the unregister in onStop, so events
        // stop arriving between onStop and onRestart.
        EventBus.getDefault().register(this);
        commandSender = new FileTransferManager();
        commandSender.startHeartbeat();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
        commandSender.startHeartbeat();
        // The page named by currentTab gets onLoadData and the other page gets onRefreshData; this
        // needs fragments to hold at least two entries. With currentTab at 0, page 0 reloads and
        // page 1 refreshes.
        if (currentTab == 0) {
            fragments.get(0).onLoadData();
            fragments.get(1).onRefreshData();
        } else if (currentTab == 1) {
            fragments.get(0).onRefreshData();
            fragments.get(1).onLoadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        commandSender.stopHeartbeat();

        // Each page gets onRefreshData when the activity stops; fragments must be set by this
        // point.
        for (BaseFragment fragment: fragments) {
            fragment.onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        commandSender.stopHeartbeat();

        for (BaseFragment fragment: fragments) {
            fragment.onRefreshData();
        }

        // On the way out the robot is sent the reset packet, after the heartbeat has stopped.
        bluetoothService.writeMessage(FileTransferManager.createResetPacket());
    }

    /**
     * Serves pages straight from the outer activity's fragments list, so the list is read at call
     * time rather than held by the adapter.
     */
    final class ActionListPagerAdapter extends FragmentPagerAdapter {
        private ActionListBaseFragmentActivity activity;

        public ActionListPagerAdapter(FragmentManager fm) {
            super(fm);
            activity = ActionListBaseFragmentActivity.this;
        }

        @Override
        public final int getCount() {
            // Reports zero pages while fragments is null, so the pager stays empty until
            // setFragments runs.
            return activity.fragments != null ? activity.fragments.size() : 0;
        }

        @Override
        public final Fragment getItem(int position) {
            return activity.fragments != null ? activity.fragments.get(position) : null;
        }
    }

    /**
     * 设置按钮上的文字
     *
     * @param textResId1 button1 上的文字
     * @param textResId2 button2 上的文字
     */
    protected final void setButtonLabels(int textResId1, int textResId2) {
        mButton1.setText(textResId1);
        mButton2.setText(textResId2);
    }

    /**
     * Replaces the page list and notifies the adapter; call it only after initViews, because
     * pagerAdapter is null before then.
     */
    protected final void setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Decides in onRestart which page reloads and which refreshes; it starts at 0.
     */
    int currentTab = 0;

    @OnClick({R.id.iv_titlebar_switch_back, R.id.button_1, R.id.button_2, R.id.btn_play})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_switch_back:
                finish();
                break;
            case R.id.button_1:
                // The background drawable and the swapped text colors mark button_1 as the
                // selected tab before the pager moves to page 0; button_2 mirrors this for page 1.
                mSwitchButtonLlayout.setBackgroundResource(R.drawable.mycar_status_language_1);
                mButton1.setTextColor(getResources().getColor(R.color.white));
                mButton2.setTextColor(getResources().getColor(R.color.red));
                mViewpaper.setCurrentItem(0);
                break;
            case R.id.button_2:
                mSwitchButtonLlayout.setBackgroundResource(R.drawable.mycar_status_language_2);
                mButton1.setTextColor(getResources().getColor(R.color.red));
                mButton2.setTextColor(getResources().getColor(R.color.white));
                mViewpaper.setCurrentItem(1);
                break;
            case R.id.btn_play:
                // Play control needs a live link; without one, a short toast reports the broken
                // connection and nothing is sent.
                if (bluetoothService.isConnected()) {
                    // The packet follows the last reported playMode: 0 sends the path packet for
                    // currentFileName through sendMessage, 1 writes the start packet and 2 writes
                    // the stop packet, and any other value sends nothing.
                    switch (playMode) {

                        case 0:
                            if (currentFileName != null) {
                                bluetoothService.sendMessage(FileTransferManager.createPathPacket(currentFileName));
                            }
                            break;

                        case 1:
                            bluetoothService.writeMessage(FileTransferManager.createStartPacket());
                            break;

                        case 2:
                            bluetoothService.writeMessage(FileTransferManager.createStopPacket());
                            break;
                    }
                } else {
                    Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {
        BlePacket message = event.getCanMessage();

        // Only this command code is handled here; subclasses handle their own codes after calling
        // this method.
        switch (message.command) {
            case 8914438:
                if (message.payload != null && message.payload.length > 0) {
                    byte[] data = message.payload;
                    // The payload counts only when byte 0 is 0; byte 1 then gives the play mode.
                    if (data[0] == 0) {
                        playMode = data[1];
                        // Mode 0 resets the progress and shows 00:00 but leaves currentFileName
                        // unchanged, so a later play tap can still send it.
                        if (playMode == 0) {
                            mPlayBtn.setImageResource(R.drawable.robot_button_play);
                            mPlaySeekBar.setProgress(0);
                            mPlayTimeTv.setText("00:00");
                        } else {
                            if (playMode == 1) {
                                mPlayBtn.setImageResource(R.drawable.robot_button_pause);
                            } else if (playMode == 2) {
                                mPlayBtn.setImageResource(R.drawable.robot_button_play);
                            }

                            // The current and total times are read by AppConstants.bytesToInt at
                            // offsets 2 and 6. The file name fills the rest of the payload from
                            // offset 10 and is decoded as GB2312.
                            int currentTime = AppConstants.bytesToInt(2, data);
                            int maxTime = AppConstants.bytesToInt(6, data);

                            byte[] nameByte = new byte[data.length - 10];
                            System.arraycopy(data, 10, nameByte, 0, data.length - 10);
                            currentFileName = new String(nameByte, Charset.forName("gb2312"));
                            // Only the displayed name loses its .act, .rcd or .grp extension;
                            // currentFileName keeps it for the path packet.
                            String displayName = currentFileName.replace(".act", "").replace(".rcd", "").replace(".grp", "");

                            mPlayNameTv.setText(displayName);
                            // The seek bar takes the raw time values for both max and progress, so
                            // no scaling is needed.
                            mPlaySeekBar.setMax(maxTime);
                            mPlaySeekBar.setProgress(currentTime);

                            new StringBuilder().append(currentTime).append("--").append(maxTime);
                            // The label shows currentTime divided by 1000, as mm:ss under an hour
                            // and h:mm:ss from an hour on. For example, 75000 gives 75, shown as
                            // 01:15. 3725000 gives 3725, which is 62 min and 5 s, shown as 1:02:05
                            // with the hour unpadded.
                            int time = currentTime / 1000;
                            if (time < 60) {
                                if (time < 10) {
                                    mPlayTimeTv.setText("00:0" + time );
                                } else {
                                    mPlayTimeTv.setText("00:" + time );
                                }
                            } else {
                                int min = time / 60;
                                int sec = time % 60;
                                if (min < 60) {
                                    if (min < 10 && sec < 10) {
                                        mPlayTimeTv.setText("0" + min + ":0" + sec);
                                    } else if (min >= 10 && sec < 10) {
                                        mPlayTimeTv.setText("" + min + ":0" + sec);
                                    } else if (min < 10 && sec >= 10) {
                                        mPlayTimeTv.setText("0" + min + ":" + sec);
                                    } else {
                                        mPlayTimeTv.setText("" + min + ":" + sec);
                                    }
                                } else {
                                    int hour = min / 60;
                                    min = min % 60;
                                    if (min < 10 && sec < 10) {
                                        mPlayTimeTv.setText("" + hour + ":0" + min + ":0" + sec);
                                    } else if (min < 10 && sec >= 10) {
                                        mPlayTimeTv.setText("" + hour + ":0" + min + ":" + sec);
                                    } else if (min >= 10 && sec < 10) {
                                        mPlayTimeTv.setText("" + hour + ":" + min + ":0" + sec);
                                    } else {
                                        mPlayTimeTv.setText("" + hour + ":" + min + ":" + sec);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
