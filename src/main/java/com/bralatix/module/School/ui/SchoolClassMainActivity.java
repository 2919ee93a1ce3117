/*
 * Shows one school course and lets the user like it, comment on it, reward it and share it. On
 * creation it binds views, registers with EventBus, and posts two requests through HttpUtil: one
 * for the reward amount list and one for the course detail, each with its own callback object. The
 * static helpers take the activity as a parameter and write straight into its bound views and
 * public fields. These helpers are showCourseDetail, sendReward, sendComment and
 * updateLikeAndCommentCount. courseDetail is shared state, and showCourseDetail,
 * updateLikeAndCommentCount, shareCourse and the like and share clicks all dereference it, so it
 * must hold a loaded detail before they run. Comment actions arrive as SchoolCommentReplyBean
 * events and open the comment dialog or post a delete request; a reward-list event opens the
 * reward dialog.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.BitmapUtil;
import com.bralatix.util.TimeUtil;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentReplyBean;
import com.bralatix.JavaBean.School.SchoolCourseDetailBean;
import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.Share.ShareHelper;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.RecycleSchoolClassMainAdapter;
import com.bralatix.module.School.adapter.RewardListAdapter;
import com.bralatix.module.School.adapter.SchoolClassMainRewardAdapter;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;
import com.tencent.smtt.sdk.WebView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;


import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the class for the permission-dispatcher processor: shareCourse needs READ_PHONE_STATE,
 * showPhoneStatePermissionDenied handles refusal, and SchoolClassPermissionHelper is the entry
 * point for requesting the permission and routing results.
 */
