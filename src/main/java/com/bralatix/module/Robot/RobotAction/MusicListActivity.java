/*
 * Lets the user pick one music file stored on the robot. On start it requests the robot's file
 * list through FileTransferManager.syncFile, and the reply arrives as a RobotSyncFileEvent on the
 * main thread. Only names containing .mp3 are kept for the list. Save returns result code 9, with
 * the chosen name under select_music_position when the selection is valid and with no extra
 * otherwise.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.RobotSyncFileEvent;
import com.bralatix.module.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 機器人音樂列表界面。
 */

public class MusicListActivity extends BaseActivity {

    private RobotMusicAdapter musicAdapter;
    /**
     * A FileTransferManager, used here only to request the file list.
     */
    private FileTransferManager robotManager;

    //音樂文件列表
    private ArrayList<String> musicFiles = new ArrayList<>();

    @BindView(R.id.btn_save)
    Button mSaveBtn;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    public MusicListActivity() {
        BleManager.getInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.robot_action_music);
        setCustomView(R.layout.activity_robot_music_list);
        ButterKnife.bind(this);
        mSaveBtn.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        musicAdapter = new RobotMusicAdapter(this);
        // musicFiles is later refilled in place, and the adapter is only notified, never given a
        // new list.
        musicAdapter.setTitles(musicFiles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(musicAdapter);

        robotManager = new FileTransferManager();
        // The result comes back through receiveRobotFile.
        robotManager.syncFile(8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                Intent data = new Intent();
                // An index outside 0 to size minus one, such as -1, returns the intent without the
                // music extra.
                int position = musicAdapter.getSelectedIndex();
                if (position >= 0 && position < musicFiles.size()) {
                    data.putExtra("select_music_position", musicFiles.get(position));
                }
                // Matches the request code 9 that ActionCombinationActivity checks together with
                // this result code.
                setResult(9, data);
                finish();
                break;
        }
    }

    /**
     * 收到了同步返回的文件列表结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotFile(RobotSyncFileEvent event) {
        // Code 0 replaces the list with entries containing .mp3: for example, a.mp3, b.act and
        // c.mp3 become a.mp3 and c.mp3. Matching uses contains, so .mp3 anywhere in a name passes.
        // Code 3 and any other code keep the old list and show different toasts.
        dismissLoadingProgress();
        if (event.getResult_code() == 0) {
            ArrayList<String> fileNames = event.getFileArrayList();

            musicFiles.clear();
            for (String item : fileNames) {
                if (item.contains(".mp3")) {
                    musicFiles.add(item);
                }
            }

            musicAdapter.notifyDataSetChanged();
        } else if (event.getResult_code() == 3) {
            Toast.makeText(this, R.string.robot_read_file_fail_by_other_instruction, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.robot_read_file_fail, Toast.LENGTH_SHORT).show();
        }
    }

}
