/*
 * Runs a discovery screen with an advertisement pager, a shop and exchange row, a ranking card,
 * question lists, activity cards and club cards. initView binds the views and attaches the
 * adapters. initViewWithActivity then builds the rank option lists and sends the network requests.
 * Each reply comes back through onDataLoaded, keyed by operation name, which fills its section and
 * makes it visible. Location permission is checked at start: a grant runs requestLocation, whose
 * listener feeds onLocationReceived and adds area options, and a denial runs loadActivityList.
 * onResume starts a RandomRankTask every six seconds, and onPause stops it.
 */
package com.bralatix.module.FindFragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.bralatix.HttpConnect.Api.FindApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Activity.ActivityList;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.JavaBean.Find.Advertisement;
import com.bralatix.JavaBean.Find.AdvertisementList;
import com.bralatix.JavaBean.Find.CarDataOwn;
import com.bralatix.JavaBean.Find.MyRankInfo;
import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.JavaBean.Find.RankList;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionDetail;
import com.bralatix.JavaBean.QuestionAndAnswer.QuestionList;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.Activity.ActivityActivity;
import com.bralatix.module.Club.ClubJoinedAdapter;
import com.bralatix.module.Exchange.ExchangeActivity;
import com.bralatix.module.Ranking.RankingActivity;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.question_answer.QusetionAndSchoolActivity;
import com.bralatix.util.AppConstants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * The permission annotations on requestLocation and loadActivityList take effect through
 * FindFragmentPermissions, which is called from initViewWithActivity and
 * onRequestPermissionsResult.
 */
@RuntimePermissions
public class FindFragment extends BaseFragment {

