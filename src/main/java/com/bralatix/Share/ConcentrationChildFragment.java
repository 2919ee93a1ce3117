package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.JavaBean.Share.SharePicData;
import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.Share.BackStageShare.ShareUploadTask;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Widget.CollapsibleTextView;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;
import com.bralatix.location.LocationHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the moments tab: the shares of pageType 1 (people I follow), 2 (newest) or 3 (mine),
 * with a row of users above them, the shares still waiting in the upload queue on top, pull-down
 * refresh and pull-up paging.
 */
public class ConcentrationChildFragment extends Fragment {
    int pageType;
    ArrayList<ShareData> dataList;
    ArrayList<UserData> userDataList = new ArrayList<>();
    ConcentrationChildFragmentHost shareAdapter;
    UserAdapter userAdapter;
    PullToRefreshListView listView;
    View emptyView;
    View noNetworkView;
    boolean loadError;
    JSONObject cachedJson;
    Gson gson = new Gson();
    LocationHelper locationHelper;
    BDLocation location;
    int pageIndex = 1;
    private ShareMessageHandler handler;
    private ShareStateReceiver shareReceiver;

    /** The addresses of the moments feed (path = the endpoint's name, as ApiUrls builds them). */
    static String shareListUrl() {
        return ApiUrls.serverUrl + "shareList";
    }

    static String userListUrl() {
        return ApiUrls.serverUrl + "shareUserList";
    }

