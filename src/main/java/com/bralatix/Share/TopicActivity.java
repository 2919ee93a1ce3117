/*
 * Shows the shares posted under one topic in a pull-to-refresh list and pages through them from
 * the server. onCreate reads the topic extra, strips its first and last characters for the title
 * and the request, asks for the phone-state permission and sends the first list request.
 * onRefreshResponse replaces shareList with a reply's entries, and onLoadMoreResponse appends a
 * later page. The first turns pulling from the end on only for a full page of 30, and the second
 * turns it off once a shorter page arrives. RefreshTask and LoadMoreTask wait about a second off
 * the main thread, then send their request from onPostExecute.
 */
package com.bralatix.Share;

import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题列表
 */
@RuntimePermissions
public class TopicActivity extends CommonActivity implements View.OnClickListener {

    private ImageButton backButton;

    private TextView addButton, titleView;
    private Gson gson;

    PullToRefreshListView listView;
    private TopicAdapter adapter;

    /**
     * Backing data for the adapter. A refresh clears and refills it, load-more appends to it, and
     * onActivityResult edits or removes entries by position, so positions must match what the list
     * shows.
     */
    private ArrayList<ShareData> shareList = new ArrayList<ShareData>();

    /**
     * Number of the last page merged into shareList. A refresh resets it to 1, and load-more asks
     * for pageIndex + 1 but advances it only when that page holds at least one entry.
     */
    private int pageIndex = 1;

    /**
     * Raw topic extra, kept with its delimiters. The title and the topicName request field drop
     * its first and last character, while the add button passes it on unchanged.
     */
    private String topic = "";

    public TopicActivity() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        setContentView(R.layout.activity_topic);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton = (TextView) findViewById(R.id.addBtn);
        titleView = (TextView) findViewById(R.id.titleTx);
        listView = (PullToRefreshListView) findViewById(R.id.listV);

        listView.setOnPullEventListener(new EmptyRefreshListener());

