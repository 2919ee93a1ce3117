package com.bralatix.Find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.DiscoverEndpoints;
import com.bralatix.host.server.MomentsEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Activity.ActivityActivity;
import com.bralatix.module.Activity.ActivityDetailActivity;
import com.bralatix.module.Activity.ActivityMemberActivity;
import com.bralatix.module.Activity.ApplyActivity;
import com.bralatix.module.FindFragment.FindFragment;
import com.bralatix.module.NewFindFragment.FunctionFragment;
import com.bralatix.module.NewFindFragment.FunctionListActivity;
import com.bralatix.util.AppConstants;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab, activities, events and search (one short check each, through the app's own screens). */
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
        data.addProperty("startTime", "1893492000"); // seconds, as the publish screen sends them
        data.addProperty("endTime", "1893499200");
        task = DiscoverEndpoints.addTaskFor(owner, data);
        // the discover tab and the square load the activities after the location permission
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** An activity of mine on the server, starting at a time given in seconds (as the publish screen sends it). */
    private void myTask(String name) {
        JsonObject data = new JsonObject();
        data.addProperty("taskName", name);
        data.addProperty("startTime", "1893456000");
        DiscoverEndpoints.addTaskFor(me, data);
    }

    private static Device open(Intent intent) {
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    /** The discover tab loads and shows the recent activities card. */
    @Test
    public void discoverTabShowsActivities() {
        Device d = new Device();
        FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        d.waitFor(1500);
        assertTrue(d.texts().contains("ride " + owner.userId));
        assertTrue("the exchange entry shows its word", d.texts().contains(host.getString(R.string.exchange)));
    }

    /** The activities hub opens on the square and lists the stored activity. */
    @Test
    public void hubListsActivities() {
        Device d = open(intent(ActivityActivity.class));
        assertTrue(d.texts().contains("ride " + owner.userId));
    }

    /** A card shows the start time as the publish screen sends it (seconds). */
    @Test
    public void cardShowsStartTime() {
        myTask("timed " + me.userId);
        assertTrue(open(intent(ActivityActivity.class)).texts().contains(com.bralatix.util.TimeUtil.formatTimestamp("1893456000")));
    }

    /** Empty fields are refused; with name, phone, country and car type the application is stored. */
    @Test
    public void appliesToAnActivity() {
        Device d = open(intent(ApplyActivity.class).putExtra("intent_extra_task_id", task.taskId));
        ApplyActivity apply = (ApplyActivity) d.top();
        d.tap("@id/tv_titlebar_right").waitFor(300);
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(R.string.src_allnull));
        assertTrue(task.members.isEmpty());
        d.type("@id/edt_name", "Rider " + me.userId);
        d.type("@id/edt_phone", "13900000000");
        // the address row's picker: "other" opens the country list (request 30)
        assertEquals(android.view.View.VISIBLE, apply.findViewById(R.id.llayout_address).getVisibility());
        d.tap("@id/tv_address").tap(apply.getString(R.string.src_other)).tap("Germany");
        d.tap("@id/tv_car_type");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        d.tap("@id/tv_titlebar_right").waitFor(1000);
        java.util.Map<String, Object> row = task.members.get(me.userId);
        assertEquals("Rider " + me.userId, row.get("name"));
        assertEquals("13900000000", row.get("phone"));
        assertEquals("49", row.get("country"));
    }

    /** The detail opens by intent and shows the activity, its times as dates. */
    @Test
    public void detailOpensByIntent() {
        Device d = open(intent(ActivityDetailActivity.class).putExtra("intent_extra_task_id", task.taskId));
        d.asUser = true; // only what a user sees: the page's rows have their height
        assertTrue(d.texts().contains("ride " + owner.userId));
        String when = com.bralatix.util.TimeUtil.formatTimestamp("1893492000") + " " + d.top().getString(R.string.events_time_to)
            + " " + com.bralatix.util.TimeUtil.formatTimestamp("1893499200");
        assertTrue(d.texts().toString(), d.texts().contains(when)); // its times as dates
        d.tap("@id/tv_comment_write");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the comment box
    }

    /** A comment on an event reaches the server. */
    @Test
    public void commentsOnAnEvent() {
        Device d = open(intent(EventsDetailActivity.class).putExtra("taskId", task.taskId));
        d.type("@id/commentEditText", "nice ride");
        d.tap("@id/commentButton").waitFor(1000);
        assertEquals(1, task.comments.size());
        assertEquals("nice ride", task.comments.get(0).get("commentContent"));
    }

    /** When the phone cannot be located, the event's position icon leaves the screen usable. */
    @Test
    public void positionWithoutAFixHidesTheProgress() {
        Device d = open(intent(EventsDetailActivity.class).putExtra("taskId", task.taskId));
        d.tap("@id/positionImageView").waitFor(1000);
        assertEquals(View.GONE, ((EventsDetailActivity) d.top()).progressLayout.getVisibility());
    }

    /** The owner deletes an event from its detail (the delete image shows to the owner), after a cancel once. */
    @Test
    public void ownerDeletesAnEvent() {
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "gone " + me.userId);
        DiscoverEndpoints.Task mine = DiscoverEndpoints.addTaskFor(me, data);
        Device d = open(intent(EventsDetailActivity.class).putExtra("taskId", mine.taskId));
        d.asUser = true;
        d.tap("@id/deleteImageView").tap("@id/cancleTv");
        assertTrue(DiscoverEndpoints.tasks().contains(mine));
        d.tap("@id/deleteImageView").tap("@id/confirmTv").waitFor(1000);
        assertFalse(DiscoverEndpoints.tasks().contains(mine));
    }

    /** Publishing with an empty title is answered with the "all fields" toast and stores nothing. */
    @Test
    public void publishingAnEmptyEventIsRefused() {
        int before = DiscoverEndpoints.tasks().size();
        Device d = open(intent(PublishEventsActivity.class));
        d.tap("@id/publishButton").waitFor(300);
        LoginTestSupport.assertToastShown(d, RuntimeEnvironment.getApplication().getString(R.string.src_allnull));
        assertEquals(before, DiscoverEndpoints.tasks().size());
    }

    /** The owner edits an activity (as the card's edit menu opens it) and the server keeps the new title. */
    @Test
    public void editsAnActivity() throws InterruptedException {
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "old " + me.userId);
        data.addProperty("address", "lake");
        data.addProperty("limitNumber", 8);
        data.addProperty("startTime", "1893456000");
        data.addProperty("cover", "http://127.0.0.1:1/cover.jpg");
        DiscoverEndpoints.Task mine = DiscoverEndpoints.addTaskFor(me, data);
        data.addProperty("taskId", mine.taskId);
        Activity listed = new com.google.gson.Gson().fromJson(data, Activity.class);
        Device d = open(intent(com.bralatix.module.Activity.PublishActivity.class).putExtra("intent_extra_activity", listed));
        d.type("@id/edt_title", "new " + me.userId);
        LoginTestSupport.tapGuarded(d, "@id/tv_titlebar_right");
        d.waitFor(1000);
        assertEquals("new " + me.userId, mine.fields.get("taskName"));
    }

    /** The card's member count opens the members of the activity with the applicant's name. */
    @Test
    public void membersOfAnActivity() {
        Store.Account rider = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        JsonObject form = new JsonObject();
        form.addProperty("name", "Rider " + rider.userId);
        form.addProperty("phone", "13900000000");
        form.addProperty("country", "1");
        DiscoverEndpoints.joinFor(task, rider, form);
        Device d = open(intent(ActivityActivity.class));
        d.tap("@id/btn_member_account").waitFor(500);
        assertTrue(d.top() instanceof ActivityMemberActivity);
        assertTrue(d.texts().contains("Rider " + rider.userId));
    }

    /** The hub's my-events tab lists my activity; its card's edit button opens the edit screen. */
    @Test
    public void myEventsTabOpensTheEditScreen() {
        myTask("mine " + me.userId);
        Device d = open(intent(ActivityActivity.class));
        d.asUser = true; // only what a user sees: the card lies inside the page's list
        d.tap("@id/tv_my_activity").tap(d.top().getString(R.string.events_modify)).waitFor(500);
        assertTrue(d.top() instanceof com.bralatix.module.Activity.PublishActivity);
    }

    /** The other-version screens list the square and my published activities. */
    @Test
    public void otherVersionActivityScreensList() {
        where(31.2300, 121.4700);
        myTask("mine " + me.userId);
        assertTrue(open(intent(com.bralatix.module.Activity.ActivityActivity1.class)).texts().contains("mine " + me.userId));
        assertTrue(open(intent(com.bralatix.module.Activity.MyActivityListFragmentActivity.class)).texts().contains("mine " + me.userId));
    }

    /** A name lists the users who have it; on the shares tab a word lists the shares whose text holds it. */
    @Test
    public void searchFindsUsersAndShares() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        String word = "trip" + owner.userId;
        MomentsEndpoints.addShare(owner, "a " + word, "", 1);
        MomentsEndpoints.addShare(owner, "not this " + owner.userId, "", 1);
        Device d = open(intent(SearchActivity.class));
        SearchActivity screen = (SearchActivity) d.top();
        d.type("@id/edit", owner.userName).waitFor(800);
        assertTrue(textsOf(screen.userFragment.getView()).contains(owner.userName));
        assertFalse(textsOf(screen.userFragment.getView()).contains(me.userName));
        d.type("@id/edit", word);
        d.tap("@id/share").waitFor(800);
        assertTrue(textsOf(screen.shareFragment.getView()).contains("a " + word));
        assertFalse(textsOf(screen.shareFragment.getView()).contains("not this " + owner.userId));
    }

    /** The device's GPS fix (what the Baidu and Google location stand-ins read). */
    private static void where(double lat, double lng) {
        com.bralatix.host.Device.gpsFix(lat, lng);
    }

    private static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The Baidu variant locates the phone, lists the events and puts them on the map. */
    @Test
    public void baiduEventsListAndMap() {
        where(31.2300, 121.4700);
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "map ride " + owner.userId);
        data.addProperty("latitude", 31.2400);
        data.addProperty("longitude", 121.4800);
        DiscoverEndpoints.addTaskFor(owner, data);
        Device d = open(intent(EventsListBaiduFragmentActivity.class));
        EventsListBaiduFragmentActivity screen = (EventsListBaiduFragmentActivity) d.top();
        assertTrue(textsOf(screen.listFragment.getView()).contains("map ride " + owner.userId));
        com.baidu.mapapi.model.LatLng at = com.bralatix.MyCars.Map.CoordinateUtils.toBaiduCoordinate(
                new com.baidu.mapapi.model.LatLng(31.2400, 121.4800));
        boolean marked = false;
        for (Overlay o : screen.mapFragment.mapView.getMap().getOverlays()) {
            if (o instanceof Marker && Math.abs(((Marker) o).getPosition().latitude - at.latitude) < 1e-6
                    && Math.abs(((Marker) o).getPosition().longitude - at.longitude) < 1e-6) marked = true;
        }
        assertTrue(marked);
    }

    /** The list tells how long until an event starts: one in two days reads two days, not "now". */
    @Test
    public void eventsListTellsWhenAnEventStarts() {
        where(31.2300, 121.4700);
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "soon " + owner.userId);
        data.addProperty("startTime", String.valueOf(System.currentTimeMillis() / 1000 + 2 * 24 * 3600 + 1800)); // seconds
        DiscoverEndpoints.addTaskFor(owner, data);
        Device d = open(intent(EventsListBaiduFragmentActivity.class));
        View row = d.find("soon " + owner.userId);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        String time = ((TextView) row.findViewById(R.id.timeTextView)).getText().toString();
        assertTrue(time, time.contains(" 2 " + d.top().getString(R.string.events_time_day)) || time.startsWith("2 "));
    }

    /** The Google variant loads the events when the map's location layer reports the fix. */
    @Test
    public void googleEventsListFromTheMapFix() {
        where(31.2300, 121.4700);
        Device d = open(intent(EventsListGoogleFragmentActivity.class));
        EventsListGoogleFragmentActivity screen = (EventsListGoogleFragmentActivity) d.top();
        assertTrue(textsOf(screen.listFragment.getView()).contains("ride " + owner.userId));
    }

    /** The events list (both maps' screens) comes back after the phone turns: the shown list gets the events, and a pull refreshes it. */
    @Test
    public void eventsListComesBackAfterTurning() {
        where(31.2300, 121.4700);
        for (Class<?> screen : new Class<?>[] {EventsListGoogleFragmentActivity.class, EventsListBaiduFragmentActivity.class}) {
            Device d = open(intent(screen));
            try {
                d.turn(true).waitFor(1500);
                assertTrue(screen.getSimpleName() + " " + d.texts(), d.texts().contains("ride " + owner.userId));
                d.swipeVertical(false, "@id/listView").waitFor(1500);
                assertTrue(screen.getSimpleName() + " " + d.texts(), d.texts().contains("ride " + owner.userId));
            } finally {
                d.turn(false);
            }
        }
    }

    /** My events: the published tab lists what I published, the joined tab does not. */
    @Test
    public void myEventsSplitPublishedAndJoined() {
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "mine " + me.userId);
        DiscoverEndpoints.addTaskFor(me, data);
        Device d = open(intent(MyEventsListFragmentActivity.class));
        d.tap("@id/publishLinearLayout").waitFor(300);
        MyEventsListFragmentActivity screen = (MyEventsListFragmentActivity) d.top();
        assertTrue(textsOf(screen.eventLists.get(1).getView()).contains("mine " + me.userId));
        assertFalse(textsOf(screen.eventLists.get(0).getView()).contains("mine " + me.userId));
        assertFalse(textsOf(screen.eventLists.get(1).getView()).contains("ride " + owner.userId));
    }

    /** The other discover page shows the server's functions and the newest discovery message. */
    @Test
    public void otherDiscoverPageShowsFunctionsAndMessages() {
        Device d = new Device();
        FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
        com.bralatix.Find.FindFragment page = new com.bralatix.Find.FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        d.waitFor(1500);
        assertTrue(d.texts().contains("Clubs"));
        assertTrue(d.texts().contains("ride " + owner.userId + " @ park"));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    /** A club of the owner's that I am in, with a message I have not read; the unread counts known so far forgotten. */
    private String clubWithAnUnreadMessage() {
        String club = com.bralatix.host.server.ClubEndpoints.createClub(owner, "club " + owner.userId);
        com.bralatix.host.server.ClubEndpoints.addMember(club, me, 0);
        com.bralatix.host.server.ClubEndpoints.say(club, owner, "hello");
        com.bralatix.club.ClubActivity.unreadCounts.clear();
        return club;
    }

    /** The stripped copy reports the club messages I have not read (the tab's red dot). */
    @Test
    public void strippedDiscoverPageReportsUnreadClubMessages() {
        clubWithAnUnreadMessage();
        TabDot tab = new TabDot();
        EventBus.getDefault().register(tab);
        try {
            Device d = new Device();
            FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FunctionFragment()).commitNow();
            d.waitFor(1000);
        } finally {
            EventBus.getDefault().unregister(tab);
        }
        assertEquals(Integer.valueOf(1), tab.dots.get(tab.dots.size() - 1));
    }

    /** What MainActivity's tab bar receives. */
    public static final class TabDot {
        final List<Integer> dots = new ArrayList<>();

        @Subscribe
        public void onEvent(ClubNewMessageEvent e) {
            dots.add(e.getType());
        }
    }

    /** The message history of a function lists its messages, as "more" opens it. */
    @Test
    public void messageHistoryListsActivities() {
        Device d = open(intent(FunctionListActivity.class).putExtra("title", "Activities").putExtra("flag", "ACTIVITY"));
        assertTrue(d.texts().contains("ride " + owner.userId + " @ park"));
    }

    /** After a search for "key", a search for another word still runs: the user tab then lists its user. */
    @Test
    public void searchRunsAgainForANewWord() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Device d = open(intent(SearchActivity.class));
        SearchActivity screen = (SearchActivity) d.top();
        d.type("@id/edit", "key").waitFor(800);
        d.type("@id/edit", owner.userName).waitFor(800);
        assertTrue(textsOf(screen.userFragment.getView()).contains(owner.userName));
    }

    /** The discover page that could not fetch the unread counts once fetches them when it shows again. */
    @Test
    public void discoverPageFetchesUnreadCountsAfterAFailure() {
        String club = clubWithAnUnreadMessage();
        Device d = new Device();
        FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
        com.bralatix.Find.FindFragment page = new com.bralatix.Find.FindFragment();
        String unread = com.bralatix.util.ApiUrls.CLUB_UNREAD_MESSAGE_COUNT;
        com.bralatix.util.ApiUrls.CLUB_UNREAD_MESSAGE_COUNT = "http://127.0.0.1:1/clubUnreadMessageCount"; // the network is down
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            d.waitFor(1500);
        } finally {
            com.bralatix.util.ApiUrls.CLUB_UNREAD_MESSAGE_COUNT = unread; // for the tests after this one
        }
        assertTrue(com.bralatix.club.ClubActivity.unreadCounts.isEmpty());
        d.start(intent(SearchActivity.class)); // another screen over the page, then back to it
        d.back().waitFor(1500);
        assertEquals(Integer.valueOf(1), com.bralatix.club.ClubActivity.unreadCounts.get(club));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    /** My events come back after the phone turns, and reload when shown again: the published list keeps my event. */
    @Test
    public void myEventsComeBackAfterTurning() {
        myTask("mine " + me.userId);
        Device d = open(intent(MyEventsListFragmentActivity.class));
        try {
            d.turn(true);
            d.start(intent(SearchActivity.class)); // another screen over it, then back to it
            d.back().waitFor(1000);
            MyEventsListFragmentActivity screen = (MyEventsListFragmentActivity) d.top();
            assertTrue(textsOf(screen.eventLists.get(1).getView()).contains("mine " + me.userId));
            assertFalse(textsOf(screen.eventLists.get(0).getView()).contains("mine " + me.userId));
        } finally {
            d.turn(false);
        }
    }

    /** The car type chosen on the apply form, or on an activity card's apply panel, reaches the server with the application. */
    @Test
    public void applicationKeepsTheCarType() {
        Device d = open(intent(ApplyActivity.class).putExtra("intent_extra_task_id", task.taskId));
        d.type("@id/edt_name", "Rider " + me.userId);
        d.type("@id/edt_phone", "13900000000");
        d.tap("@id/tv_address").tap(d.top().getString(R.string.src_other)).tap("Germany");
        d.tap("@id/tv_car_type");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        String carType = ((TextView) d.top().findViewById(R.id.tv_car_type)).getText().toString();
        d.tap("@id/tv_titlebar_right").waitFor(1000);
        assertEquals(carType, task.members.get(me.userId).get("carName"));
        JsonObject data = new JsonObject();
        data.addProperty("taskName", "card " + owner.userId);
        data.addProperty("address", "lake");
        data.addProperty("startTime", "1893456000");
        DiscoverEndpoints.Task card = DiscoverEndpoints.addTaskFor(owner, data); // the newest: the square's first card
        Device hub = open(intent(ActivityActivity.class));
        hub.tap("@id/tv_apply").waitFor(300);
        hub.type("@id/edt_name", "Rider " + me.userId).type("@id/edt_phone", "13900000000");
        hub.tap("@id/tv_area").tap("@id/sure").tap("@id/tv_car_type").tap("@id/sure");
        hub.tap("@id/tv_confirm").waitFor(1000);
        assertEquals(carType, card.members.get(me.userId).get("carName"));
    }
}
