/*
 * Receives the province, city and county picked in CityPickerPopup, stores their ids on
 * ApplyActivity and shows their names in tvAddress.
 */
package com.bralatix.module.Activity;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

final class AddressPickListener implements CityPickerPopup.OnAddressSelectedListener
{
    private ApplyActivity activity;

    AddressPickListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAddressSelected(String province, String city, String county, String provinceId, String cityId, String countyId)
    {
        // Every pick sets countyCode to "86", the same value ActivityMemberAdapter checks before
        // showing province and city names. The label is the src_china string followed by the three
        // names, each separated by a single space.
        activity.countyCode = "86";
        activity.carTypeCode = provinceId;
        activity.carCode = cityId;
        activity.modelCode = countyId;
        activity.tvAddress.setText(activity.getString(R.string.src_china) + " "
                                           + province + " "
                                           + city + " "
                                           + county);
    }
}
