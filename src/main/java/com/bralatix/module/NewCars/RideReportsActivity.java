/*
 * Shows the ride-reports screen by inflating its layout; it holds no state and binds no views of
 * its own.
 */
package com.bralatix.module.NewCars;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bralatix.ble.R;

public class RideReportsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_reports);
    }
}
