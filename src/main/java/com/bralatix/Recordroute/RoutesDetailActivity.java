/*
 * Shows one recorded route in detail. It starts from a RoutesInfo parcel or a bare routeId in the
 * intent extras, requests the full route info, and fills read-only fields, rating bars, the cover,
 * a picture list, the like state and a reward grid. The route's GPS bytes are parsed into LatLng
 * points, drawn on the Baidu map with start and end markers and a polyline, and the map is zoomed
 * to a widened bounding box. Liking, rewarding, sharing and image loading are delegated to
 * listener, callback and permission helper classes that receive this activity. Those helpers and
 * several click handlers read the shared routesInfo field.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.JavaBean.recordroute.DeleteRouteRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.PicData;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.eventbus.route.RouteCreateClubEvent;
import com.bralatix.module.Activity.PublishActivity;
import com.bralatix.module.School.adapter.RewardListAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.NoScrollListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

import com.bralatix.util.ByteUtils;

@RuntimePermissions
public class RoutesDetailActivity extends CommonActivity2 implements
        View.OnClickListener {

    private LinearLayout backLayout;
    private TextView routeNameText,userNameText,dateText;
    private RatingBar beautyRatingBar,difficultyRatingBar;
    private EditText routeLengthEdit,enduranceEdit,startEdit,endEdit,startBusEdit,endBusEdit,introductionEdit;
    ScrollView scrollView;
    private ImageView expandImage;
    ImageView coverImage;
    private MapView mapView;
    private BaiduMap baiduMap;
    private RelativeLayout shareLayout;
    RelativeLayout progressLayout;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 12340 m shows as "12.34Km"
     * and 5000 m shows as "5Km".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("#.##");
    Gson gson;
    /**
     * Starts as the parcel from the intent and may be null. Like, share, reward-list and
     * activity-creation paths read it, and several of them check it for null first.
     */
    RoutesInfo routesInfo;
    /**
     * Built again on every bindRouteInfo call, so the reward grid reflects the latest data.
     */
    private RoutesDatailRewardAdapter rewardAdapter;
    ArrayList<PicData> picDataList;
    ImageButton likeButton;
    /**
     * Doubles as the "details already shown" flag in bindRouteInfo. It stays null when the route
     * has no pictures, so in that case the header block is bound again on each call.
     */
    PicListAdapter picAdapter;
    private NoScrollListView picListView;
    Button rewardButton;
    /**
     * Bound by ButterKnife.bind in onCreate. Together with tvLikeAmount, it mirrors the like state
     * that likeButton also shows.
     */
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_amount)
    TextView tvLikeAmount;
    private UserHeadRelativelayout userHeadLayout;
    /**
     * Used as the request id only when no RoutesInfo parcel was passed in.
     */
    private String routeId;
    private GridView rewardGrid;
    private TextView rewardMoreText, rewardCountText;
    /**
     * Track points in map coordinates, replaced by parseRouteGps. While this list is empty,
     * tapping dateText does nothing.
     */
    private ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Bounding box of the track. drawRoute fills it only when there are at least two points, and
     * zoomToRoute reads it.
     */
    private double maxLatitude = 0, minLatitude = 0, maxLongitude = 0,
            minLongitude = 0;
    /**
     * Passed to RewardListAdapter each time the reward dialog opens. In onCreate, the reward
     * amount list request is handed a callback that holds this activity.
     */
    public SchoolCourseRewardMoneyList rewardMoneyList = new SchoolCourseRewardMoneyList();

    public RoutesDetailActivity() {
        new RouteDetailHandler(null);
    }

    /**
     * 打赏路线
     */
    static void sendReward(RoutesDetailActivity activity, int reward, String id) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        OkhttpRequest request = new OkhttpRequest();
        request.put("id", id);
        request.put("reward", String.valueOf(reward));
        request.put("rewardType", "2");
        try {
            HttpUtil.postJsonData(ApiUrls.rewardUrl, request, new RewardResultCallback(activity, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看大图
     */
    static void showImagePager(RoutesDetailActivity activity, int index, String[] imageUrls) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up ivLike and
        // tvLikeAmount in it.
        setContentView(R.layout.routes_detail);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. While registered, a RouteCreateClubEvent
        // closes this screen.
        EventBus.getDefault().register(this);
        Intent intent = this.getIntent();
        // The extras are expected to hold either a RoutesInfo parcel under "RoutesInfo" or a route
        // id under "routeId".
        Bundle bundle = intent.getExtras();
        routesInfo = bundle.getParcelable("RoutesInfo");
        routeId=bundle.getString("routeId");
        RouteDetailPermissions.requestLocation(this);
        backLayout = (LinearLayout) this.findViewById(R.id.toback);
        coverImage = (ImageView) this.findView(R.id.im);
        scrollView = (ScrollView) this.findView(R.id.scrollView1);
        beautyRatingBar = (RatingBar) this.findView(R.id.screen_ratingbar);
        difficultyRatingBar = (RatingBar) this.findView(R.id.dif_ratingbar);
        routeLengthEdit = (EditText) this.findView(R.id.route_length);
        enduranceEdit = (EditText) this.findView(R.id.endurance);
        expandImage = (ImageView) this.findView(R.id.expand);
        startEdit = (EditText) this.findView(R.id.start);
        endEdit = (EditText) this.findView(R.id.end);
        startBusEdit = (EditText) this.findView(R.id.start_bus);
        endBusEdit = (EditText) this.findView(R.id.end_bus);
        introductionEdit = (EditText) this.findView(R.id.introduction);
        routeNameText = (TextView) this.findView(R.id.routeName);
        userNameText = (TextView) this.findView(R.id.username);
        dateText = (TextView) this.findView(R.id.date);
        mapView = (MapView) this.findView(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        baiduMap = mapView.getMap();
        new CoordinateUtils();
        // Sets a default zoom of 15. zoomToRoute later replaces it once a track with spread-out
        // points is drawn.
        mapView.showZoomControls(false);
        try {
            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(15);
            baiduMap.animateMapStatus(zoom);
        } catch (NumberFormatException e) {

        }
        shareLayout = (RelativeLayout) this.findView(R.id.zhuanfaly);
        likeButton = (ImageButton) this.findView(R.id.like);
        this.findView(R.id.cover);
        progressLayout = (RelativeLayout) this.findView(R.id.progressLayout);
        userHeadLayout= (UserHeadRelativelayout) this.findView(R.id.userHeadLayout);
        picListView=(NoScrollListView)this.findView(R.id.piclist);
        likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any value other than 1 counts as not liked, so the tap always asks for the
                // opposite of the current state. Taps before routesInfo arrives are ignored.
                if (routesInfo == null) {
                    return;
                }
                final boolean nextIsLike = routesInfo.getIsLike() != 1;
                toggleLike(nextIsLike);

            }
        });
        rewardGrid=(GridView) findView(R.id.gv_school_reward_list);
        rewardMoreText=(TextView) findView(R.id.tv_school_reward_more);
        rewardCountText=(TextView) findView(R.id.tv_school_reward_count);
        rewardButton=(Button) findView(R.id.bt_school_reward);
        // All of these views share the onClick(View) dispatcher below, which tells them apart by
        // identity.
        backLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        expandImage.setOnClickListener(this);
        userHeadLayout.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        rewardMoreText.setOnClickListener(this);
        gson = MyApplicationLike.getInstance().mGson;
        // Shows the name from the parcel right away. The rest of the details wait for
        // loadRouteInfo.
        if(routesInfo!=null){
            routeNameText.setText(routesInfo.getRouteName());
        }
        // Only ACTION_DOWN is acted on: it stops the ScrollView from taking over the gesture.
        // Returning false leaves the touch to the map itself.
        mapView.getChildAt(0).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);// 防止ScrollView抢夺触摸事件，拖动地图会不流畅
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
        //不能编辑
        routeLengthEdit.setEnabled(false);
        enduranceEdit.setEnabled(false);
        startEdit.setEnabled(false);
        endEdit.setEnabled(false);
        startBusEdit.setEnabled(false);
        endBusEdit.setEnabled(false);
        introductionEdit.setEnabled(false);
        // The server expects the JSON {"rewardMoneyType":2} as a string under the single form key
        // "data".
        java.util.HashMap<String, String> requestParams = new java.util.HashMap<String, String>();
        JSONObject params = new JSONObject();
        try {
            params.put("rewardMoneyType", 2);
            requestParams.put("data", params.toString());
            HttpUtil.postWithToken(ApiUrls.rewardMoneyListUrl, requestParams, new RewardLoadCallback(this,this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last because it uses progressLayout, which must already be found.
        loadRouteInfo();
    }

    /**
     * Requires routesInfo to be non-null; both callers check this first. It creates a new Volley
     * queue on each call and picks the like or cancel URL from nextIsLike. The body carries only
     * the routeId. LikeResponseListener is told which way the toggle went.
     */
    public final void toggleLike(final boolean nextIsLike) {
        RequestQueue queue = Volley.newRequestQueue(this);
        progressLayout.setVisibility(View.VISIBLE);
        DeleteRouteRequest  deleteRouteRequest= new DeleteRouteRequest();
        deleteRouteRequest.setRouteId(routesInfo.getRouteId());
        String url;
        if (nextIsLike) {
            url=ApiUrls.likeRouteUrl;
        } else {
            url=ApiUrls.cancelLikeRouteUrl;
        }
        queue.add(new GsonRequest<ResponseBean>(this,
                url,
                deleteRouteRequest, ResponseBean.class,
                new LikeResponseListener(this,nextIsLike), new LikeErrorListener(this)));
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            this.finish();
        } else if (v == expandImage) {
            Intent intent = new Intent(this, RecordResultActivity.class);
            Bundle bundle = new Bundle();
            // Stored under the lowercase key "routesInfo", which is not the "RoutesInfo" key that
            // onCreate reads.
            bundle.putParcelable("routesInfo", routesInfo);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else if (v == dateText) {
            // 点击创建活动
            if (routesInfo!=null&&latLngs.size()>0) {
                Activity mActivity = new Activity();
                mActivity.setRouteId(routesInfo.getRouteId());
                // The route cover is used both as the activity cover and as its thumbnail.
                mActivity.setCover(routesInfo.getCover());
                mActivity.setCoverThum(routesInfo.getCover());
                mActivity.setTaskName(routesInfo.getRouteName());
                mActivity.setAddress(routesInfo.getStartAddress());
                // The first track point goes through CoordinateUtils.toGpsCoordinate before it is stored,
                // so the activity gets converted coordinates, not the raw map ones.
                LatLng ll = CoordinateUtils.toGpsCoordinate(new LatLng(latLngs.get(0).latitude,
                        latLngs.get(0).longitude));
                mActivity.setLatitude(ll.latitude);
                mActivity.setLongitude(ll.longitude);

                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra("intent_extra_activity",
                        mActivity);
                startActivity(intent);
            }
        } else if (v==userHeadLayout && routesInfo!=null){
            Intent intent=new Intent(this,AlbumActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("userId",routesInfo.getUserId());
            bundle.putString("userName", routesInfo.getUserName());
            bundle.putString("avatar", routesInfo.getAvatar());
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else if(v==shareLayout){
            // Sharing waits for READ_PHONE_STATE: shareRoute runs when it is granted, and
            // onPhoneStatePermissionDenied runs when it is refused.
            RouteDetailPermissions.requestPhoneState(this);
        } else if(v==rewardButton){
            showRewardDialog();
        } else if (v==rewardMoreText && routesInfo!=null){
            Intent intent = new Intent(this, RoutesRewardListActivity.class);
            intent.putExtra("id",routesInfo.getRouteId());
            startActivity(intent);
        }

    }

    @OnClick({R.id.llayout_like, R.id.llayout_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_like:
                if (routesInfo == null) {
                    break;
                }
                final boolean nextIsLike = routesInfo.getIsLike() != 1;
                toggleLike(nextIsLike);
                break;
            case R.id.llayout_reward:
                showRewardDialog();
                break;
        }
    }

    /**
     * 显示奖励对话框
     */
    private void showRewardDialog() {
        View rewardDialogView = View.inflate(RoutesDetailActivity.this, R.layout.dialog_school_reward, null);
        AutoUtils.autoSize(rewardDialogView);
        ViewHolderReward mViewholderReward = new ViewHolderReward(rewardDialogView);
        final RewardListAdapter mRewardListAdapter = new RewardListAdapter(this, rewardMoneyList);
        mViewholderReward.mGvRewardList.setAdapter(mRewardListAdapter);
        final AlertDialog mRewardDialog = new AlertDialog.Builder(this, R.style.dialog_white_theme).create();
        mRewardDialog.setView(rewardDialogView);
        mRewardDialog.show();
        mViewholderReward.mBtRewardSend.setOnClickListener(new RewardSendClickListener(this, mRewardDialog, mRewardListAdapter));
    }

    /**
     * Prefers the id from routesInfo and falls back to routeId. The reply goes to
     * RouteInfoResponseListener2 and failures go to RouteDetailErrorListener, both of which hold
     * this activity.
     */
    final void loadRouteInfo() {
        RequestQueue queue = Volley.newRequestQueue(this);
        progressLayout.setVisibility(View.VISIBLE);
        GetRouteInfoRequest  getRouteInfoRequest= new GetRouteInfoRequest();
        if (routesInfo!=null){
            getRouteInfoRequest.setRouteId(routesInfo.getRouteId());
        } else {
            getRouteInfoRequest.setRouteId(routeId);
        }
        queue.add(new GsonRequest<GetRouteInfoResponse>(this,
                ApiUrls.routeInfoUrl,
                getRouteInfoRequest, GetRouteInfoResponse.class,
                new RouteInfoResponseListener2(this), new RouteDetailErrorListener(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Requires a non-null routesInfo with a non-null reward user list. Only the reward section
     * below the if block is refreshed on every call.
     */
    public final void bindRouteInfo() {
        //第一次加载才进行详情加载
        if (picAdapter==null) {
            routeNameText.setText(routesInfo.getRouteName());
            userNameText.setText("by "+routesInfo.getUserName());
            startEdit.setText(routesInfo.getStartAddress());
            endEdit.setText(routesInfo.getEndAddress());
            // Converts metres to km, for example 12340 becomes 12.34 and shows as "12.34Km".
            routeLengthEdit.setText(distanceFormat.format(routesInfo.getRouteLength() / 1000D) + "Km");
            // The mileage arrives as a string and is parsed to a double, so "30" shows as
            // "30.0Km". Null or empty values leave the field unchanged.
            if (routesInfo.getRequireMileage() != null&& !routesInfo.getRequireMileage().equals("")) {
                enduranceEdit.setText(Double.parseDouble(routesInfo.getRequireMileage()) + "Km");
            }
            startBusEdit.setText(routesInfo.getStartBusInfo());
            endBusEdit.setText(routesInfo.getEndBusInfo());
            beautyRatingBar.setRating(routesInfo.getBeautyCoefficient());
            difficultyRatingBar.setRating(routesInfo.getDifficutyCoefficient());
            introductionEdit.setText(routesInfo.getDescription());
            // Also refills latLngs, which dateText needs before it can create an activity.
            parseRouteGps();
            if(routesInfo.getCover()!=null&&!routesInfo.getCover().trim().equals("")) {
                com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                loader.loadImage(routesInfo.getCover(), new RouteDetailImageLoadListener(this));
            }
            // The avatar is decoded at 100x100 with crop scaling through NonViewAware.
            // BlurImageLoadListener receives the bitmap together with the avatar view.
            com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(100, 100);
            com.nostra13.universalimageloader.core.imageaware.NonViewAware options = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP);// 自定义大小图片加载方式
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(routesInfo.getAvatar(), options, null, new BlurImageLoadListener(this, userHeadLayout.avatarView));
            picDataList = routesInfo.getPictureList();
            if (picDataList != null && picDataList.size() > 0) {
                picAdapter = new PicListAdapter(this, picDataList);
                picListView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                picListView.setVisibility(View.VISIBLE);
                picListView.setOnItemClickListener(new RouteDetailItemClickListener(this));
            } else {
                picListView.setVisibility(View.GONE);
            }
            //点赞数量
            tvLikeAmount.setText(getText(R.string.record_detail_like)+"("+ routesInfo.getLikeCount()+")");
            // Only the value 1 counts as liked. Any other value sets the unliked icon on both like
            // views.
            if(routesInfo.getIsLike()==1){
                likeButton.setImageResource(R.drawable.route_detail_like);
                ivLike.setImageResource(R.drawable.button_activity_like);
            } else {
                likeButton.setImageResource(R.drawable.route_detail_no_like);
                ivLike.setImageResource(R.drawable.button_activity_no_like);
            }
        }
        rewardAdapter = new RoutesDatailRewardAdapter(this,routesInfo.getRewardUserInfo());
        // Rows needed at 10 users per row, rounded up: 23 users give 3 rows, 20 give 2 and 0 give
        // 0.
        int line;
        if (routesInfo.getRewardUserInfo().size() % 10 == 0) {
            line = routesInfo.getRewardUserInfo().size() / 10;
        } else {
            line = (routesInfo.getRewardUserInfo().size() / 10) + 1;
        }
        rewardGrid.setAdapter(rewardAdapter);
        LinearLayout.LayoutParams rewardLayoutParams= (LinearLayout.LayoutParams) rewardGrid.getLayoutParams();
        // Each row takes 32 dp plus 5 dp of spacing, minus 1 dp overall. For example, 3 rows give
        // 96 + 15 - 1 = 110 dp.
        rewardLayoutParams.height= DisplayUtil.dpToPx(line * 32
                + line * 5 - 1);
        rewardGrid.setLayoutParams(rewardLayoutParams);
        // The "more" link is shown only when the server reports at least one reward.
        if(routesInfo.getRewardCount()<=0){
            rewardMoreText.setVisibility(View.GONE);
        } else {
            rewardMoreText.setVisibility(View.VISIBLE);
        }
        rewardCountText.setText(routesInfo.getRewardCount()+getString(R.string.school_reward_count_description));
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the event subscription dropped before super.onDestroy
        // runs.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 解析GPS信息
     */
    private void parseRouteGps() {
        if (routesInfo.getRouteGps() != null) {
            ArrayList<LocationEntity> routeList = ByteUtils.parseLocations(routesInfo.getRouteGps());
            latLngs = new ArrayList<LatLng>();
            for (LocationEntity location : routeList) {
                com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(
                        location.getLatitude(), location.getLongitude());
                latLngs.add(latLng);
            }
            drawRoute(latLngs);
        }
    }

    /**
     * 绘制路线
     *
     */
    private void drawRoute(List<LatLng> latLngs) {
        baiduMap.clear();// 清除覆盖物
        // 开始和结束点
        if (latLngs.size() > 0) {
            BitmapDescriptor startBitMap = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_start_point);
            MarkerOptions startOption = new MarkerOptions().position(latLngs.get(0)).icon(
                    startBitMap);
            baiduMap.addOverlay(startOption);
        }
        if (latLngs.size() >= 2) {
            BitmapDescriptor endBitMap = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_end_point);
            MarkerOptions endOption = new MarkerOptions().position(
                    latLngs.get(latLngs.size() - 1)).icon(endBitMap);
            baiduMap.addOverlay(endOption);

            // 绘制Route
            PolylineOptions polyline = new PolylineOptions().points(latLngs)
                    .color(0xFFFA591E).width(8);
            baiduMap.addOverlay(polyline);
            // The first point seeds all four bounds, and each later point widens them: points
            // (30.0,120.0) and (30.1,119.9) give lat 30.0–30.1 and lon 119.9–120.0.
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng point = latLngs.get(i);
                if (i == 0) {
                    maxLatitude = latLngs.get(i).latitude;
                    minLatitude = latLngs.get(i).latitude;
                    maxLongitude = latLngs.get(i).longitude;
                    minLongitude = latLngs.get(i).longitude;
                } else {
                    maxLatitude = maxLatitude > point.latitude ? maxLatitude
                            : point.latitude;
                    minLatitude = minLatitude < point.latitude ? minLatitude
                            : point.latitude;
                    maxLongitude = maxLongitude > point.longitude ? maxLongitude
                            : point.longitude;
                    minLongitude = minLongitude < point.longitude ? minLongitude
                            : point.longitude;
                }
            }
            zoomToRoute();
            // The map-loaded listener receives this activity once the track has been drawn.
            baiduMap.setOnMapLoadedCallback(new RouteDetailMapLoadedListener(this));
        }
    }

    /**
     * Only latitude is widened, by 1.6 times around its midpoint. For example, 30.0–30.1 becomes
     * 29.97–30.13, while longitude stays at its raw min and max.
     */
    public final void zoomToRoute() {
        // 纬度范围放大1.6倍，并限制在±90之间
        double midLat = (maxLatitude + minLatitude) / 2;
        double northLat = midLat + (maxLatitude - midLat) * 1.6;
        if (northLat > 90) {
            northLat = 90;
        }
        double southLat = midLat - (midLat - minLatitude) * 1.6;
        if (southLat < -90) {
            southLat = -90;
        }
        // A track with no spread in latitude or in longitude keeps the current zoom.
        if (maxLatitude == minLatitude || minLongitude == maxLongitude) {
            return;
        }
        if (baiduMap == null) {
            return;
        }
        MapStatusUpdate zoom = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(new com.baidu.mapapi.model.LatLng(northLat, maxLongitude))
                .include(new com.baidu.mapapi.model.LatLng(southLat, minLongitude)).build());
        // Any exception from setMapStatus is caught, so a failed zoom leaves the map as it was.
        try {
            baiduMap.setMapStatus(zoom);
        } catch (Exception e) {

        }
    }

    /**
     * Priority 100 and main-thread delivery: once a RouteCreateClubEvent is posted, this screen
     * finishes.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RouteCreateClubEvent event) {
        this.finish();
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    final void shareRoute(){
        ShareHelper.share(this, routesInfo.getRouteName(), routesInfo.getCover(),
                routesInfo.getRouteId(), routesInfo.getDescription());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to RouteDetailPermissions together with this activity.
        RouteDetailPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    final void onPhoneStatePermissionDenied(){
        // Shown when READ_PHONE_STATE is refused, so sharing does not happen.
        Toast.makeText(this,getString(R.string.permission_phonestate_deny),Toast.LENGTH_SHORT).show();
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied(){
        // Shown when fine location is refused. The route screen still loads.
        Toast.makeText(this,getString(R.string.permission_location_deny),Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the two views of a reward dialog and is bound again for each new dialog.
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
}
