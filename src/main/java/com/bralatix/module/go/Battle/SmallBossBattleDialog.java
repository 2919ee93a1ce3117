/*
 * Runs a battle against a small boss. It compares the boss's blood per element with the player's
 * material stock and enables the battle button only when the player is close enough and has enough
 * of every element. onCreateContent builds the view and creates the handler, the worker thread and
 * the fade animation. SmallBossListener positions the images once the boss view has drawn and
 * reported its points, and setUiBeforShow loads the counts and decides whether the button is
 * enabled. On confirm, the dialog locks, the worker thread counts down bloodCounts while the
 * handler animates, and materials and rewards are updated and saved. When the countdown ends, the
 * reward dialog replaces this one.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameAwardData;
import com.bralatix.JavaBean.game.GameBloodData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;
import java.util.Random;

/**
 * 小BOSS战斗弹框
 *
 */
public final class SmallBossBattleDialog extends BaseBattleDialog {

    /**
     * Read once when the dialog is constructed; the same object is changed and saved in
     * onConfirmClicked.
     */
    private GameUserData userData = MyApplicationLike.getInstance().getGameUserData();

    /*监听定时任务*/
    Handler handler;
    /*定时任务*/
    private Thread animThread;
    /*动画控件*/
    ImageView monsterImage, metalImage, woodImage, waterImage, fireImage, earthImage;
    RelativeLayout animationLayer;
    AlphaAnimation fadeAnimation;

    /*BOSS信息*/
    GameMonsterData monster;
    /*血量数组*/
    int[] bloodCounts = new int[5];
    /*扣血单元*/
    private int bloodUnit = 20;
    /*扣血间隔*/
    public int tickInterval = 300;
    /*扣血预算*/
    private int tickBudget = 1000;
    /*血量控件*/
    SmallBossView bossView;
    /**
     * Five points from bossView, in element order (metal, wood, water, fire, earth); null until
     * the boss view's first draw.
     */
    Point[] anchorPoints;
    /*奖励控件*/
    SmallBossAwardDialog rewardDialog;
    /**
     * Same slot order as bloodCounts, holding the player's total per element; entries missing from
     * the user data keep their previous value, initially 0.
     */
    private int[] materialCounts = new int[5];
    private ArrayList<GameRoleLevelData> roleLevels;

    private com.flyco.animation.BaseAnimatorSet inAnimator2 = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet outAnimator2 = new com.flyco.animation.ZoomExit.ZoomOutExit();

    Context context4;
    /**
     * 玩家位置
     */
    private LatLng playerLocation;
    /**
     * Monster位置
     */
    private LatLng monsterLocation;
    /**
     * 距离系数
     */
    private float distanceScale;
    /**
     * 距离限制
     */
    private int maxDistance;

    /**
     * 小BOSS战斗弹框
     */
    public SmallBossBattleDialog(Context context, LatLng playerLoc, LatLng monsterLoc, float scale, int maxDistance) {
        super(context);
        this.context4 = context;
        this.playerLocation = playerLoc;
        this.monsterLocation = monsterLoc;
        this.distanceScale = scale;
        this.maxDistance = maxDistance;
    }

    public final void setMonster(GameMonsterData monster) {
        this.monster = monster;
    }

    /**
     * 将控件居中放到指定点
     */
    static void placeOnPoint(ImageView view, Point point) {
        // Centres by the view's current size; a view not yet laid out has width and height 0, so
        // its top-left corner lands on the point instead.
        view.setX(point.x - view.getWidth() / 2);
        view.setY(point.y - view.getHeight() / 2);
    }

    @Override
    public final void onCreateContent(View view) {
        // Height is three quarters of the screen height minus 50 dp; on a 1920 px screen that is
        // 1440 px minus the pixel value of 50 dp.
        addContent(R.layout.dialog_game_battle_small_boss, DisplayUtil.getScreenHeight() * 3 / 4 - DisplayUtil.dpToPx(50f));

        bossView = (SmallBossView) view.findViewById(R.id.view_smallBoss);
        monsterImage = (ImageView) view.findViewById(R.id.imageview_moster);
        metalImage = (ImageView) view.findViewById(R.id.imageview_metal);
        woodImage = (ImageView) view.findViewById(R.id.imageview_wood);
        waterImage = (ImageView) view.findViewById(R.id.imageview_water);
        fireImage = (ImageView) view.findViewById(R.id.imageview_fire);
        earthImage = (ImageView) view.findViewById(R.id.imageview_earth);
        descriptionText = (TextView) view.findViewById(R.id.tv_monster_decription);
        animationLayer = (RelativeLayout) view.findViewById(R.id.rlayout_animation);
        // Kept for the level-up lookup in onConfirmClicked; may be null, which skips that step.
        roleLevels = GameDataManager.getInstance().getRoleLevelList();

        // Image placement waits until the boss view has drawn, because only then does it know its
        // anchor points.
        bossView.setListener(new SmallBossListener(this));
        // A Handler built without a Looper argument binds to the Looper of the thread that
        // constructs it, so BattleHandler's view work runs on that thread while BattleRunnable
        // posts from the worker thread.
        handler = new BattleHandler(this);
        // Created but not started; onConfirmClicked starts it, and a Thread can be started only
        // once.
        animThread = new Thread(new BattleRunnable(this));
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(100);
        fadeAnimation.setAnimationListener(new NoOpAnimationListener());
    }

