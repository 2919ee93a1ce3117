/*
 * Lists shared articles that match a keyword in a pull-to-refresh list. onCreateView asks for
 * READ_PHONE_STATE through SearchResultPermissionHelper and sends the first request right away,
 * but the adapter exists only once setupAdapter runs with that permission held. First pages come
 * back through SearchResultJsonCallback into handleFirstPageResponse. A pull-up runs
 * SearchResultRefreshTask, whose reply LoadMoreJsonCallback passes to handleMorePageResponse.
 * onActivityResult applies results for request code 177 by removing an entry or updating its
 * counts.
 */
package com.bralatix.Find;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.TopicAdapter;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONArray;
import org.json.JSONObject;

@RuntimePermissions
public final class SearchResultFragment extends Fragment
        implements View.OnClickListener {
    /**
     * Rows given to the adapter. First pages clear and refill it, later pages are appended, and
     * onActivityResult removes or edits entries.
     */
    private ArrayList<ShareData> shareList = new ArrayList();
    /**
     * Package-private so LoadMoreJsonCallback can end its refreshing state.
     */
    PullToRefreshListView listView;
    /**
     * Null until setupAdapter runs. A reply handled before then throws NullPointerException at
     * notifyDataSetChanged, after the list and views are already updated, and the handler's catch
     * swallows it.
     */
    private TopicAdapter adapter;
    private RelativeLayout emptyLayout;
    private Gson gson;
    private View rootView;
    /**
     * Number of the last page loaded: 1 after a first page or a new search, and one higher after
     * each non-empty extra page.
     */
    private int pageIndex = 1;
    /**
     * Package-private, so other classes in this package can reset it without sending a request;
     * search compares against it to skip repeats.
     */
    String keyword = "";

    public SearchResultFragment() {
        new DismissDialogHandler();
    }

    /**
     * Loads the next page on each pull-up. The background step only sleeps one second, and the
     * request is built on the main thread in onPostExecute.
     */
    final class SearchResultRefreshTask extends AsyncTask<Void, Void, String> {
        SearchResultRefreshTask() {
        }

        protected final String doInBackground(Void[] params) {
            return sleepThenMessage();
        }

        /**
         * Asks for page pageIndex + 1 with the keyword and the first entry's shareArticleId. On an
         * empty shareList, get(0) throws, the catch prints the trace, and nothing is sent. With no
         * token it shows the data-lost toast.
         */
        protected final void onPostExecute(String result) {
            if (AppConstants.token != null) {
                new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                JSONObject requestData = new JSONObject();
                try {
                    requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                    // Sent as a string: after the first page, pageIndex is 1 and the request asks
                    // for "2".
                    requestData.put("pageIndex", String.valueOf(pageIndex + 1));
                    requestData.put("keyword", keyword);
                    requestData.put("shareArticleId", shareList.get(0).getShareArticleId());
                    requestParams.put("data", requestData.toString());
                    requestParams.toString();
                    HttpUtil.postWithTag(getActivity(), ApiUrls.SEARCH_SHARE_URL, requestParams, new LoadMoreJsonCallback(SearchResultFragment.this));
                } catch (Exception e) {
                    new StringBuilder("").append(e);
                    e.printStackTrace();
                    super.onPostExecute(result);
                    return;
                }
            } else
                Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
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

    /**
     * gson is created before onCreateView sends the first request, so its reply can be parsed.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gson = new Gson();
    }

    /**
     * If the permission is already held, setupAdapter runs at once, before requestList. Otherwise
     * the adapter appears only after the user answers, and rows loaded meanwhile show once it is
     * set.
     */
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_searchresult, null);
        this.emptyLayout = ((RelativeLayout) this.rootView.findViewById(R.id.ly));
        this.emptyLayout.setVisibility(View.GONE);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.listV);
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        SearchResultPermissionHelper.requestPhoneStatePermission(this);
        this.listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
        this.listView.setOnRefreshListener(new SearchResultRefreshListener(this));
        // Runs each time the view is created, using the keyword as it stands then.
        requestList();
        return this.rootView;
    }

    /**
     * A repeat of the current keyword is ignored. Otherwise paging restarts at 1, the list scrolls
     * to the top, and a new first page is requested. listView must already exist.
     */
    public final void search(String keyword) {
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            this.pageIndex = 1;
            listView.getRefreshableView().setSelection(0);
            requestList();
        }
    }

    /**
     * Sends only the keyword, with no page index. With no token it shows the data-lost toast. An
     * error while building the request is printed, and nothing is sent.
     */
    private void requestList() {
        if (AppConstants.token != null) {
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject requestData = new JSONObject();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                requestData.put("keyword", this.keyword);
                requestParams.put("data", requestData.toString());
                HttpUtil.postWithTag(getActivity(), ApiUrls.SEARCH_SHARE_URL, requestParams, new SearchResultJsonCallback(SearchResultFragment.this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the success code, shareList is rebuilt from data.data, and missing levels leave it empty
     * with the empty view shown. Unlike the member list, any first page of 30 or more shares turns
     * on pull-from-end: 30 enables it, 29 disables it. A null reply throws and is swallowed.
     */
    public final synchronized void handleFirstPageResponse(JSONObject data) {
        try {
            String code = data.getString("code");
            // Read only to require a message: a reply without one throws and is dropped.
            data.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                this.shareList.clear();
                if (data.has("data")) {
                    JSONObject page = data.getJSONObject("data");
                    if (page.has("data")) {
                        JSONArray shares = page.getJSONArray("data");
                        for (int i = 0; i < shares.length(); i++) {
                            JSONObject shareJson = shares.getJSONObject(i);
                            ShareData share =gson.fromJson(shareJson.toString(), ShareData.class);
                            this.shareList.add(share);
                        }
                    }
                }
                this.pageIndex = 1;
                if (this.shareList.size() == 0)
                    this.emptyLayout.setVisibility(View.VISIBLE);
                else
                    this.emptyLayout.setVisibility(View.GONE);
                if (30 <= this.shareList.size()) {
                    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else
                    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                this.adapter.notifyDataSetChanged();
                return;
            }
            // A non-success code equal to the empty string opens the logout dialog; any other
            // non-success code shows the failure toast.
            if (code.equals("")) {
                LogoutHelper.showLogoutDialog(getActivity());
                return;
            }

            Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            // Parse errors are swallowed, and the list may keep the shares parsed before the
            // error.
            new StringBuilder("").append(e);
        }
    }


    /**
     * On the success code, the shares in data.data are appended, and pageIndex rises by one only
     * when at least one arrived. Fewer than 30 turns pull-up off. Example: with pageIndex 2, a
     * page of 30 makes it 3 and paging stays on; a page of 5 makes it 3 and ends paging. An empty
     * page changes nothing but the mode.
     */
    public final synchronized void handleMorePageResponse(JSONObject data) {
        try {
            String code = data.getString("code");
            data.getString("message");
            // Shares are gathered here first, so shareList changes only after every entry has
            // parsed.
            ArrayList loadedShares = new ArrayList();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray shares = data.getJSONObject("data").getJSONArray("data");
                if (30 > shares.length())
                    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                if (shares.length() > 0) {
                    for (int i = 0; i < shares.length(); i++) {
                        JSONObject shareJson = shares.getJSONObject(i);
                        ShareData share = gson.fromJson(shareJson.toString(), ShareData.class);
                        loadedShares.add(share);
                    }
                    this.shareList.addAll(loadedShares);
                    this.pageIndex = (1 + this.pageIndex);
                    this.adapter.notifyDataSetChanged();
                }
            } else
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    public final void onResume() {
        super.onResume();
    }

    /**
     * SearchResultPermissionHelper calls this only when READ_PHONE_STATE is already held or has
     * just been granted. Rows already in shareList appear as soon as the adapter is set.
     */
    @NeedsPermission({"android.permission.READ_PHONE_STATE"})
    final void setupAdapter() {
        this.adapter = new TopicAdapter(getActivity(), this.shareList);
        this.listView.setAdapter(this.adapter);
       }

    /**
     * Forwards the answer so the helper can call setupAdapter or the denial handler for request
     * code 0.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchResultPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Denial closes the hosting activity, so the screen cannot be used without the permission.
     */
    @OnPermissionDenied({"android.permission.READ_PHONE_STATE"})
    final void onPhoneStatePermissionDenied() {
        Toast.makeText(getActivity(), getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Only request code 177 is handled. Result 111 removes the entry at extra "position" if that
     * index is in range. Any other result copies the comment count, like count and liked and
     * collected flags from the extras into that entry. A null data intent, or a position past the
     * end in the update branch, throws and is silently swallowed.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 177) {
                if (111 == resultCode) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Bundle.getInt returns 0 for a missing key, so without a "position" extra
                        // the first entry is the one affected.
                        int position = extras.getInt("position");
                        if (this.shareList.size() > position && position >= 0) {
                            this.shareList.remove(position);
                            this.adapter.setShareDataList(this.shareList);
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        int position = extras.getInt("position");
                        if (position >= 0) {
                            // Missing counts or flags also read as 0 and overwrite the entry's
                            // values.
                            int comnum = extras.getInt("comnum");
                            int likenum = extras.getInt("likenum");
                            int isLiked = extras.getInt("isLiked");
                            int isCollction = extras.getInt("isCollection");
                            this.shareList.get(position).setCommentCount(comnum);
                            this.shareList.get(position).setLikeCount(likenum);
                            this.shareList.get(position).setIsLiked(isLiked);
                            this.shareList.get(position).setIsCollection(isCollction);
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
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
