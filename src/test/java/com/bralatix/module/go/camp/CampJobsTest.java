package com.bralatix.module.go.camp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.host.Device;
import com.bralatix.host.server.CampEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.go.SpaceImageDetailActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camps, each through the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class CampJobsTest {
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
        // the game player the map screen loads: level 5, 1000 coins (material 8)
        GameUserData player = new GameUserData();
        player.setUserId(Long.parseLong(me.userId));
        player.setLevelNumber(5);
        GameMaterialData coins = new GameMaterialData();
        coins.setMaterialId(8);
        coins.setQuantity(1000);
        ArrayList<GameMaterialData> materials = new ArrayList<>();
        materials.add(coins);
        player.setGameMaterialDataArrayList(materials);
        MyApplicationLike.getInstance().setGameUserData(player);
        AppConstants.gameCreateCampLowestLevel = 3;
        AppConstants.gameCreateCampCostMoney = 100;
    }

    private static Device open(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        Device d = new Device();
        d.start(intent);
        return d.waitFor(1000);
    }

    private static Bundle campExtra(int campId) {
        Bundle b = new Bundle();
        b.putString("campId", String.valueOf(campId));
        return b;
    }

    private static Bundle clubInfoExtra(int campId, String name) {
        ClubInfo info = new ClubInfo();
        info.setClubId(String.valueOf(campId));
        info.setClubName(name);
        Bundle b = new Bundle();
        b.putParcelable("clubInfo", info);
        return b;
    }

    /** A short list swiped to its end leaves load-more free: the full list after it loads its next page at its end. */
    @Test
    public void shortListLeavesLoadMoreFree() {
        for (int i = 0; i < 31; i++) CampEndpoints.createCamp(other, "Page camp " + i);
        com.bralatix.module.go.helper.MaterialUtil.claimOnce(RuntimeEnvironment.getApplication(), "SearchCampActivity"); // its guide seen
        Device d = open(SearchCampActivity.class, null);
        SearchCampActivity search = (SearchCampActivity) d.top();
        d.type("@id/filter_edit", "Page camp 30");
        search.loadCamps();
        d.waitFor(1000).run(100); // drawn: the list shows its one row
        ListView list = (ListView) d.find("@id/listV");
        float x = list.getWidth() / 2f, y = list.getChildAt(0).getHeight() / 2f;
        d.drag("@id/listV", new float[] {x, y, x, y + 300}).waitFor(1500); // a finger on the row moves it
        d.type("@id/filter_edit", "");
        search.loadCamps();
        d.waitFor(1000);
        assertEquals(30, search.camps.size());
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < 29; i++) d.swipeVertical(true, "@id/listV");
        d.waitFor(2000);
        assertTrue(search.camps.size() > 30);
    }

    /** The search lists the camps; a keyword that matches none lists nothing; a camp is joined from its detail. */
    @Test
    public void searchAndJoinCamp() {
        int camp = CampEndpoints.createCamp(other, "Red camp");
        Device d = open(SearchCampActivity.class, null);
        SearchCampActivity search = (SearchCampActivity) d.top();
        // the server's camps (those of the other tests stay on the server stand-in too)
        boolean listed = false;
        for (com.bralatix.JavaBean.camp.CampDetailBean c : search.camps) listed |= c.getCampId() == camp;
        assertTrue(listed);
        d.type("@id/filter_edit", "zzz");
        search.loadCamps();
        d.waitFor(1000);
        assertEquals(0, search.camps.size());
        d.type("@id/filter_edit", "Red camp");
        search.loadCamps();
        d.waitFor(1000);
        assertEquals(1, search.camps.size());
        assertNotNull(d.find("Red camp"));
        ListView list = (ListView) d.find("@id/listV");
        list.performItemClick(list.getChildAt(0), 0, 0);
        d.waitFor(1500);
        assertTrue(d.top() instanceof CampDetailActivity);
        d.tap("@id/submit").waitFor(1000);
        assertTrue(CampEndpoints.applied(camp, me));
    }

    /** The form's place picked abroad, as SelectCountryActivity answers (request 777). */
    private static void pickPlaceAbroad(AddCampActivity add) {
        Intent place = new Intent().putExtra("address", "Main street").putExtra("ccoun", "1").putExtra("cname", "US");
        Intent asked = new Intent(add, com.bralatix.login.selectCountry.SelectCountryActivity.class);
        add.startActivityForResult(asked, 777);
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, place);
    }

    /** A camp needs a name and a place (toast); with both it is created and paid for. */
    @Test
    public void createCamp() {
        Device d = open(AddCampActivity.class, null);
        AddCampActivity add = (AddCampActivity) d.top();
        d.tap("@id/confirm");
        assertTrue(ShadowToast.showedToast(add.getString(R.string.src_allnull))); // shown, whatever a leftover thread of an earlier test toasts after it
        d.type("@id/club_name", "Blue camp");
        pickPlaceAbroad(add);
        d.tap("@id/confirm");
        AlertDialog cost = ShadowAlertDialog.getLatestAlertDialog();
        cost.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(1500);
        int camp = CampEndpoints.campOf(me);
        assertTrue(camp > 0);
        assertEquals("Blue camp", CampEndpoints.campName(camp));
        assertEquals(camp, MyApplicationLike.getInstance().getGameUserData().getCampId());
        assertTrue(add.isFinishing());
    }

    /** A camp with a logo: the album's picture, cropped by the system, shows on the form and becomes the camp's logo. */
    @Test
    public void createCampWithLogo() throws java.io.IOException {
        Device.phone(); // its storage mounted
        Device d = open(AddCampActivity.class, null);
        AddCampActivity add = (AddCampActivity) d.top();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        d.tap("@id/picly").waitFor(500).tap(add.getString(R.string.src_addalbum));
        d.pick(true).pick(true);
        assertNotNull(((android.widget.ImageView) add.findViewById(R.id.icon)).getDrawable());
        d.type("@id/club_name", "Logo camp");
        pickPlaceAbroad(add);
        d.tap("@id/confirm");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(2000);
        assertFalse(CampEndpoints.campImage(CampEndpoints.campOf(me)).isEmpty());
        assertTrue(ShadowToast.showedToast(add.getString(R.string.submit_success)));
    }

    /** The camp form as a user meets it: the search's create button opens the form, whose place row and confirm can be tapped. */
    @Test
    public void createCampFromTheSearch() {
        Device d = open(SearchCampActivity.class, null);
        d.asUser = true;
        d.tap("@id/tv_create_camp").waitFor(500);
        assertTrue(d.top() instanceof AddCampActivity);
        d.tap("@id/confirm");
        LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_allnull));
        d.tap("@id/select_place");
        assertNotNull(d.find(d.top().getString(R.string.src_china)));
    }

    /** The detail shows the camp; a member quits after confirming. */
    @Test
    public void detailShowsCampAndMemberQuits() {
        int camp = CampEndpoints.createCamp(other, "Green camp");
        CampEndpoints.addMember(camp, me);
        MyApplicationLike.getInstance().getGameUserData().setCampId(camp);
        Device d = open(CampDetailActivity.class, campExtra(camp)).waitFor(500);
        CampDetailActivity detail = (CampDetailActivity) d.top();
        assertEquals("Green camp", detail.titleText.getText().toString());
        assertEquals(1, detail.joinStatus);
        d.tap("@id/submit");
        d.tap("@id/confirmTv").waitFor(1000);
        assertFalse(CampEndpoints.isMember(camp, me));
    }

    /** Offline, the detail screen hides its loading view and says the request failed (it asks no more). */
    @Test
    public void failingDetailStopsLoading() {
        int camp = CampEndpoints.createCamp(other, "Far camp");
        String detail = com.bralatix.util.ApiUrls.CampDetail;
        com.bralatix.util.ApiUrls.CampDetail = "http://127.0.0.1:1/campDetail"; // the network is down
        try {
            Device d = open(CampDetailActivity.class, campExtra(camp));
            LoginTestSupport.assertToastShown(d, d.top().getString(R.string.src_requestfail));
            assertEquals(android.view.View.GONE, d.find("@id/progressLayout").getVisibility());
        } finally {
            com.bralatix.util.ApiUrls.CampDetail = detail; // for the tests after this one
        }
    }

    /** The manager sees the members and removes one after confirming. */
    @Test
    public void managerRemovesMember() {
        int camp = CampEndpoints.createCamp(me, "My camp");
        CampEndpoints.addMember(camp, other);
        Bundle extras = clubInfoExtra(camp, "My camp");
        extras.putBoolean("isManager", true);
        Device d = open(CampMemberActivity.class, extras);
        CampMemberActivity members = (CampMemberActivity) d.top();
        assertEquals(2, members.members.size());
        assertNotNull(d.find(other.userName));
        members.removeMember(other.userId);
        d.waitFor(1000);
        assertFalse(CampEndpoints.isMember(camp, other));
        assertEquals(1, members.members.size());
    }

    /** The manager approves a join request. */
    @Test
    public void managerApprovesRequest() {
        int camp = CampEndpoints.createCamp(me, "Busy camp");
        CampEndpoints.apply(camp, other);
        Device d = open(CampApplyMemberActivity.class, campExtra(camp));
        CampApplyMemberActivity requests = (CampApplyMemberActivity) d.top();
        CampApplyMemberActivity.loadApplyMembers(requests);
        d.waitFor(1000);
        assertEquals(1, requests.members.size());
        d.tap("@id/agree").waitFor(1000);
        assertTrue(CampEndpoints.isMember(camp, other));
        assertEquals(0, requests.members.size());
    }

    /** The group chat loads the history, refuses an empty text, sends a text and receives a member's message. */
    @Test
    public void chatSendsAndReceives() throws InterruptedException {
        int camp = CampEndpoints.createCamp(other, "Chat camp");
        CampEndpoints.addMember(camp, me);
        CampEndpoints.say(camp, other, "welcome");
        Bundle extras = campExtra(camp);
        extras.putString("campName", "Chat camp");
        // the game socket, as the game's loading screen connects it (the camp chat goes over it)
        MyApplicationLike.getInstance().createSocketGame();
        MyApplicationLike.getInstance().connectSocketGame();
        Device d = open(CampDialogActivity.class, extras).waitFor(1000);
        CampDialogActivity chat = (CampDialogActivity) d.top();
        assertEquals(1, chat.clubMessages.size());
        d.type("@id/dialogueEt", "   ");
        LoginTestSupport.tapGuarded(d, "@id/sendBtn");
        LoginTestSupport.assertToastShown(d, chat.getString(R.string.myinformation_note_note_send_null));
        d.type("@id/dialogueEt", "hello camp");
        LoginTestSupport.tapGuarded(d, "@id/sendBtn");
        d.waitFor(1500);
        assertTrue(CampEndpoints.texts(camp).contains("hello camp"));
        assertEquals(2, chat.clubMessages.size());
        CampEndpoints.say(camp, other, "see you on the map");
        d.waitFor(2000);
        assertEquals(3, chat.clubMessages.size());
    }

    /** A transcoded video (clip.mp4) is sent with its thumbnail, written beside it as clip_tn.jpg. */
    @Test
    public void transcodedVideoIsSentWithItsThumbnail() throws Exception {
        int camp = CampEndpoints.createCamp(me, "Video camp");
        MyApplicationLike.getInstance().createSocketGame(); // the camp chat's socket, as the game's loading screen makes it
        Device d = open(CampDialogActivity.class, campExtra(camp)).waitFor(1000);
        java.io.File video = com.bralatix.host.TranscodedVideo.clip("clip" + me.userId);
        new UiHandler((CampDialogActivity) d.top()).obtainMessage(1408, video.getAbsolutePath()).sendToTarget();
        d.waitFor(1500);
        assertTrue(CampEndpoints.texts(camp).toString(), CampEndpoints.texts(camp).toString().contains("_tn.jpg|"));
    }

    /** The camp's logo tapped on its detail opens full screen, loaded from the server. */
    @Test
    public void imageViewerOpens() {
        int camp = CampEndpoints.createCamp(other, "Logo camp");
        android.graphics.Bitmap logo = android.graphics.Bitmap.createBitmap(60, 20, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        logo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        CampEndpoints.logo(camp, png.toByteArray());
        Device d = open(CampDetailActivity.class, campExtra(camp));
        d.tap("@id/icon").waitFor(1000);
        SpaceImageDetailActivity viewer = (SpaceImageDetailActivity) d.top();
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) screen.getChildAt(0)).getDrawable();
        assertTrue(shown instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap loaded = ((android.graphics.drawable.BitmapDrawable) shown).getBitmap();
        // the logo's 3:1 shape, scaled to the screen
        assertEquals(3.0, loaded.getWidth() / (double) loaded.getHeight(), 0.05);
    }

    /** A camp screen opened without a login sends the user back to the main screen. */
    @Test
    public void reloginGuardReturnsToMain() {
        AppConstants.token = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCampActivity.class);
        Device d = new Device();
        Activity search = d.start(intent);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
