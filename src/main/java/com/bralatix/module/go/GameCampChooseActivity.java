/*
 * Lets the player pick one of two camps. onCreate posts a camp-list request handled by
 * CampChooseCallback. showCampList reads campResponse, which must already be set, and puts the
 * camps with ids 1 and 2 into the empire and league panels. Tapping a panel opens a confirm dialog
 * whose positive button gets a CampChooseItemClickListener carrying that camp's id. selectCamp
 * posts a chosen id to the server with CampChooseSuccessCallback.
 */
package com.bralatix.module.go;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.JavaBean.game.GameCampOldBean;
import com.bralatix.JavaBean.game.GameGetCampOld;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.ViewFlipUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阵营选择页面
 */
public class GameCampChooseActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView              mIvGameBack;
    @BindView(R.id.iv_game_campe_league_head)
    ImageView              mIvGameCampeLeagueHead;
    @BindView(R.id.tv_game_campe_league_name)
    TextView               mTvGameCampeLeagueName;
    @BindView(R.id.rl_game_campe_league)
    AutoRelativeLayout     mRlGameCampeLeague;
    @BindView(R.id.rl_game_campe_enpire)
    AutoRelativeLayout     mRlGameCampeEnpire;
    @BindView(R.id.iv_game_campe_empire_head)
    ImageView              mIvGameCampeEmpireHead;
    @BindView(R.id.tv_game_campe_empire_name)
    TextView               mTvGameCampeEmpireName;
    @BindView(R.id.activity_game_camp_choose)
    AutoRelativeLayout     mActivityGameCampChoose;
    @BindView(R.id.progressLayout)
    RelativeLayout         mProgressLayout;
    /**
     * response
     */
    public GameGetCampOld campResponse;
    /** 阵营 1 */
    GameCampOldBean        empireCamp;
    /** 阵营 2 */
    GameCampOldBean        leagueCamp;
    /**
     * Set in onCreate. Its image loader and options draw the camp images.
     */
    public MyApplicationLike application;

    /**
     * <p>把服务器返回的阵营显示到对应的位置</p>
     */
    void showCampList() {
        // Camps with ids other than 1 and 2 are skipped. If two camps share an id, the later one
        // wins both the panel and the field.
        for (int i = 0; i < campResponse.getData().size(); i++) {
            GameCampOldBean bean = campResponse.getData().get(i);
            switch (bean.getCampId()) {
                case 1:
                    empireCamp = bean;
                    mTvGameCampeEmpireName.setText(bean.getCampName());
                    application.mImageLoader.displayImage(bean.getCampImage(), mIvGameCampeEmpireHead, application.options);
                    break;
                case 2:
                    leagueCamp = bean;
                    mTvGameCampeLeagueName.setText(bean.getCampName());
                    application.mImageLoader.displayImage(bean.getCampImage(), mIvGameCampeLeagueHead, application.options);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * <p>提交选择的阵营</p>
     */
    void selectCamp(int campId) {
        // The data field holds JSON such as {"campId":2}. If the post throws, the exception is
        // only printed and the overlay stays shown.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("campId", campId);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.SELECT_CAMP, params, new CampChooseSuccessCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_camp_choose);
        ButterKnife.bind(this);
        application = MyApplicationLike.getInstance();
        // The overlay goes up before the camp-list request. If posting throws, the exception is
        // only printed.
        mProgressLayout.setVisibility(View.VISIBLE);
        try {
            HttpUtil.postWithToken(ApiUrls.CAMP_LIST, new HashMap<String, String>(), new CampChooseCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both camp panels are passed to ViewFlipUtils.disableTouch once the request has been
        // started.
        ViewFlipUtils.disableTouch(mRlGameCampeEnpire);
        ViewFlipUtils.disableTouch(mRlGameCampeLeague);
    }

    @OnClick({R.id.iv_game_back, R.id.rl_game_campe_enpire, R.id.rl_game_campe_league})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_back:
                finish();
                break;
            case R.id.rl_game_campe_enpire:
                // empireCamp and leagueCamp stay null until showCampList has seen camps with ids 1
                // and 2, so these taps need the list loaded first.
                showCampConfirmDialog(empireCamp.getCampName(), empireCamp.getCampId());
                break;
            case R.id.rl_game_campe_league:
                showCampConfirmDialog(leagueCamp.getCampName(), leagueCamp.getCampId());
                break;
            default:
                break;
        }
    }

    /**
     * <p>展示对话框</p>
     */
    private void showCampConfirmDialog(String camp, int campId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The message places the camp name between the two prompt strings.
        dialog.setMessage(getString(R.string.choose_camp_1) + camp + getString(R.string.choose_camp_2));
        // Only the positive button carries campId. Cancel uses DialogDismissClickListener.
        dialog.setPositiveButton(getString(R.string.sure), new CampChooseItemClickListener(this, campId));
        dialog.setNegativeButton(getString(R.string.cancle), new DialogDismissClickListener());
        dialog.show();
    }
}
