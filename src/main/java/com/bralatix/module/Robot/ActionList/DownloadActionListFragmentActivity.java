/*
 * Fills the base two-page screen with the official actions for the intent's Type, fetched from the
 * server, and with the action files already on the robot. A chosen download runs through
 * DownloadManager. On success it sets taskReady and currentTask, and DownloadHandler then sends
 * the robot the reset packet on the main thread. An accepted CANMessageEvent reply makes the
 * activity read the saved file and pass it to commandSender.transmitFile. A RoboTransmitFileTEvent
 * then reloads and resyncs the robot's list. currentTask holds the single pending transfer; a
 * rejected reply, a reply timeout and the transmit result each clear it, and the reply handlers
 * ignore events while it is null.
 */
package com.bralatix.module.Robot.ActionList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.bralatix.HttpConnect.Api.RobotApiManager;
import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.JavaBean.Robot.ActionOfficial;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.eventbus.BluetoothEvent.RoboTransmitFileTEvent;
import com.bralatix.eventbus.BluetoothEvent.RobotSyncFileEvent;
import com.bralatix.module.Robot.storage.ActionStorage;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.YesNoDialog;
import com.xckevin.download.DownloadConfig.DownloadManagerBuilder;
import com.xckevin.download.DownloadListener;
import com.xckevin.download.DownloadManager;
import com.xckevin.download.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unchecked"})
public class DownloadActionListFragmentActivity extends ActionListBaseFragmentActivity implements DownloadListener {
    /**
     * 网络请求api管理类
     */
    private RobotApiManager apiManager;

    /**
     * 判断下载的主题活动，可以直接用 type.equals("Dance")
     */
    private String type;

    // Created in initData on the main thread, so its messages are handled there whichever thread
    // sends them.
    private DownloadHandler handler;

    // Page 0 lists the server actions; myActionFragment, on page 1, holds the robot's files.
    private DownloadActionListFragment officialFragment;
    private MyActionListFragment myActionFragment;

    //官方舞蹈故事，还是本地所有舞蹈故事
    private ArrayList<BaseFragment> pageFragments = new ArrayList<>();
    // Server list received in onDataLoaded, with each entry given a DownloadTask; it stays null
    // until a response arrives, and updateDownloadedStatus does nothing while it is null.
    private ArrayList<ActionOfficial> officialActions;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setButtonLabels(R.string.robot_online, R.string.robot_local);
        YesNoDialog yesNoDialog = new YesNoDialog(DownloadActionListFragmentActivity.this);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        handler = new DownloadHandler();

        // Type picks the download folder, the server list request and, for Dance or Story, the
        // sync code; when Type is null, DownloadManager is not initialized here.
        type = getIntent().getStringExtra("Type");
        if (type != null) {
            DownloadManagerBuilder builder = new DownloadManagerBuilder();
            String downloadPath = ActionStorage.robotDir + "/" + type;
            File path = new File(downloadPath);
            // The folder robotDir/Type is created if it is missing; if creation fails, initData
            // throws rather than continuing.
            if (!path.isDirectory()) {
                boolean success = path.mkdirs();
                if (!success) {
                    throw new IllegalAccessError(" cannot create download folder");
                }
            }
            builder.setDownloadPath(downloadPath);
            DownloadManager.getInstance().init(builder.build());
        }

        apiManager = new RobotApiManager();
        officialFragment = new DownloadActionListFragment();
        myActionFragment = new MyActionListFragment();

        // myActionFragment gets the commandSender created in the base initData, so super.initData
        // must run before this line.
        myActionFragment.setup(type, commandSender);

        pageFragments.add(officialFragment);
        pageFragments.add(myActionFragment);
        // Page order matches the tab labels: online first, local second.
        setFragments(pageFragments);

        // The response reaches onDataLoaded, which casts it to a list of ActionOfficial.
        sendRequest(apiManager.getAppSequenceListHttpRequest(type));

