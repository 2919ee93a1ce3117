/*
 * Shows a boss's join screen: it asks the game socket for the boss's details, then decides whether
 * the player may join and sets the confirm button to match. A caller first passes in the boss,
 * position id, blood data and user location through setBossData. setUiBeforShow then registers on
 * the EventBus and sends the request. The GameMonsterBossInfo reply fills in the location, title,
 * address, cooldown and blood values, and runs the key-and-distance check. The five element images
 * are placed once, on the first draw of the small boss view, and dismiss unregisters from the
 * EventBus.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.flyco.animation.BaseAnimatorSet;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameBloodData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameMonsterBossInfo;
import com.bralatix.module.go.GamerActivity;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.MyApplicationLike;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入boss战斗的弹出界面
 */
public final class BossJoinDialog extends BaseBattleDialog {
    private LinearLayout locationLayout;
    private TextView locationText;
    private TextView crystalText;
    private GameMonsterData monsterData;
    private int positionId;
    private GameSocketBossBloodData bloodData;
    private GameUserData userData;
    /**
     * Maximum blood per element: index 0-4 holds material ids 1-5. Both this array and
     * initialBlood are always written with the same value, so the small boss view starts full.
     */
    private int[] bloodQuantity;
    private int[] initialBlood;
    private BaseAnimatorSet enterAnimation;
    private BaseAnimatorSet exitAnimation;
    /**
     * Set by checkJoinRequirements and read by the cooldown branch of the socket reply: canJoin
     * means enough keys and close enough, useBeacon means enough keys but too far while owning a
     * beacon.
     */
    private boolean canJoin;
    private boolean useBeacon;
    /**
     * Baidu-converted boss position from the socket reply; it stays null until that reply arrives.
     */
    public LatLng bossLocation;
    private LatLng userLocation;
    /**
     * Join radius from the constructor. The key check allows up to 1.2 times this value before
     * asking for a beacon.
     */
    private int maxDistance;
    /**
     * When true, the distance test is skipped and enough keys alone allow joining.
     */
    private boolean inRange;
    public String address;
    private Context context2;
    private RelativeLayout progressLayout;
    SmallBossView smallBossView;
    Point[] slotPoints;
    ImageView monsterImage;
    ImageView metalImage;
    ImageView woodImage;
    ImageView waterImage;
    ImageView fireImage;
    ImageView earthImage;
    public BossJoinDialog(Context context, int maxDistance) {
        super(context);
        this.userData = MyApplicationLike.getInstance().getGameUserData();
        this.bloodQuantity = new int[5];
        this.initialBlood = new int[5];
        this.enterAnimation = new com.flyco.animation.BounceEnter.BounceTopEnter();
        this.exitAnimation = new com.flyco.animation.FlipExit.FlipVerticalExit();
        new Gson();
        this.address = "";
        this.context2 = context;
        this.maxDistance = maxDistance;
    }

    /**
     * 设置boss数据
     */
    public final void setBossData(GameMonsterData monsterData, int positionId, GameSocketBossBloodData data, LatLng userLocation, boolean inRange) {
        this.monsterData = monsterData;
        this.positionId = positionId;
        this.bloodData = data;
        this.userLocation = userLocation;
        this.inRange = inRange;
    }

