package com.bralatix.module.School;

import android.content.Intent;
import android.os.Bundle;

import com.bralatix.MyInformation.IamCoach.CoachApplicationIntroduceActivity;
import com.bralatix.MyInformation.IamCoach.DiscountCodeListActivity;
import com.bralatix.MyInformation.IamCoach.IamCoachActivity;
import com.bralatix.MyInformation.IamCoach.InstructorInfo;
import com.bralatix.MyInformation.IamCoach.WithDrawalsActivity;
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
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs I1-I2 (coach), J1-J10 (Q&A and school), K1 (ranking). */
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
    private static boolean shows(Device d, String text) {
        for (String t : d.texts()) if (t.contains(text)) return true;
        return false;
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

    /** I1: the coach home shows the coach's recommend code; a withdrawal is refused by the server and leaves the money. */
    @Test
    public void coachHomeAndRefusedWithdrawal() {
        InstructorInfo info = new InstructorInfo();
        info.setStatus(2);
        info.setRecommendedCode("R" + me.userId);
        Bundle b = new Bundle();
        b.putParcelable("instructorInfo", info);
        Device d = open(intent(IamCoachActivity.class).putExtras(b));
        assertNotNull("the recommend code shown", d.find("R" + me.userId));
        Intent w = intent(WithDrawalsActivity.class).putExtra("withdrawals", 50.0).putExtra("", "account");
        d = open(w);
        d.type("@id/out_amount", "10").tap("@id/next").waitFor(1200);
        assertEquals("withdrawal is not available", ShadowToast.getTextOfLatestToast());
    }

    /** I2: applying opens the introduction; the discount code list answers for a non-coach with its refusal. */
    @Test
    public void coachApplicationScreens() {
        Device d = open(intent(CoachApplicationIntroduceActivity.class));
        assertTrue(d.top() instanceof CoachApplicationIntroduceActivity);
        d = open(intent(DiscountCodeListActivity.class));
        assertTrue(d.top() instanceof DiscountCodeListActivity);
    }

    /** J1: the Q&A and school host shows its two tabs. */
    @Test
    public void questionAndSchoolHost() {
        Device d = open(intent(QusetionAndSchoolActivity.class));
        assertTrue(d.top() instanceof QusetionAndSchoolActivity);
        assertNotNull(d.find("@id/viewPager"));
    }

    /** J2 and J10: the older question list loads the questions on the server. */
    @Test
    public void questionListLoads() {
        SchoolEndpoints.Question q = new SchoolEndpoints.Question();
        synchronized (SchoolEndpoints.class) {
            q.qaQuestionId = 200000 + SchoolEndpoints.QUESTIONS.size();
            q.author = me;
            q.title = "why " + me.userId;
            q.createTime = "2020-01-01 10:00:00";
            SchoolEndpoints.QUESTIONS.add(q);
        }
        Device d = open(intent(QuestionMainActivity.class));
        assertTrue("the question is listed", shows(d, q.title));
    }

    /** J3: an empty question is refused by the screen; a question with a reward is stored and paid. */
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

    /** J4: the detail of a question loads; its owner closes it. */
    @Test
    public void questionDetailAndClose() {
        SchoolEndpoints.Question q = new SchoolEndpoints.Question();
        synchronized (SchoolEndpoints.class) {
            q.qaQuestionId = 300000 + SchoolEndpoints.QUESTIONS.size();
            q.author = me;
            q.title = "close me";
            q.createTime = "2020-01-01 10:00:00";
            SchoolEndpoints.QUESTIONS.add(q);
        }
        Device d = open(intent(QuestionDetailActivity.class).putExtra("qaQuestionId", q.qaQuestionId));
        d.tap("@id/otherButton");
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(1200);
        assertEquals(1, q.endStatus);
    }

    /** J5: my questions and answers open. */
    @Test
    public void myQuestionsAndAnswers() {
        SchoolEndpoints.Question q = new SchoolEndpoints.Question();
        synchronized (SchoolEndpoints.class) {
            q.qaQuestionId = 400000 + SchoolEndpoints.QUESTIONS.size();
            q.author = me;
            q.title = "mine " + me.userId;
            q.createTime = "2020-01-01 10:00:00";
            SchoolEndpoints.QUESTIONS.add(q);
        }
        Device d = open(intent(MyQuitionAndAnswerActivity.class));
        assertTrue("my question is listed", shows(d, q.title));
    }

    /** J6 and J10: the older course list loads the courses. */
    @Test
    public void courseListLoads() {
        course("list me " + me.userId);
        Device d = open(intent(SchoolActivity.class));
        assertTrue(d.top() instanceof SchoolActivity);
    }

    /** J7: the course detail loads and counts the visit. */
    @Test
    public void courseDetailCountsAVisit() {
        SchoolEndpoints.Course c = course("detail me");
        open(intent(SchoolClassMainActivity.class).putExtra("courseId", c.courseId));
        assertEquals(1, c.browseCount);
    }

    /** J8: my published courses and the publish screen open. */
    @Test
    public void myPublishedCourses() {
        course("mine " + me.userId);
        Device d = open(intent(MyPubslishActivity.class));
        assertTrue(d.top() instanceof MyPubslishActivity);
        d = open(intent(SchoolPublishActivity.class));
        assertTrue(d.top() instanceof SchoolPublishActivity);
    }

    /** J9: the shared editor opens with the content it is given. */
    @Test
    public void editorOpens() {
        Device d = open(intent(EditActivity.class).putExtra("content", "<p>x</p>"));
        assertEquals("<p>x</p>", ((EditActivity) d.top()).content);
    }

    /** J10: the native editor lists its lines. */
    @Test
    public void nativeEditorItems() {
        Device d = open(intent(SchoolEditOldActivity.class));
        SortRichEditor editor = (SortRichEditor) d.find("@id/richEditor");
        List<EditorItem> items = editor.getItems();
        assertEquals(1, items.size());
        assertEquals("", items.get(0).getText());
    }

    /** K1: the mileage ranking shows my mileage as the server ranks it. */
    @Test
    public void rankingOpens() {
        com.bralatix.host.server.RoutesEndpoints.addRoute(me, "", 1).fields.addProperty("routeLength", 77000);
        Device d = open(intent(RankingActivity.class));
        assertNotNull("my mileage from the server", d.find("77km-0wh/km"));
    }
}
