/*
 * Sets the WebView's Chrome behaviour: geolocation requests are granted and new-window requests
 * are served by the same WebView. The icon and prompt-hide callbacks only delegate to the base
 * class.
 */
package com.bralatix.module.School.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ChromeClientImpl extends WebChromeClient {

    @Override
    public final void onReceivedIcon(WebView webviewX5Impl, Bitmap faviconBitmap) {
        super.onReceivedIcon(webviewX5Impl, faviconBitmap);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String originUrl, GeolocationPermissions.Callback permissionsCallback) {
        // Grants the origin access without retaining the grant, so a later request from it asks
        // again.
        permissionsCallback.invoke(originUrl, true, false);
        super.onGeolocationPermissionsShowPrompt(originUrl, permissionsCallback);
    }

    @Override
    public final boolean onCreateWindow(WebView webViewX5Impl, boolean dialog, boolean userGesture, Message message) {
        WebView webViewImpl = webViewX5Impl;
        // message.obj carries a WebViewTransport. Putting the current WebView in it and sending
        // the message loads the new window's content here, and returning true reports the window
        // as created.
        Object messageObj = message.obj;
        WebView.WebViewTransport transport = (WebView.WebViewTransport) messageObj;
        transport.setWebView(webViewImpl);
        message.sendToTarget();
        return true;
    }
}
