/*
 * Runs UI work for the main activity by message code. Codes 0 and 1 update the unread note icon, 2
 * opens and fills the update dialog, and 286 refreshes the current child of the first fragment.
 * The update dialog gets its click listeners here. When there is an update description, the dialog
 * shows it as HTML in a WebView, and WebViewPreDrawListener later caps that WebView's height.
 */
package com.bralatix.fragment;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;

import com.bralatix.Share.ConcentrationFragment;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Show or hide the unread note indicator
        if (msg.what == 0) {
            // Code 0 shows the icon only when the note count is above zero.
            if (activity.userData.getNoteNum() > 0)
                activity.noteImage.setVisibility(View.VISIBLE);
            else
                activity.noteImage.setVisibility(View.GONE);
        } else if (msg.what == 1) {
            // Code 1 counts one extra note, so the icon shows for any count of zero or more; e.g.
            // a count of 0 gives 1 > 0 and the icon appears.
            if (activity.userData.getNoteNum() + 1 > 0)
                activity.noteImage.setVisibility(View.VISIBLE);
            else
                activity.noteImage.setVisibility(View.GONE);
        } else if (msg.what == 2) {
            // Show the update dialog
            activity.updateChecker.show();
            // The width is the activity's dialogWidth and the height wraps the content.
            activity.updateChecker.getWindow().setLayout(activity.dialogWidth, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            if (activity.description != null) {
                activity.updateChecker.titleView.setText(activity.getString(R.string.myinformation_about_checkUpdate_title_1) +
                        "\n" + activity.getString(R.string.myinformation_about_checkUpdate_title_2));
                activity.updateChecker.webContainer.setVisibility(View.VISIBLE);
                activity.updateChecker.webView.setFocusable(false);
                activity.updateChecker.webView.getSettings().setJavaScriptEnabled(true);
                activity.updateChecker.webView.getSettings().setBuiltInZoomControls(false);
                activity.updateChecker.webView.getSettings().setBlockNetworkImage(false); // Show internet images
                // Mixed-content mode exists only from Lollipop on; there it lets the page load
                // http resources under any base.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.updateChecker.webView.getSettings()
                            .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                // The description is loaded as HTML with the API base URL as its base, so relative
                // links and images resolve against that server.
                activity.updateChecker.webView.loadDataWithBaseURL(ApiUrls.baseUrl, activity.description,
                        "text/html", "UTF-8", null);
                // Processing WebView after loading
                activity.updateChecker.webView.getViewTreeObserver()
                        .addOnPreDrawListener(new WebViewPreDrawListener(this));
            } else {
                activity.updateChecker.titleView.setText(activity.getString(R.string.myinformation_about_checkUpdate_title_1) + "\n"
                        + activity.getString(R.string.myinformation_about_checkUpdate_title_2));
                activity.updateChecker.webContainer.setVisibility(View.GONE);
            }
            // OnClickListeners for web page and dismission button
            activity.updateChecker.confirmView.setOnClickListener(new UpdateLinkClickListener(this));
            activity.updateChecker.cancelView.setOnClickListener(new DismissClickListener(this));
        } else if (msg.what == 286) {
            ((ConcentrationFragment) activity.fragmentList.get(0)).refreshCurrentChild();
        }
    }
}
