package com.bralatix.Share.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.JavaBean.Share.LikeData;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.JavaBean.Share.SharePicData;
import com.bralatix.Share.ShareHelper;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.RewardListAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detail of one share: the share itself on top, then its comments, likes or rewards (three
 * tabs); comment and reply, like, reward, block, delete, copy and share out. Opened with the
 * share's fields as extras (type 1 pictures, 2 video), or with only "shareArticleId" (type 3), in
 * which case the share is loaded first. Returns the position and the new counts (or 111 when the
 * share was deleted).
 */
public class CommentListActivity extends Activity implements View.OnClickListener {
    Bundle shareInfo;
    CommentAdapter adapter;
    PullToRefreshListView refreshListView;
    ArrayList<CommentData> commentList = new ArrayList<CommentData>();
    ArrayList<LikeData> likeList = new ArrayList<LikeData>();
    ArrayList<LikeData> rewardList = new ArrayList<LikeData>();
    int currentTab = 1;
    int commentCount;
    int likeCount;
    int likeState;
    int rewardCount;
    int isCollected;
    int isFollowing;
    int shareType;
    int blockUserState;
    int blockShareState;
    int position = -1;
    String userId = "";
    String userName = "";
    String replyToUserId = "";
    String replyUserName = "";
    EditText commentInput;
    TextView sendButton;
    View loadingView;
    View progressView;
    ImageButton backButton;
    Gson gson = new Gson();
    Handler updateHandler;
    SchoolCourseRewardMoneyList rewardMoneyList;
    private int[] pageIndex = new int[4];

    /** The addresses of this screen that ApiUrls has no name for (path = the endpoint's name). */
    static String url(String name) {
        return ApiUrls.serverUrl + name;
    }

    /** The "type" extra of a share: 2 for a video share, else 1. */
    static int shareTypeOf(ShareData shareData) {
        ArrayList<SharePicData> pictures = shareData.getAttachmentList();
        if (null != pictures && 1 == pictures.size() && pictures.get(0).getFileType().equals("")) {
            return 2;
        }
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        refreshListView = (PullToRefreshListView) findViewById(R.id.listV);
        commentInput = (EditText) findViewById(R.id.dialogueEt);
        sendButton = (TextView) findViewById(R.id.sendBtn);
        loadingView = findViewById(R.id.loading);
        progressView = findViewById(R.id.progressLayout);
        updateHandler = new CommentHandler(this);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        shareInfo = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        position = shareInfo.getInt("position", -1);
        shareType = shareInfo.getInt("type", 1);
        if (shareInfo.getInt("islike", 0) == 1) {
            currentTab = 2;
        }
        commentList.add(new CommentData());
        likeList.add(new LikeData());
        adapter = new CommentAdapter();
        if (shareType == 3) {
            refreshListView.setVisibility(View.INVISIBLE);
            loadShareDetail();
        } else {
            userId = shareInfo.getString("userId", "");
            userName = shareInfo.getString("userName", "");
            likeCount = shareInfo.getInt("likenum", 0);
            commentCount = shareInfo.getInt("commentnum", 0);
            likeState = shareInfo.getInt("isLiked", 0);
            isCollected = shareInfo.getInt("isCollection", 0);
            isFollowing = shareInfo.getInt("isFollowing", 0);
            rewardCount = shareInfo.getInt("rewardCount", 0);
            bindShareViews();
            loadComments();
        }
    }

