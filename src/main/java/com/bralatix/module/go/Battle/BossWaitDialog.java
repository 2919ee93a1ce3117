/*
 * Shows the team-up screen for a boss fight while players gather. When shown, it draws the boss's
 * element blood, registers on the EventBus and sends a join message for the position. Each
 * GameBattleUserResult reply replaces the shared member list that the grid adapter displays. Once
 * two members are present, it confirms and closes itself, and cancelling sends a quit message.
 * setBossData must be called before the dialog is shown, or nothing is sent.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.bralatix.JavaBean.game.GameBattleMemberData;
import com.bralatix.JavaBean.game.GameBloodData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameBattleUserResult;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 组队等待界面
 */
public final class BossWaitDialog extends BaseBattleDialog {

    private RecyclerView memberRecycler;
    private TextView memberCountText;
    private TextView locationText;
    private MemberAdapter memberAdapter;
    /**
     * This list object is handed to MemberAdapter in onCreateContent. It is cleared and refilled
     * in place so the adapter keeps seeing it.
     */
    private ArrayList<GameBattleMemberData> members;
    private GameMonsterData monsterData;
    private GameUserData userData;
    private int positionId;
    private int[] bloodQuantity;
    private int[] initialBlood;
    private BaseAnimatorSet enterAnimation;
    private String locationAddress;
    private Context context3;
    /**
     * Live blood values from the socket; when null, the monster's base blood list is used instead.
     */
    private GameSocketBossBloodData bloodData;
    SmallBossView smallBossView;
    ImageView monsterImage;
    ImageView metalImage;
    ImageView woodImage;
    ImageView waterImage;
    ImageView fireImage;
    ImageView earthImage;
    Point[] slotPoints;
    public BossWaitDialog(Context context) {
        super(context);
        this.userData = MyApplicationLike.getInstance().getGameUserData();
        this.members = new ArrayList<>();
        this.bloodQuantity = new int[5];
        this.initialBlood = new int[5];
        this.enterAnimation = new com.flyco.animation.FadeEnter.FadeEnter();
        new com.flyco.animation.FadeExit.FadeExit();
        this.context3 = context;
    }

    public final void setBossData(GameMonsterData monsterData, int positionId, GameSocketBossBloodData bloodData, String locationAddr) {
        this.monsterData = monsterData;
        this.positionId = positionId;
        this.bloodData = bloodData;
        this.locationAddress = locationAddr;
    }

    public final ArrayList<GameBattleMemberData> getMembers() {
        return this.members;
    }

