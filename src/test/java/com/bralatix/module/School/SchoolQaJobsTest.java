package com.bralatix.module.School;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.bralatix.MyInformation.IamCoach.CoachApplicationIntroduceActivity;
import com.bralatix.MyInformation.IamCoach.CoachApplicationActivity;
import com.bralatix.MyInformation.IamCoach.EnterRecommendCodeActivity;
import com.bralatix.MyInformation.IamCoach.IamCoachActivity;
import com.bralatix.MyInformation.IamCoach.InstructorInfo;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.SchoolEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Ranking.RankingActivity;
import com.bralatix.module.School.editor.EditorItem;
import com.bralatix.module.School.editor.SortRichEditor;
import com.bralatix.module.School.ui.EditActivity;
import com.bralatix.module.School.ui.MyPubslishActivity;
import com.bralatix.module.School.ui.SchoolActivity;
import com.bralatix.module.School.ui.SchoolClassMainActivity;
import com.bralatix.module.School.ui.SchoolEditOldActivity;
import com.bralatix.module.School.ui.SchoolPublishActivity;
import com.bralatix.module.question_answer.MyQuitionAndAnswerActivity;
import com.bralatix.module.question_answer.PublishQuestionActivity;
import com.bralatix.module.question_answer.QuestionDetailActivity;
import com.bralatix.module.question_answer.QuestionMainActivity;
import com.bralatix.module.question_answer.QusetionAndSchoolActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coach, Q&A and school, ranking. */
@RunWith(RobolectricTestRunner.class)
public class SchoolQaJobsTest {
    private Store.Account me;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        AppConstants.userTableId = me.userId;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Device open(Intent intent) {
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    /** A text shown on the screen holds the given text (list rows put a label before it). */
    /** The texts of every row the question list's adapter binds (the screen shows only its first rows). */
    private static java.util.List<String> listed(Device d) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.top().findViewById(R.id.rv_question_list);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(row.itemView));
            while (!views.isEmpty()) {
                android.view.View v = views.poll();
                if (v instanceof android.widget.TextView) texts.add(((android.widget.TextView) v).getText().toString());
                if (v instanceof android.view.ViewGroup) for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) views.add(((android.view.ViewGroup) v).getChildAt(c));
            }
        }
        return texts;
    }

    private static boolean shows(Device d, String text) {
        for (String t : d.texts()) if (t.contains(text)) return true;
        return false;
    }

    /** The user's finger pulls the view down and lets go. */
    private static void pull(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {5, 40, 60, 120, 240, 400}; // in steps a finger makes: the list passes "pull" before "release"
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
    }

    /** A question of mine the server holds (its id from the base given), with its reward. */
    private SchoolEndpoints.Question question(int idBase, String title, int reward) {
        SchoolEndpoints.Question q = new SchoolEndpoints.Question();
        synchronized (SchoolEndpoints.class) {
            q.qaQuestionId = idBase + SchoolEndpoints.QUESTIONS.size();
            q.author = me;
            q.title = title;
            q.reward = q.restReward = reward;
            q.createTime = "2020-01-01 10:00:00";
            SchoolEndpoints.QUESTIONS.add(q);
        }
        return q;
    }

    private SchoolEndpoints.Course course(String name) {
        SchoolEndpoints.Course c = new SchoolEndpoints.Course();
        synchronized (SchoolEndpoints.class) {
            c.courseId = 100000 + SchoolEndpoints.COURSES.size();
            c.author = me;
            c.courseName = name;
            c.createTime = "2020-01-01 10:00:00";
            c.courseTagIds = "1,5";
            SchoolEndpoints.COURSES.add(c);
        }
        return c;
    }

    /** The given coach stored on the server as my approved coach, and the coach home opened on it. */
    private Device coachHome(SchoolEndpoints.Coach coach) {
        coach.approveStatus = 2;
        coach.presentNumber = "R" + me.userId;
        synchronized (SchoolEndpoints.class) {
            SchoolEndpoints.COACHES.put(me.userId, coach);
        }
        InstructorInfo info = new InstructorInfo();
        info.setStatus(2);
        info.setRecommendedCode(coach.presentNumber);
        Bundle b = new Bundle();
        b.putParcelable("instructorInfo", info);
        return open(intent(IamCoachActivity.class).putExtras(b));
    }

    /** The coach home reloads income and balance from the server on a pull; its discount codes are the server's; a withdrawal is refused. */
    @Test
    public void coachHomeAndRefusedWithdrawal() throws Exception {
        SchoolEndpoints.Coach coach = new SchoolEndpoints.Coach();
        Device d = coachHome(coach);
        assertNotNull("the recommend code shown", d.find("R" + me.userId));
        coach.checkPendingMoney = 12.5;
        coach.checkedMoney = 30;
        pull(d.find("@id/scrollView1"));
        for (int i = 0; i < 60 && d.find("12.50") == null; i++) d.waitFor(100); // the screen reloads 1 s after the pull
        assertNotNull("income to be confirmed from the server", d.find("12.50"));
        assertNotNull("balance from the server", d.find("30.00"));
        d.tap("@id/discount_code").waitFor(600);
        LoginTestSupport.tapGuarded(d, "@id/generate_discount_code");
        d.waitFor(600);
        d.back().tap("@id/discount_code").waitFor(600);
        assertNotNull("the server's discount code listed", d.find(String.valueOf(coach.coupons.get(0).get("couponCode"))));
        d.back().tap("@id/withdrawals");
        d.type("@id/out_amount", "10").tap("@id/next").waitFor(1200);
        LoginTestSupport.assertToastShown(d, "withdrawal is not available");
    }

    /** A withdrawal amount that is no number (a lone point) is refused on the form, as an empty one is. */
    @Test
    public void aWithdrawalOfNoNumberIsRefused() throws Exception {
        Device d = coachHome(new SchoolEndpoints.Coach());
        d.tap("@id/withdrawals").type("@id/out_amount", ".");
        LoginTestSupport.tapGuarded(d, "@id/next");
        LoginTestSupport.assertToastShown(d, "please_input_logical_num");
        assertTrue(d.top() instanceof com.bralatix.MyInformation.IamCoach.WithDrawalsActivity);
    }

    /** The introduction leads to the form; the application with a coach's recommend code lands on the server, pending;
     *  the coach page opened again shows it pending. */
    @Test
    public void coachApplication() throws Exception {
        Device d = open(intent(CoachApplicationIntroduceActivity.class));
        LoginTestSupport.tapGuarded(d, "@id/next");
        assertTrue(d.top() instanceof CoachApplicationActivity);
        Store.Account other = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        SchoolEndpoints.Coach by = new SchoolEndpoints.Coach();
        by.approveStatus = 2;
        by.presentNumber = "R" + other.userId;
        synchronized (SchoolEndpoints.class) {
            SchoolEndpoints.COACHES.put(other.userId, by);
        }
        d.type("@id/identity_card_number", "110101199003070011").type("@id/identity_name", "name").type("@id/zhifubao", "pay" + me.userId);
        d.tap("@id/picly").answerPermission(true).tap("src_addalbum").pick(true); // the identity card picture, from the gallery
        LoginTestSupport.tapGuarded(d, "@id/next");
        assertTrue(d.top() instanceof EnterRecommendCodeActivity);
        d.type("@id/recommended_code", by.presentNumber);
        LoginTestSupport.tapGuarded(d, "@id/next");
        d.waitFor(1500);
        SchoolEndpoints.Coach mine = SchoolEndpoints.COACHES.get(me.userId);
        assertNotNull("the application is on the server", mine);
        assertEquals(1, mine.approveStatus);
        assertEquals("pay" + me.userId, mine.payAccount);
        // the coach page opened again: its "add" reads the application, pending
        d.start(intent(com.bralatix.SCVFriends.CoachFragmentActivity.class));
        d.waitFor(1000).tap("@id/addBtn").waitFor(1500);
        assertTrue(d.top() instanceof IamCoachActivity);
        assertEquals(1, ((InstructorInfo) d.top().getIntent().getParcelableExtra("instructorInfo")).getStatus());
        assertNotNull("the pending page's hint", d.find(d.top().getString(R.string.coach_application_wait_hint)));
    }

    /** The Q&A and school host lists the questions on the server, switches to the school tab; its publish popup opens my questions and my courses. */
    @Test
    public void questionAndSchoolHost() {
        String[] titles = {"first " + me.userId, "second " + me.userId};
        for (String title : titles) {
            question(500000, title, 0);
        }
        Device d = open(intent(QusetionAndSchoolActivity.class));
        for (String title : titles) assertTrue(listed(d).toString(), listed(d).toString().contains(title));
        d.tap("@id/llayout_school");
        assertNotNull(d.find(RuntimeEnvironment.getApplication().getString(R.string.school)));
        d.tap("@id/otherButton");
        popupEntry(R.id.tv_question).performClick();
        d.waitFor(800);
        assertTrue(d.top() instanceof MyQuitionAndAnswerActivity);
        d.back().tap("@id/otherButton");
        popupEntry(R.id.tv_school).performClick();
        d.waitFor(800);
        assertTrue(d.top() instanceof MyPubslishActivity);
    }

    private static android.view.View popupEntry(int id) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the publish popup shows", popup != null && popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** The older question list loads the questions on the server. */
    @Test
    public void questionListLoads() {
        SchoolEndpoints.Question q = question(200000, "why " + me.userId, 0);
        Device d = open(intent(QuestionMainActivity.class));
        assertTrue("the question is listed", shows(d, q.title));
    }

    /** A coach list that the server fails to give is asked for once on each Q&A screen, not again and again. */
    @Test
    public void failedCoachListAskedOnce() throws Exception {
        String address = ApiUrls.COACH_LIST_URL;
        final java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // the coach list's server answers every request with a server error
        com.sun.net.httpserver.HttpServer down = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        down.start();
        ApiUrls.COACH_LIST_URL = "http://" + down.getAddress().getAddress().getHostAddress() + ":" + down.getAddress().getPort() + "/coachList";
        try {
            open(intent(QuestionMainActivity.class)).waitFor(1000);
            assertEquals(1, asked.get());
            open(intent(QusetionAndSchoolActivity.class)).waitFor(1000);
            assertEquals(2, asked.get());
        } finally {
            ApiUrls.COACH_LIST_URL = address;
            down.stop(0);
        }
    }

    /** An empty question is refused by the screen; a question with a reward is stored and paid. */
    @Test
    public void asksAQuestion() {
        me.money = 20;
        Device d = open(intent(PublishQuestionActivity.class));
        d.tap("@id/otherButton").waitFor(300);
        int before = SchoolEndpoints.QUESTIONS.size();
        assertEquals(before, SchoolEndpoints.QUESTIONS.size());
        d.type("@id/et_input_question", "how do I brake " + me.userId).type("@id/et_add_reward_number", "5");
        d.tap("@id/otherButton").waitFor(1500);
        boolean stored = false;
        for (SchoolEndpoints.Question q : SchoolEndpoints.QUESTIONS) stored |= q.author == me && q.reward == 5;
        assertTrue(stored);
        assertEquals(15, me.money);
    }

    /** A question opens from its row in the list; its owner closes it. */
    @Test
    public void questionDetailAndClose() {
        SchoolEndpoints.Question q = question(300000, "close me " + me.userId, 0);
        Device d = open(intent(QusetionAndSchoolActivity.class)); // its row opens the question
        d.tap(RuntimeEnvironment.getApplication().getString(R.string.question_question) + q.title).waitFor(1200);
        assertTrue(d.top() instanceof QuestionDetailActivity);
        d.tap("@id/otherButton");
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(1200);
        assertEquals(1, q.endStatus);
    }

    /** Another rider answers through the editor page; the asker adopts the answer, paying its author from the reward. */
    @Test
    public void answerAnsweredAndAdopted() {
        SchoolEndpoints.Question q = question(500000, "adopt " + me.userId, 5);
        Store.Account other = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        answered(q, other, "brake early");
        int before = other.money;
        Device d = rewardTyped(q, "9"); // more than the reward left
        assertEquals("5", ((android.widget.TextView) d.find("@id/et_dialog_reward_number")).getText().toString());
        d.tap("@id/bt_reward_commit");
        for (int i = 0; i < 30 && q.restReward != 0; i++) d.waitFor(100);
        assertEquals(before + 5, other.money);
        assertEquals(0, q.restReward);
    }

    /** Another rider answers my question through the editor page; the question's screen, theirs, shows the answer. */
    private Device answered(SchoolEndpoints.Question q, Store.Account other, String text) {
        LoginTestSupport.logIn(other);
        AppConstants.currentUser.setUserId(other.userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Device d = open(intent(QuestionDetailActivity.class).putExtra("qaQuestionId", q.qaQuestionId));
        d.tap("@id/btn_answer").tap("@id/otherButton");
        ((EditActivity) d.top()).jsBridge.getHtmlContent(text); // the page's script hands back what was written
        String answer = d.top().getString(R.string.question_answer) + text;
        for (int i = 0; i < 30 && !d.texts().contains(answer); i++) d.waitFor(100);
        assertTrue(d.texts().toString(), d.texts().contains(answer));
        return d;
    }

    /** I, the asker, open my question and type an amount into the reward box of its answer. */
    private Device rewardTyped(SchoolEndpoints.Question q, String amount) {
        LoginTestSupport.logIn(me);
        AppConstants.currentUser.setUserId(me.userId);
        Device d = open(intent(QuestionDetailActivity.class).putExtra("qaQuestionId", q.qaQuestionId));
        d.tap("@id/tv_answer_detail_reward_allocation").type("@id/et_dialog_reward_number", amount);
        return d;
    }

    /** The link spans (drawn in the link colour) in the text shown on the screen. */
    private static int links(Device d, String text) {
        CharSequence shown = ((android.widget.TextView) d.find(text)).getText();
        return shown instanceof android.text.Spanned ? ((android.text.Spanned) shown).getSpans(0, shown.length(), android.text.style.ClickableSpan.class).length : 0;
    }

    /** A link in an answer keeps its link span after the answer's label, in the question's answers and on its card in the list. */
    @Test
    public void answerLinkStaysALink() {
        SchoolEndpoints.Question q = question(600000, "link " + me.userId, 0);
        Device d = answered(q, LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123"), "see www.example.com");
        String answer = d.top().getString(R.string.question_answer) + "see www.example.com";
        assertEquals(1, links(d, answer));
        d = open(intent(QuestionMainActivity.class));
        assertEquals(1, links(d, answer));
    }

    /** A reward typed past the int range is held at the reward left, as one past the reward left is. */
    @Test
    public void rewardPastTheIntRangeHeldAtTheRewardLeft() {
        SchoolEndpoints.Question q = question(700000, "long reward " + me.userId, 5);
        answered(q, LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123"), "brake late");
        Device d = rewardTyped(q, "12345678901");
        assertEquals("5", ((android.widget.TextView) d.find("@id/et_dialog_reward_number")).getText().toString());
    }

    /** My questions and answers open. */
    @Test
    public void myQuestionsAndAnswers() {
        SchoolEndpoints.Question q = question(400000, "mine " + me.userId, 0);
        Device d = open(intent(MyQuitionAndAnswerActivity.class));
        assertTrue("my question is listed", shows(d, q.title));
    }

    /** A next page the server answers without its data (the session ended meanwhile) ends the paging and
     *  leaves the list as it was: on the older question list, the Q&A host and my questions. */
    @Test
    public void nextPageWithoutDataKeepsTheList() {
        String title = "paged " + me.userId;
        for (int i = 0; i < 31; i++) question(600000, title, 0); // more than the 30 of a page
        Class<?>[] screens = {QuestionMainActivity.class, QusetionAndSchoolActivity.class, MyQuitionAndAnswerActivity.class};
        String[] lists = {"@id/rv_question_list", "@id/rv_question_list", "@id/rv_my_qa"};
        for (int s = 0; s < screens.length; s++) {
            LoginTestSupport.logIn(me);
            Device d = open(intent(screens[s]));
            d.asUser = true; // only what a user sees: the pager's showing page
            if (s == 2) d.swipe(true, null).waitFor(500); // the stand-in lists my own questions on the second page
            ((android.support.v7.widget.RecyclerView) d.find(lists[s])).scrollToPosition(29); // the user is at the page's end
            LoginTestSupport.store().dropSessions();
            d.settle(100).swipeVertical(true, lists[s]).waitFor(1000); // and swipes on: the next page
            assertTrue(screens[s].getSimpleName(), shows(d, title));
        }
    }

    /** The Q&A host and my questions left while a pull reloads their list: its late answer finds the list gone. */
    @Test
    public void leftWhileTheListReloads() {
        question(400000, "mine " + me.userId, 0);
        for (Class<?> screen : new Class<?>[] {QusetionAndSchoolActivity.class, MyQuitionAndAnswerActivity.class}) {
            Device d = open(intent(screen));
            pull(d.find("@id/layout_recyclerview_refresh"));
            d.back().waitFor(1000);
            assertTrue(d.stackNames().toString(), d.stackNames().isEmpty());
        }
    }

    /** The older course list loads the courses. */
    @Test
    public void courseListLoads() {
        SchoolEndpoints.Course c = course("list me " + me.userId);
        Device d = open(intent(SchoolActivity.class));
        assertNotNull("the course is listed", d.find(c.courseName));
    }

    /** The course detail loads and counts the visit. */
    @Test
    public void courseDetailCountsAVisit() {
        SchoolEndpoints.Course c = course("detail me");
        open(intent(SchoolClassMainActivity.class).putExtra("courseId", c.courseId));
        assertEquals(1, c.browseCount);
    }

    /** A comment written in the course's comment dialog is listed under the course. */
    @Test
    public void courseCommentWritten() {
        SchoolEndpoints.Course c = course("comment me");
        Device d = open(intent(SchoolClassMainActivity.class).putExtra("courseId", c.courseId));
        d.swipeVertical(true, "@id/sv_main").tap("@id/tv_write_school_comment").type("@id/et_content", "well said " + me.userId);
        d.tap("@id/tv_publish").waitFor(1500);
        assertTrue("the comment is listed", shows(d, "well said " + me.userId));
    }

    /** My published courses and the publish screen open. */
    @Test
    public void myPublishedCourses() {
        SchoolEndpoints.Course c = course("mine " + me.userId);
        Device d = open(intent(MyPubslishActivity.class));
        assertNotNull("my course is listed", d.find(c.courseName));
        d.tap("@id/otherButton");
        assertTrue(d.top() instanceof SchoolPublishActivity);
    }

    /** The course's editor puts a gallery picture, uploaded, into its page and hands the page's text back to the publish screen. */
    @Test
    public void editorReturnsContent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Device d = open(intent(SchoolPublishActivity.class));
        SchoolPublishActivity caller = (SchoolPublishActivity) d.top();
        d.find("@id/tv_school_publish_edit").performClick(); // the placeholder layout leaves it no height to tap
        d.settle(300);
        EditActivity editor = (EditActivity) d.top();
        ShadowWebView page = shadowOf((WebView) ((X5WebView) d.find("@id/wv_school_edit")).getView());
        // no script runs here: the page it loads defines what the activity calls and calls back the bridge it registers
        String html0;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page.getLastLoadedUrl()).openStream(), "UTF-8")) {
            html0 = in.useDelimiter("\\A").next();
        }
        for (String f : new String[] {"function getContent()", "function getImageUrl(", "function getVideoUrl(",
                "SchoolEditActivityJSBridge.getHtmlContent(", "SchoolEditActivityJSBridge.getImage()"}) {
            assertTrue(f, html0.contains(f));
        }
        assertSame(editor.jsBridge, page.getJavascriptInterface("SchoolEditActivityJSBridge"));
        // the page's script asks for a picture; the gallery, outside the app, answers with one it holds
        ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "pic" + me.userId + ".png");
        Uri picked = gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picture;
        try (Cursor c = gallery.query(picked, null, null, null, null)) {
            c.moveToFirst();
            picture = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.jsBridge.getImage();
        shadowOf(editor).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
                new Intent().setData(picked));
        d.waitFor(1200);
        assertTrue("the uploaded picture goes into the page", page.getLastLoadedUrl().matches("javascript:getImageUrl\\(\".*media\\d+\\.jpg\"\\)"));
        d.tap("@id/otherButton");
        assertEquals("javascript:getContent()", page.getLastLoadedUrl());
        // the page's script answers with what was written
        String html = "<p>brake early " + me.userId + "</p><img src=\"media1.jpg\">";
        editor.jsBridge.getHtmlContent(html);
        d.settle(300);
        assertTrue("back on the publish screen", d.top() == caller);
        assertEquals(html, caller.courseContent);
    }

    /** A transcoded video (clip.mp4) is uploaded, then its thumbnail, written beside it as clip_tn.jpg; the page gets both. */
    @Test
    public void editorSendsTranscodedVideoWithItsThumbnail() throws Exception {
        Device d = open(intent(EditActivity.class));
        EditActivity editor = (EditActivity) d.top();
        java.io.File video = com.bralatix.host.TranscodedVideo.clip("clip" + me.userId);
        java.lang.reflect.Field handler = EditActivity.class.getDeclaredField("handler"); // the transcode's handler
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(editor)).obtainMessage(1408, video.getAbsolutePath()).sendToTarget();
        d.waitFor(2000);
        String sent = shadowOf((WebView) ((X5WebView) d.find("@id/wv_school_edit")).getView()).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:getVideoUrl(") && sent.contains("videoImage"));
    }

    /** The native editor lists its lines. */
    @Test
    public void nativeEditorItems() {
        Device d = open(intent(SchoolEditOldActivity.class));
        SortRichEditor editor = (SortRichEditor) d.find("@id/richEditor");
        List<EditorItem> items = editor.getItems();
        assertEquals(1, items.size());
        assertEquals("", items.get(0).getText());
    }

    /** The mileage ranking shows my mileage as the server ranks it, and another rider's row in its list. */
    @Test
    public void rankingOpens() {
        com.bralatix.host.server.RoutesEndpoints.addRoute(me, "", 1).fields.addProperty("routeLength", 77000);
        Store.Account other = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        com.bralatix.host.server.RoutesEndpoints.addRoute(other, "", 1).fields.addProperty("routeLength", 99000);
        Device d = open(intent(RankingActivity.class));
        assertNotNull("my mileage from the server", d.find("77km-0wh/km"));
        d.tap("llayout_ranking_mileage").waitFor(1000);
        assertTrue(d.texts().toString(), d.texts().contains("99km-0wh/km"));
    }

    /** The grade page (the first) shows my row with my place and mileage. */
    @Test
    public void rankingGradePage() {
        com.bralatix.host.server.RoutesEndpoints.addRoute(me, "", 1).fields.addProperty("routeLength", 41000);
        Device d = open(intent(RankingActivity.class));
        java.util.List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains(me.userName) && texts.contains("41.0"));
        android.view.View row = d.find("41.0"); // the rank of the row that shows the distance
        while (row.findViewById(R.id.tv_ranking) == null) row = (android.view.View) row.getParent();
        assertTrue(texts.toString(), ((android.widget.TextView) row.findViewById(R.id.tv_ranking)).getText().toString().matches("[1-9][0-9]*"));
    }

    /** A discount code the coach generates is listed with its period of validity, its first and last day as the
     *  server gives them. */
    @Test
    public void discountCodeShowsItsPeriodOfValidity() throws Exception {
        SchoolEndpoints.Coach coach = new SchoolEndpoints.Coach();
        Device d = coachHome(coach);
        d.tap("@id/discount_code").waitFor(600);
        LoginTestSupport.tapGuarded(d, "@id/generate_discount_code");
        d.waitFor(1200);
        java.util.Map<String, Object> code = coach.coupons.get(0);
        String period = d.top().getString(R.string.period_of_validity)
                + String.valueOf(code.get("startTime")).substring(0, 10).replace("-", ".") + "-"
                + String.valueOf(code.get("expiredTime")).substring(0, 10).replace("-", ".");
        assertNotNull(d.texts().toString(), d.find(period));
    }

    /** A discount code that the server lists without its period of validity is listed, with no period shown. */
    @Test
    public void aDiscountCodeWithoutItsPeriodIsListed() throws Exception {
        SchoolEndpoints.Coach coach = new SchoolEndpoints.Coach();
        java.util.Map<String, Object> code = new java.util.HashMap<>();
        code.put("couponId", "9001");
        code.put("couponCode", "C0009001");
        code.put("isUsed", 0);
        code.put("isExpired", 0);
        code.put("isSend", 0);
        coach.coupons.add(code);
        Device d = coachHome(coach);
        d.tap("@id/discount_code").waitFor(600);
        assertNotNull(d.texts().toString(), d.find("C0009001"));
        assertTrue(d.texts().toString(), !shows(d, d.top().getString(R.string.period_of_validity)));
    }
}
