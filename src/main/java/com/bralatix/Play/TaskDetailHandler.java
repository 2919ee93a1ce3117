package com.bralatix.Play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * Location fixes (message 343) asked for by the task page: pending action 1 finishes the task at
 * the current position, 2 opens a route from the current position to the task's place.
 */
final class TaskDetailHandler extends Handler {
    private TaskDetailActivity activity;

    TaskDetailHandler(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        if (msg.what == 343 && b != null && activity.pendingAction != 0) {
            activity.locationClient.stop();
            double lat = b.getDouble("latitude");
            double lng = b.getDouble("longitude");
            int action = activity.pendingAction;
            activity.pendingAction = 0;
            if (action == 1) {
                TaskDetailActivity.requestFinishTask(activity, lat, lng);
            } else if (action == 2) {
                activity.progressLayout.setVisibility(View.GONE);
                if (activity.latitude == 777) {
                    Toast.makeText(activity, activity.getString(R.string.src_cannotgetdes), Toast.LENGTH_SHORT).show();
                } else if (AppConstants.isChineseLanguage) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.amap.com/?from=" + lat + ","
                            + lng + "(from)&to=" + activity.latitude + "," + activity.longitude + "(to)&dev=1")));
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                            + lat + "," + lng + "&daddr=" + activity.latitude + "," + activity.longitude)));
                }
            }
        }
        super.handleMessage(msg);
    }
}
