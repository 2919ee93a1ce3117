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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: tab, missions, level, feedback, car SN; settings; profile and album; notes and notices; service; ranking. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private Store.Account me;

    @Before
    public void setUp() {
        // a new process's user object: the main screen of an earlier test, whose profile answer may come in during this
        // test, writes that test's user into the object it was opened with, not into this one
        AppConstants.currentUser = new com.bralatix.JavaBean.UserData();
        me = LoginTestSupport.newUserLoggedIn();
        AppConstants.currentUser.setUserName(me.userName);
    }

    private static Device open(Class<?> screen) {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        return d.waitFor(500);
    }

    /** A new user, logged in, who writes to me (the peer is known to the server once it has made a request). */
    private static Store.Account newSenderToMe() {
        open(NewNoteActivity.class);
        Store.Account sender = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(sender);
        AppConstants.currentUser.setUserId(sender.userId);
        return sender;
    }

    private static void until(Device d, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) d.waitFor(100);
    }

    /** The user waited longer than the app's double-click guard (ToastUtil.isRapidClickOne, 1 s). */
    private static void clickGuardPassed() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.util.ToastUtil.class, "lastDialogTime", 0L);
    }

    @Test
    public void theMeTabShowsMyMessagesTasksAndCounters() {
        Store.Account peer = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        com.bralatix.host.server.MeEndpoints.addNote(peer, me, "see you at the lake");
        com.bralatix.host.server.MainEndpoints.addTask(me, "ride 10 km", 20);
        com.bralatix.host.server.MomentsEndpoints.addShare(me, "my first ride", "", 1);
        com.bralatix.host.server.MomentsEndpoints.follow(peer, me);
        int money = me.money;
        // the main screen makes its own Bluetooth manager (as a fresh process does); the next test's app makes its own again
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device d = new Device();
        com.bralatix.fragment.MainActivity main = (com.bralatix.fragment.MainActivity)
                d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.fragment.MainActivity.class));
        try {
            d.waitFor(300);
            d.tap("@id/radio_my");
            NewInformationFragment tab = main.informationFragment;
            until(d, () -> "1".contentEquals(tab.tvFansNumber.getText()) && d.find("ride 10 km") != null
                    && tab.tvMessageContent1.getText().length() > 0);
            assertEquals(me.userName, tab.nameText.getText().toString());
            assertEquals(peer.userName + ":", tab.tvMessageName1.getText().toString());
            assertEquals("see you at the lake", tab.tvMessageContent1.getText().toString());
            assertEquals("1", tab.tvMyShareNumber.getText().toString());
            assertEquals("1", tab.tvFansNumber.getText().toString());
            assertNotNull("the task is listed", d.find("ride 10 km"));
            assertEquals("checked in", money + 5, me.money);
            // another tab, a screen over main and back, then the me tab again (which the tab switcher resumes too)
            d.tap("@id/radio_discover").waitFor(300);
            d.start(new Intent(main, ConfigActivity.class));
            d.back().waitFor(300).tap("@id/radio_my").waitFor(300);
            assertTrue(d.top() == main && tab.isVisible());
        } finally {
            d.top().finish();
            d.settle(0);
            org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        }
    }

    /** From the me tab, under a language that isn't Chinese: the first-route mission opens the Google map recorder. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "en-rUS")
    public void theFirstRouteMissionOpensTheGoogleRecorder() {
        com.bralatix.host.server.MainEndpoints.addTask(me, "first route", 10, "TASK_ROUTE_FIRST");
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.fragment.MainActivity.class));
        try {
            d.waitFor(300);
            d.tap("@id/radio_my");
            until(d, () -> d.find("first route") != null);
            d.tap("@id/tv_finish");
            d.tap("@id/bt_mission_accept").waitFor(500);
            assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.Recordroute.RecordGoogleMapActivity);
        } finally {
            for (int i = 0; i < 5 && d.top() != null; i++) {
                d.top().finish();
                d.settle(0);
            }
            org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        }
    }

    @Test
    public void commentAndLikeNoticesAreListedAndRead() {
        Store.Account peer = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        com.bralatix.host.server.MomentsEndpoints.Share share = com.bralatix.host.server.MomentsEndpoints.addShare(me, "sunset", "", 1);
        com.bralatix.host.server.MomentsEndpoints.comment(peer, share, "nice photo", null);
        com.bralatix.host.server.MomentsEndpoints.like(peer, share);
        Device d = open(NoteActivity.class);
        until(d, () -> d.find("nice photo") != null);
        assertNotNull("the comment is listed", d.find("nice photo"));
        d.tap("@id/likeBtn");
        assertNotNull("the like is listed", d.find(peer.userName));
        clickGuardPassed();
        d.tap("@id/oneKeyRead").waitFor(500);
        assertEquals(0, ((NoteActivity) d.top()).likes.size());
        d.top().finish();
        d.settle(0);
        Device reopened = open(NoteActivity.class).waitFor(300);
        NoteActivity again = (NoteActivity) reopened.top();
        assertEquals("the likes were read", 0, again.likes.size());
        assertEquals("the comment is still unread", 1, again.comments.size());
        again.finish(); // leaves the notices page (AppConstants.currentPage): pushes are notified again
        reopened.settle(0);
    }

    @Test
    public void myProblemReportOpensItsChat() {
        com.bralatix.host.server.MeEndpoints.addProblem(me, "battery");
        String id = com.bralatix.host.server.MeEndpoints.addProblem(me, "brakes");
        java.util.List<java.util.Map<String, Object>> chat = com.bralatix.host.server.MeEndpoints.problemMessages(me, id);
        chat.add(com.bralatix.host.server.ApiServer.map("userType", "2", "problemMessage", "bring it in"));
        Device d = open(ServiceActivity.class);
        d.asUser = true; // taps only what a user can see: the chat's send button below its list
        until(d, () -> d.find("brakes") != null);
        d.tap("brakes");
        assertTrue(d.top() instanceof ServiceProblemActivity);
        d.tap("@id/dialogueLinearLayout");
        until(d, () -> d.find("bring it in") != null);
        assertNotNull("the service's answer", d.find("bring it in"));
        d.type("@id/dialogueEt", "thanks");
        clickGuardPassed();
        d.tap("@id/sendBtn").waitFor(500);
        assertEquals("thanks", chat.get(chat.size() - 1).get("problemMessage"));
    }

    /** A report opened without its status (the list adds no extras after a key its row lacks) turns with the phone. */
    @Test
    public void aReportOpenedWithoutItsStatusTurnsWithThePhone() {
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), ServiceProblemActivity.class).putExtra("carProblemId", "1"));
        try {
            d.waitFor(300).turn(true);
            assertTrue(d.stackNames().toString(), d.top() instanceof ServiceProblemActivity);
        } finally {
            RuntimeEnvironment.setQualifiers("+port");
        }
    }

    @Test
    public void aCarProblemIsReported() {
        com.bralatix.MyCars.CarData car = new com.bralatix.MyCars.CarData();
        car.setSku("My R1");
        car.setCarName("R1-0001");
        car.setModelName("R1");
        car.setColor("7");
        java.util.ArrayList<com.bralatix.MyCars.CarData> cars = com.bralatix.util.MyApplicationLike.getInstance().getCarDataArrayList();
        cars.add(car);
        try {
            Device d = open(ServiceActivity.class);
            d.tap("@id/addBtn");
            d.tap("@id/chooseLinearLayout");
            d.tap("My R1");
            assertTrue(d.top() instanceof ServiceAddProblemActivity);
            assertEquals("My R1", ((TextView) d.find("@id/carNameTextView")).getText().toString());
            d.type("@id/descriptionEditText", "lamp out");
            d.tap("@id/submitTv").waitFor(500);
            java.util.List<java.util.Map<String, Object>> chat = com.bralatix.host.server.MeEndpoints.problemMessages(me, "1");
            assertNotNull("the problem was filed", chat);
            assertTrue(d.top() instanceof ServiceActivity);
            until(d, () -> d.find("lamp out") != null);
            assertNotNull("listed", d.find("lamp out"));
        } finally {
            cars.remove(car);
        }
    }

    /** The address the screen's web view (system or X5) was last told to load. */
    private static String loadedUrl(android.view.View v) {
        if (v instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String url = loadedUrl(((android.view.ViewGroup) v).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }

    @Test
    public void myMissionsShowTasksAndHonoursAndCheckIn() {
        com.bralatix.host.server.MainEndpoints.addTask(me, "daily check-in", 5, "TASK_USER_CHECKIN");
        com.bralatix.host.server.MainEndpoints.addHonor(me, "1", "first ride", false);
        int money = me.money;
        AppConstants.userTaskList = null; // the lists an earlier test's user left: this user's come from the requests below
        AppConstants.userHonorList = null;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.bralatix.util.UserDataRequester.fetchTaskList(gson); // as the main screen does on resume
        com.bralatix.util.UserDataRequester.fetchHonorList(gson);
        Device d = new Device();
        until(d, () -> AppConstants.userTaskList != null && AppConstants.userHonorList != null // until the answers came
                && AppConstants.userTaskList.data.size() == 1 && "daily check-in".equals(AppConstants.userTaskList.data.get(0).taskName)
                && AppConstants.userHonorList.data.size() == 1 && "first ride".equals(AppConstants.userHonorList.data.get(0).honorName));
        MyMissionActivity missions = (MyMissionActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), MyMissionActivity.class));
        d.settle(200);
        assertNotNull("the honour is shown", d.find("first ride"));
        missions.recyclerViewTask.getChildAt(0).findViewById(com.bralatix.ble.R.id.tv_finish).performClick();
        until(d, () -> me.money == money + 5);
        assertEquals("checked in", money + 5, me.money);
        until(d, () -> "daily check-in(+5)".contentEquals(missions.acceptButton.getText())); // the answer reaches the screen after the server counted it
        assertEquals("daily check-in(+5)", missions.acceptButton.getText().toString());
    }

    @Test
    public void theLevelPageShowsMyLevelAndTheLevelRules() {
        AppConstants.currentUser.setUserLevel(3);
        LevelActivity level = (LevelActivity) open(LevelActivity.class).top();
        assertEquals("3", ((TextView) level.findViewById(com.bralatix.ble.R.id.levelTv)).getText().toString());
        assertEquals(me.userName, ((TextView) level.findViewById(com.bralatix.ble.R.id.nameTv)).getText().toString());
        assertEquals(com.bralatix.util.ApiUrls.LEVEL_URL, loadedUrl(level.findViewById(com.bralatix.ble.R.id.web)));
    }

    @Test
    public void theLevelPageCountsTheDaysSinceIRegistered() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.login.LoadActivity.class)); // the splash loads me from the server
        try {
            until(d, () -> d.top() instanceof com.bralatix.fragment.MainActivity);
            d.waitFor(300);
            d.tap("@id/radio_my");
            d.tap("@id/leveIv");
            assertTrue(d.stackNames().toString(), d.top() instanceof LevelActivity);
            assertEquals("0 " + d.top().getString(com.bralatix.ble.R.string.day), ((TextView) d.find("@id/tv_sign_day")).getText().toString());
        } finally {
            while (d.top() != null) {
                d.top().finish();
                d.settle(0);
            }
            org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        }
    }

    @Test
    public void theImageCacheIsClearedAndTheFaqOpens() throws java.io.IOException {
        java.io.File cache = new java.io.File(com.bralatix.util.BitmapUtil.getCachePath(RuntimeEnvironment.getApplication(), "imageloader/Cache"), "picture");
        java.nio.file.Files.write(cache.toPath(), new byte[2048]);
        Device d = open(ConfigActivity.class);
        assertEquals("2.00", ((TextView) d.find("@id/tv_config_cache")).getText().toString());
        d.tap("@id/ll_config_cache");
        TextView size = (TextView) d.find("@id/tv_config_cache");
        until(d, () -> "0Byte".contentEquals(size.getText()));
        assertTrue("cleared", !cache.exists());
        assertEquals("0Byte", size.getText().toString());
        d.tap("@id/ll_config_answer");
        assertEquals(com.bralatix.util.ApiUrls.SERVER_ANSWER_URL, loadedUrl(d.top().getWindow().getDecorView()));
    }

    @Test
    public void aboutFindsTheNewReleaseAndOpensTheDeclaration() {
        Store store = LoginTestSupport.store();
        store.release.put("versionCode", "99.0");
        store.release.put("url", "http://127.0.0.1/app.apk");
        store.release.put("description", "<p>faster maps</p>");
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.fragment.MainActivity.class));
        try {
            // as a user reaches it: the me tab's settings, then about
            d.waitFor(300);
            d.asUser = true;
            d.tap("@id/radio_my").tap("@id/llayout_config").tap("@id/aboutLinearLayout");
            AboutActivity about = (AboutActivity) d.top();
            d.tap("@id/checkUpdateLinearLayout");
            until(d, () -> about.loadingDialog.isShowing());
            assertTrue("the update is offered", about.loadingDialog.isShowing());
            about.loadingDialog.cancelView.performClick();
            d.settle(100);
            d.tap("@id/declarationLinearLayout");
            assertEquals(com.bralatix.util.ApiUrls.DECLARATION_URL, loadedUrl(d.top().getWindow().getDecorView()));
        } finally {
            store.release.clear();
            for (int i = 0; i < 5 && d.top() != null; i++) {
                d.top().finish();
                d.settle(0);
            }
            org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        }
    }

    /** The me tab's entries open their screens as a user taps them (each entry a word a user sees). */
    @Test
    public void theMeTabsEntriesOpenTheirScreens() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), com.bralatix.fragment.MainActivity.class));
        try {
            d.waitFor(300);
            d.asUser = true;
            d.tap("@id/radio_my");
            Object[][] entries = {{"@id/llayout_collection", com.bralatix.Share.MyCollectionActivity.class},
                {"@id/llayout_feedback", FeedbackActivity.class}, {"@id/llayout_my_car", IdentificationActivity.class},
                {"@id/llayout_carType", IdentificationActivity.class}, {"@id/llayout_attention", com.bralatix.module.Share.AttentionListActivity.class},
                {"@id/llayout_fans", com.bralatix.module.Share.AttentionListActivity.class},
                {"@id/llayout_my_share", com.bralatix.MyInformation.useralbum.AlbumActivity.class}};
            for (Object[] e : entries) {
                d.tap((String) e[0]);
                assertTrue(e[0] + " " + d.stackNames(), ((Class<?>) e[1]).isInstance(d.top()));
                d.top().finish();
                d.settle(100);
            }
        } finally {
            for (int i = 0; i < 5 && d.top() != null; i++) {
                d.top().finish();
                d.settle(0);
            }
            org.robolectric.util.ReflectionHelpers.setStaticField(com.bralatix.bluetooth.BleManager.class, "instance", null);
        }
    }

    @Test
    public void feedbackEmptyIsRefusedAndTextIsSent() {
        Device d = open(FeedbackActivity.class);
        assertTrue("the field says what it takes", ((TextView) d.find("@id/feedbackEditText")).getHint().length() > 0);
        d.tap("@id/submitTv");
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.myinformation_feedback_description_null));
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

    /** The chosen server address is saved and the user is logged out, so the next login goes there. */
    @Test
    public void serverSwitchSavesTheAddressAndLogsOut() throws InterruptedException {
        Device d = open(ChooseUrlActivity.class);
        ChooseUrlActivity choose = (ChooseUrlActivity) d.top();
        android.widget.ListView list = (android.widget.ListView) choose.findViewById(com.bralatix.ble.R.id.chooseListView);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        d.tap("@id/saveTv");
        for (int i = 0; i < 40 && !choose.isFinishing(); i++) {
            d.waitFor(50);
        }
        assertTrue("closed after the log-out", choose.isFinishing());
        assertTrue(AppConstants.isGuest);
        assertEquals(choose.urlList.get(1), RuntimeEnvironment.getApplication()
                .getSharedPreferences("mycar", android.content.Context.MODE_PRIVATE).getString("changeUrl", null));
    }

    @Test
    public void rechargeCardIsRefused() {
        Device d = open(RechargeCentreActivity.class);
        d.type("@id/snEditText", "1234567890");
        d.tap("@id/confirmButton");
        LoginTestSupport.assertToastShown(d, "invalid card number"); // the server's refusal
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
        d.top().finish(); // leaves the chat (AppConstants.currentPage): pushes are notified again
        d.settle(0);

        LoginTestSupport.logIn(peer);
        Device list = open(NewNoteActivity.class).waitFor(1000);
        TextView name = (TextView) list.find(sender.userName);
        assertNotNull("the sender is listed", name);
        assertTrue("the sender's picture shows", ((android.view.View) name.getParent()).findViewById(com.bralatix.ble.R.id.userHeadLayout).getHeight() > 0);
    }

    @Test
    public void notesSentAndReceivedShowInTheConversation() {
        Store.Account peer = me;
        Store.Account sender = newSenderToMe();
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), NoteDialogueActivity.class);
        chat.putExtra("fromUserId", peer.userId);
        chat.putExtra("fromUserName", peer.userName);
        Device d = new Device();
        NoteDialogueActivity screen = (NoteDialogueActivity) d.start(chat);
        d.waitFor(500);
        d.tap("@id/sendBtn"); // nothing typed yet
        LoginTestSupport.assertToastShown(d, screen.getString(com.bralatix.ble.R.string.myinformation_note_note_send_null));
        d.type("@id/dialogueEt", "hello");
        d.tap("@id/sendBtn").waitFor(1000);
        d.type("@id/dialogueEt", "second");
        d.tap("@id/sendBtn").waitFor(1000);
        assertNotNull("the first note shows", d.find("hello"));
        assertNotNull("the second note shows", d.find("second"));
        d.top().finish();
        d.settle(0);

        com.bralatix.host.server.MeEndpoints.addNote(peer, sender, "see you there");
        Device again = new Device();
        again.start(chat);
        until(again, () -> again.find("see you there") != null);
        assertEquals(java.util.Arrays.asList("hello", "second", "see you there"), ((NoteDialogueActivity) again.top()).notes
                .stream().map(NoteItem::getContent).collect(java.util.stream.Collectors.toList()));
        assertNotNull("the conversation is loaded from the server", again.find("hello"));
    }

    /** A picture from the gallery sent as a note shows in my row and, loaded from the server, in the peer's. */
    @Test
    public void aPictureNoteShowsOnBothSides() throws Exception {
        Store.Account peer = me;
        Store.Account sender = newSenderToMe();
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), NoteDialogueActivity.class);
        chat.putExtra("fromUserId", peer.userId);
        Device d = new Device();
        NoteDialogueActivity screen = (NoteDialogueActivity) d.start(chat);
        d.waitFor(500).tap("@id/attachBtn");
        if (d.permissionAsked() != null) d.answerPermission(true);
        d.tap("src_addalbum").pick(true);
        until(d, () -> !screen.notes.isEmpty());
        assertEquals(2, screen.notes.get(0).getType());
        assertTrue(screen.notes.get(0).getContent(), screen.notes.get(0).getContent().startsWith("http"));
        d.top().finish();
        d.settle(0);

        LoginTestSupport.logIn(peer);
        AppConstants.currentUser.setUserId(peer.userId);
        chat.putExtra("fromUserId", sender.userId);
        Device other = new Device();
        NoteDialogueActivity received = (NoteDialogueActivity) other.start(chat);
        until(other, () -> !received.notes.isEmpty());
        android.widget.ImageView picture = (android.widget.ImageView) other.find("@id/leftIv");
        until(other, () -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth()); // the picture sent
    }

    @Test
    public void profileEditIsSaved() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyInformation.useralbum.UserInfoActivity.class);
        edit.putExtra("userId", me.userId);
        edit.putExtra("userName", me.userName);
        Device d = new Device();
        d.start(edit);
        d.waitFor(1000);
        // the avatar: a gallery picture, cropped by the system's crop, which answers its output's Uri
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        d.tap("@id/uploadavatar").answerPermission(true).tap("src_phoneambum").pick(true).pick(true);
        d.waitFor(1000);
        assertTrue("avatar stored and served", me.avatar.contains("upload/avatar"));
        d.tap("@id/selectbirthday").tap("login_sure").tap("@id/selectplace").tap("src_china").tap("login_sure");
        String birthday = ((TextView) d.find("@id/birthday")).getText().toString();
        String place = ((TextView) d.find("@id/place")).getText().toString();
        d.type("@id/mail", "not-an-address");
        d.tap("@id/addBtn");
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_email_error));
        d.type("@id/mail", "me@example.org");
        d.type("@id/job", "tester");
        d.tap("@id/addBtn").waitFor(1000);
        assertEquals("me@example.org", me.email);
        assertEquals("tester", me.profile.get("career").getAsString());
        Device again = new Device();
        again.start(edit);
        again.waitFor(1000);
        assertEquals(birthday, ((TextView) again.find("@id/birthday")).getText().toString());
        String region = ((TextView) again.find("@id/place")).getText().toString();
        assertEquals(place.substring(place.indexOf(' ')), region.substring(region.indexOf(' ')));
    }

    /** A crop that answers a file that is no picture: the screen stays, says the picture was not uploaded, and the avatar
     *  is not changed. */
    @Test
    public void avatarCropThatDoesNotDecode() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyInformation.useralbum.UserInfoActivity.class);
        edit.putExtra("userId", me.userId);
        edit.putExtra("userName", me.userName);
        Device d = new Device();
        d.start(edit);
        d.waitFor(1000);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        d.tap("@id/uploadavatar").answerPermission(true).tap("src_phoneambum").pick(true);
        assertEquals("com.android.camera.action.CROP", d.pickerAsked());
        Intent crop = ((org.robolectric.shadows.ShadowActivity.IntentForResult) org.robolectric.util.ReflectionHelpers.getField(d, "pickerAsk")).intent;
        java.io.File notAPicture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        java.nio.file.Files.write(notAPicture.toPath(), "not a picture".getBytes("UTF-8"));
        String avatar = me.avatar;
        shadowOf(d.top()).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(notAPicture)));
        d.waitFor(1000);
        assertTrue(d.top() instanceof com.bralatix.MyInformation.useralbum.UserInfoActivity);
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_picuploadfail));
        assertEquals(avatar, me.avatar);
    }

    @Test
    public void aCarSnIsBound() throws InterruptedException {
        // the app's car link outlives a test: one an earlier test made (a log-out makes it) was made on a phone without
        // Bluetooth LE and refuses to connect; this test's is made on its phone, with the car below
        Device.dropCarLink();
        com.bralatix.host.car.Car car = new com.bralatix.host.car.Car("BX000005", "00:11:22:33:44:05");
        com.bralatix.bluetooth.BleManager ble = com.bralatix.bluetooth.BleManager.getInstance();
        ble.initAdapter(RuntimeEnvironment.getApplication());
        car.connectApp(ble);
        for (int i = 0; i < 60 && !ble.isConnected(); i++) Thread.sleep(50);
        com.bralatix.MyCars.CarData data = new com.bralatix.MyCars.CarData();
        data.setSn(car.name);
        com.bralatix.util.MyApplicationLike.getInstance().setCarData(data);
        try {
            bindCarSn();
        } finally {
            ble.disconnect();
            com.bralatix.util.MyApplicationLike.getInstance().setCarData(null);
        }
    }

    private void bindCarSn() {
        Device d = open(IdentificationActivity.class);
        android.app.Instrumentation.ActivityMonitor scanner = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()
                .addMonitor(com.bralatix.zxing.activity.CaptureActivity.class.getName(), null, false);
        d.tap("@id/scanBtn");
        assertEquals("the scan button opens the scanner", 1, scanner.getHits());
        d.type("@id/snEditText", "SN" + me.userId);
        d.tap("@id/confirmButton").waitFor(1000);
        assertNotNull("listed", d.find("SN" + me.userId));
    }

    @Test
    public void unitsSwitchToMiles() {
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
    public void theLanguageIsSaved() {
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
    public void theServiceCentreOpensMyProblemReports() {
        Device d = open(ServerActivity.class);
        d.tap("@id/serviceLinearLayout");
        assertTrue(d.top() instanceof ServiceActivity);
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        Device d = open(com.bralatix.MyInformation.useralbum.ChangePassWordActivity.class);
        d.type("@id/oldpw", "abc123");
        d.type("@id/password", "xyz789");
        d.type("@id/affirmpassword", "xyz789");
        d.tap("@id/register_success").waitFor(1000);
        assertEquals(LoginTestSupport.sent("xyz789"), me.password);
    }

    @Test
    public void thePhoneNumberChangesWithTheSmsCode() {
        Device d = open(com.bralatix.MyInformation.useralbum.ModifyPhoneActivity.class);
        d.tap("@id/modifyButton");
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(com.bralatix.ble.R.string.src_phonenull));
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
    public void theAlbumShowsTheUsersShares() {
        com.bralatix.host.server.MomentsEndpoints.addShare(me, "my first ride", "ride.jpg", 1);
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
        android.widget.GridView pictures = (android.widget.GridView) d.find("@id/gv");
        assertTrue("its picture shows as a picture", pictures.getAdapter().getView(0, null, pictures) instanceof android.widget.ImageView);
    }

    /** The way in for a note's sender: another user's album (opened from their moments row) names them, and its note
     *  button opens the conversation with them. */
    @Test
    public void anotherUsersAlbumOpensTheChatWithThem() {
        Store.Account peer = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        Intent album = new Intent(RuntimeEnvironment.getApplication(), com.bralatix.MyInformation.useralbum.AlbumActivity.class);
        album.putExtra("userId", peer.userId);
        album.putExtra("userName", peer.userName);
        Device d = new Device();
        d.start(album);
        d.waitFor(1500);
        d.tap("@id/note").waitFor(500);
        assertTrue(d.stackNames().toString(), d.top() instanceof NoteDialogueActivity);
        assertEquals(peer.userId, d.top().getIntent().getStringExtra("fromUserId"));
    }

    /** The rankings' way in: a new user's honour wall lists the server's honours (none owned yet, shown grey); a row opens the rankings. */
    @Test
    public void aNewUsersHonourWallOpensTheRankings() {
        AppConstants.userTaskList = null;
        AppConstants.userHonorList = null;
        com.bralatix.util.UserDataRequester.fetchTaskList(new com.google.gson.Gson()); // as the main screen does on resume
        com.bralatix.util.UserDataRequester.fetchHonorList(new com.google.gson.Gson());
        Device d = new Device();
        until(d, () -> AppConstants.userTaskList != null && AppConstants.userHonorList != null);
        assertEquals("0", AppConstants.userHonorList.data.get(0).isOwned);
        d.start(new Intent(RuntimeEnvironment.getApplication(), MyMissionActivity.class));
        d.settle(200);
        d.tap(AppConstants.userHonorList.data.get(0).honorName).waitFor(500);
        assertTrue(d.stackNames().toString(), d.top() instanceof com.bralatix.MyInformation.useralbum.RankActivity);
    }

    @Test
    public void theDayRankingRanksTheUsersHeldByTodaysRides() {
        Store.Account rider = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        com.bralatix.host.server.RoutesEndpoints.addRoute(rider, "", 1).fields.addProperty("routeLength", 5000);
        Device d = open(com.bralatix.MyInformation.useralbum.RankActivity.class);
        com.bralatix.MyInformation.useralbum.RankActivity rank = (com.bralatix.MyInformation.useralbum.RankActivity) d.top();
        Object day = rank.fragments.get(0);
        java.util.Map<String, com.bralatix.MyInformation.useralbum.RegionInfo> mine = new java.util.HashMap<>(), theirs = new java.util.HashMap<>();
        for (int wait = 0; wait < 30 && (mine.isEmpty() || theirs.isEmpty()); wait++) {
            d.waitFor(100);
            for (Object row : new java.util.ArrayList<>((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(day, "dataList"))) {
                com.bralatix.MyInformation.useralbum.RegionInfo r = (com.bralatix.MyInformation.useralbum.RegionInfo) row;
                if (r.getCount() == 1 && me.userId.equals(r.getCity())) mine.put(r.getCity(), r);
                if (r.getCount() == 2 && rider.userId.equals(r.getCity())) theirs.put(r.getCity(), r);
            }
        }
        assertTrue("my day place (no ride today) is shown", mine.containsKey(me.userId));
        assertEquals(0.0, mine.get(me.userId).getLatitude(), 0);
        assertEquals(5.0, theirs.get(rider.userId).getLatitude(), 0);
        assertTrue("5 km today rank above none", theirs.get(rider.userId).getType() < mine.get(me.userId).getType());
    }

    /** Pulling the day ranking down loads it again in place of the rows it showed, not after them. */
    @Test
    public void pullingTheRankingDownShowsEachRowOnce() {
        Device d = open(com.bralatix.MyInformation.useralbum.RankActivity.class).waitFor(1500);
        com.bralatix.MyInformation.useralbum.RankActivity rank = (com.bralatix.MyInformation.useralbum.RankActivity) d.top();
        java.util.List<?> rows = (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(rank.fragments.get(0), "dataList");
        int shown = rows.size();
        assertTrue("my place and the list are shown", shown > 0);
        d.swipeVertical(false, "@id/listV").waitFor(2500);
        assertEquals(shown, rows.size());
    }

    @Test
    public void theWeekRankingListsMyRideAndPaysLastWeeksReward() {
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
        // the week page's ranked rows from the server's week list (row kind 2); the page keeps them whichever of its two
        // answers (my place, the list) comes first
        com.bralatix.MyInformation.useralbum.RankActivity rank = (com.bralatix.MyInformation.useralbum.RankActivity) d.top();
        boolean listed = false;
        for (int wait = 0; wait < 30 && !listed; wait++) {
            if (wait > 0) d.waitFor(100);
            for (Object row : new java.util.ArrayList<>((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(rank.fragments.get(1), "rankList"))) {
                com.bralatix.MyInformation.useralbum.RegionInfo r = (com.bralatix.MyInformation.useralbum.RegionInfo) row;
                listed |= r.getCount() == 2 && r.getLatitude() != null && r.getLatitude() == 42.0;
            }
        }
        assertTrue("my 42 km this week are listed", listed);
    }
}
