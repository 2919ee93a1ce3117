/*
 * Shows one event, fetched by the task id passed in the starting intent, and handles what the user
 * can do with it: like, comment, join or finish, edit, view its route or members, share, and
 * navigate to its address. Every server reply arrives in onHttpResponse, keyed by the API name. A
 * reply either redraws the whole page from the Activity bean or patches the like state in place.
 * Location permission is asked for when the screen starts, and a LocationHelper exists only once
 * it is granted. The address and finish clicks record a pendingAction code and start that helper.
 * The helper's listener then gets the fix, which saveLocation stores and openNavigation uses.
 */
package com.bralatix.module.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralatix.Find.ShareUtils;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Recordroute.RoutesDetailActivity;
import com.bralatix.Widget.AvatarTransformation;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.X5WebView;
import com.squareup.picasso.Picasso;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

@RuntimePermissions
public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.webview_description)
    X5WebView webviewDescription;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_like_amount)
    TextView tvLikeAmount;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.llayout_coin)
    LinearLayout llayoutCoin;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_route)
    TextView tvRoute;
    @BindView(R.id.llayout_route)
    LinearLayout llayoutRoute;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.recyclerView_member)
    RecyclerView recyclerViewMember;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rlayout_user_head)
    UserHeadRelativelayout rlayoutUserHead;

    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.llayout_comment_write)
    LinearLayout llayoutCommentWrite;

    /**
     * Holds the last detail reply and is null until it arrives. Most click handlers check it
     * first, and the like, share and edit actions read their ids from it.
     */
    Activity activity;

    private UserAdapter memberAdapter;
    private CommentAdapter commentAdapter;

    /**
     * Holds the current position after saveLocation has converted it, and stays 0 until a fix
     * arrives. The navigation URLs use it as the origin.
     */
    double latitude;
    double longitude;
    /**
     * Stays null until requestLocation runs, which happens only after the fine-location permission
     * is granted. The address and finish clicks test for null to tell the user that permission was
     * refused.
     */
    LocationHelper locationHelper;
    /**
     * Read once from the intent extra and reused by each later detail reload.
     */
    private String taskId;

    InputDialog commentDialog;
    /**
     * Records which click started locating: 1 for finishing the event and 2 for navigating to its
     * address.
     */
    int pendingAction;

    // Converts the located position and keeps it as the current position.
    static void saveLocation(ActivityDetailActivity target, BDLocation location) {
        // Reads the raw coordinates from the location fix, converts them with
        // CoordinateUtils.toGpsCoordinate, and stores the result on the target. The Baidu link
        // that openNavigation builds declares coord_type=wgs84 for these values.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(latitude, longitude));
        target.longitude = converted.longitude;
        target.latitude = converted.latitude;
    }

    // Opens map navigation between the current position and the event location.
    static void openNavigation(ActivityDetailActivity target) {
        // A destination of exactly (0.0, 0.0) counts as "no location set". For example, an event
        // with latitude 0.0 and longitude 0.0 gets the cannot-get-destination toast, but latitude
        // 0.0 with longitude 12.5 is still navigated to.
        if (target.activity != null && (target.activity.getLatitude() != 0.0 || target.activity.getLongitude() != 0.0)) {
            LatLng destination = new LatLng(target.activity.getLatitude(), target.activity.getLongitude());
            if (AppConstants.useBaiduMap) {
                try {
                    Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + target.latitude + ","
                            + target.longitude + "|name:\u6211\u7684\u4f4d\u7f6e&destination=latlng:" + destination.latitude + ","
                            + destination.longitude + "|name:" + target.activity.getAddress()
                            + "&mode=walking&src=DemoApp&coord_type=wgs84#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // Baidu Map is launched only when it is installed. Otherwise the same start
                    // and end points are opened as a web map URL in the browser.
                    if (AppConstants.isAppInstalled("com.baidu.BaiduMap")) {
                        target.startActivity(intent);
                    } else {
                        target.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://m.amap.com/?from=" + target.latitude + "," + target.longitude + "(from)&to="
                                + destination.latitude + "," + destination.longitude + "(to)&dev=1")));
                    }
                } catch (Exception e) {
                    // Any failure while parsing or launching the Baidu intent falls back to the
                    // same web map URL used for the not-installed case.
                    target.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://m.amap.com/?from=" + target.latitude + "," + target.longitude + "(from)&to="
                            + destination.latitude + "," + destination.longitude + "(to)&dev=1")));
                }
            } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(target.getApplicationContext()) != 0) {
                int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(target.getApplicationContext());
                Toast.makeText(target, target.getString(R.string.src_googleservicesunavailable), Toast.LENGTH_LONG).show();
                if (GooglePlayServicesUtil.isUserRecoverableError(playServicesStatus)) {
                    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(playServicesStatus, target, 1);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                }
            } else {
                // Opens Google Maps directions through a web URL, with saddr as the saved position
                // and daddr as the event's coordinates.
                target.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + target.latitude + "," + target.longitude
                        + "&daddr=" + target.activity.getLatitude() + "," + target.activity.getLongitude())));
            }
        } else {
            Toast.makeText(target, target.getString(R.string.src_cannotgetdes), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.events_main);
        // The layout must be set before ButterKnife.bind, because bind looks up every @BindView
        // field in it.
        setCustomView(R.layout.activity_activity_detail);
        setCustomImageButtonRight(R.drawable.btn_route_share);

        ButterKnife.bind(this);

        commentDialog = new InputDialog(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Asked for before anything else. If permission is granted, requestLocation creates the
        // helper; if it is denied, the helper stays null.
        ActivityDetailLocationPermissions.requestLocationPermission(ActivityDetailActivity.this);

        taskId = getIntent().getStringExtra("intent_extra_task_id") ;
        requestHttpResponse(ActivityApiManager.getActivityDetail(taskId));

        memberAdapter =  new UserAdapter(this);
        // Members are shown in a grid of eight columns.
        recyclerViewMember.setLayoutManager(new FullyGridLayoutManager(this,8));
        recyclerViewMember.setAdapter(memberAdapter);

        commentAdapter = new CommentAdapter(this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
        recyclerViewComment.setAdapter(commentAdapter);
        // Turning off nested scrolling lets the comment list move with the outer ScrollView
        // instead of scrolling on its own.
        recyclerViewComment.setNestedScrollingEnabled(false);
        commentAdapter.listener = new ActivityCommentListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail when the user comes back from another screen, such as applying or
        // editing, so that join state and edits appear. The extra false argument differs from the
        // call in initData.
        requestHttpResponse(ActivityApiManager.getActivityDetail(taskId),false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Stops the location client so that it delivers no more fixes after the screen is
            // gone.
            locationHelper.client.stop();
        }
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        // Sharing needs the title, cover and id from the loaded detail, so a tap before the first
        // reply does nothing.
        if (activity == null) {
            return;
        }
        ShareUtils.shareContent(this,activity.getTaskName(),activity.getCover(),activity.getTaskId());
    }


    @Override
    @OnClick({R.id.iv_address,R.id.tv_address, R.id.llayout_like, R.id.llayout_comment, R.id.tv_confirm, R.id.iv_edit,
            R.id.tv_route, R.id.iv_route, R.id.llayout_member, R.id.iv_comment_write,R.id.tv_comment_write})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_address:  //查看地址
            case R.id.iv_address:
                if (locationHelper == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 2 means the next fix is used to navigate to the event address. The progress
                // indicator stays up until locating finishes.
                pendingAction = 2;
                showLoadingProgress();
                locationHelper.start();

                break;
            case R.id.llayout_like:
                // isRapidClickOne drops repeated taps, so one like or unlike request is sent per
                // tap. The reply case in onHttpResponse then flips the icon and the count.
                if(activity != null && !ToastUtil.isRapidClickOne()){
                    if(activity.getIsLiked() == 0){  //点赞
                        requestHttpResponse(ActivityApiManager.addActivityLike(activity.getTaskId()));
                    }else{  //取消点赞
                        requestHttpResponse(ActivityApiManager.deleteActivityLike(activity.getTaskId()));
                    }
                }
                break;
            case R.id.llayout_comment:  //跳到评论区
                // Scrolls the outer ScrollView so that the write-comment row is at the top.
                scrollView.smoothScrollTo(0,llayoutCommentWrite.getTop());
                break;
            case R.id.iv_comment_write:  //写评论
            case R.id.tv_comment_write:
                if(activity != null){
                    commentDialog.show();
                    commentDialog.setTitle(R.string.activity_detail_reply_write);
                    commentDialog.setHintText("");
                    // The listener is replaced each time the dialog opens, so the submitted text
                    // always goes to the current screen.
                    commentDialog.listener = new DetailCommentDialogListener(this);
                }
                break;

            case R.id.tv_confirm:  //报名
                // Only open events respond: finished or expired events ignore the tap. isJoin 0
                // opens the apply screen, 1 starts locating to finish the event, and any other
                // value does nothing.
                if(activity != null && !ToastUtil.isRapidClickOne() && (activity.getIsFinished() != 1) && (activity.getIsExpired() != 1)) {
                    if (activity.getIsJoin() == 0) {
                        Intent intent = new Intent(this, ApplyActivity.class);
                        intent.putExtra("intent_extra_task_id", taskId);
                        startActivity(intent);
                    } else if (activity.getIsJoin() == 1) {
                        // 完成
                        if (locationHelper == null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Mode 1 means the next fix is used to finish the event.
                        pendingAction = 1;
                        showLoadingProgress();
                        locationHelper.start();
                    }
                }
                break;
            case R.id.iv_edit:  //编辑
                if(activity != null) {
                    Intent intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("intent_extra_activity", activity);
                    startActivity(intent);
                }
                break;
            case R.id.tv_route:
            case R.id.iv_route:  //路线
                Intent intent = new Intent(this, RoutesDetailActivity.class);
                RoutesInfo routesInfo = new RoutesInfo();
                // This branch reads the route id and name from activity without a null check, so
                // it relies on the detail having been loaded. The route row only becomes visible
                // once the detail has arrived.
                routesInfo.setRouteId(activity.getRouteId());
                routesInfo.setRouteName(activity.getRouteName());
                intent.putExtra("RoutesInfo", routesInfo);
                startActivity(intent);
                break;
            case R.id.llayout_member:
                // The member screen is opened only when the detail includes a user list, and the
                // whole Activity is passed in the extra.
                if(activity != null && activity.getUserList() != null) {
                    Intent intent1 = new Intent(this, ActivityMemberActivity.class);
                    intent1.putExtra("intent_extra_activity", activity);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    protected <T> void onHttpResponse(T data, String api) {
        super.onHttpResponse(data, api);
        switch (api) {
            // The API keys are server names, so the reply to getActivityDetail arrives as
            // getTaskDetail. The same pattern holds for the like, comment and finish cases below.
            case "getTaskDetail":
                activity = (Activity) data;

                if (activity != null) {
                    //编辑
                    if(AppConstants.currentUser.getUserId().equals(activity.getUserId())){
                        ivEdit.setVisibility(View.VISIBLE);
                    }
                    //活动封面
                    if(activity.getCover() != null && !activity.getCover().isEmpty()){
                        Picasso.with(this).load(activity.getCover()).into(ivPicture);
                    }

                    //头像
                    if(activity.getAvatar() != null && !activity.getAvatar().isEmpty()){
                        Picasso.with(this).load(activity.getAvatar()).transform(new AvatarTransformation()).into(rlayoutUserHead.avatarView);
                    }else{
                        rlayoutUserHead.avatarView.setImageResource(R.drawable.new_avatar);
                    }

                    // The avatar click opens an AlbumClickListener built with this screen.
                    rlayoutUserHead.setUserType(activity.getUserType());
                    rlayoutUserHead.setOnClickListener(new AlbumClickListener(this));
                    //用户名
                    tvUserName.setText(activity.getUserName());
                    //性别
                    if (activity.getSex() == 1) {
                        ivUserGender.setImageResource(R.drawable.events_list_male);
                    } else if (activity.getSex() == 2) {
                        ivUserGender.setImageResource(R.drawable.events_list_female);
                    }

                    //标题
                    tvTitle.setText(activity.getTaskName());
                    //金币
                    if(activity.getMoney() <=0){
                        // A reward of 0 or less hides the coin row. Otherwise the amount is
                        // followed by the coin label, for example 50 followed by that string.
                        llayoutCoin.setVisibility(View.GONE);
                    }else{
                        tvCoin.setText(activity.getMoney()+ getString(R.string.myinformation_main_coin));
                    }

                    //活动地点
                    tvAddress.setText(activity.getAddress());

                    //活动时间
                    String startTime="";
                    String endTime="";
                    if(activity.getStartTime() != null){
                        startTime = TimeUtil.formatTimestamp(activity.getStartTime());
                    }
                    if(activity.getEndTime() != null){
                        endTime = TimeUtil.formatTimestamp(activity.getEndTime());
                    }


                    // A missing start or end time leaves that side blank around the "to" text, so
                    // only the end time shows when the start is null.
                    tvTime.setText(startTime+" "+getString(R.string.events_time_to)+" "+endTime);

                    //活动详情
                    webviewDescription.setFocusable(false);
                    webviewDescription.getSettings().setUseWideViewPort(true);
                    webviewDescription.getSettings().setLoadWithOverviewMode(true);
                    webviewDescription.getSettings().setJavaScriptEnabled(true);
                    webviewDescription.getSettings().setBuiltInZoomControls(false);
                    webviewDescription.getSettings().setBlockNetworkImage(false);
                    // The description's default font size is taken from the font_15sp dimension
                    // resource, converted to an int.
                    webviewDescription.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen.font_15sp));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        // The setMixedContentMode setting exists only from Lollipop, hence the
                        // version check. It lets the description load http resources even when the
                        // page is on https.
                        webviewDescription.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    // The description HTML is loaded with ApiUrls.baseUrl as its base URL, so
                    // relative links and image paths in it resolve against that address.
                    webviewDescription.loadDataWithBaseURL(ApiUrls.baseUrl, activity.getDescription(), "text/html", "UTF-8", null);

                    //成员
                    if(activity.getUserList()!= null){
                        // With a member limit the count reads "joined/limit", for example 5 of 20
                        // shows "5/20". A limit of 0 or less shows just "5".
                        if(activity.getLimitNumber() >0){
                            tvMember.setText(activity.getUserList().getTotalCount()+ "/"+activity.getLimitNumber());
                        }else{
                            tvMember.setText(activity.getUserList().getTotalCount()+"");
                        }
                        memberAdapter.setUsers(activity.getUserList().getData());
                        memberAdapter.notifyDataSetChanged();
                    }

                    //评论
                    if (activity.getCommentList() != null) {
                        commentAdapter.setComments(activity.getCommentList().getData());
                        commentAdapter.notifyDataSetChanged();
                    }

                    //赞
                    tvLikeAmount.setText(getText(R.string.layout_praise) + "(" + activity.getLikeCount() + ")");

                    if(activity.getIsLiked() == 1){ //己点赞
                        ivLike.setImageResource(R.drawable.button_activity_like_pressed);
                    }else{
                        ivLike.setImageResource(R.drawable.button_activity_like_no_press);
                    }
                    //评论
                    if (activity.getCommentList() != null) {
                        tvCommentAmount.setText(getText(R.string.layout_comment) + "(" + activity.getCommentList().getTotalCount() + ")");
                    }


                    // Finished takes priority over expired, and both grey out the button. Only an
                    // open event shows join or finish text, depending on isJoin.
                    if(activity.getIsFinished() == 1){
                        tvConfirm.setText(R.string.events_finished);
                        tvConfirm.setBackgroundColor(getResources().getColor(R.color.font_gray));
                    }else if (activity.getIsExpired() == 1){
                        tvConfirm.setText(R.string.events_expired);
                        tvConfirm.setBackgroundColor(getResources().getColor(R.color.font_gray));
                    }else if(activity.getIsJoin() == 0){  //未报名
                        tvConfirm.setText(R.string.events_join);
                    }else if(activity.getIsJoin() == 1){  //己报名
                        tvConfirm.setText(R.string.events_finish);
                    }

                    //路线
                    if(activity.getRouteId() != null && !activity.getRouteId().equals("0")){
                        llayoutRoute.setVisibility(View.VISIBLE);
                        tvRoute.setText(activity.getRouteName());
                    }

                }
                break;
            case "addTaskLike":
                // Updates the like state and count locally instead of reloading the detail. For
                // example, a count of 3 becomes 4 after a like and goes back to 3 after an unlike.
                activity.setIsLiked(1);
                ivLike.setImageResource(R.drawable.button_activity_like_pressed);
                activity.setLikeCount(activity.getLikeCount()+1);
                tvLikeAmount.setText(getText(R.string.layout_praise) + "(" + activity.getLikeCount() + ")");
                break;
            case "deleteTaskLike":
                activity.setIsLiked(0);
                ivLike.setImageResource(R.drawable.button_activity_like_no_press);
                activity.setLikeCount(activity.getLikeCount()-1);
                tvLikeAmount.setText(getText(R.string.layout_praise) + "(" + activity.getLikeCount() + ")");
                break;
            case "addTaskComment":  //添加评论
                // Clears and closes the comment dialog, then falls through with no break. A new
                // comment, a finished task and a deleted comment all end in the same full detail
                // reload.
                commentDialog.nameEdit.setText("");
                commentDialog.dismiss();
            case "finishTask":  //完成

            case "deleteTaskComment": //删除评论
                requestHttpResponse(ActivityApiManager.getActivityDetail(taskId));
                break;
        }
    }

    @NeedsPermission({android.Manifest.permission.ACCESS_FINE_LOCATION})
    final void requestLocation() {

        // Creates the helper and attaches the callback but does not start locating. Starting is
        // left to the address and finish clicks.
        locationHelper = new LocationHelper(this);
        locationHelper.setListener(new ActivityDetailLocationCallback(this));
    }

    @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationDenied() {
        Toast.makeText(getApplicationContext(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the permission helper, which then calls requestLocation or
        // onLocationDenied.
        ActivityDetailLocationPermissions.handleLocationPermissionResult(ActivityDetailActivity.this, requestCode, grantResults);
    }
}
