/*
 * Answers the lucky money dialog's buttons. Close hides the dialog through the activity. Open
 * posts an open-packet request for the pending packet, and LuckyMoneyInfoCallback applies the
 * reply. See-others opens the detail screen. The activity's pendingIndex and campLabel, written by
 * the click listener and the callbacks, are the state these steps share.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import com.bralatix.Widget.LuckyMoneyDialog;
import com.bralatix.club.ClubLuckyMoneyDetailActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

final class LuckyMoneyListener implements LuckyMoneyDialog.OnLuckyMoneyListener {
    final CampDialogActivity activity;

    LuckyMoneyListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCloseClicked() {
        activity.hideLuckyMoneyDialog();
    }

    @Override
    public void onOpened() {
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject create = new JSONObject();

        try {
            params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            // pendingIndex is set by the red packet tap, so opening relies on that tap having come
            // first.
            create.put("redPacketId", activity.pendingIndex);
            params.put("data", create.toString());
            HttpUtil.postWithTag(activity, ApiUrls.OPEN_RED_PACKET, params, new LuckyMoneyInfoCallback(this));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onSeeOtherClicked() {
        Intent intent = new Intent(activity, ClubLuckyMoneyDetailActivity.class);
        // Without a stored campLabel the detail screen starts with no data extra.
        if (!TextUtils.isEmpty(activity.campLabel)) {
            intent.putExtra("data", activity.campLabel);
        }

        activity.startActivity(intent);
        // Hiding also resets the dialog to its unopened face, matching the end state of the hide
        // animation.
        if (activity.luckyMoneyDialog.getVisibility() == View.VISIBLE) {
            activity.luckyMoneyDialog.setVisibility(View.GONE);
            activity.luckyMoneyDialog.showUnopened();
            activity.luckyMoneyBg.setVisibility(View.GONE);
        }
    }
}
