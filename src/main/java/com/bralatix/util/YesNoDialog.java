package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.ble.R;

/**
 * Implementation of a dialog View with A TextView and Two other TextViews to
 * display.
 */
public final class YesNoDialog extends Dialog {
    /** The title view. */
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    /** The callback listener. */
    public InputDialog.InputDialogListener callback;

    /**
     * Instantiates a new YESNO dialog.
     *
     * @param context the context
     */
    public YesNoDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_dialog);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = (TextView) findViewById(R.id.confirmTv);
        cancelView = (TextView) findViewById(R.id.cancleTv);
        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * Sets the yes text.
     */
    public final void setYesText() {
        confirmView.setText(R.string.dialog_yes);
    }

    /**
     * Sets the no text.
     */
    public final void setNoText() {
        cancelView.setText(R.string.dialog_no);
    }

    @Override
    public final void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
