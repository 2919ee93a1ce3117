package com.bralatix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Map.ElectronicfenceActivity;
import com.bralatix.MyCars.Map.MyrouteActivity;
import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.module.NewFindFragment.FunctionListActivity;
import com.bralatix.module.question_answer.QuestionMainActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Project utilities: the status-bar tint, app and car state helpers, the screens a tap opens,
 * route and place texts, and the school tag selection.
 */
public final class ByteUtils {
    /** The L8 light screen's state: the selected light mode, the atmosphere light flag. */
    public static int lightMode;
    public static int lightModeCount;
    public static int atmosphereState;
    private ByteUtils() {
    }

    /** Tints the status bar with the colour, alpha 0..255 darkening it (0 = the colour as it is). */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            float a = 1 - alpha / 255f;
            window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a),
                    (int) (Color.blue(color) * a)));
        }
    }

    /** Tints the status bar with the app's colour. */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, MyApplicationLike.getInstance().color, MyApplicationLike.getInstance().alpha);
    }

    /** Tints the status bar with the colour, not darkened. */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /** Gives the status bar back to the system's default colour. */
    public static void clearStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /** A meta-data value of the application's manifest entry ("" when it has none). */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Stores the push binding: whether it is bound and its channel, the deviceToken that logins send. */
    public static void setPushBinding(Context context, boolean bound, String channelId) {
        context.getSharedPreferences("BaiduPush", Context.MODE_PRIVATE).edit().putBoolean("bind", bound)
                .putString("deviceToken", channelId).commit();
    }

    /** The socket converter takes any type: it hands values over unchanged. */
    public static boolean canHandle(Class<?> type) {
        return type != null;
    }

    /** The text of a car state for the notification. */
    public static String getModelName(int state) {
        return AppConstants.parseCarStatus(state).name();
    }

    /** The name of a car type among the user's cars ("" when none of them has that type). */
    public static String getCarTypeName(int type) {
        for (CarData car : MyApplicationLike.getInstance().getCarDataArrayList()) {
            if (String.valueOf(type).equals(car.getCarType())) {
                return car.getCarTypeName();
            }
        }
        return "";
    }

    /** A car is chosen that has a Bluetooth address. */
    public static boolean hasCar(Context context, CarData car) {
        return car != null && !TextUtils.isEmpty(car.getLabel());
    }

    /** The chosen car is connected and ready for the exchange. */
    public static boolean isCarReady(Context context, CarData car) {
        return car != null && !TextUtils.isEmpty(car.getLabel()) && BleManager.getInstance().isConnected();
    }

    /** Opens a car function's map page: 2 the electronic fence, 3 the car's routes. */
    public static void openPage(Activity activity, int code) {
        if (code == 2) {
            activity.startActivity(new Intent(activity, ElectronicfenceActivity.class));
        } else if (code == 3) {
            activity.startActivity(new Intent(activity, MyrouteActivity.class));
        }
    }

    /** Shows a user's type badge: owner, coach or official; other types show none. */
    public static void setUserTypeIcon(int userType, ImageView view) {
        switch (userType) {
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.user_type_owner);
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.user_type_coach);
                break;
            case 4:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.user_type_official);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /** A user name colour sent as text ("#RRGGBB" or "RRGGBB"); black when it is none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    /** A user name colour sent as a number 0xRRGGBB. */
    public static int toNameColor(int color) {
        return 0xFF000000 | color;
    }

    /** Opens a link in the app's web screen. */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** Opens the picture viewer on the images, at the index. */
    public static void showImages(Context context, int index, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        context.startActivity(intent);
    }

    /** Opens a user's album page. */
    public static void openUserPage(Context context, String userId, String userName, String avatar) {
        Intent intent = new Intent(context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("avatar", avatar);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Opens a shared article with its comments. */
    public static void openTopic(Context context, String shareArticleId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareArticleId", shareArticleId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Opens the list of the discovery messages of the message's kind. */
    public static void openMessage(Context context, DiscoveryMessageBean message) {
        Intent intent = new Intent(context, FunctionListActivity.class);
        intent.putExtra("title", message.getName());
        intent.putExtra("flag", message.getFlag());
        context.startActivity(intent);
    }

    /** Opens the questions and answers. */
    public static void openQuestion(Context context, DiscoveryMessageBean message) {
        context.startActivity(new Intent(context, QuestionMainActivity.class));
    }

    /** Shares a picture of this device with the share panel. */
    public static void share(Context context, String text, String imagePath) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(text);
        oks.setText(text);
        oks.setImagePath(imagePath);
        oks.setSilent(false);
        oks.show(context);
    }

    /** A recorded track as text: the JSON list of its points. */
    public static String encodeLocations(List<LocationEntity> locations) {
        return MyApplicationLike.getInstance().mGson.toJson(locations);
    }

    /** The points of a recorded track text (none when the text is empty). */
    public static ArrayList<LocationEntity> parseLocations(String gps) {
        ArrayList<LocationEntity> list = TextUtils.isEmpty(gps) ? null : MyApplicationLike.getInstance().mGson
                .<ArrayList<LocationEntity>>fromJson(gps, new TypeToken<ArrayList<LocationEntity>>() {
                }.getType());
        return list == null ? new ArrayList<LocationEntity>() : list;
    }

    /** A place text: province, city and area names of the codes in China, else the country's name. */
    public static String formatAddress(Context context, String country, String province, String city, String area) {
        if (!"86".equals(country)) {
            return SelectCountryActivity.getCountryName(context, country);
        }
        StringBuilder sb = new StringBuilder();
        for (String name : CityPickerPopup.lookupAddressNames(context, province, city, area)) {
            if (!TextUtils.isEmpty(name)) {
                sb.append(sb.length() == 0 ? "" : " ").append(name);
            }
        }
        return sb.toString();
    }

    /**
     * The place of a province and city name: province and city hold their codes, cityCode the province's
     * name and district the city's name (the texts shown).
     */
    public static PlaceData buildPlaceData(Context context, String provinceName, String cityName) {
        StringPair province = CityPickerPopup.findProvince(context, provinceName);
        StringPair city = CityPickerPopup.findCity(context, province.getFirst(), province.getSecond(), cityName);
        PlaceData place = new PlaceData();
        place.setProvince(province.getSecond());
        place.setCity(city.getSecond());
        place.setCityCode(province.getFirst());
        place.setDistrict(city.getFirst());
        return place;
    }

    /** The school's course tags marked selected by name (tag and car type tags alike). */
    public static void selectTag(String tagName) {
        for (CourseTagList.DataBean.TagsBean tag : allTags()) {
            if (tag.getTagName().equals(tagName)) {
                tag.setSlelect(true);
            }
        }
    }

    /** The ids of the selected course tags, comma separated ("" for none). */
    public static String getSelectedTagIds() {
        StringBuilder sb = new StringBuilder();
        for (CourseTagList.DataBean.TagsBean tag : allTags()) {
            if (tag.isSlelect()) {
                sb.append(sb.length() == 0 ? "" : ",").append(tag.getCourseTagId());
            }
        }
        return sb.toString();
    }

    /** No course tag selected. */
    public static void clearSelectedTags() {
        clearSelection(allTags());
    }

    public static void clearSelection(List<CourseTagList.DataBean.TagsBean> tags) {
        for (CourseTagList.DataBean.TagsBean tag : tags) {
            tag.setSlelect(false);
        }
    }

    private static List<CourseTagList.DataBean.TagsBean> allTags() {
        List<CourseTagList.DataBean.TagsBean> tags = new ArrayList<>();
        CourseTagList list = MyApplicationLike.getInstance().mCourseTagList;
        if (list != null && list.getData() != null) {
            for (CourseTagList.DataBean group : list.getData()) {
                if (group.getTags() != null) {
                    tags.addAll(group.getTags());
                }
            }
        }
        return tags;
    }
}
