/*
 * Runs one attack-engine battle against a defender whose info arrives as JSON in the intent, with
 * the type-7 materials as bullets. Each fire press calls fire(), which spends a bullet, animates
 * it toward the defender's spinning shape and rolls a hit against the evade percentage. Hits add
 * up in energyGained, the status line shows what is left, and a VictoryDialog opens once hits
 * reach the defender's energy. Quitting or pressing back calls submitResult(), which posts the
 * outcome to two endpoints. EventBus registration lasts from onCreate to onDestroy, so socket
 * messages can refill an open info dialog.
 */
package com.bralatix.module.go;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserDefenseInfoBean;
import com.bralatix.MyInformation.message.RawMessage;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.Adapter.GameEngineProductAdapter;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.module.go.view.RepeatingButton;
import com.bralatix.module.go.view.VictoryDialog;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ufreedom.uikit.FloatingText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 炮击车
 */
public class AttackEngineActivity extends AutoLayoutBaseActivity {

    /**
     * Created each time the defender shape is tapped; onEventMainThread only binds into it while
     * it is non-null.
     */
    public InformationDialog infoDialog;
    public VictoryDialog energyDialog;
    private Gson gson;
    /**
     * Parsed once in onCreate from the "userDefenseInfoBean" extra; its energy value is the number
     * of hits needed for victory.
     */
    public GameUserDefenseInfoBean userDefenseInfo;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @BindView(R.id.activity_attack_engine)
    AutoRelativeLayout mRlActivityAttackEngine;
    @BindView(R.id.iv_game_engine_head)
    CircleImageView mIvGameEngineHead;
    @BindView(R.id.rl_game_engine_other_shape)
    AutoRelativeLayout mRlGameEngineOtherShape;
    @BindView(R.id.bt_game_quit_battle)
    Button mBtGameQuitBattle;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.rl_game_engine_bullet)
    AutoRelativeLayout mRlGameEngineBullet;
    @BindView(R.id.bt_game_engine_fire)
    RepeatingButton mBtGameEngineFire;
    @BindView(R.id.ll_game_engine_bullet)
    LinearLayout mLlGameEngineBullet;
    @BindView(R.id.rv_game_engine_bullet)
    RecyclerView mRvGameEngineBullet;
    @BindView(R.id.tv_game_engine_other_value)
    TextView mTvGameEngineOtherValue;
    @BindView(R.id.tv_game_engine_other_evade)
    TextView mTvGameEngineOtherEvade;
    @BindView(R.id.iv_game_engine_other_shape)
    EngineShapeView mIvGameEngineOtherShape;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    private RotateAnimation rotateAnimation;
    /**
     * Count of shots that were not evaded; it is both the damage shown by refreshStatus and the
     * energyValue reported in submitResult.
     */
    private int energyGained;
    private int engineNumber;
    private double latitude;
    private double longitude;
    private ArrayList<GameMaterialData> bullets;
    /**
     * Moves a view left by its own full width, so each queued bullet icon appears to shift one
     * slot toward the front.
     */
    private TranslateAnimation slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation
            .RELATIVE_TO_SELF, 0);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
    GameMaterialData currentBullet = new GameMaterialData();
    private GameEngineProductAdapter bulletAdapter;
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
    /**
     * Caps the bullet icons in the strip; with more bullets than this, the strip stays full and
     * only slides on each shot.
     */
    private int maxVisibleBullets = 8;
    public GameUserData userData;
    /**
     * Set on every fire() to the vertical centre of the defender shape container.
     */
    private int targetY;
    /**
     * Chance in percent that a shot is evaded; the default of -1 makes every roll a hit, because
     * Math.random()*100 is never below 0.
     */
    private int hidePercent;//隐身描述
    private boolean inDistance;
    private int animDuration = 200;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attack_engine);
        // Registered before anything can post a RawMessage to this activity and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        gson = new Gson();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Transparent placeholders for loading, empty and failed images keep the avatar slot blank
        // instead of showing a default picture.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent).showImageOnFail(R.color.transparent).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(o)
                .build();
        imageLoader = ImageLoader.getInstance();
        userDefenseInfo = gson.fromJson(getIntent().getStringExtra("userDefenseInfoBean"),
                GameUserDefenseInfoBean.class);
        int energyValue = userDefenseInfo.getEnergyValue();
        // All these extras fall back to -1 (or false) when absent, and those defaults flow
        // unchanged into the submitted JSON.
        engineNumber = getIntent().getIntExtra("number", -1);
        int engineLimit = getIntent().getIntExtra("engineLimit", -1);
        int buildLevel = getIntent().getIntExtra("buildLevel", -1);
        hidePercent = getIntent().getIntExtra("hide", -1);
        latitude = getIntent().getDoubleExtra("latitude", -1);
        longitude = getIntent().getDoubleExtra("longitude", -1);
        inDistance = getIntent().getBooleanExtra("mIsInDistance", false);
        userData = MyApplicationLike.getInstance().getGameUserData();

        // One counter-clockwise turn around the view's centre every 10 s; a repeat count of -1 is
        // Animation.INFINITE, so it spins until the view goes away.
        rotateAnimation = new RotateAnimation(0, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
                .RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvGameEngineOtherShape.startAnimation(rotateAnimation);

        // The three shared strip animations are given the same 200 ms duration here rather than
        // where they are declared.
        slideAnimation.setDuration(animDuration);
        fadeOutAnimation.setDuration(animDuration);
        fadeInAnimation.setDuration(animDuration);
        mRvGameEngineBullet.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dpToPx(10), 1000));
        mRvGameEngineBullet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With no bullets, currentBullet stays the empty GameMaterialData created at its
        // declaration, so fire() still has an object to query and stops on the zero-quantity
        // check.
        bullets = MaterialUtil.listMaterialsByType(7);
        //如果没有炮击车弹药
        if (bullets.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.have_no_bullet));
        } else {
            int bulletId = bullets.get(0).getMaterialId();
            userData.getLevelNumber();
            currentBullet = bullets.get(0);
        }
        bulletAdapter = new EngineProductSelectAdapter(this, this, bullets);
        mRvGameEngineBullet.setAdapter(bulletAdapter);
        initBulletViews();
        mBtGameEngineFire.setRepeatListener(new AttackEngineRepeatListener(this));
        imageLoader.displayImage(userDefenseInfo.getAvatar(), mIvGameEngineHead, displayOptions);
        // claimOnce keys on the class name, so the guide is posted only the first time; posting to
        // the button delays it until after layout.
        if (MaterialUtil.claimOnce(this, "AttackEngineActivity")) {
            mBtGameEngineFire.post(new AttackGuideTask(this));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private ArrayList<View> bulletViews;

    /**
     * 初始化子弹
     */
    final void initBulletViews() {
        // Inflates min(total quantity, 8) icons: 5 bullets give 5 icons, 20 give 8.
        bulletViews = new ArrayList<>();
        if (MaterialUtil.getTotalQuantity(currentBullet) >= maxVisibleBullets) {
            for (int i = 0; i < maxVisibleBullets; i++) {
                View bullet = View.inflate(this, R.layout.item_lv_bullet, null);
                mLlGameEngineBullet.addView(bullet);
                bulletViews.add(bullet);
            }
        } else {
            for (int i = 0; i < MaterialUtil.getTotalQuantity(currentBullet); i++) {
                View bullet = View.inflate(this, R.layout.item_lv_bullet, null);
                mLlGameEngineBullet.addView(bullet);
                bulletViews.add(bullet);
            }
        }
        refreshStatus();
    }

    final void refreshStatus() {
        // Remaining defender energy; for example, an energy value of 10 after 3 hits shows 7.
        int remain = userDefenseInfo.getEnergyValue() - energyGained;
        mTvGameEngineOtherValue.setText(getString(R.string.game_energy_value) + ":" + remain);
        mTvGameEngineOtherEvade.setText(getString(R.string.hide_percent) + hidePercent + "%");
        bulletAdapter.notifyDataSetChanged();
    }

    /**
     * 发射子弹
     */
    final void fire() {
        // Out of range, only the bullet with material id 66 may be fired; any other bullet just
        // shows a toast naming that bullet and nothing is spent.
        if (!inDistance && currentBullet.getMaterialId() != 66) {
            ToastUtil.showToast(this, getString(R.string.game_no_in_distance_to_use_no_distance_bullet) +
                    MaterialUtil.getMaterialById(66).getMaterialName());
        } else {
            // At or below the cap, each shot removes the last icon so the strip matches the count;
            // above the cap the icon count stays at 8. A count of zero stops here with a toast.
            if (MaterialUtil.getTotalQuantity(currentBullet) <= maxVisibleBullets && MaterialUtil
                    .getTotalQuantity(currentBullet) > 0) {

                View bullet = bulletViews.remove(bulletViews.size() - 1);
                mLlGameEngineBullet.removeView(bullet);
            } else if (MaterialUtil.getTotalQuantity(currentBullet) == 0) {
                ToastUtil.showToast(this, R.string.game_you_have_none_bullet);
                return;
            }
            // The front icon fades out, the back icon fades in, and those between slide one slot
            // left. The back icon also slides when bullets beyond the cap remain.
            for (int i = 0; i < bulletViews.size(); i++) {
                View v = bulletViews.get(i);
                if (i == 0) {
                    v.startAnimation(fadeOutAnimation);
                } else if (i == bulletViews.size() - 1) {
                    v.startAnimation(fadeInAnimation);
                    if (MaterialUtil.getTotalQuantity(currentBullet) > maxVisibleBullets) {
                        v.startAnimation(slideAnimation);
                    }
                } else {
                    v.startAnimation(slideAnimation);
                }
            }
            if (bulletViews.size() >= 0) {
                final ImageView launchedBullet = new ImageView(this);
                launchedBullet.setImageResource(R.drawable.game_bullet);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, RelativeLayout
                        .LayoutParams.WRAP_CONTENT);
                // Called before the bullet's measured width and height are read for the margins
                // below.
                ViewHelper.measureView(launchedBullet);
                // Centres the bullet horizontally over the bullet container and puts its vertical
                // centre on the container's top edge.
                layoutParams.leftMargin = mRlGameEngineBullet.getLeft() + mRlGameEngineBullet.getMeasuredWidth() / 2 -
                        launchedBullet.getMeasuredWidth() / 2;

                layoutParams.topMargin = mRlGameEngineBullet.getTop() - launchedBullet.getMeasuredHeight() / 2;
                int targetX = mRlGameEngineOtherShape.getLeft() + mRlGameEngineOtherShape.getMeasuredWidth() / 2 -
                        launchedBullet.getMeasuredWidth() / 2;

                targetY = mRlGameEngineOtherShape.getTop() + mRlGameEngineOtherShape.getMeasuredHeight() / 2;

                launchedBullet.setLayoutParams(layoutParams);
                mRlActivityAttackEngine.addView(launchedBullet);
                int xOffset = launchedBullet.getLeft();

                int yOffset = layoutParams.topMargin + launchedBullet.getMeasuredHeight() / 2;
                // Moves only vertically, by the gap between the bullet's centre and the target
                // centre, so the bullet flies straight up the screen.
                TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, targetY - yOffset);
                animation.setDuration(200);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setAnimationListener(new AttackAnimationListener(this, launchedBullet));
                launchedBullet.startAnimation(animation);
                // The bullet is spent at launch, before the flight animation ends.
                currentBullet.setQuantityInc(currentBullet.getQuantityInc() - 1);
                // The hit is decided immediately, not when the animation ends: with hidePercent
                // 30, rolls from 0 to just under 30 show the "hide" text, and rolls from 30 upward
                // add one to energyGained.
                double chance = Math.random() * 100;
                if (chance >= hidePercent) {
                    energyGained += 1;
                } else {
                    FloatingText popup = new FloatingText.FloatingTextBuilder(this).textSize(DisplayUtil.spToPx(20)).textColor(Color.RED).offsetY(DisplayUtil
                            .dpToPx(100)).textContent(getString(R.string.hide)).build();

                    popup.attach2Window();
                    popup.startFloatingAnimation(mIvGameEngineOtherShape);
                }
                // Checked after every shot, so each further hit at or past the target opens a new
                // VictoryDialog.
                if (energyGained >= userDefenseInfo.getEnergyValue()) {
                    energyDialog = new VictoryDialog(this);
                    energyDialog.setCancelable(true);
                    energyDialog.setOnDismissListener(new AttackEngineDismissListener(this));
                    energyDialog.show();

                }
            }

        }

    }

    /**
     * Sends two independent requests in separate try blocks, so a failure building the first still
     * lets the result request go out.
     */
    final void submitResult() {
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        try {
            // Battle report: a fixed type of 2, the engine number from the intent, and the
            // position.
            json.put("type", 2);
            json.put("number", engineNumber);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            params.put("data", json.toString());
            HttpUtil.postWithToken(ApiUrls.ATTACK_ENGINE, params, new AttackEngineErrorCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameUserDefenseInfoBean info = userDefenseInfo;
        // The hit count is captured at submit time and passed to the result callback along with
        // the request.
        int value = energyGained;
        mProgressLayout.setVisibility(View.VISIBLE);
        ToastUtil.showToast(this, R.string.game_wait_sync);
        HashMap<String, String> engineResultParams = new HashMap<String, String>();
        JSONObject enginJson = new JSONObject();
        try {
            enginJson.put("userId", userData.getUserId());
            enginJson.put("landDefenseId", info.getLandDefenseId());
            enginJson.put("energyValue", value);
            engineResultParams.put("data", enginJson.toString());
            HttpUtil.postWithToken(ApiUrls.ENGINE_RESULT, engineResultParams, new AttackEngineResultCallback(this, value));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bt_game_quit_battle, R.id.rl_game_engine_other_shape, R.id.bt_game_engine_fire})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_game_quit_battle:
                submitResult();
                break;
            case R.id.rl_game_engine_other_shape:
                // Shows the defender's avatar and name, then asks for the defender's materials to
                // be synced, presumably to fill the dialog through later socket messages.
                infoDialog = new InformationDialog(this, userDefenseInfo.getAvatar() + "", userDefenseInfo.getUserName());
                infoDialog.listener = new AttackEngineDialogListener(this);
                infoDialog.show();
                MaterialSync.requestMaterialSync(userDefenseInfo.getUserId());
                break;
            case R.id.bt_game_engine_fire:
                fire();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Priority 100 lets this subscriber receive RawMessage events before lower-priority
     * main-thread subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(RawMessage message) {
        // The local userData shadows the field; a message that does not parse to a non-null object
        // leaves the dialog unchanged.
        GameSocketUserData userData = gson.fromJson(message.getMessage(), GameSocketUserData.class);
        if (infoDialog != null) {
            if (userData != null)
                infoDialog.bindUserData(userData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean super_result = false;
        // Back submits the result and returns false without calling super, so the activity is not
        // finished here by the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitResult();
        } else {
            super_result = super.onKeyDown(keyCode, event);
        }
        return super_result;
    }
}