        // The robot's file list is requested only over a live link and only for Dance or Story,
        // each with its own sync code; receiveRobotFile handles the result.
        if (bluetoothService.isConnected()) {
            if ("Dance".equals(type)) {
                commandSender.syncFile(72967);
            } else if ("Story".equals(type)) {
                commandSender.syncFile(138503);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final <T> void onDataLoaded(T data, String tag) {
        super.onDataLoaded(data, tag);

        officialActions = (ArrayList<ActionOfficial>) data;
        List<DownloadTask> list = DownloadManager.getInstance().getAllTasks();

        if (officialActions != null) {
            // An existing DownloadTask with the same URL is reused, so a download already started
            // keeps its state, and the first match wins. Otherwise a new task is made with the
            // action's id, name and URL.
            for (ActionOfficial officialAction : officialActions) {
                boolean hasMatched = false;
                if (list != null) {
                    for (DownloadTask downloadTask : list) {
                        if (downloadTask.getUrl().equals(officialAction.getFileUrl())) {
                            officialAction.setDownloadTask(downloadTask);
                            hasMatched = true;

                            break;
                        }
                    }
                }
                if (!hasMatched) {
                    DownloadTask task = new DownloadTask();
                    task.setAppMotionId(officialAction.getAppMotionId());
                    task.setName(officialAction.getName());
                    task.setUrl(officialAction.getFileUrl());
                    officialAction.setDownloadTask(task);
                }
            }
        }

        officialFragment.setListener(DownloadActionListFragmentActivity.this);
        officialFragment.setOfficialList(officialActions);

        // Runs last so the fresh list is marked against the robot files already known.
        updateDownloadedStatus();
    }

    /**
     * 有下载任务时向机器人发送复位指令，否则提示下载失败
     */
    private final class DownloadHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            // taskReady picks the branch. After onDownloadSuccessed it is true, and the robot is
            // sent the reset packet, whose reply continues the transfer. After a cancel, or a
            // retry with no success yet, it is false and the failure toast is shown.
            if (taskReady) {
                bluetoothService.sendMessage(FileTransferManager.createResetPacket());
            } else {
                hideProgress();
                officialFragment.refresh();

                Toast toast = Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_download_fail, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotFile(RobotSyncFileEvent event) {
        // Both pages hide their progress whatever the result code.
        for (BaseFragment fragment : pageFragments) {
            fragment.hideProgress();
        }

        // Code 0 carries the file list; codes 3 and 6 and any other code each show their own
        // failure toast.
        if (event.getResult_code() == 0) {
            ArrayList<String> fileList = event.getFileArrayList();

            myActionFragment.applyFileList(fileList);
            updateDownloadedStatus();
        } else if (event.getResult_code() == 3) {
            Toast.makeText(this, R.string.robot_read_file_fail_by_other_instruction, Toast.LENGTH_SHORT).show();
        } else if (event.getResult_code() == 6) {
            Toast.makeText(this, R.string.robot_read_file_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.robot_read_file_fail, Toast.LENGTH_SHORT).show();
        }
    }

    // Marks an official action as downloaded when a robot file matches its name once .act, .rcd or
    // .grp is stripped; for example, the file Swan.act marks the action Swan. It only ever sets
    // the flag to true, and it does nothing when either list is missing or no robot files are
    // known.
    private void updateDownloadedStatus() {
        ArrayList<ActionFile> actionList = myActionFragment.getActionFiles();

        if (officialActions != null && actionList != null && actionList.size() > 0) {
            for (ActionOfficial action : officialActions) {
                for (ActionFile file : actionList) {
                    if (action.getName().equals(file.getName().replace(".act", "").replace(".rcd", "").replace(".grp", ""))) {
                        action.setDownLoad(true);
                        break;
                    }
                }
            }

            officialFragment.refresh();
        }
    }

    @Override
    public final void onDownloadCanceled() {
        hideProgress();
        // Clearing taskReady makes any handler message still queued take the failure branch.
        taskReady = false;
        officialFragment.refresh();
    }

    @Override
    public final void onDownloadUpdated(DownloadTask task) {
        officialFragment.refresh();
    }

    // Set by onDownloadSuccessed and cleared by onDownloadCanceled; DownloadHandler reads it to
    // choose between the reset packet and the failure toast.
    private boolean taskReady = false;

    @Override
    public final void onDownloadSuccessed(DownloadTask task) {
        taskReady = true;
        // currentTask is stored before the handler message is queued, so the reply handlers find
        // it when the robot answers the reset packet.
        currentTask = task;
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void onDownloadFailed() {
        officialFragment.refresh();
    }

    @Override
    public final void onDownloadRetry() {
        // A retry only queues a handler message after 500 ms; the outcome depends on taskReady at
        // that moment.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    // The download waiting to be sent to the robot; the reply and transmit handlers act only while
    // it is non-null.
    private DownloadTask currentTask = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoboTransmitFileEvent(RoboTransmitFileTEvent event) {
        // Events are ignored unless a transfer is pending, and the task is cleared afterwards
        // whether or not the transfer succeeded.
        if (currentTask != null) {
            hideProgress();
            if (event.isSuccess()) {
                // On success the local page reloads and, for Dance or Story, the robot's list is
                // synced again so that the new action can be marked as downloaded.
                myActionFragment.showProgress();
                myActionFragment.loadActionFiles();

                if ("Dance".equals(type)) {
                    commandSender.syncFile(72967);
                } else if ("Story".equals(type)) {
                    commandSender.syncFile(138503);
                }

                Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_download_success, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_transmit_fail, Toast.LENGTH_SHORT).show();
            }

            currentTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {
        // The base handler runs first, so the play status keeps updating on this screen.
        super.receiveRobotCANMessageEvent(event);
        BlePacket message = event.getCanMessage();

        switch (message.command) {
            case 8913156: {
                // This reply code continues the transfer only while a task is pending and
                // ToastUtil.isRapidClickThree() returns false; a payload byte 0 of 0 or 5 counts
                // as accepted.
                if (currentTask != null && !ToastUtil.isRapidClickThree()) {
                    if (message.payload != null && (message.payload[0] == 0 || message.payload[0] == 5)) {
                        // The extension is the last dot-separated token of the save path: for
                        // /x/Swan.act it is act. Any old extension is stripped from the name
                        // before it is appended, giving Swan.act.
                        StringTokenizer st = new StringTokenizer(currentTask.getSavePath(), ".");
                        String houzhui = "";
                        while (st.hasMoreTokens()) {
                            houzhui = st.nextToken();
                        }
                        currentTask.setName(currentTask.getName().replace(".act", "").replace(".rcd", "").replace(".grp", "") + "." + houzhui);
                        commandSender.transmitFile(currentTask.getName(), readFileBytes(currentTask.getSavePath()));
                    } else {
                        hideProgress();
                        Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_transmit_fail, Toast.LENGTH_SHORT).show();
                        currentTask = null;
                    }
                }
            }
            break;
            case 257229078: {
                // The second reply code is checked through header byte 0 rather than the payload,
                // gated by ToastUtil.isRapidClickFour(); a refusal shows the balance failure
                // toast.
                if (currentTask != null && !ToastUtil.isRapidClickFour()) {
                    if (message.header != null && message.header[0] == 1) {
                        StringTokenizer st = new StringTokenizer(currentTask.getSavePath(), ".");
                        String houzhui = "";
                        while (st.hasMoreTokens()) {
                            houzhui = st.nextToken();
                        }
                        currentTask.setName(currentTask.getName().replace(".act", "").replace(".rcd", "").replace(".grp", "") + "." + houzhui);
                        commandSender.transmitFile(currentTask.getName(), readFileBytes(currentTask.getSavePath()));
                    } else {
                        hideProgress();
                        Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_quit_balance_fail, Toast.LENGTH_SHORT).show();
                        currentTask = null;
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        new StringBuilder().append(getClass().hashCode()).append("--null");

        // Only the two reply codes used by the transfer count as timeouts here; each hides the
        // progress, shows the timeout toast and drops the pending task.
        switch (event.getId()) {
            case 8913156:
            case 257229078: {
                hideProgress();
                Toast.makeText(DownloadActionListFragmentActivity.this, R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                currentTask = null;
            }
            break;
            default:
                break;
        }
    }

    //循环读取所有文件流
    private static byte[] readFileBytes(String filePath) {
        // Copies the whole file into memory through a 1024-byte buffer; on any exception the stack
        // trace is printed and null is returned.
        byte[] data = null;
        try {
            FileInputStream inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            data = outStream.toByteArray();
            inputStream.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
