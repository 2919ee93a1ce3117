/*
 * Handles the server reply to a purchase request. A network error shows the buy-failed toast. A
 * parsed reply always shows its message. Only when the code equals AppConstants.SUCCESS_CODE does
 * it set the row's track number to 1 and redraw the list, which removes the row's Buy button.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyResponseCallback extends JsonResponseCallback {
    private MusicAlbumAdapter adapter;
    private int position;

    BuyResponseCallback(MusicAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception e) {
        Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.src_buyfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this.adapter.activity, message, Toast.LENGTH_SHORT).show();
                // The adapter treats track number 0 as not bought, so 1 moves this row to its
                // enable or download states on redraw.
                this.adapter.albums.get(this.position).setTrackNo(1);
                this.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.adapter.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
