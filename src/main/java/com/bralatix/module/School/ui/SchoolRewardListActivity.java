/*
 * Lists the members returned for one course by COURSE_REWARD_LIST. Each JSON entry in data.data is
 * parsed into a ClubMember, and managers are kept ahead of non-managers. A full reload replaces
 * the list, and loading more appends to it. The refresh and load-more tasks each wait one second
 * on a worker thread before they request data. The members list is shared with the adapter, so
 * every change is followed by notifyDataSetChanged.
 */
package com.bralatix.module.School.ui;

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

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.ClubMemberAdapter;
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

public class SchoolRewardListActivity extends CommonActivity {

    @BindView(R.id.toback)
    LinearLayout mToback;
    @BindView(R.id.otherButton)
    ImageButton mOtherButton;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.listV)
    PullToRefreshListView mListV;
    /**
     * -1 when the starting intent carries no courseId.
     */
    private int courseId;
    private ClubMemberAdapter adapter;

    /**
     * The same list object is given to the adapter, so it is changed in place and must not be
     * reassigned.
     */
    private ArrayList<ClubMember> members = new ArrayList<>();

    private Gson gson = MyApplicationLike.getInstance().mGson;

    /**
     * Last page loaded: replaceMembers resets it to 1, so the next load-more asks for page 2, and
     * each non-empty appendMembers adds one.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_reward_memberlist);
        ButterKnife.bind(this);
        courseId = getIntent().getIntExtra("courseId",-1);
        adapter = new ClubMemberAdapter(this,members);
        // Starts with pull-from-start only; replaceMembers turns on pulling from the end when a
        // reload returns exactly 30 members.
        mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListV.setAdapter(adapter);
        mListV.setOnRefreshListener(new RewardListRefreshListener(this));
        // Image loading continues during normal scrolling and pauses only during flings
        // (pauseOnScroll false, pauseOnFling true).
        mListV.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        requestMembers();
    }

    private void requestMembers(){
        mProgressLayout.setVisibility(View.VISIBLE);
        OkhttpRequest request = new OkhttpRequest();
        // courseId is sent as a string; -1 is sent unchanged when the extra was missing.
        request.put("courseId",courseId+"");
        try {
            HttpUtil.postJsonData(ApiUrls.COURSE_REWARD_LIST, request, new RewardListRequestCallback(this,this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.toback, R.id.otherButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toback:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Synchronized on the activity together with replaceMembers, so an append and a reload never
     * change members at the same time. Exceptions such as missing JSON keys are caught and leave
     * the list unchanged.
     */
    public final synchronized void appendMembers(final JSONObject jsonResult) {
        try {
            String result = jsonResult.getString("code");
            String message = jsonResult.getString("message");
            if (result.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject dataObject = jsonResult.getJSONObject("data");
                JSONArray jsonArray = dataObject.getJSONArray("data");

                // A batch under 30 entries turns off pulling from the end.
                if (30 > jsonArray.length()) {
                    mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tempJsonObject = jsonArray.getJSONObject(i);
                        ClubMember member = gson.fromJson(tempJsonObject.toString(), ClubMember.class);
                        // A manager goes in front of the first non-manager, or at the end when
                        // there is none: in [M, M, N] a new manager lands at index 2, and in an
                        // empty list at index 0. Non-managers are appended.
                        if(member.getIsManager()==1){
                            int insertIndex = 0;
                            for(int j = 0;j<members.size(); j++){
                                if(members.get(j).getIsManager()==0){
                                    insertIndex=j;
                                    break;
                                }
                                insertIndex = j+1;
                            }
                            members.add(insertIndex,member);
                        }else {
                            members.add(member);
                        }
                    }
                    // The page count and the adapter change only when at least one entry arrived.
                    currentPage++;
                    adapter.notifyDataSetChanged();
                }

            } else {
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e).toString();
        }
    }

    public final synchronized void replaceMembers(final JSONObject jsonResult) {
        try {
            String result = jsonResult.getString("code");
            String message = jsonResult.getString("message");
            if (result.equals(AppConstants.SUCCESS_CODE)) {
                // Cleared only after a success code, so a failed reload keeps the rows already
                // shown.
                members.clear();
                JSONObject dataObject = jsonResult.getJSONObject("data");
                JSONArray jsonArray = dataObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tempJsonObject = jsonArray.getJSONObject(i);
                        ClubMember member = gson.fromJson(tempJsonObject.toString(), ClubMember.class);
                        if(member.getIsManager()==1){
                            int insertIndex = 0;
                            for(int j = 0;j<members.size(); j++){
                                if(members.get(j).getIsManager()==0){
                                    insertIndex=j;
                                    break;
                                }
                                insertIndex = j+1;
                            }
                            members.add(insertIndex,member);
                        }else {
                            members.add(member);
                        }
                    }
                    currentPage=1;
                    // Exactly 30 members enables pulling from both ends; any other count allows
                    // only pull-from-start.
                    if(30==members.size()){
                        mListV.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        mListV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();
            } else if(result.equals("")){
                LogoutHelper.showLogoutDialog(this);
            }else {
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e).toString();
        }
    }


    /**
     * Pull-to-refresh task: it sleeps one second off the UI thread, then on the UI thread reissues
     * the full request and ends the refresh animation. The returned string only travels to
     * onPostExecute and super.
     */
    final class RefreshTask extends AsyncTask {
        private SchoolRewardListActivity activity;

        RefreshTask() {
            super();
            // Captures the enclosing activity so onPostExecute can call its private
            // requestMembers.
            activity = SchoolRewardListActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String text = (String) result;
            activity.requestMembers();
            activity.mListV.onRefreshComplete();
            super.onPostExecute(text);
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException interruptedException) {
            }
            return "Added after refresh...I add";
        }
    }


    /**
     * Load-more task: after the same one-second delay it requests page currentPage + 1 for this
     * course, with a fresh encoded token. Replies go to RewardListLoadMoreCallback.
     */
    final class LoadMoreTask extends AsyncTask {
        private SchoolRewardListActivity activity;

        LoadMoreTask() {
            super();
            activity = SchoolRewardListActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String text = (String) result;
            // With no token set, no request is made and the data-lost toast is shown.
            if (AppConstants.token != null) {
                TimeUtil timeUtil = new TimeUtil();
                HashMap<String, String> params = new HashMap<String, String>();
                JSONObject object = new JSONObject();
                try {
                    params.put("token", TokenEncoder.encode(AppConstants.token + "" + timeUtil.getTimestamp()));

                    object.put("pageIndex", String.valueOf(currentPage + 1));
                    object.put("courseId",activity.courseId);
                    // The request is skipped while the list is empty, so load-more never runs
                    // before a first page.
                    if (members.size() != 0) {
                        params.put("data", object.toString());
                        // The activity is passed as the request tag.
                        HttpUtil.postWithTag(activity, ApiUrls.COURSE_REWARD_LIST, params, new RewardListLoadMoreCallback(activity));
                    }
                } catch (Exception ex) {
                    new StringBuilder().append(ex).toString();
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(activity, R.string.src_datalose, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(text);
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException interruptedException) {
            }
            return "Added after refresh...I add";
        }
    }

}
