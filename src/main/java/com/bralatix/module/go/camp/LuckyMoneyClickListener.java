/*
 * Reacts to a tap on a red packet in the message list. It records the tapped index on the
 * activity, shows a blank progress dialog and posts a status query. The reply goes to
 * OpenLuckyMoneyCallback together with the tapped message.
 */
package com.bralatix.module.go.camp;

import android.app.ProgressDialog;

import java.util.HashMap;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.club.ClubMessageAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

final class LuckyMoneyClickListener implements ClubMessageAdapter.OnRedPacketClickListener {
    final CampDialogActivity activity;

    LuckyMoneyClickListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRedPacketClick(ClubMessage message, int index) {
        activity.pendingIndex = index;
        activity.progressDialog = ProgressDialog.show(activity, "", "");
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject create = new JSONObject();

        try {
            // The token is the encoded concatenation of the stored token and the current
            // timestamp, so each request carries a fresh value.
            params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            // The redPacketId sent is pendingIndex, the list position just stored, and
            // LuckyMoneyListener later sends the same field.
            create.put("redPacketId", activity.pendingIndex);
            params.put("data", create.toString());
            HttpUtil.postWithTag(activity, ApiUrls.RED_PACKET_STATUS, params, new OpenLuckyMoneyCallback(this, message));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }
}
