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
        // the avatar: the system crop answers with the picture
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(d.top()).callOnActivityResult(4, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        d.waitFor(1000);
        assertTrue("avatar stored", me.avatar.startsWith("avatar"));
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
    public void a5ACarSnIsBound() throws InterruptedException {
        com.bralatix.host.car.Car car = new com.bralatix.host.car.Car("BX000005", "00:11:22:33:44:05");
        com.bralatix.bluetooth.BleManager ble = com.bralatix.bluetooth.BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.getApplication());
        ble.setScanning(true);
        car.advertise();
        ble.setScanning(false);
        ble.setDeviceAddress(car.address);
        ble.connect(car.device());
        for (int i = 0; i < 60 && !ble.isConnected(); i++) Thread.sleep(50);
        com.bralatix.MyCars.CarData data = new com.bralatix.MyCars.CarData();
        data.setSn(car.name);
        com.bralatix.util.MyApplicationLike.getInstance().setCarData(data);
        try {
            a5Bind();
        } finally {
            ble.disconnect();
            com.bralatix.util.MyApplicationLike.getInstance().setCarData(null);
        }
    }

    private void a5Bind() {
        Device d = open(IdentificationActivity.class);
        d.type("@id/snEditText", "SN" + me.userId);
        d.tap("@id/confirmButton").waitFor(1000);
        assertNotNull("listed", d.find("SN" + me.userId));
    }

    @Test
    public void b3UnitsSwitchToMiles() {
        Device d = open(MetricActivity.class);
        MetricActivity metric = (MetricActivity) d.top();
        ((android.widget.ListView) d.find("@id/metricListView")).getChildAt(1).performClick();
        d.tap("@id/saveTv");
        metric.activityHelper.confirmView.performClick();
        assertEquals(AppConstants.Metric.MILE, AppConstants.currentUser.getMetric());
        AppConstants.currentUser.setMetric(AppConstants.Metric.KM);
        new com.bralatix.util.GameDataPreferences(metric, AppConstants.userName).saveMetric();
    }

    @Test
    public void b4TheLanguageIsSaved() {
        Device d = open(LanguageActivity.class);
        LanguageActivity language = (LanguageActivity) d.top();
        try {
            ((android.widget.ListView) d.find("@id/languageListView")).getChildAt(3).performClick();
            d.tap("@id/saveTv");
            language.activityHelper.confirmView.performClick();
            assertEquals(AppConstants.LanguageType.ENGLISH, AppConstants.languageType);
        } finally {
            AppConstants.languageType = AppConstants.LanguageType.AUTO;
            new com.bralatix.util.AppPreferences(language).saveLanguage();
        }
    }

    @Test
    public void e1TheServiceCentreOpensMyProblemReports() {
        Device d = open(ServerActivity.class);
        d.tap("@id/serviceLinearLayout");
        assertTrue(d.top() instanceof ServiceActivity);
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
    public void c3ThePhoneNumberChangesWithTheSmsCode() {
        Device d = open(com.bralatix.MyInformation.useralbum.ModifyPhoneActivity.class);
        d.tap("@id/modifyButton");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_phonenull), ShadowToast.getTextOfLatestToast());
        String phone = LoginTestSupport.newPhone();
        d.type("@id/phoneEditText", phone);
        d.tap("@id/verificationButton").waitFor(800);
        String code = LoginTestSupport.store().smsCode(phone, "edit");
        assertNotNull("a code was sent", code);
        d.type("@id/verificationEditText", code);
        d.tap("@id/modifyButton").waitFor(1200);
        assertEquals(phone, me.phone);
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
    public void f1TheWeekRankingListsMyRideAndPaysLastWeeksReward() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        if (c.getTimeInMillis() > System.currentTimeMillis()) c.add(java.util.Calendar.DAY_OF_MONTH, -7);
        c.add(java.util.Calendar.DAY_OF_MONTH, -3); // Friday of last week: never yesterday
        com.bralatix.host.server.RoutesEndpoints.addRoute(me, "", 1)
                .fields.addProperty("recordTime", String.valueOf(c.getTimeInMillis() / 1000));
        com.bralatix.host.server.RoutesEndpoints.addRoute(me, "", 1).fields.addProperty("routeLength", 42000);
        int money = me.money;
        Device d = open(com.bralatix.MyInformation.useralbum.RankActivity.class).waitFor(1500);
        d.tap("@id/confirmTv").waitFor(1000);
        assertEquals("last week's reward paid", money + 30, me.money);
        // the week page's rows, as its list draws them
        com.bralatix.MyInformation.useralbum.RankActivity rank = (com.bralatix.MyInformation.useralbum.RankActivity) d.top();
        android.view.View page = rank.fragments.get(1).getView();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(com.bralatix.ble.R.id.listV)).getRefreshableView();
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row == null) continue;
            android.widget.TextView distance = (android.widget.TextView) row.findViewById(com.bralatix.ble.R.id.distance);
            listed |= distance != null && "42.00km".contentEquals(distance.getText());
        }
        assertTrue("my 42 km this week are listed", listed);
    }
}
