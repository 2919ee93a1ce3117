/*
 * Shows the L8 light modes as a vertical list through LightModeAdapter. The back button is wired
 * to an AdjustColorBackListener built with this activity.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;

public class LightModeSettingForL8Activity extends CommonActivity {

    private ImageButton backButton;
    private RecyclerView recyclerView;
    private LightModeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_mode_setting_for_l8);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A LinearLayoutManager lays the modes out in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new com.bralatix.MyCars.lightSettingForL8.AdjustColorBackListener(this));

        adapter = new LightModeAdapter(this);
        recyclerView.setAdapter(adapter);
    }
}
