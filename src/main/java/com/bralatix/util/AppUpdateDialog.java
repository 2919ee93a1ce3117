package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * Dialog shown to remind user that you can update the app now.
 */
public final class AppUpdateDialog extends Dialog {
    /** The title view. */
    public TextView titleView;
    /** The web view showing the description. */
    public X5WebView webView;
    /** The webview container. */
    public LinearLayout webContainer;
    /** The confirm view. */
    public TextView confirmView;
    /** The cancel view. */
    public TextView cancelView;

    /** Instantiates a new app update dialog. */
    public AppUpdateDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        setCanceledOnTouchOutside (false);
        titleView = (TextView) findViewById(R.id.titleTv);
        webContainer = (LinearLayout) findViewById(R.id.webviewly);
        webView = (X5WebView) findViewById(R.id.description);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);
    }
}
