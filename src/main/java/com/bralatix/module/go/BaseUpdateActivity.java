/*
 * Shows a base-upgrade screen for the land at the latitude and longitude given in the intent.
 * onCreate shows the stock of material 7 and the manor level. It then shows the progress overlay
 * and posts the position to GET_BASE_UPDATE, handled by BaseUpdateLoadCallback. Choosing an
 * attribute goes through showUpdateDialog, whose confirm button hands the bean to
 * BaseUpdateConfirmListener. upgradeAttribute posts the position and the attribute id to
 * UPGRADE_BASE_ATTRIBUTE.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.JavaBean.game.GameGetUpgradeLand;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.module.go.Adapter.GameBaseUpdateAdapter;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.decoration.DividerItemDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：基地升级
 */
public class BaseUpdateActivity extends AppCompatActivity {
    public GameBaseUpdateAdapter adapter;
    /**
     * Comes from the "levelNumber" extra and is only shown in the level label; -1 when absent.
     */
    int levelNumber;
    public GameUserData userData;
    double latitude, longitude;
    public GameGetUpgradeLand upgradeLand;

    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;
    @BindView(R.id.tv_base_update_engine)
    TextView mTvBaseUpdateEngine;
    @BindView(R.id.tv_base_update_level)
    TextView mTvBaseUpdateLevel;
    @BindView(R.id.rv_base_update)
    RecyclerView mRvBaseUpdate;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    /**
     * Asks the user to confirm one attribute upgrade. The message is the attribute name plus its
     * bonus: quantity 5 reads "+5%" for the ATTR_101 flag and "+5" otherwise.
     */
    void showUpdateDialog(GameGetUpgradeLand.DataBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // ATTR_101 类属性的加成以百分比显示
        String message = "ATTR_101".equals(bean.getFlag()) ? bean.getAttributeName() + "+" + bean.getQuantity() + "%"
                : bean.getAttributeName() + "+" + bean.getQuantity();
        builder.setTitle(R.string.sure_update).setMessage(message)
                .setPositiveButton(getString(R.string.sure), new BaseUpdateConfirmListener(this, bean))
                .setNegativeButton(getString(R.string.cancle), new DialogDismissListener2()).show();
    }

    void upgradeAttribute(GameGetUpgradeLand.DataBean bean) {
        // The overlay goes up before the request, and nothing in this method hides it.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            // Identifies which attribute row to upgrade; the server matches it with the same
            // position that was used to load the list.
            json.put("landCategoryAttributeId", bean.getLandCategoryAttributeId());
            params.put("data", json.toString());
            HttpUtil.postWithToken(ApiUrls.UPGRADE_BASE_ATTRIBUTE, params, new BaseUpdateMaterialCallback(this, this, bean));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_update);
        ButterKnife.bind(this);
        mRvBaseUpdate.addItemDecoration(new DividerItemDecoration(this));

        latitude = getIntent().getDoubleExtra("latitude", -1);
        longitude = getIntent().getDoubleExtra("longitude", -1);
        levelNumber = getIntent().getIntExtra("levelNumber", -1);
        userData = MyApplicationLike.getInstance().getGameUserData();
        // Shows the stock of material 7 as "name:total".
        mTvBaseUpdateEngine.setText(MaterialUtil.getMaterialById(7).getMaterialName() + ":" + MaterialUtil
                .getTotalQuantityById(7));
        mTvBaseUpdateLevel.setText(getString(R.string.manor_level) + levelNumber);
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            params.put("data", json.toString());
            HttpUtil.postWithToken(ApiUrls.GET_BASE_UPDATE, params, new BaseUpdateLoadCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The guide runs only the first time; posting it to the level label delays it until after
        // layout.
        if (MaterialUtil.claimOnce(this, "BaseUpdateActivity")) {
            mTvBaseUpdateLevel.post(new BaseUpdateGuideRunnable(this));
        }
    }

    @OnClick(R.id.iv_game_back)
    public void onClick() {

    }
}
