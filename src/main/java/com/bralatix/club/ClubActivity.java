/*
 * Lists the user's clubs and a banner showing how many membership applications are pending. On
 * create, it first fills the list from club JSON cached in AppPreferences through loadClubs, then
 * posts to CLUB_LIST and CLUB_APPLY_MEMBER_LIST. loadClubs and loadApplyMembers take server JSON
 * and refill the clubs and applyMembers lists in place, so the adapter bound to them sees each
 * change. EventBus events either remove a deleted club or trigger a fresh list request. onResume
 * pushes the static unreadCounts map into the adapter and, once per activity instance, asks the
 * server for unread message counts.
 */
package com.bralatix.club;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.JavaBean.RequestBean;
import com.bralatix.Play.PopSelectAdapter;
import com.bralatix.ble.R;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.eventbus.RefreshClubEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every ClubActivity instance and outlives them;
     * refreshUnreadCounts gives the adapter this same map object, not a copy.
     */
    public static HashMap<String, Integer> unreadCounts = new HashMap<>();
    PullToRefreshListView clubListView;
    TextView applyMessageText;
    ClubListAdapter clubAdapter;
    private LinearLayout backLayout;
    private ImageButton addButton;
    private RelativeLayout hintLayout;
    private PopSelectAdapter popupAdapter;
    private ListView popupListView;
    private ArrayList<String> popupItems;
    PopupWindow popupWindow;
    private View popupView;
    private Gson gson;
    /**
     * Bound to clubAdapter in onCreate, and loadClubs and the delete subscriber change this list
     * in place; reassigning the field would leave the adapter showing the old list.
     */
    ArrayList<ClubInfo> clubs = new ArrayList<>();
    ArrayList<ClubApplyMember> applyMembers = new ArrayList<>();
    /**
     * Only read by loadClubs: while it is false, each successful load is written back to
     * preferences, including the one parsed from the cache in onCreate.
     */
    boolean fromCache = false;
    String tag = "ClubActivity";
    /**
     * Guards onResume so the unread count request is sent at most once per activity instance,
     * however often the activity resumes.
     */
    boolean unreadRequested = false;

    public ClubActivity() {
        new ClubDeleteHandler(this);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);
        this.gson = new Gson();
        this.applyMessageText = (TextView) findView(R.id.text);
        this.applyMessageText.setVisibility(View.GONE);
        this.backLayout = (LinearLayout) findView(R.id.toback);
        this.addButton = (ImageButton) findView(R.id.addClub);
        this.clubListView = (PullToRefreshListView) findView(R.id.listV);
        this.hintLayout = (RelativeLayout) findView(R.id.hint);
        findView(R.id.progressLayout);
        this.clubAdapter = new ClubListAdapter(this, this.clubs);
        this.clubListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.clubListView.setAdapter(this.clubAdapter);
        this.clubListView.setOnRefreshListener(new ClubRefreshListener(this));
        try {
            String clubStr = new AppPreferences(this, AppConstants.userName).getMyClub();
            // The cached JSON is shown before any network call so the list is not empty while
            // CLUB_LIST loads; malformed cached text throws JSONException here and the list simply
            // stays empty.
            JSONObject clubObject = new JSONObject(new AppPreferences(this, AppConstants.userName).getMyClub());
            loadClubs(clubObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after the cache is parsed, so the server reply replaces the cached rows through the
        // same loadClubs path.
        requestClubList();
        this.addButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.clubListView.setOnItemClickListener(new ClubItemClickListener(this));
        // These two strings become positions 0 and 1 of the add-button popup menu, in this order.
        this.popupItems = new ArrayList<>();
        this.popupItems.add(getString(R.string.create_club));
        this.popupItems.add(getString(R.string.search_club));
        // Registered here and unregistered in onDestroy, so the DeleteClubEvent and
        // RefreshClubEvent subscribers below only run while the activity exists.
        EventBus.getDefault().register(this);
        TimeUtil timeUtil = new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            // Each request in this class sends the stored token followed by the current timestamp,
            // encoded by TokenEncoder, as its "token" parameter.
            String encodedToken = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
            params.put("token", encodedToken);
            HttpUtil.postWithTag(this, ApiUrls.CLUB_APPLY_MEMBER_LIST, params, new ClubInfoResponseListener(this));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the one-time request, so counts already in the static map
        // are shown at once.
        refreshUnreadCounts();
        if (!this.unreadRequested) {
            this.unreadRequested = true;
            HashMap<String, String> map = new HashMap<>();
            map.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            RequestBean requestBean = new RequestBean();
            // GsonRequest parses the reply into ClubUnReadmessageCountResponse and routes success
            // and failure to separate listeners; this call goes through a new Volley queue rather
            // than HttpUtil.
            Volley.newRequestQueue(this).add(new GsonRequest<>(this, ApiUrls.CLUB_UNREAD_MESSAGE_COUNT, requestBean, ClubUnReadmessageCountResponse.class, new ClubUnreadCountResponseListener(this), new ClubRequestErrorListener(this)));
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toback:
                finish();
                break;
            case R.id.addClub:
                // The popup view, its list and the window are built on the first tap and reused on
                // later taps.
                if (this.popupWindow == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
                    this.popupView = inflater.inflate(R.layout.pop_group_list, null);
                    this.popupView.setBackgroundResource(R.drawable.more_pop);
                    this.popupListView = (ListView) this.popupView.findViewById(R.id.listV);
                    ColorDrawable colorDrawable = (ColorDrawable) getResources().getDrawable(R.color.line_color);
                    this.popupListView.setDivider(colorDrawable);
                    this.popupListView.setDividerHeight(DisplayUtil.dpToPx(1.0f));
                    this.popupAdapter = new PopSelectAdapter(this, this.popupItems);
                    this.popupListView.setAdapter(this.popupAdapter);
                    TextView textView = new TextView(this);
                    textView.setTextSize(17.0f);
                    int width = (int) DisplayUtil.measureTextWidth(textView, getString(R.string.create_club));
                    // The width is the measured width of the create_club label at 17sp plus 70dp;
                    // -2 is WRAP_CONTENT for the height, and true makes the window focusable.
                    this.popupWindow = new PopupWindow(this.popupView, width + DisplayUtil.dpToPx(70.0f), -2, true);
                }
                this.popupAdapter.notifyDataSetChanged();
                this.popupWindow.setFocusable(true);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.setOnDismissListener(new ClubPopupDismissListener());
                // A background drawable is set so that touches outside can dismiss the popup; on
                // older Android versions setOutsideTouchable has no effect without one.
                this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getSystemService("window");
                // Centres the popup under the button: for a 100px button and a 300px popup, xoff =
                // 50 - 150 = -100, which shifts it 100px left.
                int xoff = (v.getWidth() / 2) - (this.popupWindow.getWidth() / 2);
                this.popupWindow.showAsDropDown(v, xoff, 0);
                this.popupListView.setOnItemClickListener(new ClubMenuItemClickListener(this));
                break;
            default:
                break;
        }
    }

    private void requestClubList() {
        // Without a token no request is made; a toast appears and the list keeps its current rows.
        if (AppConstants.token != null) {
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject requestData = new JSONObject();
            try {
                String param = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
                params.put("token", param);
                HttpUtil.postWithTag(this, ApiUrls.CLUB_LIST, params, new ClubListResponseListener(this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects {code, message, data[]}. On SUCCESS_CODE it clears clubs, turns each data element
     * into a ClubInfo with Gson, saves the raw JSON unless fromCache is set, and redraws. An empty
     * code opens the logout dialog, and any other code shows a failure toast. A missing field or a
     * parse error is caught and ignored; a failure after clear leaves only the clubs added so far.
     */
    public final synchronized void loadClubs(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    this.clubs.clear();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject clubObj = data.getJSONObject(i);
                        ClubInfo clubInfo = new ClubInfo();
                        ClubInfo club = this.gson.fromJson(clubObj.toString(), ClubInfo.class);
                        this.clubs.add(club);
                    }
                    if (!this.fromCache) {
                        new AppPreferences(this, AppConstants.userName).setMyClub(jsonObject.toString());
                    }
                    this.clubAdapter.notifyDataSetChanged();
                    // The hint layout becomes the empty view only after a successful load, so it
                    // does not flash before data arrives.
                    this.clubListView.setEmptyView(this.hintLayout);
                } else if (code.equals("")) {
                    LogoutHelper.showLogoutDialog(this);
                } else {
                    Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                new StringBuilder("").append(e);
            }
        }
    }

    /**
     * Uses the same response shape as loadClubs. With three applicants the banner reads "3"
     * followed by the apply_message_num text and gets ClubMembersClickListener; with none it is
     * hidden. A non-empty, non-success code leaves the banner as it was, with no toast.
     */
    public final synchronized void loadApplyMembers(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    this.applyMembers.clear();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject clubObj = data.getJSONObject(i);
                        ClubApplyMember memberInfo = new ClubApplyMember();
                        ClubApplyMember member = this.gson.fromJson(clubObj.toString(), ClubApplyMember.class);
                        this.applyMembers.add(member);
                    }
                    if (this.applyMembers.size() != 0) {
                        this.applyMessageText.setVisibility(View.VISIBLE);
                        this.applyMessageText.setText(this.applyMembers.size() + getString(R.string.apply_message_num));
                        this.applyMessageText.setOnClickListener(new ClubMembersClickListener(this));
                    } else {
                        this.applyMessageText.setVisibility(View.GONE);
                    }
                } else if (code.equals("")) {
                    LogoutHelper.showLogoutDialog(this);
                }
            } catch (Exception e) {
                new StringBuilder("").append(e);
            }
        }
    }

    /**
     * Runs on the main thread at priority 100 and removes every club whose id matches the event
     * id, ignoring case; the iterator makes removal during the loop allowed.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteClubEvent event) {
        new StringBuilder("### delete club= ").append(event.getClubId());
        Iterator<ClubInfo> it = this.clubs.iterator();
        while (it.hasNext()) {
            ClubInfo clubInfo = it.next();
            if (clubInfo.getClubId().equalsIgnoreCase(event.getClubId())) {
                it.remove();
            }
        }
        this.clubAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshClubEvent event) {
        // Reloads the whole list from the server instead of patching a single row.
        requestClubList();
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Points the adapter at the static map and redraws, so rows show whatever counts that map
     * holds at this moment.
     */
    public final void refreshUnreadCounts() {
        this.clubAdapter.unreadCounts = unreadCounts;
        this.clubAdapter.notifyDataSetChanged();
    }

    /**
     * When executed, it waits about one second off the main thread. Then, on the main thread, it
     * requests the club list again and ends the pull-to-refresh animation. requestClubList only
     * queues the request, so the spinner stops before the new list arrives.
     */
    final class ClubRefreshTask extends AsyncTask {
        private ClubActivity activity;

        private ClubRefreshTask() {
            this.activity = ClubActivity.this;
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        ClubRefreshTask(byte b) {
            this();
        }

        @Override // android.os.AsyncTask
        protected final Object doInBackground(Object[] params) {
            return waitBeforeRefresh();
        }

        @Override // android.os.AsyncTask
        protected final void onPostExecute(Object result) {
            String text = (String) result;
            this.activity.requestClubList();
            this.activity.clubListView.onRefreshComplete();
            super.onPostExecute(text);
        }

        private String waitBeforeRefresh() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

}