        listView.setOnRefreshListener(new TopicRefreshListener(this));
        // Starts in refresh-only mode; pulling from the end is enabled later, and only when a full
        // first page arrives.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (bundle != null) {
            topic = bundle.getString("topic", "");
            // Drops the first and last character, so an extra of "#yoga#" shows as yoga.
            titleView.setText(topic.subSequence(1, topic.length() - 1));

        }
        // The permission request comes before the list request, and the adapter is built in
        // initAdapter once READ_PHONE_STATE is granted.
        TopicPermissionHelper.requestPermissionsIfNeeded(this);
        loadTopicList();
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    // 改变状态栏
    @Override
    protected void onStart() {
        super.onStart();
        ByteUtils.setStatusBarColor(this,
                getResources().getColor(R.color.orange), 0);
    }

    /**
     * 获取话题列表
     */
    private void loadTopicList() {
        // Without a login token, no request is sent and only a toast is shown.
        if (AppConstants.token != null) {
            TimeUtil timeUtil = new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            JSONObject jObject = new JSONObject();
            try {
                // The token field is the encoded concatenation of the stored token and the current
                // timestamp, so it differs between requests.
                requestParams.put(
                        "token",
                        TokenEncoder.encode("" + AppConstants.token + ""
                                + TimeUtil.getTimestamp()));

                // The first list request sends only the stripped topic name, with no page index or
                // article id.
                jObject.put("topicName",
                        topic.subSequence(1, topic.length() - 1));
                requestParams.put("data", jObject.toString());
                requestParams.toString();

                // The reply goes to a callback that holds this activity. Any exception while
                // building or sending the request is printed, and the list stays as it was.
                HttpUtil.postForm(ApiUrls.topicListUrl, requestParams,
                        new TopicListCallback(this));
            } catch (Exception e) {
                new StringBuilder().append(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.src_datalose),
                    Toast.LENGTH_SHORT).show();
        }

    }

    public final void onRefreshResponse(JSONObject result) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // A successful refresh replaces the whole list rather than merging, so entries
                // from pages loaded earlier are dropped.
                shareList.clear();
                JSONArray jsonArray = result.getJSONObject("data")
                        .getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ShareData shdata = gson.fromJson(json.toString(), ShareData.class);
                    shareList.add(shdata);
                }
                // Exactly 30 entries counts as a full page that may have more behind it, so
                // pulling from the end is allowed. With 29 or fewer, only refresh stays enabled.
                if (30 == shareList.size()) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.setShareDataList(shareList);
                // Resets paging to the first page and reattaches the adapter, so the list rebinds
                // from the top.
                pageIndex = 1;
                listView.setAdapter(adapter);
            } else {
                Toast.makeText(this, getString(R.string.src_getlistfail),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e);

        }
    }

    public final void onLoadMoreResponse(JSONObject result) {
      
        try {
            String code = result.getString("code");
            String message = result.getString("message");
          

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray jsonArray = result.getJSONObject("data")
                        .getJSONArray("data");
                // A page shorter than 30 means the end was reached, so load-more is switched off.
                // A full page leaves the current mode as it is.
                if (30 > jsonArray.length()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        ShareData shdata = gson.fromJson(json.toString(), ShareData.class);
                        shareList.add(shdata);
                    }
                    // The page counter moves only when entries actually arrived, so an empty reply
                    // means the next pull asks for the same page number again.
                    pageIndex = pageIndex + 1;
                    adapter.setShareDataList(shareList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, getString(R.string.src_getlistfail),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 异步下载话题列表
    final class RefreshTask extends AsyncTask {
        private TopicActivity activity;

        RefreshTask() {
            activity = TopicActivity.this;
        }

        /**
         * The background step only sleeps about a second and returns a fixed string. The real work
         * happens in onPostExecute on the main thread.
         */
        @Override
        protected final Object doInBackground(Object... params) {
            return waitAndReturnMessage();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String string = (String) result;
            // loadTopicList only sends the request, so the refresh indicator is cleared right
            // after sending, before the reply arrives.
            activity.loadTopicList();
          
            activity.listView.onRefreshComplete();
            super.onPostExecute(string);
        }

        private String waitAndReturnMessage() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    // 异步加载更多 话题列表
    final class LoadMoreTask extends AsyncTask {
        private TopicActivity activity;

        LoadMoreTask() {
            activity = TopicActivity.this;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return waitAndReturnMessage();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String string = (String) result;
            // Uses the same token rule as loadTopicList: with no token, only a toast is shown and
            // nothing is requested.
            if (AppConstants.token != null) {
                TimeUtil timeUtil = new TimeUtil();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                JSONObject jObject = new JSONObject();
                try {
                    requestParams.put("token", TokenEncoder.encode(""
                            + AppConstants.token + ""
                            + TimeUtil.getTimestamp()));
                    // Asks for the page after the last one merged; pageIndex itself is advanced
                    // only in onLoadMoreResponse.
                    jObject.put("pageIndex", String.valueOf(pageIndex + 1));
                    jObject.put("topicName",
                            topic.subSequence(1, topic.length() - 1));
                    // Also sends the id of the list's first entry, which stays the same on every
                    // page. With an empty list, get(0) throws, the exception is printed and no
                    // request goes out.
                    jObject.put("shareArticleId",
                            shareList.get(0).getShareArticleId());
                    requestParams.put("data", jObject.toString());
                    HttpUtil.postForm(ApiUrls.topicListUrl, requestParams,
                            new TopicLoadMoreCallback(activity));
                } catch (Exception e) {
                    new StringBuilder().append(e);
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.src_datalose),
                        Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(string);
        }

        private String waitAndReturnMessage() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }
    }

    /**
     * 初始化adapter
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    final void initAdapter() {
        // Runs once READ_PHONE_STATE is granted, and the adapter is given shareList. Until this
        // runs, adapter is null.
        adapter = new TopicAdapter(this, shareList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TopicPermissionHelper.onPermissionResult(this,requestCode,grantResults);
    }

    /**
     * 申请手机状态权限被拒绝
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    final void onPhoneStatePermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_phonestate_deny),
                Toast.LENGTH_SHORT).show();
        // The screen closes after the toast instead of staying open without an adapter.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only request code 177 carries entry updates; the result code then chooses between
            // removing the entry and updating its counts.
            if (requestCode == 177) {
                // Result code 111 removes the entry at the returned position, ignoring positions
                // outside 0 to size-1. For example, position 3 in a 3-entry list is ignored.
                if (111 == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int pos = bundle.getInt("position");
                        if (shareList.size() > pos && pos >= 0) {
                            shareList.remove(pos);
                            adapter.setShareDataList(shareList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int pos = bundle.getInt("position");
                        // Only the lower bound is checked here, so a position past the end throws
                        // and the catch below discards the whole update. A missing key reads as 0
                        // from getInt.
                        if (pos >= 0) {
                            int comnum = bundle.getInt("comnum");
                            int likenum = bundle.getInt("likenum");
                            int isLiked = bundle.getInt("isLiked");
                            int isCollection = bundle.getInt("isCollection");
                            shareList.get(pos).setLikeCount(likenum);
                            shareList.get(pos).setIsLiked(isLiked);
                            shareList.get(pos).setCommentCount(comnum);
                            shareList.get(pos).setIsCollection(isCollection);
                            adapter.notifyDataSetChanged(); 
                        }

                    }
                }
            }else if(requestCode==1 && resultCode==1){
                 // Request code 1 with result code 1 reloads the whole list, but only when the
                 // ischangehead flag is true. Null data throws, and the outer catch ignores it.
                 if(data.getExtras()!=null&&data.getExtras().getBoolean("ischangehead")){
                    loadTopicList(); 
                 }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.backBtn:
            finish();
            break;
        case R.id.addBtn: {
            // Guests are sent to the login check instead of the share screen.
            if (!AppConstants.isGuest) {
                Intent intent = new Intent(this, ShareActivity.class);
                Bundle bundle = new Bundle();
                // Passes on the raw topic, delimiters included, under the same key this screen
                // reads.
                bundle.putString("topic", topic);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                LoginChecker.getInstance().checkLogin(this);
            }

        }
            break;
        default:
            break;
        }

    }
}
