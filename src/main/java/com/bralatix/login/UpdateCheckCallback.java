/*
 * Checks the version reply on the load screen. When the code contains N and the server's
 * versionCode is above the installed versionName, it stores the download link and a tag-stripped
 * description on the activity. It posts an UpdateMessage on the EventBus only when
 * animationPending is 0. Code E03000 opens the logout dialog. markUpdateCheckDone is called on
 * every path, including parse failures and network errors.
 */
package com.bralatix.login;

import com.bralatix.eventbus.UpdateMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**如有新版本，发送更新消息*/
final class UpdateCheckCallback extends JsonResponseCallback {
    private LoadActivity activity;

    UpdateCheckCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // The N test comes first, so a code containing both N and E is handled as success and
            // never reaches the E03000 check.
            if (code.contains("N")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    if (data.has("versionCode")) {
                        String versionCode = data.getString("versionCode");
                        // An update is signalled only when the installed versionName is lower than
                        // the server's versionCode, comparing dot-separated parts numerically.
                        if (AppConstants.compareVersion(activity.packageInfo.versionName, versionCode) < 0) {
                            // Without a url key, checkUpdateUrl keeps whatever value it already
                            // held.
                            if (data.has("url")) {
                                // Each "\/" sequence in the link is replaced by a single
                                // slash.
                                activity.checkUpdateUrl = data.getString("url").replace("\\/", "/");
                            }
                            if (data.has("description")) {
                                // Only the exact strings <br />, <span> and </span> are removed;
                                // for example "Fixes<br /><span>bugs</span>" becomes "Fixesbugs".
                                activity.description = data.getString("description").replace("<br />", "");
                                activity.description = activity.description.replace("<span>", "");
                                activity.description = activity.description.replace("</span>", "");
                            }
                            // With an animation pending, the link and description stay on the
                            // activity and nothing is posted here.
                            if(activity.animationPending==0){
                                UpdateMessage mUpdateMessage =new UpdateMessage(activity.checkUpdateUrl,activity.description);
                                EventBus.getDefault().post(mUpdateMessage);
                            }
                        }
                    }
                }
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block, so it runs after success, after an error code and after any
        // caught exception.
        activity.markUpdateCheckDone();
    }

    @Override
    public final void onError(Request request, Exception e) {
        activity.markUpdateCheckDone();
    }
}
