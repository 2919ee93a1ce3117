/*
 * Shows the user's hardware-war base: a car panel and up to three production buildings (weapon,
 * energy, long-range weapon), each with its own level stars, production count and action button.
 * onCreate posts two requests, one for the base list and one for the car base, and hands this
 * activity to each callback object. refreshSlots and showCarInfo then render from the public
 * userBase and userCarBase fields. bindSlot records a state code for each building slot, and
 * onClick later passes it to onProductionAction, which opens a dialog, shows a toast or posts a
 * request for that slot. showCarInfo adds the car's element bonus to the shared static
 * GameConstants.maxCount.
 */
package com.bralatix.module.go;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.JavaBean.game.GameBaseProduction;
import com.bralatix.JavaBean.game.GameGetUserBase;
import com.bralatix.JavaBean.game.GameGetUserCarBase;
import com.bralatix.JavaBean.game.GameUserBaseBean;
import com.bralatix.ble.R;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.ViewFlipUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件战 基地
 */

public class GameHardBaseActivity extends AutoLayoutBaseActivity {
    @BindView(R.id.iv_game_back)
    ImageView mIvGameBack;      // 返回 按钮
    @BindView(R.id.bt_game_car_submit_sn)
    Button mBtGameCarSubmitSn;      // 输入 SN 码按钮
    @BindView(R.id.iv_game_car_head)
    ImageView mIvGameCarHead;       // 车子图片
    @BindView(R.id.tv_game_car_name)
    TextView mTvGameCarName;        // 车子名称
    @BindView(R.id.ll_game_car_level_star)
    LinearLayout mLlGameCarLevelStar;       // 显示星星的父布局
    @BindView(R.id.tv_game_car_level)
    TextView mTvGameCarLevel;       // 车辆等级
    @BindView(R.id.tv_game_car_type)
    TextView mTvGameCarType;        // 车辆类型
    @BindView(R.id.tv_game_car_mileage)
    TextView mTvGameCarMileage;     // 车辆里程
    @BindView(R.id.iv_game_weapon_head)
    ImageView mIvGameWeaponHead;        // 建筑图片
    @BindView(R.id.tv_game_weapon_name)
    TextView mTvGameWeaponName;         // 建筑名称
    @BindView(R.id.ll_game_weapon_level_star)
    LinearLayout mLlGameWeaponLevelStar;        // 显示星星的父布局
    @BindView(R.id.tv_game_weapon_level)
    TextView mTvGameWeaponLevel;        // 建筑等级
    @BindView(R.id.tv_game_weapon_type)
    TextView mTvGameWeaponType;     // 建筑类型
    @BindView(R.id.tv_game_weapon_count)
    TextView mTvGameWeaponCount;        // 生产次数
    @BindView(R.id.bt_game_weapon_submit)
    Button mBtGameWeaponSubmit;     // 生产
    @BindView(R.id.iv_game_energy_head)
    ImageView mIvGameEnergyHead;        // 建筑图片
    @BindView(R.id.tv_game_energy_name)
    TextView mTvGameEnergyName;         // 建筑名称
    @BindView(R.id.ll_game_energy_level_star)
    LinearLayout mLlGameEnergyLevelStar;        // 显示星星的父布局
    @BindView(R.id.tv_game_energy_level)
    TextView mTvGameEnergyLevel;        // 建筑等级
    @BindView(R.id.tv_game_energy_type)
    TextView mTvGameEnergyType;     // 建筑类型
    @BindView(R.id.tv_game_energy_count)
    TextView mTvGameEnergyCount;        // 生产次数
    @BindView(R.id.bt_game_energy_submit)
    Button mBtGameEnergySubmit;     // 生产
    @BindView(R.id.iv_game_long_distance_weapon_head)
    ImageView mIvGameLongDistanceWeaponHead;    //远程兵器建筑图片
    @BindView(R.id.tv_game_long_distance_weapon_name)
    TextView mTvGameLongDistanceWeaponName;     //远程兵器Name
    @BindView(R.id.ll_game_long_distance_weapon_level_star)
    LinearLayout mLlGameLongDistanceWeaponLevelStar;    //远程兵器 显示星星的父布局
    @BindView(R.id.tv_game_long_distance_weapon_level)
    TextView mTvGameLongDistanceWeaponLevel;    //远程兵器 等级
    @BindView(R.id.tv_game_long_distance_weapon_type)
    TextView mTvGameLongDistanceWeaponType;     //远程兵器 类型
    @BindView(R.id.tv_game_long_distance_weapon_count)
    TextView mTvGameLongDistanceWeaponCount;    //远程兵器 生产次数
    @BindView(R.id.bt_game_long_distance_weapon_submit)
    Button mBtGameLongDistanceWeaponSubmit;     //远程兵器 提交按钮
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;     // 进度条父布局

