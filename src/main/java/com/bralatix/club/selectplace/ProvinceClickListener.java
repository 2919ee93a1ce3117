/*
 * Handles a tap on a province row by highlighting it and pointing the city list at that province.
 * For names containing one of the listed places, it returns a PlaceData with an empty city at
 * once, using key "placedata" and result code 707 like the city listener. For any other province
 * the screen stays open for a city tap.
 */
package com.bralatix.club.selectplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.util.ByteUtils;

final class ProvinceClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    private SelectPlaceActivity activity;

    ProvinceClickListener(SelectPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.provinceAdapter.setSelectedPosition(position);
        this.activity.provinceAdapter.notifyDataSetChanged();
        this.activity.cityAdapter.setProvinceName(this.activity.provinceAdapter.getProvinces()[position]);
        // Resets to the first city so the highlight and getSelectedCity stay within the new,
        // possibly shorter, city array.
        this.activity.cityAdapter.selectedPosition = 0;
        this.activity.cityAdapter.notifyDataSetChanged();
        String province = this.activity.provinceAdapter.getProvinces()[position];
        // municipalities and special regions have no city level, so finish right away
        if (province.contains("香港") || province.contains("台湾")
                || province.contains("北京") || province.contains("重庆")
                || province.contains("澳门") || province.contains("上海") || province
                    .contains("天津")) {
            PlaceData placeData = ByteUtils.buildPlaceData(this.activity, province, "");
            Intent backIntent = this.activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("placedata", placeData);
            backIntent.putExtras(bundle);
            this.activity.setResult(707, backIntent);
            this.activity.finish();
        }
    }

}
