/*
 * A broadcast receiver that, for each intent, compares its action with the note-dialogue push
 * action string.
 */
package com.bralatix.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClubNoteReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		intent.getAction().equals("com.bralatix.ble.push.note.dialogue");
	}
}
