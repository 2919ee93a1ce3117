/*
 * Shows a hard-base screen from activity_hard_base with station, production, store, upgrade and
 * repair views. onCreate binds the views with ButterKnife and passes the back button and seven
 * text views to ViewFlipUtils.disableTouch. Clicks reach onClick, which closes the activity for
 * the back button and opens the upgrade or repair dialog for the matching text views; the other
 * bound views get no branch there.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.go.view.GameHardBaseFixOldDialog;
import com.bralatix.module.go.view.GameHardBaseUpdateDialog;
import com.bralatix.util.ViewFlipUtils;

public class GameHardBaseOldActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_game_commit_title)
    TextView mTvGameCommitTitle;
    @BindView(R.id.ll_hard_base_level)
    LinearLayout mLlHardBaseLevel;
    @BindView(R.id.iv_hard_shape_soldier)
    ImageButton mIvHardShapeSoldier;
    @BindView(R.id.tv_hard_base_station_name)
    TextView mTvHardBaseStationName;
    @BindView(R.id.tv_hard_base_mine_station)
    TextView mTvHardBaseMineStation;
    @BindView(R.id.tv_hard_base_engineer_station)
    TextView mTvHardBaseEngineerStation;
    @BindView(R.id.tv_hard_base_gun_station)
    TextView mTvHardBaseGunStation;
    @BindView(R.id.ibt_hard_base_product)
    ImageButton mIbtHardBaseProduct;
    @BindView(R.id.tv_hard_base_aquire)
    TextView mTvHardBaseAquire;
    @BindView(R.id.tv_hard_base_rebuild)
    TextView mTvHardBaseRebuild;
    @BindView(R.id.tv_hard_base_station_loss)
    TextView mTvHardBaseStationLoss;
    @BindView(R.id.ibt_hard_base_store)
    ImageButton mIbtHardBaseStore;
    @BindView(R.id.tv_hard_base_stroe)
    TextView mTvHardBaseStroe;
    @BindView(R.id.tv_hard_base_update)
    TextView mTvHardBaseUpdate;
    @BindView(R.id.tv_hard_base_fix)
    TextView mTvHardBaseFix;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_base);
        // Binding must follow setContentView so the annotated ids resolve in the inflated layout;
        // the disableTouch calls below depend on the bound fields.
        ButterKnife.bind(this);

        ViewFlipUtils.disableTouch(mIvGameBack);
        ViewFlipUtils.disableTouch(mTvHardBaseAquire);
        ViewFlipUtils.disableTouch(mTvHardBaseMineStation);
        ViewFlipUtils.disableTouch(mTvHardBaseEngineerStation);
        ViewFlipUtils.disableTouch(mTvHardBaseGunStation);
        ViewFlipUtils.disableTouch(mTvHardBaseRebuild);
        ViewFlipUtils.disableTouch(mTvHardBaseUpdate);
        ViewFlipUtils.disableTouch(mTvHardBaseFix);
    }

    /**
     * The handler is registered with numeric ids while the switch compares against R.id constants;
     * a click only acts when its view id equals one of the three cases, and any other id falls
     * through the switch doing nothing.
     */
    @OnClick({2131755357, 2131755859, 2131755860, 2131755861, 2131755867, 2131755868, 2131755869, 2131755873})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_back:
                this.finish();
                break;
            case R.id.tv_hard_base_update:
                // Both dialogs are created with this activity and shown at once; a new instance is
                // built on every click.
                new GameHardBaseUpdateDialog(this).show();
                break;
            case R.id.tv_hard_base_fix:
                new GameHardBaseFixOldDialog(this).show();
                break;
        }
    }
}
