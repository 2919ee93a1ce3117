/*
 * Password prompt dialog whose views are public fields for the caller to wire up; they stay null
 * until show() runs onCreate.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.ble.R;

public final class PasswordInputDialog extends Dialog {
    public TextView confirmView;
    public TextView cancelView;
    public TextView resetPasswordView;
    public EditText nameEditText;

    public PasswordInputDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_input_password_dialog);
        // Only outside touches are blocked. setCancelable is left at its default, so the back key
        // can still close the dialog.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.titleTv);
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);
        resetPasswordView = (TextView) findViewById(R.id.resetPasswordTv);
        nameEditText = (EditText) findViewById(R.id.nameEt);
    }
}
