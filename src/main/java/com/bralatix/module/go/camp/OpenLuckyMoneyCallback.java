/*
 * Handles the red packet status reply started by LuckyMoneyClickListener. The progress dialog is
 * dismissed on every outcome. On the success code the data is stored as campLabel. A packet
 * already received, or with status 2 or 3, goes straight to the detail screen; any other state
 * opens the lucky money dialog for the tapped message.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.club.ClubLuckyMoneyDetailActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OpenLuckyMoneyCallback extends JsonResponseCallback {
    private LuckyMoneyClickListener owner;
    private ClubMessage message;

    OpenLuckyMoneyCallback(LuckyMoneyClickListener owner, ClubMessage m)
    {
        this.owner = owner;
        message = m;
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        JSONObject data;
        Intent intent;
        if (owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }

        try {
            String code = response.getString("code");
            response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                owner.activity.getString(R.string.request_success);
                data = response.getJSONObject("data");
                owner.activity.campLabel = data.toString();
                // For example, isReceive 0 with packetStatus 1 shows the dialog, while isReceive 0
                // with packetStatus 3 opens the details. A missing key throws, and nothing further
                // happens.
                if (data.getInt("isReceive") == 1 ||
                        (data.getInt("packetStatus") == 2 || data.getInt("packetStatus") == 3)) {
                    intent = new Intent(owner.activity, ClubLuckyMoneyDetailActivity.class);
                    intent.putExtra("data", data.toString());
                    owner.activity.startActivity(intent);
                    // When the dialog is showing it is hidden and reset to unopened, so the next
                    // tap starts from the unopened face.
                    if (owner.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                        owner.activity.luckyMoneyDialog.setVisibility(View.GONE);
                        owner.activity.luckyMoneyDialog.showUnopened();
                        owner.activity.luckyMoneyBg.setVisibility(View.GONE);
                    }
                } else {
                    CampDialogActivity.showLuckyMoneyDialog(owner.activity, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