@RuntimePermissions
public class SchoolClassMainActivity extends CommonActivity {

    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.otherButton)
    ImageView mOtherButton;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.tv_school_main)
    TextView mTvSchoolMain;
    @BindView(R.id.ibt_school_cover)
    ImageButton mIbtSchoolCover;
    @BindView(R.id.lv_school_class_main)
    RecyclerView mLvSchoolClassMain;
    @BindView(R.id.sv_main)
    ScrollView mSvMain;
    @BindView(R.id.ll_1)
    AutoLinearLayout mLl1;
    @BindView(R.id.iv_school_like)
    ImageView mIvSchoolLike;
    @BindView(R.id.tv_school_like)
    TextView mTvSchoolLike;
    @BindView(R.id.tv_school_comment)
    TextView mTvSchoolComment;
    @BindView(R.id.tv_write_school_comment)
    TextView mTvWriteSchoolComment;
    @BindView(R.id.ll_school_like)
    LinearLayout mLlSchoolLike;
    @BindView(R.id.ll_school_comment)
    LinearLayout mLlSchoolComment;

    public Gson gson;
    /**
     * Read from the "courseId" intent extra in onCreate and -1 when that extra is absent;
     * loadCourseDetail sends it as the course to fetch.
     */
    private int courseId;
    public SchoolCourseDetailBean courseDetail;
    public RecycleSchoolClassMainAdapter adapter;
    /**
     * Read from the application instance when the activity object is constructed, before onCreate
     * runs.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = MyApplicationLike.getInstance().options;
    /**
     * Assigned in onCreate; showCourseDetail calls it, so that helper only works after onCreate.
     */
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    @BindView(R.id.tv_school_main_user_name)
    TextView mTvSchoolMainUserName;
    @BindView(R.id.iv_school_main_user)
    RectangleImageView mIvSchoolMainUser;
    @BindView(R.id.tv_school_time)
    TextView mTvSchoolTime;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_school_main_detail)
    TextView mTvSchoolMainDetail;
    @BindView(R.id.tv_school_reward_more)
    TextView mTvSchoolRewardMore;
    @BindView(R.id.tv_school_reward)
    TextView mTvSchoolReward;
    @BindView(R.id.tv_school_reward_count)
    TextView mTvSchoolRewardCount;
    @BindView(R.id.bt_school_reward)
    Button mBtSchoolReward;
    @BindView(R.id.v_time)
    View mVTime;
    @BindView(R.id.tv_school_time_detail)
    TextView mTvSchoolTimeDetail;
    @BindView(R.id.v_1)
    View mV1;
    @BindView(R.id.tv_school_select_cartype)
    TextView mTvSchoolSelectCartype;
    @BindView(R.id.tv_school_select_cartype_detail)
    TextView mTvSchoolSelectCartypeDetail;
    @BindView(R.id.v_2)
    View mV2;
    @BindView(R.id.tv_school_select_group)
    TextView mTvSchoolSelectGroup;
    @BindView(R.id.tv_school_select_group_detail)
    TextView mTvSchoolSelectGroupDetail;
    @BindView(R.id.v_3)
    View mV3;
    @BindView(R.id.gv_school_reward_list)
    GridView mGvSchoolRewardList;
    @BindView(R.id.v_5)
    View mV5;
    @BindView(R.id.wv_school_publish_edit)
    WebView mWvSchoolPublishEdit;
    /**
     * Filled from the default display in onCreate.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    @BindView(R.id.v_4)
    View mV4;

    /**
     * Fills the header, description, HTML content, reward avatar grid and click listeners from
     * courseDetail's data. It needs courseDetail and its reward user list to be non-null, because
     * size() is called on that list without a check.
     */
    static void showCourseDetail(SchoolClassMainActivity activity) {
        SchoolClassBean data = activity.courseDetail.getData();
        // The cover view is resized before its image is requested, so the loaded bitmap is laid
        // out at the adjusted size.
        BitmapUtil.adjustCoverSize(activity.mIbtSchoolCover, activity);
        activity.imageLoader.displayImage(data.getCover(), activity.mIbtSchoolCover, activity.imageOptions);
        activity.imageLoader.displayImage(data.getAvatar(), activity.mIvSchoolMainUser, activity.imageOptions);
        activity.mTvSchoolMainUserName.setText(data.getUserName());
        activity.mTvSchoolName.setText(data.getCourseName());
        try {
            // Null or empty times are skipped. Otherwise TimeUtil picks a parser for this string,
            // the parsed date is reformatted for display, and a ParseException is only printed,
            // leaving the previous text in place.
            if (data.getCreateTime() != null && !data.getCreateTime().equals("")) {
                activity.mTvSchoolTimeDetail.setText(TimeUtil.getDisplayDateFormat()
                        .format(TimeUtil.getDateParser(data.getCreateTime()).parse(data.getCreateTime())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activity.mTvSchoolMainDetail.setText(data.getDescription());
        activity.mTvSchoolSelectGroupDetail.setText(data.getTagCategoryName());
        activity.mTvSchoolSelectCartypeDetail.setText(data.getCarCategoryName());
        // The "more" link appears only when at least one reward exists; a count of 0 or less hides
        // it.
        if (data.getRewardCount() <= 0) {
            activity.mTvSchoolRewardMore.setVisibility(View.GONE);
        } else {
            activity.mTvSchoolRewardMore.setVisibility(View.VISIBLE);
        }
        // The count is joined to a localized suffix, so a count of 3 becomes "3" followed by that
        // suffix text.
        activity.mTvSchoolRewardCount.setText(data.getRewardCount()
                + activity.getString(R.string.school_reward_count_description));
        String courseContent = data.getCourseContent();
        new DisplayMetrics();
        // Relative references in the course HTML resolve against the app's bundled asset folder
        // because of this base URL; no history URL is kept.
        activity.mWvSchoolPublishEdit.loadDataWithBaseURL("file:///android_asset/", courseContent, "text/html", "utf-8",
                null);
        SchoolClassMainRewardAdapter rewardAdapter = new SchoolClassMainRewardAdapter(activity, data.getRewardUserInfo());
        // 每行10个打赏头像，按行数计算列表高度
        int rows;
        // This is ceiling division by 10. For example, 25 users give 25 % 10 = 5, so the rows are
        // 25 / 10 + 1 = 3, while 20 users give exactly 2 rows and 0 users give 0 rows.
        if (data.getRewardUserInfo().size() % 10 == 0) {
            rows = data.getRewardUserInfo().size() / 10;
        } else {
            rows = data.getRewardUserInfo().size() / 10 + 1;
        }
        activity.mGvSchoolRewardList.setAdapter(rewardAdapter);
        // The cast requires the grid's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mGvSchoolRewardList.getLayoutParams();
        // Each row is 37 dp, less 1 dp overall. For example, 3 rows give 3 * 37 - 1 = 110 dp,
        // which is converted to pixels.
        layoutParams.height = DisplayUtil.dpToPx(rows * 37 - 1);
        activity.mGvSchoolRewardList.setLayoutParams(layoutParams);
        ViewHelper.applyPressDim(activity.mTvWriteSchoolComment);
        // Each call rebinds these listeners and replaces the earlier ones, so they capture the
        // data from the latest call.
        activity.mTvWriteSchoolComment.setOnClickListener(new SchoolCommentReplyClickListener(data));
        activity.mBtSchoolReward.setOnClickListener(new SchoolRewardRefreshClickListener());
        ViewHelper.applyPressDim(activity.mTvSchoolRewardMore);
        activity.mTvSchoolRewardMore.setOnClickListener(new SchoolRewardListClickListener(activity, data));
    }

    /**
     * Shows the progress overlay and posts courseId and reward as strings to the reward URL, for
     * example courseId 7 and reward 5 as "7" and "5". An exception while starting the request is
     * printed, and nothing here hides the overlay again.
     */
    static void sendReward(SchoolClassMainActivity activity, int reward, int courseId) {
        activity.mProgressLayout.setVisibility(View.VISIBLE);
        OkhttpRequest rewardRequest = new OkhttpRequest();
        rewardRequest.put("courseId", String.valueOf(courseId));
        rewardRequest.put("reward", String.valueOf(reward));
        try {
            HttpUtil.postJsonData(ApiUrls.rewardUrl, rewardRequest, new SchoolErrorMessageCallback(activity, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a comment for the bean's course. replyToUserId is added only when the bean's flag is 1
     * (a reply); flag 3, a plain comment, sends just courseId and content. The content is sent as
     * given, with no empty check here.
     */
    static void sendComment(SchoolClassMainActivity activity, String content, SchoolCommentReplyBean bean) {
        activity.mProgressLayout.setVisibility(View.VISIBLE);
        OkhttpRequest commentRequest = new OkhttpRequest();
        commentRequest.put("courseId", "" + bean.getCourseId());
        if (bean.getFlag() == 1) {
            commentRequest.put("replyToUserId", "" + bean.getReplyToUserId());
        }
        commentRequest.put("commentContent", content);
        try {
            HttpUtil.postJsonData(ApiUrls.commentUrl, commentRequest, new SchoolRefreshCallback(activity, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void updateLikeAndCommentCount(SchoolClassMainActivity activity) {
        // isLiked 0 shows the unliked icon and any other value shows the liked icon. The same test
        // in onViewClicked decides between the like and unlike requests.
        if (activity.courseDetail.getData().getIsLiked() == 0) {
            activity.mIvSchoolLike.setImageResource(R.drawable.school_unlike_big);
        } else {
            activity.mIvSchoolLike.setImageResource(R.drawable.school_like_big);
        }
        // Uses full-width parentheses, so a like count of 12 reads as the label followed by
        // "（12）"; the comment count is formatted the same way.
        activity.mTvSchoolLike.setText(activity.getString(R.string.school_like) + "（"
                + activity.courseDetail.getData().getLikeCount() + "）");
        activity.mTvSchoolComment.setText(activity.getString(R.string.school_comment) + "（"
                + activity.courseDetail.getData().getCommentCount() + "）");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView lookups find their
        // views. Registering with EventBus after binding means event handlers touch bound views.
        setContentView(R.layout.activity_school_class_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ViewHelper.applyPressDim(mLlSchoolComment);
        ViewHelper.applyPressDim(mLlSchoolLike);
        ViewHelper.applyPressDim(mCloseBtn);
        ViewHelper.applyPressDim(mOtherButton);
        ViewHelper.applyPressDim(mTvSchoolReward);

        // The list sits inside ScrollView mSvMain with FullyLinearLayoutManager, and with nested
        // scrolling off the outer ScrollView handles the scrolling.
        mLvSchoolClassMain.setNestedScrollingEnabled(false);
        imageLoader = MyApplicationLike.getInstance().mImageLoader;
        gson = MyApplicationLike.getInstance().mGson;
        courseId = getIntent().getIntExtra("courseId", -1);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adapter = new RecycleSchoolClassMainAdapter(SchoolClassMainActivity.this);
        mLvSchoolClassMain.setLayoutManager(new FullyLinearLayoutManager(this));
        mLvSchoolClassMain.setAdapter(adapter);
        mLvSchoolClassMain.setNestedScrollingEnabled(false);

        // Requests the reward amount list with an empty body. If starting this request fails, the
        // exception is only printed and the course detail load below still runs.
        try {
            HttpUtil.postJsonData(ApiUrls.rewardMoneyListUrl, new OkhttpRequest(), new SchoolRewardMoneyCallback(SchoolClassMainActivity.this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCourseDetail();
    }

    /**
     * Shows the progress overlay and sends the id as a form parameter "data" that holds JSON, for
     * example courseId 42 gives data={"courseId":42}. It uses postWithToken, where the other
     * requests here use postJsonData with an OkhttpRequest.
     */
    final void loadCourseDetail() {
        mProgressLayout.setVisibility(View.VISIBLE);
        java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
        JSONObject jsonCourseId;
        try {
            jsonCourseId = new JSONObject();
            jsonCourseId.put("courseId", courseId);
            requestParams.put("data",jsonCourseId.toString());
            HttpUtil.postWithToken(ApiUrls.courseDetailUrl,requestParams,new SchoolCourseDetailCallback(SchoolClassMainActivity.this,this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so it can open dialogs and change views. Priority 100 puts it ahead
     * of lower-priority subscribers of this event type. Flag 1 opens a reply dialog, 2 posts a
     * delete for the comment, 3 opens a new-comment dialog, and any other flag is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SchoolCommentReplyBean bean) {
        switch (bean.getFlag()) {
            case 1:
                // 处理回复
                showCommentDialog(bean, 1);
                break;
            case 2:
                // 删除评论
                mProgressLayout.setVisibility(View.VISIBLE);
                OkhttpRequest deleteRequest = new OkhttpRequest();
                deleteRequest.put("courseCommentId", bean.getCourseCommentId() + "");
                try {
                    // The bean is passed to the delete callback along with the activity, so the
                    // response handler can tell which comment was deleted.
                    HttpUtil.postJsonData(ApiUrls.deleteCommentUrl, deleteRequest, new SchoolCommentDeleteCallback(SchoolClassMainActivity.this, this,bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                showCommentDialog(bean, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the views of the most recently opened comment dialog; each showCommentDialog call
     * overwrites it.
     */
    public ViewHolder commentHolder;

    /**
     * Builds a new comment dialog on each call. Flag 1 sets the title to the reply label plus "：@"
     * and the target user's name, flag 3 sets the comment label plus "：", and any other flag keeps
     * the layout's title.
     */
    private void showCommentDialog(SchoolCommentReplyBean bean, int flag) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SchoolClassMainActivity.this, R.style.dialog_white_theme);
        View commentView = View.inflate((this), R.layout.dialog_school_comment_input, null);
        commentHolder = new ViewHolder(commentView);

        if (flag == 1) {
            commentHolder.mTvTitle.setText(getString(R.string.src_reply) + "：@" + bean.getReplyToUserName());
        } else if (flag == 3) {
            commentHolder.mTvTitle.setText(getString(R.string.school_comment) + "：");
        }

        // The dialog is created before the listeners are set because both listeners need this
        // instance, to send from it or to dismiss it.
        AlertDialog replyDialog = alertDialogBuilder.create();

        ViewHelper.applyPressDim(commentHolder.mTvPublish);
        ViewHelper.applyPressDim(commentHolder.mIvClose);

        commentHolder.mTvPublish.setOnClickListener(new SchoolCommentReplyDialogListener(this, replyDialog, bean));
        commentHolder.mIvClose.setOnClickListener(new DismissDialogClickListener(replyDialog));

        replyDialog.setView(commentView);
        replyDialog.show();

        // The window is adjusted after show(), once the dialog window is set up. The dialog is
        // centred and its height fixed at 163 dp converted to pixels.
        Window window = replyDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.height = DisplayUtil.dpToPx(163.0F);
        window.setAttributes(lp);

    }

    /**
     * The reward dialog reads the rewardMoneyList field, not this event object, so that field must
     * already hold the list when this event arrives.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SchoolCourseRewardMoneyList bean) {
        showRewardDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this finished activity; it pairs
        // with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.closeBtn, R.id.otherButton, R.id.ll_school_like, R.id.ll_school_comment, R.id.tv_school_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                // Sharing only proceeds for approve status 2. The helper then requests
                // READ_PHONE_STATE, and that path leads to shareCourse or to the denial toast.
                if (courseDetail.getData().getApproveStatus() == 2) {
                    SchoolClassPermissionHelper.requestPhonePermission(SchoolClassMainActivity.this);
                } else {
                    ToastUtil.showToast(SchoolClassMainActivity.this,R.string.school_cant_share);
                }
                break;
            case R.id.ll_school_like:
                // Like and unlike send the same body and differ only in URL and callback; which
                // one is sent depends on the current isLiked value, as in
                // updateLikeAndCommentCount.
                if (courseDetail.getData().getIsLiked()==0) {
                    mProgressLayout.setVisibility(View.VISIBLE);
                    OkhttpRequest likeRequest = new OkhttpRequest();
                    likeRequest.put("courseId",courseDetail.getData().getCourseId()+"");
                    try {
                        HttpUtil.postJsonData(ApiUrls.likeUrl, likeRequest, new SchoolLikeCallback(SchoolClassMainActivity.this,this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mProgressLayout.setVisibility(View.VISIBLE);
                    OkhttpRequest likeRequest = new OkhttpRequest();
                    likeRequest.put("courseId",courseDetail.getData().getCourseId()+"");
                    try {
                        HttpUtil.postJsonData(ApiUrls.unlikeUrl, likeRequest, new SchoolUnlikeCallback(SchoolClassMainActivity.this,this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_school_comment:
                // The list is scrolled to position 1 first, and then the outer ScrollView is moved
                // to the list's top so the comment area comes into view.
                mLvSchoolClassMain.smoothScrollToPosition(1);
                mSvMain.smoothScrollTo(0,mLvSchoolClassMain.getTop());
                break;
            case R.id.tv_school_reward:
                // 弹出打赏页面
                showRewardDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The reward dialog's adapter is built from whatever this field holds at the moment the dialog
     * opens.
     */
    public SchoolCourseRewardMoneyList rewardMoneyList = new SchoolCourseRewardMoneyList();
    public String[] rewardOptions = new String[]{"1个乐币", "5个乐币", "10个乐币"};

    /**
     * Inflates a new reward dialog on each call. AutoUtils.autoSize scales the inflated views
     * before they are shown. The send listener gets both the dialog and the adapter, so it can
     * read the picked amount and close the dialog.
     */
    private void showRewardDialog() {
        View rewardView = View.inflate(SchoolClassMainActivity.this, R.layout.dialog_school_reward, null);
        AutoUtils.autoSize(rewardView);

        ViewHolderReward holder = new ViewHolderReward(rewardView);
        RewardListAdapter rewardListAdapter = new RewardListAdapter(SchoolClassMainActivity.this, rewardMoneyList);
        holder.mGvRewardList.setAdapter(rewardListAdapter);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.dialog_white_theme);
        AlertDialog rewardDialog = alertDialogBuilder.create();

        rewardDialog.setView(rewardView);
        rewardDialog.show();
        holder.mBtRewardSend.setOnClickListener(new SchoolRewardPickDialogListener(SchoolClassMainActivity.this, rewardDialog, rewardListAdapter));

    }

    /**
     * Runs only once READ_PHONE_STATE is granted; it passes the course name, cover, id as a string
     * and description to ShareHelper.
     */
    @NeedsPermission(android.Manifest.permission.READ_PHONE_STATE)
    final void shareCourse() {
        ShareHelper.shareCourse(this,courseDetail.getData().getCourseName(),courseDetail.getData().getCover(),courseDetail.getData().getCourseId()+"",courseDetail.getData().getDescription());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to the helper, which uses the request code and grant
        // results to call shareCourse or showPhoneStatePermissionDenied.
        SchoolClassPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(android.Manifest.permission.READ_PHONE_STATE)
    final void showPhoneStatePermissionDenied() {
        Toast.makeText(this, getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the views of the reward dialog layout: the amount grid and the send button.
     */
    static class ViewHolderReward {
        @BindView(R.id.gv_reward_list)
        GridView mGvRewardList;
        @BindView(R.id.bt_reward_send)
        TextView mBtRewardSend;

        ViewHolderReward(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the comment dialog layout: close icon, title, text input and publish
     * button.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.et_content)
        EditText mEtContent;
        @BindView(R.id.tv_publish)
        TextView mTvPublish;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
