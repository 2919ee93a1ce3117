/*
 * Game-server socket client for the application. When the connection drops or a connect fails, it
 * posts message 1103 to the app's handler, which reconnects the game socket. Note and club
 * messages go to EventBus. They are posted as the full payload when the matching dialog activity
 * is resumed, and as a count-of-one notice otherwise.
 */
package com.bralatix.util;

import android.util.Log;

import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.MyInformation.message.SocketClient;
import com.bralatix.club.ClubDialogActivity;
import com.bralatix.eventbus.ClubDialogEvent;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.eventbus.NoteDialogEvent;
import com.bralatix.eventbus.NoteMessageEvent;

import org.greenrobot.eventbus.EventBus;

final class GameEventCallback extends SocketClient {

    private MyApplicationLike app;

    GameEventCallback(MyApplicationLike app) {
        super();
        this.app = app;
    }

    @Override
    public final void onDisconnected() {
        Log.getStackTraceString(new Throwable());
        app.mHandler.sendEmptyMessage(1103);
    }

    @Override
    public final void onNoteMessage(final String noteData) {
        if (NoteDialogueActivity.resumed) {
            EventBus.getDefault().post(new NoteDialogEvent(noteData));
        } else {
            EventBus.getDefault().post(new NoteMessageEvent(1));
        }
    }

    @Override
    public final void onCampMessage(final String clubData) {
        if (ClubDialogActivity.resumed) {
            EventBus.getDefault().post(new ClubDialogEvent(clubData));
        } else {
            EventBus.getDefault().post(new ClubNewMessageEvent(1));
        }
    }

    @Override
    public final void onConnectFailed() {
        // Sends the same reconnect message as a disconnect, at once, unlike the chat client, which
        // waits one second after a failed connect.
        app.mHandler.sendEmptyMessage(1103);
    }
}