    private TextView descriptionText;

    @Override
    public final void setUiBeforShow() {
        super.setUiBeforShow();

        // Overrides the enter animation that super.setUiBeforShow just set.
        showAnim(inAnimator2);
        // 贴怪物图片
        if (monster != null) {
            setTitleText(monster.getMonsterName());
            descriptionText.setText(monster.getDescription());

            // anchorPoints is set only after the boss view's first draw, so on a first showing
            // this block is skipped and SmallBossListener positions the monster.
            if (anchorPoints != null && anchorPoints.length >= 5) {
                switch ((int) monster.getMonsterId()) {
                    case 1:
                        monsterImage.setImageDrawable(context4.getResources().getDrawable(R.drawable.game_moster1));
                        break;
                    case 2:
                        monsterImage.setImageDrawable(context4.getResources().getDrawable(R.drawable.game_moster2));
                        break;
                    case 3:
                        monsterImage.setImageDrawable(context4.getResources().getDrawable(R.drawable.game_moster3));
                        break;
                }
                monsterImage.setX(anchorPoints[0].x - monsterImage.getWidth() / 2);
                // The monster is centred horizontally on anchor 0 and vertically midway between
                // anchors 0 and 2, the same spot BattleHandler sends the icons to.
                monsterImage.setY((anchorPoints[2].y - anchorPoints[0].y) / 2 + anchorPoints[0].y
                        - monsterImage.getHeight() / 2);
            }
        }

        // 获取BOSS血量
        if (monster != null) {
            for (GameBloodData gameBloodData : monster.getBloodList()) {
                // Material ids 1 to 5 map to slots 0 to 4; other ids are ignored, and a slot with
                // no entry keeps its old value.
                switch (gameBloodData.getMaterialId()) {
                    case 1:
                        bloodCounts[0] = gameBloodData.getQuantity();
                        break;
                    case 2:
                        bloodCounts[1] = gameBloodData.getQuantity();
                        break;
                    case 3:
                        bloodCounts[2] = gameBloodData.getQuantity();
                        break;
                    case 4:
                        bloodCounts[3] = gameBloodData.getQuantity();
                        break;
                    case 5:
                        bloodCounts[4] = gameBloodData.getQuantity();
                        break;
                }
            }
        }

        // 获取玩家当前材料数量
        if (userData != null) {
            for (GameMaterialData gameMaterialData : userData.getGameMaterialDataArrayList()) {
                switch (gameMaterialData.getMaterialId()) {
                    case 1:
                        // Stock counts the base quantity plus the unsynced increment and the
                        // synced amount.
                        materialCounts[0] = gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc() + gameMaterialData.getQuantitySyn();
                        break;
                    case 2:
                        materialCounts[1] = gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc() + gameMaterialData.getQuantitySyn();
                        break;
                    case 3:
                        materialCounts[2] = gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc() + gameMaterialData.getQuantitySyn();
                        break;
                    case 4:
                        materialCounts[3] = gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc() + gameMaterialData.getQuantitySyn();
                        break;
                    case 5:
                        materialCounts[4] = gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc() + gameMaterialData.getQuantitySyn();
                        break;
                }
            }
        }

        bossView.setMaxValues(bloodCounts);
        // 计算动画时间
        if (bloodCounts != null && bloodCounts.length != 0 && bloodCounts[0] > 0) {
            bloodUnit = bloodCounts[0];
            tickInterval = tickBudget / bloodUnit;
        }
        bossView.setCurrentValues(materialCounts);

        // 显示元素图标并启用按钮
        setConfirmTextRes(R.string.game_battle);
        // Every button, close and back state is reset to enabled here before the checks below
        // decide whether to disable confirm.
        metalImage.setVisibility(View.VISIBLE);
        woodImage.setVisibility(View.VISIBLE);
        waterImage.setVisibility(View.VISIBLE);
        fireImage.setVisibility(View.VISIBLE);
        earthImage.setVisibility(View.VISIBLE);
        setConfirmEnabled(true);
        setCanceledOnTouchOutside(true);
        setCloseEnabled(true);
        setBackCancellable(true);

        // 如果距离过大,不能攻击
        if (DistanceUtil.getDistance(playerLocation, monsterLocation) > maxDistance) {
            setConfirmTextRes(R.string.game_battle_distance_not_enough);
            setConfirmEnabled(false);
            return;
        }

        // 如果材料不够,不能攻击
        for (int i = 0; i < 5; i++) {
            // Stops at the first element whose stock is below the boss's blood for that element;
            // the label names the shortfall but not which element.
            if (materialCounts[i] < bloodCounts[i]) {
                setConfirmTextRes(R.string.game_battle_element_not_enough);
                setConfirmEnabled(false);
                break;
            }
        }

    }

