/*
 * Shows one boss monster at a map position and lets the player join a battle against it. onCreate
 * reads the position, status, blood, bomb time, address, distance and lock values from the
 * launching Intent, loads one material and one monster definition, builds the cost text and calls
 * refreshBossState, which styles the status views and sets canAttack. Tapping attack sends a
 * battle-join socket message, and the reply arrives as a GameBattleUserResult event on
 * onEventMainThread; when that reply lists members, the cost is subtracted locally and
 * BossBattleActivity replaces this page. The lock, safe and shake buttons open material-use
 * dialogs, and useMaterial posts a material use for this position to the server.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameBattleMemberData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameBattleUserResult;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameBossInActivity extends AppCompatActivity {

    @BindView(R.id.iv_game_back)
    ImageView                         mIvGameBack;
    @BindView(R.id.tv_game_commit_title)
    TextView                          mTvGameCommitTitle;
    @BindView(R.id.tv_game_relic_inbreake)
    TextView                          mTvGameRelicInbreake;
    @BindView(R.id.tv_game_boos_lock)
    TextView                          mTvGameBoosLock;
    @BindView(R.id.tv_game_boos_safe)
    TextView                          mTvGameBoosSafe;
    @BindView(R.id.tv_game_boos_shake)
    TextView                          mTvGameBoosShake;
    @BindView(R.id.iv_game_relic_base)
    ImageView                         mIvGameRelicBase;
    @BindView(R.id.tv_game_relic_state)
    TextView                          mTvGameRelicState;
    @BindView(R.id.tv_game_relic_description)
    TextView                          mTvGameRelicDescription;
    @BindView(R.id.progressLayout)
    RelativeLayout                    mProgressLayout;
    @BindView(R.id.textView_location)
    TextView                          mTextViewLocation;
    /**
     * Position id from the Intent, or -1 when the extra is absent. It is sent with the battle-join
     * message and with material use, shown in the title, and forwarded to BossBattleActivity.
     */
    int monsterPositionId;
    /**
     * Status code that refreshBossState maps to a style. The value -1 or any code other than 1 to
     * 4 falls to the default case, which leaves the state views as laid out.
     */
    int monsterStatus;
    /**
     * Read from the Intent and only forwarded to BossBattleActivity.
     */
    private String bossBlood;
    /**
     * Countdown for status 3. refreshBossState cancels any earlier instance before it picks a
     * style, so an old countdown does not keep running after a refresh.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by refreshBossState: true for statuses 1, 2 and 4 and false for 3. Any other status
     * leaves the earlier value, which starts as false.
     */
    private boolean                   canAttack;
    /**
     * Members parsed from the latest battle result. The list is cleared before each parse and
     * handed to BossBattleActivity as an Intent extra.
     */
    private ArrayList<GameBattleMemberData> members = new ArrayList<>();
    private GameMaterialData                              material;
    private GameMonsterData                               monster;
    /**
     * The starting 10 is replaced in onCreate by a quantity from the monster's blood list. The
     * same value gates the attack button and is subtracted after a battle is joined.
     */
    private int                                           materialCost = 10;
    private String                                        address;
    /**
     * 是否在攻击范围
     */
    public boolean inDistance;
    /** 是否锁定 */
    public int     lockingState;
    /**
     * In status 3, a value containing 'T' is parsed with a numeric zone offset. Any other
     * non-empty value is parsed as local "yyyy-MM-dd HH:mm:ss".
     */
    String bombTime;

    /**
     * 向服务器提交对该怪物使用的材料
     */
    void useMaterial(int materialId) {
        // The overlay is shown before the request. If building or posting the request throws, the
        // stack trace is only printed and the overlay stays visible.
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("materialId", materialId);
            object.put("monsterPositionId", monsterPositionId);
            // The server receives one form field, data, holding the JSON text, for example
            // {"materialId":7,"monsterPositionId":12}.
            params.put("data", object.toString());
            // The reply goes to GameBossInUseMaterialCallback, which is built with this activity
            // and the material id.
            HttpUtil.postWithToken(ApiUrls.USE_MONSTER_MATERIAL, params,
                    new GameBossInUseMaterialCallback(this, this, materialId));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boss_in);
        ButterKnife.bind(this);
        // Missing extras default to -1 for the position and status, null for the strings, false
        // for distance and 0 for locking.
        monsterPositionId = getIntent().getIntExtra("monsterPositionId", -1);
        monsterStatus = getIntent().getIntExtra("monsterStatus", -1);
        bossBlood = getIntent().getStringExtra("BossBlood");
        bombTime = getIntent().getStringExtra("bombTime");
        address = getIntent().getStringExtra("address");
        inDistance = getIntent().getBooleanExtra("isInDistance", false);
        lockingState = getIntent().getIntExtra("isLocking", 0);
        // A locked monster counts as in range, so attack, lock, safe and shake all skip their
        // distance toast.
        if (lockingState == 1) {
            inDistance = true;
        }
        // Uses fixed lookups: material 6, the fourth monster in GameDataManager's list, and the
        // sixth blood-list entry for the cost. A shorter list throws IndexOutOfBoundsException
        // here.
        material = MaterialUtil.getMaterialById(6);
        monster = GameDataManager.getInstance().getMonsterList().get(3);
        materialCost = monster.getBloodList().get(5).getQuantity();
        // Applies ViewHelper's press effect to each of the five clickable views.
        ViewHelper.applyPressDim(mIvGameBack);
        ViewHelper.applyPressDim(mTvGameRelicInbreake);
        ViewHelper.applyPressDim(mTvGameBoosLock);
        ViewHelper.applyPressDim(mTvGameBoosSafe);
        ViewHelper.applyPressDim(mTvGameBoosShake);
        // The line ends with owned/required in brackets. For example, with 4 owned and a cost of
        // 10 it ends "(4/10)".
        StringBuilder builder = new StringBuilder();
        builder.append("您需要消耗").append(materialCost).append("个").append(material.getMaterialName()).append("才能")
               .append("接近").append(monster.getMonsterName()).append("(")
               .append(MaterialUtil.getTotalQuantity(material)).append("/").append(materialCost).append
                (")");
        mTvGameRelicDescription.setText(builder.toString());
        mTextViewLocation.setText(address);
        // Must run after material and materialCost are set, because it compares the owned quantity
        // with the cost.
        refreshBossState();
        // The title ends with ":" and the position id, for example ":12".
        mTvGameCommitTitle.setText(getString(R.string.game_radiation_base) + " " + getString(R.string.serial_number)
                +
                        ":" + monsterPositionId);
        // claimOnce, keyed by this class name, decides whether the guide runs. Posting the guide
        // to the view queues it to run after onCreate returns.
        if (MaterialUtil.claimOnce(this, "GameBossInActivity")) {
            mTvGameRelicState.post(new GameBossInGuideRunnable(this));
        }
        // Must stay paired with the unregister in onDestroy. The battle-join reply only reaches
        // onEventMainThread while this activity is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * <p>刷新怪物的状态</p>
     */
    final void refreshBossState() {
        // Only lockingState 1 gets the locked style; every other value shows the lock action.
        if (lockingState == 1) {
            mTvGameBoosLock.setBackground(getResources().getDrawable(R.drawable.game_blue_solid_shape));
            mTvGameBoosLock.setTextColor(getResources().getColor(R.color.white));
            mTvGameBoosLock.setText(getString(R.string.locked));
        } else {
            mTvGameBoosLock.setBackground(getResources().getDrawable(R.drawable.game_hard_base_shape));
            mTvGameBoosLock.setTextColor(getResources().getColor(R.color.bright_lights_gray));
            mTvGameBoosLock.setText(getString(R.string.lock));
        }
        // Cancelling first lets a refresh switch away from status 3 without the old countdown
        // still firing.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        switch (monsterStatus) {
            case 1:
                mTvGameRelicState.setBackground(getResources().getDrawable(R.drawable.game_relic_state_green));
                mIvGameRelicBase.setBackground(getResources().getDrawable(R.drawable.game_relic_base_green));
                mTvGameRelicState.setText(getString(R.string.safe));
                mTvGameRelicInbreake.setText(getString(R.string.attack));
                mTvGameRelicInbreake.setTextColor(getResources().getColor(R.color.text_color));
                canAttack = true;
                break;
            case 2:
                mTvGameRelicState.setBackground(getResources().getDrawable(R.drawable.game_relic_state_yellow));
                mIvGameRelicBase.setBackground(getResources().getDrawable(R.drawable.game_relic_base_yellow));
                mTvGameRelicState.setText(getString(R.string.warning));
                mTvGameRelicInbreake.setText(getString(R.string.attack));
                mTvGameRelicInbreake.setTextColor(getResources().getColor(R.color.text_color));
                canAttack = true;
                break;
            case 3:
                mTvGameRelicState.setBackground(getResources().getDrawable(R.drawable.game_relic_state_red));
                mIvGameRelicBase.setBackground(getResources().getDrawable(R.drawable.game_relic_base_red));
                mTvGameRelicInbreake.setBackground(getResources().getDrawable(R.drawable.game_relic_inbreake_shape));

                // A null or empty bombTime shows the exploding text instead of starting a
                // countdown.
                if(bombTime!=null&&!bombTime.equals("")){
                    SimpleDateFormat sdf ;
                    String s = bombTime;
                    if(s!=null&&s.contains("T")){
                        // Z expects a numeric offset such as +0800. A string that fails to parse
                        // throws ParseException, which is only printed, so no countdown starts.
                        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    }else{
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    }
                    try {
                        Date d = sdf.parse(bombTime);
                        // Remaining milliseconds until the bomb time. For example, a time 90 s
                        // ahead gives 90000. A time already past gives a negative value, which is
                        // passed on unchanged.
                        long time = d.getTime()-System.currentTimeMillis();
                        countDownTimer = new GameBossInCountDownTimer(this,time);
                        countDownTimer.start();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }else{
                    mTvGameRelicState.setText(getString(R.string.exploding));
                }

                // Status 3 disables attack whether or not a countdown is running.
                canAttack = false;
                mTvGameRelicInbreake.setTextColor(getResources().getColor(R.color.game_dark_gray));
                mTvGameRelicInbreake.setText(getString(R.string.can_not_attack));
                break;
            case 4:
                mTvGameRelicState.setBackground(getResources().getDrawable(R.drawable.game_relic_state_blue));
                mIvGameRelicBase.setBackground(getResources().getDrawable(R.drawable.game_relic_base_blue));
                mTvGameRelicState.setText(getString(R.string.sleep));
                mTvGameRelicInbreake.setText(getString(R.string.attack));
                mTvGameRelicInbreake.setTextColor(getResources().getColor(R.color.text_color));
                canAttack = true;
                break;
            default:
                break;
        }
        // Runs after the switch, so a material shortage replaces the attack label for every
        // status. canAttack itself is left unchanged.
        if (MaterialUtil.getTotalQuantity(material) < materialCost) {
            mTvGameRelicInbreake.setTextColor(getResources().getColor(R.color.game_dark_gray));
            mTvGameRelicInbreake.setText(material.getMaterialName() + getString(R.string.not_enough));
        }
    }

    @OnClick({R.id.iv_game_back, R.id.tv_game_relic_inbreake, R.id.tv_game_boos_lock, R.id.tv_game_boos_safe,
            R.id.tv_game_boos_shake})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_back:
                finish();
                break;
            case R.id.tv_game_relic_inbreake:
                // Checks run in order: material first, then distance, then status. The toast names
                // the first condition that fails.
                if (MaterialUtil.getTotalQuantity(material) < materialCost) {
                    ToastUtil.showToast(this, material.getMaterialName() + getString(R.string.not_enough));
                    return;
                }
                if (inDistance) {
                    if (canAttack) {
                        mProgressLayout.setVisibility(View.VISIBLE);
                        // Only the join request is sent here. The outcome comes back through
                        // onEventMainThread, which hides the overlay again.
                        MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages
                                .buildBattleJoinMessage(MyApplicationLike.getInstance().getGameUserData()
                                        .getUserId(), monsterPositionId));
                    } else {
                        ToastUtil.showToast(this, getString(R.string.this_state_can_not_attak));
                    }
                } else {
                    ToastUtil.showToast(this, R.string.game_no_in_distance);
                }
                break;
            case R.id.tv_game_boos_lock:
                if (inDistance) {
                    // When already locked, a tap on the lock button does nothing.
                    if (lockingState != 1) {
                        MaterialUtil.showUseDialog(GameBossInActivity.this, MaterialUtil.getMaterialById
                                (62), new BossItem62DialogListener(GameBossInActivity.this));
                    }
                } else {
                    ToastUtil.showToast(this, R.string.game_no_in_distance);
                }
                break;
            case R.id.tv_game_boos_shake:
                if (inDistance) {
                    // The shake and safe buttons reopen their dialogs on every tap while in range,
                    // with materials 60 and 61.
                    MaterialUtil.showUseDialog(this, MaterialUtil.getMaterialById(60), new
                            BossItem60DialogListener(this));
                } else {
                    ToastUtil.showToast(this, R.string.game_no_in_distance);
                }
                break;
            case R.id.tv_game_boos_safe:
                if (inDistance) {
                    MaterialUtil.showUseDialog(GameBossInActivity.this, MaterialUtil.getMaterialById(61), new
                            BossItem61DialogListener(GameBossInActivity.this));
                } else {
                    ToastUtil.showToast(this, R.string.game_no_in_distance);
                }
                break;
        }
    }

    /**
     * Priority 100 delivers this handler before any lower-priority subscribers to
     * GameBattleUserResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(GameBattleUserResult eventBusModel) {
        // The overlay is hidden for every result, including null ones.
        mProgressLayout.setVisibility(View.GONE);
        if (eventBusModel != null) {
            try {
                if (eventBusModel.getMessage() != null) {
                    members.clear();
                    // The message must be a JSON array. The string form of each element is parsed
                    // by SocketMessages' Gson into one member; malformed JSON is only printed.
                    JSONArray j = new JSONArray(eventBusModel.getMessage());
                    for (int i = 0; i < j.length(); i++) {
                        GameBattleMemberData data = SocketMessages.getGson().fromJson(j.getString(i),
                                GameBattleMemberData.class);
                        members.add(data);
                    }
                    // An empty array leaves this page open. Otherwise the cost is applied as a
                    // negative amount, for example -10, and the battle page replaces this one.
                    if (members.size() > 0) {
                        Intent intent = new Intent(this, BossBattleActivity.class);
                        intent.putExtra("monsterPositionId", monsterPositionId);
                        intent.putExtra("BossBlood", bossBlood);
                        intent.putExtra("MemberDataArrayList", members);
                        GameUserData gameUserData = MyApplicationLike.getInstance().getGameUserData();
                        MaterialSync.addMaterialQuantity(gameUserData, MyApplicationLike.getInstance().syncMaterialDataHashMap,
                                material, 0 - materialCost);
                        startActivity(intent);
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further results from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
