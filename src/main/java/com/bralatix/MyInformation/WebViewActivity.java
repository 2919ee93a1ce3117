/*
 * Shows a web page under a title bar. onCreate reads title, url and communityFlag from the intent
 * extras and wires the back button to WebViewCloseListener. It enables JavaScript, turns off file
 * access and zoom controls, and loads the url. The back key either closes the screen with a slide
 * animation or, in community mode, steps back through the page history first.
 */
package com.bralatix.MyInformation;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

public class WebViewActivity extends CommonActivity {
    private X5WebView webView;
    private TextView titleView;
    private ImageButton backButton;
    /**
     * Read from the communityFlag extra, false when absent; it selects how onKeyDown treats the
     * back key.
     */
    boolean isCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_webview_activity);
        Bundle bundle = getIntent().getExtras();
        // A missing title or url falls back to a single space.
        String title = bundle.getString("title", " ");
        String url = bundle.getString("url", " ");
        isCommunity = bundle.getBoolean("communityFlag", false);
        webView = (X5WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText(title);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new WebViewCloseListener(this));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setBuiltInZoomControls(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // never allow mixed content
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isCommunity) {
            // Outside community mode, the first back event finishes with a slide-out, and repeats
            // from a held key go to super.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                return true;
            }
        } else {
            // In community mode, back steps to the previous page while there is history; on the
            // first page it goes to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
