/*
 * Handles the server's reply to an update check on the about screen. onSuccess hides the loading
 * indicator and reads the code and message. A code containing "N" leads to comparing the installed
 * version name with the server's versionCode. Only a newer server version fills in and shows the
 * activity's update dialog, whose confirm and cancel buttons get listeners built around this
 * callback. Other codes either open the logout dialog or show the server message as a toast, and a
 * JSON failure is printed and ends processing. onError hides the loader and shows a
 * network-failure toast.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class AboutUpdateCallback extends JsonResponseCallback {
    final AboutActivity activity;

    AboutUpdateCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        // Runs before any parsing, so the loading indicator is gone even when a later getString
        // throws.
        LoadingDialogUtil.hideLoading();
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            // Only a code containing "N" reaches the data path; otherwise only E03000 and other
            // codes containing "E" get a reaction, and any other code is silently ignored.
            if (code.contains("N")) {
                String content = result.toString();
                if (result.has("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // When data has no versionCode, nothing is shown at all, not even the
                    // up-to-date toast.
                    if (data.has("versionCode")) {
                        String versionCode = data.getString("versionCode");
                        // This compares version names part by part, numerically where the parts
                        // are numbers, so "1.10" counts as higher than "1.9".
                        if (AppConstants.compareVersion(activity.packageInfo.versionName, versionCode) < 0) {
                            String desc = null;
                            if (data.has("description")) {
                                // Tags are stripped before the text is loaded as HTML, so
                                // "<span>Fixes</span><br />" becomes "Fixes".
                                desc = data.getString("description").replace("<br />", "");
                                desc = desc.replace("<span>", "");
                                desc = desc.replace("</span>", "");
                            }
                            // The dialog is shown first and filled afterwards; both branches set
                            // the same two-line title.
                            activity.loadingDialog.show();
                            if (desc != null) {
                                activity.loadingDialog.titleView.setText(
                                        activity.getString(R.string.myinformation_about_checkUpdate_title_1)
                                                + "\n" + activity.getString(R.string.myinformation_about_checkUpdate_title_2));
                                activity.loadingDialog.webContainer.setVisibility(View.VISIBLE);
                                activity.loadingDialog.webView.setFocusable(false);
                                activity.loadingDialog.webView.getSettings().setJavaScriptEnabled(true);
                                activity.loadingDialog.webView.getSettings().setBuiltInZoomControls(false);
                                activity.loadingDialog.webView.getSettings().setBlockNetworkImage(false);
                                // Relative links and images in the description resolve against
                                // ApiUrls.baseUrl.
                                activity.loadingDialog.webView.loadDataWithBaseURL(ApiUrls.baseUrl, desc, "text/html", "UTF-8", null);
                                // Registered on the web view's view tree so it runs before
                                // drawing, and it is handed this callback to reach the dialog.
                                activity.loadingDialog.webView.getViewTreeObserver().addOnPreDrawListener(new HeightLimitPreDrawListener(this));
                            } else {
                                activity.loadingDialog.titleView.setText(
                                        activity.getString(R.string.myinformation_about_checkUpdate_title_1)
                                                + "\n" + activity.getString(R.string.myinformation_about_checkUpdate_title_2));
                                // Without a description the web container is removed from the
                                // layout, leaving only the title and buttons.
                                activity.loadingDialog.webContainer.setVisibility(View.GONE);
                            }
                            // Applied after show(): the width becomes the activity's screenWidth
                            // and the height wraps the content.
                            activity.loadingDialog.getWindow().setLayout(activity.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Confirm receives the whole data object from the reply, and cancel
                            // receives only this callback.
                            activity.loadingDialog.confirmView.setOnClickListener(new LinkClickListener(this, data));
                            activity.loadingDialog.cancelView.setOnClickListener(new DialogDismissListener(this));
                        } else {
                            Toast.makeText(activity, R.string.myinformation_about_checkUpdate_new, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A success reply with no data is treated as "already up to date".
                    Toast.makeText(activity, R.string.myinformation_about_checkUpdate_new, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (code.equals("E03000")) {
                    // E03000 also contains "E", so it must be tested first to get the logout
                    // dialog instead of a toast.
                    LogoutHelper.showLogoutDialog(activity);
                } else if (code.contains("E")) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request error, Exception exception) {
        LoadingDialogUtil.hideLoading();
        // Failed requests only show a toast; no dialog is opened.
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }
}