    @Override
    public final void onCreateContent(View contentView) {
        // Touching outside must not close the dialog, so leaving goes only through cancel, which
        // sends the quit message.
        setCanceledOnTouchOutside(false);

        setConfirmEnabled(false);
        // Dialog height is two thirds of the screen plus 20dp. For example, 1920 px gives 1280 px
        // plus 20dp.
        final int contentHeight = DisplayUtil.dpToPx(20.0F)
                + DisplayUtil.getScreenHeight() * 2 / 3;
        addContent(R.layout.dialog_game_battle_boss_wait, contentHeight);

        this.memberRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_member);
        locationText = (TextView) contentView.findViewById(R.id.textView_location);
        // The grid has five columns, so the adapter's minimum of ten slots shows as two rows.
        this.memberRecycler.setLayoutManager(new GridLayoutManager(context3, 5));
        this.memberAdapter = new MemberAdapter(context3);
        this.memberAdapter.setMembers(this.members);
        this.memberRecycler.setAdapter(this.memberAdapter);
        smallBossView = (SmallBossView) contentView.findViewById(R.id.view_smallBoss);
        monsterImage = (ImageView) contentView.findViewById(R.id.imageview_moster);
        metalImage = (ImageView) contentView.findViewById(R.id.imageview_metal);
        woodImage = (ImageView) contentView.findViewById(R.id.imageview_wood);
        waterImage = (ImageView) contentView.findViewById(R.id.imageview_water);
        fireImage = (ImageView) contentView.findViewById(R.id.imageview_fire);
        earthImage = (ImageView) contentView.findViewById(R.id.imageview_earth);
        smallBossView.setListener(new SmallBossView.OnDrawnListener() {
            @Override
            public void onDrawn() {
                // Element images are placed only on the first draw that returns points, centred on
                // each point, with the monster halfway between slots 0 and 2.
                if (slotPoints == null) {
                    //获取五个点
                    slotPoints = smallBossView.getPoints();
                    if (slotPoints != null && slotPoints.length >= 5) {
                        monsterImage.setX(slotPoints[0].x - monsterImage.getWidth() / 2);
                        int middleYInterval = (slotPoints[2].y - slotPoints[0].y) / 2;
                        monsterImage.setY(middleYInterval + slotPoints[0].y - monsterImage.getHeight() / 2);
                        placeOnPoint(metalImage, slotPoints[0]);
                        placeOnPoint(woodImage, slotPoints[1]);
                        placeOnPoint(waterImage, slotPoints[2]);
                        placeOnPoint(fireImage, slotPoints[3]);
                        placeOnPoint(earthImage, slotPoints[4]);
                    }
                }
            }
        });
        memberCountText = (TextView) contentView.findViewById(R.id.textview_member_number);
    }

    private static void placeOnPoint(ImageView imageView, Point point) {
        imageView.setX(point.x - imageView.getWidth() / 2);
        imageView.setY(point.y - imageView.getHeight() / 2);
    }

    @Override
    public final void setUiBeforShow() {
        super.setUiBeforShow();
        showAnim(this.enterAnimation);
        setConfirmText("等待组队");
        setConfirmEnabled(false);

        // The join message is sent only when the boss and the player's materials are known;
        // otherwise no member updates arrive.
        if (monsterData != null && this.userData != null && this.userData.getGameMaterialDataArrayList() != null) {
            locationText.setText(locationAddress);
            setTitleText(monsterData.getMonsterName() + "  " + context3.getString(R.string.game_monster_position_id) + positionId);

            // Socket blood data takes priority. The monster's base blood list is used only when
            // none was passed, and ids 1-5 fill indexes 0-4 while other ids are ignored.
            if (bloodData != null) {
                for (GameSocketBossBloodData.BloodData data : bloodData.data) {
                    switch (data.materialId) {
                        case 1:
                            bloodQuantity[0] = data.quantity;
                            initialBlood[0] = data.quantity;
                            break;
                        case 2:
                            bloodQuantity[1] = data.quantity;
                            initialBlood[1] = data.quantity;
                            break;
                        case 3:
                            bloodQuantity[2] = data.quantity;
                            initialBlood[2] = data.quantity;
                            break;
                        case 4:
                            bloodQuantity[3] = data.quantity;
                            initialBlood[3] = data.quantity;
                            break;
                        case 5:
                            bloodQuantity[4] = data.quantity;
                            initialBlood[4] = data.quantity;
                            break;

                    }
                }
            } else {
                for (GameBloodData data : monsterData.getBloodList()) {
                    switch (data.getMaterialId()) {
                        case 1:
                            bloodQuantity[0] = data.getQuantity();
                            initialBlood[0] = data.getQuantity();
                            break;
                        case 2:
                            bloodQuantity[1] = data.getQuantity();
                            initialBlood[1] = data.getQuantity();
                            break;
                        case 3:
                            bloodQuantity[2] = data.getQuantity();
                            initialBlood[2] = data.getQuantity();
                            break;
                        case 4:
                            bloodQuantity[3] = data.getQuantity();
                            initialBlood[3] = data.getQuantity();
                            break;
                        case 5:
                            bloodQuantity[4] = data.getQuantity();
                            initialBlood[4] = data.getQuantity();
                            break;
                        default:
                            break;
                    }
                }
            }

            smallBossView.setMaxValues(bloodQuantity);
            smallBossView.setCurrentValues(initialBlood);

            // The dialog registers before sending, so the member reply cannot arrive before a
            // subscriber exists.
            EventBus.getDefault().register(this);
            MyApplicationLike.getInstance().getSocketClientGame()
                    .send(SocketMessages.buildBattleJoinMessage(this.userData.getUserId(), positionId));
        }
    }

    @Override
    protected final void onConfirmClicked() {
        super.onConfirmClicked();
        dismiss();
    }

    @Override
    protected final void onCancel() {
        // Leaving tells the server this user quit the position, using the same user id and
        // position id as the join.
        super.onCancel();
        MyApplicationLike.getInstance().getSocketClientGame()
                .send(SocketMessages.buildBattleQuitMessage(this.userData.getUserId(), positionId));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Priority 100 and the main thread let the member list and button be updated right away, ahead
     * of lower-priority subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public final void onEventMainThread(GameBattleUserResult event) {
        try {
            if (event != null && event.getMessage() != null) {
                // The server sends the full member list each time, so the list is rebuilt rather
                // than appended to.
                this.members.clear();
                JSONArray array = new JSONArray(event.getMessage());
                for (int i = 0; i < array.length(); i++) {
                    String memberJson = array.getString(i);
                    GameBattleMemberData battleMemberData = SocketMessages.getGson().fromJson(memberJson, GameBattleMemberData.class);
                    this.members.add(battleMemberData);
                }
                this.memberAdapter.notifyDataSetChanged();
                // The count is shown against a fixed capacity of 10, matching the adapter's
                // minimum slot count.
                memberCountText.setText("组队 (" + members.size() + "/" + 10 + ")");

                // With two or more members the fight can start, so the dialog confirms and closes
                // on its own. One member keeps it waiting.
                if (members.size() >= 2) {
                    onConfirmClicked();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
