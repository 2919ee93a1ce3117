/*
 * Robot feature menu. initData clears AppConstants.needReconnect and asks
 * RobotStoragePermissionHelper to request storage permission. The permission result is handed back
 * to that helper. With storage granted, startStorageTask creates the action directories; with it
 * denied, the screen shows a toast and closes. Each feature tile and the settings button opens its
 * screen only while the shared BleManager reports a connection, otherwise a "not connected" toast
 * is shown.
 */
package com.bralatix.module.Robot;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.module.Robot.ActionList.DownloadActionListFragmentActivity;
import com.bralatix.module.Robot.ActionList.MyActionListFragmentActivity;
import com.bralatix.module.Robot.RobotAction.ActionCombinationActivity;
import com.bralatix.module.Robot.storage.ActionStorage;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.AppConstants;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * 机器人
 * 功能列表页面
 */
@RuntimePermissions
public class RobotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton; this screen only queries its connection state.
     */
    private BleManager bleManager = BleManager.getInstance();

    @BindView(R.id.llayout_teach)
    LinearLayout llayoutTeach;
    @BindView(R.id.llayout_dance)
    LinearLayout llayoutDance;
    @BindView(R.id.llayout_story)
    LinearLayout llayoutStory;
    @BindView(R.id.llayout_show)
    LinearLayout llayoutShow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the @BindView fields can be found in
        // it.
        setCustomView(R.layout.activity_robot);
        //绑定view
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppConstants.needReconnect = false;
        RobotStoragePermissionHelper.requestStoragePermission(this);
    }

    /**
     * ButterKnife routes clicks on these ids here; the base class's onClick runs first.
     */
    @OnClick({R.id.backImageButton, R.id.settingImageButton, R.id.llayout_dance,
            R.id.llayout_story, R.id.llayout_teach, R.id.llayout_show})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            // Every case except back repeats the same connection check before starting its screen.
            case R.id.settingImageButton:
                if (!bleManager.isConnected()) {
                    Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(RobotActivity.this, RobotSettingActivity.class));
                }
                break;
            case R.id.llayout_dance:
                if (!bleManager.isConnected()) {
                    Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                } else {
                    Intent danceIntent = new Intent(RobotActivity.this, DownloadActionListFragmentActivity.class);
                    // The dance and story tiles open the same activity and differ only in the
                    // "Type" extra.
                    danceIntent.putExtra("Type", "Dance");
                    startActivity(danceIntent);
                }
                break;

            case R.id.llayout_story:
                if (!bleManager.isConnected()) {
                    Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                } else {
                    Intent storyIntent = new Intent(RobotActivity.this, DownloadActionListFragmentActivity.class);
                    storyIntent.putExtra("Type", "Story");
                    startActivity(storyIntent);
                }
                break;

            case R.id.llayout_show:
                if (!bleManager.isConnected()) {
                    Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                } else {
                    // The show tile opens the user's own action list rather than the download
                    // list.
                    startActivity(new Intent(RobotActivity.this, MyActionListFragmentActivity.class));
                }
                break;
            case R.id.llayout_teach:
                if (!bleManager.isConnected()) {
                    Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(RobotActivity.this, ActionCombinationActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results go to the helper, which owns the storage-permission
        // flow.
        RobotStoragePermissionHelper.handleStoragePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    static void startStorageTask() {
        ActionStorage.ensureDirectories();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    final void onStoragePermissionDenied() {
        Toast.makeText(this, R.string.robot_SD_permission_deny, Toast.LENGTH_LONG).show();
        this.finish();
    }
}
