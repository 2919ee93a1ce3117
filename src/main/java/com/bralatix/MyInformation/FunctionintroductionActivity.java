/*
 * Static page describing the app's functions. It has a back button handled by
 * FunctionIntroCloseListener and a hardware back key that finishes with the slide-out animation.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity;

public class FunctionintroductionActivity extends CommonActivity{
    private ImageButton backButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_about_functionintroduction_activity);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new FunctionIntroCloseListener(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. Returning true after finish() stops default
        // handling from running as well.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        return true;
    }
}
