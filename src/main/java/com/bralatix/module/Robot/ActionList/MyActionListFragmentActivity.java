/*
 * Hosts two MyActionListFragment pages on the shared commandSender, one for MyAcion and one for
 * ByHand, and fills them from the robot's file listing. initData subscribes the first page,
 * unsubscribes the second, and requests a sync only when Bluetooth is connected. receiveRobotFile
 * hides every spinner, splits the listing by extension and hands each part to a fragment through
 * applyFileList.
 */
package com.bralatix.module.Robot.ActionList;

import android.os.Bundle;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.eventbus.BluetoothEvent.RobotSyncFileEvent;
import com.bralatix.module.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动作列表
 */
public class MyActionListFragmentActivity extends ActionListBaseFragmentActivity {
    private MyActionListFragment myActionFragment;
    private MyActionListFragment byHandFragment;

    /**
     * Index 0 is MyAcion and index 1 ByHand, matching the button labels.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * 存放文件
     */
    private ArrayList<String> actFileNames = new ArrayList<String>();
    private ArrayList<String> recordFileNames = new ArrayList<String>();
    
    @Override
    protected final void initViews(Bundle savedInstanceState) {

        super.initViews(savedInstanceState);
        setButtonLabels(R.string.robot_my_action, R.string.robot_by_hand);

        // The spinner stays until a listing or an error arrives, or until initData finds no
        // connection.
        showProgress();
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        myActionFragment = new MyActionListFragment();
        myActionFragment.setup("MyAcion", commandSender);
        byHandFragment = new MyActionListFragment();
        byHandFragment.setup("ByHand",commandSender);
        
        fragments.add(myActionFragment);
        fragments.add(byHandFragment);

        myActionFragment.onLoadData();
        byHandFragment.onRefreshData();
        setFragments(fragments);

        if (bluetoothService.isConnected()) {
            commandSender.syncFile(273667);
        } else {
            hideProgress();
            Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotFile(final RobotSyncFileEvent event) {
        hideProgress();
        for (BaseFragment fragmet : fragments) {
            fragmet.hideProgress();
        }       
        switch (event.getResult_code()) {
            case 0://请求成功，返回文件列表
            {
                ArrayList<String> names = event.getFileArrayList();
                // Both lists are emptied first, so each listing replaces the previous one.
                actFileNames.clear();
                recordFileNames.clear();
                for (String name : names) {
                    // .act is tested before .rcd, and names with neither are dropped. Example:
                    // walk.act_0_5, preview_temporary.act and arm.rcd_0_3 give [walk.act_0_5] and
                    // [arm.rcd_0_3].
                    if (name.contains(".act")) {
                        if (name.contains("preview_temporary.act"))
                            continue;
                        actFileNames.add(name);
                    } else if (name.contains(".rcd")) {
                        recordFileNames.add(name);
                    }
                }
                
                myActionFragment.applyFileList(actFileNames);
                byHandFragment.applyFileList(recordFileNames);
                break;
            }
            // Codes 3 and 6 have their own messages; every other non-zero code shows the generic
            // read failure.
            case 3: {
                Toast.makeText(this, R.string.robot_read_file_fail_by_other_instruction, Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                Toast.makeText(this, R.string.robot_read_file_error, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText(this, R.string.robot_read_file_fail, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
