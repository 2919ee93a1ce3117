/*
 * Screen for composing a robot action sequence on a horizontal timeline, with one of three parts
 * selected at a time through the part buttons or the scale view. Preview runs as a chain of
 * Bluetooth exchanges: DownloadConfirmListener sends a reset packet, an accepted reply to one of
 * two command ids builds the timeline and uploads it as preview_temporary.act, and a successful
 * upload sends a path packet. A reply to a third command id, or a timeout, closes the progress
 * indicator. Saving either overwrites the action named by the edit_name extra or asks for a new
 * name, optionally after picking music in MusicListActivity with request code 9. The listener
 * classes in this package read and write the package-private fields here, so those fields are
 * shared state.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.JavaBean.Robot.ActionData;
import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.Widget.ScaleView.HorizontalScaleScrollView;
import com.bralatix.Widget.dialog.RobotInputDialog;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.eventbus.BluetoothEvent.RoboTransmitFileTEvent;
import com.bralatix.module.Robot.storage.ActionStorage;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动作组合界面。
 */
public class ActionCombinationActivity extends BaseActivity {

    /**
     * Uploads the built preview file to the robot; created in initData.
     */
    private FileTransferManager fileStore;
    /**
     * Shared BleManager instance used for the connection checks and for sending packets;
     * DownloadConfirmListener also sends through it.
     */
    BleManager robotManager = BleManager.getInstance();

    //动画输入对话框
    RobotInputDialog inputNameDialog;
    /**
     * One yes/no dialog reused for two prompts, the preview confirmation and the add-music
     * question; its callback is replaced before each show, so the last assignment decides what
     * confirm does.
     */
    YesNoDialog downloadDialog;

    /**
     * Holds the scale view and is notified right after every change of the selected part.
     */
    RobotActionAdapter actionAdapter;

    /**
     * Saved actions listed once in initData; SaveNameClickListener checks new names against this
     * list.
     */
    ArrayList<ActionFile> actionFiles;
    ActionStorage actionFileManager;
    /**
     * Music name chosen in MusicListActivity, null for none; buildActionFile applies it only when
     * non-null.
     */
    String selectedMusic = null;

    //如果不为null，表示正在编辑动作。null表示新建动作
    String editName = null;
    /**
     * Parsed action being edited; buildActionFile writes into this object instead of creating a
     * new one.
     */
    private ActionFile editingFile = null;

    @BindView(R.id.view_scale)
    HorizontalScaleScrollView mScaleView;
    @BindView(R.id.tv_action_title)
    TextView mActionTitleTv;
    @BindView(R.id.btn_preview)
    Button mPreviewBtn;
    @BindView(R.id.recyclerview_action)
    RecyclerView mActionRecyclerview;
    @BindView(R.id.btn_left_hand)
    ImageButton mLeftHandBtn;
    @BindView(R.id.btn_right_hand)
    ImageButton mRightHandBtn;
    @BindView(R.id.btn_scooter)
    ImageButton mScooterBtn;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setCustomView(R.layout.activity_robot_action_combination);
        ButterKnife.bind(this);
        setCustomTitle(R.string.robot_action_combination);
        setCustomTextButtonRight(R.string.myinformation_metric_save);
        setCustomTextButtonColorRight(R.color.color_oranger);

        actionAdapter = new RobotActionAdapter(ActionCombinationActivity.this);
        actionAdapter.setScaleView(mScaleView);
        mActionRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        mActionRecyclerview.setAdapter(actionAdapter);
        // Part selections and long presses made on the scale view itself update the buttons and
        // the grid through ScaleSelectListener.
        mScaleView.setListener(new ScaleSelectListener(this));

