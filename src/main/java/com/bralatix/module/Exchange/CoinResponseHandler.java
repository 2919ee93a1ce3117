/*
 * Handles a JSON reply for ExchangeActivity: when the reply's code contains N and its data object
 * holds money, the amount is stored on the current user and shown in tvMyCoin.
 */
package com.bralatix.module.Exchange;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class CoinResponseHandler extends JsonResponseCallback {
    private ExchangeActivity activity;

    CoinResponseHandler(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws if code or message is absent; the catch below then only prints the
            // trace, so a malformed reply leaves the shown balance unchanged.
            String code = response.getString("code");
            response.getString("message");
            if (code.contains("N")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject object = response.getJSONObject("data");
                    if (object.has("money")) {
                        AppConstants.currentUser.setMoney(object.getInt("money"));
                        // The label is the exchange_my_coin string, a space, then the stored
                        // money; for example, a money of 120 shows that string followed by " 120".
                        activity.tvMyCoin.setText(activity.getString(R.string.exchange_my_coin) + " " + AppConstants.currentUser.getMoney());
                    }
                }
            } else if (code.contains("E")) {
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
