/*
 * Handles the reply to a claim sent by receiveReward. On a success code it shows a short toast and
 * adds the claimed amount to the cached current user's money. The added value is the one fixed
 * when the handler was created, not a figure from the reply: a balance of 300 and an amount of 50
 * become 350.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ReceiveRewardHandler extends JsonResponseCallback {
    private UserAlbumFragment fragment;
    /**
     * Money amount claimed, handed in by receiveReward; it is added to the local balance only when
     * the reply has a success code.
     */
    private int amount;

    ReceiveRewardHandler(UserAlbumFragment rankFragment ,int amount) {
        this.fragment = rankFragment;
        this.amount=amount;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // The toast needs the fragment's activity, so the reply is ignored once the fragment is
        // destroyed.
        if (!fragment.destroyed) {
            try {
                response.toString();
                String resultCode = response.getString("code");
                response.getString("message");
                if (resultCode.equals(AppConstants.SUCCESS_CODE)) {
                    Toast
                            .makeText(
                                    fragment.getActivity(),
                                    fragment.getActivity().getString(R.string.src_receivesuccess),
                                    Toast.LENGTH_SHORT).show();
                    int moneyNum = AppConstants.currentUser
                            .getMoney() + amount;
                    // Only the cached user object is updated here; nothing is written back to the
                    // server.
                    AppConstants.currentUser.setMoney(moneyNum);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures leave the balance unchanged and show no message.
     */
    @Override
    public final void onError(Request error, Exception e) {

    }
}
