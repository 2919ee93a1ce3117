package com.bralatix.MyCars;

import android.os.AsyncTask;
import android.view.View;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

/**
 * Load the ids of the lights stored on the device
 */
final class LightListLoadTask extends AsyncTask {

    private BrightLightListActivity activity;

    /**
     * Construct this task
     *
     * @param activity the activity object
     */
    LightListLoadTask(BrightLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Build the light list query packet
        BlePacket packet = new BlePacket();
        // The query carries eight zero bytes of payload.
        packet.type = 8;
        packet.command = AppConstants.LIGHT_LIST_COMMAND;
        packet.mode = 5;
        packet.header[0] = (byte) 0;
        packet.header[1] = (byte) 0;
        packet.header[2] = (byte) 0;
        packet.header[3] = (byte) 0;
        packet.header[4] = (byte) 0;
        packet.header[5] = (byte) 0;
        packet.header[6] = (byte) 0;
        packet.header[7] = (byte) 0;
        packet.state = AppConstants.CommandType.LIGHT_LIST;
        int count = 0;
        boolean done = false;
        // Query at most 10 times until the end of the list is reached
        while (count < 10 && !done) {
            count++;
            // Send command and wait for reply
            BlePacket reply = activity.bleManager.awaitReply(activity.bleHandle,
                    packet, 3000);
            boolean ok;
            // A null reply counts as a failed attempt and the loop simply tries again.
            if (reply != null) {
                // Got a reply
                ok = true;
            } else {
                ok = false;
            }
            if (ok) {
                // The payload holds 4-byte light ids, an id of 0 ends the list
                byte[] lightIdBytes = reply.payload;
                // Each id takes 4 bytes, so a 12 byte payload yields at most three ids; a trailing
                // partial group is passed to parseId as it stands.
                for (int i = 0; i < lightIdBytes.length; i += 4) {
                    int lightId = AppConstants.parseId(i, lightIdBytes);
                    // A zero id ends the whole load, not just this reply, and is never added to
                    // the list.
                    if (lightId == 0) {
                        done = true;
                        break;
                    } else {
                        activity.selectedIds.add(lightId);
                    }
                }
            }
        }
        // Ids accumulate across replies, so the same id can appear more than once if the device
        // repeats it.
        return activity.selectedIds;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // When hasLoaded is already set only the progress layer is hidden instead of rebuilding
        // the list.
        if (activity.hasLoaded) {
            activity.progressLayout.setVisibility(View.GONE);
        } else {
            BrightLightListActivity.markLoaded(activity);
        }
        super.onPostExecute(activity.selectedIds);
        BrightLightListActivity.markOwnedLights(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The list is replaced before every run so ids from an earlier load are not mixed in.
        activity.selectedIds = new ArrayList<>();
    }
}