    public static ConcentrationChildFragment newInstance(int pageType) {
        ConcentrationChildFragment fragment = new ConcentrationChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageType = getArguments() == null ? 2 : getArguments().getInt("pageType", 2);
        View view = inflater.inflate(R.layout.fragment_concentration_child, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listV);
        emptyView = view.findViewById(R.id.emptyView);
        noNetworkView = view.findViewById(R.id.noNetworkView);
        handler = new ShareMessageHandler(this);
        shareAdapter = new ConcentrationChildFragmentHost();
        userAdapter = new UserAdapter();

        View header = inflater.inflate(R.layout.concentration_header, null);
        header.findViewById(R.id.searchBar).setOnClickListener(new SearchClickListener2(shareAdapter));
        GridView userGrid = (GridView) header.findViewById(R.id.gv_users);
        userGrid.setAdapter(userAdapter);
        userGrid.setOnItemClickListener(userAdapter);
        listView.getRefreshableView().addHeaderView(header);

        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnPullEventListener(new RefreshStateListener(this));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(shareAdapter);

        shareReceiver = new ShareStateReceiver();
        getActivity().registerReceiver(shareReceiver, new IntentFilter("shareService"));

        loadData(pageType);
        if (pageType == 2) {
            ShareFragmentPermissions.requestLocationPermission(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareReceiver != null) {
            getActivity().unregisterReceiver(shareReceiver);
            shareReceiver = null;
        }
        if (locationHelper != null) {
            locationHelper.client.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** Reloads the first page (the tab's refresh). */
    public final void refresh() {
        if (listView != null) {
            loadData(pageType);
        }
    }

    /** Requests the first page of shares of the given type. */
    final void loadData(int requestType) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            data.put("type", String.valueOf(requestType));
            data.put("pageIndex", "1");
            params.put("data", data.toString());
            params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            HttpUtil.postForm(shareListUrl(), params, new ShareDataLoadCallback(this, requestType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the first page: the queued uploads on top, then the shares of the reply. */
    final void bindData(JSONObject json, int requestType) {
        try {
            String code = json.getString("code");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                ArrayList<ShareData> list = pendingShares();
                JSONArray array = json.getJSONObject("data").getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    list.add(gson.fromJson(array.getJSONObject(i).toString(), ShareData.class));
                }
                dataList = list;
                pageIndex = 1;
                listView.setMode(array.length() >= 30 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                if (!loadError) {
                    if (requestType == 1) {
                        new AppPreferences(getActivity()).setConcentration(json.toString());
                    } else if (requestType == 2) {
                        new AppPreferences(getActivity()).setNewItem(json.toString());
                    } else if (requestType == 3) {
                        new AppPreferences(getActivity(), AppConstants.userName).setMy(json.toString());
                    }
                }
                shareAdapter.notifyDataSetChanged();
                emptyView.setVisibility(dataList.size() == 0 && pageType == 3 ? View.VISIBLE : View.INVISIBLE);
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(getActivity());
            } else {
                Toast.makeText(getActivity(), getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds the next page to the list. */
    final void appendData(JSONObject json) {
        try {
            if (json.getString("code").equals(AppConstants.SUCCESS_CODE)) {
                JSONArray array = json.getJSONObject("data").getJSONArray("data");
                if (array.length() < 30) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                for (int i = 0; i < array.length(); i++) {
                    dataList.add(gson.fromJson(array.getJSONObject(i).toString(), ShareData.class));
                }
                if (array.length() > 0) {
                    pageIndex = pageIndex + 1;
                }
                shareAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), getString(R.string.src_loadmorelistfail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The shares still in the upload queue, one row per flag, with the id "flag-0000". */
    private ArrayList<ShareData> pendingShares() {
        ArrayList<ShareData> list = new ArrayList<ShareData>();
        if (pageType == 1 || getActivity() == null) {
            return list;
        }
        LinkedHashMap<Integer, ShareData> byFlag = new LinkedHashMap<Integer, ShareData>();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        for (ShareUploadTask task : ShareDataStore.getInstance(getActivity()).loadAllShares()) {
            ShareData share = byFlag.get(task.getFlag());
            if (share == null) {
                share = new ShareData();
                share.setShareArticleId(task.getFlag() + "-0000");
                share.setShareContent(task.getShareContent() == null ? "" : task.getShareContent());
                share.setUserName(AppConstants.userName);
                share.setUserId(AppConstants.currentUser == null ? "" : AppConstants.currentUser.getUserId());
                share.setAvatar(AppConstants.currentUser == null ? "" : AppConstants.currentUser.getAvatar());
                share.setCreateTime(time);
                share.setAttachmentList(new ArrayList<SharePicData>());
                share.setCommentList(new ArrayList<com.bralatix.JavaBean.Share.CommentData>());
                byFlag.put(task.getFlag(), share);
            }
            if (task.getFilePath() != null && !task.getFilePath().equals("")) {
                JSONObject picture = new JSONObject();
                try {
                    picture.put("fileUrl", task.getFileType() == 2 ? Uri.fromFile(new java.io.File(task.getFilePath())).toString() : task.getFilePath());
                    picture.put("thumbImage", Uri.fromFile(new java.io.File(task.getFilePath())).toString());
                    picture.put("thumbWidth", 1);
                    picture.put("thumbHeight", 1);
                    picture.put("fileType", task.getFileType() == 2 ? "" : String.valueOf(task.getFileType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                share.getAttachmentList().add(gson.fromJson(picture.toString(), SharePicData.class));
            }
        }
        list.addAll(byFlag.values());
        return list;
    }

    /** Requests the row of users shown above the shares. */
    final void loadUserData(int requestType) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject();
            data.put("type", String.valueOf(requestType));
            if (location != null) {
                data.put("latitude", String.valueOf(location.getLatitude()));
                data.put("longitude", String.valueOf(location.getLongitude()));
            }
            params.put("data", data.toString());
            params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
            HttpUtil.postForm(userListUrl(), params, new RewardListCallback(this, requestType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void bindLocation(BDLocation perform) {
        location = perform;
    }

    final void onLocationPermissionGranted() {
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setListener(new LocationResultCallback(this));
        locationHelper.start();
    }

    /** Without location the users row stays as loaded without position. */
    static void onLocationPermissionDenied() {
    }

    final void onPermissionDenied() {
        Toast.makeText(getActivity(), getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
    }

    /** Shares a video share out to the social networks, with its thumbnail. */
    final void onPhoneStateGranted(ShareData shareData, String thumbUrl) {
        ShareHelper.shareArticleWithSite(getActivity(), shareData.getShareContent(), thumbUrl, shareData.getShareArticleId());
    }

    /** Shares a picture share out to the social networks, with its first picture. */
    final void onImagePermissionGranted(ShareData shareData, ArrayList<String> imgList) {
        ShareHelper.shareArticle(getActivity(), shareData.getShareContent(), imgList.size() != 0 ? imgList.get(0) : "", shareData.getShareArticleId());
    }

    /** The result of the share detail (request 177): a deleted share leaves the list, else its counts change. */
    final void onCommentResult(int resultCode, Intent data) {
        if (data == null || data.getExtras() == null || dataList == null) {
            return;
        }
        int pos = data.getExtras().getInt("position", -1);
        if (pos < 0 || pos >= dataList.size()) {
            return;
        }
        if (resultCode == 111) {
            dataList.remove(pos);
        } else {
            Bundle bundle = data.getExtras();
            dataList.get(pos).setLikeCount(bundle.getInt("likenum"));
            dataList.get(pos).setIsLiked(bundle.getInt("isLiked"));
            dataList.get(pos).setCommentCount(bundle.getInt("comnum"));
            dataList.get(pos).setIsCollection(bundle.getInt("isCollection"));
        }
        shareAdapter.notifyDataSetChanged();
    }

    final class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dataList == null) {
                dataList = new ArrayList<ShareData>();
            }
            loadData(pageType);
            listView.onRefreshComplete();
        }
    }

    final class LoadMoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            HashMap<String, String> params = new HashMap<String, String>();
            try {
                JSONObject data = new JSONObject();
                data.put("type", String.valueOf(pageType));
                data.put("pageIndex", String.valueOf(pageIndex + 1));
                if (dataList != null && dataList.size() > 0) {
                    data.put("shareArticleId", dataList.get(dataList.size() - 1).getShareArticleId());
                }
                params.put("data", data.toString());
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                HttpUtil.postForm(shareListUrl(), params, new LoadMoreCallback(ConcentrationChildFragment.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Upload results of ShareService: a failure marks the queued share for retry, 4 and 5 reload. */
    final class ShareStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1 || type == 2 || type == 3) {
                shareAdapter.uploadingId = intent.getIntExtra("flag", -1);
                shareAdapter.uploadingArticleId = shareAdapter.uploadingId + "-0000";
                String message = intent.getStringExtra("message");
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                shareAdapter.notifyDataSetChanged();
            } else if (type == 4 || type == 5 || intent.hasExtra("refresh")) {
                loadData(pageType);
            }
        }
    }

    static class ViewHolderReward {
        @BindView(R.id.gv_reward_list)
        GridView mGvRewardList;
        @BindView(R.id.bt_reward_send)
        TextView mBtRewardSend;
    }

    /** The users row: avatar and name; a tap opens the user's album. */
    final class UserAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        @Override
        public int getCount() {
            return userDataList == null ? 0 : userDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return userDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_share_user, null);
            }
            UserData user = userDataList.get(position);
            ((UserHeadRelativelayout) convertView.findViewById(R.id.view_head)).setHeadUrl(user.getAvatar());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.getUserName());
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserData user = userDataList.get(position);
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", user.getUserId());
            bundle.putString("userName", user.getUserName());
            bundle.putString("avatar", user.getAvatar());
            bundle.putInt("userType", user.getUserType());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /** The share rows (pictures or one video), their actions and the queued uploads. */
    final class ConcentrationChildFragmentHost extends BaseAdapter {
        Context context = getActivity();
        ConcentrationChildFragment fragment = ConcentrationChildFragment.this;
        Handler handler = ConcentrationChildFragment.this.handler;
        Dialog dialog;
        int uploadingId = -1;
        String uploadingArticleId = "";

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            ArrayList<SharePicData> pictures = dataList.get(position).getAttachmentList();
            if (null != pictures && 1 == pictures.size() && pictures.get(0).getFileType().equals("")) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ShareData shareData = dataList.get(position);
            String id = shareData.getShareArticleId();
            RowHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, type == 1 ? R.layout.share_item_sp : R.layout.share_item, null);
                holder = new RowHolder(convertView, type);
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            holder.topIcon.setVisibility(shareData.getIsHead() == 1 ? View.VISIBLE : View.GONE);
            holder.crown.setVisibility(shareData.getIsCrown() == 0 ? View.GONE : View.VISIBLE);
            holder.name.setText(shareData.getUserName());
            holder.time.setText(shareData.getCreateTime());
            holder.commentCountView.setText("(" + shareData.getCommentCount() + ")");
            holder.likeCountView.setText("(" + shareData.getLikeCount() + ")");
            holder.head.setHeadUrl(shareData.getAvatar());
            holder.head.setUserType(shareData.getUserType());
            holder.likeCountView.setTextColor(context.getResources().getColor(shareData.getIsLiked() == 1 ? R.color.orange : R.color.text_unlike));
            if (shareData.getIsLiked() == 1) {
                holder.likeIcon.setImageResource(R.drawable.dianzanhou);
                holder.likeLayout.setOnClickListener(new ShareActionListener(this, shareData));
            } else if (shareData.getIsLiked() == 2) {
                TextView plusone = new TextView(context);
                plusone.setText("+1");
                plusone.setTextColor(context.getResources().getColor(R.color.praise_text));
                plusone.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.layout.addView(plusone, params);
                plusone.startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise_anim));
                holder.likeIcon.setImageResource(R.drawable.dianzanhou);
                holder.likeLayout.setOnClickListener(new ShareActionListener(this, shareData));
                shareData.setIsLiked(1);
                new Handler().postDelayed(new HideViewRunnable(plusone), 1000);
            } else {
                holder.likeIcon.setImageResource(R.drawable.dianzan);
                holder.likeLayout.setOnClickListener(new ShareOperationClickListener(this, shareData));
            }
            if (shareData.getShareContent() == null || shareData.getShareContent().equals("")) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setContentText(new android.text.SpannableString(shareData.getShareContent()));
                holder.contentText.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.contentView.setOnLongClickListener(type == 1 ? new ShareCopyLongClickListener(this, shareData) : new ShareLongClickListener(this, shareData));
            }
            ArrayList<SharePicData> attachments = shareData.getAttachmentList();
            ArrayList<String> urls = new ArrayList<String>();
            if (type == 0) {
                ArrayList<SharePicData> pictures = new ArrayList<SharePicData>();
                if (attachments != null) {
                    for (SharePicData picture : attachments) {
                        if (0 == picture.getThumbWidth() || 0 == picture.getThumbHeight()) {
                            continue;
                        }
                        urls.add(picture.getFileUrl());
                        pictures.add(picture);
                    }
                }
                holder.gridView.setNumColumns(urls.size() == 1 ? 1 : urls.size() == 4 ? 2 : 3);
                holder.gridView.setAdapter(new SharePicAdapter(getActivity(), pictures));
                holder.gridView.setOnItemClickListener(new PictureClickListener(urls));
                holder.gridView.setTouchInterceptor(new GridTouchListener2(holder.layout));
                holder.layout.setOnClickListener(id.contains("-0000") ? new ShareCommentOrUploadClickListener(this, id, shareData, position) : new ShareCommentClickListener(this, shareData, position));
                holder.shareButton.setOnClickListener(new SharePermissionClickListener(this, shareData, urls));
                holder.head.setOnClickListener(new OpenAlbumClickListener(this, shareData));
                holder.dropDown.setOnClickListener(new ShareActionClickListener(this, shareData));
            } else {
                String thumbUrl = attachments.get(0).getThumbImage();
                try {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(thumbUrl, holder.videoView);
                } catch (Exception e) {
                }
                holder.videoView.setOnClickListener(new VideoClickListener(attachments.get(0).getFileUrl()));
                holder.layout.setOnClickListener(new ShareCommentOrWarnListener(this, id, shareData, position));
                holder.shareButton.setOnClickListener(new ShareOptionClickListener(this, shareData, thumbUrl, ""));
                holder.head.setOnClickListener(new OpenAlbumClickListener2(this, shareData));
                holder.dropDown.setOnClickListener(new ShareOtherActionClickListener(this, shareData));
            }
            if (null != shareData.getCommentList() && shareData.getCommentList().size() > 0) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                CommentListAdapter commentListAdapter = new CommentListAdapter(context);
                commentListAdapter.setCommentList(shareData.getCommentList());
                holder.commentRecycler.setLayoutManager(new LinearLayoutManager(context));
                holder.commentRecycler.setAdapter(commentListAdapter);
                commentListAdapter.listener = type == 1 ? new CommentClickListener(this, shareData) : new ShareCommentOpener(this, shareData);
                if (shareData.getCommentCount() == shareData.getCommentList().size()) {
                    holder.commentMore.setVisibility(View.GONE);
                } else {
                    holder.commentMore.setVisibility(View.VISIBLE);
                    holder.commentMore.setText(String.format(context.getString(R.string.share_comment_more), shareData.getCommentCount() - shareData.getCommentList().size()));
                    holder.commentMore.setOnClickListener(new CommentOpenListener(this, shareData, position));
                }
            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /** The drop-down of a row: delete/retry for a queued share, else follow and collect. */
        final void showShareMenu(String shareArticleId, ShareData shareData, int itemType) {
            if (shareArticleId.contains("-0000")) {
                dialog = new Dialog(context, R.style.AlertDialogCustom);
                dialog.setContentView(R.layout.dialog_share_pending);
                dialog.findViewById(R.id.bt_delete).setOnClickListener(new DeleteShareClickListener(this, Integer.parseInt(shareArticleId.replace("-0000", ""))));
                dialog.findViewById(R.id.bt_retry).setOnClickListener(new SendMessageDismissClickListener(this));
                dialog.findViewById(R.id.bt_cancel).setOnClickListener(new DismissDialogClickListener(this));
                dialog.show();
                return;
            }
            String followUrl = shareData.getIsFollowing() == 0 ? ApiUrls.FOLLOW_URL : ApiUrls.UNFOLLOW_URL;
            String collectUrl = shareData.getIsCollection() == 0 ? ApiUrls.COLLECT_URL : ApiUrls.UNCOLLECT_URL;
            String[] items = new String[]{
                    context.getString(shareData.getIsFollowing() == 0 ? R.string.attention : R.string.attention_cancel),
                    context.getString(shareData.getIsCollection() == 0 ? R.string.src_favorite : R.string.src_remove_from_favorite)};
            Dialog menu = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustomSp))
                    .setItems(items, new ShareActionDialogListener(this, shareData, followUrl, collectUrl)).create();
            menu.setCanceledOnTouchOutside(true);
            menu.show();
        }

        /** Likes (actionType 1) or unlikes a share. */
        final void sendArticleAction(String article, ShareData shareData, int actionType) {
            if (AppConstants.isGuest) {
                LoginChecker.getInstance().checkLogin(context);
                return;
            }
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                JSONObject data = new JSONObject();
                data.put("shareArticleId", article);
                params.put("data", data.toString());
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                HttpUtil.postForm(actionType == 1 ? ApiUrls.likeUrl : ApiUrls.unlikeUrl, params, new LikeRequestCallback(this, actionType, shareData));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final void onShareOperation(String article, ShareData shareData, int actionType) {
            sendArticleAction(article, shareData, actionType);
        }

        /** Asks the upload service to send the queued share again. */
        final void retryUpload(String articleId, int flag) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).refreshShare();
            }
            uploadingId = -1;
            uploadingArticleId = "";
        }

        /** Removes the queued share of this flag (already deleted from the store) and its upload. */
        final void updateImageUrl(int flag) {
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (dataList.get(i).getShareArticleId().equals(flag + "-0000")) {
                    dataList.remove(i);
                }
            }
            notifyDataSetChanged();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setShareFlag(flag);
            }
        }

        /** The retry button of a queued share. */
        final void updateAdapter() {
            retryUpload(uploadingArticleId, uploadingId);
            notifyDataSetChanged();
        }
    }

    /** Opens the picture viewer at the tapped picture. */
    final class PictureClickListener implements AdapterView.OnItemClickListener {
        private ArrayList<String> urls;

        PictureClickListener(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
            intent.putExtra("image_urls", urls.toArray(new String[urls.size()]));
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /** Plays the video of a video share in the system player. */
    final class VideoClickListener implements View.OnClickListener {
        private String videoUrl;

        VideoClickListener(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
            startActivity(intent);
        }
    }

    static final class RowHolder {
        UserHeadRelativelayout head;
        ImageView crown;
        TextView name;
        TextView time;
        RelativeLayout layout;
        CollapsibleTextView contentText;
        TextView commentCountView;
        TextView likeCountView;
        LinearLayout likeLayout;
        ImageView likeIcon;
        MyGridView gridView;
        ImageView videoView;
        ImageButton shareButton;
        ImageView topIcon;
        ImageView dropDown;
        LinearLayout commentLayout;
        RecyclerView commentRecycler;
        TextView commentMore;

        RowHolder(View view, int type) {
            head = (UserHeadRelativelayout) view.findViewById(R.id.head);
            crown = (ImageView) view.findViewById(R.id.iv_crown);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            layout = (RelativeLayout) view.findViewById(R.id.ly);
            contentText = (CollapsibleTextView) view.findViewById(R.id.collapsibletext);
            likeIcon = (ImageView) view.findViewById(R.id.dianzan2);
            likeLayout = (LinearLayout) view.findViewById(R.id.dianzan);
            shareButton = (ImageButton) view.findViewById(R.id.zhuanfa);
            commentCountView = (TextView) view.findViewById(R.id.pinglunshu);
            likeCountView = (TextView) view.findViewById(R.id.dianzanshu);
            if (type == 1) {
                videoView = (ImageView) view.findViewById(R.id.video);
            } else {
                gridView = (MyGridView) view.findViewById(R.id.gv);
            }
            topIcon = (ImageView) view.findViewById(R.id.top);
            dropDown = (ImageView) view.findViewById(R.id.iv_drop_down);
            commentLayout = (LinearLayout) view.findViewById(R.id.llayout_comment);
            commentRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_comment);
            commentMore = (TextView) view.findViewById(R.id.tv_comment_more);
        }
    }
}
