/*
 * Handles the login reply for LoginActivity. On the success code it encodes and stores the token
 * and user name in AppConstants, saves them through preferences and leaves guest mode. It then
 * sets every refresh flag, opens the socket and finishes with the activity's request code as the
 * result. Any other code shows a wrong-credentials toast. A parse failure shows the text kept in
 * lastAccount, and a network error shows a login-failed toast.
 */
package com.bralatix.login;

import com.bralatix.util.LoadingDialogUtil;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**登录请求回调*/
final class LoginCallback extends JsonResponseCallback {
    private LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // Kept before the code check, so if parsing fails after this point the catch below can
            // show this server text.
            activity.lastAccount=message;
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject getData= response.getJSONObject("data");
                // The raw token is encoded before storage; saveLoginInfo takes no arguments and is
                // called only after both values are set.
                AppConstants.token = TokenEncoder.encode(getData.getString("loginToken"));
                AppConstants.userName = getData.getString("userName");
                String token = AppConstants.token;
                String username = AppConstants.userName;
                AppPreferences pref = new AppPreferences(activity);
                pref.saveLoginInfo();

                // A successful login ends guest mode and marks every listed screen for refresh.
                AppConstants.isGuest = false;
                AppConstants.needRefreshHome = true;
                AppConstants.needRefreshMessage = true;
                AppConstants.needRefreshFriend = true;
                AppConstants.needRefreshCar = true;
                AppConstants.needRefreshGroup = true;
                AppConstants.needRefreshActivity = true;
                AppConstants.needRefreshRank = true;
                AppConstants.needRefreshMall = true;
                AppConstants.needRefreshTrack = true;
                AppConstants.needRefreshArticle = true;
                AppConstants.needRefreshMine = true;
                // The request code is used as the result code and is set before finish, so it is
                // returned with the result.
                activity.setResult(activity.requestCode);
                // The socket is created only after the token and user name are in place.
                MyApplicationLike.getInstance().CreateSocket();
                activity.finish();
            } else {
                Toast.makeText(activity, activity.getString(R.string.src_unorpwwrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // If the message was never read, lastAccount still holds whatever value it had
            // earlier.
            Toast.makeText(activity, activity.lastAccount, Toast.LENGTH_SHORT).show();
            e.toString();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        new StringBuilder(" onFailure").append(e.toString());
        LoadingDialogUtil.hideLoading();
        Toast.makeText(activity, activity.getString(R.string.src_loginfail), Toast.LENGTH_SHORT).show();
    }
}
