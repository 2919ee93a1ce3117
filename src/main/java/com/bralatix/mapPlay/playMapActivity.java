/*
 * Shows the activity_play_map layout; ButterKnife binds after setContentView because the views it
 * looks up must already exist.
 */
package com.bralatix.mapPlay;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import butterknife.ButterKnife;

import com.bralatix.ble.R;

public class playMapActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_map);
        ButterKnife.bind(this);
    }
}
