/*
 * Shows one of the user's land buildings and lets the user upgrade it or swap it for another
 * category. The building arrives as Gson JSON in the buildingInfo extra, together with an
 * isCanUpdate flag, and refreshViews draws it. Both values are replaced when
 * BuildingChooseActivity returns an edited building. Upgrades start from
 * UpgradeLandBuildingDialog, and upgradeBuilding posts the request for the next level. When the
 * user leaves by the back icon or the back key, the current buildingInfo is returned as JSON in
 * the response extra with RESULT_OK.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameLandBuildingData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.UserBuildingInfoBean;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.UpgradeLandBuildingDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建筑更新页面
 */
public class BuildingUpdateActivity extends AutoLayoutBaseActivity {
    /**
     * Role level table from GameDataManager, indexed by the user's level number to find the
     * highest building level allowed.
     */
    ArrayList<GameRoleLevelData> roleLevels;
    private GameDataManager dbManager;
    UpgradeLandBuildingDialog upgradeDialog;

    @BindView(R.id.iv_game_manor_building_back)
    ImageView mIvGameManorBuildingBack;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.iv_building_update_type)
    ImageView mIvBuildingUpdateType;
    @BindView(R.id.tv_building_update_title)
    TextView mTvBuildingUpdateTitle;
    @BindView(R.id.tv_building_update_name)
    TextView mTvBuildingUpdateName;
    @BindView(R.id.tv_game_build_description)
    TextView mTvGameBuildDescription;
    @BindView(R.id.tv_building_update_income_level)
    TextView mTvBuildingUpdateIncomeLevel;
    @BindView(R.id.tv_building_update_income_time)
    TextView mTvBuildingUpdateIncomeTime;

    @BindView(R.id.bt_game_build_update)
    Button mBtGameBuildUpdate;
    @BindView(R.id.bt_game_build_change)
    Button mBtGameBuildChange;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    public Gson gson;

    /**
     * Request code for the BuildingChooseActivity launch; onActivityResult compares against
     * this.requestCode because its parameter has the same name.
     */
    private int requestCode = 0x1;
    /**
     * The last material entry with id 8 in the user data.
     */
    GameMaterialData material;
    GameUserData userData;
    public UserBuildingInfoBean buildingInfo;
    /**
     * Gates the upgrade button; it starts from the isCanUpdate extra, true if absent, and is
     * recomputed after a building change.
     */
    public boolean canUpdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_update);
        ButterKnife.bind(this);
        gson = new Gson();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(bitmapOptions)
                .build();
        imageLoader = ImageLoader.getInstance();

        ViewHelper.applyPressDim(mBtGameBuildChange);
        ViewHelper.applyPressDim(mBtGameBuildUpdate);
        ViewHelper.applyPressDim(mIvGameManorBuildingBack);
        loadData();
    }

    private void loadData() {
        // A missing extra makes Gson return null, which refreshViews skips and the upgrade button
        // treats as the max-level case.
        buildingInfo = gson.fromJson(getIntent().getStringExtra("buildingInfo"), UserBuildingInfoBean.class);
        canUpdate = getIntent().getBooleanExtra("isCanUpdate",true);

        dbManager = GameDataManager.getInstance();
        roleLevels = dbManager.getRoleLevelList();

        // Drawn before userData and material are read, since refreshViews uses only buildingInfo.
        refreshViews();

        userData = MyApplicationLike.getInstance().getGameUserData();

        // Nothing leaves the loop early, so if several entries have id 8 the last one is kept.
        for (int j = 0; j < userData.getGameMaterialDataArrayList().size(); j++) {
            switch (userData.getGameMaterialDataArrayList().get(j).getMaterialId()) {
                case 8:
                    material = userData.getGameMaterialDataArrayList().get(j);
                    break;
            }
        }

    }

    @OnClick({R.id.iv_game_manor_building_back, R.id.bt_game_build_update, R.id.bt_game_build_change})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_game_manor_building_back:
                intent = new Intent();
                // Returns the building as it is now, including any change made through
                // BuildingChooseActivity, so the caller can redraw it.
                intent.putExtra("response", gson.toJson(buildingInfo));
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.bt_game_build_update:
                if (canUpdate){
                    // A price of -1 counts as the max-level case, as does a missing building.
                    if (buildingInfo == null || buildingInfo.getPrice() == -1) {
                        //该建筑已达到最高级
                        ToastUtil.showToast(this,R.string.game_building_max);
                        return;
                    }
                    upgradeDialog = new UpgradeLandBuildingDialog(this, buildingInfo);
                    // The upgrade itself only runs after the dialog is confirmed, through
                    // BuildingUpgradeConfirmListener.
                    upgradeDialog.setOnConfirmListener(new BuildingUpgradeConfirmListener(this));
                    upgradeDialog.show();
                }else {
                    ToastUtil.showToast(this,getString(R.string.can_not_update_building));
                }
                break;
            case R.id.bt_game_build_change:

                intent = new Intent(this,BuildingChooseActivity.class);
                // BuildingChooseActivity reads these two extras; passing the current category
                // makes it label its button as a change and send an edit request.
                intent.putExtra("categoryId",buildingInfo.getBuildingCategoryId());
                intent.putExtra("userLandId",buildingInfo.getUserLandId());
                startActivityForResult(intent,requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode){
            if (data != null) {
                String edit = data.getStringExtra("editBuilding");
                // The chooser returns the edited building as GameLandBuildingData JSON in the
                // editBuilding extra.
                GameLandBuildingData result = gson.fromJson(edit,GameLandBuildingData.class);
                if (result.getData() == null){
                    canUpdate = true;
                }else {
                    // Upgrades stay allowed while the user's role level permits a higher building
                    // level than the new building has; e.g. allowed 3 with the building at 2 gives
                    // true, and with the building at 3 gives false.
                    if (roleLevels.get(userData.getLevelNumber()).getBuildingLevel() > result.getData().getBuildingLevel()) {

                        canUpdate = true;
                    }else {
                        canUpdate = false;
                    }
                }
                // The returned building replaces the shown one; if it is null, refreshViews leaves
                // the old views in place.
                buildingInfo = result.getData();
                refreshViews();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key returns the same result as the back icon before finishing.
                intent = new Intent();
                intent.putExtra("response", gson.toJson(buildingInfo));
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    void refreshViews() {
        if (buildingInfo != null){
            // Title and name both show the building name; the description is the text for the next
            // level.
            mTvBuildingUpdateTitle.setText(buildingInfo.getBuildingName());
            mTvBuildingUpdateName.setText(buildingInfo.getBuildingName());
            imageLoader.displayImage(buildingInfo.getImage(), mIvBuildingUpdateType, displayOptions);
            mTvGameBuildDescription.setText(buildingInfo.getNextDescription());
            mTvBuildingUpdateIncomeLevel.setText(buildingInfo.getIncome()+getString(R.string.game_ge)+"/"+getString(R.string.day));
            // The record time is formatted by MaterialUtil.formatDateTime before display.
            String time = MaterialUtil.formatDateTime(buildingInfo.getRecordTime());
            mTvBuildingUpdateIncomeTime.setText(time);
        }

    }

    /**
     * 升级地块上的建筑到下一级
     */
    void upgradeBuilding(UserBuildingInfoBean info) {
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject data = new JSONObject();
        try {
            data.put("landBuildingId", info.getLandBuildingId());
            // Asks for one level above the current one, e.g. level 2 sends 3; the response goes to
            // BuildingUpdateDataCallback.
            data.put("buildingLevel", info.getBuildingLevel() + 1);
            params.put("data", data.toString());
            HttpUtil.postWithToken(ApiUrls.UPGRADE_LAND_BUILDING, params, new BuildingUpdateDataCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
