/*
 * Manor screen: it inflates its layout, binds its header, building and station views with
 * ButterKnife, and sends taps on the listed buttons and texts to one click handler. The back icon
 * closes the screen. The inside button opens DefenseArrangeActivity on top of this one.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class GameManorNewActivity extends AppCompatActivity {

    /**
     * Each field is filled by ButterKnife.bind in onCreate from the layout ID named in its
     * annotation, so the fields are null before that call.
     */
    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_game_title)
    TextView mTvGameTitle;
    @BindView(R.id.rl_game_manor_new_double)
    AutoRelativeLayout mRlGameManorNewDouble;
    @BindView(R.id.riv_game_manor_new_head)
    RectangleImageView mRivGameManorNewHead;
    @BindView(R.id.tv_game_manor_new_name)
    TextView mTvGameManorNewName;
    @BindView(R.id.tv_game_manor_new_level)
    TextView mTvGameManorNewLevel;
    @BindView(R.id.ibt_game_manor_new_store)
    ImageButton mIbtGameManorNewStore;
    @BindView(R.id.tv_game_manor_new_stroe)
    TextView mTvGameManorNewStroe;
    @BindView(R.id.ibt_game_manor_new_product)
    ImageButton mIbtGameManorNewProduct;
    @BindView(R.id.tv_game_manor_new_update)
    TextView mTvGameManorNewUpdate;
    @BindView(R.id.ibt_game_manor_new_factory)
    ImageButton mIbtGameManorNewFactory;
    @BindView(R.id.tv_game_manor_new_rebuild)
    TextView mTvGameManorNewRebuild;
    @BindView(R.id.ibt_game_manor_new_soldier_product)
    ImageButton mIbtGameManorNewSoldierProduct;
    @BindView(R.id.tv_game_manor_new_soldier_product)
    TextView mTvGameManorNewSoldierProduct;
    @BindView(R.id.bt_game_manor_new_inside)
    Button mBtGameManorNewInside;
    @BindView(R.id.tv_game_manor_new_station_name)
    TextView mTvGameManorNewStationName;
    @BindView(R.id.tv_game_manor_new_level_name)
    TextView mTvGameManorNewLevelName;
    @BindView(R.id.ll_game_manor_new_level)
    LinearLayout mLlGameManorNewLevel;
    @BindView(R.id.tv_game_manor_new_aquire)
    TextView mTvGameManorNewAquire;
    @BindView(R.id.tv_game_manor_new_loss)
    TextView mTvGameManorNewLoss;
    @BindView(R.id.tv_game_manor_new_number)
    TextView mTvGameManorNewNumber;
    @BindView(R.id.tv_game_manor_new_fix)
    TextView mTvGameManorNewFix;
    /**
     * The layout must be set before bind, because bind finds each annotated view inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manor_new);
        ButterKnife.bind(this);
    }


    /**
     * Only views whose IDs are in this list have their clicks routed to onClick, which is why two
     * text views appear next to the image buttons.
     */
    @OnClick({R.id.iv_game_back, R.id.bt_game_manor_new_inside,
            R.id.ibt_game_manor_new_store, R.id.ibt_game_manor_new_factory, R.id.ibt_game_manor_new_product, R.id.tv_game_manor_new_update,
                R.id.ibt_game_manor_new_soldier_product, R.id.tv_game_manor_new_rebuild})
    public void onClick(View view) {
        // Branches on the ID of the tapped view, which is always one of the IDs in the annotation.
        switch (view.getId()) {
            case R.id.iv_game_back:
                this.finish();
                break;
            case R.id.bt_game_manor_new_inside:
                // Starts the defence screen without finishing this one, so going back returns
                // here.
                Intent intent = new Intent(GameManorNewActivity.this,DefenseArrangeActivity.class);
                startActivity(intent);
                break;
            case R.id.ibt_game_manor_new_store:
                break;
            case R.id.ibt_game_manor_new_factory:
                break;
            case R.id.ibt_game_manor_new_product:
                break;
            case R.id.ibt_game_manor_new_soldier_product:
                break;
            case R.id.tv_game_manor_new_update:
                break;
            case R.id.tv_game_manor_new_rebuild:
                break;
        }
    }
}
