/*
 * Shows the page named by the url extra under a title bar that reads the title extra, using the
 * com.tencent.smtt.sdk WebView with no settings changed. The back button closes it.
 */
package com.bralatix.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;
import com.tencent.smtt.sdk.WebView;

public class RegisterWebViewActivity extends CommonActivity implements
        android.view.View.OnClickListener{

    private TextView          titleText;
    private LinearLayout      titleLayout;
    private WebView           webView;
    private ImageButton       backButton;
    private String            title;
    private String            url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Requires extras; RegisterActivity supplies url and title when it opens the user
        // agreement.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        url   = bundle.getString("url");
        int   type = bundle.getInt("type", 0);
        webView     = (WebView)             findViewById(R.id.protect_text);
        titleLayout = (LinearLayout)        findViewById(R.id.layout_title);
        titleText   = (TextView)            findViewById(R.id.titleTx);
        backButton  = (ImageButton)         findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        titleText.setText(title);
        // The title bar is forced visible whatever the layout's initial state.
        titleLayout.setVisibility(View.VISIBLE);
        // Loaded as an address, with no WebView settings changed here.
        webView.loadUrl(url);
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
