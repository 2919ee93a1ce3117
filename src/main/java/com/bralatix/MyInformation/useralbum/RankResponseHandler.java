/*
 * Handles the reply for the user's own ranking in UserAlbumFragment. It returns at once if the
 * fragment is destroyed or has no list, and otherwise clears the list. It shows the logout dialog
 * when the code is E03000. A reply that carries "data" goes to handleMyRanking unless the flag is
 * 3, and a reply without "data" shows the empty view.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.LogoutHelper;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理器
 */
final class RankResponseHandler extends JsonResponseCallback {
    private UserAlbumFragment fragment;

    RankResponseHandler(UserAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Request error, Exception exp) {
        if (!fragment.destroyed) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity()
                    .getString(R.string.src_getuserrankfail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // This guard keeps a late reply from touching the views of a fragment that has gone.
        if (fragment.destroyed || fragment.dataList == null) {
            return;
        }
        if (fragment.flag == 3) {
            response.toString();
        }
        try {
            if (null != fragment.dataList) {
                fragment.dataList.clear();
            }
            String code = response.getString("code");
            // The value is ignored, but a missing "message" key throws and skips everything below.
            response.getString("message");

            response.toString();

            // This check does not return, so the data handling below still runs after the dialog
            // is shown.
            if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(fragment.getActivity());
            }
            if (response.has("data")) {
                // With flag 3, the own ranking is shown through RankListResponseHandler's
                // showMyCarRanking, so this reply's data is not applied.
                if (fragment.flag != 3) {
                    fragment.handleMyRanking(response, code);
                }
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }
}
