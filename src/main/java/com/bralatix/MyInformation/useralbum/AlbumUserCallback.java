/*
 * Handles the album's user-info response by hiding the activity's progress bar on both outcomes
 * and, on success, filling the activity's user fields, title and adapter. It writes straight into
 * AlbumActivity fields (userData, userName, userId, isSelf), which the adapter and its click
 * listeners read later.
 */
package com.bralatix.MyInformation.useralbum;

import android.text.TextUtils;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.AlbumUserData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AlbumUserCallback extends JsonResponseCallback {
    private AlbumActivity activity;

    AlbumUserCallback(AlbumActivity albumActivity) {
        super();
        activity = albumActivity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception exception) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject) {
        activity.progressBar.setVisibility(View.GONE);
        try {
            String code = jsonobject.getString("code");
            jsonobject.getString("message");
            // Only the success code fills the user; an empty code opens the logout dialog, and any
            // other code titles the page as user not found.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject data = jsonobject.getJSONObject("data");
                activity.userData = activity.gson.fromJson(data.toString(), AlbumUserData.class);
                activity.userName = activity.userData.getUserName();
                // When the album was opened without a userId, the id is taken from this response
                // and only then is the share list loaded, so that request has a known id.
                if (TextUtils.isEmpty(activity.userId)) {
                    activity.userId = activity.userData.getUserId();
                    activity.loadShareList();
                }
                // A case-insensitive match with the signed-in name marks the album as the user's
                // own; otherwise the title is the user name followed by the shared-by suffix
                // string.
                if (activity.userName.equalsIgnoreCase(AppConstants.userName)) {
                    activity.isSelf = true;
                    activity.titleView.setText(activity.getString(R.string.src_myshare));
                } else {
                    activity.isSelf = false;
                    activity.titleView.setText((new StringBuilder()).append(activity.userName).append(activity.getString(R.string.src_someoneshare)).toString());
                }
                activity.adapter.setUserData(activity.userData);
                activity.adapter.notifyDataSetChanged();
            } else if (code.equals("")) {
                LogoutHelper.showLogoutDialog(activity);
            } else {
                activity.titleView.setText(activity.getString(R.string.not_found_user));
            }
        } catch (JSONException jsonexception) {
            jsonexception.toString();
            Toast.makeText(activity, activity.getString(R.string.src_getuserinfofail), Toast.LENGTH_SHORT).show();
            jsonexception.printStackTrace();
        }
    }
}
