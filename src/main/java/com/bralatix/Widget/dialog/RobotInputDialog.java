/*
 * Dialog that inflates a title, a text field and two buttons and exposes them as public fields. No
 * click listeners are attached here, so callers wire the buttons themselves. The fields stay null
 * until onCreate runs, for example on the first show. Touching outside does not cancel it.
 */
package com.bralatix.Widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.ble.R;

public final class RobotInputDialog extends Dialog {
	public RobotInputDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycar_input_for_robot_dialog);
		this.setCanceledOnTouchOutside(false);
		titleView = (TextView) this.findViewById(R.id.titleTv);
		confirmView = (TextView) this.findViewById(R.id.confirmTv);
		cancelView = (TextView) this.findViewById(R.id.cancleTv);
		nameEdit = (EditText) this.findViewById(R.id.nameEt);
	}

	public TextView titleView;

	public TextView confirmView;
	public TextView cancelView;
	public EditText nameEdit;
}
