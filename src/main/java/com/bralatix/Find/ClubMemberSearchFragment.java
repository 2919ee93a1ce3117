/*
 * Shows club members in a pull-to-refresh list that is filled by server requests: loadAllMembers
 * fetches a large user list, and search sends a keyword query. The full-list reply goes to
 * handleFirstPageResponse, which clears memberList, refills it and then notifies the adapter,
 * which was given that list. Pulling up from the end runs ClubMemberRefreshTask, which waits one
 * second off the main thread and then asks for page pageIndex + 1; handleMorePageResponse appends
 * such a page and advances pageIndex. onCreateView must run before search or either handler,
 * because they use listView, emptyLayout, adapter and gson, which it sets.
 */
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
    /**
     * Built in onCreateView from memberList; null before then.
     */
    private ClubMemberAdapter2 adapter;
    private Gson gson;
    /**
     * Created with the fragment and passed to the adapter; this class never posts to it or reads
     * from it.
     */
    private Handler messageHandler;
    private View rootView;
    /**
     * Number of the last page loaded. A first-page reply or a new search sets it to 1, and each
     * non-empty extra page adds one, so the next request asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Text of the current search. search compares against it to skip repeats, and loadAllMembers
     * clears it.
     */
    private String keyword = "";
    /**
     * Rows shown by the adapter. First-page replies clear and refill it, and extra pages are
     * appended.
     */
    private ArrayList<ClubMember> memberList = new ArrayList<ClubMember>();
    /**
     * Its mode decides whether the user can pull up to load more.
     */
    PullToRefreshListView listView;
    /**
     * Visible only after a successful first-page reply leaves memberList empty.
     */
    private RelativeLayout emptyLayout;

    public ClubMemberSearchFragment() {
        this.messageHandler = new MessageHandler();
    }

    /**
     * Loads the next page on each pull-up. The background step only sleeps, and the request is
     * built in onPostExecute on the main thread.
     */
    final class ClubMemberRefreshTask extends AsyncTask<Void, Void, String> {
        ClubMemberRefreshTask() {
        }

        protected final String doInBackground(Void[] params) {
            return sleepThenMessage();
        }

        /**
         * With no token it shows the data-lost toast. With a token it sends a request only if
         * memberList already has rows, so paging needs a loaded first page. The first member's id
         * goes in the shareArticleId field.
         */
        protected final void onPostExecute(String result) {
            if (AppConstants.token != null) {
                new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                JSONObject data = new JSONObject();
                try {
                    // The token field is the session token joined with the current timestamp, then
                    // encoded.
                    requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    // Sent as a string one past the last loaded page: after page 1, pageIndex is 1
                    // and the request asks for "2".
                    data.put("pageIndex", String.valueOf(ClubMemberSearchFragment.this.pageIndex + 1));
                    data.put("keyword", ClubMemberSearchFragment.this.keyword);
                    if (ClubMemberSearchFragment.this.memberList.size() != 0) {
                        data.put("shareArticleId", ClubMemberSearchFragment.this.memberList.get(0).getClubMemberId());
                        requestParams.put("data", data.toString());
                        requestParams.toString();
                        HttpUtil.postWithTag(ClubMemberSearchFragment.this.getActivity(), ApiUrls.SEARCH_USER_URL, requestParams, new LoadMoreCallback(ClubMemberSearchFragment.this));
                    }
                } catch (Exception e) {
                    // Any failure while building the request only prints the stack trace.
                    // super.onPostExecute still runs before the early return.
                    new StringBuilder("").append(e);
                    e.printStackTrace();
                    super.onPostExecute(result);
                    return;
                }
            } else {
                Toast.makeText(ClubMemberSearchFragment.this.getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        /**
         * Waits one second. An interrupt ends the wait early with the same string, and
         * onPostExecute only passes that string to its superclass.
         */
        private String sleepThenMessage() {
            try {
                Thread.sleep(1000L);
                return "Added after refresh...I add";
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Paging starts disabled and the empty view starts hidden. This method sends no request; data
     * comes from loadAllMembers or search.
     */
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_searchuser, null);
        this.gson = new Gson();
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.ly);
        this.emptyLayout.setVisibility(View.GONE);
        this.listView = ((PullToRefreshListView) this.rootView.findViewById(R.id.listV));
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.adapter = new ClubMemberAdapter2(getActivity(), this.memberList, this.messageHandler, false);
        this.adapter.hideRoleLabels();
        this.listView.setAdapter(this.adapter);
        // Image loading pauses during a fling but goes on while the user drags.
        this.listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        this.listView.setOnRefreshListener(new ClubMemberRefreshListener(this));
        return this.rootView;
    }

    /**
     * A query equal to the current keyword sends nothing. Otherwise paging restarts at page 1, the
     * list scrolls to the top, and the keyword is posted without a page index. listView must
     * already exist.
     */
    public final void search(String query) {
        if (!this.keyword.equals(query)) {
            this.keyword = query;
            this.pageIndex = 1;
            this.listView.getRefreshableView().setSelection(0);
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject data = new JSONObject();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                data.put("keyword", this.keyword);
                requestParams.put("data", data.toString());
                HttpUtil.postWithTag(getActivity(), ApiUrls.SEARCH_USER_URL, requestParams, new ListRefreshCallback(ClubMemberSearchFragment.this));
                return;
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Clears the keyword even when no token is set. Without this, a later search for the previous
     * text would be skipped as a repeat. With no token it shows the data-lost toast and sends
     * nothing.
     */
    public final void loadAllMembers() {
        this.keyword = "";
        if (AppConstants.token != null) {
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject data = new JSONObject();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                data.put("userType", 4);
                data.put("pageIndex", 1);
                // Asks for one page of up to 300 users. Because the reply is handled with isSearch
                // true, pull-up paging stays off whatever the reply's size.
                data.put("pageSize", 300);
                requestParams.put("data", data.toString());
                HttpUtil.postWithTag(getActivity(), ApiUrls.USER_LIST_URL, requestParams, new ClubMemberJsonCallback(ClubMemberSearchFragment.this));
                return;
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
                return;
            }
        }
        Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null response is ignored. On the success code, memberList is rebuilt from data.data; if
     * either data level is missing, the list stays empty and the empty view shows. Pull-from-end
     * is enabled only for a non-search reply of 30 or more members: 30 members with isSearch false
     * enable it, while 29 members, or any search reply, disable it.
     */
    public final synchronized void handleFirstPageResponse(JSONObject response, boolean isSearch) {
        if (response != null) {
            try {
                String code = response.getString("code");
                // The message is read only to require it: a reply without it throws and is dropped
                // by the catch.
                response.getString("message");
                if (code.equals(AppConstants.SUCCESS_CODE)) {
                    this.memberList.clear();
                    if (response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("data")) {
                            JSONArray members = data.getJSONArray("data");
                            for (int i = 0; i < members.length(); i++) {
                                JSONObject memberJson = members.getJSONObject(i);
                                ClubMember member = new ClubMember();
                                member = this.gson.fromJson(memberJson.toString(), ClubMember.class);
                                this.memberList.add(member);
                            }
                        }
                    }
                    // A new first page always restarts paging at 1, whatever was loaded before.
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
                // A non-success code equal to the empty string opens the logout dialog instead of
                // the failure toast.
                if (code.equals("")) {
                    LogoutHelper.showLogoutDialog(getActivity());
                    return;
                }
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                // Exceptions, Gson parse errors among them, are swallowed. The list may then keep
                // the members parsed before the error, and the adapter is not notified.
                new StringBuilder("").append(e);
            }
        }
    }

    /**
     * On the success code, the members in data.data are appended, and pageIndex rises by one only
     * if at least one arrived. Fewer than 30 turns pull-up off, so a short page counts as the
     * last. Example: with pageIndex 1, a page of 30 makes pageIndex 2 and keeps paging on; a page
     * of 12 makes it 2 and turns paging off. A null response or a missing data object throws and
     * is swallowed.
     */
    public final synchronized void handleMorePageResponse(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            // Members are gathered here first, so memberList changes only after every entry has
            // parsed.
            ArrayList loadedMembers = new ArrayList();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray members = response.getJSONObject("data").getJSONArray("data");
                if (30 > members.length()) {
                    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                if (members.length() > 0) {
                    for (int i = 0; i < members.length(); i++) {
                        JSONObject memberJson = members.getJSONObject(i);
                        ClubMember member = new ClubMember();
                        member = this.gson.fromJson(memberJson.toString(), ClubMember.class);
                        loadedMembers.add(member);
                    }
                    this.memberList.addAll(loadedMembers);
                    this.pageIndex = (1 + this.pageIndex);
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                // Every non-success code shows the failure toast; this handler has no logout path.
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
            return;
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    public final void onClick(View view) {
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public final void onDestroy() {
        super.onDestroy();
    }
}