    @BindView(R.id.llayout_shop)
    LinearLayout llayoutShop;
    @BindView(R.id.llayout_activity)
    LinearLayout llayoutActivity;
    @BindView(R.id.rlayout_advertisement)
    RelativeLayout rlayoutAdvertisement;
    @BindView(R.id.rlayout_rank_my)
    RelativeLayout rlayoutRankMy;
    @BindView(R.id.viewPager_advertisement)
    ViewPager viewPagerAdvertisement;
    @BindView(R.id.iv_exchange)
    SimpleDraweeView ivExchange;
    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.iv_rank_user_head_1)
    SimpleDraweeView ivRankUserHead1;
    @BindView(R.id.iv_rank_user_head_2)
    SimpleDraweeView ivRankUserHead2;
    @BindView(R.id.iv_rank_user_head_3)
    SimpleDraweeView ivRankUserHead3;
    @BindView(R.id.iv_rank_user_head_my)
    SimpleDraweeView ivRankUserHeadMy;
    @BindView(R.id.recyclerView_question_member)
    RecyclerView recyclerViewQuestionMember;
    @BindView(R.id.recyclerView_question_content)
    RecyclerView recyclerViewQuestionContent;
    @BindView(R.id.recyclerView_activity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.recyclerView_club)
    RecyclerView recyclerViewClub;
    @BindView(R.id.cardview_question)
    CardView cardviewQuestion;
    @BindView(R.id.cardview_club)
    CardView cardviewClub;
    @BindView(R.id.cardview_rank)
    CardView cardviewRank;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tv_rank_area_type)
    TextView tvRankAreaType;
    @BindView(R.id.tv_rank_car_type)
    TextView tvRankCarType;
    @BindView(R.id.tv_rank_time_type)
    TextView tvRankTimeType;
    @BindView(R.id.tv_rank_user_name_1)
    TextView tvRankUserName1;
    @BindView(R.id.tv_rank_user_name_2)
    TextView tvRankUserName2;
    @BindView(R.id.tv_rank_user_name_3)
    TextView tvRankUserName3;
    @BindView(R.id.tv_rank_user_name_my)
    TextView tvRankUserNameMy;
    @BindView(R.id.tv_rank_mileage_1)
    TextView tvRankMileage1;
    @BindView(R.id.tv_rank_mileage_2)
    TextView tvRankMileage2;
    @BindView(R.id.tv_rank_mileage_3)
    TextView tvRankMileage3;
    @BindView(R.id.tv_rank_mileage_my)
    TextView tvRankMileageMy;
    @BindView(R.id.tv_rank_my)
    TextView tvRankMy;

    private Unbinder unbinder;
    ArrayList<Advertisement> advertisements;
    // Questions.
    private CoachAdapter                    qaStarAdapter;
    private QuestionAdapter                 qaQuestionAdapter;
    // Activities.
    private ActivityAdapter                 activityAdapter;
    // Clubs.
    private ClubJoinedAdapter               clubAdapter;
    /**
     * Read once when the fragment is built, so a later change to AppConstants.currentUser is not
     * seen here.
     */
    private UserData                        user      = AppConstants.currentUser;
    /**
     * This same list object goes to clubAdapter in initView and is then changed in place. Joined
     * clubs come first, and the list is cut back to at most 10 after each load.
     */
    private ArrayList<ClubInfo>             clubs     = new ArrayList<>();
    /**
     * Maps club id to its unread count and is rebuilt from each getBatchClubUnReadMessageCount
     * reply.
     */
    private Map<String, ClubUnReadMessageCount> unreadCounts = new HashMap<>();
    Handler handler;
    /**
     * Recreated on every onResume and shut down and set to null on onPause, so at most one is
     * alive at a time.
     */
    private ScheduledExecutorService scheduler;
    /**
     * rankAvatars, rankUserNames and rankMileages are parallel arrays: index i holds the views for
     * the i-th ranked user, for the top three.
     */
    private SimpleDraweeView[] rankAvatars;
    private TextView[] rankUserNames;
    private TextView[] rankMileages;
    /**
     * timeTypeNames lines up with rankUrls (day, week, all), and carTypeNames with carTypeCodes.
     * Each name must be added together with its code so that index i of one list matches index i
     * of the other.
     */
    ArrayList<String> timeTypeNames;
    ArrayList<String> carTypeNames;
    ArrayList<String> areaNames;
    ArrayList<String> carTypeCodes;
    ArrayList<String> rankUrls;
    /**
     * Starts with "" for the world entry; onLocationReceived adds country, province and city codes
     * next to areaNames.
     */
    ArrayList<String> areaCodes;
    Random random;
    /**
     * carType, timeType and areaType are the labels written onto the ranking card; carType also
     * follows the user's name in the "my rank" row.
     */
    String carType;
    String timeType;
    String areaType;
    LocationHelper locationHelper;
    /**
     * Holds the converted position from the latest fix; it stays 0.0 until a fix arrives.
     */
    double latitude;
    double longitude;
    /**
     * Lets only the first fix add area options, so later fixes do not add them again.
     */
    boolean firstLocation = true;
    /**
     * Set in initViewWithActivity. It decides whether tapping the exchange image opens
     * ExchangeActivity or uses the right advertisement's listener.
     */
    private boolean domesticMode = false;

    private PagerAdapter advertisementAdapter = new AdvertisementPagerAdapter(this);

    @Override
    protected final void initView(View view) {
        addContentView(R.layout.fragment_find);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        viewPagerAdvertisement.setAdapter(advertisementAdapter);
        indicator.setViewPager(viewPagerAdvertisement);
        // Refreshes the indicator after attaching it. The page count changes later when the header
        // advertisements arrive.
        indicator.notifyDataSetChanged();

        // Question.
        recyclerViewQuestionMember.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        qaStarAdapter = new CoachAdapter(getActivity());
        recyclerViewQuestionMember.setAdapter(qaStarAdapter);
        recyclerViewQuestionMember.setNestedScrollingEnabled(false);   // Stop scrolling.
        recyclerViewQuestionContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        qaQuestionAdapter = new QuestionAdapter(getActivity());
        recyclerViewQuestionContent.setAdapter(qaQuestionAdapter);
        recyclerViewQuestionContent.setNestedScrollingEnabled(false);   // Stop scrolling.
        // Activity.
        recyclerViewActivity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new ActivityAdapter(getActivity());
        recyclerViewActivity.setAdapter(activityAdapter);
        recyclerViewActivity.setNestedScrollingEnabled(false);   // Stop scrolling.
        // Club
        clubAdapter = new ClubJoinedAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewClub.setLayoutManager(manager);
        recyclerViewClub.setAdapter(clubAdapter);
        // The adapter gets the fragment's own clubs list and unreadCounts map. onDataLoaded
        // changes these objects in place and then only calls notifyDataSetChanged.
        clubAdapter.setClubs(clubs);
        clubAdapter.setUnReadMessageCounts(unreadCounts);
    }

    @Override
    protected final void initViewWithActivity(View view, final FragmentActivity activity) {
        // Because && binds tighter than ||, this is true for SIMPLIFIED_CHINESE, or for AUTO with
        // a default locale whose language contains "zh" and whose country contains "CN". For
        // example, AUTO with zh_TW gives false.
        if (AppConstants.languageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE
                || AppConstants.languageType == AppConstants.LanguageType.AUTO
                && Locale.getDefault().getLanguage().contains("zh")
                && Locale.getDefault().getCountry().contains("CN")) {
            domesticMode = true;
        } else {
            domesticMode = false;
        }

        // Prepare rank.
        // User image view.
        rankAvatars = new SimpleDraweeView[3];
        // These fields are filled by ButterKnife.bind in initView, so that must have run before
        // this point or the arrays hold nulls.
        rankAvatars[0] = ivRankUserHead1;
        rankAvatars[1] = ivRankUserHead2;
        rankAvatars[2] = ivRankUserHead3;

        // User name.
        rankUserNames = new TextView[3];
        rankUserNames[0] = tvRankUserName1;
        rankUserNames[1] = tvRankUserName2;
        rankUserNames[2] = tvRankUserName3;

        // Mileage.
        rankMileages = new TextView[3];
        rankMileages[0] = tvRankMileage1;
        rankMileages[1] = tvRankMileage2;
        rankMileages[2] = tvRankMileage3;

        // Rank type set up.
        // Time type.
        timeTypeNames = new ArrayList<>();
        timeTypeNames.add(getActivity().getText(R.string.rank_day).toString());
        timeTypeNames.add(getActivity().getText(R.string.rank_week).toString());
        timeTypeNames.add(getActivity().getText(R.string.rank_all).toString());

        // Rank http accesses.
        rankUrls = new ArrayList<>();
        rankUrls.add(FindApiManager.DAY_RANK_LIST);
        rankUrls.add(FindApiManager.WEEK_RANK_LIST);
        rankUrls.add(FindApiManager.TOTAL_RANK_LIST);

        // Car type.
        carTypeNames = new ArrayList<>();
        // Car types start with a single "ALL" entry coded "-1". getOwnCarList replies add the
        // user's own types after it.
        carTypeNames.add("ALL");
        carTypeCodes = new ArrayList<>();
        carTypeCodes.add("-1");

        // Area type.
        areaNames = new ArrayList<>();
        areaNames.add(getActivity().getText(R.string.rank_world).toString());
        areaCodes = new ArrayList<>();
        areaCodes.add("");

        // Default types.
        carType = carTypeNames.get(0);
        // Index 2 is the "all" entry, which matches the TOTAL_RANK_LIST request with car code "-1"
        // sent below, so the labels agree with the first ranking shown.
        timeType = timeTypeNames.get(2);
        areaType = areaNames.get(0);

        // Get network.
        sendRequestWithOptions(FindApiManager.getADList(), false, false);
        sendRequest(FindApiManager.getRankList("-1", FindApiManager.TOTAL_RANK_LIST));
        postRequestWithOptions(FindApiManager.getOwnCarList(), false, false);
        postRequestWithOptions(FindApiManager.getQuestionCoachList(), false, false);
        sendRequestWithOptions(FindApiManager.getQuestionList(), false, false);
        // Either grant or denial leads to one of the annotated methods further down.
        FindFragmentPermissions.checkLocationPermission(this);
        postRequestWithOptions(ClubApiManager.getMyClubList(), false, false);
        postRequestWithOptions(ClubApiManager.getHotClub(), false, false);

        // Prepare timer handles.
        handler = new RankHandler(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Unread counts are fetched again on every resume, so badges refresh when the user comes
        // back to this screen.
        postRequestWithOptions(ClubApiManager.getUnReadMessageCount(), false, false);
        // Any earlier scheduler is shut down before a new one is made, so two rank tasks never run
        // at once.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        // The first run comes 6 seconds after resume, and each later run starts 6 seconds after
        // the previous one ends (fixed delay, not fixed rate).
        scheduler.scheduleWithFixedDelay(new RandomRankTask(this), 6, 6, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (scheduler != null) {
            // shutdown stops further runs while paused; a run already in progress is not
            // interrupted.
            scheduler.shutdown();
            scheduler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * ButterKnife attaches these clicks with setOnClickListener. So if onDataLoaded later gives
     * ivExchange its own listener, that replaces this one for the exchange image.
     */
    @OnClick({R.id.iv_exchange, R.id.tv_rank_all, R.id.btn_question_account, R.id.cardview_club
            , R.id.cardview_activity})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_exchange:
                // Outside domestic mode this tap does nothing here; the image only reacts if the
                // right advertisement installed its own listener.
                if (domesticMode) {
                    startActivity(new Intent(getActivity(), ExchangeActivity.class));
                }
                break;
            case R.id.tv_rank_all:
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.cardview_club:
                startActivity(new Intent(getActivity(), ActivityActivity.class));
                break;
            case R.id.btn_question_account:
                startActivity(new Intent(getActivity(), QusetionAndSchoolActivity.class));
                break;
        }
    }

    @Override
    protected final <T> void onDataLoaded(T data, String operationName) {
        super.onDataLoaded(data, operationName);

        Advertisement left;
        Advertisement right;
        switch (operationName) {
            case "getAppFunctionAdvertisementList":
                AdvertisementList advertisementList = (AdvertisementList) data;
                if (advertisementList != null) {
                    advertisements = advertisementList.getHeaderInfo();
                    // The pager section is shown only for a non-empty header list; a null or empty
                    // list leaves it as it was.
                    if (advertisements != null
                            && advertisements.size() > 0) {
                        rlayoutAdvertisement.setVisibility(View.VISIBLE);
                        advertisementAdapter.notifyDataSetChanged();
                    }
                    left = advertisementList.getLeftInfo();
                    right = advertisementList.getRightInfo();
                    // The shop row needs both side advertisements; if either one is missing,
                    // neither image is set.
                    if (left != null && right != null) {
                        llayoutShop.setVisibility(View.VISIBLE);
                        ivShop.setImageURI(left.getFileUrl());
                        if (left.getUrl() != null
                                && !left.getUrl().isEmpty()) {
                            // A listener is added only when the left advertisement has a non-empty
                            // link, so an advertisement without a link can't be tapped.
                            ivShop.setOnClickListener(new AdvertisementUrlListener(this, left));
                        }
                        ivExchange.setImageURI(right.getFileUrl());
                        // In domestic mode the onClick handler keeps control of the exchange
                        // image, so the right advertisement's listener is not installed.
                        if (!domesticMode) {
                            if (right.getUrl() != null
                                    && !right.getUrl().isEmpty()) {
                                ivExchange.setOnClickListener(new AdvertisementIntentListener(this, right));
                            }
                        }
                    }
                }
                break;
            case "getQaStarList":
                ArrayList coaches = (ArrayList) data;
                if (coaches != null) {
                    // Either question reply makes the question card visible, even if its list is
                    // empty.
                    cardviewQuestion.setVisibility(View.VISIBLE);
                    qaStarAdapter.setCoaches(coaches);
                    qaStarAdapter.notifyDataSetChanged();
                }
                break;
            case "getQaQuestionList":
                QuestionList questionList = (QuestionList) data;
                if (questionList != null) {
                    cardviewQuestion.setVisibility(View.VISIBLE);
                    ArrayList<QaQuestionDetail> questions = questionList.getData();
                    qaQuestionAdapter.setQuestions(questions);
                    qaQuestionAdapter.notifyDataSetChanged();
                }
                break;
            case "getTaskList":
                ActivityList activityList = (ActivityList) data;
                // Only a non-empty activity list shows the section, so an empty reply keeps it
                // hidden.
                if (activityList != null && activityList.getData() != null && activityList.getData().size() > 0) {
                    llayoutActivity.setVisibility(View.VISIBLE);
                    ArrayList<Activity> activities = activityList.getData();
                    activityAdapter.setActivities(activities);
                    activityAdapter.notifyDataSetChanged();
                }
                break;
            case "getHotClub":
                ArrayList<ClubInfo> clubArrayList = (ArrayList<ClubInfo>) data;
                if (clubArrayList != null) {
                    cardviewClub.setVisibility(View.VISIBLE);
                    // Hot clubs go after whatever is already in the list, with no check for clubs
                    // already present. For example, 4 joined plus 8 hot makes 12, and trimming
                    // from the end drops 2 hot clubs.
                    clubs.addAll(clubArrayList);
                    while (clubs.size() > 10) clubs.remove(clubs.size() - 1);
                    clubAdapter.notifyDataSetChanged();
                }
                break;
            case "getMyClubList":
                ArrayList<ClubInfo> myClubs = (ArrayList<ClubInfo>) data;
                if (myClubs != null) {
                    cardviewClub.setVisibility(View.VISIBLE);
                    for (ClubInfo clubInfo : myClubs) {
                        // Joined clubs are flagged as member before being inserted at the front.
                        // That way, whatever order the two replies arrive in, trimming from the
                        // end removes hot clubs first.
                        clubInfo.setIsMember(1);
                    }
                    clubs.addAll(0, myClubs);
                    while (clubs.size() > 10) clubs.remove(clubs.size() - 1);
                    clubAdapter.notifyDataSetChanged();
                }
                break;
            case "getBatchClubUnReadMessageCount":
                ArrayList<ClubUnReadMessageCount> count = (ArrayList<ClubUnReadMessageCount>) data;
                // The map is cleared first, so clubs missing from the new reply lose their count;
                // if a club id appears twice, the later entry wins.
                unreadCounts.clear();
                for (ClubUnReadMessageCount unReadMessageCount : count) {
                    unreadCounts.put(unReadMessageCount.getClubId(), unReadMessageCount);
                }
                clubAdapter.notifyDataSetChanged();
                break;
            case "getAppFunctionCarRangking":
                RankList rankList = (RankList) data;
                if (rankList != null
                        && rankList.getRankingList().size() >= 3) {
                    cardviewRank.setVisibility(View.VISIBLE);
                    tvRankCarType.setText(carType);
                    tvRankTimeType.setText(timeType);
                    tvRankAreaType.setText(areaType);
                    ArrayList<RankInfo> rankInfoList = rankList.getRankingList();
                    RankInfo rankInfo;
                    for (int index = 0; index < rankInfoList.size() && index < rankAvatars.length; ++index) {
                        rankInfo = rankInfoList.get(index);
                        if (rankInfo.getAvatar() != null
                                && !rankInfo.getAvatar().isEmpty()) {
                            rankAvatars[index].setImageURI(rankInfo.getAvatar());
                        } else {
                            rankAvatars[index].setActualImageResource(R.drawable.new_avatar);
                        }
                        rankUserNames[index].setText(rankInfo.getUserName() + "   " + rankInfo.getCarName());
                        // The casts cut off the fractions; for example mileage 123.9 and energy
                        // 145.6 show as "123km-145wh/km".
                        rankMileages[index].setText((int) rankInfo.getMileage() + "km-" + (int) rankInfo.getEnergy() + "wh/km");
                        rankAvatars[index].setOnClickListener(new AlbumOpenListener(this, rankInfo));
                    }
                    // The user.
                    MyRankInfo myRankInfo = rankList.getMyRanking();
                    // The user's own avatar comes from the stored user, not from the ranking
                    // reply.
                    if (user.getAvatar() != null
                            && !user.getAvatar().isEmpty()) {
                        ivRankUserHeadMy.setImageURI(user.getAvatar());
                    } else {
                        ivRankUserHeadMy.setActualImageResource(R.drawable.new_avatar);
                    }
                    if (myRankInfo != null) {
                        rlayoutRankMy.setVisibility(View.VISIBLE);
                        // The user's row shows the current car-type label (default "ALL") where
                        // the top rows show a car name.
                        tvRankUserNameMy.setText(user.getUserName() + "   " + carType);
                        tvRankMileageMy.setText((int) myRankInfo.getMileage() + "km-" + (int) myRankInfo.getEnergy() + "wh/km");
                        // A ranking of 0 means the user has no place, so rank_null is shown at a
                        // smaller size; otherwise the number is shown at 25.
                        if (myRankInfo.getRanking() == 0) {
                            tvRankMy.setTextSize(16f);
                            tvRankMy.setText(R.string.rank_null);
                        } else {
                            tvRankMy.setTextSize(25f);
                            tvRankMy.setText(myRankInfo.getRanking() + "");
                        }
                    } else {
                        // With no ranking info, the stored avatar URI is set again and the mileage
                        // shows "-".
                        ivRankUserHeadMy.setImageURI(user.getAvatar());
                        tvRankUserNameMy.setText(user.getUserName() + "   " + carType);
                        tvRankMileageMy.setText("-");
                        tvRankMy.setTextSize(16f);
                        tvRankMy.setText(R.string.rank_null);
                    }
                }
                break;
            case "getOwnCarList":
                ArrayList<CarDataOwn> carDataOwnArrayList = (ArrayList<CarDataOwn>) data;
                if (carDataOwnArrayList != null
                        && carDataOwnArrayList.size() > 0) {
                    CarDataOwn carDataOwn;
                    for (int index = 0; index < carDataOwnArrayList.size(); ++index) {
                        carDataOwn = carDataOwnArrayList.get(index);
                        boolean canAdd = true;
                        // carTypeCodes works as the set of types already seen, and a pair is added
                        // only for a new code. For example, codes ["-1"] and cars of types A, A, B
                        // end as ["-1","A","B"], with names added in the same order.
                        for (String code : carTypeCodes) {
                            if (code.equals(carDataOwn.getCarType())) {
                                canAdd = false;
                                break;
                            }
                        }
                        if (canAdd) {
                            carTypeNames.add(carDataOwn.getCarTypeName());
                            carTypeCodes.add(carDataOwn.getCarType());
                        }
                    }
                }
                break;
        }
    }

    // Stores the converted position; on the first fix inside China the province and city become rank areas.
    void onLocationReceived(BDLocation location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // The stored latitude and longitude are the converted values, not the raw fix.
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(lat, lon));
        longitude = converted.longitude;
        latitude = converted.latitude;
        // The flag is cleared before the areas are added, so later fixes only update the position.
        if (firstLocation) {
            firstLocation = false;
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            // A country-level entry coded "86" is added first. The province is added only if its
            // code resolves, and the city only if the province was added, so areaNames and
            // areaCodes stay the same length.
            if (country != null && country.contains("\u4e2d\u56fd")) {
                areaNames.add("\u5168\u56fd");
                areaCodes.add("86");
                if (province != null && !province.isEmpty()) {
                    String provinceCode = CityPickerPopup.getProvinceCode(getActivity(), province);
                    if (provinceCode != null && !provinceCode.isEmpty()) {
                        areaNames.add(province);
                        areaCodes.add(provinceCode);
                        if (city != null && !city.isEmpty()) {
                            String cityCode = CityPickerPopup.getCityCode(getActivity(), province, provinceCode, city);
                            if (cityCode != null && !cityCode.isEmpty()) {
                                areaNames.add(city);
                                areaCodes.add(cityCode);
                            }
                        }
                    }
                }
            }
        }
    }

    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION})
    final void requestLocation() {
        // The helper and its listener are made once; later calls only start the existing helper
        // again.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this.getActivity());
            locationHelper.setListener(new LocationReceiver(this));
        }
        locationHelper.start();
    }

    @OnPermissionDenied(value = {Manifest.permission.ACCESS_FINE_LOCATION})
    final void loadActivityList() {
        // Without location permission, the activity list is requested with zero coordinates.
        sendRequestWithOptions(ActivityApiManager.getActivityList(0.0, 0.0, null, 1, 1, 5), false, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the annotated grant or denial method runs.
        FindFragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
