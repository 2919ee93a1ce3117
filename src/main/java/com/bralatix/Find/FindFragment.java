/*
 * Builds the discovery page. On view creation it binds views with ButterKnife, registers on
 * EventBus and fills the top and bottom function item lists for the language setting. It also
 * requests the icon list through HttpUtil and the FEATURE_PAGE advertisements through the shared
 * Gson queue. Each resume starts a DelayedRefreshTask and recomputes the club unread total from
 * ClubActivity.unreadCounts; when a token is set and no count request is outstanding, it also asks
 * the server for unread counts. The lands icon and a notification from source 101 both start the
 * location and phone state permission request, whose granted path is checkLocationAndStart, the
 * gate in front of GameLoadingActivity.
 */
package com.bralatix.Find;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.CarFunction.AdvertisementData;
import com.bralatix.JavaBean.CarFunction.AdvertisementListRequest;
import com.bralatix.JavaBean.CarFunction.AdvertisementListResponse;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.JavaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryIconListBean;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageListBean;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryQaListBean;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.RequestBean;
import com.bralatix.ble.R;
import com.bralatix.club.ClubActivity;
import com.bralatix.eventbus.ClubNewMessageEvent;
import com.bralatix.module.NewFindFragment.FindMessageListAdapter;
import com.bralatix.module.NewFindFragment.FunctionBottomAdapter;
import com.bralatix.module.NewFindFragment.QuestionAndAnswerAdapter;
import com.bralatix.module.go.GameLoadingActivity;
import com.bralatix.module.go.helper.DeviceChecker;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.question_answer.QusetionAndSchoolActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * With this annotation the permission library runs checkLocationAndStart only when all three
 * permissions are held, and runs onLocationPermissionDenied when they are refused.
 */
@RuntimePermissions
public class FindFragment extends Fragment {

    public DiscoveryMessageListBean messageList;
    public DiscoveryQaListBean qaList;
    public DiscoveryIconListBean iconList;
    FindMessageListAdapter messageAdapter;
    QuestionAndAnswerAdapter questionAdapter;
    FunctionBottomAdapter functionAdapter;
    FunctionBottomAdapter bottomFunctionAdapter;
    /**
     * Holds the sum of the values in ClubActivity.unreadCounts, recomputed by refreshMessageCount.
     */
    private int unreadCount;
    /**
     * Made anew in each onCreateView, so a rebuilt view never inherits the old entries.
     */
    private ArrayList<IntHolder> topItems;
    private ArrayList<IntHolder> bottomItems;

    private Unbinder unbinder;

    /**
     * 声明ImageLoader对象
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    ArrayList<AdvertisementData> advertisements = new ArrayList<AdvertisementData>();
    /**
     * Built with the fragment when the field is initialised, before any view exists.
     */
    PagerAdapter pagerAdapter = new AdvertisementPagerAdapter(this);

    private ArrayList<ClubUnReadMessageCount> unreadCounts = new ArrayList<ClubUnReadMessageCount>();
    private ArrayList<IntHolder> pendingItems = new ArrayList<IntHolder>();
    // 防止多次请求
    boolean requesting = false;
    @BindView(R.id.iv_search_bar_icon)
    ImageView mIvSearchBarIcon;

    @BindView(R.id.rl_1)
    RelativeLayout mRl1;

    @BindView(R.id.rl_function_top)
    RecyclerView mRlFunctionTop;

    @BindView(R.id.rl_find_question_and_answer)
    RecyclerView mRlFindQuestionAndAnswer;
    @BindView(R.id.rl_find_message_list)
    RecyclerView mRlFindMessageList;
    @BindView(R.id.rl_function_bottom)
    RecyclerView mRlFunctionBottom;
    @BindView(R.id.search_bar)
    RelativeLayout mSearchBar;
    @BindView(R.id.ll_find_question_and_answer)
    LinearLayout mLlFindQuestionAndAnswer;
    @BindView(R.id.tv_find_function_main_tile)
    TextView mTvFindFunctionMainTile;


