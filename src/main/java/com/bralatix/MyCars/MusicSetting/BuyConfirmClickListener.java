/*
 * Sends the purchase request for the album row chosen in BuyClickListener, then closes the
 * confirmation dialog. When a login token exists it posts a form to ApiUrls.BUY_MUSIC_PACKAGE with
 * an encoded token and a JSON "data" field holding the package id. It passes the reply to
 * BuyResponseCallback with the same adapter and position. Without a token no request is made, but
 * the dialog still closes.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

final class BuyConfirmClickListener implements View.OnClickListener {
    private BuyClickListener buyListener;

    BuyConfirmClickListener(BuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public final void onClick(View view) {

        final MusicAlbumAdapter adapter = this.buyListener.adapter;
        String museicId = this.buyListener.adapter.albums.get(this.buyListener.position).getAlbum();
        final int position = this.buyListener.position;
        if (AppConstants.token != null) {
            TimeUtil timeUtil = new TimeUtil();
            java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
            JSONObject UserIdMuchObj = new JSONObject();

            try {
                // The token and the current timestamp are joined as one string before encoding, so
                // each request carries a time-dependent value.
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + ""
                        + TimeUtil.getTimestamp()));
                UserIdMuchObj.put("carMusicPackageId", museicId);
                requestParams.put("data", UserIdMuchObj.toString());
                HttpUtil.postForm(ApiUrls.BUY_MUSIC_PACKAGE, requestParams, new BuyResponseCallback(adapter, position));

            } catch (Exception e) {
                new StringBuilder("").append(e).toString();
                e.printStackTrace();
            }
        }
        // Dismissal runs on every path, including when no token exists and when building the
        // request threw.
        this.buyListener.adapter.buyDialog.dismiss();
    }
}
