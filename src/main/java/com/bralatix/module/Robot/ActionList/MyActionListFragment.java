/*
 * Lists one category of robot action files and reacts to the robot's Bluetooth replies for
 * playing, renaming, deleting and sending them. setup must run before initView and
 * loadActionFiles, because the adapter and storage are built from actionType. loadActionFiles
 * resets the list and arms waitingForList, and the next applyFileList merges the robot's reported
 * names into it. The handlers share selectedFileName as the file the current command concerns;
 * most failures and every null event clear it. The fragment is subscribed from onLoadData until
 * onRefreshData.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.Widget.dialog.RobotInputDialog;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.ble.R;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.eventbus.BluetoothEvent.RoboTransmitFileTEvent;
import com.bralatix.module.Robot.storage.ActionStorage;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.YesNoDialog;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActionListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ActionFileAdapter adapter;
    FileTransferManager robotSender;
    BleManager robotController;
    RobotInputDialog inputDialog;
    YesNoDialog transmitDialog;
    /**
     * Category key set in setup and compared against MyAcion, ByHand, Story and Dance below.
     */
    String actionType;
    private ActionStorage actionManager;
    ArrayList<ActionFile> actionFiles;
    String selectedFileName = null;

    /**
     * True from loadActionFiles until the next applyFileList, which merges only while it is set
     * and always clears it, so one load accepts at most one merge.
     */
    private boolean waitingForList = false;

    /**
     * Builds the storage for this category and takes the shared sender and the BleManager
     * singleton used for outgoing packets.
     */
    public final void setup(String actionType, FileTransferManager robotSender) {
        this.actionType = actionType;
        actionManager = new ActionStorage(actionType);
        this.robotSender = robotSender;
        this.robotController = BleManager.getInstance();
    }

    @Override
    public final void onLoadData() {
        super.onLoadData();
        // Paired with the unregister in onRefreshData; the page listener and the activity call
        // these so the visible tab is the subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onRefreshData() {
        super.onRefreshData();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected final void initView(View view) {
        // The content layout is added before ButterKnife.bind looks up mRecyclerView.
        addContentView(R.layout.fragment_robot_my_action_list);
        ButterKnife.bind(this, view);
        inputDialog = new RobotInputDialog(getActivity());
        transmitDialog = new YesNoDialog(getActivity());
        // Reads actionType, so setup has to have run already.
        adapter = new ActionFileAdapter(getActivity(), actionType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.listener = new MyActionListCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. Reloading re-arms waitingForList, so the listing from the
        // requested sync can be merged again.
        if (requestCode == 100 && resultCode == 100) {
            loadActionFiles();
            robotSender.syncFile(273667);
        }
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {

        // The first load waits until the view has an activity; the robot's names are merged later
        // through applyFileList.
        loadActionFiles();
    }

    public final void loadActionFiles() {
        this.waitingForList = true;
        this.actionFiles = null;
        // Only MyAcion starts from locally stored actions; other categories start empty and are
        // filled only from the robot's listing.
        if (actionType == "MyAcion") {
            actionFiles = actionManager.listActions();
        } else {
            actionFiles = new ArrayList<>();
        }

        adapter.setFiles(actionFiles);
        adapter.notifyDataSetChanged();
    }



    public final ArrayList<ActionFile> getActionFiles() {
        return actionFiles;
    }

    /**
     * Names arriving without a pending loadActionFiles, or before any list exists, are ignored.
     */
    public final void applyFileList(ArrayList<String> fileNames) {
        if (actionFiles != null && waitingForList) {
            for (String oneName : fileNames) {
                String name = "";
                String type = null;
                int duration = 0;
                int i;
                try {
                    // Tokens are split on '_': all but the last two are rejoined to form the name,
                    // the second-last is the type, and the last is seconds, stored as
                    // milliseconds. Example: walk.act_0_5 gives name walk.act, type 0 and duration
                    // 5000.
                    StringTokenizer tokens = new StringTokenizer(oneName, "_");
                    int count = tokens.countTokens();
                    for (i = 0; i < count; i++) {
                        if (i == count - 2) {
                            type = tokens.nextToken();
                        } else if (i == count - 1) {
                            duration = Integer.parseInt(tokens.nextToken()) * 1000;
                        } else {
                            name = name + tokens.nextToken() + '_';
                        }
                    }
                    // Drops the trailing '_'. With fewer than three tokens the name stays empty
                    // and substring throws; that case, or a non-numeric last token, lands in the
                    // catch and the entry is skipped.
                    name = name.substring(0, name.length() - 1);
                } catch (Exception e) {
                    continue;
                }

                boolean has = false;
                for (ActionFile file : actionFiles) {
                    // A name already listed gets status 2, the value a finished transfer also
                    // sets, and no duplicate is added.
                    if (file.getName().equals(name)) {
                        file.setStatus(2);
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    // Unmatched names are added with status 1 only if the type fits the category:
                    // 0 for MyAcion and ByHand, s for Story, d for Dance. Any other type is
                    // dropped.
                    if ("0".equals(type) && ("MyAcion".equals(actionType) 
                    		|| "ByHand".equals(actionType))) {
                        ActionFile file = new ActionFile();
                        file.setName(name);
                        file.setStatus(1);
                        file.setDuration(duration);
                        actionFiles.add(file);
                    } else if ("s".equals(type)
                            && "Story".equals(actionType)) {
                        ActionFile file = new ActionFile();
                        file.setName(name);
                        file.setStatus(1);
                        file.setDuration(duration);
                        actionFiles.add(file);
                    } else if ("d".equals(type)
                            && "Dance".equals(actionType)) {
                        ActionFile file = new ActionFile();
                        file.setName(name);
                        file.setStatus(1);
                        file.setDuration(duration);
                        actionFiles.add(file);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
        // Cleared even when nothing was merged, so a later listing without a new load is ignored.
        this.waitingForList = false;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoboTransmitFileEvent(RoboTransmitFileTEvent event) {
        if (selectedFileName != null) {
            hideProgress();
            // On success, the matching entry becomes status 2 and a path packet naming the file is
            // sent, with the selection kept; on failure the selection is cleared.
            if (event.isSuccess()) {
                // 文件同步落地，本地数据刷新
                for (ActionFile actionFile : actionFiles) {
                    if (actionFile.getName().equals(selectedFileName)) {
                        actionFile.setStatus(2);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

                robotController.sendMessage(FileTransferManager.createPathPacket(selectedFileName));
            } else {
                Toast.makeText(getActivity(), R.string.robot_transmit_fail, Toast.LENGTH_SHORT).show();
                selectedFileName = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {
        BlePacket packet = event.getCanMessage();
        switch (packet.command) {
            case 8913153:// 播放动作文件
                // Whenever the ToastUtil rapid-call check returns true, the reply is ignored; the
                // other commands below do the same.
                if (ToastUtil.isRapidClickTwo())
                    break;
                new StringBuilder().append(this.getClass().hashCode()).append("--play");
                // An absent or empty payload counts as a failed play.
                if (packet.payload == null || packet.payload.length == 0) {
                    Toast.makeText(getActivity(), R.string.robot_play_fail, Toast.LENGTH_SHORT).show();
                    selectedFileName = null;
                    break;
                }
                // A first byte of 0 ends the command quietly. Values 7 to 10 keep the selection
                // and ask the user to confirm a transfer, titled robot_transmit_start for 7 and
                // robot_transmit_from_damage otherwise; for example, 9 shows the damage title.
                if (packet.payload[0] == 0) {
                    selectedFileName = null;
                } else if (packet.payload[0] >= 7 && packet.payload[0] <= 10) {
                	

                    transmitDialog.show();
                    transmitDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

                    if (packet.payload[0] == 7) {
                        transmitDialog.setTitle(R.string.robot_transmit_start);
                    } else {
                        transmitDialog.setTitle(R.string.robot_transmit_from_damage);
                    }
                    transmitDialog.callback = new ConnectConfirmListener(this);
                } else {
                    Toast.makeText(getActivity(), R.string.robot_play_fail, Toast.LENGTH_SHORT).show();
                    selectedFileName = null;
                }

                break;

            case 8914179:// 改名

                if (ToastUtil.isRapidClickTwo())
                    break;
                new StringBuilder().append(this.getClass().hashCode()).append("--rename");
                // 改名成功
                if (packet.payload != null && packet.payload.length > 0 && (packet.payload[0] == 0 || packet.payload[0] == 7 || packet.payload[0] == 9)) {

                    // The new name is the trimmed dialog text plus .act, so " walk " becomes
                    // walk.act; the stored file under selectedFileName is renamed to it.
                    String newName = inputDialog.nameEdit.getText().toString().trim() + ".act";
                    actionManager.renameAction(selectedFileName, newName);

                    loadActionFiles();
                    // 改名之后做一次文件同步

                    robotSender.syncFile(273667);

                } else {
                    hideProgress();
                    Toast.makeText(getActivity(), R.string.robot_action_rename_fail, Toast.LENGTH_SHORT).show();
                }

                break;

            case 8914178:// 删除

                if (ToastUtil.isRapidClickTwo())
                    break;
                new StringBuilder().append(this.getClass().hashCode()).append("--delete");
                // 删除成功
                if (packet.payload != null && packet.payload.length > 0 && (packet.payload[0] == 0 || packet.payload[0] == 7 || packet.payload[0] == 9)) {
                    actionManager.deleteAction(selectedFileName);
                    loadActionFiles();

                    // 删除之后做一次文件同步
                    if ("Dance".equals(actionType)) {
                        robotSender.syncFile(72967);
                    } else if ("Story".equals(actionType)) {
                        robotSender.syncFile(138503);
                    } else {
                        robotSender.syncFile(273667);
                    }
                } else {
                    hideProgress();
                    Toast.makeText(getActivity(), R.string.robot_action_delete_fail, Toast.LENGTH_SHORT).show();
                    selectedFileName = null;
                }

                break;

            case 8913156:
                // 返回接收文件命令
                if (selectedFileName == null)
                    break;

                if (ToastUtil.isRapidClickThree())
                    return;
                // 如果创建成功，开始发送文件数据
                if (packet.payload != null && (packet.payload[0] == 0 || packet.payload[0] == 5)) {
                    robotSender.transmitFile(selectedFileName, actionManager.readAction(selectedFileName));
                } else {
                    hideProgress();
                    Toast.makeText(getActivity(), R.string.robot_transmit_fail, Toast.LENGTH_SHORT).show();
                    selectedFileName = null;
                }

                break;

            case 257229078:// 退出平衡状态
                if (selectedFileName == null)
                    break;
                if (ToastUtil.isRapidClickFour())
                    return;
                // Unlike the other replies, success here is read from the first header byte, which
                // must be 1; the file is then sent just as after a receive-file reply.
                if ((packet.header != null && packet.header[0] == 1)) {
                    robotSender.transmitFile(selectedFileName, actionManager.readAction(selectedFileName));
                } else {
                    hideProgress();
                    Toast.makeText(getActivity(), R.string.robot_quit_balance_fail, Toast.LENGTH_SHORT).show();
                    selectedFileName = null;
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        new StringBuilder().append(this.getClass().hashCode()).append("--null");
        // All five command ids end the same way, with progress hidden, a long
        // robot_instruction_timeout toast and the selection released; other ids are ignored.
        switch (event.getId()) {
            case 8913153:
            case 8913156:
            case 8914179:
            case 8914178:
            case 257229078:
                hideProgress();
                Toast.makeText(getActivity(), R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                selectedFileName = null;
                break;
        }
    }
}
