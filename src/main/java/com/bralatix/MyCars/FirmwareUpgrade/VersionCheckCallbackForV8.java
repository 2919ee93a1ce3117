/*
 * Handles the upgrade-info response for FirmwareUpgradeForV8Activity. Network errors re-request
 * only while the page is not cancelled, any non-success code other than E03000 re-requests
 * unconditionally, and E03000 opens the logout dialog. On success with data, it builds the version
 * label and stores the download URL in firmwareName. It compares versionCode with
 * latestVersionName to post 3 or 745, then loads the HTML description into descriptionWebView,
 * whose container ContentHeightListenerForV8 resizes once measured. Exceptions are swallowed and
 * leave earlier updates in place.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Build;
import android.webkit.WebSettings;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 版本信息请求回调
 * <h3>页面逻辑：</h3>
 * <ul>
 * <li>请求出错或返回错误代码时重新请求。</li>
 * <li>正常调用，判断能否升级，并加载更新内容的HTML</li>
 * </ul>
 *
 * @see FirmwareUpgradeForV8Activity#requestUpgradeInfo()
 */
final class VersionCheckCallbackForV8 extends JsonResponseCallback {
    /// 父Activity
    final FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     *
     * @param activity 父Activity
     */
    VersionCheckCallbackForV8(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request error, Exception ex) {
        // The cancelled check stops endless re-requests after the user has left the page.
        if (!activity.cancelled) {
            // 当页面未回退且出错时重新请求升级信息
            activity.requestUpgradeInfo();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // Both keys are required; a missing one throws JSONException, which the catch swallows
            // before anything changes on screen.
            String code = json.getString("code");
            String msg = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                String version = "";
                if (json.has("data")) {
                    // 请求返回结果包含升级信息
                    JSONObject data = json.getJSONObject("data");
                    // The label joins the firmware name, a fixed prefix, the versionCode and the
                    // src_ver string with no separator; a part is left out when its key is absent.
                    if (data.has("firmwareName")) {
                        version += data.getString("firmwareName");
                    }
                    if (data.has("versionCode")) {
                        version += "inmotion " + data.getString("versionCode") + activity
                                .getString(R.string.src_ver);
                    }
                    if (data.has("url")) {
                        // firmwareName receives the download URL here, and
                        // FirmwareDownloadThreadForV8 passes it to the downloader; without a url
                        // key the old value remains.
                        activity.firmwareName = data.getString("url");
                    }
                    // 向版本描述控件设置获取到的版本信息
                    activity.versionTextView.setText(version);
                    // 比较请求中的版本信息与当前版本
                    if (AppConstants.compareVersion(activity.latestVersionName, data.getString("versionCode"))
                            < 0) {
                        // If latestVersionName is blank, a newer server version still leaves
                        // upgrading disabled and posts nothing to the handler.
                        if (!activity.latestVersionName.trim().equals("")) {
                            // Message 3 makes the layout clickable and shows the tap-to-update
                            // text; canUpgrade is set here directly as well.
                            activity.handler.sendEmptyMessage(3);
                            activity.canUpgrade = true;
                        } else {
                            activity.canUpgrade = false;
                        }
                    } else {
                        // 当前版本不低于请求信息的版本，显示已经为最新版本
                        activity.currentVersionView.setText(activity.getString(R.string
                                .layout_currentver) + activity.latestVersionName + " " + activity
                                .getString(R.string.src_lastestver));
                        // isLatestVersion and canUpgrade change immediately, while 745 disables
                        // layout clicks only once the handler runs.
                        activity.isLatestVersion = true;
                        activity.canUpgrade = false;
                        // 禁止升级事件
                        activity.handler.sendEmptyMessage(745);
                    }
                    if (data.has("description")) {
                        // Without a description key, upgradeStatus keeps its earlier value, which
                        // is then loaded into the WebView.
                        activity.upgradeStatus = data.getString("description");
                    }
                    // descriptionWebView gets JavaScript on, zoom controls off and network images
                    // allowed; from Lollipop on, insecure content may also load inside a secure
                    // page.
                    activity.descriptionWebView.setFocusable(false);
                    activity.descriptionWebView.getSettings().setJavaScriptEnabled(true);
                    activity.descriptionWebView.getSettings().setBuiltInZoomControls(false);
                    activity.descriptionWebView.getSettings().setBlockNetworkImage(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.descriptionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    // Relative links and images in the HTML resolve against ApiUrls.baseUrl.
                    activity.descriptionWebView.loadDataWithBaseURL(ApiUrls.baseUrl,
                            activity.upgradeStatus, "text/html", "UTF-8", null);
                    // 当描述信息渲染完毕后调整容器大小，保证图片等填充完全
                    activity.descriptionWebView.getViewTreeObserver().addOnPreDrawListener(new ContentHeightListenerForV8(this));
                } else {
                    // 请求返回结果在data元素中未能获取升级信息
                    // 向版本描述控件设置当前版本信息
                    activity.versionTextView.setText(activity.latestVersionName);
                    // 向当前版本信息控件设置
                    activity.currentVersionView.setText(activity
                            .getString(R.string.layout_currentver) + activity.latestVersionName + " "
                            + activity.getString(R.string.src_lastestver));
                    // With no data, both labels show latestVersionName, and the screen takes the
                    // same latest-version state as the branch above.
                    activity.isLatestVersion = true;
                    activity.canUpgrade = false;
                    // 禁止升级事件
                    activity.handler.sendEmptyMessage(745);
                }
            } else if (code.equals("E03000")) {
                // 用户信息过期
                LogoutHelper.showLogoutDialog(activity);
            } else {
                // 请求返回错误代码，重新请求升级信息
                activity.requestUpgradeInfo();
            }
        } catch (Exception e) {
            // 解析异常时忽略
        }
    }
}
