/*
 * Dialog showing a message as its title, with confirm and cancel views that callers wire up.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * 带一个标题栏，两个按钮的Dialog
 */
public final class TitleDialog extends Dialog {
    private String message;
    private TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public TitleDialog(Context context, String message) {
        super(context, R.style.Translucent_NoTitle);
        // Kept until onCreate, which runs on the first show() and only then puts the message in
        // the title view.
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_dialog);

        titleView = (TextView) findViewById(R.id.titleTv);
        // Null until the dialog is first shown.
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);

        titleView.setText(message);
    }
}
