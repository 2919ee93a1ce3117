package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.c.a.ab;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.callback.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ReceiveRewardHandler extends JsonResponseCallback {
    private UserAlbumFragment fragment;
    private int amount;

    ReceiveRewardHandler(UserAlbumFragment rankFragment ,int amount) {
        this.fragment = rankFragment;
        this.amount=amount;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (!fragment.destroyed) {
            try {
                response.toString();
                String resultCode = response.getString("code");
                response.getString("message");
                if (resultCode.equals(AppConstants.successCode)) {
                    Toast
                            .makeText(
                                    fragment.getActivity(),
                                    fragment.getActivity().getString(R.string.src_receivesuccess),
                                    Toast.LENGTH_SHORT).show();
                    int moneyNum = AppConstants.userAccount
                            .getMoney() + amount;
                    AppConstants.userAccount.setMoney(moneyNum);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ab error, Exception e) {

    }
}
