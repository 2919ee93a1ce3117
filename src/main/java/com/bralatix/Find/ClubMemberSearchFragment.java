package com.bralatix.Find;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;
import com.bralatix.club.ClubMemberAdapter2;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClubMemberSearchFragment extends Fragment
        implements View.OnClickListener {
    private ClubMemberAdapter2 adapter;
    private Gson gson;
    private Handler messageHandler;
    private View rootView;
    private int pageIndex = 1;
    private String keyword = "";
    private ArrayList<ClubMember> memberList = new ArrayList<ClubMember>();
    PullToRefreshListView listView;
    private RelativeLayout emptyLayout;

    public ClubMemberSearchFragment() {
        this.messageHandler = new MessageHandler();
    }

    final class ClubMemberRefreshTask extends AsyncTask<Void, Void, String> {
        ClubMemberRefreshTask() {
        }

        protected final String doInBackground(Void[] paramArrayOfVoid) {
            return sleepThenMessage();
        }

        protected final void onPostExecute(String paramString) {
            if (AppConstants.token != null) {
                new TimeUtil();
                HashMap<String, String> localRequestParams = new HashMap<String, String>();
                JSONObject localJSONObject = new JSONObject();
                try {
                    localRequestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    localJSONObject.put("pageIndex", String.valueOf(ClubMemberSearchFragment.this.pageIndex + 1));
                    localJSONObject.put("keyword", ClubMemberSearchFragment.this.keyword);
                    if (ClubMemberSearchFragment.this.memberList.size() != 0) {
                        localJSONObject.put("shareArticleId", ClubMemberSearchFragment.this.memberList.get(0).getClubMemberId());
                        localRequestParams.put("data", localJSONObject.toString());
                        localRequestParams.toString();
                        HttpUtil.postWithTag(ClubMemberSearchFragment.this.getActivity(), ApiUrls.SEARCH_USER_URL, localRequestParams, new LoadMoreCallback(ClubMemberSearchFragment.this));
                    }
                } catch (Exception localException) {
                    new StringBuilder("").append(localException);
                    localException.printStackTrace();
                    super.onPostExecute(paramString);
                    return;
                }
            } else {
                Toast.makeText(ClubMemberSearchFragment.this.getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(paramString);
        }

        private String sleepThenMessage() {
            try {
                Thread.sleep(1000L);
                return "Added after refresh...I add";
            } catch (InterruptedException localInterruptedException) {
            }
            return "Added after refresh...I add";
        }
    }

    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = paramLayoutInflater.inflate(R.layout.fragment_searchuser, null);
        this.gson = new Gson();
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.ly);
        this.emptyLayout.setVisibility(View.GONE);
        this.listView = ((PullToRefreshListView) this.rootView.findViewById(R.id.listV));
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.adapter = new ClubMemberAdapter2(getActivity(), this.memberList, this.messageHandler, false);
        this.adapter.hideRoleLabels();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        this.listView.setOnRefreshListener(new ClubMemberRefreshListener(this));
        return this.rootView;
    }

    public final void search(String paramString) {
        if (!this.keyword.equals("key")) {
            this.keyword = paramString;
            this.pageIndex = 1;
            this.listView.getRefreshableView().setSelection(0);
            new TimeUtil();
            HashMap<String, String> localRequestParams = new HashMap<String, String>();
            JSONObject localJSONObject = new JSONObject();
            try {
                localRequestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                localJSONObject.put("keyword", this.keyword);
                localRequestParams.put("data", localJSONObject.toString());
                HttpUtil.postWithTag(getActivity(), ApiUrls.SEARCH_USER_URL, localRequestParams, new ListRefreshCallback(ClubMemberSearchFragment.this));
                return;
            } catch (Exception localException) {
                new StringBuilder("").append(localException);
                localException.printStackTrace();
                return;
            }
        }
    }

    public final void loadAllMembers() {
        this.keyword = "";
        if (AppConstants.token != null) {
            new TimeUtil();
            HashMap<String, String> localRequestParams = new HashMap<String, String>();
            JSONObject localJSONObject = new JSONObject();
            try {
                localRequestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                localJSONObject.put("userType", 4);
                localJSONObject.put("pageIndex", 1);
                localJSONObject.put("pageSize", 300);
                localRequestParams.put("data", localJSONObject.toString());
                HttpUtil.postWithTag(getActivity(), ApiUrls.USER_LIST_URL, localRequestParams, new ClubMemberJsonCallback(ClubMemberSearchFragment.this));
                return;
            } catch (Exception localException) {
                new StringBuilder("").append(localException);
                localException.printStackTrace();
                return;
            }
        }
        Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
    }

    public final synchronized void handleFirstPageResponse(JSONObject paramJSONObject, boolean isSearch) {
        if (paramJSONObject != null) {
            try {
                String str1 = paramJSONObject.getString("code");
                paramJSONObject.getString("message");
                if (str1.equals(AppConstants.SUCCESS_CODE)) {
                    this.memberList.clear();
                    if (paramJSONObject.has("data")) {
                        JSONObject localJSONObject1 = paramJSONObject.getJSONObject("data");
                        if (localJSONObject1.has("data")) {
                            JSONArray localJSONArray = localJSONObject1.getJSONArray("data");
                            for (int i = 0; i < localJSONArray.length(); i++) {
                                JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
                                ClubMember localClubMember = new ClubMember();
                                localClubMember = this.gson.fromJson(localJSONObject2.toString(), ClubMember.class);
                                this.memberList.add(localClubMember);
                            }
                        }
                    }
                    this.pageIndex = 1;
                    if (this.memberList.size() == 0) {
                        this.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.emptyLayout.setVisibility(View.GONE);
                    }
                    if (30 <= this.memberList.size() && !isSearch) {
                        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                if (str1.equals("")) {
                    LogoutHelper.showLogoutDialog(getActivity());
                    return;
                }
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception localException) {
                new StringBuilder("").append(localException);
            }
        }
    }

    public final synchronized void handleMorePageResponse(JSONObject paramJSONObject) {
        try {
            String str1 = paramJSONObject.getString("code");
            paramJSONObject.getString("message");
            ArrayList localArrayList = new ArrayList();
            if (str1.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray localJSONArray = paramJSONObject.getJSONObject("data").getJSONArray("data");
                if (30 > localJSONArray.length()) {
                    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                if (localJSONArray.length() > 0) {
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                        ClubMember localClubMember = new ClubMember();
                        localClubMember = this.gson.fromJson(localJSONObject.toString(), ClubMember.class);
                        localArrayList.add(localClubMember);
                    }
                    this.memberList.addAll(localArrayList);
                    this.pageIndex = (1 + this.pageIndex);
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
            return;
        } catch (Exception localException) {
            new StringBuilder("").append(localException);
        }
    }

    public final void onClick(View paramView) {
    }

    public final void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
    }

    public final void onDestroy() {
        super.onDestroy();
    }
}
