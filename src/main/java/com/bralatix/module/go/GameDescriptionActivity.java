/*
 * Shows the game description fetched from the server, with a button onward to the map. onCreate
 * shows the progress bar and posts a request with an empty parameter map, handled by
 * DescriptionInfoCallback, which is given this activity.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;

public class GameDescriptionActivity extends AutoLayoutBaseActivity {


    @BindView(R.id.pb_game_info)
    ProgressBar mPbGameInfo;
    @BindView(R.id.tv_game_info)
    TextView    mTvGameInfo;
    @BindView(R.id.bt_game_go_select_came)
    Button      mBtGameGoSelectCame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_information_gamedescription);
        ButterKnife.bind(this);
        mPbGameInfo.setVisibility(View.VISIBLE);

        try {
            HttpUtil.postWithToken(ApiUrls.GAME_DESCRIPTION,new HashMap<String, String>(),new DescriptionInfoCallback(this,this));
        } catch (Exception e) {
            // A failure to post is only printed, and the progress bar stays visible.
            e.printStackTrace();
        }
    }


    @OnClick(R.id.bt_game_go_select_came)
    public void onClick() {
        startActivity(new Intent(this, GameMapActivity.class));
        // Finishing removes this page from the back stack, so pressing back on the map does not
        // return here.
        finish();
    }

}
