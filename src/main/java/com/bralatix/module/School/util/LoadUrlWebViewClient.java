/*
 * Loads each navigated URL itself in the same WebView; returning true tells the WebView the app
 * has handled it.
 */
package com.bralatix.module.School.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoadUrlWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String targetUrl){
        webView.loadUrl(targetUrl);
        return true;
    }
}