    @Override
    public final void onCreateContent(View contentView) {

        //重新加载content的view
        final int contentHeight = DisplayUtil.getScreenHeight() - DisplayUtil.dpToPx(150.0F);
        addContent(R.layout.dialog_game_battle_boss_join, contentHeight);
        smallBossView = (SmallBossView) contentView.findViewById(R.id.view_smallBoss);
        progressLayout = (RelativeLayout) contentView.findViewById(R.id.progressLayout);
        monsterImage = (ImageView) contentView.findViewById(R.id.imageview_moster);
        metalImage = (ImageView) contentView.findViewById(R.id.imageview_metal);
        woodImage = (ImageView) contentView.findViewById(R.id.imageview_wood);
        waterImage = (ImageView) contentView.findViewById(R.id.imageview_water);
        fireImage = (ImageView) contentView.findViewById(R.id.imageview_fire);
        earthImage = (ImageView) contentView.findViewById(R.id.imageview_earth);
        // Views have their measured size only once the boss view draws, so placement waits for
        // this callback.
        smallBossView.setListener(new SmallBossView.OnDrawnListener() {
            @Override
            public void onDrawn() {
                // Caching slotPoints means the images are placed only on the first draw that
                // returns points; later redraws leave them alone.
                if (slotPoints == null) {
                    //获取五个点
                    slotPoints = smallBossView.getPoints();
                    if (slotPoints != null && slotPoints.length >= 5) {
                        monsterImage.setX(slotPoints[0].x - monsterImage.getWidth() / 2);
                        // The monster image sits on slot 0's x and halfway down between slots 0
                        // and 2. For example, y values 100 and 300 give an interval of 100, so its
                        // centre lands at y 200.
                        int middleYInterval = (slotPoints[2].y - slotPoints[0].y) / 2;
                        monsterImage.setY(middleYInterval + slotPoints[0].y - monsterImage.getHeight() / 2);
                        placeImageAtPoint(metalImage, slotPoints[0]);
                        placeImageAtPoint(woodImage, slotPoints[1]);
                        placeImageAtPoint(waterImage, slotPoints[2]);
                        placeImageAtPoint(fireImage, slotPoints[3]);
                        placeImageAtPoint(earthImage, slotPoints[4]);
                    }
                }
            }
        });
        crystalText = (TextView) contentView.findViewById(R.id.textview_crystal);
        locationLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_location);
        locationText = (TextView) contentView.findViewById(R.id.textView_location);
        locationLayout.setOnClickListener(this);
    }

    /**
     * Centres the view on the point by moving it left by half its width and up by half its height.
     */
    private static void placeImageAtPoint(ImageView imageView, Point point) {
        imageView.setX(point.x - imageView.getWidth() / 2);
        imageView.setY(point.y - imageView.getHeight() / 2);
    }

    @Override
    public final void setUiBeforShow() {
        super.setUiBeforShow();
        showAnim(this.enterAnimation);
        // The button starts disabled as cooling down; only the socket reply's nextRefreshTime
        // branch can enable it.
        setConfirmEnabled(false);
        setConfirmText("冷却中");

        // The EventBus registration and the boss request happen only when the boss and the
        // player's materials are known. Without them the dialog stays disabled and gets no reply.
        if (monsterData != null && userData != null && userData.getGameMaterialDataArrayList() != null) {
            EventBus.getDefault().register(this);
            MyApplicationLike.getInstance().getSocketClientGame()
                    .send(SocketMessages.buildMonsterBossRequest(positionId));

            progressLayout.setVisibility(View.VISIBLE);
            locationText.setText("未知位置");
        }
    }

    /**
     * Fills the blood arrays from the monster's base blood list and works out canJoin and
     * useBeacon from material id 6, the key cost. Both flags are reset first, so a second reply
     * re-evaluates from scratch. It reads bossLocation, so it must run after the reply has set it.
     */
    private void checkJoinRequirements() {
        canJoin = false;
        useBeacon = false;

        setTitleText(monsterData.getMonsterName());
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
                case 6:
                    //拥有钥匙数量
                    int beacon = 0;
                    int key = 0;
                    for (GameMaterialData materialData : this.userData.getGameMaterialDataArrayList()) {
                        if (materialData.getMaterialId() == 6) {
                            key = materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn();
                        } else if (materialData.getMaterialId() == 18) {
                            beacon = materialData.getQuantity() + materialData.getQuantityInc() + materialData.getQuantitySyn();
                        }
                    }

                    //需要钥匙数量
                    int qtt = data.getQuantity();
                    StringBuilder builder = new StringBuilder();
                    // Builds the cost line showing owned over needed; for example, 3 keys owned
                    // against a cost of 5 shows (3/5).
                    builder.append("您需要消耗").append(qtt).append("个").append(data.getMaterialName())
                            .append("才能接近").append(monsterData.getMonsterName())
                            .append("(").append(key).append("/").append(qtt).append(")")
                            .append("\n注意:战斗需要2人以上!");
                    crystalText.setText(builder.toString());

                    // The key shortage is checked before distance, so a player short of keys never
                    // sees the beacon option.
                    if(key < qtt){
                        setConfirmTextRes(R.string.game_battle_key_not_enough);
                    } else {
                        //如果距离不够，检查 是否有烽火台
                        if(!inRange && DistanceUtil.getDistance(userLocation, bossLocation) > maxDistance * 1.2) {
                            if(beacon > 0) {
                                setConfirmTextRes(R.string.game_battle_use_beacon);
                                useBeacon = true;
                            } else {
                                setConfirmTextRes(R.string.game_battle_distance_not_enough);
                            }
                        } else {
                            canJoin = true;
                        }
                    }
                    break;
            }
        }

        // Max and current values are the same arrays' contents, so the view draws full blood.
        smallBossView.setMaxValues(bloodQuantity);
        smallBossView.setCurrentValues(initialBlood);

    }

    @Override
    protected final void onConfirmClicked() {
        super.onConfirmClicked();
        // The flip-out animation is set before dismiss so the close uses it.
        dismissAnim(exitAnimation);
        dismiss();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Unregistering here stops later boss replies from reaching a dialog that is closed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the location row only closes the dialog.
            case R.id.linearLayout_location:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Priority 100 lets this handler get the boss reply ahead of lower-priority subscribers, and
     * ThreadMode.MAIN makes the view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public final void onEventMainThread(GameMonsterBossInfo event) {
        if (event != null && event.getMessage() != null) {

            try {
                // The spinner is hidden before parsing, so it also disappears when the reply turns
                // out to be malformed.
                progressLayout.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(event.getMessage());
                String latitude = "latitude";
                String longitude = "longitude";

                CoordinateConverter converter = new CoordinateConverter();
                // The server sends raw GPS latitude and longitude. These are converted to Baidu's
                // coordinate system so distances and the map marker line up with Baidu's other
                // coordinates.
                converter.from(CoordinateConverter.CoordType.GPS);
                // 待转换的GPS坐标
                converter.coord(new LatLng(
                        jsonObject.getDouble(latitude), jsonObject.getDouble(longitude)
                ));

                LatLng desLatLng = converter.convert();
                bossLocation = desLatLng;
                if (context2 instanceof GamerActivity) {
                    ((GamerActivity) context2).mapFragment.addNearbyBoss(desLatLng, positionId);
                }

                // This must follow the assignment to bossLocation above, because the distance test
                // inside reads it.
                checkJoinRequirements();

                // This replaces the plain monster name set inside checkJoinRequirements with the
                // name plus the server's monster position id.
                setTitleText(monsterData.getMonsterName() + "  " + context2.getString(R.string.game_monster_position_id) + jsonObject.getInt("monsterPositionId"));

                String key = "address";
                if (jsonObject.has(key)) {
                    address = jsonObject.getString(key);
                    locationText.setText(address);
                }

                //读取已参加的用户列表
                if (jsonObject.has("userList")) {
                    key = "userList";
                    JSONArray array = jsonObject.getJSONArray(key);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String uid = "userId";
                        obj.getInt(uid);
                        MyApplicationLike.getInstance().getGameUserData().getUserId();
                    }
                }

                //获取下一次准备的时间
                key = "nextRefreshTime";
                if (jsonObject.has(key)) {
                    String nextRefreshTime = jsonObject.getString(key);
                    // The Z pattern parses a numeric offset such as +0800. The instant is then
                    // reformatted in the device's zone, so both times are in the same zone and
                    // layout.
                    SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentTime = sdfLocal.format(new Date());
                    String refreshTime = sdfLocal.format(sdfUTC.parse(nextRefreshTime));

                    // Both strings use the zero-padded fixed-width yyyy-MM-dd HH:mm:ss layout, so
                    // comparing them as text orders them by time. Equal or later means the
                    // cooldown is over.
                    if(currentTime.compareTo(refreshTime) >= 0) {
                        if(canJoin){             //如果钥匙数量足够
                            setConfirmEnabled(true);
                            setConfirmText("加入战斗");
                        } else if(useBeacon) {      //如果可以使用烽火台
                            setConfirmEnabled(true);
                            setConfirmTextRes(R.string.game_battle_use_beacon);
                        } else {
                            // Here the plain maxDistance is used, not the 1.2 margin, only to
                            // choose which refusal text to show.
                            if(DistanceUtil.getDistance(userLocation, bossLocation) > maxDistance) {
                                setConfirmEnabled(false);
                                setConfirmTextRes(R.string.game_battle_distance_not_enough);
                            } else {
                                setConfirmEnabled(false);
                                setConfirmText("密匙不足");
                            }
                        }
                    } else {
                        setConfirmEnabled(false);
                        setConfirmText("冷却中,下次刷新时间 " + refreshTime);
                    }
                }

                // Server blood values replace the contents of the bloodData list passed to
                // setBossData. That list is the caller's own object, so the caller sees the
                // update.
                if (jsonObject.has("bloodList") && bloodData != null && bloodData.data != null) {
                    bloodData.data.clear();
                    key = "bloodList";
                    JSONArray blood = jsonObject.getJSONArray(key);
                    for (int i = 0; i < blood.length(); i++) {
                        JSONObject obj = blood.getJSONObject(i);
                        GameSocketBossBloodData.BloodData data = SocketMessages.getGson()
                                .fromJson(obj.toString(), GameSocketBossBloodData.BloodData.class);
                        bloodData.data.add(data);
                    }

                    for (GameSocketBossBloodData.BloodData data : bloodData.data) {
                        // Ids outside 1-5 are ignored; slots with no entry keep the values loaded
                        // by checkJoinRequirements.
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
                    smallBossView.setMaxValues(bloodQuantity);
                    smallBossView.setCurrentValues(initialBlood);
                    // Forces a redraw so the new values show at once.
                    smallBossView.invalidate();
                }
            } catch (JSONException e) {
                ToastUtil.showToast(context2, "没有该观测站。");
                dismiss();
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
