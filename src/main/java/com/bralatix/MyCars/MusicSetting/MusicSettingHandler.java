/*
 * Runs UI actions for messages keyed by msg.what, including those the upload thread posts. 8 sets
 * the loading progress. 1 and 0 end an upload with a toast, and 6 also hides the loading dialog. 7
 * opens the timeout dialog that the paused upload thread waits on. 39 and 777 forward to the
 * activity's refreshList and sendRecording. Codes 3 and 4 act on the list row whose index is in
 * arg1: 3 sends a select for its music number, and 4 opens a RecordPopupWindow for it. Both first
 * check Bluetooth support, then a live connection, then isOldVersion.
 */
package com.bralatix.MyCars.MusicSetting;

import com.bralatix.util.LoadingDialogUtil;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialog;

final class MusicSettingHandler extends Handler {
	final MusicSettingActivity activity;

    /**
     * Instantiates a new MusicSettingHandler.
     * @param activity MusicSettingActivity
     */
	MusicSettingHandler(MusicSettingActivity activity) {
		this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
        case 3:
            if (!AppConstants.bluetoothSupported) {
                Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
            } else if (this.activity.bleManager.isConnected()) {

                // The row comes from localList when listMode is 1 and arg1 is in range; otherwise
                // it falls back to musicList. If arg1 fits neither, the progress layout is still
                // shown but nothing is sent.
                if(this.activity.isOldVersion) {
                    int i = msg.arg1;
                    this.activity.progressLayout.setVisibility(View.VISIBLE);
                    if(this.activity.listMode == 1 && this.activity.localList != null && this.activity.localList.size() > i) {
                        this.activity.sendSelect(this.activity.localList.get(i).getMusicNumber());
                    } else if(this.activity.musicList != null && this.activity.musicList.size() > i) {
                        this.activity.sendSelect(this.activity.musicList.get(i).getMusicNumber());
                    }
                } else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.version_no_support), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
            }
            break;
        case 6:
            Toast.makeText(this.activity, this.activity.getString(R.string.src_capacitynotenough), Toast.LENGTH_LONG).show();
            // Like cases 0 and 1, this closes the loading dialog.
            LoadingDialogUtil.hideLoading();
            break;
        case 5:
            Toast.makeText(this.activity, this.activity.getString(R.string.src_startsending), Toast.LENGTH_SHORT).show();
            break;
        case 7:
            this.activity.showTimeoutDialog();
            break;
        case 0:
            Toast.makeText(this.activity, this.activity.getString(R.string.src_sendmusicfail), Toast.LENGTH_LONG).show();
            LoadingDialogUtil.hideLoading();
            break;
        case 8:
            // The upload thread sends percentages 0 to 99 while chunks go out, then 100 after the
            // last accepted chunk.
            LoadingDialog.setProgress(msg.arg1);
            break;
        case 1:
            Toast.makeText(this.activity, this.activity.getString(R.string.src_sendmusicsuccess), Toast.LENGTH_SHORT).show();
            // Success also closes the recording popup; fileHelper is assigned in case 4.
            this.activity.fileHelper.dismiss();
            LoadingDialogUtil.hideLoading();
            break;
        case 39:
            this.activity.refreshList();
            break;
        case 777:
            this.activity.sendRecording();
            break;
        case 4:
            if (!AppConstants.bluetoothSupported) {
                Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
            } else if (this.activity.bleManager.isConnected()) {

                if(this.activity.isOldVersion) {
                    if (LoadingDialog.hasSdCard()) {
                        String name = "";
                        if(this.activity.listMode == 1 && this.activity.localList != null && this.activity.localList.size() > msg.arg1) {
                            // As in case 3, the size checks skip a stale arg1 index and no popup
                            // is shown.
                            name = this.activity.localList.get(msg.arg1).getDescription();
                        } else if(this.activity.musicList != null && this.activity.musicList.size() > msg.arg1) {
                            name = this.activity.musicList.get(msg.arg1).getDescription();
                        } else {
                            break;
                        }
                        // The popup gets the activity handler and the row's description. While it
                        // is open the adapter is flagged as recording; PopupDismissListener clears
                        // that flag and releases the recorder on dismiss.
                        this.activity.fileHelper = new RecordPopupWindow(this.activity, this.activity.handler, name);
                        this.activity.fileHelper.setAnimationStyle(R.style.PopupAnimation);
                        this.activity.fileHelper.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        this.activity.adapter.setRecording(true);
                        this.activity.adapter.notifyDataSetChanged();
                        this.activity.fileHelper.setOnDismissListener(new PopupDismissListener(this));
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.src_insertsdcard), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.version_no_support), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, this.activity.getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
        // Every case leaves the switch with break rather than return, so the base Handler also
        // receives each message.
        super.handleMessage(msg);
    }
}
