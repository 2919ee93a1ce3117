/*
 * Fills UserInfoActivity from the user-info reply. On a success code it reads each optional field
 * from "data", storing the avatar URL, region codes and address on the activity and the rest in
 * locals. It then calls refreshViews and sets the gender, region, career, date and name texts. The
 * region line uses province, city and area names looked up by code when the country code is 86 and
 * a province is present, and otherwise the country name with the free-text address. Own profiles
 * show birthday, real name, email, phone and nickname, while other users' profiles show the
 * registration date and nickname.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理器
 * 
 */
final class UserInfoResponseHandler extends JsonResponseCallback {

    private UserInfoActivity activity;
    
    UserInfoResponseHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exp) {
        Toast.makeText(activity,
                activity.getString(R.string.src_getuserinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            response.toString();
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject d = response.getJSONObject("data");
                // A missing key leaves the URL already held by the activity unchanged.
                if (d.has("avatar")) {
                    // 头像地址
                    activity.avatarUrl = d.getString("avatar");
                }

                // Absent keys keep these empty defaults, so the career, real name, email and phone
                // texts are cleared. Dates are only set when non-empty, so absent ones leave the
                // old text.
                String birthday = "", email = "", phone = "", career = "";
                String real_name = "", register_time = "";
                // -1 means no gender was given. Only 1 and 2 change the text and activity.gender,
                // so any other value leaves both as they were.
                int gender = -1;
                if (d.has("email")) {
                    email = d.getString("email");
                }
                if (d.has("phone")) {
                    phone = d.getString("phone");
                }
                if (d.has("birthday")) {
                    birthday = d.getString("birthday");
                }
                if (d.has("registerTime")) {
                    register_time = d.getString("registerTime");
                }
                if (d.has("career")) {
                    career = d.getString("career");
                }
                if (d.has("country")) {
                    activity.countryCode = d.getString("country");
                }
                if (d.has("realName")) {
                    real_name = d.getString("realName");
                }
                if (d.has("province")) {
                    activity.provinceCode = d.getString("province");
                }
                if (d.has("city")) {
                    activity.cityCode = d.getString("city");
                }
                if (d.has("area")) {
                    activity.areaCode = d.getString("area");
                }
                if (d.has("sex")) {
                    gender = d.getInt("sex");
                }
                if (d.has("address")) {
                    activity.address = d.getString("address");
                }
                // This is called once the activity fields above hold this reply's avatar and
                // region values.
                activity.refreshViews();

                if (1 == gender) {
                    activity.genderText.setText(activity.getString(R.string.src_male));
                    activity.gender = 1;
                } else if (2 == gender) {
                    activity.genderText.setText(activity.getString(R.string.src_female));
                    activity.gender = 2;
                }
                // Country and province come from this reply when present, and otherwise from what
                // the activity already held.
                if (activity.countryCode.equals("86") && !activity.provinceCode.equals("")) {
                    // The lookup returns the names in the order province, city, area, at indexes
                    // 0, 1 and 2.
                    String[] names = CityPickerPopup.lookupAddressNames(activity,
                            activity.provinceCode, activity.cityCode, activity.areaCode);
                    activity.cityName = names[1];
                    activity.provinceName = names[0];
                    activity.areaName = names[2];
                    activity.countryName = activity.getString(R.string.src_china);
                    activity.regionText.setText(activity.countryName + " " + activity.provinceName
                            + " " + activity.cityName + " " + activity.areaName);
                    activity.regionType = 1;
                } else {
                    // Any other country, or China with no province, shows the country name
                    // followed by the stored address. regionType records which of the two forms is
                    // shown.
                    activity.countryName = SelectCountryActivity.getCountryName(activity, activity.countryCode);
                    activity.regionText.setText(activity.countryName + " "
                            + activity.address);
                    activity.regionType = 2;
                }
                activity.careerText.setText(career);

                if (activity.isOwnProfile) {
                    // 出生日期
                    if (!birthday.equals("")) {
                        // A value shaped like yyyy-MM-ddTHH:mm:ss+0800 becomes yyyy-MM-dd
                        // HH:mm:ss and is cut to its first ten characters, the yyyy-MM-dd part. A
                        // value shorter than ten characters throws
                        // StringIndexOutOfBoundsException, which is not caught here.
                        birthday = birthday.replace("T", "  ");
                        birthday = birthday.replace("+0800", "");
                        birthday = birthday.substring(0, 10);
                        activity.dateText.setText(birthday);
                    }
                    // 真实姓名
                    activity.realNameText.setText(real_name);
                    // 邮箱
                    activity.emailText.setText(email);
                    // 手机号
                    activity.phoneText.setText(phone);
                    // 自己的昵称
                    if (d.has("userName")) {
                        // The own nickname goes into the value text, while another user's nickname
                        // goes into userNameText.
                        activity.userNameValueText.setText(d.getString("userName"));
                    }
                } else {
                    if (!register_time.equals("")) {
                        // This applies the same trimming as the birthday, leaving only the
                        // yyyy-MM-dd part of the registration time.
                        register_time = register_time.replace("T", "  ");
                        register_time = register_time.replace("+0800", "");
                        register_time = register_time.substring(0, 10);
                        activity.dateText.setText(register_time);
                    }
                    // 他人的昵称
                    if (d.has("userName")) {
                        activity.userNameText.setText(d.getString("userName"));
                    }
                }
            }
        } catch (JSONException exp) {
            exp.toString();
            // A reply missing "code", "message" or "data", or holding a mistyped field, ends here.
            // A non-success code shows no message at all.
            Toast.makeText(activity,
                    activity.getString(R.string.src_getuserinfofail),
                    Toast.LENGTH_SHORT).show();
            exp.printStackTrace();
        }
    }

}
