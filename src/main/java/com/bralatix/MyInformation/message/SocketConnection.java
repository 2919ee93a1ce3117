/*
 * Owns one socket and a reader thread. run opens the writer and reader, sends an identify frame
 * built from the stored token and user id, then reads chunks into a string buffer.
 * SocketMessages.dispatchMessages splits that buffer on endTag and keeps any incomplete tail for
 * the next read. When the peer closes or a read fails, run closes the streams and socket and calls
 * onClosed. Subclasses route that call and the note and camp callbacks to their client.
 */
package com.bralatix.MyInformation.message;

import android.text.TextUtils;


import com.bralatix.JavaBean.Socket.IdentifyUserData;
import com.bralatix.JavaBean.Socket.SocketData;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public abstract class SocketConnection implements Runnable {

    // 消息结束标记
    static final String endTag = "#\t#";

    private boolean running;
    // 发送消息的流
    private PrintWriter writer = null;
    // 获取消息的流
    private BufferedReader reader = null;

    private Socket socket;
    /**
     * Received text not yet ended by endTag; it survives across reads, so a frame split over two
     * chunks is joined back together.
     */
    private String buffer = "";
    private char[] readBuffer;
    private int readCount = 0;

    public SocketConnection(Socket socket) {
        this.socket = socket;
        this.socket.getInetAddress();
        // Each read takes at most 2048 chars, so longer frames span several reads and rely on
        // buffer to be reassembled.
        this.readBuffer = new char[2048];
    }

    public final void startReading() {
        this.running = true;
        new Thread(this).start();
    }

    /**
     * Clears running and shuts the input so that a blocked read returns; the reader thread then
     * does its own cleanup and calls onClosed.
     */
    public final void close() {
        this.running = false;
        try {
            this.socket.shutdownInput();
            this.reader.close();
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the text has been handed to the writer and flushed. A socket that is not
     * connected triggers onClosed and stops the loop. Before run creates the writer, a send does
     * nothing and returns false. PrintWriter does not throw on I/O errors, so true does not
     * confirm delivery.
     */
    public final boolean send(String content) {
        boolean sent = false;
        if (!socket.isConnected()) {
            this.onClosed();
            running = false;
        } else if (this.writer != null) {
            try {
                writer.write(content);
                writer.flush();
                sent = true;
            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder("").append(e.toString());
            }
        }
        return sent;
    }

    @Override
    public void run() {
        try {
            this.writer = new PrintWriter(this.socket.getOutputStream());
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
            new StringBuilder("msocket").append(e.toString());
            // With running cleared, the identify send finds no writer and the read loop is
            // skipped, so the connection goes straight to cleanup and onClosed.
            running = false;
        }

        String authenticationContent = "";
        // The identify frame is built only when both the token and the user id are set; otherwise
        // the empty string is sent. The token is joined with the current timestamp before
        // encoding, so each connect sends a different value.
        if (!(TextUtils.isEmpty(AppConstants.token) || TextUtils.isEmpty(AppConstants.currentUser.getUserId()))) {
            SocketData<IdentifyUserData> identifyRequest = new SocketData<>();
            IdentifyUserData identifyUser = new IdentifyUserData();
            identifyUser.setToken(TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            identifyUser.setUserId(AppConstants.currentUser.getUserId());
            identifyRequest.setConnectionType(1);
            identifyRequest.setInfoType(100001);
            identifyRequest.setData(identifyUser);
            authenticationContent = SocketMessages.getGson().toJson(identifyRequest) + endTag;
        }

        this.send(authenticationContent);

        while (running) {
            try {
                // read blocks until data arrives and returns -1 at end of stream. Example: the
                // chunk "A#\t#B" dispatches A and leaves "B" to be joined with the next chunk.
                while ((this.readCount = this.reader.read(this.readBuffer)) != -1) {
                    // readBuffer is reused, so only its first readCount chars belong to this read;
                    // the rest are left over from earlier reads.
                    this.buffer = buffer + new String(this.readBuffer).substring(0, readCount);
                    new StringBuilder("msocket addstring").append(new String(this.readBuffer).substring(0, readCount));
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer = SocketMessages.dispatchMessages(this, buffer);
                    }
                }
                // 对端已关闭连接
                running = false;
            } catch (IOException e) {
                new StringBuilder("msocket 连接被断开(被动)").append(e.toString());
                running = false;
            }
        }

        // Reached once the loop ends, whether by end of stream, a read error or close().
        try {
            if (reader != null) {
                reader.close();
            }
            if (writer != null) {
                writer.close();
            }
            if (socket != null) {
                socket.close();
            }
            reader = null;
            writer = null;
            socket = null;
        } catch (IOException e) {
            new StringBuilder("msocket ").append(e.toString());
            e.printStackTrace();
        }
        // Called after the socket is closed, so the subclass sees a connection that is already
        // torn down.
        this.onClosed();
    }

    public abstract void onClosed();

    public abstract void onNoteMessage(String content);

    public abstract void onCampMessage(String content);
}
