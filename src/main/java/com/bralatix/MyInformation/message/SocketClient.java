/*
 * Abstract plain TCP client. connect starts a thread that opens the socket and hands it to a
 * PlainConnection, whose reader thread reports messages and closure through the abstract
 * callbacks. Each send runs on its own thread. The connection, connected and closed fields are
 * shared with the package's connection and send-thread classes.
 */
package com.bralatix.MyInformation.message;

import java.net.Socket;

public abstract class SocketClient implements Runnable {
    SocketConnection connection;
    boolean connected = false;
    boolean closed = false;
    private String host;
    private int port = 0;

    public final void connect(String host, int port) {
        this.host = host;
        this.port = port;
        // Cleared so that, after an earlier disconnect(), a later drop of the new link is reported
        // through onDisconnected again.
        closed = false;
        new Thread(this).start();
    }

    public final void send(String message) {
        new StringBuilder().append(connected).append(":").append(connection);
        new SendMessageThread(this, message).start();
    }

    @Override
    public void run() {
        try {
            Socket socket = new Socket(this.host, this.port);
            socket.setKeepAlive(true);
            connection = new PlainConnection(this, socket);
            connection.startReading();
            // Set only after reading starts, so messages sent before this point are dropped by
            // SendMessageThread.
            connected = true;
        } catch (Exception e) {
            e.printStackTrace();
            onConnectFailed();
        }
    }

    public final void disconnect() {
        if (connection != null) {
            // Set before closing, so the connection's onClosed sees a requested close and skips
            // onDisconnected.
            closed = true;
            connection.close();
            connection = null;
        }
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public abstract void onConnectFailed();

    public abstract void onDisconnected();

    public abstract void onNoteMessage(String content);

    public abstract void onCampMessage(String content);
}