    private HashMap<String, String> params(JSONObject data) throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        params.put("data", data.toString());
        return params;
    }

    private void loadShareDetail() {
        try {
            JSONObject data = new JSONObject();
            data.put("shareArticleId", shareInfo.getString("shareArticleId"));
            HttpUtil.postWithTag(this, url("articleDetail"), params(data), new ShareDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called when the loaded share replaces the extras. */
    final void onShareInfoLoaded() {
        refreshListView.setVisibility(View.VISIBLE);
    }

    /** The share was deleted on the server: nothing to show. */
    final void onShareDeleted() {
        backButton.setOnClickListener(this);
        finish();
    }

    final void bindShareViews() {
        adapter.setArticleData(shareInfo);
        adapter.setCurrentTab(currentTab);
        refreshListView.setAdapter(adapter);
    }

    final void loadComments() {
        loadData(currentTab);
    }

    /** Loads the first page of a tab: 1 comments, 2 likes, 3 rewards. */
    final void loadData(int tab) {
        try {
            JSONObject data = new JSONObject();
            data.put("shareArticleId", shareInfo.getString("shareArticleId"));
            HttpUtil.postWithTag(this, tabUrl(tab), params(data), new LoadPageCallback(this, tab));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void refreshList(int tab) {
        if (tab == 3) {
            rewardCount = rewardCount + 1;
            shareInfo.putInt("rewardCount", rewardCount);
        }
        loadData(tab);
    }

    private static String tabUrl(int tab) {
        return tab == 1 ? ApiUrls.COMMENT_LIST : tab == 2 ? ApiUrls.LIKE_LIST : url("shareRewardList");
    }

    final void finishLoading(int tab) {
        loadingView.setVisibility(View.GONE);
        refreshListView.onRefreshComplete();
    }

    final void handleRefreshResult(JSONObject result, int tab) {
        try {
            if (!result.getString("code").equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this, getString(R.string.src_getcommentlistfail), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray array = result.getJSONObject("data").getJSONArray("data");
            if (tab == 1) {
                commentList.subList(1, commentList.size()).clear();
            } else if (tab == 2) {
                likeList.subList(1, likeList.size()).clear();
            } else {
                rewardList.clear();
            }
            addRows(array, tab);
            pageIndex[tab] = 1;
            refreshListView.setMode(array.length() >= 30 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            if (array.length() < 30) {
                if (tab == 1) {
                    commentCount = commentList.size() - 1;
                    shareInfo.putInt("commentnum", commentCount);
                } else if (tab == 2) {
                    likeCount = likeList.size() - 1;
                    shareInfo.putInt("likenum", likeCount);
                }
            }
            adapter.setArticleData(shareInfo);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void handleLoadMoreResult(JSONObject result, int tab) {
        try {
            if (!result.getString("code").equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this, getString(R.string.src_loadmorelistfail), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray array = result.getJSONObject("data").getJSONArray("data");
            if (array.length() < 30) {
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (array.length() > 0) {
                pageIndex[tab] = pageIndex[tab] + 1;
            }
            addRows(array, tab);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRows(JSONArray array, int tab) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            String json = array.getJSONObject(i).toString();
            if (tab == 1) {
                commentList.add(gson.fromJson(json, CommentData.class));
            } else if (tab == 2) {
                likeList.add(gson.fromJson(json, LikeData.class));
            } else {
                rewardList.add(gson.fromJson(json, LikeData.class));
            }
        }
    }

    final int getPosition() {
        return position;
    }

    /** Sends the typed comment, as a reply when a comment was picked. */
    private void sendComment() {
        if (AppConstants.isGuest) {
            LoginChecker.getInstance().checkLogin(this);
            return;
        }
        String content = commentInput.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(this, getString(R.string.src_commentnull), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("shareArticleId", shareInfo.getString("shareArticleId"));
            data.put("replyToUserId", replyToUserId);
            data.put("commentContent", content);
            loadingView.setVisibility(View.VISIBLE);
            HttpUtil.postWithTag(this, ApiUrls.ADD_COMMENT, params(data), new CommentSubmitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks for the reward amounts, then shows them (showRewardList). */
    private void loadRewardMoneyList() {
        loadingView.setVisibility(View.VISIBLE);
        try {
            HttpUtil.postJsonData(ApiUrls.rewardMoneyListUrl, new OkhttpRequest(), new RewardListCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showRewardList() {
        View rewardView = View.inflate(this, R.layout.dialog_share_reward, null);
        ViewHolderReward holder = new ViewHolderReward(rewardView);
        RewardListAdapter rewardListAdapter = new RewardListAdapter(this, rewardMoneyList);
        holder.mGvRewardList.setAdapter(rewardListAdapter);
        AlertDialog rewardDialog = new AlertDialog.Builder(this).create();
        rewardDialog.setView(rewardView);
        rewardDialog.show();
        holder.mBtRewardSend.setOnClickListener(new RewardConfirmListener(this, rewardDialog, rewardListAdapter));
    }

    /** Rewards the author of the share with the picked amount. */
    final void reward(int money) {
        OkhttpRequest request = new OkhttpRequest();
        request.put("shareArticleId", shareInfo.getString("shareArticleId"));
        request.put("reward", String.valueOf(money));
        try {
            HttpUtil.postJsonData(url("shareReward"), request, new CommentHttpCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The last item of the share menu: share it out. */
    final void onMoreMenuItemClick() {
        CommentPermissionHelper.showListWithPermissionCheck(this, shareInfo, pictureUrls());
    }

    private ArrayList<String> pictureUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        ArrayList<SharePicData> pictures = shareInfo.getParcelableArrayList("attachmentList");
        if (pictures != null) {
            for (SharePicData picture : pictures) {
                if (picture.getThumbWidth() != 0 && picture.getThumbHeight() != 0) {
                    urls.add(picture.getFileUrl());
                }
            }
        }
        return urls;
    }

    /** Shares a picture share out, with its first picture. */
    final void onListPermissionGranted(Bundle bundle, ArrayList<String> list) {
        ShareHelper.shareArticle(this, bundle.getString("shareContent"), list.size() != 0 ? list.get(0) : "", bundle.getString("shareArticleId"));
    }

    /** Shares a video share out, with its thumbnail. */
    final void onTextPermissionGranted(Bundle bundle, String thumbUrl) {
        ShareHelper.shareArticleWithSite(this, bundle.getString("shareContent"), thumbUrl, bundle.getString("shareArticleId"));
    }

    final void onPermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommentPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** Hands the new counts back to the list that opened this screen. */
    private void finishWithCounts() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("comnum", commentCount);
        bundle.putInt("likenum", likeCount);
        bundle.putInt("isLiked", likeState);
        bundle.putInt("isCollection", isCollected);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithCounts();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtil.cancelRequests(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finishWithCounts();
                break;
            case R.id.sendBtn:
                sendComment();
                break;
            default:
                break;
        }
    }

    final class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadData(currentTab);
        }
    }

    final class LoadMoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                JSONObject data = new JSONObject();
                data.put("shareArticleId", shareInfo.getString("shareArticleId"));
                data.put("pageIndex", String.valueOf(pageIndex[currentTab] + 1));
                HttpUtil.postWithTag(CommentListActivity.this, tabUrl(currentTab), params(data), new LoadMoreCallback(CommentListActivity.this, currentTab));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class ViewHolderReward {
        @BindView(R.id.gv_reward_list)
        GridView mGvRewardList;
        @BindView(R.id.bt_reward_send)
        TextView mBtRewardSend;

        ViewHolderReward(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Opens the picture viewer at the tapped picture. */
    final class PictureOpenListener implements AdapterView.OnItemClickListener {
        private ArrayList<String> urls;

        PictureOpenListener(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            Intent intent = new Intent(CommentListActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls.toArray(new String[urls.size()]));
            intent.putExtra("image_index", index);
            startActivity(intent);
        }
    }

    /** Row 0 is the share; the rows after it are the current tab's comments, likes or rewards. */
    final class CommentAdapter extends BaseAdapter implements View.OnClickListener {
        Context context = CommentListActivity.this;
        CommentListActivity activity = CommentListActivity.this;
        Bundle articleData;
        Handler handler = updateHandler;
        String shareArticleId;
        ArrayList<CommentData> commentList = CommentListActivity.this.commentList;
        ArrayList<LikeData> likeList = CommentListActivity.this.likeList;
        DeleteDialog deleteDialog;
        Button confirmButton;
        Button cancelButton;
        private int currentTab = 1;

        final void setArticleData(Bundle bundle) {
            articleData = bundle;
            shareArticleId = bundle.getString("shareArticleId");
        }

        final void setLikeList(ArrayList<LikeData> list) {
            likeList = list;
        }

        final void setCurrentTab(int tab) {
            currentTab = tab;
        }

        /** Likes (1) or unlikes (0) the share. */
        final void likeArticle(String articleId, int isLike) {
            if (AppConstants.isGuest) {
                LoginChecker.getInstance().checkLogin(context);
                return;
            }
            try {
                JSONObject data = new JSONObject();
                data.put("shareArticleId", articleId);
                HttpUtil.postForm(isLike == 1 ? ApiUrls.likeUrl : ApiUrls.unlikeUrl, params(data), new LikeCommentCallback(this, isLike));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            if (articleData == null) {
                return 0;
            }
            return 1 + (currentTab == 1 ? commentList.size() - 1 : currentTab == 2 ? likeList.size() - 1 : rewardList.size());
        }

        @Override
        public Object getItem(int index) {
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int index) {
            return index == 0 ? 0 : 1;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            if (index == 0) {
                return shareView(convertView);
            }
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_share_comment, null);
            }
            UserHeadRelativelayout head = (UserHeadRelativelayout) convertView.findViewById(R.id.view_head);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView time = (TextView) convertView.findViewById(R.id.tv_time);
            TextView content = (TextView) convertView.findViewById(R.id.tv_comment);
            if (currentTab == 1) {
                CommentData comment = commentList.get(index);
                head.setHeadUrl(comment.getAvatar());
                head.setUserType(comment.getUserType());
                name.setText(comment.getUserName());
                time.setText(comment.getCreateTime());
                String replyTo = comment.getReplyToUserName();
                content.setText(replyTo != null && !replyTo.equals("")
                        ? getString(R.string.src_reply) + " " + replyTo + " : " + comment.getCommentContent() : comment.getCommentContent());
                content.setVisibility(View.VISIBLE);
                head.setOnClickListener(new CommentAuthorAlbumClickListener(this, index));
                convertView.setOnClickListener(new CommentMoreClickListener(this, index));
            } else {
                LikeData like = currentTab == 2 ? likeList.get(index) : rewardList.get(index - 1);
                head.setHeadUrl(like.getAvatar());
                head.setUserType(like.getUserType());
                name.setText(like.getUserName());
                time.setText(like.getCreateTime());
                content.setVisibility(View.GONE);
                if (currentTab == 2) {
                    head.setOnClickListener(new LikeUserAlbumClickListener(this, index));
                } else {
                    head.setOnClickListener(new ShowUserDialogClickListener(this, like.getUserId()));
                }
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        private View shareView(View convertView) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.comment_share_header, null);
            }
            UserHeadRelativelayout head = (UserHeadRelativelayout) convertView.findViewById(R.id.head);
            head.setHeadUrl(articleData.getString("avatar"));
            head.setUserType(articleData.getInt("userType"));
            head.setOnClickListener(new AlbumClickListener(this));
            ((TextView) convertView.findViewById(R.id.name)).setText(articleData.getString("userName"));
            ((TextView) convertView.findViewById(R.id.time)).setText(articleData.getString("createTime"));
            convertView.findViewById(R.id.iv_crown).setVisibility(articleData.getInt("isCrown") == 0 ? View.GONE : View.VISIBLE);
            TextView content = (TextView) convertView.findViewById(R.id.tv_content);
            content.setText(articleData.getString("shareContent"));
            content.setOnLongClickListener(new ContentCopyLongClickListener(this));

            ArrayList<String> urls = pictureUrls();
            GridView grid = (GridView) convertView.findViewById(R.id.gv);
            ImageView video = (ImageView) convertView.findViewById(R.id.video);
            View shareButton = convertView.findViewById(R.id.zhuanfa);
            ArrayList<SharePicData> attachments = articleData.getParcelableArrayList("attachmentList");
            if (articleData.getInt("type", 1) == 2 && attachments != null && attachments.size() > 0) {
                grid.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);
                video.setOnClickListener(new VideoPlayListener(attachments.get(0).getFileUrl()));
                shareButton.setOnClickListener(new ShareArgsClickListener(this, attachments.get(0).getThumbImage(), ""));
            } else {
                video.setVisibility(View.GONE);
                grid.setVisibility(urls.size() == 0 ? View.GONE : View.VISIBLE);
                grid.setNumColumns(urls.size() == 1 ? 1 : 3);
                grid.setAdapter(new PictureAdapter(urls));
                grid.setOnItemClickListener(new PictureOpenListener(urls));
                shareButton.setOnClickListener(new ImageGridClickListener(this, urls));
            }

            ImageView likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
            View likeLayout = convertView.findViewById(R.id.dianzan);
            if (likeState == 0) {
                likeIcon.setImageResource(R.drawable.dianzan);
                likeLayout.setOnClickListener(new LikeClickListener(this));
            } else {
                likeIcon.setImageResource(R.drawable.dianzanhou);
                likeLayout.setOnClickListener(new ShareLikeClickListener(this));
            }
            convertView.findViewById(R.id.iv_drop_down).setOnClickListener(this);
            convertView.findViewById(R.id.bt_reward).setOnClickListener(this);

            TextView likeTab = (TextView) convertView.findViewById(R.id.tv_tab_like);
            TextView commentTab = (TextView) convertView.findViewById(R.id.tv_tab_comment);
            TextView rewardTab = (TextView) convertView.findViewById(R.id.tv_tab_reward);
            likeTab.setText(getString(R.string.share_tab_like) + " " + likeCount);
            commentTab.setText(getString(R.string.share_tab_comment) + " " + commentCount);
            rewardTab.setText(getString(R.string.share_tab_reward) + " " + rewardCount);
            likeTab.setSelected(currentTab == 2);
            commentTab.setSelected(currentTab == 1);
            rewardTab.setSelected(currentTab == 3);
            likeTab.setOnClickListener(new FirstTabClickListener(this));
            commentTab.setOnClickListener(new SecondTabClickListener(this));
            rewardTab.setOnClickListener(new ThirdTabClickListener(this));
            return convertView;
        }

        /** The drop-down (block, delete, share out) and the reward button of the share row. */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bt_reward) {
                if (AppConstants.isGuest) {
                    LoginChecker.getInstance().checkLogin(context);
                    return;
                }
                loadRewardMoneyList();
                return;
            }
            String[] items = new String[]{
                    getString(blockUserState == 0 ? R.string.share_block_user : R.string.share_unblock_user),
                    getString(blockShareState == 0 ? R.string.share_block_share : R.string.share_unblock_share),
                    getString(R.string.src_del),
                    getString(R.string.share_share_out)};
            String blockUserUrl = url(blockUserState == 0 ? "blockUser" : "unblockUser");
            String blockShareUrl = url(blockShareState == 0 ? "blockShare" : "unblockShare");
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                    .setItems(items, new CommentMenuClickListener(this, blockUserUrl, blockShareUrl)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        /** Asks before the share is deleted (confirmButton, cancelButton). */
        final class DeleteDialog extends Dialog {
            DeleteDialog(Context context) {
                super(context, R.style.AlertDialogCustom);
                setContentView(R.layout.dialog_share_delete);
                confirmButton = (Button) findViewById(R.id.bt_confirm);
                cancelButton = (Button) findViewById(R.id.bt_cancel);
            }
        }
    }

    /** The pictures of the share row. */
    final class PictureAdapter extends BaseAdapter {
        private ArrayList<String> urls;

        PictureAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int index) {
            return urls.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ImageView view = convertView == null ? new ImageView(CommentListActivity.this) : (ImageView) convertView;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            try {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(urls.get(index), view);
            } catch (Exception e) {
            }
            return view;
        }
    }

    /** Plays the video of a video share in the system player. */
    final class VideoPlayListener implements View.OnClickListener {
        private String videoUrl;

        VideoPlayListener(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
            startActivity(intent);
        }
    }
}
