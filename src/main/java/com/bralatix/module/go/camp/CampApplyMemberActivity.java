/*
 * Shows the users who applied to join a camp in a pull-to-refresh list and talks to the server to
 * reload that list and to approve applicants. onCreate reads campId, seeds members from the
 * "ApplyMemberListdata" extra and gives the list adapter both members and actionHandler.
 * loadApplyMembers and approveMember post requests signed with a timestamped token, and their
 * callbacks receive the activity; onMemberListResult clears and refills members in place and
 * notifies the adapter. RefreshMembersTask waits a second in the background, then starts a reload
 * and ends the refresh animation.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.camp.ApplyMemberBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 申请加入的成员列表,从服务器获取数据
public class CampApplyMemberActivity extends CampApplyActivity implements
        View.OnClickListener {
    private LinearLayout backLayout;
    private ImageView backButton;
    PullToRefreshListView listView;
    MemberListAdapter memberAdapter;
    /**
     * Replaced by the intent's list only in onCreate, before the adapter is built; after that it
     * is only cleared and refilled, so it stays the reference passed to the adapter.
     */
    ArrayList<ApplyMemberBean> members = new ArrayList<ApplyMemberBean>();
    RelativeLayout progressLayout;
    /**
     * Read from the "campId" extra and sent with every approval.
     */
    String campId;
    private Gson gson;
    /**
     * Created bound to this activity when the field is initialized and passed to the list adapter.
     */
    private Handler actionHandler = new ApplyMemberActionHandler(this);

    // 获取申请成员列表
    static void loadApplyMembers(CampApplyMemberActivity activity) {
        // Posts only the token, with no data field, and hands the response to
        // CampApplyMemberCallback; exceptions are only printed.
        activity.progressLayout.setVisibility(View.VISIBLE);
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            HttpUtil.postWithContext(activity, ApiUrls.APPLY_MEMBER_LIST_URL, params,
                    new CampApplyMemberCallback(activity));
        } catch (Exception e) {
            String error = "" + e;
            e.printStackTrace();
        }
    }

    // 审批成员的申请
    static void approveMember(CampApplyMemberActivity activity, String userId, int approveStatus) {
        // Sends campId, the applicant's userId and approveStatus as JSON data; the callback
        // receives userId and approveStatus as well.
        activity.progressLayout.setVisibility(View.VISIBLE);
        new TimeUtil();
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObj = new JSONObject();
        try {
            params.put("token", TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp()));
            jsonObj.put("campId", activity.campId);
            jsonObj.put("userId", userId);
            jsonObj.put("approveStatus", approveStatus);
            params.put("data", jsonObj.toString());
            HttpUtil.postWithContext(activity, ApiUrls.APPROVE_MEMBER_URL, params,
                    new ApplyMemberActionCallback(activity, userId, approveStatus));
        } catch (Exception e) {
            String error = "" + e;
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_memberlist);
        gson = new Gson();
        // 接收参数
        Intent intent = getIntent();
        // The launching intent must carry extras, since the bundle is used without a null check;
        // the preloaded list is optional.
        Bundle bundle = intent.getExtras();
        this.campId = intent.getStringExtra("campId");
        if (bundle.getParcelableArrayList("ApplyMemberListdata") != null) {
            members = bundle.getParcelableArrayList("ApplyMemberListdata");
        }
        backLayout = (LinearLayout) findViewById(R.id.toback);
        findViewById(R.id.titleTx);
        backButton = (ImageView) findViewById(R.id.backBtn);
        Bitmap bitMap = ViewHelper.tintBitmap(this, R.drawable.back_btn,
                GameConstants.endColor);
        backButton.setBackgroundDrawable(new BitmapDrawable(bitMap));
        listView = (PullToRefreshListView) findViewById(R.id.listV);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        memberAdapter = new MemberListAdapter(this, members, actionHandler);
        // Refresh is only by pulling from the top, and image loading pauses while the list scrolls
        // or flings.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(memberAdapter);
        listView.setOnRefreshListener(new ApplyMemberRefreshListener(this));
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true));
        backLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new NoOpItemClickListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 接收申请会员列表数据
     */
    public final synchronized void onMemberListResult(JSONObject json) {
        // Synchronized on the activity. On the success code it rebuilds members by Gson-parsing
        // each element of "data" into an ApplyMemberBean; an empty code shows the logout dialog,
        // and any other code a failure toast. A null json changes nothing, and exceptions are
        // swallowed.
        if (json != null) {
            try {
                String code = json.getString("code");
                json.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    // Cleared first so that the response replaces the current entries instead of
                    // adding to them.
                    this.members.clear();
                    JSONArray jsonarry = json.getJSONArray("data");
                    for (int i = 0; i < jsonarry.length(); i++) {
                        JSONObject temp = jsonarry.getJSONObject(i);
                        ApplyMemberBean member = new ApplyMemberBean();
                        member = gson
                                .fromJson(temp.toString(), ApplyMemberBean.class);
                        members.add(member);
                    }
                    memberAdapter.notifyDataSetChanged();
                } else if (code.equals("")) {
                    LogoutHelper.showLogoutDialog(CampApplyMemberActivity.this);

                } else {
                    Toast.makeText(this, R.string.src_getlistfail,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String error = "" + e;
            }
        }

    }

    /**
     * Sleeps one second off the main thread and returns a fixed string, which onPostExecute passes
     * on without using it.
     */
    final class DummyRefreshTask extends AsyncTask<Object, Object, String> {
        @Override
        protected final String doInBackground(Object... params) {
            return simulateRefresh();
        }

        @Override
        protected final void onPostExecute(final String result) {
            super.onPostExecute(result);
        }

        private String simulateRefresh() {
            try {
                // An interrupt just ends the sleep early; the string is still returned.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    // 下拉刷新,获取成员列表
    final class RefreshMembersTask extends AsyncTask<Object, Object, String> {
        /**
         * Holds the enclosing activity so it can be passed to the static loadApplyMembers.
         */
        private CampApplyMemberActivity activity = CampApplyMemberActivity.this;

        @Override
        protected final String doInBackground(Object... params) {
            return simulateRefresh();
        }

        @Override
        protected final void onPostExecute(final String result) {
            loadApplyMembers(activity);
            listView.onRefreshComplete();
            super.onPostExecute(result);
        }

        private String simulateRefresh() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }
}
