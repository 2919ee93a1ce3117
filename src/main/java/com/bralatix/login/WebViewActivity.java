/*
 * Shows web content under a title bar using the platform WebView. The type extra picks the mode.
 * With 0, the default, the url extra is loaded as an address with JavaScript, zoom and
 * fit-to-width settings. Any other value treats the url extra as HTML markup rendered against
 * ApiUrls.baseUrl. The back button closes the screen.
 */
package com.bralatix.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;

public class WebViewActivity extends CommonActivity implements
        android.view.View.OnClickListener{

    private TextView          titleText;
    private LinearLayout      titleLayout;
    private WebView           webView;
    private ImageButton       backButton;
    private String            title;
    private int type =        0;
    private String            url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_webview);
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        url   = bundle.getString("url");
        // A missing type falls back to 0, the address-loading mode.
        type = bundle.getInt("type", 0);
        webView     = (WebView)             findViewById(R.id.protect_text);
        titleLayout = (LinearLayout)        findViewById(R.id.layout_title);
        titleText   = (TextView)            findViewById(R.id.titleTx);
        backButton  = (ImageButton)         findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        titleText.setText(title);
        titleLayout.setVisibility(View.VISIBLE);

        if(type == 0){
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setInitialScale(100);// webview页面初始化为100%
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The default font size comes from converting 15 sp through DisplayUtil.spToPx; both
            // modes use the same value.
            int px30 = DisplayUtil.spToPx(15.0F);
            webView.getSettings().setDefaultFontSize(px30);
            WebSettings webSettings = webView.getSettings();

            webSettings.setAllowFileAccess(true);// 设置可以访问文件
            // Pinch zoom stays available in this mode, unlike the markup mode, where it is turned
            // off.
            webSettings.setBuiltInZoomControls(true);
            // 设置此属性，可任意比例缩放。大视图模式
            webSettings.setUseWideViewPort(true);
            //是网页适应屏幕宽度
            webSettings.setLoadWithOverviewMode(true);
            webView.loadUrl(url);
        }else{
            //禁止View获取焦点
            webView.setFocusable(false);
            int px = DisplayUtil.spToPx(15.0F);
            webView.getSettings().setDefaultFontSize(px);
            //支持javascript脚本
            webView.getSettings().setJavaScriptEnabled(true);
            //设置缩放不可用
            webView.getSettings().setBuiltInZoomControls(false);
            // 不屏蔽网络图片
            webView.getSettings().setBlockNetworkImage(false);
            // Mixed content can only be configured from Lollipop (API 21) onward; earlier versions
            // keep their default behavior.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Here url holds markup, not an address; baseUrl is the base for relative links and
            // resources inside it, and null gives no history URL.
            webView.loadDataWithBaseURL(ApiUrls.baseUrl, url, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }
}
