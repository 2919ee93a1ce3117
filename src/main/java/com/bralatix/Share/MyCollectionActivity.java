/*
 * Shows the user's collected shares in a pull-to-refresh list. onCreate sets up the views, asks
 * CollectionPermissionHelper to check READ_PHONE_STATE and requests the collection list.
 * setupAdapter builds the adapter once the permission is held, and onPhoneStatePermissionDenied
 * closes the screen. parseRefreshResponse replaces the contents of shareList, and
 * parseLoadMoreResponse appends to it. shareList is shared by reference with the adapter and
 * changed in place, and pageIndex counts the pages merged so far. onActivityResult removes or
 * updates a single entry when a detail screen returns, and reloads the list after a head change.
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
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


@RuntimePermissions
public class MyCollectionActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Page number of the last page merged. It is reset to 1 by a refresh and raised only after a
     * non-empty load-more. The next load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    private String topicName;
    private Gson gson;

    private ImageButton backButton;
    private TextView addButton;
    private TextView titleText;

    PullToRefreshListView listView;
    private TopicAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify or a reset of the adapter.
     */
    private ArrayList<ShareData> shareList = new ArrayList();

    {
        ImageLoader.getInstance();
        // topicName stays empty; it is sent in load-more requests and passed on to ShareActivity.
        topicName = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        gson = new Gson();
        Bundle bundle;
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_topic);

        backButton = (ImageButton)findViewById(R.id.backBtn);
        addButton = (TextView)findViewById(R.id.addBtn);
        titleText = (TextView)findViewById(R.id.titleTx);
        listView = (PullToRefreshListView)this.findViewById(R.id.listV);
        listView.setOnPullEventListener(new EmptyRefreshListener());
        listView.setOnRefreshListener(new CollectionRefreshListener(this));
        // Starts with pull-down only; pull-up is enabled once a refresh returns a full page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.findViewById(R.id.progressLayout);

        titleText.setText(R.string.src_mycollection);
        addButton.setVisibility(View.INVISIBLE);
        // The permission check comes before the first load. The adapter that parseRefreshResponse
        // fills is created only by setupAdapter.
        CollectionPermissionHelper.checkReadPhoneStatePermission(this);
        loadShareList();

        backButton.setOnClickListener(this);

        addButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the status bar colour on every start, so it is reapplied when the screen returns to
        // the foreground.
        ByteUtils.setStatusBarColor(this, this.getResources().getColor(R.color.orange), 0);
    }

    /**
     * Posts only the encoded token, with no paging data, to MY_COLLECTIONS, and
     * CollectionListCallback gets this activity. Without a token, a data-lost message is shown and
     * nothing is sent.
     */
    private void loadShareList() {
        if (AppConstants.token != null) {
            TimeUtil timeUtil = new TimeUtil();
            java.util.HashMap<String, String> postParams = new java.util.HashMap<String, String>();
            JSONObject requestData = new JSONObject();
            try {
                postParams.put("token", TokenEncoder.encode(new StringBuilder().append(AppConstants.token).append("").append(TimeUtil.getTimestamp())
                        .toString()));
                HttpUtil.postForm(ApiUrls.MY_COLLECTIONS, postParams,new CollectionListCallback(this));
            } catch (Exception e) {
                new StringBuilder().append(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this,getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Expects "code", "message" and a "data" object that holds a "data" array. Any missing key or
     * parse error is caught and dropped without a message. A non-success code shows a load-failure
     * toast and leaves the list untouched.
     */
    public final void parseRefreshResponse(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (code.equals(AppConstants.SUCCESS_CODE)) {
                shareList.clear();
                JSONArray data = jsonObject.getJSONObject("data").getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    ShareData shareData = gson.fromJson(item.toString(), ShareData.class);
                    shareList.add(shareData);
                }
                // Treats 30 as the page size. Exactly 30 items turns pull-up on, so 30 gives BOTH,
                // while 29 or 31 gives pull-down only.
                if(30==shareList.size()) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.setShareDataList(shareList);
                // A refresh always restarts paging at page 1, and setting the adapter again
                // redraws the list from the start.
                pageIndex = 1;
                listView.setAdapter(adapter);
            } else {
                Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            new StringBuilder().append(e);
        }
    }

    public final void parseLoadMoreResponse(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (code.equals(AppConstants.SUCCESS_CODE)){
                JSONArray data = jsonObject.getJSONObject("data").getJSONArray("data");
                // A short page means the end has been reached, so pull-up is turned off. For
                // example, 12 items are still appended, and then no further pages are requested.
                if(30>data.length()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if(data.length()>0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        ShareData shareData = gson.fromJson(item.toString(), ShareData.class);
                        shareList.add(shareData);
                    }
                    // Only a non-empty page advances pageIndex, so after an empty reply the same
                    // page number is requested again.
                    pageIndex++;

                    adapter.setShareDataList(shareList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            new StringBuilder().append(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    final void setupAdapter() {
        this.adapter = new TopicAdapter(this, shareList);
        this.listView.setAdapter(adapter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to CollectionPermissionHelper together with
        // this activity.
        CollectionPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
    final void onPhoneStatePermissionDenied() {
        Toast.makeText(this, this.getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 177 is a detail screen returning. Result 111 removes the entry at the
            // returned position, and any other result copies the updated counters and flags onto
            // it. Every exception here, including from a null data intent, is absorbed by the
            // empty catch at the end.
            if (requestCode == 177) {

                if(111 == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        int position = bundle.getInt("position");
                        // Bounds-checked on both sides; for example, with 5 items a position of 5
                        // is ignored.
                        if ((shareList.size() > position) && (position >= 0)) {
                            shareList.remove(position);
                            adapter.setShareDataList(shareList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    Bundle bundle = data.getExtras();

                    if (null != bundle) {
                        // Bundle.getInt returns 0 for a missing key, so a result without
                        // "position" updates the first entry.
                        int position = bundle.getInt("position");

                        // Only the lower bound is checked here. A position past the end makes get
                        // throw, and the outer catch absorbs it, so nothing is updated.
                        if(position>=0) {
                            int commentCount = bundle.getInt("comnum");
                            int likeCount = bundle.getInt("likenum");
                            int isLiked = bundle.getInt("isLiked");
                            int isCollection = bundle.getInt("isCollection");
                            int rewardCount = bundle.getInt("rewardCount");
                            shareList.get(position).setLikeCount(likeCount);
                            shareList.get(position).setIsLiked(isLiked);
                            shareList.get(position).setCommentCount(commentCount);
                            shareList.get(position).setRewardCount(rewardCount);
                            shareList.get(position).setIsCollection(isCollection);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 1) {
                if (resultCode == 1) {
                    if (data.getExtras() != null) {
                        // A result from request code 1 with ischangehead true reloads the whole
                        // list.
                        boolean isChangeHead = data.getExtras().getBoolean("ischangehead");
                        if (isChangeHead) {
                            loadShareList();
                        }
                    }
                }
            }
        } catch(Exception e) {

        }

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.backBtn: {
                finish();
                break;
            }
            case R.id.addBtn: {
                // Guests are sent through LoginChecker instead of opening ShareActivity with the
                // current topic.
                if (!AppConstants.isGuest) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topic",this.topicName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    LoginChecker.getInstance().checkLogin(this);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Waits one second on a background thread, then on the main thread sends a new list request
     * and ends the pull-to-refresh animation.
     */
    final class RefreshTask extends AsyncTask {
        private MyCollectionActivity activity;

        @Override
        protected final Object doInBackground(Object[] params) {
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String s = (String)result;
            // onRefreshComplete runs right after the request is sent, so the spinner stops before
            // the list reply arrives.
            activity.loadShareList();
            activity.listView.onRefreshComplete();
            super.onPostExecute(s);
        }

        private String simulateDelay() {
            try {
                // An interrupt is ignored, and the result is returned as usual.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                ;
            }

            return "Added after refresh...I add";
        }

        RefreshTask() {
            super();
            this.activity = MyCollectionActivity.this;
        }
    }

    /**
     * Waits one second on a background thread, then on the main thread requests page pageIndex + 1
     * from TOPIC_SHARES. CollectionLoadMoreCallback gets the activity for handling the reply.
     */
    final class LoadMoreTask extends AsyncTask {
        private MyCollectionActivity activity;

        @Override
        protected final Object doInBackground(Object[] params) {
            return simulateDelay();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String s = (String)result;

            if (AppConstants.token != null) {
                TimeUtil timeUtil = new TimeUtil();
                java.util.HashMap<String, String> postParams = new java.util.HashMap<String, String>();
                JSONObject requestData = new JSONObject();
                try {
                    postParams.put("token", TokenEncoder.encode(new StringBuilder().append(AppConstants.token).append("").append(TimeUtil.getTimestamp())
                            .toString()));
                    requestData.put("pageIndex",String.valueOf(pageIndex+1));
                    requestData.put("topicName",topicName);
                    // Uses the first loaded item's id. With an empty list, get(0) throws into the
                    // catch below and no request is sent.
                    requestData.put("shareArticleId",activity.shareList.get(0).getShareArticleId());
                    postParams.put("data", requestData.toString());
                    HttpUtil.postForm(ApiUrls.TOPIC_SHARES, postParams,new CollectionLoadMoreCallback(activity));
                } catch (Exception e) {
                    new StringBuilder().append(e);
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity,activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(s);
        }

        private String simulateDelay() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt is ignored, so the load-more request still goes out after a shorter
                // wait.
                ;
            }

            return "Added after refresh...I add";
        }

        LoadMoreTask() {
            super();
            this.activity = MyCollectionActivity.this;
        }
    }
}
