/*
 * Handles the server's firmware-version reply for RobotFirmwareUpgradeActivity. On the success
 * code, the robot is marked current and message 745 is posted if data is an empty string or
 * compareVersion is not below zero. Otherwise the callback stores the download url, shows the
 * server version and posts 3 when the current version is non-blank. It also renders the
 * description HTML in descriptionView, and WebViewSizeListener later copies the WebView's height
 * onto its container. Any other code shows the server's message as a toast, and a request error
 * shows network_connect_fail.
 */
package com.bralatix.module.Robot;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 获取服务器固件升级信息回调
 */
final class FirmwareVersionCallback
  extends JsonResponseCallback {
  final RobotFirmwareUpgradeActivity activity;

  FirmwareVersionCallback(RobotFirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  public final void onError(Request request, Exception exception) {
    Toast.makeText(this.activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
  }

  public final void onSuccess(JSONObject json) {
    try {
      // Both keys are required; if either is missing, the empty catch swallows the exception and
      // the reply changes nothing on screen.
      String code = json.getString("code");
      String message = json.getString("message");

      String tag = activity.tag;
      json.toString();

      if (code.equals(AppConstants.SUCCESS_CODE)) { //请求成功
        // If data is absent, getJSONObject in the else branch throws and the whole reply is
        // silently ignored.
        if ((json.has("data")) && (json.getString("data").isEmpty())) { // 数据为空
          activity.currentVersionText.setText(activity.getString(R.string.layout_currentver) + activity.currentVersion + " " + activity.getString(R.string.src_lastestver));
          activity.isLatest = true;
          activity.canUpgrade = false;
          activity.handler.sendEmptyMessage(745); //最新版本，不用更新
        } else {
          String fwVerstion = "";
          JSONObject data = json.getJSONObject("data");

          if (data.has("firmwareName")) { //固件名是否有值
            // The label is firmwareName followed by versionCode and the src_ver string; name "A"
            // with code "2.1" gives "A2.1" plus src_ver.
            fwVerstion = "" + data.getString("firmwareName");
          }
          if (data.has("versionCode")) { //versionCode是否有值
            fwVerstion = fwVerstion + data.getString("versionCode") + activity.getString(R.string.src_ver);
          }
          if (data.has("url")) { //url路径信息
            // firmwarePath is what StartUpdateClickListener later passes to loadFirmwareFile.
            activity.firmwarePath = data.getString("url");
          }
          activity.versionText.setText(fwVerstion);

          // versionCode is read without a has() check, so if it is missing, the throw happens
          // after versionText has already been set.
          if (AppConstants.compareVersion(activity.currentVersion, data.getString("versionCode")) >= 0) { //当前版本为最新
            activity.currentVersionText.setText(activity.getString(R.string.layout_currentver) + activity.currentVersion + " " + activity.getString(R.string.src_lastestver));
            activity.isLatest = true;
            activity.canUpgrade = false;
            activity.handler.sendEmptyMessage(745); //最新版本，不用更新
          } else {
            if (activity.currentVersion.trim().equals("")) { //当前版本信息获取失败
              activity.canUpgrade = false;
            } else { //可以升级
              activity.handler.sendEmptyMessage(3);
              activity.canUpgrade = true;
            }
          }
          if (data.has("description")) { //description升级文案信息
            // If description is absent, pendingVersion keeps its earlier value, and that value is
            // still loaded below.
            activity.pendingVersion = data.getString("description");
          }
          activity.descriptionView.setFocusable(false);
          activity.descriptionView.getSettings().setJavaScriptEnabled(true);
          activity.descriptionView.getSettings().setBuiltInZoomControls(false);
          activity.descriptionView.getSettings().setBlockNetworkImage(false);
          // Relative links and images in the HTML resolve against ApiUrls.baseUrl.
          activity.descriptionView.loadDataWithBaseURL(ApiUrls.baseUrl, activity.pendingVersion, "text/html", "UTF-8", null);
          // The height is only known after layout, so a pre-draw listener is used to size
          // webviewContainer.
          activity.descriptionView.getViewTreeObserver().addOnPreDrawListener(new WebViewSizeListener(this));
        }
      } else { //请求失败
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
    }
  }
}
