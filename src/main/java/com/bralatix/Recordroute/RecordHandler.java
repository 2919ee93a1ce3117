/*
 * Runs UI updates for RecordActivity from messages. Code 1 redraws the route from routePoints, and
 * 3 starts the chronometer from a given base. Codes 4 and 5 switch the start button to its end or
 * start text and background. Code 6 stops timing and saves the route. Any other code is ignored.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.bralatix.ble.R;

/**
 * Built with the no-argument Handler constructor, it attaches to the creating thread's Looper,
 * which must exist, and handles messages on that thread.
 */
final class RecordHandler extends Handler {
    private RecordActivity activity;

    RecordHandler(RecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.drawRoute(activity.routePoints);
                break;
            case 4:
                activity.startButton.setText(R.string.record_end);
                activity.startButton.setBackgroundResource(R.drawable.circle_background_appcolor);
                break;
            case 5:
                activity.startButton.setText(R.string.record_start);
                activity.startButton.setBackgroundResource(R.drawable.circle_background_green);
                break;
            case 6:
                activity.chronometer.stop();
                try {
                    activity.saveRoute();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // msg.obj must be a Long elapsed-realtime base; any other object, or null, throws
                // here.
                activity.chronometer.setBase((Long) msg.obj);
                activity.chronometer.start();
                break;
        }

        super.handleMessage(msg);
    }
}