    /**
     * One countdown per building slot, indexed by the same position 0 to 2 that refreshSlots and
     * bindSlot use; bindSlot cancels a slot's old timer before it may start a new one, so a slot
     * never runs two at once.
     */
    CountDownTimer[] productionTimers = new CountDownTimer[3];

    /**
     * Read by showCarInfo and the SN button, which both use userCarBase.getData();
     * userBase.getData() is indexed by slot position in refreshSlots, onProductionAction,
     * postSlotAction and postBaseAction.
     */
    public GameGetUserCarBase userCarBase;         // 用户汽车基础信息
    public GameGetUserBase userBase;               // 用户  基础信息
    public GameBaseProduction production;         // 生产

    /**
     * Per-slot state codes as bindSlot stores them: 1 waiting to produce, 2 producing, 3 ready to
     * collect, 4 needs repair, 5 no production today.
     */
    public int weaponState;                    // 兵器生产的state 值
    int energyState;                    //能源生产 的state
    int longDistanceWeaponState;        // 远程兵器的生产 state
    /**
     * Both fields are static, so the bonus bookkeeping outlives any single activity instance, as
     * the static total it tracks does.
     */
    private static long appliedElementMax;     // car bonus currently included in GameConstants.maxCount
    private static int maxWithBonus;           // GameConstants.maxCount right after that bonus was added
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_hard_base);
        // Must follow setContentView so the bound ids resolve in the inflated layout; the
        // disableTouch calls and loads below use these views.
        ButterKnife.bind(this);

        ViewFlipUtils.disableTouch(mIvGameBack);
        ViewFlipUtils.disableTouch(mBtGameCarSubmitSn);
        ViewFlipUtils.disableTouch(mBtGameEnergySubmit);
        ViewFlipUtils.disableTouch(mBtGameWeaponSubmit);

        // Both methods only show the progress layout and post; the responses go to callback
        // objects that receive this activity, so code here must not assume userBase or userCarBase
        // is set yet.
        loadUserBaseList();
        loadBaseState();

        // The guide appears only when MaterialUtil.claimOnce returns true for this class's key;
        // posting it to the SN button defers it to a later pass of the UI thread instead of
        // running inside onCreate.
        if (MaterialUtil.claimOnce(this, "GameHardBaseActivity")){
            mBtGameCarSubmitSn.post(new HardBaseGuideRunnable(this));
        }
    }


    /**
     * 加载 用户车辆基地信息
     */
    final void loadBaseState(){
        // Sends an empty parameter map; an exception thrown while posting is only printed.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> requestparams = new HashMap<String, String>();
        try {
            HttpUtil.postWithToken(ApiUrls.userCarBase, requestparams, new HardBaseUserCarCallback(this, this));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新 基础 信息的列表
     * @param bean      数据源
     * @param position      hard 基础的id位置
     * @param submit        提交按钮
     * @param name          显示等级
     * @param type          显示名称
     * @param icon          显示 ic
     * @param star          显示星级的 父布局
     * @param production    显示 产品次数
     */
    final void bindSlot(GameUserBaseBean bean, final int position,
                        final Button submit, TextView name,
                        TextView type, ImageView icon,
                        LinearLayout star, TextView production){
        // The view passed as name receives the level text such as "LV3:", and the view passed as
        // type receives the building name; refreshSlots passes each building's level view as name
        // and its name view as type to match.
        final int level = bean.getLevelNumber();

        name.setText("LV" + level+":");
        type.setText(bean.getName());
        production.setText(getString(R.string.product_count) + bean.getProductionTimes() + getString(R.string.ci));

        app.mImageLoader.displayImage(bean.getBaseImage(), icon, app.options);
        // 添加星星
        showLevelStars(level, star);

        // A building whose daily maximum is zero or less is forced to state 5 whatever its server
        // state code; otherwise its own code is used. The value goes into the slot's field for
        // onClick and into stateCode for the switch below, and a position other than 0, 1 or 2
        // leaves stateCode at 0.
        int stateCode = 0;
        if (bean.getDailyMaxProductionAmount() > 0){
            if (position == 0){
                weaponState = bean.getStateCode();
                stateCode = weaponState;
            } else if (position == 1){
                energyState = bean.getStateCode();
                stateCode = energyState;
            }else if (position == 2){
                longDistanceWeaponState = bean.getStateCode();
                stateCode = longDistanceWeaponState;
            }
        } else {
            if (position == 0){
                weaponState = 5;
                stateCode = weaponState;
            } else if (position == 1){
                energyState = 5;
                stateCode = energyState;
            }else if (position == 2){
                longDistanceWeaponState = 5;
                stateCode = longDistanceWeaponState;
            }
        }

        // Stops any earlier countdown for this slot before the new state is applied, so it does
        // not keep running alongside it.
        if (productionTimers[position] != null){
            productionTimers[position].cancel();
        }

        // A stateCode with no case here, such as 0, leaves the button text as it was.
        switch (stateCode){
            case 1:       // 待生产
                submit.setText(getString(R.string.product));
                break;

            case 2:      // 生产中
                // recordTime is parsed with the format from createIsoDateFormat, and getTime() is
                // treated as seconds, e.g. 90 becomes 90000 ms, passed twice with the parsed date,
                // the button and the slot. If parsing fails the exception is printed and no timer
                // starts.
                SimpleDateFormat sdf = MaterialUtil.createIsoDateFormat();
                try {
                    Date date = sdf.parse(bean.getRecordTime());
                    int time = bean.getTime() * 1000;
                    productionTimers[position] = new ProductionCountDownTimer(this, time, time, date, submit, position);
                    productionTimers[position].start();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case 3:     // 待领取
                submit.setText(getString(R.string.get));
                break;

            case 4:        // 待修理
                submit.setText(getString(R.string.fix));
                break;

            case 5:       // 今日不可生产
                submit.setText(getString(R.string.no_product_number));
                break;
        }
    }

    /**
     * 显示 星星
     * @param level
     * @param star
     */
    private void showLevelStars(int level, LinearLayout star) {
        // Clears earlier stars first, so a rebind shows exactly level stars; a level of zero or
        // less leaves the row empty. Each star is 28 by 28 with a left margin of 12.
        star.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(this);
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(28, 28);
            params.leftMargin = 12;
            imageView.setImageResource(R.drawable.game_buiding_star);
            imageView.setLayoutParams(params);
            star.addView(imageView);
        }
    }

    /**
     * 加载 用户基地列表信息
     */
    final void loadUserBaseList(){
        // Same request shape as loadBaseState, sent to the base-list endpoint with
        // UserInfoCallback.
        mProgressLayout.setVisibility(View.VISIBLE);

        HashMap<String, String> requestparams = new HashMap<String, String>();
        try {
            HttpUtil.postWithToken(ApiUrls.userBaseList, requestparams, new UserInfoCallback(this, this));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One handler for all five clickable views; the switch routes by view id.
     */
    @OnClick({R.id.iv_game_back, R.id.bt_game_car_submit_sn, R.id.bt_game_weapon_submit, R.id.bt_game_energy_submit, R.id.bt_game_long_distance_weapon_submit})
    public void onClick(View view) {
        switch (view.getId()){
            // 返回
            case R.id.iv_game_back:
                this.finish();
                break;
            // 输入 sn
            case R.id.bt_game_car_submit_sn:
                // Without car data the user is asked for an SN, and the EditText is handed to
                // InputConfirmClickListener. With car data, each non-empty reward list sends its
                // own claim, so one click can send two: type 1 for rewardInfo, type 2 for
                // upLevelRewardInfo.
                if (null == userCarBase.getData()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View v = View.inflate(this, R.layout.dialog_item_input, null);
                    EditText editText = (EditText) v.findViewById(R.id.et_game_sn);

                    builder.setTitle(getString(R.string.input_sn)).setView(v)
                            .setPositiveButton(getString(R.string.sure), new InputConfirmClickListener(this, editText))
                            .setNegativeButton(getString(R.string.cancle), new DismissClickListener()).show();
                } else {
                    if ((null != userCarBase.getData().getRewardInfo()) && (userCarBase.getData().getRewardInfo().size() != 0)){
                        claimReward(1);
                    }
                    if ((null != userCarBase.getData().getUpLevelRewardInfo()) && (userCarBase.getData().getUpLevelRewardInfo().size() != 0)){
                        claimReward(2);
                    }
                }
                break;
            // 兵器的提交按钮
            case R.id.bt_game_weapon_submit:
                onProductionAction(weaponState, 0);
                break;
            // 能源的按钮
            case R.id.bt_game_energy_submit:
                onProductionAction(energyState, 1);
                break;
            // 远程兵器的提交按钮
            case R.id.bt_game_long_distance_weapon_submit:
                // Ignores the click until the base list is loaded. The third building also needs
                // at least three entries and a user level no lower than its lowest level; e.g.
                // lowest level 10 with user level 9 shows the not-enough-level toast.
                if (userBase == null)
                    break;
                //远程兵器有最低等级的限制
                if ((userBase.getData().size() >= 3) && (userBase.getData().get(2).getLowestLevel() <= MyApplicationLike.getInstance().getGameUserData().getLevelNumber()))
                    onProductionAction(longDistanceWeaponState, 2);
                else
                    ToastUtil.showToast(this, R.string.your_level_not_enough);
                break;
        }
    }

    /**
     * Type 1 sends gameTaskId as id and any other value sends taskRewardId; the JSON travels as
     * the single data parameter.
     */
    private void  claimReward(int rewardMagnification){
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> requestparams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", rewardMagnification);
            if (rewardMagnification == 1)
                jsonObject.put("id", userCarBase.getData().getGameTaskId());
            else
                jsonObject.put("id", userCarBase.getData().getTaskRewardId());
            requestparams.put("data", jsonObject.toString());
            HttpUtil.postWithToken(ApiUrls.receiveTaskReward, requestparams, new RewardCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按生产状态处理点击
     * @param state     基础生产状态
     * @param position      对应建筑的位置
     */
    private void onProductionAction(int state, int position){
        // States 1 and 4 open the production and repair dialogs for that building, 3 posts a
        // collect request with its userBaseId, 2 and 5 only toast, and any other value does
        // nothing. position indexes userBase.getData(), so the list must be loaded.
        if (state == 1){
            new GameProductDialog(this, this, userBase.getData().get(position), position, position).show();
        } else if (state == 2){
            ToastUtil.showToast(this, getString(R.string.producting));
        } else if (state == 3){
            mProgressLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> requestparams = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userBaseId", userBase.getData().get(position).getUserBaseId());
                requestparams.put("data", jsonObject.toString());
                HttpUtil.postWithToken(ApiUrls.receiveProduction, requestparams, new HardBaseProductionCallback(this, this));
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (state == 4){
            new GameFixDialog(this, this, userBase.getData().get(position), position).show();
        } else if (state == 5){
            ToastUtil.showToast(this, getString(R.string.today_no_product_count));
        }
    }

    /**
     * 对指定位置的建筑提交请求, 回调中带有位置
     * @param position      对应建筑的位置
     */
    final void postSlotAction(int position){
        // postSlotAction and postBaseAction build the same data JSON from the building's
        // userBaseId and both give the position to their callback; they differ only in endpoint
        // and callback class.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> requestparams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userBaseId", userBase.getData().get(position).getUserBaseId());
            requestparams.put("data", jsonObject.toString());
            HttpUtil.postWithToken(ApiUrls.userBaseSlotAction, requestparams, new HardBaseMaterialCallback(this, this, position));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 对指定位置的建筑提交请求
     * @param position      对应建筑的位置
     */
    final void postBaseAction(int position){
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> requestparams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userBaseId", userBase.getData().get(position).getUserBaseId());
            requestparams.put("data", jsonObject.toString());
            HttpUtil.postWithToken(ApiUrls.userBaseAction, requestparams, new HardBaseRepairCallback(this, this, position));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 刷新 三个建筑的显示
     */
    final void refreshSlots(){
        // Binds buildings by list order: index 0 to the weapon views, 1 to energy, 2 to
        // long-range. Entries past the third are skipped, and a shorter list leaves the remaining
        // slots showing whatever they held before.
        for (int i = 0; i < userBase.getData().size(); i++) {
            GameUserBaseBean bean = userBase.getData().get(i);
            switch (i){
                case 0:
                    bindSlot(bean, i, mBtGameWeaponSubmit, mTvGameWeaponLevel,
                            mTvGameWeaponName, mIvGameWeaponHead, mLlGameWeaponLevelStar,
                            mTvGameWeaponCount);
                    break;
                case 1:
                    bindSlot(bean, i, mBtGameEnergySubmit, mTvGameEnergyLevel,
                            mTvGameEnergyName, mIvGameEnergyHead, mLlGameEnergyLevelStar,
                            mTvGameEnergyCount);
                    break;
                case 2:
                    bindSlot(bean, i, mBtGameLongDistanceWeaponSubmit,
                            mTvGameLongDistanceWeaponLevel, mTvGameLongDistanceWeaponName,
                            mIvGameLongDistanceWeaponHead, mLlGameLongDistanceWeaponLevelStar,
                            mTvGameLongDistanceWeaponCount);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示 车辆信息
     */
    final void showCarInfo(){
        // The car's element bonus is kept in a shared static total; only the change since the
        // bonus last applied is added, so repeated calls do not raise it. A total set afresh
        // elsewhere (the server's element maximum) does not hold the bonus, so it is added whole.
        if (GameConstants.maxCount != maxWithBonus)
            appliedElementMax = 0;
        // E.g. maxCount 100 with bonus 20 gives 120 and records 20 and 120; a later call with
        // bonus 25 adds only 5, giving 125; if maxCount was meanwhile reset to 100, it no longer
        // equals 125, so 25 is added whole.
        GameConstants.maxCount += userCarBase.getData().getAddElementMax() - appliedElementMax;
        appliedElementMax = userCarBase.getData().getAddElementMax();
        maxWithBonus = GameConstants.maxCount;
        int level = userCarBase.getData().getLevelNumber();
        showLevelStars(level, mLlGameCarLevelStar);
        app.mImageLoader.displayImage(userCarBase.getData().getBaseImage(), mIvGameCarHead, app.options);
        mTvGameCarLevel.setText("LV" + level + ":");
        mTvGameCarName.setText(userCarBase.getData().getName());
        String type = getString(R.string.getcolor_type) + userCarBase.getData().getCarType();
        // Type and mileage text are parsed with Html.fromHtml, so markup in the prefix string
        // resources is rendered rather than shown literally.
        mTvGameCarType.setText(Html.fromHtml(type));
        // totalMileage is divided by 1000.0 and formatted with two decimals and at least one
        // integer digit, e.g. 1500 becomes 1.50KM and 250 becomes 0.25KM.
        String mileage = getString(R.string.getcolor_melleage)
                + new DecimalFormat("##0.00").format(userCarBase.getData().getTotalMileage() / 1000.0) + "KM";
        mTvGameCarMileage.setText(Html.fromHtml(mileage));
        // Label priority: any pending reward list shows the claim label; otherwise a havingAmount
        // of 1000 or more shows the gained label; otherwise progress such as 350/1000.
        if ((userCarBase.getData().getRewardInfo() != null && userCarBase.getData().getRewardInfo().size() != 0)
                || (userCarBase.getData().getUpLevelRewardInfo() != null
                && userCarBase.getData().getUpLevelRewardInfo().size() != 0)){
            mBtGameCarSubmitSn.setText(getString(R.string.gain_award));
        } else if (userCarBase.getData().getHavingAmount() >= 1000){
            mBtGameCarSubmitSn.setText(getString(R.string.gained));
        } else {
            mBtGameCarSubmitSn.setText(getString(R.string.day_milleage)
                    + userCarBase.getData().getHavingAmount() + "/1000");
        }
    }

    /**
     * 提交 sn 码
     * @param sn    输入的 sn
     */
    final void submitSn(String sn){
        // Unlike the other requests this does not show the progress layout, and the SN is sent as
        // given, with no check for empty input, as the sn field of the data JSON.
        HashMap<String, String> requestparams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sn", sn);
            requestparams.put("data", jsonObject.toString());
            HttpUtil.postWithToken(ApiUrls.submitCarSn, requestparams, new HardBaseAuthCallback(this, this));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
