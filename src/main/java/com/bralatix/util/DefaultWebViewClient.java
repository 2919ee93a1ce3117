/*
 * Empty subclass of the web SDK's WebViewClient that keeps every default callback.
 */
package com.bralatix.util;

import com.tencent.smtt.sdk.WebViewClient;

final class DefaultWebViewClient extends WebViewClient {
}
