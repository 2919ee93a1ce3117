package com.bralatix.MyInformation.message;

import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's TLS chat client (SslSocketClient, as MyApplicationLike.sc) against the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTlsTest {
    static final class Client extends SslSocketClient {
        final BlockingQueue<String> notes = new LinkedBlockingQueue<String>();
        volatile boolean failed;

        @Override
        public void onNoteMessage(String content) {
            notes.add(content);
        }

        @Override
        public void onCampMessage(String content) {
        }

        @Override
        public void onConnectFailed() {
            failed = true;
        }

        @Override
        public void onDisconnected() {
        }
    }

    private static Client connectAs(Store.Account account) throws InterruptedException {
        LoginTestSupport.logIn(account);
        AppConstants.currentUser.setUserId(account.userId);
        Client client = new Client();
        client.connect(ApiUrls.chatHost, ApiUrls.chatPort);
        for (int i = 0; i < 100 && !client.isConnected() && !client.failed; i++) Thread.sleep(50);
        assertTrue("TLS connection (trusted certificate, host name checked)", client.isConnected());
        Thread.sleep(300); // the login frame (100001) goes out with this account's token
        return client;
    }

    @Test
    public void aNoteSentOverTheSocketReachesTheOtherClient() throws Exception {
        LoginTestSupport.loggedOut();
        Store.Account alice = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        Store.Account bob = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        Client bobClient = connectAs(bob);
        Client aliceClient = connectAs(alice);

        // Alice's note is stored over HTTP (SEND_NOTE_MESSAGE), then announced on the socket (110001).
        JSONObject data = new JSONObject().put("toUserId", bob.userId).put("messageContent", "hi bob").put("messageType", "1");
        String form = "token=" + URLEncoder.encode(TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()), "UTF-8")
                + "&data=" + URLEncoder.encode(data.toString(), "UTF-8");
        HttpURLConnection http = (HttpURLConnection) new URL(ApiUrls.SEND_NOTE_MESSAGE).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(200, http.getResponseCode());
        aliceClient.send(SocketMessages.buildNoteSendMessage(new NoteSendData()));

        String note = bobClient.notes.poll(5, TimeUnit.SECONDS);
        assertNotNull("the note reached the other client", note);
        assertTrue(note, note.contains(alice.userId));
        aliceClient.disconnect();
        bobClient.disconnect();
    }

    /** An empty frame from the server (its end tag alone) holds back none of the frames after it: the next note arrives. */
    @Test
    public void aNoteAfterAnEmptyFrameArrives() throws Exception {
        LoginTestSupport.loggedOut();
        com.bralatix.host.server.ChatSocketServer server = com.bralatix.host.server.ChatSocketServer.start();
        Store.Account bob = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        Client bobClient = connectAs(bob);
        server.sendTo(bob, "");
        server.sendTo(bob, "{\"infoType\":110001,\"data\":{\"messageContent\":\"after the empty frame\"}}");
        String note = bobClient.notes.poll(5, TimeUnit.SECONDS);
        assertNotNull("the note after the empty frame reached the client", note);
        assertTrue(note, note.contains("after the empty frame"));
        bobClient.disconnect();
    }
}
