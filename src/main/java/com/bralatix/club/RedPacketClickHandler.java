/*
 * Handles a red packet tap. It stores the received id in the activity's selectedIndex, shows a
 * progress dialog, and posts a request carrying an encoded token and a JSON body with that id.
 * RedPacketResponseHandler then dismisses the dialog and acts on the reply.
 */
package com.bralatix.club;

import android.app.ProgressDialog;

import java.util.HashMap;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

/**
 * 红包点击事件处理器
 */
final class RedPacketClickHandler implements ClubMessageAdapter.OnRedPacketClickListener {
    /**
     * This field is package-visible so that RedPacketResponseHandler can reach the activity
     * through its parent.
     */
    final ClubDialogActivity activity;

    RedPacketClickHandler(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRedPacketClick(ClubMessage message, int position) {

        // The position argument carries the red packet id supplied by the adapter, so
        // selectedIndex holds that id and is sent below as "redPacketId".
        this.activity.selectedIndex = position;
        // This dialog must be assigned before the request is posted, because both response
        // callbacks read and dismiss it.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", "");
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jObject = new JSONObject();
        try {
            String timestamp = "" + TimeUtil.getTimestamp();
            // The token is the app token followed by the current timestamp, encoded by
            // TokenEncoder.
            String encode_token = TokenEncoder.encode(AppConstants.token + "" + timestamp);
            params.put("token", encode_token);
            jObject.put("redPacketId", this.activity.selectedIndex);
            params.put("data", jObject.toString());
            HttpUtil.postWithTag(this.activity, ApiUrls.redPacketUrl, params, new RedPacketResponseHandler(this, message));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }
}
