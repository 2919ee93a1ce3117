/*
 * Shows pending membership applicants, starting from the list passed in the "ClubApplyMember"
 * intent extra and reloading from CLUB_APPLY_MEMBER_LIST on pull-to-refresh. The adapter receives
 * the members list and a Handler, and loadMembers refills that same list in place so the adapter
 * shows server results. approveMember posts a decision for one applicant to CLUB_APPROVE_MEMBER
 * and passes the activity, user id and status to its listener.
 */
package com.bralatix.club;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubApplyMemberActivity extends CommonActivity implements View.OnClickListener {
    PullToRefreshListView memberListView;
    RelativeLayout progressLayout;
    ClubApplyMemberAdapter memberAdapter;
    private LinearLayout backLayout;
    private Gson gson;
    /**
     * Handed to the adapter in onCreate, which gives the adapter a way to post messages back to
     * this activity.
     */
    private Handler handler = new ClubApplyMemberHandler(this);
    ArrayList<ClubApplyMember> members = new ArrayList<>();

    /**
     * Static, with the activity passed in, so the refresh task and listeners can call it. It shows
     * the progress overlay before posting the encoded token and timestamp.
     */
    static void requestMembers(ClubApplyMemberActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        TimeUtil timeUtil = new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            String param = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
            params.put("token", param);
            HttpUtil.postWithTag(activity, ApiUrls.CLUB_APPLY_MEMBER_LIST, params, new ClubApplyMemberLoadListener(activity));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts the token plus a "data" field holding a JSON string such as
     * {"clubId":"7","userId":"42","approveStatus":1}; approveStatus is sent exactly as the caller
     * gives it.
     */
    static void approveMember(ClubApplyMemberActivity activity, String clubId, String userId, int approveStatus) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        TimeUtil timeUtil = new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject dataObj = new JSONObject();
        try {
            String param = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
            params.put("token", param);
            dataObj.put("clubId", clubId);
            dataObj.put("userId", userId);
            dataObj.put("approveStatus", approveStatus);
            params.put("data", dataObj.toString());
            HttpUtil.postWithTag(activity, ApiUrls.CLUB_APPROVE_MEMBER, params, new ClubApplyMemberApproveListener(activity, userId, approveStatus));
        } catch (Exception e) {
            new StringBuilder("").append(e);
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_memberlist);
        this.gson = new Gson();
        Bundle extras = getIntent().getExtras();
        ArrayList list = extras.getParcelableArrayList("ClubApplyMember");
        // The default empty list is replaced only when the extra is present, so the adapter below
        // always receives a non-null list.
        if (list != null) {
            this.members = extras.getParcelableArrayList("ClubApplyMember");
        }
        this.backLayout = (LinearLayout) findView(R.id.toback);
        this.memberListView = (PullToRefreshListView) findView(R.id.listV);
        this.progressLayout = (RelativeLayout) findView(R.id.progressLayout);
        // Created after members is settled, because the adapter keeps this list object;
        // loadMembers later changes that object rather than replacing it.
        this.memberAdapter = new ClubApplyMemberAdapter(this, this.members, this.handler);
        this.memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.memberListView.setAdapter(this.memberAdapter);
        this.memberListView.setOnRefreshListener(new ClubApplyMemberRefreshListener(this));
        // Images keep loading during normal scrolling but pause during flings.
        this.memberListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        this.backLayout.setOnClickListener(this);
        // Taps on list rows are ignored.
        this.memberListView.setOnItemClickListener(new NoOpItemClickListener());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toback:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Expects {code, message, data[]}. Success clears members, refills it through Gson and
     * redraws. An empty code opens the logout dialog, and other codes show a failure toast.
     * Exceptions are caught and ignored, and a failure after clear leaves a partial list.
     */
    public final synchronized void loadMembers(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    this.members.clear();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject clubObj = data.getJSONObject(i);
                        ClubApplyMember memberInfo = new ClubApplyMember();
                        ClubApplyMember member = this.gson.fromJson(clubObj.toString(), ClubApplyMember.class);
                        this.members.add(member);
                    }
                    this.memberAdapter.notifyDataSetChanged();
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
     * When executed, it sleeps about one second in the background. Then, on the main thread, it
     * calls requestMembers and ends the pull animation straight away, before the reload's reply
     * arrives.
     */
    final class MemberRefreshTask extends AsyncTask {
        private ClubApplyMemberActivity activity;

        private MemberRefreshTask() {
            this.activity = ClubApplyMemberActivity.this;
        }

        MemberRefreshTask(byte b) {
            this();
        }

        @Override // android.os.AsyncTask
        protected final Object doInBackground(Object[] params) {
            return waitBeforeRefresh();
        }

        @Override // android.os.AsyncTask
        protected final void onPostExecute(Object result) {
            String text = (String) result;
            ClubApplyMemberActivity.requestMembers(this.activity);
            this.activity.memberListView.onRefreshComplete();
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

    /**
     * Only sleeps about one second and returns; it requests nothing and touches no views.
     */
    final class PlaceholderRefreshTask extends AsyncTask {
        private PlaceholderRefreshTask() {
        }

        PlaceholderRefreshTask(byte b) {
            this();
        }

        @Override // android.os.AsyncTask
        protected final Object doInBackground(Object[] params) {
            return waitBeforeRefresh();
        }

        @Override // android.os.AsyncTask
        protected final void onPostExecute(Object result) {
            String text = (String) result;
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
