/*
 * Runs a location-driven map game: each fix from LocationListener2 updates currentLatLng, and
 * around it the activity spawns random element and monster markers, collects elements inside
 * scanRange by flying their icons into the goods bar, charges tolls on other players' land tiles
 * and draws land as polygons on a grid of gridStep degrees. Timed item effects appear as countdown
 * tiles whose start times are saved so they can resume later. Server data arrives through HTTP
 * callbacks and main-thread EventBus events. Nothing spawns before the first fix clears
 * isFirstLocation, and onPause saves marker positions and the pause time that
 * restoreElementMarkers reads back.
 */
package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;
import com.bralatix.util.LinkUtil;

import com.bralatix.util.ViewFlipUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.Socket.NoteMessageData;
import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameCampContributionListBean;
import com.bralatix.JavaBean.game.GameCampRankList;
import com.bralatix.JavaBean.game.GameGetParameterData;
import com.bralatix.JavaBean.game.GameLandRankData;
import com.bralatix.JavaBean.game.GameMark;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.JavaBean.game.GameRankList;
import com.bralatix.JavaBean.game.GameSkillData;
import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.bralatix.JavaBean.game.GameSystemMessageList;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserLandList;
import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.MyInformation.message.RawMessage;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameLandList;
import com.bralatix.eventbus.game.GameMaterialQuantity;
import com.bralatix.eventbus.game.GameMessage;
import com.bralatix.eventbus.game.GameMonsterBossInfo;
import com.bralatix.eventbus.game.GameNoteMessage;
import com.bralatix.module.go.Battle.SmallBossBattleDialog;
import com.bralatix.module.go.camp.CampDialogActivity;
import com.bralatix.module.go.camp.SearchCampActivity;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.layoutManager.NoScrollGridLayoutManager;
import com.bralatix.module.go.service.RefreshService;
import com.bralatix.module.go.view.CountShadowView;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.module.go.view.ShakeAwardDialog;
import com.bralatix.module.go.view.ShakeDialog;
import com.bralatix.module.go.view.decoration.GridSpacingDecoration;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CompassListener;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.CircleImageView;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMapActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Side length, in degrees, of one land tile. roundCoordinate snaps positions to multiples of
     * it, drawLandPolygon draws squares of about this size, and the near-land window in
     * drawUserLands is measured in it.
     */
    static double gridStep = 0.003;
    /**
     * Set true in onCreate and onResume and false in onPause and onDestroy, so it tells whether
     * this screen is in the foreground.
     */
    public static Boolean isActive = false;
    public NoScrollGridLayoutManager goodsLayoutManager;
    /**
     * Inventory entry with material id 37, picked out by refreshUserInfo; LocationListener2 adds
     * each walked distance of at least moveThreshold to its quantityInc and syncs it.
     */
    public GameMaterialData specialMaterial;
    /**
     * Boss position id; showBossDialog sets it before the socket request, and the
     * GameMonsterBossInfo handler may overwrite it from the reply before passing it to the boss
     * screen.
     */
    public int monsterPositionId;
    /**
     * Whether the player counts as near the boss. The GameMonsterBossInfo handler spends one
     * material 18 when it is already true, otherwise computes it from the reply's position and
     * scanRange, and resets it to false after opening the boss screen.
     */
    public boolean isInDistance;
    /**
     * Game profile taken from the application singleton in initMap; scan range, counts, materials
     * and camp are all read from it, so the methods that use it must not run before initMap.
     */
    GameUserData userData;
    /**
     * Per-user preference store created in initMap; it keeps saved markers, the pause time, the
     * last tile key, the last reset time and active skill data.
     */
    GameDataPreferences userCache;
    GameSystemMessageList systemMessages;
    /**
     * Message panel popup, created on the first click of the message area and reused afterwards.
     */
    PopupWindow messagePopup;
    private GoodsRecycleAdapter goodsAdapter;
    private PopupWindow morePopup;
    private MoreViewHolder moreViewHolder;
    /**
     * Ranking popup, created on the first showRankPopup call and reused afterwards.
     */
    PopupWindow rankPopup;
    BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationListener2 locationListener;
    /**
     * Compass helper that supplies the heading for updateLocationMarker and receives every
     * location fix from LocationListener2.
     */
    CompassListener locationHelper;
    public ViewHolder messageViewHolder;
    /**
     * Inventory entries for element ids 2 to 5 (metalMaterial holds id 1), set by refreshUserInfo
     * and the GameMaterialQuantity handler; collection animations and toll payment work on these
     * objects.
     */
    GameMaterialData woodMaterial;
    GameMaterialData waterMaterial;
    GameMaterialData fireMaterial;
    GameMaterialData earthMaterial;
    /**
     * Monster slot count from userData; it sizes monsterMarkers and caps activeMonsters in
     * spawnMonsterMarker.
     */
    private int monsterCount;
    /**
     * Cap on element markers for unforced spawning, and the ceiling on catch-up ticks in
     * restoreElementMarkers.
     */
    private int elementCount;
    /**
     * Ticks since the last monster pass; spawnMonstersTick resets it to zero when a pass runs and
     * increments it after every tick.
     */
    private int monsterRefreshCounter;
    private MarkerOptions metalOptions;
    private MarkerOptions woodOptions;
    private MarkerOptions waterOptions;
    private MarkerOptions fireOptions;
    private MarkerOptions earthOptions;
    /**
     * Marker most recently created by spawnFarMaterial or spawnMaterialMarker; both hand it to
     * playMarkerCollect right after creating it.
     */
    private Marker lastMarker;
    InformationDialog informationDialog;
    private int screenWidth;
    /**
     * The position is sent to the server from onResume and checkTileToll only while this is true;
     * showLandCheck clears it while a looked-up land list is shown.
     */
    boolean isLandLoaded;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private SensorListener sensorListener;
    ShakeDialog shakeDialog;
    /**
     * 当前位置
     */
    LatLng currentLatLng;
    SimpleDateFormat format;
    /**
     * Marker icons built from AppConstants bitmaps and drawables, in onCreate and again in
     * initMap; the spawn and restore methods return without drawing while any icon they need is
     * null.
     */
    private BitmapDescriptor metalIcon;
    private BitmapDescriptor woodIcon;
    private BitmapDescriptor waterIcon;
    private BitmapDescriptor fireIcon;
    private BitmapDescriptor earthIcon;
    private BitmapDescriptor monsterIcon1;
    private BitmapDescriptor monsterIcon2;
    private BitmapDescriptor monsterIcon3;
    private BitmapDescriptor incomeIcon;
    private GameDataManager dbManager;
    /**
     * Inventory materials of type 1, gathered in initMap; selectMaterialIndex picks the next
     * element kind to spawn from this list.
     */
    private ArrayList<GameMaterialData> availableMaterials;
    /**
     * Key of the tile last entered, the snapped latitude string followed by the snapped longitude
     * string. checkTileToll compares against it so recentring and tolls happen once per tile
     * change, and it is saved so that holds across restarts.
     */
    private String lastTileKey;
    SharedPreferences notePrefs;
    /**
     * Number of saved note senders: loadNotePrefs reads it from "number", saveNotes rewrites it,
     * and mergeSavedNotes loops over that many indexed keys.
     */
    int noteCount;
    SharedPreferences.Editor noteEditor;
    /**
     * Guard that lets the scan-range multiplier apply once while item 12 runs; onSkillFinished
     * undoes the change only when it is set and then clears it. hasDoubleCrit does the same for
     * the damage multiplier of item 16.
     */
    boolean hasBigScanRange;
    boolean hasDoubleCrit;
    public RankListViewHolder rankListHolder;
    private BitmapDescriptor activityIcon;
    /**
     * Started in onResume and stopped in onPause, so RefreshService runs only while the screen is
     * visible.
     */
    private Intent refreshIntent;
    private SimpleDateFormat timeFormat;
    /**
     * Adapter of the message panel, created together with messagePopup; until then refreshNoteList
     * skips the refresh.
     */
    MissionAdapter missionAdapter;
    /**
     * Goods-bar views for elements 1 to 5, captured by bindGoodsViews as rows are bound;
     * collection animations fly to these views and toll payment updates the counts. They stay null
     * until the matching row has been bound.
     */
    private ImageView goodsIcon1;
    private TextView goodsCount1;
    private ImageView goodsIcon2;
    private TextView goodsCount2;
    private ImageView goodsIcon3;
    private TextView goodsCount3;
    private ImageView goodsIcon4;
    private TextView goodsCount4;
    private ImageView goodsIcon5;
    private TextView goodsCount5;
    /**
     * Land list parsed by showLandCheck for GameMapUpdateTask.
     */
    GameUserLandList lastLandData;
    private BitmapDescriptor coinIcon;
    GeoCoder geoCoder;
    /**
     * Set by showCampHint and passed once to CampDialogActivity; the camp button clears it after
     * starting that screen.
     */
    boolean hasApplyMember;
    public RankListAdapter rankAdapter;
    public int pendingTab;
    public BitmapDescriptor observatoryIcon;
    public BitmapDescriptor observatorySmallIcon;
    public ArrayList<GameMonsterData> monsterDataList;
    /**
     * Experience thresholds per level from GameDataManager, loaded in initMap; refreshUserInfo
     * indexes it by the player's level number.
     */
    static ArrayList<com.bralatix.JavaBean.game.GameRoleLevelData> roleLevelList;
    @BindView(R.id.ibt_game_map_mission_hint)
    ImageView ibtGameMapMissionHint;
    /**
     * 背包物品
     */
    public ArrayList<GameMaterialData> materialList;
    /**
     * One slot per monster, length monsterCount; a null slot is free. Each marker's period holds
     * its slot index plus one, and onPause saves every non-null slot.
     */
    public Marker[] monsterMarkers;
    /**
     * Time of the last full reset by resetMonsters, persisted per user; LocationListener2 resets
     * again once more than 600000 ms (10 minutes) have passed since it.
     */
    public long lastRefreshTime;
    @BindView(R.id.activity_game_map2)
    AutoRelativeLayout mActivityGameMap2;
    @BindView(R.id.gl_game_map_count_time)
    GridLayout mGlGameMapCountTime;
    @BindView(R.id.ibt_game_camp_hint)
    ImageView mIbtGameCampHint;
    @BindView(R.id.ibt_game_map_base)
    ImageButton mIbtGameMapBase;
    @BindView(R.id.ibt_game_map_camp)
    ImageButton mIbtGameMapCamp;
    @BindView(R.id.ibt_game_map_location)
    ImageButton mIbtGameMapLocation;
    @BindView(R.id.ibt_game_map_more)
    ImageButton mIbtGameMapMore;
    @BindView(R.id.ibt_game_map_occupy)
    ImageButton mIbtGameMapOccupy;
    @BindView(R.id.ibt_game_map_store)
    ImageButton mIbtGameMapStore;
    @BindView(R.id.iv_boss)
    ImageView mIvBoss;
    @BindView(R.id.iv_element)
    ImageView mIvElement;
    @BindView(R.id.iv_game_map_camp_shape)
    ImageView mIvGameMapCampShape;
    @BindView(R.id.iv_game_map_goods_up)
    ImageView mIvGameMapGoodsUp;
    @BindView(R.id.iv_game_map_head)
    CircleImageView mIvGameMapHead;
    @BindView(R.id.iv_game_map_soldiers_factory)
    ImageView mIvGameMapSoldiersFactory;
    @BindView(R.id.iv_monster)
    ImageView mIvMonster;
    @BindView(R.id.ll_game_map_goods)
    LinearLayout mLlGameMapGoods;
    @BindView(R.id.rl_game_map_message)
    AutoRelativeLayout mLlGameMapMessage;
    @BindView(R.id.ll_game_map_rank_list)
    LinearLayout mLlGameMapRankList;
    @BindView(R.id.game_map)
    MapView mMapView;
    @BindView(R.id.pb_game_camp)
    ProgressBar mPbGameCamp;
    @BindView(R.id.pb_game_experience)
    ProgressBar mPbGameExperience;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.rl_campe)
    AutoRelativeLayout mRlCampe;
    @BindView(R.id.rl_game_map)
    RelativeLayout mRlGameMap;
    @BindView(R.id.rl_game_map_head)
    RelativeLayout mRlGameMapHead;
    @BindView(R.id.rl_game_map_soldiers_factory)
    AutoRelativeLayout mRlGameMapSoldiersFactory;
    @BindView(R.id.rl_information_head)
    AutoRelativeLayout mRlInformationHead;
    @BindView(R.id.rv_game_map_goods)
    RecyclerView mRvGameMapGoods;
    @BindView(R.id.tv_game_camp)
    TextView mTvGameCamp;
    @BindView(R.id.tv_game_map_camp)
    TextView mTvGameMapCamp;
    @BindView(R.id.tv_game_map_close_check)
    TextView mTvGameMapCloseCheck;
    @BindView(R.id.tv_game_map_experience)
    TextView mTvGameMapExperience;
    @BindView(R.id.tv_game_map_level)
    TextView mTvGameMapLevel;
    @BindView(R.id.tv_game_map_name)
    TextView mTvGameMapName;
    @BindView(R.id.v_manor)
    View mVManor;
    @BindView(R.id.v_range)
    View mVRange;
    @BindView(R.id.v_ranklist)
    View mVRanklist;
    public GameMaterialData metalMaterial;
    public int activeMonsters;
    public MyApplicationLike app;
    public SmallBossBattleDialog battleDialog;
    boolean isVisible = true;
    GameStealMessageData stealMessageData = new GameStealMessageData();
    GameAttackMessageData attackMessageData = new GameAttackMessageData();
    public boolean mapReady = false;
    /**
     * 扫描范围
     */
    int scanRange = 500;
    public ArrayList<GameMaterialData> visibleGoods = new ArrayList<>();
    /**
     * Eight preference keys for saving active skill materials. restoreMaterialTimers visits every
     * index i and treats it as material id i + 11 unless saved data supplies the id; useMaterial
     * picks the index per material id.
     */
    private String[] materialKeys = {"", "",
            "", "",
            "", "",
            "", ""};
    /**
     * Effect length in milliseconds. applyMaterialAttribute replaces it with continuousTime × 1000
     * of whichever material it last handled, so countdown code calls that first.
     */
    private long materialDuration = 120000L;
    /**
     * With 120000 ms: (120000 − 1) / 60000 = 1 minute, and (120000 − 60000 − 1) / 1000 = 59
     * seconds. Taking off 1 ms keeps an exact minute count from rolling over; the display code
     * adds one second back, giving 1 × 60 + 59 + 1 = 120.
     */
    private int durationMin = (int) ((materialDuration - 1L) / 60000L);
    private int durationSec = (int) ((materialDuration - durationMin * 60 * 1000 - 1L) / 1000L);
    ArrayList<GameSkillData> skillList = new ArrayList<>();
    /**
     * Number of ticks run per spawnMonstersTick call; item 14 raises it to the configured multiple
     * and onSkillFinished sets it back to 1.
     */
    int refreshSpeed = 1;
    /**
     * Set from the configured multiple while item 15 runs and reset to 1.0 by onSkillFinished.
     */
    float monsterRewardMultiple = 1.0F;
    /**
     * Element markers currently on the map. Spawners stop at elementCount unless forced,
     * collection takes markers out through removeMarkerFromList, and onPause saves each one's
     * title and position.
     */
    ArrayList<Marker> materialMarkers = new ArrayList<>();
    /**
     * True until LocationListener2 handles its first fix; spawnMonstersTick does nothing while it
     * is true, and onResume skips its position resend and refresh.
     */
    private boolean isFirstLocation = true;
    final boolean[] flag = {false};
    /**
     * Boss markers, removed and rebuilt by drawBossMarkers.
     */
    ArrayList<Marker> bossMarkers = new ArrayList<>();
    public GameNearByBossData nearbyBoss = new GameNearByBossData();
    Gson gson = new Gson();
    /**
     * Land records keyed by "" + latitude + longitude of the tile corner. drawUserLands and the
     * GameLandList handler fill it; checkTileToll and showLandBuildingDialog look tiles up with
     * the same concatenated key.
     */
    HashMap<String, GameSocketUserLandData> userLandByKey = new HashMap<>();
    /**
     * 附近玩家信息集合
     */
    ArrayList<NearbyPeople> nearbyPeople = new ArrayList<>();
    /**
     * Refers to the same map object as the application's syncMaterialDataHashMap; it holds
     * material changes still awaiting server confirmation, keyed by syncId.
     */
    LinkedHashMap<Integer, GameSocketMaterialData> syncMaterials;
    /**
     * Senders that mergeSavedNotes treats as already present; noteItems is the list shown on the
     * note tab and written by saveNotes.
     */
    ArrayList<NoteData> knownNotes;
    ArrayList<NoteData> noteItems;
    public GameUserLandList userLandData;
    public boolean isShaking;
    /**
     * Position at the last move of at least moveThreshold. Starting at (0, 0) makes the first fix
     * count as a move, so that fix also triggers a forced spawn and a prune.
     */
    LatLng lastLatLng;
    /**
     * Minimum distance between fixes, as DistanceUtil measures it, that counts as movement.
     */
    private double moveThreshold;
    /**
     * Forced spawns on movement in LocationListener2 happen only while this is below 3.
     */
    int bossRequestCount;
    /**
     * Land polygons inside the near window around the current tile; farLandOverlays holds those
     * outside it, and checkedLandOverlays those drawn by drawCheckedLands for a looked-up land
     * list.
     */
    ArrayList<Overlay> landOverlays;
    public GameLandRankData landRankData;
    public GameRankList rankList;
    public ArrayList<Marker> playerMarkers;
    /**
     * Index into availableMaterials chosen by selectMaterialIndex and read right after by the
     * spawners.
     */
    private int materialIndex;
    /**
     * Rotation of the more button from 0 to −45 degrees around its centre; onCreate gives both
     * rotations 200 ms, a decelerate interpolator and fill-after.
     */
    private RotateAnimation moreRotateUp;
    RotateAnimation moreRotateDown;
    /**
     * Income and coin markers from refreshIncomeMarkers, removed and rebuilt on every land-list
     * event.
     */
    private ArrayList<Marker> incomeMarkers;
    ArrayList<Overlay> farLandOverlays;
    ArrayList<Overlay> checkedLandOverlays;
    /**
     * Page index for land loading, reset to 0 before camp land is reloaded from onActivityResult.
     */
    int landPage;
    public GameCampRankList campRankList;
    /**
     * Activity-image markers keyed like userLandByKey, so a redraw of the same tile can find and
     * remove the old marker.
     */
    HashMap<String, Marker> activityMarkers;
    /**
     * Combined steal and attack entries shown on message tab 0, appended each time the message
     * panel opens.
     */
    public ArrayList<GameStealAndAttackMessageData> stealMessages;
    boolean goodsPanelExpanded;
    int goodsPanelHeight;

    /**
     * Runs before onCreate. syncMaterials is taken from MyApplicationLike here, so the application
     * instance must already exist when the activity is constructed.
     */
    public GameMapActivity() {
        syncMaterials = MyApplicationLike.getInstance().syncMaterialDataHashMap;
        knownNotes = new ArrayList<>();
        noteItems = new ArrayList<>();
        userLandData = new GameUserLandList();
        isShaking = false;
        lastLatLng = new LatLng(0.0, 0.0);
        moveThreshold = 10.0;
        bossRequestCount = 0;
        landOverlays = new ArrayList<>();
        landRankData = new GameLandRankData();
        rankList = new GameRankList();
        playerMarkers = new ArrayList<>();
        materialIndex = 0;
        moreRotateUp = new RotateAnimation(0.0F, -45.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        moreRotateDown = new RotateAnimation(-45.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        incomeMarkers = new ArrayList<>();
        farLandOverlays = new ArrayList<>();
        checkedLandOverlays = new ArrayList<>();
        landPage = 0;
        new GameCampContributionListBean();
        new GameCampContributionListBean();
        campRankList = new GameCampRankList();
        activityMarkers = new HashMap<>();
        stealMessages = new ArrayList<>();
    }

    private void restoreElementMarkers() {
        // Rebuilds the element markers onPause saved as JSON, then runs catch-up spawn ticks for
        // the time spent away. The whole method is skipped until all five element icons and three
        // monster icons exist.
        if (metalIcon != null && woodIcon != null && waterIcon != null && fireIcon != null
                && earthIcon != null && monsterIcon1 != null && monsterIcon2 != null && monsterIcon3 != null) {
            Type markerType = new MarkerListTypeToken().getType();
            String elementList = userCache.getElementList(userData.getUserId());
            ArrayList<GameMark> marks = gson.fromJson(elementList, markerType);
            if (marks != null) {
                for (int i = 0; i < marks.size(); i++) {
                    GameMark mark = marks.get(i);
                    MarkerOptions options = new MarkerOptions().position(mark.latLng).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    switch (mark.title) {
                        case "ivGameMapMetal":
                            options.icon(metalIcon);
                            break;
                        case "ivGameMapWood":
                            options.icon(woodIcon);
                            break;
                        case "ivGameMapWater":
                            options.icon(waterIcon);
                            break;
                        case "ivGameMapFire":
                            options.icon(fireIcon);
                            break;
                        case "ivGameMapEarth":
                            options.icon(earthIcon);
                            break;
                        default:
                            break;
                    }
                    Marker marker = (Marker) baiduMap.addOverlay(options);
                    marker.setTitle(mark.title);
                    // Restored markers re-enter materialMarkers so collection and the next onPause
                    // treat them like newly spawned ones.
                    materialMarkers.add(marker);
                }
                new DelayedLoadTask(this).execute();
            }
            long lastTime = userCache.getLastTime(userData.getUserId());
            // −1 means no pause time was saved, so a first visit gets no catch-up ticks.
            if (lastTime != -1L) {
                // Catch-up ticks = elapsed ms ÷ ms per element, where ms per element =
                // elementRefreshTime (seconds) × 1000 ÷ elementCount. Example: 60 s and 10
                // elements give 6000 ms each; 45000 ms away gives 7 ticks, capped at elementCount.
                int totalCount = (int) ((System.currentTimeMillis() - lastTime)
                        / (userData.getElementRefreshTime() * 1000.0F / userData.getElementCount()));
                if (totalCount > elementCount) {
                    totalCount = elementCount;
                }
                for (int k = 0; k < totalCount; k++) {
                    // Each catch-up tick may also run a monster pass. spawnMonstersTick needs
                    // isFirstLocation to be false, which LocationListener2 ensures before calling
                    // this method.
                    spawnMonstersTick(false);
                }
            }
        }
    }

    private void startMarkerPruneThread() {
        // Runs MarkerPruneRunnable on a new thread; LocationListener2 calls this after each move
        // of at least moveThreshold.
        new Thread(new MarkerPruneRunnable(this)).start();
    }

    private void onShakeDetected() {
        // Vibrates 500 ms on every detection, but isShaking lets only one lottery request go out
        // per activity instance. The sensor listener is unregistered at the end, so a shake stops
        // listening until startShake registers a new listener.
        vibrator.vibrate(500L);
        if (!isShaking) {
            isShaking = true;
            mProgressLayout.setVisibility(View.VISIBLE);
            try {
                // The lottery reply is handled by DailyLotteryCallback; the progress overlay was
                // made visible just before the request.
                HttpUtil.postWithToken(ApiUrls.shakeLottery, new HashMap<String, String>(), new DailyLotteryCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shakeDialog != null) {
                shakeDialog.startShake();
            }
        }
        sensorManager.unregisterListener(sensorListener);
    }

    void selectMessageTab(TextView view, int tabType) {
        // Clears all four tab backgrounds, highlights the chosen tab and switches MissionAdapter's
        // tabType, which shows rows only for types 0, 2 and 3. Needs messageViewHolder and
        // missionAdapter, which exist once the message panel has been opened.
        messageViewHolder.mTvGameMapMessagePlayer.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        messageViewHolder.mTvGameMapMessageManor.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        messageViewHolder.mTvGameMapMessageTeam.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        messageViewHolder.mTvGameMapMessageSystem.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        view.setBackgroundColor(getResources().getColor(R.color.game_mission_bright_bg));
        missionAdapter.tabType = tabType;
        missionAdapter.notifyDataSetChanged();
    }

    void confirmUseMaterial(GameMaterialData data) {
        // Asks before using an item: the positive button runs UseMaterialClickListener with the
        // same data, the negative button only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.sure_use) + data.getMaterialName()
                        + getString(R.string.sure_use2)).setMessage(data.getDescription())
                .setNegativeButton(getString(R.string.no), new DialogDismissListener2())
                .setPositiveButton(getString(R.string.sure), new UseMaterialClickListener(this, data)).show();
    }

    void drawCheckedLands(GameUserLandList list) {
        // Removes every near, far and checked polygon from the map before drawing the given list.
        // Only checkedLandOverlays is emptied here; the other two lists are rebuilt by
        // drawUserLands or emptied by clearLandOverlays.
        for (int i = 0; i < landOverlays.size(); i++) {
            landOverlays.get(i).remove();
        }
        for (int i = 0; i < farLandOverlays.size(); i++) {
            farLandOverlays.get(i).remove();
        }
        for (int i = 0; i < checkedLandOverlays.size(); i++) {
            checkedLandOverlays.get(i).remove();
        }
        checkedLandOverlays.clear();
        if (list.getData() != null) {
            for (int i = 0; i < list.data.size(); i++) {
                GameSocketUserLandData data = list.data.get(i);
                // An activity marker on the same tile is removed so the checked land's polygon is
                // drawn without it; a list without data draws nothing.
                Marker marker = activityMarkers.get("" + data.latitude + data.longitude);
                if (marker != null) {
                    marker.remove();
                }
                Overlay overlay = drawLandPolygon(data.latitude, data.longitude, data.userId, data.getCampId());
                checkedLandOverlays.add(overlay);
            }
        }
    }

    void showLandCheck(String json) {
        // Switches to land-check mode: the land list goes to lastLandData for GameMapUpdateTask,
        // the close-check button appears, and isLandLoaded is cleared so position sends stop. The
        // close-check click later reloads the player's own surroundings.
        lastLandData = gson.fromJson(json, GameUserLandList.class);
        mTvGameMapCloseCheck.setVisibility(View.VISIBLE);
        isLandLoaded = false;
        new Thread(new GameMapUpdateTask(this)).start();
    }

    void drawUserLands() {
        // Redraws every land in userLandData that has an owner name: each gets a polygon, an entry
        // in userLandByKey and, if flagged, an activity marker, and its polygon is filed as near
        // or far. Lands without an owner name are skipped.
        if (landOverlays != null && userLandData != null && userLandData.data != null) {
            for (int i = 0; i < landOverlays.size(); i++) {
                landOverlays.get(i).remove();
            }
            landOverlays.clear();
            for (int i = 0; i < checkedLandOverlays.size(); i++) {
                checkedLandOverlays.get(i).remove();
            }
            checkedLandOverlays.clear();
            for (int i = 0; i < userLandData.data.size(); i++) {
                GameSocketUserLandData data = userLandData.data.get(i);
                if (data.userName != null) {
                    double latitude = data.latitude;
                    double longitude = data.longitude;
                    userLandByKey.put("" + data.latitude + data.longitude, data);
                    // The near window spans levelLimit / 2 tiles (integer division) to the south
                    // and east and one more to the north and west, because each tile hangs
                    // south-east from its corner. Example with levelLimit 5: latitude between
                    // current − 0.006 and current + 0.009, longitude between current − 0.009 and
                    // current + 0.006.
                    Overlay overlay = drawLandPolygon(data.latitude, data.longitude, data.userId, data.getCampId());
                    // 只把当前位置附近网格内的领地放进近处列表
                    if (latitude < currentLatLng.latitude + (GameConstants.levelLimit / 2 + 1) * gridStep
                            && latitude > currentLatLng.latitude - GameConstants.levelLimit / 2 * gridStep
                            && longitude < currentLatLng.longitude + GameConstants.levelLimit / 2 * gridStep
                            && longitude > currentLatLng.longitude - (GameConstants.levelLimit / 2 + 1) * gridStep) {
                        landOverlays.add(overlay);
                    } else {
                        farLandOverlays.add(overlay);
                    }
                    addActivityMarker(data);
                }
            }
        }
    }

    void refreshNoteList() {
        // Merges the senders saved in preferences into noteItems, writes the merged list back and
        // refreshes the note tab if the panel exists. The order matters: saveNotes clears the
        // preference file, so merging has to happen first or the saved senders would be lost.
        mergeSavedNotes();
        saveNotes();
        if (missionAdapter != null) {
            missionAdapter.notifyDataSetChanged();
        }
    }

    void showNewNoteHint() {
        // Shows the note hint as soon as any sender has unread messages; this method only shows
        // it, the message-panel click hides it.
        for (NoteData note : noteItems) {
            if (note.messageCount > 0) {
                ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    void clearLandOverlays() {
        // Removes all three polygon groups from the map and empties their lists, leaving markers
        // untouched.
        for (Overlay overlay : landOverlays) {
            overlay.remove();
        }
        for (Overlay overlay : farLandOverlays) {
            overlay.remove();
        }
        for (Overlay overlay : checkedLandOverlays) {
            overlay.remove();
        }
        landOverlays.clear();
        farLandOverlays.clear();
        checkedLandOverlays.clear();
    }

    void onPopupDismissed() {
        // Sends pending material changes first, then starts the shake lottery when the user's
        // lottery status is 0.
        syncUserMaterials();
        if (userData.getUserLotteryStatus() == 0) {
            startShake();
        }
    }

    void showCampHint() {
        // Only records the flag; the next camp button click passes it to CampDialogActivity.
        hasApplyMember = true;
    }

    void showBossDialog(int positionId) {
        // Stores the position id, shows progress and sends the boss request over the game socket;
        // the GameMonsterBossInfo handler hides the progress overlay again.
        monsterPositionId = positionId;
        mProgressLayout.setVisibility(View.VISIBLE);
        MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildMonsterBossRequest(positionId));
    }

    void requestSync(int userId) {
        // Shows a toast, asks MaterialSync to sync the given user's materials and shows the
        // progress overlay.
        ToastUtil.showToast(this, "\u6b63\u5728\u540c\u6b65\u6570\u636e...");
        MaterialSync.requestMaterialSync(userId);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    void mergeSavedNotes() {
        // For each saved index from 0 to noteCount − 1, adds a NoteData with zero unread messages,
        // rebuilt from the indexed sender keys, unless knownNotes already holds a note whose
        // fromUserId matches the saved id.
        for (int i = 0; i < noteCount; i++) {
            Boolean found = false;
            for (int j = 0; j < knownNotes.size(); j++) {
                if (!notePrefs.getString("fromUserId" + i, "").equals("")
                        && notePrefs.getString("fromUserId" + i, "").equals(knownNotes.get(j).fromUserId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                NoteData data = new NoteData();
                data.fromUserId = notePrefs.getString("fromUserId" + i, "");
                data.fromAvatar = notePrefs.getString("fromAvatar" + i, "");
                data.fromUserName = notePrefs.getString("fromUserName" + i, "");
                data.fromUserType = notePrefs.getInt("fromUserType" + i, 0);
                data.messageCount = 0;
                noteItems.add(data);
            }
        }
    }

    void saveNotes() {
        // Rewrites the whole note file: clear() drops every stored key, then "number" and four
        // indexed keys per note are written and applied asynchronously. noteCount is updated here
        // so the next mergeSavedNotes reads exactly these entries.
        noteEditor.clear();
        noteEditor.putInt("number", noteItems.size());
        noteCount = noteItems.size();
        for (int i = 0; i < noteItems.size(); i++) {
            noteEditor.putString("fromUserId" + i, noteItems.get(i).fromUserId);
            noteEditor.putString("fromAvatar" + i, noteItems.get(i).fromAvatar);
            noteEditor.putString("fromUserName" + i, noteItems.get(i).fromUserName);
            noteEditor.putInt("fromUserType" + i, noteItems.get(i).fromUserType);
        }
        noteEditor.apply();
    }

    void syncUserMaterials() {
        // Sends every pending change in the application's sync map through MaterialSync for this
        // user.
        MaterialSync.sendAllMaterials(userData, MyApplicationLike.getInstance().syncMaterialDataHashMap);
    }

    void drawBossMarkers() {
        // Replaces the boss markers with one per nearby boss, once boss data and the observatory
        // icon exist. Boss positions arrive as GPS coordinates and are converted to the map's
        // coordinate system before placing.
        if (nearbyBoss != null && nearbyBoss.data != null && observatoryIcon != null) {
            for (int i = 0; i < bossMarkers.size(); i++) {
                bossMarkers.get(i).remove();
            }
            bossMarkers.clear();
            for (int i = 0; i < nearbyBoss.data.size(); i++) {
                GameNearByBossData.NeabyBoss boss = nearbyBoss.data.get(i);
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(boss.latitude, boss.longitude));
                LatLng latLng = converter.convert();
                MarkerOptions options = new MarkerOptions().position(latLng).icon(observatoryIcon).zIndex(8)
                        .draggable(false);
                Marker marker = (Marker) baiduMap.addOverlay(options);
                bossMarkers.add(marker);
                // Every boss marker takes its title from the monster entry at index 3; period
                // holds the one-based index into nearbyBoss.data.
                marker.setTitle(monsterDataList.get(3).getMonsterName());
                marker.setPeriod(i + 1);
            }
            // After drawing, MapZoomIconUpdater is started on a background thread through
            // startSpawnThread.
            startSpawnThread();
        }
    }

    /**
     * Sets up the screen in a fixed order: ButterKnife.bind must follow setContentView so the
     * bound views exist, and initMap must run before the system-message lines because it creates
     * userData and userCache. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_game_map2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        moreRotateUp.setDuration(200L);
        moreRotateUp.setInterpolator(new DecelerateInterpolator());
        moreRotateUp.setFillAfter(true);
        moreRotateDown.setDuration(200L);
        moreRotateDown.setFillAfter(true);
        moreRotateDown.setInterpolator(new DecelerateInterpolator());
        isActive = true;
        refreshIntent = new Intent(this, RefreshService.class);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // The same icons are built again in initMap; activityIcon is built only here and only when
        // its bitmap exists.
        metalIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.metalBitmap);
        woodIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.woodBitmap);
        waterIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.waterBitmap);
        fireIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.fireBitmap);
        earthIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.earthBitmap);
        if (AppConstants.activityBitmap != null) {
            activityIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.activityBitmap);
        }
        monsterIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster1);
        monsterIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster2);
        monsterIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster3);
        observatoryIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap);
        observatorySmallIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap_small);
        incomeIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_income);
        coinIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_money_coin);
        BitmapDescriptorFactory.fromResource(R.drawable.near_people);
        ViewFlipUtils.disableTouch(mLlGameMapMessage);
        ViewFlipUtils.disableTouch(mIbtGameMapMore);
        ViewFlipUtils.disableTouch(mLlGameMapRankList);
        ViewFlipUtils.disableTouch(mIvGameMapGoodsUp);
        ViewFlipUtils.disableTouch(mIbtGameMapLocation);
        ViewFlipUtils.disableTouch(mIbtGameMapOccupy);
        ViewFlipUtils.disableTouch(mIbtGameMapStore);
        ViewFlipUtils.disableTouch(mRlGameMapSoldiersFactory);
        ViewFlipUtils.disableTouch(mTvGameMapCloseCheck);
        ViewFlipUtils.disableTouch(mIbtGameMapCamp);
        initMap();
        loadNotePrefs();
        userCache.getSystemMessageId(userData.getUserId());
        String systemMessageJson = userCache.getSystemMessage(userData.getUserId());
        systemMessages = gson.fromJson(systemMessageJson, GameSystemMessageList.class);
        if (systemMessages == null) {
            systemMessages = new GameSystemMessageList();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The request token encodes the session token joined with the current timestamp, so it is
        // rebuilt for each request.
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postWithTag(this, ApiUrls.gameMessages, params, new GameMessageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two map-action posts with types 1 and 2 and value 0; MessageHintCallback receives the
        // type and value together with the reply.
        sendMapAction(1, 0);
        sendMapAction(2, 0);
        // These three calls only start requests; their replies arrive later in callbacks, so
        // nothing here waits for ranking data.
        loadMissionState();
        loadGameConfig();
        loadSystemNotices();
        // A campId of 0 means the player has no camp, so only camp members ask for the camp-apply
        // hint; HintCallback handles the reply.
        if (userData.getCampId() != 0) {
            new TimeUtil();
            HashMap<String, String> requestParams = new HashMap<String, String>();
            try {
                requestParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("campId", userData.getCampId());
                requestParams.put("data", jsonObject.toString());
                HttpUtil.postWithTag(this, ApiUrls.campApplyHint, requestParams, new HintCallback(this));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                e.printStackTrace();
            }
        }
    }

    private void showMapOverlays() {
        // Runs only when MaterialUtil.claimOnce grants the key for this activity; then the range,
        // monster, boss and element views are shown, scanRange is set to 500 and MapInitRunnable
        // is posted to run after the camp layout. Called on the first fix and from the guide
        // button.
        if (MaterialUtil.claimOnce(this, "GameMapActivity")) {
            mVRange.setVisibility(View.VISIBLE);
            mIvMonster.setVisibility(View.VISIBLE);
            mIvBoss.setVisibility(View.VISIBLE);
            mIvElement.setVisibility(View.VISIBLE);
            scanRange = 500;
            mRlCampe.post(new MapInitRunnable(this));
        }
    }

    final void loadSystemNotices() {
        // Requests the camp ranking list; CampRankCallback receives the reply.
        try {
            HttpUtil.postWithToken(ApiUrls.campRankList, new HashMap<String, String>(), new CampRankCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadGameConfig() {
        // Requests the land ranking list; LandRankCallback receives the reply.
        try {
            HttpUtil.postWithToken(ApiUrls.landRankList, new HashMap<String, String>(), new LandRankCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadMissionState() {
        // Requests the player ranking list with an explicit token; RankListCallback receives the
        // reply.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.postWithTag(this, ApiUrls.rankList, params, new RankListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isActive, destroys the geocoder created in initMap and removes the EventBus
     * subscription, so no further events reach this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        geoCoder.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts RefreshService, reconnects the game socket if it is down and marks the screen
     * visible. After the first fix it resends the position (only when land is loaded) and
     * refreshes the header and goods bar; then it requests notes and, for camp members, the camp
     * hint.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startService(refreshIntent);
        ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.game_statu));
        if (!MyApplicationLike.getInstance().getSocketClientGame().isConnected()) {
            MyApplicationLike.getInstance().connectSocketGame();
        }
        isActive = true;
        isVisible = true;
        if (!isFirstLocation) {
            if (currentLatLng != null && isLandLoaded) {
                LatLng latLng = currentLatLng;
                userData.getUserId();
                MaterialSync.sendLocation(latLng);
            }
            refreshUserInfo();
        }
        HashMap<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.getForm(ApiUrls.noteList, reqParams, new NoteFetchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userData.getCampId() != 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject data = new JSONObject();
            try {
                data.put("campId", userData.getCampId());
                params.put("data", data.toString());
                HttpUtil.postWithToken(ApiUrls.campHint, params, new CampHintCallback(this, this));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showRewards() {
        // A getIsGetNewGift value of 0 shows the new-player gift list from
        // AppConstants.newGiftList in a ShakeAwardDialog, with MapDismissListener attached for its
        // closing. Otherwise, a lottery status of 0 starts the shake lottery straight away. Called
        // from the first location fix.
        if (userData.getIsGetNewGift() == 0) {
            ArrayList<GameMaterialData> gameMaterialDatas = new ArrayList<>();
            for (int i = 0; i < AppConstants.newGiftList.size(); i++) {
                GameGetParameterData.DataBean.UserNewGiftInfoBean userNewGiftInfoBean = AppConstants.newGiftList.get(i);
                GameMaterialData gameMaterialData = new GameMaterialData();
                gameMaterialData.setMaterialId(userNewGiftInfoBean.getMaterialId());
                gameMaterialData.setQuantityInc(userNewGiftInfoBean.getAmount());
                gameMaterialData.setImage(userNewGiftInfoBean.getImage());
                gameMaterialData.setMaterialName(userNewGiftInfoBean.getMaterialName());
                gameMaterialDatas.add(gameMaterialData);
            }
            ShakeAwardDialog shakeAwardDialog = new ShakeAwardDialog(this, gameMaterialDatas, app.mImageLoader,
                    app.options, true);
            shakeAwardDialog.show();
            shakeAwardDialog.setOnDismissListener(new MapDismissListener(this));
        } else if (userData.getUserLotteryStatus() == 0) {
            startShake();
        }
    }

    /**
     * Counterpart of onResume and restoreElementMarkers: stops the service, saves user data,
     * pending material changes and the pause time, then writes element markers (title, position)
     * and occupied monster slots (title, position, period) as JSON. restoreElementMarkers computes
     * its catch-up ticks from the pause time saved here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shakeDialog != null) {
            shakeDialog.dismiss();
        }
        stopService(refreshIntent);
        isVisible = false;
        isActive = false;
        if (userData != null) {
            MyApplicationLike.getInstance().saveGameUserData(userData);
        }
        refreshUserInfo();
        userCache.saveGameSocketMaterials(userData.getUserId(),
                MyApplicationLike.getInstance().syncMaterialDataHashMap);
        userCache.saveLastTime(userData.getUserId(), System.currentTimeMillis());
        ArrayList<GameMark> marks = new ArrayList<>();
        for (int i = 0; i < materialMarkers.size(); i++) {
            Marker marker = materialMarkers.get(i);
            marks.add(new GameMark(marker.getTitle(), marker.getPosition()));
        }
        String elementList = gson.toJson(marks);
        userCache.saveElementList(userData.getUserId(), elementList);
        ArrayList<GameMark> monsters = new ArrayList<>();
        for (int i = 0; i < monsterMarkers.length; i++) {
            Marker marker = monsterMarkers[i];
            if (marker != null) {
                monsters.add(new GameMark(marker.getTitle(), marker.getPosition(), marker.getPeriod()));
            }
        }
        String monsterList = gson.toJson(monsters);
        userCache.saveMonsterList(userData.getUserId(), monsterList);
    }

    private void initMap() {
        // Loads the profile and per-user cache, builds the five-column goods grid, configures the
        // map and location client, restores skill timers and registers map listeners last.
        // Everything in the else branch depends on userData.
        app = MyApplicationLike.getInstance();
        userData = MyApplicationLike.getInstance().getGameUserData();
        userCache = new GameDataPreferences(this, userData.getUserName());
        gson = new Gson();
        goodsLayoutManager = new NoScrollGridLayoutManager(this, 5);
        goodsLayoutManager.setScrollEnabled(false);
        mRvGameMapGoods.setLayoutManager(goodsLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.game_good_space);
        mRvGameMapGoods.addItemDecoration(new GridSpacingDecoration(spacing, 5));
        goodsAdapter = new GoodsRecycleAdapter();
        mRvGameMapGoods.setAdapter(goodsAdapter);
        userData = MyApplicationLike.getInstance().getGameUserData();
        // GameConstants.maxCount becomes the per-element inventory cap used by selectMaterialIndex
        // and animateMaterialCollect.
        GameConstants.maxCount = userData.getElementMax();
        if (userData == null) {
            finish();
        } else {
            monsterCount = userData.getMonsterCount();
            elementCount = userData.getElementCount();
            dbManager = GameDataManager.getInstance();
            monsterDataList = dbManager.getMonsterList();
            roleLevelList = dbManager.getRoleLevelList();
            materialList = (ArrayList<GameMaterialData>) userData.getGameMaterialDataArrayList();
            refreshUserInfo();
            scanRange = userData.getScanRange();
            userData.getCrystalCount();
            baiduMap = mMapView.getMap();
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            MapView.setMapCustomEnable(true);
            baiduMap.setBuildingsEnabled(false);
            baiduMap.showMapPoi(false);
            baiduMap.setMyLocationEnabled(true);
            baiduMap.getUiSettings().setCompassEnabled(false);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null,
                    Color.argb(51, 67, 183, 237), Color.argb(0, 0, 0, 0)));
            // High-accuracy location with GPS, one fix every 1000 ms, each delivered to
            // LocationListener2.
            locationClient = new LocationClient(this);
            locationListener = new LocationListener2();
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType("");
            option.setScanSpan(1000);
            option.setEnableSimulateGps(false);
            locationClient.setLocOption(option);
            locationClient.start();
            locationHelper = new CompassListener(this, baiduMap);
            locationHelper.register();
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null,
                    Color.argb(51, 67, 183, 237), Color.argb(0, 0, 0, 0)));
            availableMaterials = new ArrayList<>();
            // Only type-1 inventory materials become spawnable element kinds.
            for (int i = 0; i < materialList.size(); i++) {
                GameMaterialData data = materialList.get(i);
                if (data.getMaterialType() == 1) {
                    availableMaterials.add(data);
                }
            }
            // Slot array sized once from monsterCount; spawnMonsterMarker writes slots by index.
            monsterMarkers = new Marker[monsterCount];
            userCache = new GameDataPreferences(this, userData.getUserName());
            lastTileKey = userCache.getAddress(userData.getUserId());
            lastRefreshTime = userCache.getBigRefreshTime(userData.getUserId());
            MaterialSync.resendStaleMaterial(MyApplicationLike.getInstance().syncMaterialDataHashMap);
            loadNotePrefs();
            // Runs before any fix: its closing resetMonsters clears markers but spawns nothing yet
            // because isFirstLocation is still true.
            restoreMaterialTimers();
            metalIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.metalBitmap);
            woodIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.woodBitmap);
            waterIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.waterBitmap);
            fireIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.fireBitmap);
            earthIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.earthBitmap);
            monsterIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster1);
            monsterIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster2);
            monsterIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster3);
            observatoryIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap);
            observatorySmallIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap_small);
            incomeIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_income);
            coinIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_money_coin);
            BitmapDescriptorFactory.fromResource(R.drawable.near_people);
            geoCoder = GeoCoder.newInstance();
            // Map status, long-click and marker-click handlers are registered only after the icons
            // and geocoder exist.
            geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));
            baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
            baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
            baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        }
    }

    void showInformationDialog(String avatar, String userName, int userId) {
        // Opens the profile dialog with an InfoDialogListener for the same user and asks
        // MaterialSync to sync that user's materials.
        informationDialog = new InformationDialog(this, avatar, userName, userId);
        informationDialog.listener = new InfoDialogListener(this, userId, avatar, userName);
        informationDialog.show();
        MaterialSync.requestMaterialSync(userId);
    }

    final void fetchBossList() {
        try {
            HttpUtil.postWithToken(ApiUrls.bossList, new HashMap<String, String>(), new BossListCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadCampLand() {
        try {
            HttpUtil.postWithToken(ApiUrls.campLand, new HashMap<String, String>(), new ProgressCallback(this, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestUserDetail(int userId) {
        // Closes any open profile dialog, shows progress and posts the user id; MessageCallback
        // handles the reply.
        if (informationDialog != null) {
            informationDialog.dismiss();
        }
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.userDetail, params, new MessageCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first hides a visible progress overlay; otherwise it asks before quitting, with
     * DialogFinishListener on the positive button. Other keys use the default handling; for Back
     * the method returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.GONE);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.is_quit_game))
                    .setPositiveButton(getString(R.string.sure), new DialogFinishListener(this))
                    .setNegativeButton(getString(R.string.cancle), new DialogDismissListener()).show();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    void openManorActivity(LatLng mLatLng, boolean isInDistance) {
        // Snaps the position to its tile's north-west corner (latitude mode 2, longitude mode 3)
        // and opens ManorActivity with request code 2, which onActivityResult handles. A null
        // position opens nothing.
        if (mLatLng != null) {
            double newLatitude = roundCoordinate(mLatLng.latitude, 2);
            double newLongitude = roundCoordinate(mLatLng.longitude, 3);
            Intent intent = new Intent(this, ManorActivity.class);
            intent.putExtra("mLatLng", gson.toJson(new LatLng(newLatitude, newLongitude)));
            intent.putExtra("isInDistance", isInDistance);
            startActivityForResult(intent, 2);
        }
    }

    // 将坐标对齐到领地网格
    public static double roundCoordinate(double coordinate, int fieldIndex) {
        // Mode 2 moves up to the next multiple of gridStep, mode 3 down to the previous one, other
        // modes only truncate. Example 30.0041: the remainder is about 0.0011, so mode 2 gives
        // about 30.006 and mode 3 about 30.003.
        if (fieldIndex == 2) {
            coordinate = coordinate - coordinate % gridStep + gridStep;
        } else if (fieldIndex == 3) {
            coordinate -= coordinate % gridStep;
        }
        // Going through String.valueOf and BigDecimal with ROUND_FLOOR cuts the value to three
        // decimals toward negative infinity; these are the values that tile keys are built from.
        return new BigDecimal(String.valueOf(coordinate)).divide(BigDecimal.ONE, 3, BigDecimal.ROUND_FLOOR).doubleValue();
    }

    final void startSpawnThread() {
        // Starts MapZoomIconUpdater on a new thread; drawBossMarkers calls this after placing boss
        // markers.
        new Thread(new MapZoomIconUpdater(this)).start();
    }

    private void loadNotePrefs() {
        // Each user gets a preference file named by user id plus "Note"; noteCount starts from its
        // "number" entry, or 0.
        notePrefs = getSharedPreferences(MyApplicationLike.getInstance().getGameUserData().getUserId() + "Note",
                MODE_PRIVATE);
        noteCount = notePrefs.getInt("number", 0);
        noteEditor = notePrefs.edit();
    }

    private void restoreMaterialTimers() {
        // For each of the eight skill keys, loads the start time and saved material; saved
        // material is replaced by the inventory's entry for that id and its attribute loaded,
        // which also sets materialDuration. A skill still inside its duration gets its countdown
        // tile back and its effect re-applied. Ends with resetMonsters.
        for (int i = 0; i < materialKeys.length; i++) {
            long startTime = userCache.getGameMaterialDataTime(userData.getUserId(), materialKeys[i]);
            String gameMaterialDataStr = userCache.getGameMaterialData(userData.getUserId(), materialKeys[i]);
            GameMaterialData gameMaterialData = gson.fromJson(gameMaterialDataStr, GameMaterialData.class);
            // Material id i + 11 is used when nothing was saved under the key.
            int materialId = i + 11;
            if (gameMaterialData != null) {
                gameMaterialData = MaterialUtil.getMaterialById(gameMaterialData.getMaterialId());
                applyMaterialAttribute(gameMaterialData);
                materialId = gameMaterialData.getMaterialId();
            }
            // Example: started 30000 ms ago with a 120000 ms duration, the skill is restored with
            // about 90000 ms left.
            if (System.currentTimeMillis() - startTime < materialDuration) {
                startMaterialCountdown(materialId, startTime, gameMaterialData);
                switch (materialId) {
                    case 11: {
                        int materialMarkerCount = materialMarkers.size();
                        for (int j = 0; j < materialMarkerCount; j++) {
                            Marker materialMarker = materialMarkers.get(j);
                            LatLng materialMarkerLatLng = materialMarker.getPosition();
                            if (DistanceUtil.getDistance(currentLatLng, materialMarkerLatLng) < scanRange) {
                                playMarkerCollect(materialMarker, false);
                                // A marker that playMarkerCollect collects leaves materialMarkers,
                                // so both the index and the bound step back by one to look at the
                                // entry that moved into slot j.
                                materialMarkerCount--;
                                j--;
                            }
                        }
                        break;
                    }
                    case 12:
                        // The guard makes the multiplier apply once per active effect, e.g. 500 ×
                        // 2 = 1000; updateLocationMarker redraws the circle and
                        // removeMarkersInRange collects what the larger range now reaches.
                        if (!hasBigScanRange) {
                            scanRange = (int) (userData.getScanRange()
                                    * MyApplicationLike.getInstance().bigScanRangeNumAttribute.scanRangeMultiple);
                            updateLocationMarker();
                        }
                        hasBigScanRange = true;
                        removeMarkersInRange();
                        break;
                    case 14:
                        // The configured multiple is cast to int, so a multiple of 2 makes each
                        // spawnMonstersTick call run two ticks.
                        refreshSpeed = (int) MyApplicationLike.getInstance().doubleFreshNumAttribute.refreshSpeedMultiple;
                        break;
                    case 15:
                        monsterRewardMultiple = MyApplicationLike.getInstance()
                                .doublePretenderAewardNumAttribute.monsterRewardMultiple;
                        break;
                    case 16:
                        if (!hasDoubleCrit) {
                            // Both damage percentages are multiplied once; onSkillFinished divides
                            // by the same multiple when the effect ends.
                            float maxDmg = userData.getMaxDamagePercent()
                                    * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple;
                            userData.setMaxDamagePercent(maxDmg);
                            float normalDmg = userData.getNormalDamagePercent()
                                    * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple;
                            userData.setNormalDamagePercent(normalDmg);
                        }
                        hasDoubleCrit = true;
                        break;
                    case 17:
                        MyApplicationLike.getInstance();
                        break;
                    default:
                        break;
                }
            }
        }
        resetMonsters();
    }

    final void removeMarkersInRange() {
        // Collects every element marker within scanRange of the player without the isWake flag.
        // Collected markers leave materialMarkers, so index and bound step back by one each time
        // to revisit the same slot.
        int materialMarkerCount = materialMarkers.size();
        for (int j = 0; j < materialMarkerCount; j++) {
            Marker materialMarker = materialMarkers.get(j);
            LatLng materialMarkerLatLng = materialMarker.getPosition();
            if (DistanceUtil.getDistance(currentLatLng, materialMarkerLatLng) < scanRange) {
                playMarkerCollect(materialMarker, false);
                materialMarkerCount--;
                j--;
            }
        }
    }

    private void resetMonsters() {
        // Full refresh: collect what is in range, discard the rest, empty all monster slots and
        // spawn anew. count is read after the in-range collection, so the number of new ticks
        // equals the markers discarded. Example: 8 markers, 3 in range, 5 removed, 5 ticks.
        removeMarkersInRange();
        int count = materialMarkers.size();
        // Each pass removes the marker at index 0 from both the map and the list until the list is
        // empty.
        for (int i = materialMarkers.size(); i > 0; i--) {
            materialMarkers.get(0).remove();
            materialMarkers.remove(0);
        }
        int k;
        // Slots and counters change under the activity lock, the same lock spawnMonstersTick and
        // removeMarkerFromList take.
        synchronized (this) {
            for (int i = 0; i < monsterMarkers.length; i++) {
                Marker tempMarker = monsterMarkers[i];
                if (tempMarker != null) {
                    tempMarker.remove();
                }
                monsterMarkers[i] = null;
            }
            activeMonsters = 0;
            monsterRefreshCounter = 0;
            k = 0;
        }
        for (; k < count; k++) {
            spawnMonstersTick(false);
        }
        // Saving the reset time restarts the 10-minute window LocationListener2 checks before the
        // next reset.
        lastRefreshTime = System.currentTimeMillis();
        userCache.saveBigRefreshTime(userData.getUserId(), lastRefreshTime);
    }

    public final void spawnMonstersTick(boolean forceSpawn) {
        // Does nothing before the first fix. Each call runs refreshSpeed ticks, at least one,
        // under the activity lock. A tick runs a monster pass when counter mod period is below 1,
        // with period = elementCount ÷ monsterCount × monsterRefreshTime ÷ elementRefreshTime;
        // e.g. 20 ÷ 5 × 60 ÷ 30 = 8, a pass every 8 ticks. Each tick then spawns one element.
        if (!isFirstLocation) {
            synchronized (this) {
                int tick = 0;
                do {
                    tick++;
                    if (monsterRefreshCounter % ((float) elementCount / monsterCount * userData.getMonsterRefreshTime()
                            / userData.getElementRefreshTime()) < 1.0F) {
                        monsterRefreshCounter = 0;
                        // Slots are scanned in order: the first empty slot gets a monster and ends
                        // the scan, while occupied slots before it whose marker lies beyond twice
                        // userData's scan range are replaced in place.
                        for (int monsterIndex = 0; monsterIndex < monsterMarkers.length; monsterIndex++) {
                            Marker marker = monsterMarkers[monsterIndex];
                            if (marker == null) {
                                spawnMonsterMarker(monsterIndex);
                                break;
                            }
                            if (DistanceUtil.getDistance(marker.getPosition(), currentLatLng)
                                    > userData.getScanRange() << 1) {
                                marker.remove();
                                activeMonsters--;
                                spawnMonsterMarker(monsterIndex);
                            }
                        }
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                        try {
                            // After each monster pass a monsterRefresh GET goes to the server;
                            // LogoutCallback handles the reply.
                            HttpUtil.getForm(ApiUrls.monsterRefresh, params, new LogoutCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    monsterRefreshCounter++;
                    // Unforced ticks pick a far or a near element with equal odds from
                    // Math.random; forced ticks take the near path, which ignores the elementCount
                    // cap.
                    if ((int) (Math.random() * 2.0) != 1 && !forceSpawn) {
                        spawnFarMaterial();
                    } else {
                        spawnMaterialMarker(forceSpawn);
                    }
                } while (tick < refreshSpeed);
            }
        }
    }

    private void spawnFarMaterial() {
        // Adds one element marker in the ring between one and two times userData's scan range,
        // unless materialMarkers has reached elementCount or an element icon is missing.
        if (materialMarkers.size() >= elementCount || metalIcon == null || woodIcon == null || waterIcon == null
                || fireIcon == null || earthIcon == null) {
            return;
        }
        for (int i = 0; i <= 0; i++) {
            // Returns without spawning when every element kind is already at the inventory cap.
            boolean canSpawn = selectMaterialIndex();
            if (!canSpawn) {
                return;
            }
            // The quadrant, 0 to 3, decides the signs of the latitude and longitude offsets.
            int type = (int) (Math.random() * 4.0);
            LatLng latLng = new LatLng(0.0, 0.0);
            double distance;
            do {
                // Offsets are up to 90 × scanRange × 2 millionths of a degree, 0.09° for a scan
                // range of 500; sampling repeats until the distance falls between the range and
                // twice the range.
                int dX = (int) (Math.random() * 90.0 * userData.getScanRange() * 2.0);
                int dY = (int) (Math.random() * 90.0 * userData.getScanRange() * 2.0);
                switch (type) {
                    case 0:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 1:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    case 2:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 3:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    default:
                        break;
                }
                distance = DistanceUtil.getDistance(currentLatLng, latLng);
            } while (distance > userData.getScanRange() << 1 || distance < userData.getScanRange());
            // The material id, 1 to 5, chooses icon and title; the title string is how
            // playMarkerCollect, restoreElementMarkers and onPause tell the kinds apart.
            switch (availableMaterials.get(materialIndex).getMaterialId()) {
                case 1:
                    metalOptions = new MarkerOptions().position(latLng).icon(metalIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(metalOptions);
                    lastMarker.setTitle("ivGameMapMetal");
                    materialMarkers.add(lastMarker);
                    break;
                case 2:
                    woodOptions = new MarkerOptions().position(latLng).icon(woodIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(woodOptions);
                    lastMarker.setTitle("ivGameMapWood");
                    materialMarkers.add(lastMarker);
                    break;
                case 3:
                    waterOptions = new MarkerOptions().position(latLng).icon(waterIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(waterOptions);
                    lastMarker.setTitle("ivGameMapWater");
                    materialMarkers.add(lastMarker);
                    break;
                case 4:
                    fireOptions = new MarkerOptions().position(latLng).icon(fireIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(fireOptions);
                    lastMarker.setTitle("ivGameMapFire");
                    materialMarkers.add(lastMarker);
                    break;
                case 5:
                    earthOptions = new MarkerOptions().position(latLng).icon(earthIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(earthOptions);
                    lastMarker.setTitle("ivGameMapEarth");
                    materialMarkers.add(lastMarker);
                    break;
                default:
                    break;
            }
        }
        // While the enlarged scan range is active, scanRange can reach this ring, so the new
        // marker is offered to playMarkerCollect at once.
        if (hasBigScanRange) {
            playMarkerCollect(lastMarker, false);
        }
    }

    /**
     * 显示点元素marker
     */
    private void spawnMaterialMarker(boolean forceSpawn) {
        // Near spawn: blocked at elementCount unless forceSpawn is set, and whenever an element
        // icon is missing. Samples within 90 × scanRange millionths of a degree (0.045° at 500)
        // until the point is inside userData's scan range.
        if ((materialMarkers.size() >= elementCount && !forceSpawn) || metalIcon == null || woodIcon == null
                || waterIcon == null || fireIcon == null || earthIcon == null) {
            return;
        }
        for (int i = 0; i <= 0; i++) {
            boolean canContinue = selectMaterialIndex();
            if (!canContinue) {
                return;
            }
            int type = (int) (Math.random() * 4.0);
            LatLng latLng = new LatLng(0.0, 0.0);
            do {
                int dX = (int) (Math.random() * 90.0 * userData.getScanRange());
                int dY = (int) (Math.random() * 90.0 * userData.getScanRange());
                switch (type) {
                    case 0:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 1:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    case 2:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 3:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    default:
                        break;
                }
            } while (DistanceUtil.getDistance(currentLatLng, latLng) > userData.getScanRange());
            switch (availableMaterials.get(materialIndex).getMaterialId()) {
                case 1:
                    metalOptions = new MarkerOptions().position(latLng).icon(metalIcon).zIndex(1).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(metalOptions);
                    lastMarker.setTitle("ivGameMapMetal");
                    materialMarkers.add(lastMarker);
                    break;
                case 2:
                    woodOptions = new MarkerOptions().position(latLng).icon(woodIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(woodOptions);
                    lastMarker.setTitle("ivGameMapWood");
                    materialMarkers.add(lastMarker);
                    break;
                case 3:
                    waterOptions = new MarkerOptions().position(latLng).icon(waterIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(waterOptions);
                    lastMarker.setTitle("ivGameMapWater");
                    materialMarkers.add(lastMarker);
                    break;
                case 4:
                    fireOptions = new MarkerOptions().position(latLng).icon(fireIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(fireOptions);
                    lastMarker.setTitle("ivGameMapFire");
                    materialMarkers.add(lastMarker);
                    break;
                case 5:
                    earthOptions = new MarkerOptions().position(latLng).icon(earthIcon).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    lastMarker = (Marker) baiduMap.addOverlay(earthOptions);
                    lastMarker.setTitle("ivGameMapEarth");
                    materialMarkers.add(lastMarker);
                    break;
                default:
                    break;
            }
        }
        // The new marker lies within userData's scan range, so playMarkerCollect collects it at
        // once whenever scanRange is at least that large and the inventory is below the cap.
        playMarkerCollect(lastMarker, false);
    }

    /**
     * 选择一种没有过量的资源进行添加
     */
    private boolean selectMaterialIndex() {
        // Starts at a random index and advances one step before each check, so the start index is
        // checked last; stops at the first kind whose total is below GameConstants.maxCount.
        // Example: 5 kinds, start 2, checks 3, 4, 0, 1, 2. If all are capped, loopCount ends at
        // size + 1 and the result is false.
        boolean canContinue = false;
        materialIndex = (int) (Math.random() * availableMaterials.size());
        int loopCount = 0;
        do {
            materialIndex = ++materialIndex % availableMaterials.size();
            loopCount++;
        } while (MaterialUtil.getTotalQuantity(MaterialUtil.findMaterialById(
                availableMaterials.get(materialIndex).getMaterialId())) >= GameConstants.maxCount
                && loopCount <= availableMaterials.size());
        return loopCount <= availableMaterials.size() ? true : canContinue;
    }

    /**
     * 显示Monster
     */
    private void spawnMonsterMarker(int index) {
        // Fills the given slot if fewer than monsterCount monsters are active and all three icons
        // exist. Level is a random int from 0 up to below monsterLevel and picks icon 1 to 3;
        // randomLevel doubles the sampling box half the time, except at level 0; positions repeat
        // until within twice userData's scan range.
        if (activeMonsters < monsterCount && monsterIcon1 != null && monsterIcon2 != null && monsterIcon3 != null) {
            int level = (int) (userData.getMonsterLevel() * Math.random());
            int type = (int) (Math.random() * 4.0);
            // activeMonsters is counted before placement; spawnMonstersTick decrements it when it
            // removes a marker that drifted too far.
            activeMonsters++;
            LatLng latLng = new LatLng(0.0, 0.0);
            int randomLevel = (int) (Math.random() * 2.0);
            if (level == 0) {
                randomLevel = 0;
            }
            do {
                int dX = (int) (Math.random() * 90.0 * userData.getScanRange() * (randomLevel + 1));
                int dY = (int) (Math.random() * 90.0 * userData.getScanRange() * (randomLevel + 1));
                switch (type) {
                    case 0:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 1:
                        latLng = new LatLng(currentLatLng.latitude + dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    case 2:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude + dY * 1e-06);
                        break;
                    case 3:
                        latLng = new LatLng(currentLatLng.latitude - dX * 1e-06, currentLatLng.longitude - dY * 1e-06);
                        break;
                    default:
                        break;
                }
            } while (DistanceUtil.getDistance(currentLatLng, latLng) > userData.getScanRange() << 1);
            Marker marker;
            switch (level) {
                case 0: {
                    MarkerOptions options = new MarkerOptions().position(latLng).icon(monsterIcon1).zIndex(9)
                            .draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(options);
                    break;
                }
                case 1: {
                    MarkerOptions options = new MarkerOptions().position(latLng).icon(monsterIcon2).zIndex(9)
                            .draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(options);
                    break;
                }
                case 2: {
                    MarkerOptions options = new MarkerOptions().position(latLng).icon(monsterIcon3).zIndex(9)
                            .draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(options);
                    break;
                }
                default:
                    marker = null;
                    break;
            }
            // The title carries the monster level from monsterDataList at index level, and period
            // stores slot index + 1 so a clicked marker maps back to its slot.
            marker.setTitle("" + monsterDataList.get(level).getMonsterLevel());
            monsterMarkers[index] = marker;
            marker.setPeriod(index + 1);
        }
    }

    void playMarkerCollect(Marker marker, boolean isWake) {
        // Entry point for collecting an element marker; nothing happens until the map projection
        // exists. Beyond 1.1 × scanRange (550 for 500) and without isWake, only a 300 ms 1× to 2×
        // pop of the icon plays and the marker stays. Otherwise the title chooses the element,
        // inventory entry and goods slot for animateMaterialCollect; other titles do nothing.
        LatLng markerLatLng = marker.getPosition();
        if (baiduMap != null && baiduMap.getProjection() != null) {
            Point point = baiduMap.getProjection().toScreenLocation(markerLatLng);
            String title = marker.getTitle();
            ImageView animImageView = new ImageView(this);
            if (DistanceUtil.getDistance(markerLatLng, currentLatLng) > scanRange * 1.1 && !isWake) {
                animImageView.setImageBitmap(marker.getIcon().getBitmap());
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                animImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The overlay is centred horizontally on the marker's screen point with its bottom
                // edge on that point.
                imageParams.setMargins(point.x - animImageView.getMeasuredWidth() / 2,
                        point.y - animImageView.getMeasuredHeight(), 0, 0);
                animImageView.setLayoutParams(imageParams);
                mRlGameMap.addView(animImageView);
                ScaleAnimation tranAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                tranAnimation.setDuration(300L);
                animImageView.startAnimation(tranAnimation);
                tranAnimation.setAnimationListener(new FadeOutAnimationListener(this, animImageView));
            } else if ("ivGameMapMetal".equals(title)) {
                animateMaterialCollect(marker, point, animImageView, AppConstants.metalBitmap, goodsIcon1, goodsCount1,
                        metalMaterial, isWake);
            } else if ("ivGameMapWood".equals(title)) {
                animateMaterialCollect(marker, point, animImageView, AppConstants.woodBitmap, goodsIcon2, goodsCount2,
                        woodMaterial, isWake);
            } else if ("ivGameMapWater".equals(title)) {
                animateMaterialCollect(marker, point, animImageView, AppConstants.waterBitmap, goodsIcon3, goodsCount3,
                        waterMaterial, isWake);
            } else if ("ivGameMapFire".equals(title)) {
                animateMaterialCollect(marker, point, animImageView, AppConstants.fireBitmap, goodsIcon4, goodsCount4,
                        fireMaterial, isWake);
            } else if ("ivGameMapEarth".equals(title)) {
                animateMaterialCollect(marker, point, animImageView, AppConstants.earthBitmap, goodsIcon5, goodsCount5,
                        earthMaterial, isWake);
            }
        }
    }

    private void animateMaterialCollect(Marker marker, Point pointOnMap, ImageView animImageView, Bitmap iconBitmap,
            ImageView goodsIcon, TextView goodsCount, GameMaterialData material, boolean isWake) {
        // Collects only while the element's total is below GameConstants.maxCount; when full,
        // isWake calls get a toast and others leave the marker in place. A collected marker leaves
        // the list and the map at once, and the inventory grows before the flight animation ends.
        animImageView.setImageBitmap(iconBitmap);
        if (MaterialUtil.getTotalQuantity(material) < GameConstants.maxCount) {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            animImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int x = pointOnMap.x - animImageView.getMeasuredWidth() / 2;
            int y = pointOnMap.y - animImageView.getMeasuredHeight();
            imageParams.setMargins(x, y, 0, 0);
            animImageView.setLayoutParams(imageParams);
            // Adding the overlay view is posted through runOnUiThread.
            runOnUiThread(new AddViewTask(this, animImageView));
            int[] location = new int[2];
            goodsIcon.getLocationInWindow(location);
            // Shrink percentage: a 60 px goods icon and a 120 px overlay give 50, so the overlay
            // scales to 0.5. The integer division happens before the float conversion.
            float scale = goodsIcon.getMeasuredHeight() * 100 / animImageView.getMeasuredHeight();
            ScaleAnimation tranAnimation = new ScaleAnimation(1.0F, 0.01F * scale, 1.0F, 0.01F * scale);
            int rawDX = location[0] - x;
            // The target is the goods icon's window position, raised by half the icon height and
            // by the count label's height.
            int rawDY = location[1] - y - goodsIcon.getHeight() / 2 - goodsCount.getHeight();
            int dis = (int) Math.sqrt(rawDX * rawDX + rawDY * rawDY);
            AnimationSet animationSet = new AnimationSet(true);
            // The translation is divided by scale / 100, doubling it at 0.5, so that combined with
            // the shrink in the set the overlay ends over the goods slot.
            animationSet.addAnimation(new TranslateAnimation(0.0F, rawDX * 100 / scale, 0.0F, rawDY * 100 / scale));
            animationSet.addAnimation(tranAnimation);
            // Duration is half the pixel distance in ms: 600 px gives 300 ms.
            animationSet.setDuration((long) (dis / 2.0F));
            animationSet.setRepeatCount(0);
            animationSet.setAnimationListener(new MaterialAnimationListener(this, material, goodsCount, animImageView));
            animImageView.startAnimation(animationSet);
            MaterialSync.accumulateMaterial(material, userData, MyApplicationLike.getInstance().syncMaterialDataHashMap);
            removeMarkerFromList(marker);
            marker.remove();
        } else if (isWake) {
            ToastUtil.showToast(this, R.string.element_over_limit);
        }
    }

    private void removeMarkerFromList(Marker marker) {
        // Removes the first entry identical (==) to the marker under the activity lock; an unknown
        // marker leaves the list unchanged. Callers remove the map overlay themselves.
        synchronized (this) {
            int markerIndex = -1;
            for (int i = 0; i < materialMarkers.size(); i++) {
                if (materialMarkers.get(i) == marker) {
                    markerIndex = i;
                    break;
                }
            }
            if (markerIndex != -1) {
                materialMarkers.remove(markerIndex);
            }
        }
    }

    private void startMaterialCountdown(int materialId, long startTime, GameMaterialData gameMaterialData) {
        // Shows a countdown tile for a skill. If a tile for the id exists, it restarts in place
        // with the full duration and its old timer is cancelled; otherwise a new square tile,
        // screenWidth / 8 on each side, starts with the time left since startTime.
        for (int i = 0; i < skillList.size(); i++) {
            GameSkillData gameSkillData = skillList.get(i);
            if (gameSkillData.getMaterialId() != materialId) {
                continue;
            }
            gameSkillData.setStartTime(startTime);
            applyMaterialAttribute(gameMaterialData);
            gameSkillData.setCountMin(durationMin);
            gameSkillData.setCountSec(durationSec);
            // Displayed seconds = min × 60 + sec + 1, so 1 min 59 s shows 120.
            gameSkillData.mTvSec.setText(gameSkillData.mCountMin * 60 + gameSkillData.mCountSec + 1 + "");
            MyApplicationLike.getInstance().mImageLoader.displayImage(gameMaterialData.getImage(), gameSkillData.mIvIcon,
                    app.options);
            // The shadow shows elapsed ms out of continuousTime × 1000: with 120 s and 1:59 left,
            // 1000 of 120000.
            gameSkillData.csv_item_gl_count_shadow.setProgress(
                    gameMaterialData.materialAttribute.continuousTime * 1000
                            - (gameSkillData.mCountMin * 60 + gameSkillData.mCountSec) * 1000,
                    gameMaterialData.materialAttribute.continuousTime * 1000);
            CountDownTimer countDownTimer = new SkillCountdownWithMinutes(this, materialDuration, gameSkillData,
                    gameMaterialData);
            gameSkillData.getCountDownTimer().cancel();
            countDownTimer.start();
            gameSkillData.setCountDownTimer(countDownTimer);
            return;
        }
        applyMaterialAttribute(gameMaterialData);
        View skillItem = View.inflate(this, R.layout.item_gl_game_counttime_new, null);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = screenWidth / 8;
        params.height = screenWidth / 8;
        mGlGameMapCountTime.addView(skillItem, params);
        ImageView iconImageView = (ImageView) skillItem.findViewById(R.id.iv_item_gl_count_icon);
        TextView minTextView = (TextView) skillItem.findViewById(R.id.tv_item_gl_count);
        CountShadowView shadowView = (CountShadowView) skillItem.findViewById(R.id.csv_item_gl_count_shadow);
        ViewHelper.applyPressDim(skillItem);
        skillItem.setOnClickListener(new MaterialInfoClickListener(this, gameMaterialData));
        // Example: a 120000 ms duration started 30000 ms ago leaves 89999 ms, min 1 and sec 29,
        // shown as 90; the timer then runs 90999 ms.
        long elapsed = System.currentTimeMillis() - startTime;
        int remaining = (int) (materialDuration - elapsed - 1L);
        int min = remaining / 60000;
        int sec = (remaining - min * 60 * 1000) / 1000;
        GameSkillData gameSkillData = new GameSkillData(materialId, startTime, skillItem, minTextView, shadowView,
                iconImageView, min, sec);
        gameSkillData.mTvSec.setText(gameSkillData.mCountMin * 60 + gameSkillData.mCountSec + 1 + "");
        app.mImageLoader.displayImage(gameMaterialData.getImage(), gameSkillData.mIvIcon, app.options);
        CountDownTimer countDownTimer = new SkillCountdownTimer(this, remaining + 1000, gameSkillData,
                gameMaterialData);
        countDownTimer.start();
        gameSkillData.setCountDownTimer(countDownTimer);
        skillList.add(gameSkillData);
    }

    public final void useMaterial(GameMaterialData gameMaterialData, int materialId) {
        // Spends one unit of the item through MaterialSync (−1), starts its countdown except for
        // 13, which acts once, and applies its effect; most ids also save the item under their
        // materialKeys slot so restoreMaterialTimers can resume it.
        MaterialSync.addMaterialQuantity(userData, MyApplicationLike.getInstance().syncMaterialDataHashMap,
                gameMaterialData, -1.0F);
        if (materialId != 13) {
            startMaterialCountdown(materialId, System.currentTimeMillis(), gameMaterialData);
        }
        switch (materialId) {
            case 11: {
                int materialMarkerCount = materialMarkers.size();
                for (int j = 0; j < materialMarkerCount; j++) {
                    Marker materialMarker = materialMarkers.get(j);
                    LatLng materialMarkerLatLng = materialMarker.getPosition();
                    if (DistanceUtil.getDistance(currentLatLng, materialMarkerLatLng) < scanRange) {
                        playMarkerCollect(materialMarker, false);
                        materialMarkerCount--;
                        j--;
                    }
                }
                // Slots used per id: 11 → 0, 12 → 1, 14 → 3, 15 → 5, 16 → 4, 17 → 6, 18 → 7.
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[0], gameMaterialData, gson);
                break;
            }
            case 12:
                if (!hasBigScanRange) {
                    scanRange = (int) (userData.getScanRange()
                            * MyApplicationLike.getInstance().bigScanRangeNumAttribute.scanRangeMultiple);
                    updateLocationMarker();
                }
                hasBigScanRange = true;
                removeMarkersInRange();
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[1], gameMaterialData, gson);
                break;
            case 13:
                // Item 13 triggers an immediate full reset of element and monster markers and is
                // not saved.
                resetMonsters();
                break;
            case 14:
                refreshSpeed = (int) MyApplicationLike.getInstance().doubleFreshNumAttribute.refreshSpeedMultiple;
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[3], gameMaterialData, gson);
                break;
            case 15:
                monsterRewardMultiple = MyApplicationLike.getInstance()
                        .doublePretenderAewardNumAttribute.monsterRewardMultiple;
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[5], gameMaterialData, gson);
                break;
            case 16:
                if (!hasDoubleCrit) {
                    float maxDamagePercent = userData.getMaxDamagePercent()
                            * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple;
                    userData.setMaxDamagePercent(maxDamagePercent);
                    float normalDamagePercent = userData.getNormalDamagePercent()
                            * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple;
                    userData.setNormalDamagePercent(normalDamagePercent);
                }
                hasDoubleCrit = true;
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[4], gameMaterialData, gson);
                break;
            case 17:
                MyApplicationLike.getInstance();
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[6], gameMaterialData, gson);
                break;
            case 18:
                userCache.saveGameMaterialData(userData.getUserId(), materialKeys[7], gameMaterialData, gson);
                break;
            default:
                break;
        }
    }

    public final void refreshUserInfo() {
        // Re-reads element references, header, experience bar and goods list from userData.
        // initMap, onResume and onPause call it, so it runs both before and after the first fix.
        int i = 0;
        for (int j = 0; j < userData.getGameMaterialDataArrayList().size(); j++) {
            GameMaterialData data = userData.getGameMaterialDataArrayList().get(j);
            switch (data.getMaterialId()) {
                case 1:
                    metalMaterial = data;
                    break;
                case 2:
                    woodMaterial = data;
                    break;
                case 3:
                    waterMaterial = data;
                    break;
                case 4:
                    fireMaterial = data;
                    break;
                case 5:
                    earthMaterial = data;
                    break;
                case 37:
                    specialMaterial = data;
                    break;
                default:
                    break;
            }
        }
        app.mImageLoader.displayImage(userData.getAvatar(), mIvGameMapHead, app.options);
        mTvGameMapName.setText(userData.getUserName());
        mTvGameMapLevel.setText(userData.getLevelName() + MaterialUtil.formatLevelSuffix(userData.getLevelNumber()));
        mIvGameMapCampShape.setBackground(getResources().getDrawable(R.drawable.game_cicle_league_shape));
        if (userData.getCampId() != 0) {
            mTvGameMapCamp.setText(userData.getCampName());
        } else {
            mTvGameMapCamp.setText("");
        }
        // With a next level available, the bar's maximum is the roleLevelList entry at
        // levelNumber; at the last level the text shows the previous entry's value and the bar is
        // not updated.
        if (userData.getLevelNumber() < roleLevelList.size()) {
            mTvGameMapExperience.setText(userData.getExperience() + "/"
                    + roleLevelList.get(userData.getLevelNumber()).getExperience());
            mPbGameExperience.setMax(roleLevelList.get(userData.getLevelNumber()).getExperience());
            mPbGameExperience.setProgress(userData.getExperience());
        } else {
            mTvGameMapExperience.setText(userData.getExperience() + "/"
                    + roleLevelList.get(userData.getLevelNumber() - 1).getExperience());
        }
        visibleGoods.clear();
        // Goods bar content: type 1 is always shown; other types only with a total above 0 and a
        // type other than 5, 13 or 14.
        for (; i < materialList.size(); i++) {
            if (materialList.get(i).getMaterialType() == 1) {
                visibleGoods.add(materialList.get(i));
            } else if (materialList.get(i).getMaterialType() != 5 && materialList.get(i).getMaterialType() != 13
                    && materialList.get(i).getMaterialType() != 14
                    && MaterialUtil.getTotalQuantity(materialList.get(i)) > 0) {
                visibleGoods.add(materialList.get(i));
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private void applyMaterialAttribute(GameMaterialData data) {
        // Attaches the configured attribute for ids 11, 12 and 14 to 17 and sets materialDuration
        // to its continuousTime in ms. Other ids, or a missing attribute, give 0 ms, and then
        // durationMin and durationSec are both 0 because Java truncates −1 / 60000 and −1 / 1000
        // to 0. Example: continuousTime 300 gives 300000 ms, 4 min 59 s.
        int continuousTime = 0;
        switch (data.getMaterialId()) {
            case 11:
                if (MyApplicationLike.getInstance().autoCollectNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().autoCollectNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().autoCollectNumAttribute;
                }
                break;
            case 12:
                if (MyApplicationLike.getInstance().bigScanRangeNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().bigScanRangeNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().bigScanRangeNumAttribute;
                }
                break;
            case 14:
                if (MyApplicationLike.getInstance().doubleFreshNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().doubleFreshNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleFreshNumAttribute;
                }
                break;
            case 15:
                if (MyApplicationLike.getInstance().doublePretenderAewardNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute;
                }
                break;
            case 16:
                if (MyApplicationLike.getInstance().doubleCritNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().doubleCritNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleCritNumAttribute;
                }
                break;
            case 17:
                if (MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute != null) {
                    continuousTime = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute;
                }
                break;
            default:
                break;
        }
        materialDuration = continuousTime * 1000;
        durationMin = (int) ((materialDuration - 1L) / 60000L);
        durationSec = (int) ((materialDuration - durationMin * 60 * 1000 - 1L) / 1000L);
    }

    void sendMapAction(int type, int value) {
        // Posts a map action as JSON data; MessageHintCallback receives the same type and value so
        // it can interpret the reply.
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("", value);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.mapAction, params, new MessageHintCallback(this, type, value));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.ibt_game_map_location, R.id.ibt_game_map_occupy, R.id.rl_game_map_message,
            R.id.iv_game_map_head, R.id.tv_game_map_experience, R.id.ll_game_map_rank_list,
            R.id.iv_game_map_goods_up, R.id.ibt_game_map_more, R.id.tv_game_map_close_check,
            R.id.ibt_game_map_store, R.id.ibt_game_map_base, R.id.ibt_game_map_camp})
    public void onClick(View v) {
        int k = 0;
        switch (v.getId()) {
            case R.id.ibt_game_map_location: {
                // Location button: collects elements now in range, zooms to the player and sends
                // the position.
                removeMarkersInRange();
                zoomToUser();
                LatLng latLng = currentLatLng;
                userData.getUserId();
                MaterialSync.sendLocation(latLng);
                break;
            }
            case R.id.ibt_game_map_occupy:
                openManorActivity(currentLatLng, true);
                break;
            case R.id.ibt_game_map_people:
                // Toggles nearby players: loads their markers when none are shown, otherwise
                // clears them on a background thread.
                if (playerMarkers.size() == 0) {
                    new LoadPeopleMarkersThread(this).start();
                } else {
                    new Thread(new ClearMarkersTask(this)).start();
                }
                morePopup.dismiss();
                break;
            case R.id.rl_game_map_message:
                // Builds tab 0 by comparing each attack entry with the current first steal entry:
                // when the attack is older, that steal entry is moved from its list into
                // stealMessages, otherwise the attack entry is appended.
                timeFormat = MaterialUtil.createIsoDateFormat();
                for (int i = 0; i < attackMessageData.getData().size(); i++) {
                    String createTime = attackMessageData.getData().get(i).getCreateTime();
                    if (stealMessageData.getData() != null && stealMessageData.getData().size() != 0) {
                        String createTime2 = stealMessageData.getData().get(0).getCreateTime();
                        try {
                            Date attackDate = timeFormat.parse(createTime);
                            Date stealDate = timeFormat.parse(createTime2);
                            if (attackDate.getTime() < stealDate.getTime()) {
                                GameStealAndAttackMessageData remove = stealMessageData.getData().remove(0);
                                stealMessages.add(remove);
                            } else {
                                stealMessages.add(attackMessageData.getData().get(i));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        stealMessages.add(attackMessageData.getData().get(i));
                    }
                }
                // Steal entries left after the comparison are appended in their existing order.
                if (stealMessageData.getData() != null && stealMessageData.getData().size() != 0) {
                    for (int i = 0; i < stealMessageData.getData().size(); i++) {
                        GameStealAndAttackMessageData gameStealAndAttackMessageData = stealMessageData.getData().get(i);
                        stealMessages.add(gameStealAndAttackMessageData);
                    }
                }
                // The panel view, adapter and 290 × 122 dp popup are created on first use and
                // reused afterwards.
                if (messagePopup == null) {
                    missionAdapter = new MissionAdapter();
                    View convertView = View.inflate(this, R.layout.dialog_game_mission_message2, null);
                    messageViewHolder = new ViewHolder(convertView);
                    missionAdapter.tabType = 0;
                    messageViewHolder.mLvMissionDialog.setAdapter(missionAdapter);
                    messagePopup = new PopupWindow(convertView, DisplayUtil.dpToPx(290.0F), DisplayUtil.dpToPx(122.0F));
                }
                missionAdapter.notifyDataSetChanged();
                messagePopup.setFocusable(true);
                messagePopup.setBackgroundDrawable(new BitmapDrawable());
                // A y offset of minus the anchor's height makes the popup cover the message area
                // instead of opening below it.
                messagePopup.showAsDropDown(v, 0, 0 - v.getMeasuredHeight());
                messageViewHolder.mTvGameMapMessagePlayer.setOnClickListener(new PlayerMessageClickListener(this));
                messageViewHolder.mTvGameMapMessageManor.setOnClickListener(new ManorMessageClickListener(this));
                messageViewHolder.mTvGameMapMessageTeam.setOnClickListener(new TeamMessageClickListener(this));
                messageViewHolder.mTvGameMapMessageSystem.setOnClickListener(new SystemMessageClickListener(this));
                messageViewHolder.mLvMissionDialog.setOnItemClickListener(new PopupItemClickListener(this));
                messageViewHolder.mIvGameMapMessageUp.setOnClickListener(new PopupCloseClickListener(this));
                ibtGameMapMissionHint.setVisibility(View.GONE);
                break;
            case R.id.iv_game_map_head:
                showInformationDialog(userData.getAvatar(), userData.getUserName(), (int) userData.getUserId());
                break;
            case R.id.tv_game_map_experience:
                rankAdapter.setViewMode(1);
                break;
            case R.id.ll_game_map_rank_list:
                showRankPopup(v, true);
                break;
            case R.id.iv_game_map_goods_up: {
                LinearLayout goodsLayout = this.mLlGameMapGoods;
                // Animates a value from 0 to 1000 over 500 ms; PanelHeightAnimatorListener uses
                // each frame to resize the goods panel and PanelAnimatorListener reacts to start
                // and end.
                ValueAnimator animator = ValueAnimator.ofInt(0, 1000);
                animator.setDuration(500L);
                animator.addUpdateListener(new PanelHeightAnimatorListener(this, goodsLayout));
                animator.addListener(new PanelAnimatorListener(this));
                animator.start();
                break;
            }
            case R.id.ibt_game_map_more:
                // The button rotates −45 degrees while the 40 × 160 dp popup opens;
                // MorePopupDismissListener is attached for its closing.
                v.startAnimation(moreRotateUp);
                if (morePopup == null) {
                    View view = View.inflate(this, R.layout.dialog_game_more, null);
                    moreViewHolder = new MoreViewHolder(view);
                    morePopup = new PopupWindow(view, DisplayUtil.dpToPx(40.0F), DisplayUtil.dpToPx(160.0F));
                }
                morePopup.setBackgroundDrawable(new BitmapDrawable());
                morePopup.setFocusable(true);
                morePopup.showAsDropDown(v, 0, 0);
                morePopup.setOnDismissListener(new MorePopupDismissListener(this));
                moreViewHolder.mIbtGameMapGuide.setOnClickListener(this);
                moreViewHolder.mIbtGameMapSubmit.setOnClickListener(this);
                moreViewHolder.mIbtGameMapPeople.setOnClickListener(this);
                break;
            case R.id.tv_game_map_close_check:
                // Leaves land-check mode: hides the button and reloads land owners and land info
                // around the current position.
                mTvGameMapCloseCheck.setVisibility(View.GONE);
                fetchLandOwners(currentLatLng);
                requestLandInfo(currentLatLng);
                break;
            case R.id.ibt_game_map_store:
                startActivity(new Intent(this, GameStoreActivity.class));
                break;
            case R.id.ibt_game_map_base:
                startActivity(new Intent(this, GameHardBaseActivity.class));
                break;
            case R.id.ibt_game_map_camp:
                // Players without a camp go to camp search; members open the camp dialog, which
                // receives hasApplyMember once before it is cleared.
                if (userData.getCampId() == 0) {
                    startActivity(new Intent(this, SearchCampActivity.class));
                } else {
                    Intent intent = new Intent(this, CampDialogActivity.class);
                    intent.putExtra("campId", "" + userData.getCampId());
                    intent.putExtra("campName", "" + userData.getCampName());
                    intent.putExtra("hasApplyMember", hasApplyMember);
                    hasApplyMember = false;
                    startActivity(intent);
                }
                mIbtGameCampHint.setVisibility(View.GONE);
                break;
            case R.id.ibt_game_map_submit:
                // Request code 1 comes back to onActivityResult, which re-enables the custom map
                // style.
                startActivityForResult(new Intent(this, CommitBossBuildingActivity.class), 1);
                morePopup.dismiss();
                break;
            case R.id.ibt_game_map_guide:
                int[] num = new int[1];
                num[0] = 1;
                // The guide button sets the first-in-game flag for every activity name, then calls
                // showMapOverlays.
                for (; k < GameConstants.activityNames.length; k++) {
                    userCache.setFirstInGame(GameConstants.activityNames[k], true);
                }
                morePopup.dismiss();
                showMapOverlays();
                break;
            case R.id.tv_game_map_manor_land:
                // Only changes the adapter mode; it does not notify the adapter here.
                rankAdapter.setViewMode(0);
                break;
            default:
                break;
        }
    }

    /**
     * Handles only RESULT_OK: code 1 comes from CommitBossBuildingActivity, code 2 from
     * ManorActivity, codes 3 and 4 from the avatar picking and cropping steps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    MapView.setMapCustomEnable(true);
                    break;
                case 2: {
                    int check = data.getIntExtra("check", -1);
                    int userId = data.getIntExtra("userId", -1);
                    // Check 1 opens the returned user's profile; check 2 resets landPage to 0 and
                    // reloads camp land and the boss list.
                    if (check == 1) {
                        requestUserDetail(userId);
                        break;
                    }
                    if (check == 2) {
                        mProgressLayout.setVisibility(View.VISIBLE);
                        landPage = 0;
                        if (informationDialog != null) {
                            informationDialog.dismiss();
                        }
                        loadCampLand();
                        fetchBossList();
                    }
                    break;
                }
                case 3:
                    ViewHelper.cropImage(this, data.getData());
                    break;
                case 4:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo = (Bitmap) extras.getParcelable("data");
                            if (LoadingDialog.hasSdCard()) {
                                // The cropped bitmap is written to head.jpg on external storage at
                                // JPEG quality 70 and uploaded as the "avatarFile" field with a
                                // fresh token; AvatarUploadCallback handles the reply.
                                String picName = Environment.getExternalStorageDirectory() + "/head.jpg";
                                File file = new File(picName);
                                try {
                                    FileOutputStream fileOutStr = new FileOutputStream(file);
                                    if (photo.compress(Bitmap.CompressFormat.JPEG, 70, fileOutStr)) {
                                        fileOutStr.flush();
                                        fileOutStr.close();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mProgressLayout.setVisibility(View.VISIBLE);
                                File portrait = new File(picName);
                                HashMap<String, String> params = new HashMap<String, String>();
                                portrait.getAbsolutePath();
                                try {
                                    String token = AppConstants.token;
                                    new TimeUtil();
                                    params.put("token", TokenEncoder.encode(token + "" + TimeUtil.getTimestamp()));
                                    HttpUtil.uploadFile(ApiUrls.uploadAvatarUrl, params, "avatarFile", portrait,
                                            new AvatarUploadCallback(this));
                                } catch (FileNotFoundException e) {
                                    mProgressLayout.setVisibility(View.INVISIBLE);
                                    Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void showRankPopup(View view, boolean isFocusable) {
        // The popup is created once; each call then builds a fresh RankListAdapter, whose default
        // mode 2 shows the camp ranking, and rewires the tab and refresh listeners. rankAdapter
        // points at the newest adapter, so tab clicks act on it.
        if (rankPopup == null) {
            View popupView = View.inflate(this, R.layout.dialog_game_rank_list, null);
            rankListHolder = new RankListViewHolder(popupView);
            rankPopup = new PopupWindow(popupView, DisplayUtil.dpToPx(261.0F), DisplayUtil.dpToPx(405.0F));
        }
        ViewHelper.applyPressDim(rankListHolder.mTvGameCampContribution);
        ViewHelper.applyPressDim(rankListHolder.mTvGameMapExperience);
        ViewHelper.applyPressDim(rankListHolder.mTvGameMapManorLand);
        rankPopup.setBackgroundDrawable(new BitmapDrawable());
        rankPopup.setFocusable(isFocusable);
        rankPopup.showAsDropDown(view, 0, view.getMeasuredHeight() + 0);
        rankListHolder.mRlRankList.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankListAdapter();
        rankListHolder.mRlRankList.setAdapter(rankAdapter);
        rankListHolder.mSrlRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light));
        rankListHolder.mRl1Head.setOnClickListener(new DismissClickListener2(this));
        rankListHolder.mTvGameMapManorLand.setOnClickListener(new ManorTabClickListener(this));
        rankListHolder.mTvGameMapExperience.setOnClickListener(new ExperienceTabClickListener(this));
        rankListHolder.mTvGameCampContribution.setOnClickListener(new ThirdTabClickListener(this));
        rankListHolder.mSrlRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * 监听boss加载
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMonsterBossInfo data) {
        // Handles the socket reply to showBossDialog: hides progress, copies bloodList into a new
        // GameSocketBossBloodData when its data list exists, decides isInDistance and opens
        // GameBossInActivity with the reply's status, locking, address and position id.
        try {
            if (data != null && data.getMessage() != null) {
                mProgressLayout.setVisibility(View.GONE);
                JSONObject msg = new JSONObject(data.getMessage());
                GameSocketBossBloodData gameSocketBossBloodData = new GameSocketBossBloodData();
                if (msg.has("nextRefreshTime")) {
                    String nextRefreshTime = msg.getString("nextRefreshTime");
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    displayFormat.format(new Date());
                    displayFormat.format(isoFormat.parse(nextRefreshTime));
                }
                if (msg.has("bloodList") && gameSocketBossBloodData.data != null) {
                    gameSocketBossBloodData.data.clear();
                    JSONArray jsonArray = msg.getJSONArray("bloodList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GameSocketBossBloodData.BloodData bloodData = SocketMessages.getGson()
                                .fromJson(jsonObject.toString(), GameSocketBossBloodData.BloodData.class);
                        gameSocketBossBloodData.data.add(bloodData);
                    }
                }
                // When isInDistance is already true one material 18 is charged; otherwise the
                // reply position is converted from GPS and the player counts as near when it lies
                // within scanRange.
                if (isInDistance) {
                    MaterialSync.addMaterialQuantity(userData, syncMaterials, MaterialUtil.findMaterialById(18), -1.0F);
                } else {
                    LatLng latLng = new LatLng(msg.getDouble("latitude"), msg.getDouble("longitude"));
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(latLng);
                    LatLng newLatLng = converter.convert();
                    MaterialUtil.correctLatLng(currentLatLng);
                    if (DistanceUtil.getDistance(newLatLng, currentLatLng) < scanRange) {
                        isInDistance = true;
                    }
                }
                Intent intent = new Intent(this, GameBossInActivity.class);
                if (msg.has("monsterStatus")) {
                    int status = msg.getInt("monsterStatus");
                    intent.putExtra("monsterStatus", status);
                    if (status == 3 && msg.has("bombTime")) {
                        intent.putExtra("bombTime", msg.getString("bombTime"));
                    }
                }
                if (msg.has("isLocking")) {
                    intent.putExtra("isLocking", msg.getInt("isLocking"));
                }
                if (msg.has("address")) {
                    intent.putExtra("address", msg.getString("address"));
                }
                // The position id is read from the reply only when the reply also carries an
                // address; otherwise the stored monsterPositionId is passed on.
                if (msg.has("address")) {
                    monsterPositionId = msg.getInt("monsterPositionId");
                }
                intent.putExtra("monsterPositionId", monsterPositionId);
                intent.putExtra("isInDistance", isInDistance);
                intent.putExtra("BossBlood", gson.toJson(gameSocketBossBloodData));
                startActivity(intent);
                // Reset after launching, so the next boss reply starts from false unless a caller
                // sets it first.
                isInDistance = false;
            } else {
                ToastUtil.showToast(this, "\u6ca1\u6709\u8be5\u89c2\u6d4b\u7ad9\u3002");
            }
        } catch (JSONException e) {
            ToastUtil.showToast(this, "\u6ca1\u6709\u8be5\u89c2\u6d4b\u7ad9\u3002");
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A GameMessage of type 0 runs one unforced spawn tick; other types are ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMessage message) {
        if (message.getType() == 0) {
            spawnMonstersTick(false);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RawMessage event) {
        // Pushed user data is shown only while the profile dialog is open.
        GameSocketUserData data = gson.fromJson(event.getMessage(), GameSocketUserData.class);
        if (informationDialog != null && informationDialog.isShowing() && data != null) {
            informationDialog.bindUserData(data);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMaterialQuantity event) {
        // Applies a server-confirmed material quantity for this user only. The pending change with
        // the same syncId is dropped from the sync map and from the unconfirmed quantitySyn, then
        // the confirmed quantity is stored and userData saved. Only the first inventory entry with
        // a matching id is processed.
        String message = event.getMessage();
        GameSocketMaterialData gameSocketMaterialData = gson.fromJson(message, GameSocketMaterialData.class);
        if (gameSocketMaterialData.userId == userData.getUserId()) {
            GameSocketMaterialData unCertain = MyApplicationLike.getInstance().syncMaterialDataHashMap
                    .get(gameSocketMaterialData.syncId);
            // When the confirmed syncId equals GameConstants.tick, the tick is cleared to −1.
            if (gameSocketMaterialData.syncId == GameConstants.tick) {
                new StringBuilder().append(GameConstants.tick).append(":-1");
                GameConstants.tick = -1;
            }
            for (int i = 0; i < userData.getGameMaterialDataArrayList().size(); i++) {
                GameMaterialData gm = userData.getGameMaterialDataArrayList().get(i);
                if (gm.getMaterialId() == gameSocketMaterialData.materialId) {
                    // Only a change still pending in the map is subtracted from quantitySyn, so a
                    // repeated confirmation does not subtract twice.
                    if (unCertain != null) {
                        MyApplicationLike.getInstance().syncMaterialDataHashMap
                                .remove(Integer.valueOf(gameSocketMaterialData.syncId));
                        userCache.saveGameSocketMaterials(userData.getUserId(),
                                MyApplicationLike.getInstance().syncMaterialDataHashMap);
                        gm.setQuantitySyn((int) (gm.getQuantitySyn() - gameSocketMaterialData.newquantity));
                    }
                    gm.setQuantity(gameSocketMaterialData.quantity);
                    // If the total is negative, its absolute value becomes quantityInc and that
                    // update is sent through MaterialSync.
                    if (MaterialUtil.getTotalQuantity(gm) < 0) {
                        gm.setQuantityInc(Math.abs(MaterialUtil.getTotalQuantity(gm)));
                        GameUserData gameUserData = MyApplicationLike.getInstance().getGameUserData();
                        MaterialSync.sendMaterialUpdate(gameUserData, gm,
                                MyApplicationLike.getInstance().syncMaterialDataHashMap);
                    }
                    MyApplicationLike.getInstance().saveGameUserData(userData);
                    switch (gm.getMaterialId()) {
                        case 1:
                            metalMaterial = gm;
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 2:
                            woodMaterial = gm;
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 3:
                            waterMaterial = gm;
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 4:
                            fireMaterial = gm;
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 5:
                            earthMaterial = gm;
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 6:
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        case 7:
                            gm.getQuantity();
                            gm.getQuantityInc();
                            gm.getQuantitySyn();
                            break;
                        default:
                            break;
                    }
                    // Finally, changes still waiting in the sync map are handed to
                    // MaterialSync.resendStaleMaterial.
                    MaterialSync.resendStaleMaterial(MyApplicationLike.getInstance().syncMaterialDataHashMap);
                    return;
                }
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameNoteMessage event) {
        // Shows the note hint, then increments the unread count of the sender's existing entry or
        // appends a new NoteData for that sender; the list is persisted only by the next
        // saveNotes.
        String message = event.getMessage();
        ibtGameMapMissionHint.setVisibility(View.VISIBLE);
        NoteMessageData data = SocketMessages.getGson().fromJson(message, NoteMessageData.class);
        for (NoteData noteItem : noteItems) {
            if (noteItem.fromUserId.equals(data.getUserId())) {
                noteItem.messageCount++;
                return;
            }
        }
        noteItems.add(new NoteData(1, data.getUserName(), data.getAvatar(), data.getUserId()));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameLandList event) {
        // Replaces the near land polygons with the pushed land list, refreshes the tile lookup
        // around the current tile and rebuilds income markers.
        String message = event.getMessage();
        GameUserLandList gameUserLandList = MyApplicationLike.getInstance().mGson
                .fromJson(message, GameUserLandList.class);
        for (int i = 0; i < landOverlays.size(); i++) {
            landOverlays.get(i).remove();
        }
        landOverlays.clear();
        // Snapped corner of the tile the player stands on, computed the same way as tile keys.
        double newLat = roundCoordinate(currentLatLng.latitude, 2);
        double newLon = roundCoordinate(currentLatLng.longitude, 3);
        // Clears lookup entries on a levelLimit × levelLimit grid: latitude offsets run (j − 1)
        // steps, longitude offsets (1 − k) steps. Example with levelLimit 3: latitude −1, 0, +1
        // and longitude +1, 0, −1 tiles from the current corner.
        for (int j = 0; j < GameConstants.levelLimit; j++) {
            for (int k = 0; k < GameConstants.levelLimit; k++) {
                double tileLat = (j - 1) * gridStep + newLat;
                double tileLon = (1 - k) * gridStep + newLon;
                if (userLandByKey.get("" + tileLat + tileLon) != null) {
                    userLandByKey.remove("" + tileLat + tileLon);
                }
            }
        }
        // Each owned land replaces its activity marker, re-enters the lookup and gets a polygon in
        // landOverlays; lands without an owner name are skipped.
        for (int i = 0; i < gameUserLandList.data.size(); i++) {
            if (gameUserLandList.data.get(i).userName != null) {
                GameSocketUserLandData gameSocketUserLandData = gameUserLandList.data.get(i);
                Marker marker = activityMarkers.get("" + gameSocketUserLandData.latitude
                        + gameSocketUserLandData.longitude);
                if (marker != null) {
                    marker.remove();
                }
                userLandByKey.put("" + gameSocketUserLandData.latitude + gameSocketUserLandData.longitude,
                        gameSocketUserLandData);
                addActivityMarker(gameSocketUserLandData);
                Overlay overlay = drawLandPolygon(gameSocketUserLandData.latitude, gameSocketUserLandData.longitude,
                        gameSocketUserLandData.userId, gameSocketUserLandData.getCampId());
                landOverlays.add(overlay);
            }
        }
        refreshIncomeMarkers(gameUserLandList);
    }

    private void refreshIncomeMarkers(GameUserLandList gameUserLandList) {
        // Removes all previous income and coin markers, then, once incomeIcon exists, adds markers
        // for each owned land from the list.
        for (int i = 0; i < incomeMarkers.size(); i++) {
            Marker marker = incomeMarkers.get(i);
            if (marker != null) {
                marker.remove();
            }
        }
        incomeMarkers.clear();
        if (incomeIcon != null) {
            for (int i = 0; i < gameUserLandList.data.size(); i++) {
                if (gameUserLandList.data.get(i).userName != null) {
                    GameSocketUserLandData data = gameUserLandList.data.get(i);
                    if (data.userIncomeInfo != null && data.userIncomeInfo.getRestAmount() != 0) {
                        // An income marker sits at the tile centre, half a step south and east of
                        // the corner; its period is isLocking + 1.
                        float lat = (float) (data.latitude - gridStep / 2.0);
                        float lng = (float) (data.longitude + gridStep / 2.0);
                        MarkerOptions incomeMarkerOptions = new MarkerOptions().position(new LatLng(lat, lng))
                                .icon(incomeIcon).zIndex(10).draggable(false);
                        Marker newIncomeMarker = (Marker) baiduMap.addOverlay(incomeMarkerOptions);
                        newIncomeMarker.setTitle("manorIncome");
                        newIncomeMarker.setPeriod(data.getIsLocking() + 1);
                        incomeMarkers.add(newIncomeMarker);
                    }
                    if (data.getCoinAmount() > 0) {
                        // A coin marker sits at a random point inside the tile; its extras carry
                        // the coin amount and camp id for the click handler.
                        float lat2 = (float) (data.latitude - gridStep * Math.random());
                        float lng2 = (float) (data.longitude + gridStep * Math.random());
                        MarkerOptions coinMarkerOptions = new MarkerOptions().position(new LatLng(lat2, lng2))
                                .icon(coinIcon).zIndex(10).draggable(false);
                        Marker coinMarker = (Marker) baiduMap.addOverlay(coinMarkerOptions);
                        coinMarker.setTitle("moneyIncome");
                        Bundle bundle = new Bundle();
                        bundle.putString("MONEY_INCOME", "moneyIncome");
                        bundle.putInt("coinAmount", data.getCoinAmount());
                        bundle.putInt("campId", data.campId);
                        coinMarker.setExtraInfo(bundle);
                        coinMarker.setPeriod(data.getIsLocking() + 1);
                        incomeMarkers.add(coinMarker);
                    }
                }
            }
        }
    }

    /**
     * 设置地图的显示范围
     */
    public final void fitMapToArea(LatLng latLng) {
        // Half the box width is scanRange × 90 × 1e-7 degrees: 500 gives 0.0045°, and the map
        // animates to fit that square around the point.
        int range = userData.getScanRange() * 90;
        LatLng northEast = new LatLng(latLng.latitude + range * 1e-07, latLng.longitude + range * 1e-07);
        LatLng southWest = new LatLng(latLng.latitude - range * 1e-07, latLng.longitude - range * 1e-07);
        LatLngBounds screenArea = new LatLngBounds.Builder().include(northEast).include(southWest).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(screenArea));
    }

    private void showTollToast(String ownerName, GameMaterialData materialData) {
        // Toast naming the owner, the toll cut to an int and the material paid.
        Toast.makeText(this,
                new StringBuffer().append(getString(R.string.game_give)).append(ownerName)
                        .append((int) userData.getToll()).append(getString(R.string.game_ge))
                        .append(materialData.getMaterialName()).append(getString(R.string.game_de)),
                Toast.LENGTH_SHORT).show();
    }

    final void startShake() {
        // Registers a new accelerometer listener at normal rate and shows a non-cancelable
        // ShakeDialog; onShakeDetected unregisters the listener after the first strong shake.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        sensorListener = new SensorListener();
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        shakeDialog = new ShakeDialog(this);
        shakeDialog.setCancelable(false);
        shakeDialog.show();
    }

    public final void reportLocation() {
        // Posts the current position with mapType 3 to the nearby-users endpoint, handled by
        // NearbyUsersCallback; without a token it only shows a toast.
        if (AppConstants.token != null) {
            new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            JSONObject object = new JSONObject();
            try {
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                object.put("latitude", currentLatLng.latitude);
                object.put("longitude", currentLatLng.longitude);
                object.put("mapType", 3);
                params.put("data", object.toString());
                HttpUtil.postWithTag(this, ApiUrls.nearbyUsersUrl, params, new NearbyUsersCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    public final void parseNearbyPeople(JSONObject object) {
        // Only a success code replaces nearbyPeople. The list is cleared first and filled entry by
        // entry, absent fields stay unset and a missing avatar becomes an empty string; an
        // exception stops the loop and is swallowed, keeping the entries built so far.
        try {
            String code = object.getString("code");
            object.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray jsonArray = object.getJSONArray("data");
                nearbyPeople.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    NearbyPeople people = new NearbyPeople();
                    if (jsonObject.has("avatar")) {
                        people.setAvatar(jsonObject.getString("avatar"));
                    } else {
                        people.setAvatar("");
                    }
                    if (jsonObject.has("userName")) {
                        people.setUserName(jsonObject.getString("userName"));
                    }
                    if (jsonObject.has("distance")) {
                        people.setDistance(jsonObject.getString("distance"));
                    }
                    if (jsonObject.has("userId")) {
                        people.setUserId(jsonObject.getString("userId"));
                    }
                    if (jsonObject.has("latitude")) {
                        people.setLatitude(Double.valueOf(jsonObject.getDouble("latitude")));
                    }
                    if (jsonObject.has("longitude")) {
                        people.setLongitude(Double.valueOf(jsonObject.getDouble("longitude")));
                    }
                    if (jsonObject.has("age")) {
                        people.setAge(jsonObject.getInt("age"));
                    }
                    if (jsonObject.has("")) {
                        people.setLevel(jsonObject.getInt(""));
                    }
                    if (jsonObject.has("lastTime")) {
                        people.setLastTime(jsonObject.getString("lastTime"));
                    }
                    if (jsonObject.has("userType")) {
                        people.setUserType(jsonObject.getInt("userType"));
                    }
                    nearbyPeople.add(people);
                }
            }
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    void fetchLandOwners(LatLng latLng) {
        // Runs LandLoadRunnable for the position on a new thread.
        new Thread(new LandLoadRunnable(this, latLng)).start();
    }

    private void addActivityMarker(GameSocketUserLandData data) {
        // Only lands flagged with isDisplayActivityImage 1 get a marker, and only once
        // activityIcon exists; it sits at the tile centre and is stored by tile key so later
        // redraws can remove it.
        if (data.isDisplayActivityImage == 1 && activityIcon != null) {
            double lat = (float) (data.latitude - gridStep / 2.0);
            double lng = (float) (data.longitude + gridStep / 2.0);
            MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lng)).icon(activityIcon).zIndex(9)
                    .draggable(false);
            Marker marker = (Marker) baiduMap.addOverlay(options);
            marker.setTitle("moneyActivity");
            activityMarkers.put("" + data.latitude + data.longitude, marker);
        }
    }

    public final Overlay drawLandPolygon(double latitude, double longitude, int ownerId, int campId) {
        // The tile corner is its north-west point; the square extends one gridStep south and east,
        // shortened by 0.0001° on those two sides, so each drawn side is 0.0029°. The overlay is
        // returned so callers can keep and later remove it.
        LatLng corner1 = new LatLng(latitude, longitude);
        LatLng corner2 = new LatLng(latitude - gridStep + 0.0001, longitude);
        LatLng corner3 = new LatLng(latitude - gridStep + 0.0001, gridStep + longitude - 0.0001);
        LatLng corner4 = new LatLng(latitude, gridStep + longitude - 0.0001);
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(corner1);
        points.add(corner2);
        points.add(corner3);
        points.add(corner4);
        PolygonOptions options = new PolygonOptions();
        // 自己的领地、同阵营领地、其他领地使用不同颜色
        int fillColor = ownerId == userData.getUserId() ? -2141732526
                : campId == userData.getCampId() && userData.getCampId() != 0 ? 1163379026 : 1162512860;
        // Stroke width 1 with the chosen fill; the colour rule is described above.
        PolygonOptions polygonOptions = options.points(points).stroke(new Stroke(1, 0)).fillColor(fillColor);
        return baiduMap.addOverlay(polygonOptions);
    }

    final void requestLandInfo(LatLng latLng) {
        // Posts the position to the land-info endpoint; NearbyBossCallback receives the reply
        // together with the position.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            JSONObject object = new JSONObject();
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
            params.put("data", object.toString());
            HttpUtil.postWithTag(this, ApiUrls.landInfo, params, new NearbyBossCallback(this, latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void zoomToUser() {
        // Same bounds as fitMapToArea, centred on the player; does nothing before the first fix.
        if (currentLatLng != null) {
            int range = userData.getScanRange() * 90;
            LatLng northEast = new LatLng(currentLatLng.latitude + range * 1e-07, currentLatLng.longitude + range * 1e-07);
            LatLng southWest = new LatLng(currentLatLng.latitude - range * 1e-07, currentLatLng.longitude - range * 1e-07);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northEast).include(southWest).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    final void updateLocationMarker() {
        // The accuracy radius is set to scanRange, so the location circle shows the current
        // collection range; the heading comes from the compass helper.
        if (locationHelper != null && currentLatLng != null) {
            MyLocationData data = new MyLocationData.Builder().accuracy(scanRange)
                    .direction(locationHelper.getHeading()).latitude(currentLatLng.latitude)
                    .longitude(currentLatLng.longitude).build();
            baiduMap.setMyLocationData(data);
        }
    }

    private void requestSurroundingLands(LatLng latLng) {
        // Posts the position to the surrounding-lands endpoint; UserLandListCallback receives the
        // reply together with the position.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            JSONObject object = new JSONObject();
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
            params.put("data", object.toString());
            HttpUtil.postWithTag(this, ApiUrls.surroundingLands, params, new UserLandListCallback(this, latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showLandBuildingDialog(Marker marker) {
        // The marker position is corrected to a tile key; only land with building info opens a
        // StealDialog, whose BuildingCollectListener gets the dialog, land and marker. Otherwise a
        // wait-for-sync toast appears.
        LatLng latLng = MaterialUtil.correctLatLng(marker.getPosition());
        GameSocketUserLandData data = userLandByKey.get("" + latLng.latitude + latLng.longitude);
        if (data != null && data.userBuildingInfo != null) {
            StealDialog dialog = new StealDialog(this, data);
            dialog.listener = new BuildingCollectListener(this, dialog, data, marker);
            dialog.show();
        } else {
            ToastUtil.showToast(this, R.string.game_wait_sync);
        }
    }

    void requestLandByLocation(LatLng latLng) {
        // Posts a position to the land-by-location endpoint; MessageCallback handles the reply.
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.landByLocation, params, new MessageCallback(this, this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stealIncome(GameSocketUserLandData data) {
        // Chance is a random int from 0 to 99, and the steal succeeds when it is at most
        // stealPercentage: 30 lets 0 to 30 succeed, 31 of 100 values. Success asks for 20% of the
        // remaining income (50 gives 10); failure sends the fixed punishment amount. The callback
        // receives the chance as well.
        HashMap<String, String> params = new HashMap<String, String>();
        mProgressLayout.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("userLandId", data.userLandId);
            object.put("userId", userData.getUserId());
            int chance = (int) (Math.random() * 100.0);
            double amount = data.userIncomeInfo.getRestAmount() * 0.2;
            if (chance <= data.userBuildingInfo.stealPercentage) {
                object.put("stealType", "1");
                object.put("amount", amount);
            } else {
                object.put("stealType", "0");
                object.put("amount", AppConstants.gameStealPunishment);
            }
            object.put("materialId", data.userBuildingInfo.materialId);
            params.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.stealIncome, params, new StealResultCallback(this, data, chance));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onSkillFinished(int materialId) {
        // Undoes an effect only when it is active: base scan range restored, refresh speed 1,
        // reward multiple 1.0, damage divided by the crit multiple. Then the first countdown tile
        // with this id is removed from the grid and the list. Items 11, 13, 17 and 18 have nothing
        // to undo here.
        switch (materialId) {
            case 12:
                if (hasBigScanRange) {
                    scanRange = userData.getScanRange();
                    updateLocationMarker();
                }
                hasBigScanRange = false;
                break;
            case 14:
                refreshSpeed = 1;
                break;
            case 15:
                monsterRewardMultiple = 1.0F;
                break;
            case 16:
                if (hasDoubleCrit) {
                    float maxDamagePercent = userData.getMaxDamagePercent();
                    userData.setMaxDamagePercent(maxDamagePercent
                            / MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                    float normalDamagePercent = userData.getNormalDamagePercent();
                    userData.setNormalDamagePercent(normalDamagePercent
                            / MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                }
                hasDoubleCrit = false;
                break;
            default:
                break;
        }
        for (int i = 0; i < skillList.size(); i++) {
            if (skillList.get(i).getMaterialId() == materialId) {
                mGlGameMapCountTime.removeView(skillList.get(i).mainView);
                skillList.remove(i);
                break;
            }
        }
    }

    private void bindGoodsViews(GoodsRecycleAdapter.ViewHolderForRecycle holder, int materialId) {
        // Captures the icon and count views of the goods row for elements 1 to 5 as they are
        // bound; with recycling, the latest bind wins.
        switch (materialId) {
            case 1:
                goodsIcon1 = holder.mIvGameGoods;
                goodsCount1 = holder.mTvGameGoodsCount;
                break;
            case 2:
                goodsIcon2 = holder.mIvGameGoods;
                goodsCount2 = holder.mTvGameGoodsCount;
                break;
            case 3:
                goodsIcon3 = holder.mIvGameGoods;
                goodsCount3 = holder.mTvGameGoodsCount;
                break;
            case 4:
                goodsIcon4 = holder.mIvGameGoods;
                goodsCount4 = holder.mTvGameGoodsCount;
                break;
            case 5:
                goodsIcon5 = holder.mIvGameGoods;
                goodsCount5 = holder.mTvGameGoodsCount;
                break;
            default:
                break;
        }
    }

    private void checkTileToll(LatLng latLng) {
        // Runs on every fix but acts only when the snapped tile key changes, e.g. from
        // "30.003120.003" to "30.006120.003". It sends the position when land is loaded, recentres
        // the map, saves the key and charges a toll on land owned by another player of another
        // camp.
        Integer campId = null;
        double newLat = roundCoordinate(latLng.latitude, 2);
        double newLon = roundCoordinate(latLng.longitude, 3);
        if (!("" + newLat + newLon).equals(lastTileKey)) {
            if (isLandLoaded) {
                userData.getUserId();
                MaterialSync.sendLocation(latLng);
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            lastTileKey = "" + newLat + newLon;
            userCache.saveAddress(userData.getUserId(), lastTileKey);
            GameSocketUserLandData data = userLandByKey.get("" + newLat + newLon);
            String ownerName;
            Integer ownerId;
            if (data != null) {
                ownerId = data.userId;
                ownerName = data.userName;
                campId = data.campId;
            } else {
                ownerName = null;
                ownerId = null;
            }
            if (ownerId != null && ownerId.intValue() != userData.getUserId()
                    && campId.intValue() != userData.getCampId()) {
                // 选出数量最多的元素用来支付过路费
                int maxMaterialId = -1;
                // maxCount starts at 1, so only a total of at least 2 can be chosen, and each
                // larger total raises the bar. Example totals 3, 7, 5 pick the second element;
                // with no total above 1, maxMaterialId stays −1 and nothing is paid.
                int i = 0;
                int maxCount = 1;
                while (i < materialList.size()) {
                    GameMaterialData material = materialList.get(i);
                    int total;
                    if (material.getMaterialType() == 1 && (total = material.getQuantityInc()
                            + material.getQuantity() + material.getQuantitySyn()) > maxCount) {
                        maxMaterialId = material.getMaterialId();
                    } else {
                        total = maxCount;
                    }
                    i++;
                    maxCount = total;
                }
                switch (maxMaterialId) {
                    case 1:
                        // consumeMaterial pays the toll to the owner from the chosen element; the
                        // toast appears only when it returns true.
                        if (MaterialSync.consumeMaterial(ownerId, metalMaterial, userData.getToll(), goodsCount1)) {
                            showTollToast(ownerName, metalMaterial);
                        }
                        break;
                    case 2:
                        if (MaterialSync.consumeMaterial(ownerId, woodMaterial, userData.getToll(), goodsCount2)) {
                            showTollToast(ownerName, woodMaterial);
                        }
                        break;
                    case 3:
                        if (MaterialSync.consumeMaterial(ownerId, waterMaterial, userData.getToll(), goodsCount3)) {
                            showTollToast(ownerName, waterMaterial);
                        }
                        break;
                    case 4:
                        if (MaterialSync.consumeMaterial(ownerId, fireMaterial, userData.getToll(), goodsCount4)) {
                            showTollToast(ownerName, fireMaterial);
                        }
                        break;
                    case 5:
                        if (MaterialSync.consumeMaterial(ownerId, earthMaterial, userData.getToll(), goodsCount5)) {
                            showTollToast(ownerName, earthMaterial);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Views of the message popup, bound with ButterKnife from the inflated panel layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_game_map_message_up)
        ImageView mIvGameMapMessageUp;
        @BindView(R.id.lv_mission_dialog)
        ListView mLvMissionDialog;
        @BindView(R.id.tv_game_map_message_manor)
        TextView mTvGameMapMessageManor;
        @BindView(R.id.tv_game_map_message_player)
        TextView mTvGameMapMessagePlayer;
        @BindView(R.id.tv_game_map_message_system)
        TextView mTvGameMapMessageSystem;
        @BindView(R.id.tv_game_map_message_team)
        TextView mTvGameMapMessageTeam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Watches the accelerometer for a strong shake and forwards it to onShakeDetected.
     */
    final class SensorListener implements SensorEventListener {
        private GameMapActivity outerActivity = GameMapActivity.this;

        @Override
        public final void onSensorChanged(SensorEvent event) {
            int type = event.sensor.getType();
            // 获取x轴、y轴、z轴的重力加速度
            float[] values = event.values;
            // A value above 17 m/s² on any axis counts as a shake; gravity alone, about 9.8, stays
            // below it.
            if (type == Sensor.TYPE_ACCELEROMETER && (Math.abs(values[0]) > 17.0F || Math.abs(values[1]) > 17.0F
                    || Math.abs(values[2]) > 17.0F)) {
                outerActivity.onShakeDetected();
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
    }

    /**
     * Receives every location fix (about once a second) and drives the game loop from it.
     */
    public final class LocationListener2 implements BDLocationListener {
        private GameMapActivity outerActivity = GameMapActivity.this;

        @Override
        public final void onReceiveLocation(BDLocation bdLocation) {
            // Each fix updates the position, the compass helper and the location marker before any
            // game logic runs.
            if (bdLocation != null && outerActivity.mMapView != null) {
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                outerActivity.currentLatLng = latLng;
                outerActivity.locationHelper.setLocation(bdLocation, outerActivity.scanRange);
                outerActivity.updateLocationMarker();
                // After the first fix, a move of at least moveThreshold adds the distance, cut to
                // an int, to specialMaterial's quantityInc: 12.7 adds 12. lastLatLng moves only on
                // such moves, so small steps add up until they reach the threshold.
                if (!outerActivity.isFirstLocation && DistanceUtil.getDistance(outerActivity.currentLatLng,
                        outerActivity.lastLatLng) >= outerActivity.moveThreshold) {
                    outerActivity.specialMaterial.setQuantityInc((int) (outerActivity.specialMaterial.getQuantityInc()
                            + DistanceUtil.getDistance(outerActivity.currentLatLng, outerActivity.lastLatLng)));
                    MaterialSync.sendMaterialUpdate(outerActivity.userData, outerActivity.specialMaterial,
                            outerActivity.syncMaterials);
                }
                // First fix only: shows the overlays, clears isFirstLocation, zooms, loads land
                // data, restores element markers, reports the position and shows rewards. The flag
                // is cleared before restoreElementMarkers so its catch-up ticks can spawn.
                if (outerActivity.isFirstLocation) {
                    outerActivity.showMapOverlays();
                    outerActivity.isFirstLocation = false;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom falls 0.5 per level from 21: level 4 gives 19.
                    double zoom = 21.0 - outerActivity.userData.getLevelNumber() * 0.5;
                    builder.target(outerActivity.currentLatLng).zoom((float) zoom);
                    outerActivity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    outerActivity.requestLandInfo(latLng);
                    outerActivity.requestSurroundingLands(latLng);
                    synchronized (this) {
                        outerActivity.restoreElementMarkers();
                    }
                    outerActivity.reportLocation();
                    Date createTime = null;
                    try {
                        createTime = MaterialUtil.createIsoDateFormat().parse(outerActivity.userData.getCreateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    System.currentTimeMillis();
                    createTime.getTime();
                    outerActivity.showRewards();
                }
                // More than 10 minutes since the last reset triggers a full resetMonsters.
                if (System.currentTimeMillis() - outerActivity.lastRefreshTime > 600000L) {
                    outerActivity.resetMonsters();
                }
                // A move of at least moveThreshold forces a spawn while bossRequestCount is below
                // 3, updates lastLatLng and starts the prune thread; the first fix always
                // qualifies because lastLatLng starts at (0, 0).
                if (DistanceUtil.getDistance(outerActivity.currentLatLng, outerActivity.lastLatLng)
                        >= outerActivity.moveThreshold) {
                    if (outerActivity.bossRequestCount < 3) {
                        outerActivity.spawnMonstersTick(true);
                    }
                    outerActivity.lastLatLng = outerActivity.currentLatLng;
                    outerActivity.startMarkerPruneThread();
                }
                // Tile change, recentring and toll are checked on every fix.
                outerActivity.checkTileToll(outerActivity.currentLatLng);
            }
        }
    }

    /**
     * Views of the ranking popup; the constructor adds the press-dim effect to the land and
     * experience tabs.
     */
    class RankListViewHolder {
        @BindView(R.id.rl_1_head)
        RelativeLayout mRl1Head;
        @BindView(R.id.rl_rank_list)
        RecyclerView mRlRankList;
        @BindView(R.id.srl_refresh)
        SwipeRefreshLayout mSrlRefresh;
        @BindView(R.id.tv_game_camp_contribution)
        TextView mTvGameCampContribution;
        @BindView(R.id.tv_game_map_experience)
        TextView mTvGameMapExperience;
        @BindView(R.id.tv_game_map_manor_land)
        TextView mTvGameMapManorLand;

        RankListViewHolder(View view) {
            ButterKnife.bind(this, view);
            ViewHelper.applyPressDim(mTvGameMapManorLand);
            ViewHelper.applyPressDim(mTvGameMapExperience);
        }
    }

    /**
     * Buttons of the more popup; onClick sets their listeners to the activity.
     */
    class MoreViewHolder {
        @BindView(R.id.ibt_game_map_guide)
        ImageButton mIbtGameMapGuide;
        @BindView(R.id.ibt_game_map_people)
        ImageButton mIbtGameMapPeople;
        @BindView(R.id.ibt_game_map_submit)
        ImageButton mIbtGameMapSubmit;

        MoreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row views of the ranking list; player rows show the round avatar and camp rows the
     * rectangular camp image.
     */
    class RankListAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_camp_shape)
        ImageView mIvCampShape;
        @BindView(R.id.iv_item_game_camp_rank_head)
        RectangleImageView mIvItemGameCampRankHead;
        @BindView(R.id.iv_item_game_rank_head)
        CircleImageView mIvItemGameRankHead;
        @BindView(R.id.rl_item_game_rank)
        RelativeLayout mRlItemGameRank;
        @BindView(R.id.tv_item_game_rank)
        TextView mTvItemGameRank;
        @BindView(R.id.tv_item_game_rank_experience)
        TextView mTvItemGameRankExperience;
        @BindView(R.id.tv_item_game_rank_level)
        TextView mTvItemGameRankLevel;
        @BindView(R.id.tv_item_game_rank_name)
        TextView mTvItemGameRankName;

        public RankListAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows one of three rankings by viewMode: 0 land, 1 experience, 2 camp (default).
     * getItemCount uses the list of the current mode, and binding colours the active tab light
     * gray and the others dark blue.
     */
    final class RankListAdapter extends RecyclerView.Adapter {
        final GameMapActivity activity = GameMapActivity.this;
        private int viewMode = 2;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RankListAdapterViewHolder itemHolder = (RankListAdapterViewHolder) holder;
            // Experience rows mark the camp shape by whether the player's camp matches, and
            // highlight the row of the current user.
            if (viewMode == 1) {
                itemHolder.mIvItemGameCampRankHead.setVisibility(View.GONE);
                itemHolder.mIvItemGameRankHead.setVisibility(View.VISIBLE);
                itemHolder.mTvItemGameRankLevel.setVisibility(View.VISIBLE);
                rankListHolder.mTvGameMapManorLand.setTextColor(getResources().getColor(R.color.game_dark_blue));
                rankListHolder.mTvGameMapExperience.setTextColor(getResources().getColor(R.color.game_light_gray));
                rankListHolder.mTvGameCampContribution.setTextColor(getResources().getColor(R.color.game_dark_blue));
                GameRankList.RankList item = rankList.data.get(position);
                if (item.campId != userData.getCampId()) {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_cicle_empire_shape));
                } else {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_cicle_league_shape));
                }
                itemHolder.mTvItemGameRank.setText(item.ranking);
                itemHolder.mTvItemGameRankExperience.setText(item.experience);
                itemHolder.mTvItemGameRankLevel.setText(item.levelName + MaterialUtil.formatLevelSuffix(item.levelNumber));
                itemHolder.mTvItemGameRankName.setText(item.userName);
                if (item.userId.equals(userData.getUserId())) {
                    itemHolder.mRlItemGameRank.setBackgroundResource(R.color.game_ranklist_bg);
                }
                app.mImageLoader.displayImage(item.avatar, itemHolder.mIvItemGameRankHead, app.options);
                itemHolder.mIvItemGameRankHead.setOnClickListener(new RankItemClickListener(this, item));
            } else if (viewMode == 0) {
                itemHolder.mIvItemGameCampRankHead.setVisibility(View.GONE);
                itemHolder.mIvItemGameRankHead.setVisibility(View.VISIBLE);
                itemHolder.mTvItemGameRankLevel.setVisibility(View.VISIBLE);
                rankListHolder.mTvGameMapManorLand.setTextColor(getResources().getColor(R.color.game_light_gray));
                rankListHolder.mTvGameMapExperience.setTextColor(getResources().getColor(R.color.game_dark_blue));
                rankListHolder.mTvGameCampContribution.setTextColor(getResources().getColor(R.color.game_dark_blue));
                GameLandRankData.DataBean item = landRankData.getData().get(position);
                if (item.getCampId() != userData.getCampId()) {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_cicle_empire_shape));
                } else {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_cicle_league_shape));
                }
                itemHolder.mTvItemGameRank.setText("" + item.getRanking());
                itemHolder.mTvItemGameRankExperience.setText(item.getNum() + getString(R.string.game_kuai));
                itemHolder.mTvItemGameRankLevel.setText(item.getLevelName()
                        + MaterialUtil.formatLevelSuffix(item.getLevelNumber()));
                itemHolder.mTvItemGameRankName.setText(item.getUserName());
                app.mImageLoader.displayImage(item.getAvatar(), itemHolder.mIvItemGameRankHead, app.options);
                itemHolder.mIvItemGameRankHead.setOnClickListener(new LandRankClickListener(this, item));
            } else if (viewMode == 2) {
                itemHolder.mIvItemGameCampRankHead.setVisibility(View.VISIBLE);
                itemHolder.mIvItemGameRankHead.setVisibility(View.GONE);
                rankListHolder.mTvGameMapManorLand.setTextColor(getResources().getColor(R.color.game_dark_blue));
                rankListHolder.mTvGameMapExperience.setTextColor(getResources().getColor(R.color.game_dark_blue));
                rankListHolder.mTvGameCampContribution.setTextColor(getResources().getColor(R.color.game_light_gray));
                GameCampRankList.DataBean item = campRankList.getData().get(position);
                if (item.getCampId() != userData.getCampId()) {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_camp_other_shape));
                } else {
                    itemHolder.mIvCampShape.setBackground(getResources()
                            .getDrawable(R.drawable.game_camp_my_shape));
                }
                itemHolder.mTvItemGameRank.setText("" + item.getRanking());
                itemHolder.mTvItemGameRankExperience.setText(item.getQuantity() + getString(R.string.game_kuai));
                itemHolder.mTvItemGameRankLevel.setText(item.getMemberCount() + getString(R.string.people));
                itemHolder.mTvItemGameRankName.setText(item.getCampName());
                app.mImageLoader.displayImage(item.getCampImage(), itemHolder.mIvItemGameCampRankHead, app.options);
                itemHolder.mIvItemGameCampRankHead.setOnClickListener(new CampRankClickListener(this, item));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankListAdapterViewHolder(View.inflate(GameMapActivity.this, R.layout.item_lv_game_rank, null));
        }

        @Override
        public final int getItemCount() {
            // Any mode other than 0, 1 or 2 gives zero rows.
            return viewMode == 0 ? landRankData.getData().size()
                    : viewMode == 1 ? rankList.data.size() : viewMode == 2 ? campRankList.getData().size() : 0;
        }

        public final void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public final int getViewMode() {
            return viewMode;
        }
    }

    /**
     * Binds the goods bar from visibleGoods; each row reads the material by id through
     * MaterialUtil and shows the sum of quantity, quantityInc and quantitySyn.
     */
    final class GoodsRecycleAdapter extends RecyclerView.Adapter {
        final GameMapActivity activity = GameMapActivity.this;
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolderForRecycle goodsHolder = (ViewHolderForRecycle) holder;
            int materialId = visibleGoods.get(position).getMaterialId();
            GameMaterialData m = MaterialUtil.getMaterialById(materialId);
            bindGoodsViews(goodsHolder, materialId);
            app.mImageLoader.displayImage(m.getImage(), goodsHolder.mIvGameGoods, app.options);
            goodsHolder.mTvGameGoodsName.setText(m.getMaterialName());
            goodsHolder.mTvGameGoodsCount.setText("" + (m.getQuantity() + m.getQuantityInc() + m.getQuantitySyn()));
            // A colour string of exactly three comma-separated parts is read as red, green and
            // blue for both labels; other strings keep the default colour.
            String color = m.getColor();
            if (color != null) {
                String[] rgbs = color.split(",");
                if (rgbs != null && rgbs.length == 3) {
                    goodsHolder.mTvGameGoodsName.setTextColor(Color.rgb(Integer.valueOf(rgbs[0]).intValue(),
                            Integer.valueOf(rgbs[1]).intValue(), Integer.valueOf(rgbs[2]).intValue()));
                    goodsHolder.mTvGameGoodsCount.setTextColor(Color.rgb(Integer.valueOf(rgbs[0]).intValue(),
                            Integer.valueOf(rgbs[1]).intValue(), Integer.valueOf(rgbs[2]).intValue()));
                }
            }
            ViewHelper.applyPressDim(goodsHolder.mLlPersonalGoods);
            goodsHolder.mLlPersonalGoods.setOnClickListener(new GoodsItemClickListener(this, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderForRecycle(View.inflate(GameMapActivity.this, R.layout.item_gv_game_map_mygoods, null));
        }

        @Override
        public final int getItemCount() {
            return visibleGoods.size();
        }

        class ViewHolderForRecycle extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_game_goods)
            ImageView mIvGameGoods;
            @BindView(R.id.ll_personal_goods)
            AutoLinearLayout mLlPersonalGoods;
            @BindView(R.id.tv_game_goods_count)
            TextView mTvGameGoodsCount;
            @BindView(R.id.tv_game_goods_name)
            TextView mTvGameGoodsName;

            ViewHolderForRecycle(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists the message panel rows for the current tabType: 0 steal and attack entries, 2 note
     * senders, 3 system messages; other types show nothing. The holder, text buffers and row data
     * are adapter fields reused for every row.
     */
    final class MissionAdapter extends BaseAdapter {
        final GameMapActivity activity = GameMapActivity.this;
        private StringBuffer sb;
        private GameStealAndAttackMessageData stealData;
        private ViewHolder holder;
        NoteData noteData;
        private GameStealAndAttackMessageData attackData;
        public int tabType = 0;
        private String timeText = "";

        @Override
        public final int getCount() {
            return tabType == 2 ? noteItems.size()
                    : tabType == 0 ? stealMessages.size() : tabType == 3 ? systemMessages.data.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the view tag, and the unread badge is hidden first because
            // recycled views may still show it.
            if (convertView == null) {
                convertView = View.inflate(GameMapActivity.this, R.layout.lv_game_message, null);
                holder = new ViewHolder(convertView);
                AutoUtils.autoSize(convertView);
                ViewHelper.applyPressDim(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mRlItemGameNote.setVisibility(View.GONE);
            switch (tabType) {
                case 0:
                    // A non-null material name marks a steal entry; anything else is rendered as
                    // an attack entry.
                    if (stealMessages.get(position).getMaterialName() != null) {
                        stealData = stealMessages.get(position);
                        try {
                            timeFormat = MaterialUtil.createIsoDateFormat();
                            Date date = timeFormat.parse(stealData.getCreateTime());
                            timeText = new SimpleDateFormat("").format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        sb = new StringBuffer();
                        sb.append(position + 1);
                        sb.append(". ");
                        sb.append(stealData.getUserName() + " ");
                        sb.append("" + timeText);
                        // Steal type 0 uses a fixed text with the punishment amount; other types
                        // show the stolen amount and material name.
                        if (stealData.getStealType() == 0) {
                            sb.append("\u5077\u53d6\u60a8\u7684\u9886\u5730\u5931\u8d25\uff0c\u652f\u4ed8\u60a8");
                            sb.append(AppConstants.gameStealPunishment);
                            sb.append("\u4e2a\u91d1\u5e01\u4f5c\u4e3a\u7f5a\u91d1");
                        } else {
                            sb.append("\u6210\u529f\u5077\u53d6\u4e86\u60a8\u7684");
                            sb.append(stealData.getAmount());
                            sb.append("");
                            sb.append(stealData.getMaterialName());
                        }
                        sb.append("(\u70b9\u51fb\u5b9a\u4f4d\u907f\u96be\u6240)");
                    } else {
                        attackData = stealMessages.get(position);
                        sb = new StringBuffer();
                        sb.append(position + 1);
                        sb.append(". ");
                        sb.append(attackData.getUserName() + " ");
                        try {
                            timeFormat = MaterialUtil.createIsoDateFormat();
                            Date date = timeFormat.parse(attackData.getCreateTime());
                            timeText = new SimpleDateFormat("").format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        sb.append("" + timeText);
                        sb.append("");
                        sb.append(attackData.getEnergyValue());
                        sb.append("");
                        // An owner id of 0 picks between two texts by againstStatus; any other
                        // owner id uses a third text.
                        if (attackData.getOwnerUserId() == 0) {
                            if (attackData.getAgainstStatus() == 0) {
                                sb.append("\u653b\u51fb\u4e86\u60a8\u7684\u7a7a\u95f4\u5f15\u64ce");
                            } else {
                                sb.append("\u653b\u5360\u4e86\u60a8\u7684\u4e00\u5ea7\u7a7a\u95f4\u5f15\u64ce");
                            }
                        } else {
                            sb.append("\u653b\u5360\u4e86\u60a8\u7684\u4e00\u5ea7\u7a7a\u95f4\u5f15\u64ce,\u83b7\u5f97\u4e86\u907f\u96be\u6240\u7684\u6240\u6709\u6743");
                        }
                        sb.append("(\u70b9\u51fb\u67e5\u770b\u8be6\u60c5)");
                    }
                    holder.mItemGameMessage.setText(sb);
                    break;
                case 2: {
                    noteData = noteItems.get(position);
                    if (noteItems.get(position).fromUserName != null) {
                        String fromUserName = noteItems.get(position).fromUserName;
                        holder.mItemGameMessage.setText(fromUserName);
                    }
                    int count = noteItems.get(position).messageCount;
                    // The unread badge shows counts up to 99 and "99+" above; a zero count hides
                    // the count text.
                    if (count > 0) {
                        holder.mRlItemGameNote.setVisibility(View.VISIBLE);
                        if (count <= 99) {
                            holder.mTvItemGameNote.setText(String.valueOf(count));
                        } else {
                            holder.mTvItemGameNote.setText("99+");
                        }
                    } else {
                        holder.mTvItemGameNote.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 3: {
                    GameSystemMessageList.SystemMessage item = systemMessages.data.get(position);
                    sb = new StringBuffer();
                    sb.append(position + 1);
                    sb.append(". ");
                    sb.append(item.messageContent);
                    // System message text goes through LinkUtil.linkify before display.
                    holder.mItemGameMessage.setText(LinkUtil.linkify(GameMapActivity.this, sb.toString()));
                    break;
                }
                default:
                    break;
            }
            // Each row gets a MissionItemClickListener carrying its position, to be read against
            // the current tab.
            convertView.setOnClickListener(new MissionItemClickListener(this, position));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.item_game_message)
            TextView mItemGameMessage;
            @BindView(R.id.iv_item_game_note)
            ImageView mIvItemGameNote;
            @BindView(R.id.rl_item_game_note)
            AutoRelativeLayout mRlItemGameNote;
            @BindView(R.id.tv_item_game_note)
            TextView mTvItemGameNote;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
