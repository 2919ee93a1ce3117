/*
 * TLS counterpart of SocketClient, with the same shared fields, threading and callbacks. connect
 * starts a thread that builds an SSL context around a trust manager backed by the system store and
 * opens a socket. The thread checks the certificate against the host with the default hostname
 * verifier, then hands the socket to an SslConnection. A failure at any step, including a host
 * mismatch, ends in onConnectFailed.
 */
package com.bralatix.MyInformation.message;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public abstract class SslSocketClient implements Runnable{

    SocketConnection connection;
    boolean connected = false;
    boolean closed = false;
    private String host;
    private int port = 0;
    /**
     * One trust manager per client, reused by each context built in run.
     */
    private final X509TrustManager trustManager = new SystemTrustManager();

    public final void connect(String host, int port) {
        this.host = host;
        this.port = port;
        // Cleared so that, after an earlier disconnect(), a later drop of the new link is reported
        // through onDisconnected again.
        closed = false;
        new Thread(this).start();
    }

    public final void send(String content) {
        new StringBuilder().append(connected).append(":").append(connection);
        new SslSendMessageThread(this, content).start();
    }

    @Override
    public void run() {
        try {
            SSLContext sslContext = null;
            sslContext = SSLContext.getInstance("SSL");
            // A null key manager array means the client presents no certificate of its own; server
            // chains are judged by SystemTrustManager.
            sslContext.init(null, new TrustManager[]{trustManager},new SecureRandom());
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(this.host, this.port);
            // 校验证书是否属于目标主机
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, socket.getSession())) {
                socket.close();
                // Throwing after the socket is closed sends a host mismatch into the catch below,
                // so it is reported like any other connect failure.
                throw new SSLPeerUnverifiedException(this.host);
            }
            socket.setKeepAlive(true);
            connection = new SslConnection(this, socket);
            connection.startReading();
            // Set only after reading starts, so sends made before this point are dropped by
            // SslSendMessageThread.
            connected = true;
        } catch (Exception e) {
            e.printStackTrace();
            onConnectFailed();
        }
    }

    public final void disconnect() {
        if (connection != null) {
            // Set before closing, so SslConnection.onClosed sees a requested close and skips
            // onDisconnected.
            closed = true;
            connection.close();
            connection = null;
        }
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public abstract void onNoteMessage(String content);

    public abstract void onCampMessage(String content);

    public abstract void onConnectFailed();

    public abstract void onDisconnected();
}
