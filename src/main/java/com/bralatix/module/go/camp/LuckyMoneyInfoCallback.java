/*
 * Handles the reply to opening a red packet, requested by LuckyMoneyListener. On the success code
 * the returned data is stored on the activity as campLabel. If the data shows the packet was
 * received, the detail screen opens with that data and a visible dialog is hidden; otherwise a
 * visible dialog switches to its opened face. Request errors are ignored.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.club.ClubLuckyMoneyDetailActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LuckyMoneyInfoCallback extends JsonResponseCallback {
    private LuckyMoneyListener owner;

    LuckyMoneyInfoCallback(LuckyMoneyListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onError(Request request, Exception e)
    {}

    @Override
    public final void onSuccess(JSONObject response) {
        JSONObject data;
        try {
            String code = response.getString("code");
            response.getString("message");
            response.toString();
            Intent intent;
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                data = response.getJSONObject("data");
                // campLabel is what the see-others button later passes to the detail screen.
                owner.activity.campLabel = data.toString();
                if (data.getInt("isReceive") == 1) {
                    intent = new Intent(owner.activity, ClubLuckyMoneyDetailActivity.class);
                    intent.putExtra("data", data.toString());
                    owner.activity.startActivity(intent);
                    // Dialog changes run only while the dialog is visible, so a reply that arrives
                    // after it closed just launches the detail screen.
                    if (owner.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                        owner.activity.luckyMoneyDialog.setVisibility(View.GONE);
                        owner.activity.luckyMoneyBg.setVisibility(View.GONE);
                    }
                } else if (owner.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                    owner.activity.luckyMoneyDialog.showOpened();
                }
            } else if (code.equals("") && owner.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                owner.activity.luckyMoneyDialog.showOpened();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
