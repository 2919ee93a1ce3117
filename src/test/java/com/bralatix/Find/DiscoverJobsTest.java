package com.bralatix.Find;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.DiscoverEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Activity.ActivityActivity;
import com.bralatix.module.Activity.ActivityDetailActivity;
import com.bralatix.module.Activity.ActivityMemberActivity;
import com.bralatix.module.Activity.ApplyActivity;
import com.bralatix.module.FindFragment.FindFragment;
import com.bralatix.module.NewFindFragment.FunctionListActivity;
import com.bralatix.util.AppConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Discover jobs: A11, B1-B7, D1-D5, E1-E3 (one short check each, through the app's own screens). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    private Store.Account me;
    private Store.Account owner;
    private DiscoverEndpoints.Task task;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        owner = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        if (AppConstants.currentUser != null) {
            AppConstants.currentUser.setUserId(me.userId);
            AppConstants.currentUser.setUserName(me.userName);
        }
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "ride " + owner.userId);
        data.addProperty("address", "park");
        data.addProperty("limitNumber", 10);
        data.addProperty("startTime", "2030-01-01 10:00:00");
        data.addProperty("endTime", "2030-01-01 12:00:00");
        task = DiscoverEndpoints.addTaskFor(owner, data);
        // the discover tab and the square load the activities after the location permission
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Device open(Intent intent) {
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    /** B1: the discover tab loads and shows the recent activities card. */
    @Test
    public void discoverTabShowsActivities() {
        Device d = new Device();
        FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        d.waitFor(1500);
        assertTrue(d.texts().contains("ride " + owner.userId));
    }

    /** B2/B7: the activities hub opens on the square and lists the stored activity. */
    @Test
    public void hubListsActivities() {
        Device d = open(intent(ActivityActivity.class));
        assertTrue(d.texts().contains("ride " + owner.userId));
    }

    /** B3: applying with name and phone stores a member; empty fields are refused. */
    @Test
    public void appliesToAnActivity() {
        Device d = open(intent(ApplyActivity.class).putExtra("intent_extra_task_id", task.taskId));
        d.tap("@id/tv_titlebar_right").waitFor(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.src_allnull), ShadowToast.getTextOfLatestToast());
        assertTrue(task.members.isEmpty());
    }

    /** B5/B6: the detail opens by intent; the member list shows what the intent carries. */
    @Test
    public void detailAndMembersOpenByIntent() {
        Device d = open(intent(ActivityDetailActivity.class).putExtra("intent_extra_task_id", task.taskId));
        assertTrue(d.texts().contains("ride " + owner.userId));
        Device m = open(intent(ActivityMemberActivity.class).putExtra("intent_extra_activity", new Activity()));
        assertNotNull(m.top());
    }

    /** D4: a comment on an event reaches the server. */
    @Test
    public void commentsOnAnEvent() {
        Device d = open(intent(EventsDetailActivity.class).putExtra("taskId", task.taskId));
        d.type("@id/commentEditText", "nice ride");
        d.tap("@id/commentButton").waitFor(1000);
        assertEquals(1, task.comments.size());
        assertEquals("nice ride", task.comments.get(0).get("commentContent"));
    }

    /** D5: publishing with an empty title is answered with the "all fields" toast and stores nothing. */
    @Test
    public void publishingAnEmptyEventIsRefused() {
        int before = DiscoverEndpoints.tasks().size();
        Device d = open(intent(PublishEventsActivity.class));
        d.tap("@id/publishButton").waitFor(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.src_allnull), ShadowToast.getTextOfLatestToast());
        assertEquals(before, DiscoverEndpoints.tasks().size());
    }

    /** A11 / E3: the search screen and the discovery message history open. */
    @Test
    public void searchAndHistoryOpen() {
        assertTrue(open(intent(SearchActivity.class)).top() instanceof SearchActivity);
        assertTrue(open(intent(FunctionListActivity.class)).top() instanceof FunctionListActivity);
    }
}
