/*
 * Background thread that writes one message through the TLS client's connection, or drops it when
 * there is no connection or connected is not yet set.
 */
package com.bralatix.MyInformation.message;

final class SslSendMessageThread extends Thread {
    private SslSocketClient client;
    private String message;

    SslSendMessageThread(SslSocketClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public final void run() {
        if (client.connection != null && client.connected)
            client.connection.send(message);
    }
}
