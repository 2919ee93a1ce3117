/*
 * Dialog with retry, cancel and delete views exposed for the caller to attach click handlers to.
 * The views exist only once show() has run onCreate.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.bralatix.ble.R;

public final class ShareFailDialog extends Dialog {
    public TextView titleView;
    public TextView retryView;
    public TextView cancelView;
    public TextView deleteView;

    public ShareFailDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharefail_dialog);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.titleTv);
        // A scrolling movement method lets a title longer than its view be scrolled instead of cut
        // off.
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        retryView = (TextView) findViewById(R.id.retry);
        cancelView = (TextView) findViewById(R.id.cancel);
        deleteView = (TextView) findViewById(R.id.delete);
    }
}