    @Override
    protected final void onConfirmClicked() {
        // 跟新资源经验等级数据,跟新BOSS数据
        if (monster != null) {
            // Locks every exit and the button before starting the thread; a second confirm click
            // would call start again on the same Thread.
            setConfirmEnabled(false);
            setCanceledOnTouchOutside(false);
            setCloseEnabled(false);
            setBackCancellable(false);

            animThread.start();
            // The zoom-out exit replaces the fade exit for the dismissal that follows the
            // countdown.
            dismissAnim(outAnimator2);
            if (rewardDialog == null) {
                rewardDialog = new SmallBossAwardDialog(context4);
            }
            Random random = new Random();
            // 扣血
            for (GameBloodData bloodData : monster.getBloodList()) {
                for (GameMaterialData gameMaterialData : userData.getGameMaterialDataArrayList()) {
                    // Deducts the boss's blood for each element from the unsynced increment of
                    // every matching material entry.
                    if (gameMaterialData.getMaterialId() == bloodData.getMaterialId()) {
                        gameMaterialData.setQuantityInc(gameMaterialData.getQuantityInc() - bloodData.getQuantity());
                    }
                }
            }
            // 加币
            // 加经验
            // 加宝物
            for (GameAwardData awardData : monster.getAwardList()) {
                for (GameMaterialData gameMaterialData : userData.getGameMaterialDataArrayList()) {
                    if (gameMaterialData.getMaterialId() == awardData.getMaterialId()) {
                        // Awards with a negative bound are skipped entirely.
                        if (awardData.getMaxQuantity() < 0 || awardData.getMinQuantity() < 0)
                            continue;
                        int amount = 0;
                        if (awardData.getMaxQuantity() - awardData.getMinQuantity() > 0) {
                            // nextInt(max - min + 1) yields 0 to max - min, so the amount is
                            // uniform over min to max inclusive; min 2 and max 5 gives 2 to 5.
                            int randomOffset = random
                                    .nextInt(awardData.getMaxQuantity() - awardData.getMinQuantity() + 1);
                            amount = awardData.getMinQuantity() + randomOffset;
                        } else {
                            amount = awardData.getMaxQuantity();
                        }
                        // Scaled by the distance factor and rounded up: 3 with a scale of 1.5
                        // gives ceil(4.5) = 5.
                        amount = (int) Math.ceil(amount * distanceScale);
                        gameMaterialData.setQuantityInc(gameMaterialData.getQuantityInc() + amount);
                        switch (awardData.getMaterialId()) {
                            case 9:
                                rewardDialog.setExperienceCount(amount);
                                // Experience becomes the material's full total, so the level
                                // update uses the new amount.
                                userData.setExperience(gameMaterialData.getQuantity() + gameMaterialData.getQuantityInc()
                                        + gameMaterialData.getQuantitySyn());
                                if (roleLevels != null) {
                                    // Scanning from the end applies the first level whose
                                    // threshold the experience reaches; this picks the highest
                                    // level only if roleLevels is sorted by ascending experience.
                                    for (int i = roleLevels.size() - 1; i >= 0; i--) {
                                        GameRoleLevelData gameRoleLevelData = roleLevels.get(i);
                                        if (userData.getExperience() >= gameRoleLevelData.getExperience()) {
                                            userData.updataGameUserData(gameRoleLevelData);
                                            break;
                                        }
                                    }
                                }
                                break;
                            // Ids 8 and 6 only set the coin and key counts on the reward dialog;
                            // their material totals were already raised above.
                            case 8:
                                rewardDialog.setCoinCount(amount);
                                break;
                            case 6:
                                rewardDialog.setKeyCount(amount);
                                break;
                        }
                    }
                }
            }
            // Saved before the callback fires, so listeners see the updated data.
            MyApplicationLike.getInstance().saveGameUserData(userData);
            super.onConfirmClicked();
        }
    }

}
