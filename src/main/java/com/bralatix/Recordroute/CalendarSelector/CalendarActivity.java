/*
 * Shows a grid of calendar days from the first real day onward and marks each day on which one of
 * the passed-in clubs holds its activity. From there the user can create a club for an empty day,
 * join the club on a day, or enter a club they already belong to. onCreate fills the days, gives
 * each real day a timestamp counted from now, and matches club activity times to days by calendar
 * date. Choosing a day, here or in CalendarDayItemClickListener, loads that club's members through
 * loadClubMembers, and the response listener flags the day when the current user is a member. The
 * add button picks its action from the selected day's state, and any RouteCreateClubEvent closes
 * the screen.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import java.util.HashMap;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.recordroute.GetClubMemberListRequest;
import com.bralatix.JavaBean.recordroute.GetClubMemberListResponse;
import com.bralatix.ble.R;
import com.bralatix.club.ClubDialogActivity;
import com.bralatix.club.ClubMemberAdapter2;
import com.bralatix.eventbus.route.RouteCreateClubEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.NoScrollGridView;
import com.bralatix.util.NoScrollListView;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends CommonActivity implements View.OnClickListener {
    Button addButton;
    CalendarDayAdapter dayAdapter;
    ClubMemberAdapter2 memberAdapter;
    /**
     * Day the add button acts on. onCreate sets it to the first real day, and each grid tap
     * replaces it.
     */
    CalendarDay selectedDay;
    private NoScrollGridView dayGrid;
    private LinearLayout backView;
    private NoScrollListView memberList;
    RelativeLayout progressLayout;
    private RequestQueue requestQueue;
    private TextView titleView;
    /**
     * Route that a created or joined club is tied to. Both the join request and the create request
     * send it.
     */
    private String routeId;
    /**
     * Clubs passed in by the caller. Their ids are stored as day notes and looked up again when
     * the add button is clicked.
     */
    private ArrayList<ClubInfo> clubs = new ArrayList<>();
    /**
     * Index of the first cell whose day of month is not 0. Cells before it are padding, and the
     * click listener only loads data for positions at or after it.
     */
    int selectedPosition = 0;
    /**
     * Has minute precision, so formatting a time and parsing it back through this format drops its
     * seconds and milliseconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Parses club activity times that carry a numeric zone offset such as +0800.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    ArrayList<ClubMember> members = new ArrayList<>();
    ArrayList<CalendarDay> days = new ArrayList<>();
    /**
     * Passed to the member adapter. This handler only forwards messages to the default Handler.
     */
    private Handler handler = new CalendarHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Registering here lets the RouteCreateClubEvent subscriber at the end of this class close
        // the screen.
        EventBus.getDefault().register(this);
        requestQueue = Volley.newRequestQueue(this);
        titleView = (TextView) findView(R.id.titleTx);
        dayGrid = (NoScrollGridView) findView(R.id.dayview);
        backView = (LinearLayout) findView(R.id.toback);
        memberList = (NoScrollListView) findView(R.id.memberlist);
        addButton = (Button) findView(R.id.add);
        progressLayout = (RelativeLayout) findView(R.id.progressLayout);
        memberAdapter = new ClubMemberAdapter2(this, members, handler, false);
        memberAdapter.hideRoleLabels();
        memberList.setAdapter(memberAdapter);
        backView.setOnClickListener( this);
        addButton.setOnClickListener( this);
        dayGrid.setOnItemClickListener(new CalendarDayItemClickListener(this));
        // The club list and route id are read only when the extras hold a clubList key. Otherwise
        // clubs stays empty and routeId stays null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("clubList")) {
                clubs = bundle.getParcelableArrayList("clubList");
                routeId = bundle.getString("routeId", "");
            }
        }
        // Cells whose day of month is 0 act as padding and are skipped both when choosing the
        // starting day and when assigning timestamps.
        days = CalendarUtils.buildMonthCells();
        new StringBuilder().append(days.size());
        dayAdapter = new CalendarDayAdapter(this, days);
        dayGrid.setAdapter(dayAdapter);
        CalendarDay currentDay = null;
        int i = 0;
        // Finds the first real day. If every cell is padding, currentDay stays null.
        while (true) {
            if (i < days.size()) {
                CalendarDay candidateDay = days.get(i);
                if (candidateDay.getDayOfMonth() != 0) {
                    selectedPosition = i;
                    currentDay = candidateDay;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // The adapter highlights the first real day as the starting selection.
        dayAdapter.setSelectedPosition(selectedPosition);
        CalendarDay lastDay = days.get(days.size() - 1);
        // The title spans from the first real day to the last cell and adds one to each month. For
        // example, month 4 day 9 through month 5 day 8 reads 5/9-6/8.
        titleView.setText((currentDay.getMonth() + 1) + "/" + currentDay.getDayOfMonth() + "-" + (lastDay.getMonth() + 1) + "/" + lastDay.getDayOfMonth());
        // Timestamps count whole days from the current moment, not from the cell's own date. With
        // selectedPosition 3, the cell at index 5 gets now plus 2 × 86,400,000 ms, cut to the
        // minute.
        Long millis = new Date().getTime();
        for (int j = selectedPosition; j < days.size(); j++) {
            CalendarDay day = days.get(j);
            if (day.getDayOfMonth() != 0) {
                String timeStamp = dateFormat.format(millis + ((long) (j - selectedPosition)) * 24 * 60 * 60 * 1000);
                try {
                    day.setTimestamp(Long.valueOf(dateFormat.parse(timeStamp).getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every club is checked against every day. A day whose year, month and day in the default
        // time zone equal the club's activity date takes that club's member count and stores its
        // id as the note, so a later club on the same date replaces an earlier one.
        Date clubDate = null;
        for (ClubInfo club : clubs) {
            for (CalendarDay day : days) {
                try {
                    clubDate = isoDateFormat.parse(club.getActivityTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (clubDate != null) {
                    Long clubActivityTime = clubDate.getTime();
                    Long dayTime = day.getTimestamp();
                    boolean isSameDate = false;
                    if (dayTime != null && clubActivityTime != null) {
                        Calendar clubCalender = Calendar.getInstance();
                        clubCalender.setTime(new Date(dayTime.longValue()));
                        int cyear = clubCalender.get(Calendar.YEAR);
                        int cmonth = clubCalender.get(Calendar.MONTH);
                        int cday = clubCalender.get(Calendar.DAY_OF_MONTH);
                        Calendar dateCalender = Calendar.getInstance();
                        dateCalender.setTime(new Date(clubActivityTime.longValue()));
                        int cyear2 = dateCalender.get(Calendar.YEAR);
                        int cmonth2 = dateCalender.get(Calendar.MONTH);
                        int cday2 = dateCalender.get(Calendar.DAY_OF_MONTH);
                        if (cyear == cyear2 && cmonth == cmonth2 && cday == cday2) {
                            isSameDate = true;
                        }
                    } else if (dayTime == null && clubActivityTime == null) {
                        isSameDate = true;
                    }
                    if (isSameDate) {
                        new StringBuilder("true").append(clubActivityTime);
                        day.setPeopleCount(club.getMemberCount());
                        day.setNote(club.getClubId());
                    }
                }
            }
        }
        // Redraws the grid so the matched days show their counts.
        dayAdapter.notifyDataSetChanged();
        selectedDay = days.get(selectedPosition);
        // An empty note with no people means there is no club that day, so the button offers to
        // create one. Otherwise any pending member request is dropped, this day's members are
        // fetched, and the button offers to join.
        if (days.get(selectedPosition).getNote().equals("") && days.get(selectedPosition).getPeopleCount() <= 0) {
            addButton.setText(getString(R.string.route_calendar_create_club));
        } else {
            cancelMemberRequests();
            loadClubMembers(days.get(selectedPosition).getNote(), days.get(selectedPosition));
            addButton.setText(getString(R.string.route_calendar_join_club));
        }
    }

    /**
     * Shows the progress layer and posts a member-list request for clubId. The response listener
     * fills the member list and marks day as joined or not, and the error listener hides the
     * progress layer. The request tag lets cancelMemberRequests drop a request that is still in
     * flight when another day is chosen.
     */
    public final void loadClubMembers(String clubId, CalendarDay day) {
        progressLayout.setVisibility(View.VISIBLE);
        GetClubMemberListRequest memberListRequest = new GetClubMemberListRequest();
        memberListRequest.setClubId(clubId);
        GsonRequest<GetClubMemberListResponse> memberListGsonRequest = new GsonRequest<>(this, ApiUrls.clubMemberListUrl, memberListRequest, GetClubMemberListResponse.class, new CalendarMembersResponseListener(this, day), new ProgressHideErrorListener(this));
        memberListGsonRequest.setTag("getclubMember");
        requestQueue.add(memberListGsonRequest);
    }

    /**
     * Cancels every queued or running request tagged getclubMember. Volley then delivers no
     * response for them, so an older day's reply does not reach the list.
     */
    public final void cancelMemberRequests() {
        requestQueue.cancelAll("getclubMember");
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == addButton && selectedDay != null) {
            // A day is selected when its member list included the current user, so here the club
            // is opened rather than joined. The club is found by matching its id to the day's
            // note, and if no club matches, nothing happens.
            if (selectedDay.isSelected()) {
                ClubInfo club = null;
                for (ClubInfo ci : clubs) {
                    if (ci.getClubId().equals(selectedDay.getNote())) {
                        club = ci;
                        break;
                    }
                }
                if (club != null) {
                    Intent intent = new Intent(this, ClubDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("clubInfo", club);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This event also reaches this activity's own subscriber, which finishes the
                    // activity once the dialog activity has been started.
                    EventBus.getDefault().post(new RouteCreateClubEvent(1));
                }
            } else if (selectedDay.getNote() != null && !selectedDay.getNote().equals("")) {
                ClubInfo club = null;
                for (ClubInfo ci : clubs) {
                    if (ci.getClubId().equals(selectedDay.getNote())) {
                        club = ci;
                        break;
                    }
                }
                if (club != null) {
                    String clubId = club.getClubId();
                    String routeId = this.routeId;
                    progressLayout.setVisibility(View.VISIBLE);
                    new TimeUtil();
                    HashMap<String, String> requestParams = new HashMap<String, String>();
                    JSONObject data = new JSONObject();
                    try {
                        // The token is the encoded join of the stored user token and the current
                        // timestamp from TimeUtil. The payload travels as a JSON string under the
                        // data key.
                        requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                        data.put("clubId", clubId);
                        data.put("routeId", routeId);
                        data.put("joinType", 1);
                        requestParams.put("data", data.toString());
                        // ClubCreateCallback receives the response together with the club being
                        // joined.
                        HttpUtil.postWithTag(this, ApiUrls.joinClubUrl, requestParams, new ClubCreateCallback(this, club));
                    } catch (Exception e) {
                        new StringBuilder("").append(e);
                        e.printStackTrace();
                    }
                }
            } else {
                Long activityTime = selectedDay.getTimestamp();
                String routeId = this.routeId;
                progressLayout.setVisibility(View.VISIBLE);
                try {
                    HashMap<String, String> requestParams = new HashMap<String, String>();
                    JSONObject data = new JSONObject();
                    try {
                        // The day has no club, so the server is asked to create one at the day's
                        // timestamp, sent in seconds: 123,456,000 ms is sent as 123,456. A null
                        // timestamp throws here and lands in the outer catch, which hides the
                        // progress layer and shows the request-failure toast.
                        data.put("activityTime", activityTime.longValue() / 1000);
                        new StringBuilder().append(activityTime);
                        data.put("routeId", routeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requestParams.put("data", data.toString());
                    String userToken = AppConstants.token;
                    new TimeUtil();
                    requestParams.put("token", TokenEncoder.encode(userToken + "" + TimeUtil.getTimestamp()));
                    requestParams.toString();
                    // ClubActivityCallback handles the reply to the create request.
                    HttpUtil.postForm(ApiUrls.createClubUrl, requestParams, new ClubActivityCallback(this));
                } catch (Exception e2) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs on the main thread with priority 100. It closes the screen on any RouteCreateClubEvent,
     * whatever value the event carries.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RouteCreateClubEvent event) {
        finish();
    }
}
