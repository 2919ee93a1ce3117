/*
 * Screen with a province list and a city list. The adapters are package-private fields shared with
 * the two click listeners, and those listeners also close the screen with the chosen place.
 */
package com.bralatix.club.selectplace;

import android.os.Bundle;
import android.widget.ListView;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;

public class SelectPlaceActivity extends CommonActivity {
    private ListView provinceList, cityList;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        provinceList = (ListView) findView(R.id.province);
        cityList = (ListView) findView(R.id.city);
        provinceAdapter = new ProvinceAdapter(this);
        // Starts with an empty province, so the city list shows no rows until it is pointed at the
        // first sorted province below, which needs at least one province.
        cityAdapter = new CityAdapter(this, "");
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener(new ProvinceClickListener(this));
        cityList.setOnItemClickListener(new CityClickListener(this));
        cityAdapter.setProvinceName(provinceAdapter.getProvinces()[0]);
        cityAdapter.notifyDataSetChanged();

    }

}
