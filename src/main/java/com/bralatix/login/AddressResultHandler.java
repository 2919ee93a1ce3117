/*
 * Copies an address picked in CityPickerPopup into RegisterDetailActivity. Message 333 carries the
 * province, city and area names and their codes in a Bundle. The handler stores them on the
 * activity and sets addressType 1, the same value CountryChoiceListener uses for the China choice.
 * It then shows the country label followed by the three names in placeText.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class AddressResultHandler extends Handler {
    private RegisterDetailActivity activity;

    AddressResultHandler(RegisterDetailActivity registerDetailActivity) {
        this.activity = registerDetailActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 333:
                // The bundle keys sit one level off from the fields: "province" goes to cityName,
                // "city" to districtName and "area" to streetName.
                this.activity.cityName = message.getData().getString("province");
                this.activity.districtName = message.getData().getString("city");
                this.activity.streetName = message.getData().getString("area");
                this.activity.city = message.getData().getString("cityCode");
                this.activity.area = message.getData().getString("areaCode");
                this.activity.province = message.getData().getString("provinceCode");
                new StringBuilder().append(this.activity.province).append(this.activity.city).append(this.activity.area);
                this.activity.addressType = 1;
                this.activity.placeText.setText(this.activity.getString(R.string.src_china) + ' ' + this.activity.cityName + ' ' + this.activity.districtName + ' ' + this.activity.streetName);
                break;
        }
        super.handleMessage(message);
    }
}
