/*
 * Lets the player charge the defense core of a map building with energy and send the result to the
 * server. onCreate reads the defense info, building number, coordinates and engine limit from the
 * intent, picks the first usable material, and sets up the list and the animations. Each press of
 * the input button raises energyValue by one and uses one unit of the selected material, up to the
 * engine limit. submitDefense then either creates the core or sends the energy increment through
 * syncDefense, and it also syncs the building location. The attack button and syncDefense share
 * initialEnergy to tell what has not been sent yet.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserDefenseInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.Adapter.GameEngineProductAdapter;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.EngineShapeView;
import com.bralatix.module.go.view.RepeatingButton;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engine配置页面
 */
public class UpdateEngineActivity extends AutoLayoutBaseActivity {
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    @BindView(R.id.tv_game_engine_value)
    TextView mTvGameEngineValue;
    @BindView(R.id.rv_game_engine_bullet)
    RecyclerView mRvGameEngineBullet;
    @BindView(R.id.bt_game_engine_input)
    RepeatingButton mBtGameEngineInput;
    @BindView(R.id.bt_game_engine_update)
    Button mBtGameEngineUpdate;
    @BindView(R.id.bt_game_engine_attack)
    RepeatingButton mBtGameEngineAttack;
    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.iv_game_engine_head)
    CircleImageView mIvGameEngineHead;
    @BindView(R.id.iv_game_engine_shape)
    EngineShapeView mIvGameEngineShape;
    @BindView(R.id.tv_game_commit_title)
    TextView mTvGameCommitTitle;

    @BindView(R.id.activity_game_engine_inject)
    AutoRelativeLayout mActivityGameEngineInject;
    private double longitude;
    private double latitude;
    /**
     * Building number from the intent, -1 when the extra is missing. It is sent with every create
     * and location request and returned to the caller on a direct attack.
     */
    int buildNumber;
    /**
     * Energy shown on screen. It starts at the core's stored value, or at 1 for a new core, and
     * only addEnergy raises it.
     */
    private int energyValue;
    /**
     * Energy value last sent to the server, first the value when the page opened; syncDefense sends
     * only the difference from it, and attack goes straight back when nothing changed.
     */
    int initialEnergy;
    /**
     * Copy of engineLimit used as the ceiling in addEnergy. Without the engineLimit extra it is
     * -1, so even a new core's energy of 1 already counts as full.
     */
    private double energyCap;
    private int engineLimit;
    /**
     * Material that addEnergy consumes; onCreate leaves it null when the list is empty or its
     * first entry fails the level check.
     */
    public GameMaterialData selectedMaterial;
    public GameUserData gameUserData;
    private GameEngineProductAdapter bulletAdapter;
    private ArrayList<GameMaterialData> materials = new ArrayList<>();
    private GameUserDefenseInfoBean defenseInfo;
    private Gson gson;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private RotateAnimation shapeAnimation;

    /**
     * Set to 1 when the attack button must first sync energy that has not been sent.
     */
    int pendingAttack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_engine_inject);
        ButterKnife.bind(this);
        gson = new Gson();
        // Default decoding options are passed into the avatar display options below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 头像图片的显示配置
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .build();
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Turns the shape view once around its centre every 10 seconds without end; the linear
        // interpolator keeps the speed constant.
        shapeAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shapeAnimation.setDuration(10000);
        shapeAnimation.setRepeatCount(Animation.INFINITE);
        shapeAnimation.setInterpolator(new LinearInterpolator());
        mIvGameEngineShape.startAnimation(shapeAnimation);

        ViewHelper.applyPressDim(mBtGameEngineUpdate);
        mBtGameEngineInput.setRepeatListener(new EngineRepeatListener(this));

        // The defense info arrives as JSON. A missing extra makes the bean null, which marks a
        // building that has no core yet.
        String defenseInfoJsonStr = getIntent().getStringExtra("userDefenseInfoBean");
        defenseInfo = gson.fromJson(defenseInfoJsonStr, GameUserDefenseInfoBean.class);
        buildNumber = getIntent().getIntExtra("number", -1);
        latitude = getIntent().getDoubleExtra("latitude", -1);
        longitude = getIntent().getDoubleExtra("longitude", -1);
        engineLimit = getIntent().getIntExtra("engineLimit", -1);
        getIntent().getIntExtra("buildLevel", -1);
        energyCap = engineLimit;

        gameUserData = MyApplicationLike.getInstance().getGameUserData();
        // 没有防御信息或是自己的，隐藏攻击按钮
        if ( defenseInfo==null || gameUserData.getUserId() == defenseInfo.getUserId())
        {
            // The owner check runs before the null bean is replaced below. After that replacement,
            // defenseInfo is not null anywhere in this class.
            mBtGameEngineAttack.setVisibility(View.GONE);
        }

        // 没有能量核心的时候
        if (defenseInfo == null) {
            // An empty bean lets the avatar lookup and syncDefense work on an object instead of
            // null; its landDefenseId stays unset.
            defenseInfo = new GameUserDefenseInfoBean();
            // submitDefense compares against this button text to decide between creating the core
            // and adding energy.
            mBtGameEngineUpdate.setText(getString(R.string.game_build));

            energyValue = 1;
            mTvGameEngineValue.setText(getString(R.string.game_energy_value) + ":" + energyValue);
        } else {
            energyValue = defenseInfo.getEnergyValue();
            mTvGameEngineValue.setText(getString(R.string.game_energy_value) + ":" + energyValue);
        }

        // Nothing is unsent yet, so attack can return directly until the first press of the input
        // button.
        initialEnergy = energyValue;
        refreshEnergy();

        mRvGameEngineBullet.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dpToPx(10f), 1000));
        mRvGameEngineBullet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        materials = MaterialUtil.listMaterialsByType(8);

        // Only the first material in the list is checked and chosen. When it is missing or
        // rejected, selectedMaterial stays null and every press of the input button reports no
        // count.
        if (materials.size() == 0) {
            ToastUtil.showToast(this, "你并没有可以使用的能源");
        } else if (materials.get(0).getMaterialId() - 49 > gameUserData.getLevelNumber()) {
            ToastUtil.showToast(this, "你并没有可以使用的能源");
        } else {
            selectedMaterial = materials.get(0);
        }
        // The list is shown even when no material was selected.
        bulletAdapter = new EngineMaterialAdapter(this, this, materials);
        mRvGameEngineBullet.setAdapter(bulletAdapter);

        imageLoader.displayImage(defenseInfo.getAvatar(), mIvGameEngineHead, displayOptions);

        // View.post queues the guide, so it runs on the main thread after onCreate has returned.
        if (MaterialUtil.claimOnce(this, "UpdateEngineActivity")) mBtGameEngineInput.post( new ShowEngineGuideRunnable(this));
    }

    /**
     * Called after every energy change. The adapter is null only on the first call from onCreate,
     * which comes before the adapter is created.
     */
    private void refreshEnergy() {
        MaterialUtil.calcLevel(energyValue, engineLimit);

        mTvGameEngineValue.setText(getString(R.string.game_energy_value) + ":" + energyValue);
        if (bulletAdapter != null) bulletAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * ButterKnife routes clicks on the four listed views here.
     */
    @OnClick({R.id.bt_game_engine_input, R.id.bt_game_engine_update, R.id.bt_game_engine_attack, R.id.iv_game_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_back: {
                // Back submits first and then finishes at once, without waiting for the requests
                // to complete.
                submitDefense();
                finish();
                break;
            }
            case R.id.bt_game_engine_input: {
                addEnergy();
                break;
            }
            case R.id.bt_game_engine_attack: {
                // Equal values mean nothing is unsent, so the page returns result code 1 with the
                // building number. For example, a page opened at 3 and never charged closes
                // directly; after one press (4) it syncs first.
                if (energyValue == initialEnergy) {
                    // 直接攻击
                    Intent intent = new Intent();
                    intent.putExtra("number", buildNumber);
                    setResult(1, intent);
                    finish();
                } else {
                    // 等待同步攻击
                    ToastUtil.showToast(this, R.string.game_wait_sync);

                    // Records that an attack was requested while the sync is in progress.
                    pendingAttack = 1;
                    syncDefense(defenseInfo);
                }
                break;
            }
            case R.id.bt_game_engine_update: {
                // Update submits without leaving the page.
                submitDefense();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for the back key only, and sends a request each time.
        if (keyCode == KeyEvent.KEYCODE_BACK) submitDefense();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the request by the text of the update button. The build text, set in onCreate for a
     * new core, posts a full core record (position, user, building number, energy) to ADD_DEFENSE.
     * Any other text sends only the energy increment through syncDefense. In both cases a location
     * sync for the building is posted afterwards.
     */
    private void submitDefense() {
        ToastUtil.showToast(this, R.string.game_wait_sync);
        if (mBtGameEngineUpdate.getText().toString().equals(getString(R.string.game_build))) {
            LatLng currentPt = new LatLng(latitude, longitude);

            // add defense
            int buildnumber = buildNumber;
            mProgressLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject singlebuild = new JSONObject();
            try {
                singlebuild.put("latitude", currentPt.latitude);
                singlebuild.put("longitude", currentPt.longitude);
                singlebuild.put("userId", gameUserData.getUserId());
                singlebuild.put("number", buildnumber);
                singlebuild.put("energyValue", energyValue);
                // The record goes to the server as a JSON string under the data key.
                params.put("data", singlebuild.toString());

                HttpUtil.postWithToken(ApiUrls.ADD_DEFENSE, params, new UpdateEngineSubmitCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            syncDefense(defenseInfo);
        }

        // 同步建筑位置
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject data = new JSONObject();
        try {
            data.put("type", 2);
            data.put("number", buildNumber);
            data.put("latitude", latitude);
            data.put("longitude", longitude);
            params.put("data", data.toString());

            // This sits outside the first try block, so it is posted even when building the create
            // request threw.
            HttpUtil.postWithToken(ApiUrls.SYNC_BUILD_LOCATION,
                    params, new UpdateEngineErrorCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each accepted press moves one unit from the material to the core: energyValue goes up by
     * one, quantityInc goes down by one, and refreshEnergy runs. The checks run in this order: a
     * material is chosen, its stock is above zero, and the energy is below the cap. With
     * engineLimit 5 and energy 4, a press gives 5, and the next press shows the overflow toast.
     */
    final void addEnergy() {
        if (selectedMaterial != null) {
            if (MaterialUtil.getTotalQuantity(selectedMaterial) > 0) {
                if (energyValue >= energyCap) {
                    ToastUtil.showToast(this, R.string.game_energy_overflow);
                } else {
                    energyValue++;
                    selectedMaterial.setQuantityInc(selectedMaterial.getQuantityInc() - 1);
                    refreshEnergy();
                }
            } else {
                ToastUtil.showToast(this, R.string.game_no_count);
            }
        } else {
            ToastUtil.showToast(this, R.string.game_no_count);
        }
    }

    /**
     * Sends only the increment, e.g. last sent at 3 and now 7 sends 4; a new core has landDefenseId
     * unset in its empty bean.
     */
    private void syncDefense(GameUserDefenseInfoBean defenseInfo) {
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject data = new JSONObject();
        try {
            data.put("landDefenseId", defenseInfo.getLandDefenseId());
            // The increment can be 0. For example, pressing update twice without charging sends 0
            // the second time.
            int inc = energyValue - initialEnergy;
            data.put("energyValue", inc);
            params.put("data", data.toString());

            // The callback receives the baseline as it was before this send.
            HttpUtil.postWithToken(ApiUrls.ADD_DEFENSE_ENERGY, params, new UpdateEngineResultCallback(this, initialEnergy));
            // The baseline moves to the sent value right after posting, before any reply, so the
            // next call sends only what was added since. If posting throws, the baseline stays and
            // the same increment is sent again next time.
            initialEnergy = energyValue;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
