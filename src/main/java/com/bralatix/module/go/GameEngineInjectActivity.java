/*
 * Sets up a screen with a horizontal list of goods and an endlessly rotating engine shape.
 * onCreate binds the views and gives the RecyclerView a spacing decoration, a horizontal
 * LinearLayoutManager and a GoodsLinearApater. It then starts a constant-speed rotation on the
 * shape. No click handlers or network requests are set up here.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.ble.R;
import com.bralatix.module.go.Adapter.GoodsLinearApater;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.RepeatingButton;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.DisplayUtil;
import com.zhy.autolayout.AutoRelativeLayout;

public class GameEngineInjectActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView                   mIvGameBack;
    @BindView(R.id.iv_game_engine_shape)
    EngineShapeView             mIvGameEngineShape;
    @BindView(R.id.bt_game_engine_input)
    RepeatingButton             mBtGameEngineInput;
    @BindView(R.id.bt_game_engine_attack)
    RepeatingButton             mBtGameEngineAttack;
    @BindView(R.id.rv_game_engine_bullet)
    RecyclerView                mRvGameEngineBullet;
    @BindView(R.id.activity_game_engine_inject)
    AutoRelativeLayout          mActivityGameEngineInject;
    @BindView(R.id.progressLayout)
    RelativeLayout              mProgressLayout;
    /**
     * Kept as a field so the adapter set on the list can be reached after onCreate.
     */
    private GoodsLinearApater bulletAdapter;
    private RotateAnimation rotateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_engine_inject);
        ButterKnife.bind(this);
        // The spacing is DisplayUtil.dpToPx(10.0f), passed to GridSpacingDecoration along with
        // 1000 as given.
        mRvGameEngineBullet.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dpToPx(10.0f), 1000));
        // With reverseLayout false, items run from start to end.
        mRvGameEngineBullet.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        bulletAdapter = new GoodsLinearApater(this);
        mRvGameEngineBullet.setAdapter(bulletAdapter);
        // Rotates around the view's own centre (0.5, 0.5). One full turn takes 10 s, repeats
        // forever, and runs at constant speed.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The animation is attached to the view, so it keeps turning while the view is shown.
        mIvGameEngineShape.startAnimation(rotateAnimation);
    }
}
