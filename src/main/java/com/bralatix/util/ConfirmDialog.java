/*
 * Single-button dialog with a scrollable title that can be closed neither by touching outside nor
 * by the back key.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.bralatix.ble.R;

public final class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_dialog_confirm);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = (TextView) findViewById(R.id.confirmTv);
    }

    /**
     * Uses confirmView, which stays null until onCreate has run, so call this only after show().
     */
    public final void setConfirmText() {
        confirmView.setText(R.string.dialog_confirm);
    }
}
