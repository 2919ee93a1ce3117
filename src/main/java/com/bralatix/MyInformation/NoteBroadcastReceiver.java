package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reloads the last three messages of the me tab when a note push arrives (the stop-all-cars
 * broadcast on the same action is not a note and is skipped).
 */
final class NoteBroadcastReceiver extends BroadcastReceiver {
    private NewInformationFragment fragment;

    NoteBroadcastReceiver(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"com.bralatix.ble.push.note.main".equals(intent.getAction()) || intent.hasExtra("stopAllCar")
                || AppConstants.isGuest) {
            return;
        }
        HashMap<String, String> rp = new HashMap<String, String>();
        rp.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        JSONObject info = new JSONObject();
        try {
            info.put("count", "3");
            rp.put("data", info.toString());
            HttpUtil.postForm(ApiUrls.MESSAGE_LIST, rp, new MessageListCallback(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
