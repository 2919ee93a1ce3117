/*
 * Main-thread handler for ClubDialogActivity that maps message codes to chat-screen actions. The
 * actions are ending a pull refresh, fetching messages, inserting an @mention at the cursor and
 * closing the screen. Other codes are ignored apart from the base handler call.
 */
package com.bralatix.club;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

final class ClubDialogHandler extends Handler
{
	private ClubDialogActivity activity;

	ClubDialogHandler(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			activity.listView.onRefreshComplete();
			break;
		case 1:
			activity.fetchMessages();
			break;
		case 79:
			// 产生@消息
			int index = activity.inputEdit.getSelectionStart();// 获取光标所在位置
			Editable edit = activity.inputEdit.getText();// 获取EditText的文字
			if (msg.obj != null)
			{
				String textString = (String) msg.obj;
				// For text "hi" with the cursor at 2 and obj "x", the field becomes "hi@x ", with
				// a trailing space after the mention.
				edit.insert(index, "@" + textString + " ");
			}
			// Focus and the forced keyboard are applied even when obj is null and nothing was
			// inserted.
			activity.inputEdit.requestFocus();
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_FORCED);
			break;
		case 886:
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