    /**
     * Taken from the application's shared Gson in onCreateView.
     */
    public Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_new_function, null);
        unbinder = ButterKnife.bind(FindFragment.this, view);
        EventBus.getDefault().register(this);

        // Top padding equal to the status bar height keeps the header below the status bar.
        mRl1.setPadding(0, AppConstants.statusBarHeight, 0, 0);

        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        // Images are cached in memory and on disk, stretched to the view and decoded as RGB_565,
        // which uses half the bytes per pixel of ARGB_8888.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc().considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(decodingOptions).resetViewBeforeLoading().build();



        gson = MyApplicationLike.getInstance().mGson;
        topItems = new ArrayList<>();
        bottomItems = new ArrayList<>();

        // The first branch gets bottom items 5 to 8, the other two branches get only 5 and 6, and
        // all three get top items 1 to 4.
        if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE ||
                AppConstants.languageType == AppConstants.LanguageType.AUTO &&
                        Locale.getDefault().getLanguage().contains("") &&
                        Locale.getDefault().getCountry().contains("")) {
            pendingItems.clear();
            topItems.add(new IntHolder(1));
            topItems.add(new IntHolder(2));
            topItems.add(new IntHolder(3));
            topItems.add(new IntHolder(4));
            bottomItems.add(new IntHolder(5));
            bottomItems.add(new IntHolder(6));
            bottomItems.add(new IntHolder(7));
            bottomItems.add(new IntHolder(8));
        } else if (AppConstants.languageType == AppConstants.LanguageType.TRADITIONAL_CHINESE ||
                AppConstants.languageType == AppConstants.LanguageType.AUTO &&
                        Locale.getDefault().getLanguage().contains("")) {
            pendingItems.clear();
            topItems.add(new IntHolder(1));
            topItems.add(new IntHolder(2));
            topItems.add(new IntHolder(3));
            topItems.add(new IntHolder(4));
            bottomItems.add(new IntHolder(5));
            bottomItems.add(new IntHolder(6));

        } else {
            topItems.add(new IntHolder(1));
            topItems.add(new IntHolder(2));
            topItems.add(new IntHolder(3));
            topItems.add(new IntHolder(4));
            bottomItems.add(new IntHolder(5));
            bottomItems.add(new IntHolder(6));
        }

        // A stored notification whose source is 101 posts ClubNewMessageEvent(0) and then starts
        // the permission request that leads to checkLocationAndStart. With no stored notification
        // nothing happens here.
        if (MyApplicationLike.getInstance().notificationMessageBean != null) {
            if (MyApplicationLike.getInstance().notificationMessageBean.getMessageFrom() == 101) {
                EventBus.getDefault().post(new ClubNewMessageEvent(0));
                FindPermissions.requestLocationPermissions(this);
            }
        }

        try {
            // An exception while sending the icon request is printed, and the advertisement
            // request below still goes out.
            HttpUtil.postJsonData(ApiUrls.DISCOVERY_ICON_LIST, new OkhttpRequest(), new DiscoveryIconCallback(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        AdvertisementListRequest request;
        GsonRequest<AdvertisementListResponse> mGsonRequest;

        request = new AdvertisementListRequest();
        // The request carries the flag FEATURE_PAGE. Results go to AdvertisementResponseListener
        // and errors to AdvertisementErrorListener.
        request.setFlag("FEATURE_PAGE");
        mGsonRequest = new GsonRequest<AdvertisementListResponse>(getActivity(), ApiUrls.advertisementListUrl, request,
                AdvertisementListResponse.class, new AdvertisementResponseListener(this), new AdvertisementErrorListener());
        MyGsonQueue.getInstance().addRequest(mGsonRequest);

        new Gson();

        ViewHelper.applyPressDim(mLlFindQuestionAndAnswer);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume hands a DelayedRefreshTask to a newly created cached thread pool.
        Executors.newCachedThreadPool().execute(new DelayedRefreshTask(this));

        // StatService.onResume here is paired with StatService.onPause in onPause for page
        // statistics.
        StatService.onResume(this);
        // The local badge total is refreshed before the early return below, so it runs even when
        // no token is set.
        refreshMessageCount();

        if ("".equals(AppConstants.token)
                || requesting) {
            return;
        }

        // Set before sending. No code in this class sets it back to false, so repeated resumes
        // send at most one count request from here unless something else clears it.
        requesting = true;

        long timestamp = TimeUtil.getTimestamp();
        Map<String, String> requestData = new HashMap<String, String>();
        requestData.put("token",
                TokenEncoder.encode(AppConstants.token + "" + timestamp));

        RequestBean requestBean = new RequestBean();
        RequestQueue requestQueue;
        Request<ClubUnReadmessageCountResponse> request;

        // This request uses a Volley queue created on each resume, not the shared MyGsonQueue, and
        // carries a plain RequestBean. Replies go to UnreadCountListener and errors to
        // EmptyErrorListener.
        requestQueue = Volley.newRequestQueue(getActivity());
        request = new GsonRequest<ClubUnReadmessageCountResponse>(getActivity(), ApiUrls.CLUB_UNREAD_MESSAGE_COUNT, requestBean,
                ClubUnReadmessageCountResponse.class, new UnreadCountListener(this), new EmptyErrorListener(this));
        requestQueue.add(request);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Sums every count in ClubActivity.unreadCounts. For values 2 and 3 the total is 5 and
     * ClubNewMessageEvent(1) is posted, while an empty map or all zeros gives 0 and event 0. A
     * null value would throw NullPointerException when unboxed.
     */
    public final void refreshMessageCount() {
        unreadCount = 0;
        for (Map.Entry<String, Integer> entry : ClubActivity.unreadCounts.entrySet()) {
            Integer count = entry.getValue();
            unreadCount += count;
        }
        if (unreadCount != 0) {
            EventBus.getDefault().post(new ClubNewMessageEvent(1));
        } else {
            EventBus.getDefault().post(new ClubNewMessageEvent(0));
        }

        // The badge is set only once the function adapter exists; before that only the event is
        // posted.
        if (functionAdapter != null) {
            functionAdapter.setBadgeCount(unreadCount);
            functionAdapter.notifyDataSetChanged();
        }

        // Clears this fragment's own list, not the map read above.
        unreadCounts.clear();
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE})
    final void checkLocationAndStart() {
        // A user id equal to 22800 skips every check below and opens the game directly.
        if ("22800".equals(AppConstants.currentUser.getUserId())) {
            startActivity(new Intent(getActivity(), GameLoadingActivity.class));
            return;
        }

        // The device checks run left to right and stop at the first one that returns true. Any
        // failing check shows the incompatibility dialog and returns.
        if (DeviceChecker.hasIncompatibleHardware(getActivity()) ||
                DeviceChecker.hasIncompatibleBuild() ||
                DeviceChecker.hasIncompatibleTelephony(getActivity()) ||
                DeviceChecker.hasIncompatibleSensors(getActivity()) ||
                DeviceChecker.hasIncompatiblePackages(getActivity()) ||
                DeviceChecker.hasIncompatibleFiles() ||
                DeviceChecker.hasIncompatibleProperties()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("您使用的机型暂时不兼容该功能")
                    .setPositiveButton("", null)
                    .show();
            return;
        }

        // A nonzero ALLOW_MOCK_LOCATION setting, read as 0 when missing, blocks the game. The
        // dialog's button listener is DevelopmentSettingsClickListener.
        if (Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("定位失败，需要关闭【允许模拟位置】功能后才能使用全民占地功能")
                    .setPositiveButton("", new DevelopmentSettingsClickListener(this))
                    .show();
            return;
        }

        // The model check runs last, after the mock location check, and shows the same dialog as
        // the device checks.
        if (DeviceChecker.isUnsupportedModel()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("您使用的机型暂时不兼容该功能")
                    .setPositiveButton("", null)
                    .show();
            return;
        }

        // Reached only when every check above passes.
        startActivity(new Intent(getActivity(), GameLoadingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result and its request code to FindPermissions, which also made the
        // requests in onCreateView and onEventMainThread.
        FindPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE})
    final void onLocationPermissionDenied() {
        Toast.makeText(getActivity(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView. EventBus throws if the same subscriber registers twice, so skipping
        // unregister would break the next onCreateView, and unbinding drops the view references.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /** A function icon tapped (DiscoveryIconClickListener): the lands icon goes through the game's entry gate. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscoveryIconListBean.DataBean item) {
        // The constant is compared first, so a null flag simply fails the match; other flags are
        // ignored.
        if ("LANDS".equals(item.getFlag())) {
            FindPermissions.requestLocationPermissions(this);
        }
    }

    @OnClick({R.id.search_bar, R.id.ll_find_question_and_answer})
    public void onViewClicked(View view) {
        // The search bar opens SearchActivity and the question and answer row opens
        // QusetionAndSchoolActivity; other ids do nothing.
        switch (view.getId()) {
            case R.id.search_bar:
                Intent intent = new Intent(getActivity(), SearchActivity.class);

                startActivity(intent);
                break;
            case R.id.ll_find_question_and_answer:
                Intent questionIntent = new Intent(getActivity(), QusetionAndSchoolActivity.class);
                startActivity(questionIntent);
                break;
        }
    }

    /**
     * Posts an empty OkhttpRequest to the QA list endpoint. QaListCallback gets the fragment and
     * its activity, which is null if the fragment is detached. Send errors are printed and
     * dropped.
     */
    static void loadDiscoveryQaList(FindFragment fragment) {
        try {
            HttpUtil.postJsonData(ApiUrls.DISCOVERY_QA_LIST, new OkhttpRequest(),
                    new QaListCallback(fragment, fragment.getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same pattern for the message list, with DiscoveryMessageCallback receiving the
     * fragment and its activity.
     */
    static void loadDiscoveryMessageList(FindFragment fragment) {
        try {
            HttpUtil.postJsonData(ApiUrls.DISCOVERY_MESSAGE_LIST, new OkhttpRequest(),
                    new DiscoveryMessageCallback(fragment, fragment.getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
