/*
 * Opens an action dialog when a picture in the list is tapped. The dialog offers add and delete in
 * that order, which PicActionDialogListener maps to items 0 and 1, together with the tapped
 * picture's routePictureId.
 */
package com.bralatix.Recordroute;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.ble.R;

final class PicItemClickListener implements AdapterView.OnItemClickListener {
	
	private RouteFinishDetailActivity activity;
	
	PicItemClickListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 操作对话框
		String routePictureId = activity.picData.get(position).getRoutePictureId();
		String[] tabs = { activity.getString(R.string.record_detail_add_pic), activity.getString(R.string.record_detail_delete_pic) };
		DialogInterface.OnClickListener picActionDialogListener = new PicActionDialogListener(activity, routePictureId);
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
		Dialog dialog = builder.setItems(tabs, picActionDialogListener).create();
		// A tap outside the dialog closes it with no action taken.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
