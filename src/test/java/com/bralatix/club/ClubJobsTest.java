package com.bralatix.club;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.club.selectplace.SelectPlaceActivity;
import com.bralatix.host.Device;
import com.bralatix.host.server.ClubEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Activity.ActivityActivity;
import com.bralatix.module.Club.ClubMemberAddManagerActivity;
import com.bralatix.util.AppConstants;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clubs, each through the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {
    private Store.Account me;
    private Store.Account other;

    @Before
    public void setUp() {
        Device.freeEventBus();
        LoginTestSupport.loggedOut();
        other = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        AppConstants.currentUser.setUserId(me.userId);
        AppConstants.currentUser.setUserName(me.userName);
    }

    private static Device open(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    private static Bundle clubExtra(String clubId, String name) {
        ClubInfo info = new ClubInfo();
        info.setClubId(clubId);
        info.setClubName(name);
        info.setCountry("86");
        info.setProvince("");
        info.setCity("");
        info.setArea("");
        info.setDescription("");
        Bundle b = new Bundle();
        b.putParcelable("clubInfo", info);
        return b;
    }

    /** The clubs tab lists hot clubs (apply from the card), shows the pending-request badge and my two clubs side by side. */
    @Test
    public void clubsTabShowsHotClubsAndPendingRequests() {
        String hot = ClubEndpoints.createClub(other, "Hot riders");
        for (int i = 0; i < 3; i++) ClubEndpoints.addMember(hot, LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123"), 0);
        String mine = ClubEndpoints.createClub(me, "My club");
        ClubEndpoints.createClub(me, "My second club");
        ClubEndpoints.apply(mine, other);
        Device d = open(ActivityActivity.class, null).waitFor(1500);
        TextView badge = (TextView) d.find("@id/tv_unapprove_club_message");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(badge.getText().toString().startsWith("1"));
        // my two clubs show side by side in my clubs' (horizontal) list
        android.view.ViewGroup joined = (android.view.ViewGroup) ((View) badge.getParent()).findViewById(R.id.recyclerView);
        assertEquals(2, joined.getChildCount());
        assertTrue(joined.getChildAt(1).getRight() <= joined.getWidth());
        // the hot club's own card (other tests' clubs and activities may be listed too)
        View card = d.find("Hot riders");
        while (!(card.getParent() instanceof android.support.v4.view.ViewPager)) card = (View) card.getParent();
        card.findViewById(R.id.tv_apply).performClick();
        d.waitFor(1000);
        assertTrue("applied to the hot club", ClubEndpoints.applied(hot, me));
    }

    /** A club created with a logo (the gallery's picture, cropped) shows its card on the clubs tab, the card's
     *  picture the logo blurred (Fresco's blur). */
    @Test
    public void clubWithLogoShowsItsCard() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Device d = open(AddClubActivity.class, null);
        d.type("@id/club_name", "Logo" + me.userId);
        d.tap("@id/picly").answerPermission(true).tap("src_addalbum").pick(true).pick(true);
        d.tap("@id/select_place").tap("src_china").waitFor(500).tap("河北省").tap("唐山市").tap("@id/confirm").waitFor(1500);
        Device tab = open(ActivityActivity.class, null).tap("@id/tv_club").waitFor(1500);
        android.support.v4.view.ViewPager hot = (android.support.v4.view.ViewPager) tab.find("@id/viewPager");
        View card = null; // the hot clubs' pager holds only the cards near the one shown: turn to this club's card
        ArrayList<View> named = new ArrayList<>();
        for (int i = 0; card == null && i < hot.getAdapter().getCount(); i++) {
            hot.setCurrentItem(i, false);
            tab.waitFor(100);
            for (int c = 0; card == null && c < hot.getChildCount(); c++) {
                hot.getChildAt(c).findViewsWithText(named, "Logo" + me.userId, View.FIND_VIEWS_WITH_TEXT);
                if (!named.isEmpty()) card = hot.getChildAt(c);
            }
        }
        View picture = card.findViewById(R.id.iv_picture);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30 && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == 0; i++) {
            tab.waitFor(100);
            picture.draw(new android.graphics.Canvas(shown));
        }
        assertTrue("the blurred logo shows", android.graphics.Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) == 255);
    }

    /** A hot club's card lists its members to a rider who is not one (members button). */
    @Test
    public void hotCardListsMembersToNonMember() {
        String hot = ClubEndpoints.createClub(other, "Crowd" + other.userId);
        for (int i = 0; i < 5; i++) ClubEndpoints.addMember(hot, LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123"), 0);
        Device d = open(ActivityActivity.class, null).waitFor(1500);
        View card = d.find("Crowd" + other.userId);
        while (!(card.getParent() instanceof android.support.v4.view.ViewPager)) card = (View) card.getParent();
        card.findViewById(R.id.btn_member_account).performClick();
        d.waitFor(1500);
        assertTrue(d.top() instanceof com.bralatix.module.Club.ClubMemberActivity);
        assertTrue(d.texts().toString(), d.texts().contains(other.userName));
    }

    /** The old club list shows my clubs and their unread counts. */
    @Test
    public void oldClubListShowsMyClubsAndUnreadCounts() {
        String club = ClubEndpoints.createClub(other, "Night riders");
        ClubEndpoints.addMember(club, me, 0);
        ClubEndpoints.say(club, other, "ride tonight?");
        Device d = open(ClubActivity.class, null).waitFor(1500);
        assertNotNull(d.find("Night riders"));
        assertEquals(Integer.valueOf(1), ClubActivity.unreadCounts.get(club));
    }

    /** The chat loads the history, refuses an empty text as the code does, sends a text and receives a member's. */
    @Test
    public void chatLoadsHistoryAndSendsText() throws Exception {
        String club = ClubEndpoints.createClub(other, "Chat club");
        ClubEndpoints.addMember(club, me, 0);
        ClubEndpoints.say(club, other, "welcome");
        Device d = open(ClubDialogActivity.class, clubExtra(club, "Chat club")).waitFor(1000);
        ClubDialogActivity chat = (ClubDialogActivity) d.top();
        assertEquals(1, chat.messages.size());
        d.type("@id/dialogueEt", "   ");
        LoginTestSupport.tapGuarded(d, "@id/sendBtn");
        LoginTestSupport.assertToastShown(d, chat.getString(R.string.myinformation_note_note_send_null));
        d.type("@id/dialogueEt", "hello club");
        LoginTestSupport.tapGuarded(d, "@id/sendBtn");
        d.waitFor(1500);
        assertTrue(ClubEndpoints.texts(club).contains("hello club"));
        assertEquals(2, chat.messages.size());
        for (int i = 0; i < 100 && !ClubEndpoints.online(me); i++) d.waitFor(100);
        ClubEndpoints.sayOnline(club, other, "ride at eight");
        for (int i = 0; i < 100 && chat.messages.size() < 3; i++) d.waitFor(100);
        assertEquals(3, chat.messages.size());
        assertEquals("ride at eight", chat.messages.get(2).getMessageContent());
    }

    /** A transcoded video (clip.mp4) is sent with its thumbnail, written beside it as clip_tn.jpg. */
    @Test
    public void transcodedVideoIsSentWithItsThumbnail() throws Exception {
        String club = ClubEndpoints.createClub(me, "Video club");
        Device d = open(ClubDialogActivity.class, clubExtra(club, "Video club")).waitFor(1000);
        java.io.File video = com.bralatix.host.TranscodedVideo.clip("clip" + me.userId);
        new ClubDialogMediaHandler((ClubDialogActivity) d.top()).obtainMessage(1408, video.getAbsolutePath()).sendToTarget();
        d.waitFor(1500);
        assertTrue(ClubEndpoints.texts(club).toString(), ClubEndpoints.texts(club).toString().contains("_tn.jpg|"));
    }

    /** A member opens another's lucky money from the chat and gets a share of its coins. */
    @Test
    public void chatLuckyMoneyOpened() {
        String club = ClubEndpoints.createClub(other, "Packet club");
        ClubEndpoints.addMember(club, me, 0);
        ClubEndpoints.luckyMoney(club, other, 4, 2, "Happy" + me.userId);
        Device d = open(ClubDialogActivity.class, clubExtra(club, "Packet club")).waitFor(1000);
        d.tap("Happy" + me.userId).waitFor(1000);
        int before = me.money;
        d.tap("@id/open_lucky_money").waitFor(2000);
        assertTrue(d.top() instanceof ClubLuckyMoneyDetailActivity);
        assertTrue(me.money > before);
    }

    /** Lucky money's details opened with no packet's data (as 'see others' does before one came) show, empty;
     *  lucky money opened without a club is sent to none: the screen says the request failed. */
    @Test
    public void luckyMoneyScreensWithoutDataOrClub() {
        assertTrue(open(ClubLuckyMoneyDetailActivity.class, null).top() instanceof ClubLuckyMoneyDetailActivity);
        int before = me.money;
        Device d = open(ClubSendLuckyMoneyActivity.class, null);
        d.type("@id/edit_money_num", "4").type("@id/edit_num_people", "2").tap("@id/put_money_in");
        LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_requestfail));
        assertEquals(before, me.money);
    }

    /** The detail screen joins (a request), and a member sets do-not-disturb and quits. */
    @Test
    public void detailJoinsSetsDisturbAndQuits() {
        String club = ClubEndpoints.createClub(other, "Detail club");
        Device d = open(ClubDetailActivity.class, clubExtra(club, "Detail club")).waitFor(1000);
        d.tap("@id/submit").waitFor(1000);
        assertTrue(ClubEndpoints.applied(club, me));

        String joined = ClubEndpoints.createClub(other, "Joined club");
        ClubEndpoints.addMember(joined, me, 0);
        Device member = open(ClubDetailActivity.class, clubExtra(joined, "Joined club")).waitFor(1000);
        // the screen shows "receive messages" on (isDisturb 0); switching it off sets do-not-disturb
        member.tap("@id/MuteToggleButton").waitFor(1000);
        assertEquals(1, ClubEndpoints.disturb(joined, me));
        ClubDetailActivity.quitClub((ClubDetailActivity) member.top());
        member.waitFor(1000);
        assertEquals(-1, ClubEndpoints.position(joined, me));
    }

    /** Offline, the detail screen hides its loading view and says the request failed (it asks no more). */
    @Test
    public void detailOfflineStopsLoading() {
        String club = ClubEndpoints.createClub(other, "Offline club");
        String detail = com.bralatix.util.ApiUrls.CLUB_DETAIL_URL;
        com.bralatix.util.ApiUrls.CLUB_DETAIL_URL = "http://127.0.0.1:1/clubDetail"; // the network is down
        try {
            Device d = open(ClubDetailActivity.class, clubExtra(club, "Offline club"));
            LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_requestfail));
            assertEquals(View.GONE, d.find("@id/progressLayout").getVisibility());
        } finally {
            com.bralatix.util.ApiUrls.CLUB_DETAIL_URL = detail; // for the tests after this one
        }
    }

    /** The president edits the club twice from its detail; each save reloads the detail (the new name shows), and the
     *  reloads leave no request threads behind (a request queue made for each load kept its four threads running). */
    @Test
    public void detailReloadsLeaveNoThreads() {
        String club = ClubEndpoints.createClub(me, "Reload club");
        Device d = open(ClubDetailActivity.class, clubExtra(club, "Reload club")).waitFor(500);
        int threads = requestThreads();
        for (String name : new String[] {"Renamed", "RenamedAgain"}) {
            d.tap("@id/edit");
            d.type("@id/club_name", name);
            d.tap("@id/confirm").waitFor(1500);
            assertTrue(d.top() instanceof ClubDetailActivity);
            assertEquals(name, ((TextView) d.find("@id/clubname")).getText().toString());
        }
        assertEquals(threads, requestThreads());
    }

    /** The live request threads of Volley's queues. */
    private static int requestThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof com.android.volley.NetworkDispatcher && t.isAlive()) n++;
        return n;
    }

    /** The member list left before its answer (a slow network): the answer reaches the closed screen no more (its list
     *  stays empty, no callback runs on it). */
    @Test
    public void memberListLeftBeforeItsAnswer() throws Exception {
        String club = ClubEndpoints.createClub(me, "Left club");
        ClubEndpoints.addMember(club, other, 0);
        rx.schedulers.TestScheduler network = new rx.schedulers.TestScheduler();
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> network); // the screen's requests wait for the network
        try {
            org.robolectric.android.controller.ActivityController<com.bralatix.module.Club.ClubMemberActivity> screen =
                    org.robolectric.Robolectric.buildActivity(com.bralatix.module.Club.ClubMemberActivity.class,
                            new Intent(RuntimeEnvironment.getApplication(), com.bralatix.module.Club.ClubMemberActivity.class)
                                    .putExtras(clubExtra(club, "Left club"))).setup();
            screen.pause().stop().destroy(); // back, before the answer
            network.triggerActions(); // the network goes on
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            assertEquals(0, ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            rx.plugins.RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** An empty name is refused with the code's toast; editing a club saves the new name. */
    @Test
    public void editClubRefusesEmptyNameAndSaves() {
        String club = ClubEndpoints.createClub(me, "Old name");
        Device d = open(AddClubActivity.class, clubExtra(club, "Old name"));
        d.type("@id/club_name", "");
        d.tap("@id/confirm");
        LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_allnull));
        d.type("@id/club_name", "New name");
        d.tap("@id/confirm").waitFor(1500);
        assertEquals("New name", ClubEndpoints.clubName(club));
    }

    /** The province tapped, then its city tapped, come back as the place. */
    @Test
    public void selectPlaceReturnsProvinceAndCity() {
        Device d = open(SelectPlaceActivity.class, null);
        SelectPlaceActivity screen = (SelectPlaceActivity) d.top();
        d.tap("河北省").tap("唐山市");
        assertTrue(screen.isFinishing());
        assertEquals(707, shadowOf(screen).getResultCode());
        PlaceData place = shadowOf(screen).getResultIntent().getExtras().getParcelable("placedata");
        // as AddClubActivity reads it: the names in cityCode and district, their codes in province and city
        assertEquals("河北省 唐山市", place.getCityCode() + " " + place.getDistrict());
        assertEquals("130000 130200", place.getProvince() + " " + place.getCity());
    }

    /** Searching lists the clubs whose name matches, in the screen's rows. */
    @Test
    public void searchFindsClubsByName() {
        String alpha = ClubEndpoints.createClub(other, "Alpha" + other.userId);
        ClubEndpoints.createClub(other, "Beta" + other.userId);
        Device d = open(SearchClubActivity.class, null);
        d.type("@id/filter_edit", "Alpha" + other.userId).waitFor(1500);
        SearchClubActivity screen = (SearchClubActivity) d.top();
        assertEquals(1, screen.clubs.size());
        assertEquals(alpha, screen.clubs.get(0).getClubId());
        assertEquals(1, screen.listView.getChildCount());
        assertTrue(d.texts().toString(), d.texts().contains("Alpha" + other.userId));
    }

    /** A join request is approved from the requests list. */
    @Test
    public void joinRequestIsApproved() {
        String club = ClubEndpoints.createClub(me, "Approve club");
        ClubEndpoints.apply(club, other);
        ClubApplyMember request = new Gson().fromJson("{\"userId\":\"" + other.userId + "\",\"userName\":\""
                + other.userName + "\",\"state\":0,\"clubId\":\"" + club + "\"}", ClubApplyMember.class);
        ArrayList<ClubApplyMember> list = new ArrayList<>();
        list.add(request);
        Bundle b = new Bundle();
        b.putParcelableArrayList("ClubApplyMember", list);
        Device d = open(ClubApplyMemberActivity.class, b);
        d.find("@id/bottom_wrapper").performClick();
        d.waitFor(300);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        d.waitFor(1500);
        assertEquals(0, ClubEndpoints.position(club, other));
        assertFalse(ClubEndpoints.applied(club, other));
    }

    /** The president makes a member vice-president. */
    @Test
    public void presidentSetsVicePresident() {
        String club = ClubEndpoints.createClub(me, "Roles club");
        ClubEndpoints.addMember(club, other, 0);
        Device d = open(ClubMemberAddManagerActivity.class, clubExtra(club, "Roles club")).waitFor(1000);
        RecyclerView list = (RecyclerView) d.find("@id/recyclerView");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (name != null && other.userName.contentEquals(name.getText())) row = list.getChildAt(i);
        }
        assertNotNull(row);
        row.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmTv).performClick();
        d.waitFor(1500);
        assertEquals(2, ClubEndpoints.position(club, other));
    }
}
