/*
 * Shows a titled page with one list whose rows come from a CarInfoAdapter. initView sets the
 * layout and finds the ListView; initData must run after it, because it attaches the adapter to
 * that view.
 */
package com.bralatix.module.Cars;

import android.os.Bundle;
import android.widget.ListView;

import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;

public class AboutSCVActivity extends BaseActivity {

    private ListView listView;
    private CarInfoAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.scv_about);
        setCustomView(R.layout.activity_scv_about);

        listView = (ListView) findViewById(R.id.listview_about_SCV);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CarInfoAdapter(this);
        listView.setAdapter(adapter);
    }

}
