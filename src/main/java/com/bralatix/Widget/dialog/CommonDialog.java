/*
 * Full-width message dialog whose confirm and cancel buttons report to an
 * InputDialog.InputDialogListener. Views are looked up in onCreate, so setMessage and setTitle
 * work only once the dialog has been created, for example by show. Before that titleView is null.
 * Neither button closes the dialog, so the listener has to.
 */
package com.bralatix.Widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public final class CommonDialog extends Dialog {

	private TextView titleView;
	private TextView confirmView;
	private TextView cancelView;

	public CommonDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_common);
		this.setCanceledOnTouchOutside(false);

		titleView = (TextView) this.findViewById(R.id.titleTv);
		// Lets a long message scroll inside the title view.
		titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmView = (TextView) this.findViewById(R.id.confirmTv);
		cancelView = (TextView) findViewById(R.id.cancleTv);
		confirmView.setOnClickListener(new CommonConfirmListener(this));
		cancelView.setOnClickListener(new CommonCancelListener(this));
	}

	public final void setMessage(String message) {
		titleView.setText(message);
	}

	@Override
	public final void setTitle(int stringResID) {
		titleView.setText(stringResID);
	}

	@Override
	public final void show() {
		super.show();
		// Runs after super.show and replaces the window's size with screen width by content
		// height.
		this.getWindow().setLayout(DisplayUtil.getScreenWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public InputDialog.InputDialogListener listener;
}