        inputNameDialog = new RobotInputDialog(ActionCombinationActivity.this);
        downloadDialog = new YesNoDialog(this);
    }

    /**
     * Registers for the Bluetooth reply events, paired with the unregister in onDestroy, then
     * loads the saved list and, in edit mode, the existing action.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        fileStore = new FileTransferManager();

        actionFileManager = new ActionStorage("MyAcion");
        actionFiles = actionFileManager.listActions();

        //是否正在编辑动作
        editName = getIntent().getStringExtra("edit_name");
        if (editName != null) {
            // The saved bytes are parsed into editingFile, its frames are placed on the scale
            // view, the adapter supplies their bitmaps, and postInvalidate queues a redraw.
            byte[] data = actionFileManager.readAction(editName);
            editingFile = new ActionFile();
            editingFile.setActionFileFromBytes(data);
            mScaleView.setActions(editingFile.getActionDataList());
            actionAdapter.bindActionBitmaps(mScaleView);
            mScaleView.postInvalidate();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each part button highlights itself, dims the other two and passes part index 0, 1 or 2 to
     * the scale view. Preview goes ahead only past the rapid-click guard, with a live connection
     * and with at least one action on the timeline.
     */
    @Override
    @OnClick({R.id.btn_left_hand, R.id.btn_right_hand, R.id.btn_scooter, R.id.btn_preview})
    public void onClick(View v) {
        super.onClick(v);


        switch (v.getId()) {

            case R.id.btn_left_hand:
                mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mScaleView.setSelectedPart(0);
                actionAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_right_hand:
                mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mScaleView.setSelectedPart(1);
                actionAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_scooter:
                mLeftHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mRightHandBtn.setBackgroundResource(R.drawable.shape_rectangle_light_orange_corners);
                mScooterBtn.setBackgroundResource(R.drawable.shape_rectangle_deep_orange_corners);
                mScaleView.setSelectedPart(2);
                actionAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_preview:
                if (!ToastUtil.isRapidClickOne()) {
                    if (robotManager.isConnected()) {
                        //如果有动作，那么显示下载对话框，如果没有动作显示空提示
                        if (mScaleView.getActions().size() > 0) {
                            downloadDialog.show();
                            downloadDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                            downloadDialog.setTitle(R.string.robot_download_start);
                            downloadDialog.callback = new DownloadConfirmListener(this);
                        } else {
                            Toast.makeText(this, R.string.robot_action_no_empty, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Request 9 is the one AddMusicListener starts, and 9 is the result code MusicListActivity's
     * save button sets. A missing music extra leaves selectedMusic null, since the save button
     * cleared it before the music question was shown. New actions then ask for a name, and edited
     * ones are overwritten under editName and finish with result 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9 && resultCode == 9) {
            //如果編輯動畫模式，那麼直接保存，如果新建動畫，則顯示輸入對話框
            downloadDialog.dismiss();
            String fileName = data.getStringExtra("select_music_position");
            if (fileName != null) {
                selectedMusic = fileName;
            }
            if (editName == null) {
                showNameDialog();
            } else {
                ActionFile file = buildActionFile(mScaleView.getActions());
                actionFileManager.saveAction(editName, file);
                setResult(100);
                finish();
            }
        }
    }

    /**
     * Without a connection there is no music question: the action is saved at once with no music.
     */
    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);

        //如果有动作，那么显示添加音乐对话框，如果没有动作显示空提示
        if (mScaleView.getActions().size() > 0) {
            // Cleared so a music choice from an earlier save attempt is not reused.
            selectedMusic = null;

            if (robotManager.isConnected()) {
                downloadDialog.show();
                downloadDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                downloadDialog.setTitle(R.string.robot_action_add_music);
                downloadDialog.callback = new AddMusicListener(this);
            } else {
                //如果编辑模式，那么直接保存，如果新建模式，则显示输入框
                if (editName == null) {
                    showNameDialog();
                } else {
                    ActionFile file = buildActionFile(mScaleView.getActions());
                    actionFileManager.saveAction(editName, file);
                    setResult(100);
                    finish();
                }
            }
        } else {
            Toast.makeText(this, R.string.robot_action_no_empty, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Listeners are attached again on every show. Confirm validates and saves through
     * SaveNameClickListener, and cancel only closes the dialog.
     */
    final void showNameDialog() {
        inputNameDialog.show();
        inputNameDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        inputNameDialog.titleView.setText(R.string.robot_action_input_name);
        inputNameDialog.confirmView.setOnClickListener(new SaveNameClickListener(this));
        inputNameDialog.cancelView.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * 根据界面上的动画数据构建一个动画文件对象
     */
    final ActionFile buildActionFile(ArrayList<ActionData> actions) {
        ActionFile file;
        // Sums only the frames after the first. For three actions whose later two give 500 and
        // 300, this ends at 800 and the file duration is 1800. With no actions the frame count is
        // 0 and the duration is 1000.
        int duration = 0;
        // In edit mode the loaded object is reused, so fields not set below keep their loaded
        // values, including the music when none was picked.
        if (editingFile == null) {
            file = new ActionFile();
        } else {
            file = editingFile;
        }
        file.setFrameNum(actions.size());
        //第一帧的时间固定为1000，其余帧累加时长
        for (int i = 0; i < actions.size(); ++i) {
            if (i != 0) {
                duration += actions.get(i).getTimeFromTimeLength();
            } else {
                // Writes into the passed ActionData object itself, not into a copy.
                actions.get(i).setTime((short) 1000);
            }
        }

        //总时长加上第一帧的1000
        file.setDuration(duration + 1000);
        if (selectedMusic != null) {
            file.setMusic(selectedMusic);
        }
        file.setActionDataList(actions);

        return file;
    }

    /**
     * 收到了文件传输结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotReansmitFileEvent(RoboTransmitFileTEvent event) {

        // A successful upload sends a path packet naming the uploaded file, and the progress
        // indicator stays up until a later reply or timeout. A failed upload ends the preview
        // here.
        if (event.isSuccess()) {
            robotManager.sendMessage(FileTransferManager.createPathPacket("preview_temporary.act"));
        } else {
            dismissLoadingProgress();
            Toast.makeText(this, R.string.robot_preview_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设备蓝牙指令应答事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {

        // Replies are dispatched by command id, and ids not listed here are ignored. Each build
        // happens when the reply arrives, so it uses the timeline as it is at that moment.
        BlePacket blePacket = event.getCanMessage();
        switch (blePacket.command) {
            case 257229078:
                // Accepted only when a header is present and its first byte is 1; any other value
                // ends the preview with a toast.
                if (blePacket.header != null && blePacket.header[0] == 1) {
                    //再申请传输预览文件
                    ActionFile file = buildActionFile(mScaleView.getActions());
                    //生成实际输出的文件
                    fileStore.transmitFile("preview_temporary.act", file.getBytes());
                } else {
                    dismissLoadingProgress();
                    Toast.makeText(this, R.string.robot_quit_balance_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case 8913156:

                // A first payload byte of 0 or 5 counts as accepted; a null or empty payload
                // counts as failure.
                if (blePacket.payload != null && blePacket.payload.length > 0
                        && (blePacket.payload[0] == 0 || blePacket.payload[0] == 5)) {

                    ActionFile file = buildActionFile(mScaleView.getActions());
                    //生成實際輸出的文件
                    fileStore.transmitFile("preview_temporary.act", file.getBytes());

                } else {
                    dismissLoadingProgress();
                    Toast.makeText(this, R.string.robot_preview_fail, Toast.LENGTH_SHORT).show();
                }

                break;
            case 8913153:
                // Progress closes for every reply with this id, whether or not it succeeded.
                dismissLoadingProgress();
                //应答成功时无需提示
                if (blePacket.payload == null || blePacket.payload.length <= 0 || blePacket.payload[0] != 0) {
                    Toast.makeText(this, R.string.robot_preview_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * 设备蓝牙指令应答超时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        // Timeouts for the same three command ids end the preview with a long toast; timeouts for
        // other ids are ignored.
        switch (event.getId()) {
            case 8913156:
            case 8913153:
            case 257229078:
                dismissLoadingProgress();
                Toast.makeText(this, R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                break;
        }

    }
}
