/*
 * Handles the reply to the red packet request. Both outcomes close the progress dialog. On a
 * success code, the reply data is stored in clubTag and decides whether the detail screen or the
 * open-packet dialog appears.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包事件处理器
 */
final class RedPacketResponseHandler extends JsonResponseCallback {
    private ClubMessage message;
    private RedPacketClickHandler parent;

    RedPacketResponseHandler(RedPacketClickHandler parent, ClubMessage message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void onError(Request error, Exception e) {
        // An error only closes the progress dialog, and nothing else is shown.
        if (parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(JSONObject result) {
        if (parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }
        try {
            String code = result.getString("code");
            result.getString("message");
            result.toString();
            // A reply with any other code is ignored once the dialog is closed.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                parent.activity.getString(R.string.request_success);
                JSONObject resobj = result.getJSONObject("data");
                parent.activity.clubTag = resobj.toString();
                // The detail screen opens when isReceive is 1 or packetStatus is 2 or 3, and
                // otherwise the open-packet dialog is shown for this message. packetStatus is read
                // only when isReceive is not 1. A missing key throws JSONException, which is
                // caught, so nothing is shown.
                if (resobj.getInt("isReceive") == 1 || resobj.getInt("packetStatus") == 2
                        || resobj.getInt("packetStatus") == 3) {
                    Intent intent = new Intent(parent.activity, ClubLuckyMoneyDetailActivity.class);
                    intent.putExtra("data", resobj.toString());
                    parent.activity.startActivity(intent);
                    // If the lucky money dialog is open, it is hidden, reset to its unopened
                    // state, and its background is hidden too.
                    if (parent.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                        parent.activity.luckyMoneyDialog.setVisibility(View.GONE);
                        parent.activity.luckyMoneyDialog.showUnopened();
                        parent.activity.luckyMoneyBg.setVisibility(View.GONE);
                    }
                } else {
                    ClubDialogActivity.showLuckyMoneyDialog(parent.activity, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
