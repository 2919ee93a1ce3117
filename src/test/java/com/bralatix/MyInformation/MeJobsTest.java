package com.bralatix.MyInformation;

import android.content.Intent;
import android.widget.TextView;

import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the me tab: A4 feedback, B2 log out, B8 top-up by card, C1-C4 profile and album, D1/D2 notes, E1 service centre, F1 ranking. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private Store.Account me;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        AppConstants.currentUser.setUserId(me.userId);
        AppConstants.currentUser.setUserName(me.userName);
    }

    private static Device open(Class<?> screen) {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        return d.waitFor(500);
    }

    @Test
    public void feedbackEmptyIsRefusedAndTextIsSent() {
        Device d = open(FeedbackActivity.class);
        d.tap("@id/submitTv");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.myinformation_feedback_description_null),
                ShadowToast.getTextOfLatestToast());
        d.type("@id/feedbackEditText", "the map is slow");
        d.tap("@id/submitTv").waitFor(1000);
        assertTrue("closed after sending", d.top() == null || d.top().isFinishing());
    }

    @Test
    public void logoutEndsTheSession() throws InterruptedException {
        Device d = open(ConfigActivity.class);
        d.tap("@id/exitButton");
        // The main screen below takes the CLEAR_TOP intent (onNewIntent); it is not on this test's stack, so it is not started here.
        d.find("@id/confirmTv").performClick();
        for (int i = 0; i < 40 && !AppConstants.isGuest; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(AppConstants.token == null || AppConstants.token.isEmpty());
        assertTrue(AppConstants.isGuest);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.bralatix.fragment.MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void rechargeCardIsRefused() {
        Device d = open(RechargeCentreActivity.class);
        d.type("@id/snEditText", "1234567890");
        d.tap("@id/confirmButton").waitFor(1000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue("stays open", d.top() instanceof RechargeCentreActivity);
    }

    @Test
    public void aNoteSentShowsInTheConversationList() {
        // The peer is known to the server once it has made a request.
        open(NewNoteActivity.class);
        Store.Account peer = me;
        Store.Account sender = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(sender);
        AppConstants.currentUser.setUserId(sender.userId);
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), NoteDialogueActivity.class);
        chat.putExtra("fromUserId", peer.userId);
        chat.putExtra("fromUserName", peer.userName);
        Device d = new Device();
        d.start(chat);
        d.waitFor(500);
        d.type("@id/dialogueEt", "hello");
        d.tap("@id/sendBtn").waitFor(1000);

        LoginTestSupport.logIn(peer);
        Device list = open(NewNoteActivity.class).waitFor(1000);
        TextView name = (TextView) list.find(sender.userName);
        assertNotNull("the sender is listed", name);
    }

    @Test
    public void c1ProfileEditIsSaved() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyInformation.useralbum.UserInfoActivity.class);
        edit.putExtra("userId", me.userId);
        edit.putExtra("userName", me.userName);
        Device d = new Device();
        d.start(edit);
        d.waitFor(1000);
        d.type("@id/mail", "not-an-address");
        d.tap("@id/addBtn");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_email_error), ShadowToast.getTextOfLatestToast());
        d.type("@id/mail", "me@example.org");
        d.type("@id/job", "tester");
        d.tap("@id/addBtn").waitFor(1000);
        assertEquals("me@example.org", me.email);
        assertEquals("tester", me.profile.get("career").getAsString());
    }

    @Test
    public void c2PasswordChangeNeedsTheOldPassword() {
        Device d = open(com.bralatix.MyInformation.useralbum.ChangePassWordActivity.class);
        d.type("@id/oldpw", "abc123");
        d.type("@id/password", "xyz789");
        d.type("@id/affirmpassword", "xyz789");
        d.tap("@id/register_success").waitFor(1000);
        assertEquals(LoginTestSupport.sent("xyz789"), me.password);
    }

    @Test
    public void c3AnEmptyPhoneNumberIsRefused() {
        Device d = open(com.bralatix.MyInformation.useralbum.ModifyPhoneActivity.class);
        d.tap("@id/modifyButton");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_phonenull), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c4TheAlbumShowsTheUsersShares() {
        com.bralatix.host.server.MomentsEndpoints.addShare(me, "my first ride", "", 1);
        Intent album = new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyInformation.useralbum.AlbumActivity.class);
        album.putExtra("userId", me.userId);
        album.putExtra("userName", me.userName);
        Device d = new Device();
        d.start(album);
        d.waitFor(1500);
        // the list may be shorter than the profile header (window size left by earlier tests): scroll to the share
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) d.find("@id/listV")).getRefreshableView();
        list.setSelection(list.getHeaderViewsCount() + 1);
        d.settle(200);
        assertNotNull("the share is listed", d.find("my first ride"));
    }

    @Test
    public void f1TheRankingOpensWithItsPages() {
        Device d = open(com.bralatix.MyInformation.useralbum.RankActivity.class).waitFor(1000);
        assertTrue(d.top() instanceof com.bralatix.MyInformation.useralbum.RankActivity);
        assertTrue(((com.bralatix.MyInformation.useralbum.RankActivity) d.top()).fragments.size() >= 2);
    }
}
