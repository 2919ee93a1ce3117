package com.bralatix.Push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bralatix.MyInformation.NoteActivity;
import com.bralatix.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message delivered by the push service reaches the manifest's receiver, which notifies and announces it. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {
    @Test
    public void aPushMessageIsNotifiedAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.hasNewMessage = false;
        AppConstants.currentPage = 0; // no note screen open (an earlier test may leave one)
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", "{\"title\":\"Li\",\"description\":\"hello\",\"custom_content\":{\"messageFrom\":1}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("hello", shadowOf(n).getContentText().toString());
        assertEquals(NoteActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AppConstants.hasNewMessage);
        boolean announced = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) announced |= "com.bralatix.ble.push.note.main".equals(i.getAction());
        assertTrue(announced);
    }
}
