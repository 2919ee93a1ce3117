/*
 * TLS counterpart of PlainConnection: on close it clears the SslSocketClient's connected flag and
 * reports onDisconnected only when the client did not ask for the close. Note and camp messages
 * are forwarded unchanged.
 */
package com.bralatix.MyInformation.message;

import java.net.Socket;

final class SslConnection extends SocketConnection {
    private SslSocketClient client;

    SslConnection(SslSocketClient client, Socket socket) {
        super(socket);
        this.client = client;
    }

    @Override
    public final void onClosed() {
        client.connected = false;
        if (!client.closed)
            client.onDisconnected();
    }

    @Override
    public final void onNoteMessage(String content) {
        client.onNoteMessage(content);
    }

    @Override
    public final void onCampMessage(String content) {
        client.onCampMessage(content);
    }
}
