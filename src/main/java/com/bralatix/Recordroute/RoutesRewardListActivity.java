/*
 * Shows a pull-to-refresh list of reward members for one route record, whose id comes from the
 * "id" intent extra. onCreate binds the views and immediately requests the first page.
 * refreshMembers replaces the list from a first-page reply, and appendMembers adds a later page.
 * Both parse JSON into ClubMember objects kept in one list, with managers ahead of everyone else.
 * pageIndex tracks the last page loaded, and the list switches between refresh-only and
 * refresh-plus-load-more depending on whether a full page of 30 came back.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesRewardListActivity extends CommonActivity {
    @BindView(R.id.toback)
    LinearLayout mToback;
    @BindView(R.id.otherButton)
    ImageButton mOtherButton;
    /**
     * Shared with the adapter; both member methods edit it in place and then notify the adapter.
     */
    private ArrayList<ClubMember> members = new ArrayList<>();
    private ClubMemberAdapter adapter;
    private Gson gson = MyApplicationLike.getInstance().mGson;
    @BindView(R.id.listV)
    PullToRefreshListView mListV;
    /**
     * The last page loaded. It is 1 after a refresh and goes up by one for each non-empty page
     * appended.
     */
    private int pageIndex = 1;
    private String recordId;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_reward_memberlist);

        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        // Null if the extra is absent; it is sent unchanged in every request.
        recordId = mIntent.getStringExtra("id");
        adapter = new ClubMemberAdapter(this, members);
        // Starts as pull-to-refresh only. Loading more from the end is enabled once a full first
        // page arrives.
        mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListV.setAdapter(adapter);
        mListV.setOnRefreshListener(new RoutesRefreshListener2(this));
        // Image loading pauses during flings but not during ordinary scrolling.
        mListV.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        requestList();
    }

    private void requestList() {
        // Shows the loading overlay before posting.
        mProgressLayout.setVisibility(View.VISIBLE);
        OkhttpRequest request = new OkhttpRequest();
        request.put("", recordId);
        // rewardType "2" is sent in both the first-page and the load-more requests.
        request.put("rewardType", "2");
        try {
            // Any exception thrown while posting is printed and not shown to the user.
            HttpUtil.postJsonData(ApiUrls.ROUTE_REWARD_LIST, request, new RoutesRewardCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.toback, R.id.otherButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toback:
                this.finish();
                break;
            // The other button has no action.
            case R.id.otherButton:
                break;
        }
    }

    /**
     * Waits one second off the main thread, then requests the first page again and ends the
     * pull-to-refresh animation.
     */
    final class RefreshTask extends AsyncTask {
        private RoutesRewardListActivity activity;

        RefreshTask(){
            activity = RoutesRewardListActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Simulates a background job.
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // This runs on the main thread, as onPostExecute does, so requestList may touch views.
            activity.requestList();
            activity.mListV.onRefreshComplete();
            // The result is always the fixed string from simulateDelay, so the cast holds.
            super.onPostExecute((String) result);
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    /**
     * Waits one second, then posts a request for the page after pageIndex as a form carrying a
     * token and a JSON data field.
     */
    final class LoadMoreTask extends AsyncTask {
        private RoutesRewardListActivity activity;

        LoadMoreTask(){
            activity = RoutesRewardListActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Simulates a background job.
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Without a saved token no request is made and a data-lost toast appears instead.
            if (AppConstants.token != null) {
                new TimeUtil();
                java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
                JSONObject parameter = new JSONObject();

                try {
                    // The token parameter is TokenEncoder applied to the saved token joined with
                    // the current timestamp.
                    requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    // Requests pageIndex + 1; pageIndex itself changes only when appendMembers
                    // receives rows.
                    parameter.put("pageIndex", String.valueOf(pageIndex + 1));
                    parameter.put("", recordId);
                    parameter.put("rewardType", "2");
                    // With an empty list nothing is requested, so loading more cannot run before a
                    // first page has arrived.
                    if (members.size() != 0) {

                        requestParams.put("data", parameter.toString());
                        // The reply is handled by LoadMoreCallback.
                        HttpUtil.postWithTag(this.activity, ApiUrls.ROUTE_REWARD_LIST, requestParams, new LoadMoreCallback(this.activity));
                    }
                } catch (Exception e) {
                    new StringBuilder().append(e);
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this.activity, R.string.src_datalose, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute((String) result);
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    /**
     * Synchronized on the activity, so an append and a refresh cannot edit members at the same
     * time.
     */
    public final synchronized void appendMembers(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject resobj = result.getJSONObject("data");
                JSONArray carsarray = resobj.getJSONArray("data");
                // A page shorter than 30 rows means there are no more pages, so loading more is
                // turned off.
                if (30 > carsarray.length()) {
                    mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // An empty page leaves both pageIndex and the list unchanged.
                if (carsarray.length() > 0) {
                    for (int i = 0; i < carsarray.length(); i++) {
                        JSONObject access = carsarray.getJSONObject(i);
                        ClubMember car = gson.fromJson(access.toString(), ClubMember.class);
                        // A manager goes after the managers already at the head of the list. For
                        // example, with [manager, manager, member] the loop stops at j = 2 and
                        // inserts at index 2; with only managers, or an empty list, it inserts at
                        // the end.
                        if (car.getIsManager() == 1) {
                            int lastManager = 0;

                            for (int j = 0; j < members.size(); j++) {
                                if (members.get(j).getIsManager() == 0) {
                                    lastManager = j;
                                    break;
                                }
                                lastManager = j + 1;
                            }
                            members.add(lastManager, car);
                        } else {
                            members.add(car);
                        }
                    }
                    // Raised only after a non-empty page, so pageIndex stays equal to the last
                    // page received.
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // JSON or Gson errors end here, and no message is shown.
            new StringBuilder().append(e);
        }
    }

    /**
     * Rebuilds the list from a first-page reply.
     */
    public final synchronized void refreshMembers(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // The list is cleared only after a success code, so a failed refresh keeps the old
                // rows.
                members.clear();
                JSONObject resobj = result.getJSONObject("data");
                JSONArray teamarray = resobj.getJSONArray("data");
                for (int i = 0; i < teamarray.length(); i++) {
                    JSONObject access = teamarray.getJSONObject(i);
                    ClubMember cars = gson.fromJson(access.toString(), ClubMember.class);
                    // Uses the same manager-first insertion as appendMembers.
                    if (cars.getIsManager() == 1) {
                        int lastManager = 0;
                        for (int j = 0; j < members.size(); j++) {
                            if (members.get(j).getIsManager() == 0) {
                                lastManager = j;
                                break;
                            }
                            lastManager = j + 1;
                        }
                        members.add(lastManager, cars);
                    } else {
                        members.add(cars);
                    }
                }
                // The first page is now the last one loaded.
                pageIndex = 1;

                // Exactly 30 rows counts as a full page and enables loading more, while 12 rows,
                // for example, leaves only pull-from-start.
                if (30 == members.size()) {
                    mListV.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.notifyDataSetChanged();
            } else if (code.equals("")) {
                //重新登录
                LogoutHelper.showLogoutDialog(this);
            } else {
                // Any other non-success code only shows the list-failure toast and leaves the list
                // as it was.
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e);
        }
    }
}
