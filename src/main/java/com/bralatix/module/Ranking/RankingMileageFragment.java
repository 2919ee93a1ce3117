/*
 * Shows the mileage ranking list, the current user's own rank and three dropdown filters for car
 * type, area and time range. initView binds the views and the list adapter. initViewWithActivity
 * seeds the filter tags, asks for location permission and fires the first ranking, own-ranking and
 * own-car requests. onDataLoaded routes each response by its request name: the list goes to the
 * adapter, the own rank fills the header, and the car list adds new car-type tags. The first
 * location result adds country, province and city area tags, and refreshRanking rebuilds both
 * ranking requests from the tags that are selected.
 */
package com.bralatix.module.Ranking;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.HttpConnect.Api.FindApiManager;
import com.bralatix.HttpConnect.Api.RankApiManager;
import com.bralatix.JavaBean.Find.CarDataOwn;
import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.JavaBean.Find.RankTag;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.login.RegionCodeUtil;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.util.AppConstants;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.FlowLayout;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

@RuntimePermissions
public class RankingMileageFragment extends BaseFragment {

    @BindView(R.id.view_head)
    UserHeadRelativelayout viewHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rankings)
    TextView tvRankings;
    @BindView(R.id.tv_rankings_grade)
    TextView tvRankingsGrade;
    @BindView(R.id.tv_rankings_grade_name)
    TextView tvRankingsGradeName;
    @BindView(R.id.recyclerView_rank)
    RecyclerView recyclerViewRank;
    @BindView(R.id.cardView_top)
    CardView cardViewTop;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;

    private Unbinder unbinder;
    /**
     * Both arrow drawables get their bounds in initViewWithActivity, because setCompoundDrawables
     * draws nothing for a drawable without bounds. Each filter label switches to scrollUpIcon when
     * its popup opens.
     */
    public Drawable scrollDownIcon;
    private Drawable scrollUpIcon;
    // 当前用户信息
    private UserData currentUser = AppConstants.currentUser;
    // 排行榜 Adapter
    private RankingMileageAdapter rankingAdapter;

    LocationHelper locationHelper;
    /**
     * True until the first location result arrives. It makes onLocationReceived append area tags
     * only once, while the coordinates update on every result.
     */
    boolean awaitingFirstLocation = true;
    /**
     * Longitude and latitude of the latest location, already converted to Baidu coordinates.
     */
    double longitude;
    double latitude;

    /**
     * Each popup is built by showPopup the first time its filter is opened and is reused
     * afterwards; null means that filter has never been opened.
     */
    PopupWindow carTypePopup;
    PopupWindow areaPopup;
    PopupWindow timePopup;

    /**
     * Each selector is created together with the popup of the same filter, so it stays null until
     * that popup first opens.
     */
    private RankTagAdapter carTypeSelector;
    private RankTagAdapter areaSelector;
    private RankTagAdapter timeSelector;

    /**
     * Tag lists for the three filters; refreshRanking uses the first selected tag of each list.
     * carTypeTags starts with ALL, areaTags with the world tag, and timeTags with day, week
     * (selected) and total.
     */
    ArrayList<RankTag> carTypeTags;
    ArrayList<RankTag> areaTags;
    ArrayList<RankTag> timeTags;

    @Override
    protected final void initView(View view) {
        // 设置布局文件
        addContentView(R.layout.fragment_rank_mileage);
        // Binds the @BindView fields and the @OnClick handler to the given view. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // 排行榜数据适配器
        recyclerViewRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new RankingMileageAdapter(getActivity());
        recyclerViewRank.setAdapter(rankingAdapter);

    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // 两个箭头图标设置边界
        scrollDownIcon = getResources().getDrawable(R.drawable.scroll_down);
        // Sizes each arrow to its minimum width and height so it shows when placed as a compound
        // drawable.
        scrollDownIcon.setBounds(0, 0, scrollDownIcon.getMinimumWidth(), scrollDownIcon.getMinimumHeight());
        scrollUpIcon = getResources().getDrawable(R.drawable.scroll_up);
        scrollUpIcon.setBounds(0, 0, scrollUpIcon.getMinimumWidth(), scrollUpIcon.getMinimumHeight());

        // 车辆型号选择数据源
        carTypeTags = new ArrayList<>();
        RankTag tag = new RankTag();
        tag.setTagName("ALL");
        // Code "-1" is the same car type the first requests send and the one refreshRanking falls
        // back to.
        tag.setTagCode("-1");
        tag.setSelect(true);
        carTypeTags.add(tag);

        // 排行榜区域选择数据源
        areaTags = new ArrayList<>();
        RankTag areaTag = new RankTag();
        areaTag.setTagName(getResources().getText(R.string.rank_world).toString());
        // The world tag has a null code. refreshRanking ignores index 0, so selecting it sends
        // null country, province and city.
        areaTag.setTagCode(null);
        areaTag.setSelect(true);
        areaTags.add(areaTag);

        // 排行榜时间范围选择数据源
        timeTags = new ArrayList<>();
        RankTag timeTag = new RankTag();
        timeTag.setTagName(getResources().getText(R.string.rank_day).toString());
        timeTag.setTagCode(FindApiManager.DAY_RANK_LIST);
        timeTags.add(timeTag);
        timeTag = new RankTag();
        timeTag.setTagName(getResources().getText(R.string.rank_week).toString());
        timeTag.setTagCode(FindApiManager.WEEK_RANK_LIST);
        timeTag.setSelect(true);
        timeTags.add(timeTag);
        timeTag = new RankTag();
        timeTag.setTagName(getResources().getText(R.string.rank_all).toString());
        timeTag.setTagCode(FindApiManager.TOTAL_RANK_LIST);
        timeTags.add(timeTag);

        // The first requests ask for the week ranking with car type "-1", matching the week
        // tag that starts selected; the area tags grow later, when the location arrives.
        RankingMileagePermissionHelper.checkAndRequestLocation(this);
        sendRequest(RankApiManager.getRanking("-1", FindApiManager.WEEK_RANK_LIST));
        sendRequest(RankApiManager.getMyRanking("-1", FindApiManager.WEEK_RANK_LIST));
        // 获取车辆列表
        postRequestWithOptions(FindApiManager.getOwnCarList(), false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bindings with the view removes the fragment's references to views that no
        // longer exist. The binder throws on a second unbind, so there must be exactly one bind
        // per view.
        unbinder.unbind();
    }

    @Override
    protected final <T> void onDataLoaded(T t, String linkStr) {
        // The base class sees the response first. Each case below casts t to the type returned by
        // the request named in linkStr.
        super.onDataLoaded(t, linkStr);
        switch (linkStr) {
            // 排行榜数据
            case "getCarRankingNew":
                ArrayList arrayList = (ArrayList) t;
                // The adapter is handed the unchecked list and then redrawn in full.
                rankingAdapter.setData(arrayList);
                rankingAdapter.notifyDataSetChanged();
                break;
            // 自己的成绩
            case "getMyCarRankingNew":
                RankInfo rankInfo = (RankInfo) t;

                // The header always shows currentUser's avatar, type and name, even when rankInfo
                // is null.
                viewHead.setHeadUrl(currentUser.getAvatar());
                viewHead.setUserType(currentUser.getUserType());
                tvName.setText(currentUser.getUserName());

                if (rankInfo != null) {
                    // A ranking of 0 is shown as "-", the same as a missing rankInfo.
                    if (rankInfo.getRanking() != 0) {
                        tvRankings.setText(rankInfo.getRanking() + "");
                    } else {
                        tvRankings.setText("-");
                    }

                    if (rankInfo.getMileage() != 0) {
                        // Both values are truncated to whole numbers; for example, mileage 123.9
                        // and energy 45.6 show as "123km-45wh/km".
                        tvRankingsGrade.setText((int) rankInfo.getMileage() + "km-" + (int) rankInfo.getEnergy() + "wh/km");
                    } else {
                        tvRankingsGrade.setText("-");
                    }
                } else {
                    tvRankings.setText("-");
                    tvRankingsGrade.setText("-");
                }

                // The grade label follows whichever time tag is selected now, by position: 0 is
                // day, 1 is week, 2 is total. If several are selected the last one wins, and if
                // none is selected the previous text stays.
                for (int i = 0; i < timeTags.size(); i++) {
                    RankTag tag = timeTags.get(i);
                    switch (i) {
                        case 0:
                            if (tag.isSelect()) tvRankingsGradeName.setText(R.string.ranking_grade_day);
                            break;
                        case 1:
                            if (tag.isSelect()) tvRankingsGradeName.setText(R.string.ranking_grade_week);
                            break;
                        case 2:
                            if (tag.isSelect()) tvRankingsGradeName.setText(R.string.ranking_grade_all);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case "getOwnCarList":

                ArrayList<CarDataOwn> list = (ArrayList<CarDataOwn>) t;
                // A null or empty car list leaves the car-type tags unchanged.
                if (list != null && list.size() > 0) {

                    boolean isNew;
                    for (int i = 0; i < list.size(); i++) {
                        CarDataOwn own = list.get(i);
                        isNew = true;
                        // A linear scan by tag code adds each car type only once, even when
                        // several owned cars share it. For example, two cars of type A and one of
                        // type B add two tags.
                        for (int j = 0; j < carTypeTags.size(); j++) {
                            if (carTypeTags.get(j).getTagCode().equals(own.getCarType())) {
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            RankTag tag = new RankTag();
                            tag.setTagName(own.getCarTypeName());
                            tag.setTagCode(own.getCarType());
                            carTypeTags.add(tag);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.llayout_car_type, R.id.llayout_area, R.id.llayout_time_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_car_type:
                // Tapping a filter whose popup is open closes it. Otherwise the label's arrow
                // turns to up before the popup is shown.
                if (carTypePopup != null && carTypePopup.isShowing()) {
                    carTypePopup.dismiss();
                } else {
                    tvCarType.setCompoundDrawables(null, null, scrollUpIcon, null);
                    // Once a popup exists, showPopup returns the same window it was given, so each
                    // field keeps one popup per filter.
                    carTypePopup = showPopup(tvCarType, 1, carTypePopup);
                }
                break;
            case R.id.llayout_area:
                if (areaPopup != null && areaPopup.isShowing()) {
                    areaPopup.dismiss();
                } else {
                    tvArea.setCompoundDrawables(null, null, scrollUpIcon, null);
                    areaPopup = showPopup(tvArea, 2, areaPopup);
                }
                break;
            case R.id.llayout_time_type:
                if (timePopup != null && timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    tvTimeType.setCompoundDrawables(null, null, scrollUpIcon, null);
                    timePopup = showPopup(tvTimeType, 3, timePopup);
                }
                break;
        }
    }

    /**
     * Builds the popup only when pw is null. It inflates the tag layout and sizes it to the screen
     * width minus 10dp, with a height of 47dp. It sets the title and a RankTagAdapter from the
     * list chosen by type (1 car type, 2 area, 3 time), then attaches the dismiss listener. On
     * every call the popup is made focusable and given a BitmapDrawable background, so a touch
     * outside it or the back key can close it, and it is shown under the anchor.
     */
    private PopupWindow showPopup(View anchor, int type, PopupWindow pw) {
        if (pw == null) {
            final View v = View.inflate(getActivity(), R.layout.popupwindow_rank_tag, null);
            ViewHolderTag holder = new ViewHolderTag(v);
            pw = new PopupWindow(v,
                    DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(10.0F),
                    DisplayUtil.dpToPx(47.0F));

            switch (type) {
                case 1:
                    holder.mTvType.setText(R.string.activity_apply_car_type);
                    carTypeSelector = new RankTagAdapter(getActivity(), carTypeTags, holder.mFlowLayout);
                    carTypeSelector.setListener(new CarTypeSelectListener(RankingMileageFragment.this));
                    break;
                case 2:
                    holder.mTvType.setText(R.string.rank_area);
                    areaSelector = new RankTagAdapter(getActivity(), areaTags, holder.mFlowLayout);
                    areaSelector.setListener(new AreaSelectListener(RankingMileageFragment.this));
                    break;
                case 3:
                    holder.mTvType.setText(R.string.rank_type);
                    timeSelector = new RankTagAdapter(getActivity(), timeTags, holder.mFlowLayout);
                    timeSelector.setListener(new TimeTypeSelectListener(RankingMileageFragment.this));
                    break;
                default:
                    break;
            }
            pw.setOnDismissListener(new PopupDismissListener(RankingMileageFragment.this));
        }

        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(anchor);// 显示在锚点下方
        return pw;
    }

    /**
     * Holds the popup's title and tag flow layout, bound from the inflated popup view. The
     * Unbinder is not kept, so these bindings last as long as the holder.
     */
    static class ViewHolderTag {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.flowLayout_type)
        FlowLayout mFlowLayout;

        ViewHolderTag(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs only after location permission is granted. The LocationHelper and its listener are
     * created on the first call and reused, and every call starts the helper again.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    final void locateUser() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
            locationHelper.setListener(new LocationResultListener(RankingMileageFragment.this));
        }
        locationHelper.start();
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    static void onLocationDenied() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to RankingMileagePermissionHelper, the same
        // helper that made the request in initViewWithActivity.
        RankingMileagePermissionHelper.onPermissionResult(
                RankingMileageFragment.this, requestCode, grantResults);
    }

    // 根据当前选中的车型、区域和时间标签重新请求排行榜
    void refreshRanking() {
        // Defaults used when no tag is selected: car type "-1" and the total ranking. The first
        // requests used the week ranking instead.
        String cityCode = null;
        String carType = "-1";
        for (RankTag tag : carTypeTags) {
            if (tag.isSelect()) {
                carType = tag.getTagCode();
                break;
            }
        }
        String rankType = FindApiManager.TOTAL_RANK_LIST;
        for (RankTag tag : timeTags) {
            if (tag.isSelect()) {
                rankType = tag.getTagCode();
                break;
            }
        }
        String provinceCode = null;
        String countryCode = null;
        // Area tags are read by position: 1 is country, 2 is province, 3 is city. Selecting a
        // deeper tag also sends the codes of the tags above it; for example, selecting index 3
        // sends the codes of tags 1, 2 and 3. Index 0, the world tag, adds nothing.
        for (int i = 0; i < areaTags.size(); i++) {
            RankTag tag = areaTags.get(i);
            switch (i) {
                case 0:
                    // 全球，不限区域
                    break;
                case 1:
                    if (tag.isSelect()) {
                        countryCode = areaTags.get(i).getTagCode();
                    }
                    break;
                case 2:
                    if (tag.isSelect()) {
                        countryCode = areaTags.get(1).getTagCode();
                        provinceCode = areaTags.get(i).getTagCode();
                    }
                    break;
                case 3:
                    if (tag.isSelect()) {
                        countryCode = areaTags.get(1).getTagCode();
                        provinceCode = areaTags.get(2).getTagCode();
                        cityCode = areaTags.get(i).getTagCode();
                    }
                    break;
                default:
                    break;
            }
        }
        // Both requests carry the same filters, so the list and the user's own rank match. Their
        // responses arrive in onDataLoaded.
        sendRequest(RankApiManager.getRanking(carType, rankType, countryCode, provinceCode, cityCode));
        sendRequest(RankApiManager.getMyRanking(carType, rankType, countryCode, provinceCode, cityCode));
    }

    // 定位结果：记录坐标，首次定位时补充国家、省、市区域标签
    void onLocationReceived(BDLocation location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        LatLng converted = CoordinateUtils.toBaiduCoordinate(new LatLng(lat, lon));
        longitude = converted.longitude;
        latitude = converted.latitude;
        // Tags are appended only for the first result; later results would add duplicate country,
        // province and city tags.
        if (awaitingFirstLocation) {
            awaitingFirstLocation = false;
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            // Area tags are added only when the country name contains 中国; otherwise areaTags keeps
            // just the world tag. Each level is added only when its name and looked-up code are
            // non-empty, and a missing province also skips the city. This keeps indexes 1 to 3 as
            // country, province and city for refreshRanking.
            if (country != null && country.contains("中国")) {
                RankTag countryTag = new RankTag();
                countryTag.setTagName("全国");
                countryTag.setTagCode("86");
                areaTags.add(countryTag);
                if (province != null && !province.isEmpty()) {
                    String provinceCode = RegionCodeUtil.getProvinceCode(getActivity(), province);
                    if (provinceCode != null && !provinceCode.isEmpty()) {
                        RankTag provinceTag = new RankTag();
                        provinceTag.setTagName(province);
                        provinceTag.setTagCode(provinceCode);
                        areaTags.add(provinceTag);
                        if (city != null && !city.isEmpty()) {
                            String cityCode = RegionCodeUtil.getCityCode(getActivity(), province, provinceCode, city);
                            if (cityCode != null && !cityCode.isEmpty()) {
                                RankTag cityTag = new RankTag();
                                cityTag.setTagName(city);
                                cityTag.setTagCode(cityCode);
                                areaTags.add(cityTag);
                            }
                        }
                    }
                }
            }
        }
    }
}
