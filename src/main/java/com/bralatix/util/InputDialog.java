/*
 * Dialog with a title, a text field and confirm and cancel views; callers set text and listeners
 * on the public fields.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.ble.R;

/**
 * 带一个标题栏，一个输入框，两个按钮的Dialog
 */
public final class InputDialog extends Dialog {
    public EditText nameInput;
    public TextView confirmView;
    public TextView cancelView;
    public TextView titleView;

    public InputDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_input_dialog);

        // These fields stay null until onCreate runs on the first show(), so callers must show the
        // dialog before using them.
        titleView = (TextView) findViewById(R.id.titleTv);
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);

        nameInput = (EditText) findViewById(R.id.nameEt);
    }
}
