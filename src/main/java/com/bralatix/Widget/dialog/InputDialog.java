/*
 * Full-width dialog with a title, one text field and confirm and cancel buttons. The buttons call
 * onConfirm or onCancel on the public listener without dismissing the dialog. Views are found in
 * onCreate, so setTitle, setHintText and getInputText need the dialog to have been created first,
 * for example by show. Before that the view fields are null.
 */
package com.bralatix.Widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public final class InputDialog extends Dialog {

	/**
	 * Button callback, which CommonDialog also uses for its own two buttons.
	 */
	public interface InputDialogListener {

		void onConfirm();

		void onCancel();
	}

	public InputDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycar_input_dialog);
		this.setCanceledOnTouchOutside(false);
		titleView = (TextView) this.findViewById(R.id.titleTv);
		confirmView = (TextView) this.findViewById(R.id.confirmTv);
		cancelView = (TextView) this.findViewById(R.id.cancleTv);
		nameEdit = (EditText) this.findViewById(R.id.nameEt);
		confirmView.setOnClickListener(new InputConfirmListener(this));
		cancelView.setOnClickListener(new InputCancelListener(this));
	}

	@Override
	public final void setTitle(int stringResID) {
		titleView.setText(stringResID);
	}

	public final void setHintText(String text) {
		nameEdit.setHint(text);
	}

	public final String getInputText() {
		// Returns the current text of the field, which is empty if nothing was typed.
		return nameEdit.getText().toString();
	}

	@Override
	public final void show() {
		super.show();
		// Runs after super.show so that the screen-wide, content-high size replaces the window's
		// own.
		this.getWindow().setLayout(DisplayUtil.getScreenWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public TextView titleView;

	public TextView confirmView;

	public TextView cancelView;

	public EditText nameEdit;

	public InputDialogListener listener;
}
