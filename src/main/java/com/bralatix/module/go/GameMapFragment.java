/*
 * Runs the location-based game map in an Android fragment. It draws land tiles, material, monster,
 * boss and income markers around the player, tracks skill countdowns and sends collection, toll,
 * steal, lottery and boss requests to the server. Fixes arrive in MapLocationListener: the first
 * fix centres the map, loads bosses and lands, restores saved markers and uploads the position,
 * and later fixes trigger spawns after movement and check for tile changes. Skills start through
 * useMaterial or restoreSkills, set flags and multipliers that the spawn and collect code reads,
 * and end through endSkill. onPause saves marker lists and timestamps, which
 * restoreMaterialMarkers reads back on the next first fix.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.HttpConnect.Api.GameApiManager;
import com.bralatix.JavaBean.Socket.NoteMessageData;
import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameGetParameterData;
import com.bralatix.JavaBean.game.GameMark;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameSkillData;
import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.bralatix.JavaBean.game.GameSystemMessageList;
import com.bralatix.JavaBean.game.GameTaskList;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserLandList;
import com.bralatix.JavaBean.game.NoteData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.ble.R;
import com.bralatix.module.go.Battle.BossJoinDialog;
import com.bralatix.module.go.Battle.BossWaitDialog;
import com.bralatix.module.go.Battle.SmallBossBattleDialog;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.CountShadowView;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.module.go.view.SkillMessageDialogs;
import com.bralatix.module.go.view.MissionMessageDialog;
import com.bralatix.module.go.view.ShakeAwardDialog;
import com.bralatix.module.go.view.ShakeDialog;
import com.bralatix.module.go.view.StealDialog;
import com.bralatix.module.go.view.UnClickableRecyclerView;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CompassListener;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game map screen: shows the terrain map, nearby markers (monsters, materials, bosses, players),
 * handles location / compass / range, skill countdowns, material collection and battle entry.
 */
public class GameMapFragment extends Fragment implements OnGetGeoCoderResultListener {

    /**
     * Role level table read from GameDataManager in initMap; being static, it is shared by every
     * instance of this fragment.
     */
    public static ArrayList<GameRoleLevelData> roleLevels;
    /**
     * Edge length of one land tile in degrees.
     */
    static double gridSize = 0.003;
    /**
     * Created and shown by startShakeDetection; onShake calls startShake on it when the
     * accelerometer passes the shake threshold.
     */
    public ShakeDialog shakeDialog;
    /**
     * Timestamp format with a zone offset, created in onCreateView.
     */
    public SimpleDateFormat sdf;
    public InformationDialog informationDialog;
    private LocationClient locationClient;
    private MapLocationListener locationListener;
    private MarkerOptions metalOptions;
    private MarkerOptions woodOptions;
    private MarkerOptions waterOptions;
    private MarkerOptions fireOptions;
    private MarkerOptions earthOptions;
    /**
     * Most recently spawned material marker; both material spawn methods hand it to collectMarker
     * right after adding it when auto collect applies.
     */
    private Marker lastMarker;
    /**
     * Materials that can spawn on the map (material type 1).
     */
    private ArrayList<GameMaterialData> collectibleMaterials;
    private GameDataManager gameDataManager;
    com.nostra13.universalimageloader.core.DisplayImageOptions options;
    GameMaterialData woodMaterial;
    GameMaterialData waterMaterial;
    GameMaterialData fireMaterial;
    GameMaterialData earthMaterial;
    GameMaterialData keyMaterial;
    public BaiduMap baiduMap;
    /**
     * Display width in pixels; each skill countdown cell is a square one eighth of it wide, e.g.
     * 1080 px gives 135 px cells.
     */
    private int screenWidth;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private ShakeSensorListener sensorListener;
    /**
     * Per-user preferences named by user id plus the suffix Note, holding a count under number and
     * fromUserId, fromAvatar, fromUserName and fromUserType keys suffixed with the entry index.
     */
    SharedPreferences notePrefs;
    /**
     * Count of saved note entries; mergeSavedNotes reads indexes 0 to noteCount - 1, and saveNotes
     * sets it to the size of the list it wrote.
     */
    int noteCount;
    SharedPreferences.Editor noteEditor;
    /**
     * Starts false; once enableLocationReport sets it, onResume and checkTileChange send the
     * position through MaterialSync.
     */
    boolean canReportLocation;
    private BitmapDescriptor metalIcon;
    private BitmapDescriptor woodIcon;
    private BitmapDescriptor waterIcon;
    private BitmapDescriptor fireIcon;
    private BitmapDescriptor earthIcon;
    private BitmapDescriptor monsterIcon1;
    private BitmapDescriptor monsterIcon2;
    private BitmapDescriptor monsterIcon3;
    BitmapDescriptor observatoryIcon;
    private BitmapDescriptor observatoryIconSmall;
    private BitmapDescriptor incomeIcon;
    private BitmapDescriptor nearPeopleIcon;
    GameMaterialData material8;
    GameMaterialData material9;
    BossWaitDialog bossWaitDialog;
    /**
     * the last TileKey that user stayed
     */
    private String lastTileKey;
    /**
     * the upper limit of monster number
     */
    private int monsterCount;
    /**
     * the upper limit of material number
     */
    private int elementCount;
    /**
     * Counts spawn rounds since monsters last refreshed; spawnMonstersTick compares it against the
     * monster-to-material refresh ratio and resets it when monsters get their turn.
     */
    private int monsterRefreshCounter;
    /**
     * One reused toast for the too-far message, so repeated taps replace its text instead of
     * queuing new toasts.
     */
    private Toast toast;
    private CompassListener compassListener;
    private GeoCoder geoCoder;
    /**
     * Skill flags: autoCollectActive for material 11, bigScanActive for 12, doubleCritActive for
     * 16 and beaconActive for 18; useMaterial and restoreSkills set them and endSkill clears them.
     */
    boolean autoCollectActive;
    boolean bigScanActive;
    boolean doubleCritActive;
    boolean beaconActive;
    /**
     * Latest position from the location listener; it stays null until the first fix, so
     * centerOnUser, updateLocationData and openManorDetail check it first.
     */
    public LatLng userLatLng;
    private Activity attachedActivity;
    public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    public RelativeLayout rootLayout;
    public GameUserData userData;
    public ArrayList<GameMonsterData> monsterList;
    public ArrayList<GameMaterialData> materialList;
    /**
     * One slot per allowed monster, sized to monsterCount in initMap; a null slot is free, and a
     * marker's period holds its slot index plus one.
     */
    public Marker[] monsterMarkers;

    @BindView(R.id.ibt_game_map_location)
    ImageButton ibtGameMapLocation;
    @BindView(R.id.ibt_game_map_mission)
    ImageButton ibtGameMapMission;
    @BindView(R.id.ibt_game_map_mission_hint)
    ImageView ibtGameMapMissionHint;
    @BindView(R.id.ibt_game_map_occupy)
    ImageButton ibtGameMapOccupy;
    @BindView(R.id.ibt_game_map_scan)
    ImageButton ibtGameMapScan;
    @BindView(R.id.iv_game_map_crystal)
    ImageView ivGameMapCrystal;
    @BindView(R.id.iv_game_map_earth)
    ImageView ivGameMapEarth;
    @BindView(R.id.iv_game_map_fire)
    ImageView ivGameMapFire;
    @BindView(R.id.iv_game_map_key)
    ImageView ivGameMapKey;
    @BindView(R.id.iv_game_map_metal)
    ImageView ivGameMapMetal;
    @BindView(R.id.iv_game_map_water)
    ImageView ivGameMapWater;
    @BindView(R.id.iv_game_map_wood)
    ImageView ivGameMapWood;

    public GameMaterialData metalMaterial;
    public GameMaterialData crystalMaterial;
    public SmallBossBattleDialog smallBossBattleDialog;

    @BindView(R.id.ll_game_map_crystal)
    LinearLayout llGameMapCrystal;
    @BindView(R.id.ll_game_map_earth)
    LinearLayout llGameMapEarth;
    @BindView(R.id.ll_game_map_fire)
    LinearLayout llGameMapFire;
    @BindView(R.id.ll_game_map_key)
    LinearLayout llGameMapKey;
    @BindView(R.id.ll_game_map_metal)
    LinearLayout llGameMapMetal;
    @BindView(R.id.ll_game_map_water)
    LinearLayout llGameMapWater;
    @BindView(R.id.ll_game_map_wood)
    LinearLayout llGameMapWood;

    public BossJoinDialog bossJoinDialog;

    @BindView(R.id.gl_game_map_count_time)
    GridLayout mGlGameMapCountTime;
    @BindView(R.id.ibt_game_map_people)
    ImageButton mIbtGameMapPeople;
    @BindView(R.id.game_map)
    MapView mMapView;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.rv_game_map_count_time)
    UnClickableRecyclerView mRvGameMapCountTime;

    public boolean isReady;

    @BindView(R.id.rl_game_map)
    RelativeLayout rlGameMap;
    @BindView(R.id.rl_game_map_click)
    RelativeLayout rlGameMapClick;
    @BindView(R.id.tv_game_map_crystal)
    TextView tvGameMapCrystal;
    @BindView(R.id.tv_game_map_earth)
    TextView tvGameMapEarth;
    @BindView(R.id.tv_game_map_fire)
    TextView tvGameMapFire;
    @BindView(R.id.tv_game_map_key)
    TextView tvGameMapKey;
    @BindView(R.id.tv_game_map_metal)
    TextView tvGameMapMetal;
    @BindView(R.id.tv_game_map_water)
    TextView tvGameMapWater;
    @BindView(R.id.tv_game_map_wood)
    TextView tvGameMapWood;

    /**
     * Number of monster markers counted as alive; spawnMonsterMarker refuses to spawn once it
     * reaches monsterCount, and refreshAllMarkers resets it to zero.
     */
    public int monsterSpawnCount;
    public GameDataPreferences gameDataPrefs;
    /**
     * Time of the last full marker refresh, loaded from and saved to GameDataPreferences; the
     * location listener runs refreshAllMarkers once more than ten minutes have passed since it.
     */
    public long lastSpawnTime;
    /**
     * True until the first location fix is handled; spawnMonstersTick does nothing while it is
     * set, since there is no position to spawn around.
     */
    private boolean isFirstLocation = true;
    /**
     * Current scan range in metres, used for collecting and for the accuracy circle; the base
     * value comes from userData and the big scan skill multiplies it.
     */
    int scanRange = 500;
    Gson gson = new Gson();
    /**
     * Nearby big bosses.
     */
    public GameNearByBossData nearbyBossData = new GameNearByBossData();
    public GameUserLandList userLandList = new GameUserLandList();
    /**
     * Land data keyed by the string concatenation of a tile's latitude and longitude, e.g.
     * "31.236121.455"; a lookup hits only when the key string matches exactly.
     */
    public HashMap<String, GameSocketUserLandData> landDataMap = new HashMap<>();
    /**
     * Refers to the application's shared material sync map, the same object passed to the
     * MaterialSync calls.
     */
    LinkedHashMap<Integer, GameSocketMaterialData> socketMaterials;
    public int crystalCount;
    /**
     * Tile polygons near the user; refreshLandMarkers and redrawUserLands remove these before
     * drawing new ones, and drawLandPolygon adds only tiles inside its window.
     */
    ArrayList<Overlay> landOverlays;
    public GameSystemMessageList systemMessages;
    /**
     * Starts at (0, 0) so the first fix lies far from it and triggers a forced spawn; reset to the
     * user's position after each move of at least moveThreshold metres.
     */
    LatLng lastSpawnLatLng;
    /**
     * Material markers on the map; collectMarker, refreshAllMarkers and onPause read it,
     * removeMaterialMarker drops collected ones and both spawn methods append to it.
     */
    ArrayList<Marker> materialMarkers;
    /**
     * One-element array used as a mutable flag telling whether boss markers show the small icon,
     * so updateBossIcons swaps icons only when the zoom crosses its threshold.
     */
    private boolean[] observatoryIconSmallShown;
    /**
     * Minimum movement in metres, as DistanceUtil measures it, before the location listener runs a
     * forced spawn and starts the marker range updater.
     */
    private double moveThreshold;
    /**
     * Forced spawns on movement run only while this is below 3.
     */
    int spawnAttempts;
    /**
     * Preference keys for saved skill materials by slot: 0 for material 11, 1 for 12, 3 for 14, 4
     * for 16, 5 for 15, 6 for 17 and 7 for 18; slot 2 is never written because material 13 has no
     * countdown. restoreSkills falls back to id slot + 11 when a slot holds nothing.
     */
    private String[] materialKeys;
    /**
     * refresh-speed for monsters for a triggering time
     */
    int refreshSpeed;
    /**
     * the multiple attribute of monster
     */
    float monsterRewardMultiple;
    /**
     * the multiple attribute of boss
     */
    float bossRewardMultiple;
    /**
     * Skill countdown length in milliseconds; applySkillDuration overwrites it per skill, and the
     * minute and second fields are derived from it minus one millisecond. With the default 120000:
     * minutes = 119999 / 60000 = 1, seconds = (120000 - 60000 - 1) / 1000 = 59.
     */
    private long countdownMillis;
    private int countMinutes;
    private int countSeconds;
    /**
     * Running skill countdowns, one entry per material id; startSkillCountdown restarts an
     * existing entry instead of adding a second one.
     */
    ArrayList<GameSkillData> skillList;
    /**
     * Income markers drawn on owned tiles with income left; refreshIncomeMarkers removes and
     * rebuilds all of them.
     */
    private ArrayList<Marker> incomeMarkers;
    /**
     * true while the fragment is resumed
     */
    boolean isActive;
    /**
     * Set when the first shake is handled, so the lottery request is posted once per shake
     * detection.
     */
    public boolean isShakeRequested;
    /**
     * Attack and steal message data passed to the mission message dialog.
     */
    public GameAttackMessageData attackData;
    GameStealMessageData stealData;
    /**
     * Short history of recent fixes, at most five, each within scanRange of the one before; a jump
     * beyond scanRange restarts it.
     */
    ArrayList<LatLng> recentLocations;
    /**
     * Notes received in this session; their count is passed to the mission dialog and drives the
     * badge in updateNoteBadge.
     */
    ArrayList<NoteData> receivedNotes;
    /**
     * Note senders shown in the mission dialog; onNoteReceived raises counts here and saveNotes
     * persists the list.
     */
    ArrayList<NoteData> notes;
    /**
     * Filled by parseNearbyUsers from the nearby-people reply and cleared on each successful
     * reply.
     */
    ArrayList<NearbyPeople> nearbyPeople;
    /**
     * Markers for nearby players; the people button loads them when the list is empty and clears
     * them otherwise.
     */
    public ArrayList<Marker> playerMarkers;
    /**
     * Boss markers whose period is the 1-based position of their entry in nearbyBossData.data.
     */
    ArrayList<Marker> bossMarkers;
    GameTaskList taskList;
    boolean isOccupying;
    int occupyCost;

    public GameMapFragment() {
        // Holds a reference to the application's sync map, so changes made through
        // MyApplicationLike are visible here.
        socketMaterials = MyApplicationLike.getInstance().syncMaterialDataHashMap;
        crystalCount = 5;
        landOverlays = new ArrayList<>();
        systemMessages = new GameSystemMessageList();
        lastSpawnLatLng = new LatLng(0.0, 0.0);
        materialMarkers = new ArrayList<>();
        observatoryIconSmallShown = new boolean[]{false};
        moveThreshold = 10.0;
        spawnAttempts = 0;
        materialKeys = new String[]{"", "",
                "", "",
                "", "",
                "", ""};
        refreshSpeed = 1;
        monsterRewardMultiple = 1.0F;
        bossRewardMultiple = 1.0F;
        countdownMillis = 120000L;
        countMinutes = (int) ((countdownMillis - 1L) / 60000L);
        countSeconds = (int) ((countdownMillis - countMinutes * 60 * 1000 - 1L) / 1000L);
        skillList = new ArrayList<>();
        new DecimalFormat("##");
        taskList = new GameTaskList();
        new GameTaskList();
        incomeMarkers = new ArrayList<>();
        // Starts true; onPause clears it and onResume sets it again.
        isActive = true;
        isShakeRequested = false;
        attackData = new GameAttackMessageData();
        stealData = new GameStealMessageData();
        recentLocations = new ArrayList<>();
        receivedNotes = new ArrayList<>();
        notes = new ArrayList<>();
        nearbyPeople = new ArrayList<>();
        playerMarkers = new ArrayList<>();
        bossMarkers = new ArrayList<>();
    }

    /**
     * Puts back the material markers saved in onPause and spawns the ones that would have
     * appeared while the map was closed.
     */
    static void restoreMaterialMarkers(GameMapFragment fragment) {
        // Restoring needs every material and monster icon; if any is missing, no markers are
        // restored and no catch-up spawns run.
        if (fragment.metalIcon != null && fragment.woodIcon != null && fragment.waterIcon != null
                && fragment.fireIcon != null && fragment.earthIcon != null && fragment.monsterIcon1 != null
                && fragment.monsterIcon2 != null && fragment.monsterIcon3 != null) {
            // GameMarkListTypeToken supplies the generic list type so Gson builds an ArrayList of
            // GameMark instead of untyped maps.
            Type type = new GameMarkListTypeToken().getType();
            String json = fragment.gameDataPrefs.getElementList(fragment.userData.getUserId());
            // Gson returns null for a missing or empty saved string, which skips the marker loop
            // and the auto collect call.
            ArrayList<GameMark> list = fragment.gson.fromJson(json, type);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    GameMark mark = list.get(i);
                    MarkerOptions markerOptions = new MarkerOptions().position(mark.latLng).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    // The title saved in onPause selects the icon; any other title leaves the
                    // options without an icon.
                    switch (mark.title) {
                        case "ivGameMapMetal":
                            markerOptions.icon(fragment.metalIcon);
                            break;
                        case "ivGameMapWood":
                            markerOptions.icon(fragment.woodIcon);
                            break;
                        case "ivGameMapWater":
                            markerOptions.icon(fragment.waterIcon);
                            break;
                        case "ivGameMapFire":
                            markerOptions.icon(fragment.fireIcon);
                            break;
                        case "ivGameMapEarth":
                            markerOptions.icon(fragment.earthIcon);
                            break;
                        default:
                            break;
                    }
                    Marker marker = (Marker) fragment.baiduMap.addOverlay(markerOptions);
                    // The title is set on the new marker because collectMarker and onPause
                    // dispatch on it.
                    marker.setTitle(mark.title);
                    fragment.materialMarkers.add(marker);
                }
                // Lets an active auto collect pick up restored markers that are already in range.
                fragment.autoCollectInRange();
            }
            long savedTime = fragment.gameDataPrefs.getLastTime(fragment.userData.getUserId());
            if (savedTime != -1L) {
                // Catch-up spawns for the time the map was away: elementRefreshTime seconds spread
                // over elementCount materials gives milliseconds per spawn. E.g. 600 s and 20
                // materials give 30000 ms each, so 300000 ms away gives 10 ticks.
                int count = (int) ((System.currentTimeMillis() - savedTime)
                        / (fragment.userData.getElementRefreshTime() * 1000.0F / fragment.userData.getElementCount()));
                // Capped at elementCount so a long absence cannot run more ticks than materials
                // allowed.
                if (count > fragment.elementCount) {
                    count = fragment.elementCount;
                }
                for (int i = 0; i < count; i++) {
                    // The location listener clears isFirstLocation before calling this, so these
                    // ticks are not skipped; each may also spawn or replace a monster.
                    fragment.spawnMonstersTick(false);
                }
            }
        }
    }

    /**
     * Runs MarkerRangeUpdater on a new background thread; the location listener calls this after
     * each move past moveThreshold.
     */
    static void startMapRefresh(GameMapFragment fragment) {
        new Thread(new MarkerRangeUpdater(fragment)).start();
    }

    /**
     * Clears the boss marker list and adds one marker per nearby boss; with no data or no big icon
     * it adds nothing.
     */
    static void showNearbyBosses(GameMapFragment fragment) {
        fragment.bossMarkers.clear();
        if (fragment.nearbyBossData != null && fragment.nearbyBossData.data != null && fragment.observatoryIcon != null) {
            for (int i = 0; i < fragment.nearbyBossData.data.size(); i++) {
                GameNearByBossData.NeabyBoss boss = fragment.nearbyBossData.data.get(i);
                // Boss coordinates arrive as GPS coordinates and are converted to the map's
                // coordinate system before placement.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(boss.latitude, boss.longitude));
                LatLng position = converter.convert();
                MarkerOptions markerOptions = new MarkerOptions().position(position).icon(fragment.observatoryIcon)
                        .zIndex(8).draggable(false);
                Marker marker = (Marker) fragment.baiduMap.addOverlay(markerOptions);
                fragment.bossMarkers.add(marker);
                // Every boss marker takes its title from monsterList index 3, the same entry
                // showBossBattle hands to the join dialog.
                marker.setTitle(fragment.monsterList.get(3).getMonsterName());
                // Period is the boss's 1-based position in nearbyBossData.data.
                marker.setPeriod(i + 1);
            }
            // Applies the small or big icon for the current zoom, then fits the view to the user's
            // scan area.
            fragment.updateBossIcons();
            fragment.centerOnUser();
        }
    }

    /**
     * Vibrates on every call, but only the first shake posts the lottery request and starts the
     * dialog's shake animation.
     */
    static void onShake(GameMapFragment fragment) {
        fragment.vibrator.vibrate(500L);
        if (!fragment.isShakeRequested) {
            fragment.isShakeRequested = true;
            fragment.mProgressLayout.setVisibility(View.VISIBLE);
            try {
                // The reply is handled by DailyLotteryCallback2; an exception while posting is
                // only logged.
                HttpUtil.postWithToken(ApiUrls.LOTTERY, new HashMap<String, String>(), new DailyLotteryCallback2(fragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment.shakeDialog != null) {
                fragment.shakeDialog.startShake();
            }
        }
        // Unregisters after the first event so further shaking has no effect; startShakeDetection
        // registers a new listener.
        fragment.sensorManager.unregisterListener(fragment.sensorListener);
    }

    /**
     * Static bridge to the private sendMapAction for classes that hold only a fragment reference.
     */
    static void requestMapAction(GameMapFragment fragment, int type, int value) {
        fragment.sendMapAction(type, value);
    }

    /**
     * Static bridge to the private openManorDetail.
     */
    static void openManor(GameMapFragment fragment, LatLng latLng, boolean isInDistance) {
        fragment.openManorDetail(latLng, isInDistance);
    }

    /**
     * Static bridge to the private collectMarker.
     */
    static void collect(GameMapFragment fragment, Marker marker) {
        fragment.collectMarker(marker);
    }

    /**
     * Adds the saved note senders that have no new message to the note list.
     */
    static void mergeSavedNotes(GameMapFragment fragment) {
        // For each saved note index, looks for a received note from the same sender id; unmatched
        // saved senders are appended to notes with a message count of zero. A saved entry whose id
        // is empty never matches, so it is appended as well.
        for (int i = 0; i < fragment.noteCount; i++) {
            boolean found = false;
            for (int j = 0; j < fragment.receivedNotes.size(); j++) {
                if (!fragment.notePrefs.getString("fromUserId" + i, "").equals("")
                        && fragment.notePrefs.getString("fromUserId" + i, "").equals(fragment.receivedNotes.get(j).fromUserId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                NoteData data = new NoteData();
                data.fromUserId = fragment.notePrefs.getString("fromUserId" + i, "");
                data.fromAvatar = fragment.notePrefs.getString("fromAvatar" + i, "");
                data.fromUserName = fragment.notePrefs.getString("fromUserName" + i, "");
                data.fromUserType = fragment.notePrefs.getInt("fromUserType" + i, 0);
                data.messageCount = 0;
                fragment.notes.add(data);
            }
        }
    }

    /**
     * Clears every stored key first, so entries from a longer earlier list do not linger, then
     * writes the count and the indexed fields; apply writes in the background.
     */
    static void saveNotes(GameMapFragment fragment) {
        fragment.noteEditor.clear();
        fragment.noteEditor.putInt("number", fragment.notes.size());
        fragment.noteCount = fragment.notes.size();
        for (int i = 0; i < fragment.notes.size(); i++) {
            fragment.noteEditor.putString("fromUserId" + i, fragment.notes.get(i).fromUserId);
            fragment.noteEditor.putString("fromAvatar" + i, fragment.notes.get(i).fromAvatar);
            fragment.noteEditor.putString("fromUserName" + i, fragment.notes.get(i).fromUserName);
            fragment.noteEditor.putInt("fromUserType" + i, fragment.notes.get(i).fromUserType);
        }
        fragment.noteEditor.apply();
    }

    /**
     * Removes the tracked tile overlays, then caches and redraws every owned tile from
     * userLandList; tiles with a null userName have no owner and are skipped.
     */
    static void redrawUserLands(GameMapFragment fragment) {
        if (fragment.landOverlays != null && fragment.userLandList != null && fragment.userLandList.data != null) {
            for (int i = 0; i < fragment.landOverlays.size(); i++) {
                fragment.landOverlays.get(i).remove();
            }
            fragment.landOverlays.clear();
            for (int i = 0; i < fragment.userLandList.data.size(); i++) {
                GameSocketUserLandData data = fragment.userLandList.data.get(i);
                if (data.userName != null) {
                    fragment.landDataMap.put("" + data.latitude + data.longitude, data);
                    fragment.drawLandPolygon(data.latitude, data.longitude, data.userId);
                }
            }
        }
    }

    /**
     * Returns the assigned value, which is always true.
     */
    static boolean enableLocationReport(GameMapFragment fragment) {
        return fragment.canReportLocation = true;
    }

    /**
     * Sends the key material and materials 8 and 9 through MaterialSync; refreshMaterialCounts
     * sets these references, so it must have run first.
     */
    static void syncSpecialMaterials(GameMapFragment fragment) {
        MaterialSync.sendMaterialUpdate(fragment.userData, fragment.keyMaterial,
                MyApplicationLike.getInstance().syncMaterialDataHashMap);
        MaterialSync.sendMaterialUpdate(fragment.userData, fragment.material8,
                MyApplicationLike.getInstance().syncMaterialDataHashMap);
        MaterialSync.sendMaterialUpdate(fragment.userData, fragment.material9,
                MyApplicationLike.getInstance().syncMaterialDataHashMap);
    }

    /**
     * Returns the assigned value, which is always false.
     */
    static boolean clearFirstLocation(GameMapFragment fragment) {
        return fragment.isFirstLocation = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.activity_game_map, null);
        // Binds the annotated views; every bound view field is null before this line.
        ButterKnife.bind(this, view);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_game_map);

        // Shared image loader setup with transparent placeholders, memory and disk caching and
        // RGB_565 decoding, used for counter icons and skill cells.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        BitmapFactory.Options optionsIn = new BitmapFactory.Options();
        options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(optionsIn).build();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Kept for sizing skill countdown cells.
        screenWidth = dm.widthPixels;

        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Marker icons built from shared bitmaps and drawables; initMap builds them again through
        // loadMaterialIcons.
        metalIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.metalBitmap);
        woodIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.woodBitmap);
        waterIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.waterBitmap);
        fireIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.fireBitmap);
        earthIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.earthBitmap);
        monsterIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster1);
        monsterIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster2);
        monsterIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster3);
        observatoryIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap);
        observatoryIconSmall = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap_small);
        incomeIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_income);
        nearPeopleIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);

        // Buttons and counters dim while pressed.
        ViewHelper.applyPressDim(ibtGameMapLocation);
        ViewHelper.applyPressDim(ibtGameMapScan);
        ViewHelper.applyPressDim(ibtGameMapMission);
        ViewHelper.applyPressDim(ibtGameMapOccupy);

        ViewHelper.applyPressDim(llGameMapMetal);
        ViewHelper.applyPressDim(llGameMapWater);
        ViewHelper.applyPressDim(llGameMapWood);
        ViewHelper.applyPressDim(llGameMapFire);
        ViewHelper.applyPressDim(llGameMapEarth);
        ViewHelper.applyPressDim(llGameMapCrystal);
        ViewHelper.applyPressDim(llGameMapKey);

        ViewHelper.applyPressDim(mIbtGameMapPeople);

        // The counters use the same bitmaps as the map markers.
        ivGameMapMetal.setImageBitmap(AppConstants.metalBitmap);
        ivGameMapWood.setImageBitmap(AppConstants.woodBitmap);
        ivGameMapWater.setImageBitmap(AppConstants.waterBitmap);
        ivGameMapFire.setImageBitmap(AppConstants.fireBitmap);
        ivGameMapEarth.setImageBitmap(AppConstants.earthBitmap);

        // initMap reads userData and finishes the activity when it is missing; the null check
        // below then stops the rest of the setup.
        initMap();
        if (userData == null) { // initMap finishes the screen: no player to show
            return view;
        }

        loadNotePrefs();

        gameDataPrefs.getSystemMessageId(userData.getUserId());

        // Restores the cached system messages for this user; Gson yields null when nothing is
        // saved, hence the fallback below.
        String json = gameDataPrefs.getSystemMessage(userData.getUserId());
        systemMessages = gson.fromJson(json, GameSystemMessageList.class);

        if (systemMessages == null) {
            systemMessages = new GameSystemMessageList();
        }

        // The token is the encoded app token joined with the current timestamp, the same scheme
        // the other requests use.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token",
                TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            // The task list reply goes to TasksLoadedCallback; an exception while posting is only
            // logged.
            HttpUtil.postWithTag(getActivity(), ApiUrls.taskListUrl,
                    params, new TasksLoadedCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests map action types 1 and 2 at level 0; each reply reaches
        // StealAttackMessageCallback with the type and level it was asked for.
        sendMapAction(1, 0);
        sendMapAction(2, 0);

        return view;
    }

    /**
     * Opens private preferences (mode 0) named after the user id plus Note and keeps an editor for
     * saveNotes.
     */
    private void loadNotePrefs() {
        notePrefs = getActivity().getSharedPreferences(
                MyApplicationLike.getInstance().getGameUserData().getUserId() + "Note", 0);
        noteCount = notePrefs.getInt("number", 0);
        noteEditor = notePrefs.edit();
    }

    /**
     * Requests system notices for SystemMessageCallback; called on every resume and when the
     * mission button is tapped.
     */
    private void loadSystemNotices() {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("token",
                TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.getForm(ApiUrls.SYSTEM_NOTICE,
                    requestParams, new SystemMessageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the action type and level as a JSON data field; JSON and transport exceptions are only
     * logged.
     */
    private void sendMapAction(int action, int level) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("type", action);
            object.put("", level);
            requestParams.put("data", object.toString());
            HttpUtil.postWithToken(ApiUrls.mapAction,
                    requestParams, new StealAttackMessageCallback(this, action, level));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the land tiles around the user from a freshly loaded land list.
     *
     * @param landList
     */
    public final void refreshLandMarkers(GameUserLandList landList) {
        // Drops all tracked tile polygons first so redrawn tiles do not stack on old ones.
        for (int i = 0; i < landOverlays.size(); i++) {
            landOverlays.get(i).remove();
        }
        landOverlays.clear();
        // the center tile's coordinates for user's location
        double lat = roundCoordinate(userLatLng.latitude, 2);
        // lat is the upper edge of the user's tile and lng its left edge, as roundCoordinate snaps
        // them.
        double lng = roundCoordinate(userLatLng.longitude, 3);

        // remove cached data of the tiles that are about to refresh
        for (int row = 0; row < GameConstants.levelLimit; row++) {
            // Walks a levelLimit by levelLimit grid around the centre tile and drops cached data
            // for each cell, so owners missing from the new list do not survive the refresh.
            for (int col = 0; col < GameConstants.levelLimit; col++) {
                // Row 0 is one tile below the centre edge, row 1 the centre, higher rows go north;
                // column 0 is one tile east, column 1 the centre, higher columns go west. E.g. row
                // 2, column 0 gives lat + gridSize and lng + gridSize.
                double rawLatitude = (row - 1) * gridSize + lat;
                double rawLongitude = (1 - col) * gridSize + lng;

                // The key is built the same way as in the cache: the latitude string followed by
                // the longitude string.
                GameSocketUserLandData landData = landDataMap
                        .get("" + rawLatitude + rawLongitude);

                if (landData != null) {
                    landDataMap.remove("" + rawLatitude
                            + rawLongitude);
                }
            }
        }

        // cache the new data
        for (int i = 0; i < landList.data.size(); i++) {
            // Only tiles with a userName are owned; the others are neither cached nor drawn.
            if (landList.data.get(i).userName != null) {
                GameSocketUserLandData newData = landList.data
                        .get(i);
                landDataMap.put("" + newData.latitude
                        + newData.longitude, newData);
                drawLandPolygon(newData.latitude, newData.longitude, newData.userId);
            }
        }

        // Income markers are rebuilt from the same list after the tiles are drawn.
        refreshIncomeMarkers(landList);
    }

    private void refreshIncomeMarkers(GameUserLandList landList) {
        // Removes all previous income markers, skipping null entries, before rebuilding.
        for (int i = 0; i < incomeMarkers.size(); i++) {
            Marker overlay = incomeMarkers.get(i);
            if (overlay != null) {
                overlay.remove();
            }
        }

        incomeMarkers.clear();

        // Without the income icon no new markers are drawn, but the old ones have still been
        // removed.
        if (incomeIcon != null) {
            for (int i = 0; i < landList.data.size(); i++) {
                if (landList.data.get(i).userName != null) {
                    GameSocketUserLandData newData = landList.data
                            .get(i);

                    // Only owned tiles with income info and a non-zero rest amount get a marker.
                    if (newData.userIncomeInfo != null && newData.userIncomeInfo.getRestAmount() != 0) {
                        // the income icon sits in the middle of the tile
                        float rawLatitude = (float) (newData.latitude - gridSize / 2.0);
                        // Tile coordinates are the upper-left corner, so half a tile south and
                        // east is the centre; e.g. latitude 31.236 gives about 31.2345. The values
                        // pass through float, which keeps about seven significant digits.
                        float rawLongitude = (float) (newData.longitude + gridSize / 2.0);

                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(rawLatitude, rawLongitude))
                                .icon(incomeIcon).zIndex(10).draggable(false);

                        Marker incomeMarker = (Marker) baiduMap.addOverlay(markerOptions);

                        // The title tags this marker as an income marker rather than a material or
                        // monster.
                        incomeMarker.setTitle("manorIncome");

                        incomeMarkers.add(incomeMarker);
                    }
                }
            }
        }
    }

    /**
     * Draws one land tile.
     *
     * @param latitude
     *            upper bound for latitude
     * @param longitude
     *            lower bound for longitude
     * @param ownerId
     *            id of the user owning the tile
     */
    public final void drawLandPolygon(double latitude, double longitude, int ownerId) {
        LatLng point0, point1, point2, point3;
        // Corners go from the upper-left down the west edge, across the south edge and back up the
        // east edge; the 0.0001 degree inset on the south and east sides leaves a thin gap between
        // neighbouring tiles.
        point0 = new LatLng(latitude, longitude);
        point1 = new LatLng(latitude - gridSize + 0.0001, longitude);
        point2 = new LatLng(latitude - gridSize + 0.0001, gridSize + longitude - 0.0001);
        point3 = new LatLng(latitude, gridSize + longitude - 0.0001);

        ArrayList<LatLng> points = new ArrayList<>();
        points.add(point0);
        points.add(point1);
        points.add(point2);
        points.add(point3);

        PolygonOptions polygonOpt;
        // The user's own tiles get one fill colour and other owners' tiles another; both fills
        // have alpha 0x22 and the stroke colour 0x00 is fully transparent, so only faint fills
        // show.
        if (ownerId == userData.getUserId()) {
            // user's owned tile
            polygonOpt = new PolygonOptions().points(points)
                    .stroke(new Stroke(1, 0x00))
                    .fillColor(0x2249DF61);
        } else {
            polygonOpt = new PolygonOptions().points(points)
                    .stroke(new Stroke(1, 0x00)).fillColor(0x2243B6ED);
        }

        // The polygon is drawn whether or not it is tracked below.
        Overlay polygon = baiduMap.addOverlay(polygonOpt);
        // only tiles inside the grid around the user are tracked for removal
        if (latitude < userLatLng.latitude + (GameConstants.levelLimit - 1) * gridSize
                && latitude > userLatLng.latitude - (GameConstants.levelLimit - 2) * gridSize
                && longitude < userLatLng.longitude + (GameConstants.levelLimit - 2) * gridSize
                && longitude > userLatLng.longitude - (GameConstants.levelLimit - 1) * gridSize) {
            // Tracked only when the corner lies inside a window a few tiles around the user;
            // polygons outside it are not in landOverlays, so the removal loops do not reach them.
            landOverlays.add(polygon);
        }
    }

    /**
     * Snaps a coordinate to the land tile grid: latitude to the tile's upper edge, longitude to
     * its left edge, then floors the result to 3 decimal places.
     *
     * @param src        value of latitude or longitude
     * @param fieldIndex 2 means latitude, 3 means longitude
     * @return
     */
    public static double roundCoordinate(double src, int fieldIndex) {
        // Latitude: subtracting the remainder drops to the grid line below, and adding one tile
        // gives the tile's upper edge, e.g. 31.2345 leaves about 0.0015 and becomes about 31.236.
        // For negative values Java's remainder is negative, so the subtraction moves the value up
        // instead.
        if (fieldIndex == 2) {
            src = src - src % gridSize + gridSize;
        } else if (fieldIndex == 3) {
            // Longitude: subtracting the remainder gives the left edge for positive values, e.g.
            // 121.4567 becomes about 121.455.
            src -= src % gridSize;
        }

        // Flooring to three decimals strips the tail of the double; a value just below a grid
        // line, such as 121.45499999, floors to 121.454.
        return new BigDecimal(String.valueOf(src)).divide(
                BigDecimal.ONE, 3, BigDecimal.ROUND_FLOOR).doubleValue();
    }

    private void initMap() {
        // Hides the scale and zoom controls, buildings, points of interest and the map's own
        // compass; the location layer is turned on for the user's position.
        baiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        MapView.setMapCustomEnable(true);
        baiduMap.setBuildingsEnabled(false);
        baiduMap.showMapPoi(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.getUiSettings().setCompassEnabled(false);

        // Geocoder results come back to this fragment's onGetGeoCodeResult and
        // onGetReverseGeoCodeResult.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        RoutePlanSearch.newInstance();
        new GameApiManager();

        // Player data comes from the application object; everything after this depends on it.
        userData = MyApplicationLike.getInstance().getGameUserData();

        if (userData == null) {
            // With no player the host activity is finished, and no listeners or location updates
            // are started.
            getActivity().finish();
        } else {
            // Monster and material caps; the monster cap also sizes monsterMarkers below.
            monsterCount = userData.getMonsterCount();
            elementCount = userData.getElementCount();

            gameDataManager = GameDataManager.getInstance();
            monsterList = gameDataManager.getMonsterList();
            roleLevels = gameDataManager.getRoleLevelList();
            gameDataManager.getGameInfo();

            // Used by checkTileChange to choose the material a toll is paid with.
            materialList = (ArrayList<GameMaterialData>) userData
                    .getGameMaterialDataArrayList();

            scanRange = userData.getScanRange();
            crystalCount = userData.getCrystalCount();

            // Normal mode with the default arrow, a mostly transparent fill (alpha 51) for the
            // accuracy circle and a fully transparent border.
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null,
                    Color.argb(51, 67, 183, 237), Color.argb(0, 0, 0, 0)));

            getActivity();
            new CoordinateUtils();

            // Only materials of type 1 appear as map markers; the spawn methods pick randomly from
            // this list.
            collectibleMaterials = new ArrayList<>();
            for (int i = 0; i < materialList.size(); i++) {
                GameMaterialData materialData = materialList.get(i);
                if (materialData.getMaterialType() == 1) {
                    collectibleMaterials.add(materialData);
                }
            }

            monsterMarkers = new Marker[monsterCount];

            // Preferences are opened by user name; values inside are further keyed by user id.
            gameDataPrefs = new GameDataPreferences(getActivity(), userData.getUserName());
            lastTileKey = gameDataPrefs.getAddress(userData.getUserId());
            lastSpawnTime = gameDataPrefs.getBigRefreshTime(userData.getUserId());

            // Asks MaterialSync to resend entries from the shared sync map.
            MaterialSync.resendStaleMaterial(MyApplicationLike.getInstance().syncMaterialDataHashMap);

            loadNotePrefs();
            // restoreSkills ends with refreshAllMarkers; no fix has arrived yet, so
            // isFirstLocation makes its spawn ticks return without spawning.
            restoreSkills();
            // Also loads the key and crystal counter images from their URLs.
            loadMaterialIcons();

            // Map status changes, long clicks and marker clicks go to listener classes that hold
            // this fragment.
            baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
            baiduMap.setOnMapLongClickListener(new GameMapLongClickListener(this));
            baiduMap.setOnMarkerClickListener(new GameMarkerClickListener(this));

            // High accuracy with GPS and a scan span of 1000 ms, so a fix reaches
            // MapLocationListener.onReceiveLocation about once a second.
            locationClient = new LocationClient(getActivity());
            locationListener = new MapLocationListener();
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType("");
            option.setScanSpan(1000);
            option.setEnableSimulateGps(false);
            locationClient.setLocOption(option);
            locationClient.start();

            // The compass supplies the heading used by updateLocationData.
            compassListener = new CompassListener(getActivity(), baiduMap);
            compassListener.register();
        }
    }

    final void showBossBattle(int period) {
        bossJoinDialog = new BossJoinDialog(getActivity(), scanRange);
        if (bossJoinDialog != null) {
            bossJoinDialog.dismiss();
        }
        GameSocketBossBloodData bossData = new GameSocketBossBloodData();
        // The join dialog gets the boss entry (monsterList index 3), the boss period, an empty
        // blood-data holder, the user's position and whether the beacon skill is active.
        bossJoinDialog.setBossData(monsterList.get(3), period, bossData, userLatLng, beaconActive);
        // BossBattleLauncher receives the same period and blood-data object as the dialog.
        bossJoinDialog.setCallback(new BossBattleLauncher(this, period, bossData));
        new NoOpCacheCallback();
        bossJoinDialog.show();
    }

    private void loadMaterialIcons() {
        metalIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.metalBitmap);
        woodIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.woodBitmap);
        waterIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.waterBitmap);
        fireIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.fireBitmap);
        earthIcon = BitmapDescriptorFactory.fromBitmap(AppConstants.earthBitmap);

        monsterIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster1);
        monsterIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster2);
        monsterIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.game_moster3);

        observatoryIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap);
        observatoryIconSmall = BitmapDescriptorFactory.fromResource(R.drawable.game_observatory_onmap_small);

        incomeIcon = BitmapDescriptorFactory.fromResource(R.drawable.game_income);

        nearPeopleIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);

        // Only ids 6 and 7 need a downloaded image; the five element counters already use local
        // bitmaps.
        for (int i = 0; i < userData.getGameMaterialDataArrayList().size(); i++) {
            GameMaterialData materialData = userData.getGameMaterialDataArrayList().get(i);
            switch (materialData.getMaterialId()) {
                case 6:
                    imageLoader.displayImage(materialData.getImage(), ivGameMapKey, options);
                    break;
                case 7:
                    imageLoader.displayImage(materialData.getImage(), ivGameMapCrystal, options);
                    break;
                default:
                    break;
            }
        }
    }

    public final void showNewGiftOrLottery() {
        // A new-gift flag of 0 shows the new-player gift; otherwise a lottery status of 0 starts
        // shake detection, and when both are done nothing happens.
        if (userData.getIsGetNewGift() == 0) {
            // new player gift
            ArrayList<GameMaterialData> materialDatas = new ArrayList<>();
            // Each gift entry becomes a material holding its amount in quantityInc, for display in
            // the award dialog.
            for (int i = 0; i < AppConstants.newGiftList.size(); i++) {
                GameGetParameterData.DataBean.UserNewGiftInfoBean data = AppConstants.newGiftList.get(i);
                GameMaterialData materialData = new GameMaterialData();

                materialData.setMaterialId(data.getMaterialId());
                materialData.setQuantityInc(data.getAmount());
                materialData.setImage(data.getImage());
                materialData.setMaterialName(data.getMaterialName());
                materialDatas.add(materialData);
            }

            ShakeAwardDialog dialog = new ShakeAwardDialog(getActivity(), materialDatas, imageLoader, options, true);
            dialog.show();
            // GameMapDismissListener handles the gift dialog being closed.
            dialog.setOnDismissListener(new GameMapDismissListener(this));
        } else if (userData.getUserLotteryStatus() == 0) {
            startShakeDetection();
        }
    }

    private void openManorDetail(LatLng center, boolean isInDistance) {
        // A null position, such as before the first fix, opens nothing.
        if (center != null) {
            // Snaps to the tile's upper-left corner so ManorActivity receives tile coordinates,
            // passed as JSON together with the reach flag.
            double latitude = roundCoordinate(center.latitude, 2);
            double longitude = roundCoordinate(center.longitude, 3);
            Intent it = new Intent(getActivity(), ManorActivity.class);
            it.putExtra("mLatLng", gson.toJson(new LatLng(latitude, longitude)));
            it.putExtra("isInDistance", isInDistance);
            getActivity().startActivity(it);
        }
    }

    /**
     * Restarts the countdowns of skills that were still running when the map was left.
     */
    private void restoreSkills() {
        for (int i = 0; i < materialKeys.length; i++) {
            // Start time and material JSON saved by useMaterial under this slot's key.
            long startTime = gameDataPrefs.getGameMaterialDataTime(userData.getUserId(), materialKeys[i]);
            String json = gameDataPrefs.getGameMaterialData(userData.getUserId(), materialKeys[i]);
            GameMaterialData data = gson.fromJson(json, GameMaterialData.class);
            // Fallback id used when nothing is saved for the slot.
            int materialId = i + 11;
            if (data != null) {
                // Replaces the saved copy with the current material object so counts and images
                // come from live data.
                data = MaterialUtil.getMaterialById(data.getMaterialId());
                // Sets countdownMillis from this skill's duration before the elapsed check below.
                applySkillDuration(data);
                materialId = data.getMaterialId();
            }
            // The skill is still running if it started less than one duration ago; e.g. a 300 s
            // skill started 100 s ago resumes with about 200 s left.
            if (System.currentTimeMillis() - startTime < countdownMillis) {
                startSkillCountdown(materialId, startTime, data);
                switch (materialId) {
                    case 11: {
                        autoCollectActive = true;
                        // collectMarker removes each collected marker from materialMarkers, so
                        // size and j step back to revisit the element that moved into slot j.
                        int size = materialMarkers.size();
                        for (int j = 0; j < size; j++) {
                            Marker marker = materialMarkers.get(j);
                            LatLng position = marker.getPosition();
                            if (DistanceUtil.getDistance(userLatLng, position) < scanRange) {
                                collectMarker(marker);
                                size--;
                                j--;
                            }
                        }
                        break;
                    }
                    case 12:
                        // Multiplies only while not yet active so repeated restores do not
                        // compound the range, e.g. 500 m with multiple 2 becomes 1000 m.
                        if (!bigScanActive) {
                            float baseRange = userData.getScanRange();
                            scanRange = (int) (baseRange
                                    * MyApplicationLike.getInstance().bigScanRangeNumAttribute.scanRangeMultiple);
                            updateLocationData();
                        }
                        bigScanActive = true;
                        autoCollectInRange();
                        break;
                    case 14:
                        refreshSpeed = (int) MyApplicationLike.getInstance().doubleFreshNumAttribute.refreshSpeedMultiple;
                        break;
                    case 15:
                        monsterRewardMultiple = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute.monsterRewardMultiple;
                        break;
                    case 16:
                        // Same guard for the damage chances, which endSkill later divides by the
                        // same multiple.
                        if (!doubleCritActive) {
                            userData.setMaxDamagePercent(userData.getMaxDamagePercent()
                                    * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                            userData.setNormalDamagePercent(userData.getNormalDamagePercent()
                                    * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                        }
                        doubleCritActive = true;
                        break;
                    case 17:
                        bossRewardMultiple = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute.bossRewardMultiple;
                        break;
                    case 18:
                        beaconActive = true;
                        break;
                    default:
                        break;
                }
            }
        }
        // Clears and respawns all markers once every skill has been applied.
        refreshAllMarkers();
    }

    private void startSkillCountdown(int materialId, long startTime, GameMaterialData data) {
        // If the skill already has a cell, it is restarted in place with the new start time and
        // the method returns.
        for (int i = 0; i < skillList.size(); i++) {
            GameSkillData skill = skillList.get(i);
            if (skill.getMaterialId() == materialId) {
                // the skill is already shown: restart its countdown
                skill.setStartTime(startTime);
                applySkillDuration(data);
                skill.setCountMin(countMinutes);
                skill.setCountSec(countSeconds);
                // Shows seconds left; the +1 undoes the one millisecond taken off in the minute
                // and second split, so 1 min 59 s shows 120.
                skill.mTvSec.setText(skill.mCountMin * 60 + skill.mCountSec + 1 + "");
                imageLoader.displayImage(data.getImage(), skill.mIvIcon, options);
                // Progress is elapsed against total in milliseconds: total is continuousTime ×
                // 1000, elapsed is that minus the remaining minutes and seconds.
                skill.csv_item_gl_count_shadow.setProgress(data.materialAttribute.continuousTime * 1000
                        - (skill.mCountMin * 60 + skill.mCountSec) * 1000, data.materialAttribute.continuousTime * 1000);
                // The restarted timer runs the full countdownMillis; the old timer is cancelled
                // before the new one starts, so only one ticks.
                CountDownTimer timer = new MaterialCountdownWithHint(this, countdownMillis, skill, data);
                skill.getCountDownTimer().cancel();
                timer.start();
                skill.setCountDownTimer(timer);
                return;
            }
        }
        applySkillDuration(data);
        // New cell inflated with the attached activity and added as a square one eighth of the
        // screen width.
        View itemView = View.inflate(attachedActivity, R.layout.item_gl_game_counttime_new, null);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = screenWidth / 8;
        params.height = screenWidth / 8;
        mGlGameMapCountTime.addView(itemView, params);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_item_gl_count_icon);
        TextView countView = (TextView) itemView.findViewById(R.id.tv_item_gl_count);
        CountShadowView shadowView = (CountShadowView) itemView.findViewById(R.id.csv_item_gl_count_shadow);
        ViewHelper.applyPressDim(itemView);
        // Tapping the cell opens information about the material.
        itemView.setOnClickListener(new MaterialInfoClickListener2(this, data));
        // Remaining time minus one millisecond is split into minutes and seconds. E.g. countdown
        // 120000 ms started 30000 ms ago: remaining 89999, minutes 1, seconds 29, shown as 90.
        long elapsed = System.currentTimeMillis() - startTime;
        int remaining = (int) (countdownMillis - elapsed - 1L);
        int minutes = remaining / 60000;
        int seconds = (remaining - minutes * 60 * 1000) / 1000;
        GameSkillData skill = new GameSkillData(materialId, startTime, itemView, countView, shadowView, iconView,
                minutes, seconds);
        skill.mTvSec.setText(skill.mCountMin * 60 + skill.mCountSec + 1 + "");
        imageLoader.displayImage(data.getImage(), skill.mIvIcon, options);
        // The timer runs remaining + 1000 ms, 90999 ms in that example.
        CountDownTimer timer = new MaterialCountdown(this, remaining + 1000, skill, data);
        timer.start();
        skill.setCountDownTimer(timer);
        skillList.add(skill);
    }

    /**
     * Attaches the skill attribute to the material and sets the countdown length from it.
     */
    private void applySkillDuration(GameMaterialData data) {
        // Duration stays 0 for ids without a case here, such as 13 and 18, and when the attribute
        // for the id has not been loaded.
        int duration = 0;
        switch (data.getMaterialId()) {
            case 11:
                if (MyApplicationLike.getInstance().autoCollectNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().autoCollectNumAttribute.continuousTime;
                    // The attribute is attached to the material, and startSkillCountdown reads its
                    // continuousTime for the progress bar.
                    data.materialAttribute = MyApplicationLike.getInstance().autoCollectNumAttribute;
                }
                break;
            case 12:
                if (MyApplicationLike.getInstance().bigScanRangeNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().bigScanRangeNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().bigScanRangeNumAttribute;
                }
                break;
            case 14:
                if (MyApplicationLike.getInstance().doubleFreshNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().doubleFreshNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleFreshNumAttribute;
                }
                break;
            case 15:
                if (MyApplicationLike.getInstance().doublePretenderAewardNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute;
                }
                break;
            case 16:
                if (MyApplicationLike.getInstance().doubleCritNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().doubleCritNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleCritNumAttribute;
                }
                break;
            case 17:
                if (MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute != null) {
                    duration = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute.continuousTime;
                    data.materialAttribute = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute;
                }
                break;
            default:
                break;
        }
        // Seconds to milliseconds, e.g. 300 s gives 300000 ms, split as 4 min and 59 s; these
        // shared fields are what startSkillCountdown uses next.
        countdownMillis = duration * 1000;
        countMinutes = (int) ((countdownMillis - 1L) / 60000L);
        countSeconds = (int) ((countdownMillis - countMinutes * 60 * 1000 - 1L) / 1000L);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating skill cells in startSkillCountdown.
        this.attachedActivity = activity;
    }

    public final void useMaterial(GameMaterialData data, int materialId) {
        // Spends one unit through MaterialSync before the effect is applied.
        MaterialSync.addMaterialQuantity(userData, MyApplicationLike.getInstance().syncMaterialDataHashMap, data, -1.0F);
        // Material 13 acts at once as a full marker refresh and gets no countdown.
        if (materialId != 13) {
            startSkillCountdown(materialId, System.currentTimeMillis(), data);
        }
        switch (materialId) {
            case 11: {
                autoCollectActive = true;
                int size = materialMarkers.size();
                for (int i = 0; i < size; i++) {
                    Marker marker = materialMarkers.get(i);
                    LatLng position = marker.getPosition();
                    if (DistanceUtil.getDistance(userLatLng, position) < scanRange) {
                        collectMarker(marker);
                        size--;
                        i--;
                    }
                }
                // Saves the material under its slot key so restoreSkills can resume the countdown;
                // the slot indexes match those restoreSkills reads.
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[0], data, gson);
                break;
            }
            case 12:
                if (!bigScanActive) {
                    float baseRange = userData.getScanRange();
                    scanRange = (int) (baseRange
                            * MyApplicationLike.getInstance().bigScanRangeNumAttribute.scanRangeMultiple);
                    updateLocationData();
                }
                bigScanActive = true;
                autoCollectInRange();
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[1], data, gson);
                break;
            case 13:
                // Instant refresh of all materials and monsters.
                refreshAllMarkers();
                break;
            case 14:
                refreshSpeed = (int) MyApplicationLike.getInstance().doubleFreshNumAttribute.refreshSpeedMultiple;
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[3], data, gson);
                break;
            case 15:
                monsterRewardMultiple = MyApplicationLike.getInstance().doublePretenderAewardNumAttribute.monsterRewardMultiple;
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[5], data, gson);
                break;
            case 16:
                if (!doubleCritActive) {
                    userData.setMaxDamagePercent(userData.getMaxDamagePercent()
                            * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                    userData.setNormalDamagePercent(userData.getNormalDamagePercent()
                            * MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                }
                doubleCritActive = true;
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[4], data, gson);
                break;
            case 17:
                bossRewardMultiple = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute.bossRewardMultiple;
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[6], data, gson);
                break;
            case 18:
                beaconActive = true;
                gameDataPrefs.saveGameMaterialData(userData.getUserId(), materialKeys[7], data, gson);
                break;
            default:
                break;
        }
    }

    private void collectMarker(Marker marker) {
        LatLng position = marker.getPosition();
        // Screen coordinates need a ready projection; without one the call does nothing.
        if (baiduMap != null && baiduMap.getProjection() != null) {
            Point point = baiduMap.getProjection().toScreenLocation(position);
            String title = marker.getTitle();
            ImageView view = new ImageView(getActivity());
            // Allows ten percent over scanRange: with 500 m, markers up to 550 m away are
            // collected.
            if (DistanceUtil.getDistance(position, userLatLng) > scanRange * 1.1) {
                // too far away: only play a bounce on the marker
                view.setImageBitmap(marker.getIcon().getBitmap());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Anchored bottom-centre: half the measured width left of the point and the full
                // height above it.
                params.setMargins(point.x - view.getMeasuredWidth() / 2, point.y - view.getMeasuredHeight(), 0, 0);
                view.setLayoutParams(params);
                rootLayout.addView(view);
                ScaleAnimation animation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(300L);
                view.startAnimation(animation);
                animation.setAnimationListener(new RemoveViewAnimationListener(this, view));
                // No toast while auto collect runs, since auto collect calls this for markers that
                // may be out of reach.
                if (!autoCollectActive) {
                    if (toast == null) {
                        toast = Toast.makeText(getActivity(), getString(R.string.game_too_far_to_collect),
                                Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(getString(R.string.game_too_far_to_collect));
                    }
                    toast.show();
                }
            } else if ("ivGameMapMetal".equals(title)) {
                view.setImageBitmap(AppConstants.metalBitmap);
                // In range: the icon flies to its counter, the material is counted through
                // MaterialSync, and the marker leaves both materialMarkers and the map.
                animateCollect(point, view, ivGameMapMetal, tvGameMapMetal, metalMaterial);
                MaterialSync.accumulateMaterial(metalMaterial, userData,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
                // Dropped from the list under the activity lock before the map overlay is removed.
                removeMaterialMarker(marker);
                marker.remove();
            } else if ("ivGameMapWood".equals(title)) {
                view.setImageBitmap(AppConstants.woodBitmap);
                animateCollect(point, view, ivGameMapWood, tvGameMapWood, woodMaterial);
                MaterialSync.accumulateMaterial(woodMaterial, userData,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
                removeMaterialMarker(marker);
                marker.remove();
            } else if ("ivGameMapWater".equals(title)) {
                view.setImageBitmap(AppConstants.waterBitmap);
                animateCollect(point, view, ivGameMapWater, tvGameMapWater, waterMaterial);
                MaterialSync.accumulateMaterial(waterMaterial, userData,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
                removeMaterialMarker(marker);
                marker.remove();
            } else if ("ivGameMapFire".equals(title)) {
                view.setImageBitmap(AppConstants.fireBitmap);
                animateCollect(point, view, ivGameMapFire, tvGameMapFire, fireMaterial);
                MaterialSync.accumulateMaterial(fireMaterial, userData,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
                removeMaterialMarker(marker);
                marker.remove();
            } else if ("ivGameMapEarth".equals(title)) {
                view.setImageBitmap(AppConstants.earthBitmap);
                animateCollect(point, view, ivGameMapEarth, tvGameMapEarth, earthMaterial);
                MaterialSync.accumulateMaterial(earthMaterial, userData,
                        MyApplicationLike.getInstance().syncMaterialDataHashMap);
                removeMaterialMarker(marker);
                marker.remove();
            }
        }
    }

    /**
     * Switches the boss markers between the big and the small icon depending on the zoom level.
     */
    final void updateBossIcons() {
        if (observatoryIconSmall != null && observatoryIcon != null) {
            // Below zoom 16 the small icon, otherwise the large one; e.g. zoomling out to 15.5
            // switches once, and later calls do nothing until the zoom reaches 16.
            float zoom = baiduMap.getMapStatus().zoom;
            if (zoom < 16.0F && !observatoryIconSmallShown[0]) {
                for (int i = 0; i < bossMarkers.size(); i++) {
                    bossMarkers.get(i).setIcon(observatoryIconSmall);
                }
                observatoryIconSmallShown[0] = true;
            } else if (zoom >= 16.0F && observatoryIconSmallShown[0]) {
                for (int i = 0; i < bossMarkers.size(); i++) {
                    bossMarkers.get(i).setIcon(observatoryIcon);
                }
                observatoryIconSmallShown[0] = false;
            }
        }
    }

    private void removeMaterialMarker(Marker marker) {
        // Locks on the activity like spawnMonstersTick, so a removal does not interleave with a
        // spawn round.
        synchronized (getActivity()) {
            int index = -1;
            for (int i = 0; i < materialMarkers.size(); i++) {
                // Compared by identity; a marker not in the list leaves it unchanged.
                if (materialMarkers.get(i) == marker) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                materialMarkers.remove(index);
            }
        }
    }

    private void showTollToast(String userName, GameMaterialData data) {
        // Builds the toll message from string resources, the owner's name, the toll as a whole
        // number and the material name.
        StringBuffer buffer = new StringBuffer().append(getString(R.string.game_give)).append(userName)
                .append((int) userData.getToll()).append(getString(R.string.game_ge))
                .append(data.getMaterialName()).append(getString(R.string.game_de));
        Toast.makeText(getActivity(), buffer, Toast.LENGTH_SHORT).show();
    }

    public final void refreshMaterialCounts() {
        // Caches material objects by id and shows quantity + quantityInc + quantitySyn for ids 1
        // to 7, e.g. 10 + 2 + 3 shows 15; ids 8 and 9 are only cached. collectMarker, onClick and
        // checkTileChange use these references, so this must run before them.
        for (int i = 0; i < userData.getGameMaterialDataArrayList().size(); i++) {
            GameMaterialData data = userData.getGameMaterialDataArrayList().get(i);
            switch (data.getMaterialId()) {
                case 1: {
                    metalMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapMetal.setText(String.valueOf(total));
                    break;
                }
                case 2: {
                    woodMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapWood.setText(String.valueOf(total));
                    break;
                }
                case 3: {
                    waterMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapWater.setText(String.valueOf(total));
                    break;
                }
                case 4: {
                    fireMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapFire.setText(String.valueOf(total));
                    break;
                }
                case 5: {
                    earthMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapEarth.setText(String.valueOf(total));
                    break;
                }
                case 6: {
                    keyMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapKey.setText(String.valueOf(total));
                    break;
                }
                case 7: {
                    crystalMaterial = data;
                    int count = data.getQuantity() + data.getQuantityInc();
                    int total = data.getQuantitySyn() + count;
                    tvGameMapCrystal.setText(String.valueOf(total));
                    break;
                }
                case 8:
                    material8 = data;
                    break;
                case 9:
                    material9 = data;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Flies the collected material icon from the marker to its counter.
     */
    private void animateCollect(Point point, ImageView view, ImageView target, TextView countView,
                                GameMaterialData data) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Places the icon with its bottom centre on the marker's screen point.
        int left = point.x - view.getMeasuredWidth() / 2;
        int top = point.y - view.getMeasuredHeight();
        params.setMargins(left, top, 0, 0);
        view.setLayoutParams(params);
        rootLayout.addView(view);
        target.getLayoutParams();
        int[] location = new int[2];
        // Target position in window coordinates; the vertical delta also subtracts the target's
        // and the counter's heights, so the icon ends above them.
        target.getLocationInWindow(location);
        int dx = location[0] - left;
        int dy = location[1] - top - target.getHeight() - countView.getHeight();
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        // Duration is half the pixel distance in milliseconds: dx 300 and dy -400 give 500 px and
        // 250 ms.
        int distance = (int) Math.sqrt(dy * dy + dx * dx);
        // The listener receives the material, counter and flying view for when the flight ends.
        animation.setAnimationListener(new MaterialCountAnimationListener(this, data, countView, view));
        new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        set.addAnimation(animation);
        set.setDuration((long) (distance / 2.0F));
        set.setRepeatCount(0);
        view.startAnimation(set);
    }

    /**
     * Spawns monsters and materials around the user.
     *
     * @param forced true when the user has moved far enough to force a material spawn
     */
    public final void spawnMonstersTick(boolean forced) {
        // Returns until the first fix has been handled, because every spawn is placed around
        // userLatLng.
        if (!isFirstLocation) {
            // Locks on the activity so spawns, removals and the monster reset in refreshAllMarkers
            // do not interleave.
            synchronized (getActivity()) {
                int round = 0;
                // Runs refreshSpeed rounds; the refresh-speed skill raises it above 1.
                do {
                    round++;
                    // Monsters refresh when the counter modulo (elementCount / monsterCount ×
                    // monsterRefreshTime / elementRefreshTime) is below 1. E.g. 20 materials, 5
                    // monsters, 300 s and 600 s give 2.0: counter 0 passes, resets and becomes 1;
                    // 1 % 2 fails; 2 % 2 passes, so monsters refresh every second round.
                    if (monsterRefreshCounter % ((float) elementCount / monsterCount * userData.getMonsterRefreshTime()
                            / userData.getElementRefreshTime()) < 1.0F) {
                        monsterRefreshCounter = 0;
                        // Filling the first empty slot ends the loop, so one round adds at most
                        // one new monster, while far monsters in earlier slots are replaced.
                        for (int monsterIdx = 0; monsterIdx < monsterMarkers.length; monsterIdx++) {
                            Marker monsterMarker = monsterMarkers[monsterIdx];
                            if (monsterMarker == null) {
                                spawnMonsterMarker(monsterIdx);
                                break;
                            }
                            // replace monsters that are far away from the user
                            if (DistanceUtil.getDistance(monsterMarker.getPosition(), userLatLng)
                                    > userData.getScanRange() << 1) {
                                // A monster more than twice the base scan range away (the shift by
                                // one doubles it) is removed, uncounted and respawned in the same
                                // slot.
                                monsterMarker.remove();
                                monsterSpawnCount--;
                                spawnMonsterMarker(monsterIdx);
                            }
                        }
                        // The nearby-people list refreshes whenever monsters do;
                        // JsonRequestCallback handles the reply.
                        HashMap<String, String> requestParams = new HashMap<String, String>();
                        requestParams.put("token",
                                TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                        try {
                            HttpUtil.getForm(ApiUrls.NEARBY_PEOPLE,
                                    requestParams, new JsonRequestCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    monsterRefreshCounter++;

                    // A coin flip: 0 places a material in the ring between one and two scan
                    // ranges, 1 inside the scan range. A forced tick always uses the inner spawn,
                    // which may exceed the material cap.
                    if ((int) (Math.random() * 2.0) != 1 && !forced) {
                        spawnMaterialNearby();
                    } else {
                        spawnMaterialMarker(forced);
                    }
                } while (round < refreshSpeed);
            }
        }
    }

    /**
     * Spawns one material between one and two scan ranges away from the user.
     */
    private void spawnMaterialNearby() {
        // Respects the material cap and needs all five material icons.
        if (materialMarkers.size() < elementCount && metalIcon != null && woodIcon != null && waterIcon != null
                && fireIcon != null && earthIcon != null) {
            // The loop body runs exactly once.
            for (int idx = 0; idx <= 0; idx++) {
                // Random material from collectibleMaterials and a random quadrant: 0 north-east, 1
                // north-west, 2 south-east, 3 south-west.
                int materialIndex = (int) (Math.random() * collectibleMaterials.size());
                int direction = (int) (Math.random() * 4.0);
                LatLng tempLatLng = new LatLng(0.0, 0.0);
                double distance;
                // Offsets are in millionths of a degree; candidates are redrawn until the distance
                // lies between the base scanRange and twice it, both from userData.
                do {
                    int latOffset = (int) (Math.random() * 90.0 * userData.getScanRange() * 2.0);
                    int lngOffset = (int) (Math.random() * 90.0 * userData.getScanRange() * 2.0);
                    switch (direction) {
                        case 0:
                            tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                            break;
                        case 1:
                            tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                            break;
                        case 2:
                            tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                            break;
                        case 3:
                            tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                            break;
                        default:
                            break;
                    }
                    distance = DistanceUtil.getDistance(userLatLng, tempLatLng);
                } while (distance > userData.getScanRange() << 1 || distance < userData.getScanRange());
                // The material id picks icon and title; the title is what collectMarker and
                // onPause rely on.
                switch (collectibleMaterials.get(materialIndex).getMaterialId()) {
                    case 1:
                        metalOptions = new MarkerOptions().position(tempLatLng)
                                .icon(metalIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(metalOptions);
                        lastMarker.setTitle("ivGameMapMetal");
                        materialMarkers.add(lastMarker);
                        break;
                    case 2:
                        woodOptions = new MarkerOptions().position(tempLatLng)
                                .icon(woodIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(woodOptions);
                        lastMarker.setTitle("ivGameMapWood");
                        materialMarkers.add(lastMarker);
                        break;
                    case 3:
                        waterOptions = new MarkerOptions().position(tempLatLng)
                                .icon(waterIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(waterOptions);
                        lastMarker.setTitle("ivGameMapWater");
                        materialMarkers.add(lastMarker);
                        break;
                    case 4:
                        fireOptions = new MarkerOptions().position(tempLatLng)
                                .icon(fireIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(fireOptions);
                        lastMarker.setTitle("ivGameMapFire");
                        materialMarkers.add(lastMarker);
                        break;
                    case 5:
                        earthOptions = new MarkerOptions().position(tempLatLng)
                                .icon(earthIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(earthOptions);
                        lastMarker.setTitle("ivGameMapEarth");
                        materialMarkers.add(lastMarker);
                        break;
                    default:
                        break;
                }
            }
            // Collected at once only when auto collect and big scan are both active, since the
            // ring starts at the base range and collectMarker only collects within 1.1 times the
            // current range.
            if (autoCollectActive && bigScanActive) {
                collectMarker(lastMarker);
            }
        }
    }

    /**
     * Spawns one material within the scan range of the user.
     */
    private void spawnMaterialMarker(boolean forced) {
        // forced bypasses the material cap but not the icon check.
        if ((materialMarkers.size() < elementCount || forced) && metalIcon != null && woodIcon != null
                && waterIcon != null && fireIcon != null && earthIcon != null) {
            for (int idx = 0; idx <= 0; idx++) {
                int materialIndex = (int) (Math.random() * collectibleMaterials.size());
                int direction = (int) (Math.random() * 4.0);
                LatLng tempLatLng = new LatLng(0.0, 0.0);
                do {
                    // Redrawn until the candidate lies within the base scan range of the user.
                    int latOffset = (int) (Math.random() * 90.0 * userData.getScanRange());
                    int lngOffset = (int) (Math.random() * 90.0 * userData.getScanRange());
                    switch (direction) {
                        case 0:
                            tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                            break;
                        case 1:
                            tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                            break;
                        case 2:
                            tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                            break;
                        case 3:
                            tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                            break;
                        default:
                            break;
                    }
                } while (DistanceUtil.getDistance(userLatLng, tempLatLng) > userData.getScanRange());
                switch (collectibleMaterials.get(materialIndex).getMaterialId()) {
                    case 1:
                        metalOptions = new MarkerOptions().position(tempLatLng)
                                .icon(metalIcon).zIndex(1).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(metalOptions);
                        lastMarker.setTitle("ivGameMapMetal");
                        materialMarkers.add(lastMarker);
                        break;
                    case 2:
                        woodOptions = new MarkerOptions().position(tempLatLng)
                                .icon(woodIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(woodOptions);
                        lastMarker.setTitle("ivGameMapWood");
                        materialMarkers.add(lastMarker);
                        break;
                    case 3:
                        waterOptions = new MarkerOptions().position(tempLatLng)
                                .icon(waterIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(waterOptions);
                        lastMarker.setTitle("ivGameMapWater");
                        materialMarkers.add(lastMarker);
                        break;
                    case 4:
                        fireOptions = new MarkerOptions().position(tempLatLng)
                                .icon(fireIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(fireOptions);
                        lastMarker.setTitle("ivGameMapFire");
                        materialMarkers.add(lastMarker);
                        break;
                    case 5:
                        earthOptions = new MarkerOptions().position(tempLatLng)
                                .icon(earthIcon).zIndex(9).draggable(false)
                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                        lastMarker = (Marker) baiduMap.addOverlay(earthOptions);
                        lastMarker.setTitle("ivGameMapEarth");
                        materialMarkers.add(lastMarker);
                        break;
                    default:
                        break;
                }
            }
            // With auto collect the new marker is collected at once, since it lies within the base
            // range.
            if (autoCollectActive) {
                collectMarker(lastMarker);
            }
        }
    }

    /**
     * Spawns a monster for the given slot of the monster markers.
     */
    private void spawnMonsterMarker(int idx) {
        // Needs free capacity and all three monster icons; the count is raised before the position
        // is chosen.
        if (monsterSpawnCount < monsterCount && monsterIcon1 != null && monsterIcon2 != null && monsterIcon3 != null) {
            // Monster id is random below the player's monster level: level 3 gives 0, 1 or 2.
            int id = (int) (userData.getMonsterLevel() * Math.random());
            int direction = (int) (Math.random() * 4.0);
            monsterSpawnCount++;
            LatLng tempLatLng = new LatLng(0.0, 0.0);
            // spawnRange 0 or 1 scales the offsets by one or two, so about half the monsters are
            // drawn from a wider area; every one must end within twice the base scan range.
            int spawnRange = (int) (Math.random() * 2.0);
            do {
                int latOffset = (int) (Math.random() * 90.0 * userData.getScanRange() * (spawnRange + 1));
                int lngOffset = (int) (Math.random() * 90.0 * userData.getScanRange() * (spawnRange + 1));
                switch (direction) {
                    case 0:
                        tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                        break;
                    case 1:
                        tempLatLng = new LatLng(userLatLng.latitude + latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                        break;
                    case 2:
                        tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, lngOffset * 1e-06 + userLatLng.longitude);
                        break;
                    case 3:
                        tempLatLng = new LatLng(userLatLng.latitude - latOffset * 1e-06, userLatLng.longitude - lngOffset * 1e-06);
                        break;
                    default:
                        break;
                }
            } while (DistanceUtil.getDistance(userLatLng, tempLatLng) > userData.getScanRange() << 1);

            Marker marker = null;
            switch (id) {
                case 0: {
                    MarkerOptions option1 = new MarkerOptions().position(tempLatLng)
                            .icon(monsterIcon1).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(option1);
                    break;
                }
                case 1: {
                    MarkerOptions option2 = new MarkerOptions().position(tempLatLng)
                            .icon(monsterIcon2).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(option2);
                    break;
                }
                case 2: {
                    MarkerOptions option3 = new MarkerOptions().position(tempLatLng)
                            .icon(monsterIcon3).zIndex(9).draggable(false)
                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                    marker = (Marker) baiduMap.addOverlay(option3);
                    break;
                }
                default:
                    break;
            }
            // The title is the chosen monster's level from monsterList; the period stores the slot
            // index plus one.
            marker.setTitle("" + monsterList.get(id).getMonsterLevel());
            monsterMarkers[idx] = marker;
            marker.setPeriod(idx + 1);
        }
    }

    @OnClick({R.id.ll_game_map_metal, R.id.ll_game_map_wood, R.id.ll_game_map_water, R.id.ll_game_map_fire,
            R.id.ll_game_map_earth, R.id.ll_game_map_key, R.id.ll_game_map_crystal, R.id.ibt_game_map_location,
            R.id.ibt_game_map_scan, R.id.ibt_game_map_mission, R.id.ibt_game_map_occupy, R.id.ibt_game_map_people})
    public void onClick(View view) {
        switch (view.getId()) {
            // Counter taps show the material's name and description from the references set by
            // refreshMaterialCounts.
            case R.id.ll_game_map_metal:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), metalMaterial.getMaterialName(), metalMaterial.getDescription());
                ibtGameMapMissionHint.setVisibility(View.GONE);
                break;
            case R.id.ll_game_map_wood:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), woodMaterial.getMaterialName(), woodMaterial.getDescription());
                break;
            case R.id.ll_game_map_water:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), waterMaterial.getMaterialName(), waterMaterial.getDescription());
                break;
            case R.id.ll_game_map_fire:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), fireMaterial.getMaterialName(), fireMaterial.getDescription());
                break;
            case R.id.ll_game_map_earth:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), earthMaterial.getMaterialName(), earthMaterial.getDescription());
                break;
            case R.id.ll_game_map_key:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), keyMaterial.getMaterialName(), keyMaterial.getDescription());
                break;
            case R.id.ll_game_map_crystal:
                SkillMessageDialogs.showGameMessageDialog(getActivity(), crystalMaterial.getMaterialName(), crystalMaterial.getDescription());
                break;
            case R.id.ibt_game_map_location:
                // Fits the view to the user's scan area.
                centerOnUser();
                break;
            case R.id.ibt_game_map_scan: {
                Intent intent = new Intent(getActivity(), CommitBossBuildingActivity.class);
                // Started for a result through the host activity with request code 1.
                getActivity().startActivityForResult(intent, 1);
                break;
            }
            case R.id.ibt_game_map_mission: {
                // Refreshes system notices, hides the badge and opens the mission dialog with the
                // current attack, steal, system and note data.
                loadSystemNotices();
                ibtGameMapMissionHint.setVisibility(View.GONE);
                MissionMessageDialog dialog = new MissionMessageDialog(getActivity(), attackData, stealData,
                        systemMessages, notes, receivedNotes.size());
                dialog.listener = new MissionMessageListener(this);
                dialog.show();
                break;
            }
            case R.id.ibt_game_map_occupy:
                // Opens the manor screen for the user's current tile, marked as within reach.
                openManorDetail(userLatLng, true);
                break;
            case R.id.ibt_game_map_people:
                // Toggles nearby players: markers load on a new thread when none are shown and are
                // cleared on another thread otherwise.
                if (playerMarkers.size() == 0) {
                    new LoadPeopleMarkersThread2(this).start();
                    break;
                }
                new Thread(new ClearMarkersRunnable(this)).start();
                break;
            default:
                break;
        }
    }

    public final void parseNearbyUsers(JSONObject in) {
        try {
            // Only a success code replaces the list; any other code leaves the earlier entries.
            String code = in.getString("code");
            in.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONArray jsonArray = in.getJSONArray("data");
                nearbyPeople.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);

                    NearbyPeople p = new NearbyPeople();

                    // Each field is copied only when present; a missing avatar becomes an empty
                    // string and other missing fields keep the NearbyPeople defaults.
                    if (jObj.has("avatar")) {
                        p.setAvatar(jObj.getString("avatar"));
                    } else {
                        p.setAvatar("");
                    }
                    if (jObj.has("userName")) {
                        p.setUserName(jObj.getString("userName"));
                    }
                    if (jObj.has("distance")) {
                        p.setDistance(jObj.getString("distance"));
                    }
                    if (jObj.has("userId")) {
                        p.setUserId(jObj.getString("userId"));
                    }
                    if (jObj.has("latitude")) {
                        p.setLatitude(jObj.getDouble("latitude"));
                    }
                    if (jObj.has("longitude")) {
                        p.setLongitude(jObj.getDouble("longitude"));
                    }
                    if (jObj.has("age")) {
                        p.setAge(jObj.getInt("age"));
                    }
                    if (jObj.has("")) {
                        p.setSex(jObj.getInt(""));
                    }
                    if (jObj.has("lastTime")) {
                        p.setLastTime(jObj.getString("lastTime"));
                    }
                    if (jObj.has("userType")) {
                        p.setUserType(jObj.getInt("userType"));
                    }
                    nearbyPeople.add(p);
                }
            }
        } catch (Exception e) {
            // Parse errors are swallowed; entries added before the error stay in the list.
            new StringBuilder("")
                    .append(e);
        }
    }

    final void startShakeDetection() {
        // Registers a fresh accelerometer listener at the normal rate and shows a non-cancelable
        // shake dialog; onShake unregisters the listener after the first shake.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        sensorListener = new ShakeSensorListener();
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        shakeDialog = new ShakeDialog(getActivity());
        shakeDialog.setCancelable(false);
        shakeDialog.show();
    }

    /**
     * Collects every material inside the scan range while auto collect is active.
     */
    private void autoCollectInRange() {
        // Without auto collect nothing happens; the strict distance below scanRange means every
        // checked marker reaches collectMarker's collecting branch.
        if (autoCollectActive) {
            int size = materialMarkers.size();
            for (int i = 0; i < size; i++) {
                Marker marker = materialMarkers.get(i);
                LatLng position = marker.getPosition();
                if (DistanceUtil.getDistance(userLatLng, position) < scanRange) {
                    collectMarker(marker);
                    // collectMarker removed the marker from the list, so the loop steps back to
                    // the element that shifted into index i.
                    size--;
                    i--;
                }
            }
        }
    }

    public final void zoomTo(LatLng location) {
        // Half-width of the view box in ten-millionths of a degree: scan range 500 gives 45000,
        // i.e. 0.0045 degrees on each side of the point.
        int range = userData.getScanRange() * 90;
        LatLng northEast = new LatLng(location.latitude + range * 1e-07, location.longitude + range * 1e-07);
        LatLng southWest = new LatLng(location.latitude - range * 1e-07, location.longitude - range * 1e-07);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northEast).include(southWest).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result shows a not-found message.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            // Success clears every overlay from the map, including all game markers and tiles.
            baiduMap.clear();

            String strInfo = String.format("", result.getLocation().latitude, result.getLocation().longitude);
            Toast.makeText(getActivity(), strInfo, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 反地理编码查询结果回调函数
     *
     * @param result 反地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            // Shows the resolved address.
            Toast.makeText(getActivity(), result.getAddress(),
                    Toast.LENGTH_LONG).show();
        }
    }

    public final void onNoteReceived(String message) {
        // The badge shows for every incoming note.
        ibtGameMapMissionHint.setVisibility(View.VISIBLE);
        NoteMessageData data = gson.fromJson(message, NoteMessageData.class);
        // A known sender only gets its message count raised; otherwise a new entry for the sender
        // is appended.
        for (NoteData note : notes) {
            if (note.fromUserId.equals(data.getUserId())) {
                note.messageCount++;
                return;
            }
        }
        notes.add(new NoteData(1, data.getUserName(), data.getAvatar(), data.getUserId()));
    }

    /**
     * Adds the saved note senders to the freshly loaded note list and saves the list.
     */
    final void refreshNoteList() {
        // Merging must come before saving so the saved senders are written back.
        mergeSavedNotes(this);
        saveNotes(this);
    }

    final void updateNoteBadge() {
        // Shows the badge when received notes exist; this method never hides it.
        if (receivedNotes.size() != 0) {
            ibtGameMapMissionHint.setVisibility(View.VISIBLE);
        }
    }

    public final boolean hasActiveMaterial(int materialId) {
        // Linear search over the running skill countdowns.
        for (int pIndex = 0; pIndex < skillList.size(); pIndex++) {
            if (materialId == skillList.get(pIndex).getMaterialId()) {
                return true;
            }
        }
        return false;
    }

    public final void startBossBattle(int period) {
        showBossBattle(period);
    }

    public final void addNearbyBoss(LatLng location, int monsterPositionId) {
        if (location != null) {
            // Fits the view to a box of scan range × 90 × 1e-7 degrees around the new boss, the
            // same box as zoomTo.
            int range = userData.getScanRange() * 90;
            LatLng northEast = new LatLng(location.latitude + range * 1e-07, location.longitude + range * 1e-07);
            LatLng southWest = new LatLng(location.latitude - range * 1e-07, location.longitude - range * 1e-07);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northEast).include(southWest).build();
            // Appends a boss entry holding only its position id; the marker's period is the new
            // list size, i.e. the entry's 1-based position.
            GameNearByBossData.NeabyBoss neabyBoss = new GameNearByBossData().new NeabyBoss();
            neabyBoss.monsterPositionId = monsterPositionId;
            nearbyBossData.data.add(neabyBoss);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
            MarkerOptions markerOptions = new MarkerOptions().position(location).icon(observatoryIcon).zIndex(8)
                    .draggable(false);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            bossMarkers.add(marker);
            marker.setTitle(monsterList.get(3).getMonsterName());
            marker.setPeriod(nearbyBossData.data.size());
        }
    }

    /**
     * Shows the user's position with the scan range as accuracy circle.
     */
    final void updateLocationData() {
        if (compassListener != null && userLatLng != null) {
            // The accuracy circle's radius is the current scanRange, so the big scan skill
            // enlarges it; the heading comes from the compass.
            MyLocationData data = new MyLocationData.Builder().accuracy(scanRange)
                    .direction(compassListener.getHeading()).latitude(userLatLng.latitude)
                    .longitude(userLatLng.longitude).build();
            baiduMap.setMyLocationData(data);
        }
    }

    /**
     * Removes all materials and monsters from the map and spawns a new set.
     */
    private void refreshAllMarkers() {
        // Auto collect runs first so in-range materials are credited before the sweep.
        autoCollectInRange();
        // Number of materials left after collection, used as the number of spawn ticks below; e.g.
        // 12 markers with 2 collected give 10 ticks.
        int size = materialMarkers.size();
        for (int remaining = materialMarkers.size(); remaining > 0; remaining--) {
            // Always removes index 0, emptying the list from the front.
            materialMarkers.get(0).remove();
            materialMarkers.remove(0);
        }
        synchronized (getActivity()) {
            for (int i = 0; i < monsterMarkers.length; i++) {
                Marker marker = monsterMarkers[i];
                if (marker != null) {
                    marker.remove();
                }
                // Every slot is cleared, and the counters reset under the activity lock.
                monsterMarkers[i] = null;
            }
            monsterSpawnCount = 0;
            monsterRefreshCounter = 0;
        }
        for (int i = 0; i < size; i++) {
            // Each tick may spawn a material and, by the refresh ratio, a monster; ticks return
            // early before the first fix.
            spawnMonstersTick(false);
        }
        lastSpawnTime = System.currentTimeMillis();
        // Saved so the ten-minute full refresh counts from now, also after a restart.
        gameDataPrefs.saveBigRefreshTime(userData.getUserId(), lastSpawnTime);
    }

    public final void centerOnUser() {
        if (userLatLng != null) {
            // Same bounds as zoomTo around userLatLng; does nothing before the first fix.
            int range = userData.getScanRange() * 90;
            LatLng northEast = new LatLng(userLatLng.latitude + range * 1e-07, userLatLng.longitude + range * 1e-07);
            LatLng southWest = new LatLng(userLatLng.latitude - range * 1e-07, userLatLng.longitude - range * 1e-07);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northEast).include(southWest).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        mMapView.onResume();
        // After the first fix, and only once reporting is enabled, the current position is sent
        // again.
        if (!isFirstLocation && userLatLng != null && canReportLocation) {
            userData.getUserId();
            MaterialSync.sendLocation(userLatLng);
        }
        loadSystemNotices();
        // Reloads notices and counters, which also refreshes the cached material references.
        refreshMaterialCounts();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        refreshMaterialCounts();
        // Persists the shared sync map and the pause time; restoreMaterialMarkers uses that time
        // to compute catch-up spawns.
        gameDataPrefs.saveGameSocketMaterials(userData.getUserId(), MyApplicationLike.getInstance().syncMaterialDataHashMap);
        gameDataPrefs.saveLastTime(userData.getUserId(), System.currentTimeMillis());
        ArrayList<GameMark> materialMarks = new ArrayList<>();
        // Saves each material's title and position, which restoreMaterialMarkers uses to rebuild
        // the markers with their icons.
        for (int i = 0; i < materialMarkers.size(); i++) {
            Marker marker = materialMarkers.get(i);
            materialMarks.add(new GameMark(marker.getTitle(), marker.getPosition()));
        }
        gameDataPrefs.saveElementList(userData.getUserId(), gson.toJson(materialMarks));
        ArrayList<GameMark> monsterMarks = new ArrayList<>();
        // Monsters are saved with title, position and period, skipping empty slots.
        for (int i = 0; i < monsterMarkers.length; i++) {
            Marker marker = monsterMarkers[i];
            if (marker != null) {
                monsterMarks.add(new GameMark(marker.getTitle(), marker.getPosition(), marker.getPeriod()));
            }
        }
        gameDataPrefs.saveMonsterList(userData.getUserId(), gson.toJson(monsterMarks));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every running skill timer so none fires after the fragment is destroyed; the
        // skill list itself is kept.
        for (int i = 0; i < skillList.size(); i++) {
            GameSkillData skill = skillList.get(i);
            if (skill.getCountDownTimer() != null) {
                skill.getCountDownTimer().cancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void release() {
        // Stops location updates and the compass, turns off the location layer and recycles every
        // marker bitmap; call it only once the map no longer draws these icons.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (compassListener != null) {
            compassListener.unregister();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (metalIcon != null) {
            metalIcon.recycle();
        }
        if (woodIcon != null) {
            woodIcon.recycle();
        }
        if (waterIcon != null) {
            waterIcon.recycle();
        }
        if (fireIcon != null) {
            fireIcon.recycle();
        }
        if (earthIcon != null) {
            earthIcon.recycle();
        }
        if (monsterIcon1 != null) {
            monsterIcon1.recycle();
        }
        if (monsterIcon2 != null) {
            monsterIcon2.recycle();
        }
        if (monsterIcon3 != null) {
            monsterIcon3.recycle();
        }
        if (observatoryIcon != null) {
            observatoryIcon.recycle();
        }
        if (observatoryIconSmall != null) {
            observatoryIconSmall.recycle();
        }
        if (incomeIcon != null) {
            incomeIcon.recycle();
        }
        if (nearPeopleIcon != null) {
            nearPeopleIcon.recycle();
        }
    }

    static void requestUserLands(GameMapFragment fragment, LatLng latLng) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("token",
                TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            JSONObject object = new JSONObject();
            // Sends the fix position; UserLandListCallback2 receives the reply together with the
            // same position.
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
            requestParams.put("data", object.toString());
            HttpUtil.postWithTag(fragment.getActivity(), ApiUrls.USER_LAND_LIST,
                    requestParams, new UserLandListCallback2(fragment, latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showStealDialog(GameMapFragment fragment, Marker marker) {
        // Snaps the marker's position to its tile through MaterialUtil and looks up the cached
        // land by the tile key.
        LatLng tile = MaterialUtil.correctLatLng(marker.getPosition());
        GameSocketUserLandData data = fragment.landDataMap.get("" + tile.latitude + tile.longitude);
        // Without cached building info the user is asked to wait for sync.
        if (data != null && data.userBuildingInfo != null) {
            StealDialog dialog = new StealDialog(fragment.getActivity(), data);
            // LandActionListener gets the dialog, land data and marker to act on the user's
            // choice.
            dialog.listener = new LandActionListener(fragment, dialog, data, marker);
            dialog.show();
        } else {
            ToastUtil.showToast(fragment.getActivity(), R.string.game_wait_sync);
        }
    }

    /**
     * Ends the effect of a skill and removes its countdown view.
     */
    static void endSkill(GameMapFragment fragment, int materialId) {
        // Reverses each skill's effect: flags off, scan range back to the base value, refresh
        // speed and reward multiples back to 1.
        switch (materialId) {
            case 11:
                fragment.autoCollectActive = false;
                break;
            case 12:
                if (fragment.bigScanActive) {
                    fragment.scanRange = fragment.userData.getScanRange();
                    fragment.updateLocationData();
                }
                fragment.bigScanActive = false;
                break;
            case 14:
                fragment.refreshSpeed = 1;
                break;
            case 15:
                fragment.monsterRewardMultiple = 1.0F;
                break;
            case 16:
                if (fragment.doubleCritActive) {
                    // Divides by the multiple applied in useMaterial or restoreSkills; the guard
                    // skips the division when the boost was never applied.
                    fragment.userData.setMaxDamagePercent(fragment.userData.getMaxDamagePercent()
                            / MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                    fragment.userData.setNormalDamagePercent(fragment.userData.getNormalDamagePercent()
                            / MyApplicationLike.getInstance().doubleCritNumAttribute.damageChanceMultiple);
                }
                fragment.doubleCritActive = false;
                break;
            case 17:
                fragment.bossRewardMultiple = 1.0F;
                break;
            case 18:
                fragment.beaconActive = false;
                break;
            default:
                break;
        }
        // Removes only the first cell for this id from the grid and the list.
        for (int i = 0; i < fragment.skillList.size(); i++) {
            if (fragment.skillList.get(i).getMaterialId() == materialId) {
                fragment.mGlGameMapCountTime.removeView(fragment.skillList.get(i).mainView);
                fragment.skillList.remove(i);
                break;
            }
        }
    }

    static void stealIncome(GameMapFragment fragment, GameSocketUserLandData data) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        fragment.mProgressLayout.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("userLandId", data.userLandId);
            object.put("userId", fragment.userData.getUserId());
            // roll is 0 to 99 and succeeds when it is at most stealPercentage, so a 30 percent
            // building succeeds on 31 of 100 rolls. Success claims 20 percent of the rest amount,
            // e.g. 50 of 250; failure sends the punishment amount.
            int roll = (int) (Math.random() * 100.0);
            double amount = data.userIncomeInfo.getRestAmount() * 0.2;
            if (roll <= data.userBuildingInfo.stealPercentage) {
                object.put("stealType", "1");
                object.put("amount", amount);
            } else {
                object.put("stealType", "0");
                object.put("amount", AppConstants.gameStealPunishment);
            }
            object.put("materialId", data.userBuildingInfo.materialId);
            requestParams.put("data", object.toString());
            // StealCallback receives the land data and the roll.
            HttpUtil.postWithToken(ApiUrls.stealIncome, requestParams, new StealCallback(fragment, data, roll));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void requestNearbyBoss(GameMapFragment fragment, LatLng latLng) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("token",
                TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            JSONObject object = new JSONObject();
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
            requestParams.put("data", object.toString());
            // NearbyBossFragmentCallback receives the reply with the request position.
            HttpUtil.postWithTag(fragment.getActivity(), ApiUrls.NEARBY_BOSS,
                    requestParams, new NearbyBossFragmentCallback(fragment, latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the user entering another land tile: when the tile belongs to someone else, a toll
     * is paid with the material the user has the most of.
     */
    static void checkTileChange(GameMapFragment fragment, LatLng latLng) {
        double latitude = roundCoordinate(latLng.latitude, 2);
        double longitude = roundCoordinate(latLng.longitude, 3);
        // Acts only when the snapped tile key differs from the last one, e.g. stepping from tile
        // 31.236121.455 into 31.239121.455.
        if (!("" + latitude + longitude).equals(fragment.lastTileKey)) {
            if (fragment.canReportLocation) {
                fragment.userData.getUserId();
                // Sends the new position when reporting is enabled, then recentres the map on the
                // user.
                MaterialSync.sendLocation(latLng);
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(fragment.userLatLng);
            fragment.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // The new key is kept in memory and in preferences, so a restart on the same tile does
            // not count as entering it again.
            fragment.lastTileKey = "" + latitude + longitude;
            fragment.gameDataPrefs.saveAddress(fragment.userData.getUserId(), fragment.lastTileKey);
            GameSocketUserLandData landData = fragment.landDataMap.get("" + latitude + longitude);
            String userName;
            Integer ownerId;
            if (landData != null) {
                ownerId = landData.userId;
                userName = landData.userName;
            } else {
                userName = null;
                ownerId = null;
            }
            // A toll is due only on a tile owned by another user.
            if (ownerId != null && ownerId.intValue() != fragment.userData.getUserId()) {
                int maxMaterialId = -1;
                // Picks the type-1 material with the largest total of quantityInc, quantity and
                // quantitySyn; maxCount starting at 1 means the total must be at least 2, or no
                // toll is paid. E.g. metal 5 and wood 8 pick wood; ties keep the earlier material.
                int maxCount = 1;
                for (int i = 0; i < fragment.materialList.size(); i++) {
                    GameMaterialData material = fragment.materialList.get(i);
                    int count;
                    if (material.getMaterialType() == 1
                            && (count = material.getQuantityInc() + material.getQuantity() + material.getQuantitySyn()) > maxCount) {
                        maxMaterialId = material.getMaterialId();
                        maxCount = count;
                    }
                }
                switch (maxMaterialId) {
                    case 1:
                        fragment.getActivity();
                        // MaterialSync deducts the toll and updates the counter; the toast shows
                        // only when it reports success.
                        if (MaterialSync.consumeMaterial(ownerId, fragment.metalMaterial, fragment.userData.getToll(),
                                fragment.tvGameMapMetal)) {
                            fragment.showTollToast(userName, fragment.metalMaterial);
                        }
                        break;
                    case 2:
                        fragment.getActivity();
                        if (MaterialSync.consumeMaterial(ownerId, fragment.woodMaterial, fragment.userData.getToll(),
                                fragment.tvGameMapWood)) {
                            fragment.showTollToast(userName, fragment.woodMaterial);
                        }
                        break;
                    case 3:
                        fragment.getActivity();
                        if (MaterialSync.consumeMaterial(ownerId, fragment.waterMaterial, fragment.userData.getToll(),
                                fragment.tvGameMapWater)) {
                            fragment.showTollToast(userName, fragment.waterMaterial);
                        }
                        break;
                    case 4:
                        fragment.getActivity();
                        if (MaterialSync.consumeMaterial(ownerId, fragment.fireMaterial, fragment.userData.getToll(),
                                fragment.tvGameMapFire)) {
                            fragment.showTollToast(userName, fragment.fireMaterial);
                        }
                        break;
                    case 5:
                        fragment.getActivity();
                        if (MaterialSync.consumeMaterial(ownerId, fragment.earthMaterial, fragment.userData.getToll(),
                                fragment.tvGameMapEarth)) {
                            fragment.showTollToast(userName, fragment.earthMaterial);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Accelerometer listener that calls onShake when any axis exceeds 17 m/s², well above the
     * roughly 9.8 m/s² of gravity at rest.
     */
    final class ShakeSensorListener implements SensorEventListener {
        private GameMapFragment fragment = GameMapFragment.this;

        @Override
        public final void onSensorChanged(SensorEvent sensorevent) {
            int type = sensorevent.sensor.getType();
            float[] values = sensorevent.values;
            if (type == Sensor.TYPE_ACCELEROMETER
                    && (Math.abs(values[0]) > 17.0F
                    || Math.abs(values[1]) > 17.0F
                    || Math.abs(values[2]) > 17.0F)) {
                onShake(fragment);
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Receives each fix and drives the map in order: history, first-fix setup, ten-minute full
     * refresh, movement-triggered spawns, then the tile-change check.
     */
    public final class MapLocationListener implements BDLocationListener {
        private GameMapFragment fragment = GameMapFragment.this;

        @Override
        public final void onReceiveLocation(BDLocation location) {
            // Fixes arriving once the map view is gone are ignored.
            if (location != null && fragment.mMapView != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                ArrayList<LatLng> list = fragment.recentLocations;
                LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
                // keep a short history of positions close to each other
                if (list != null && list.size() < 5) {
                    if (list.size() == 0) {
                        list.add(current);
                    } else if (list.size() > 0) {
                        if (DistanceUtil.getDistance(list.get(list.size() - 1), current) < fragment.scanRange) {
                            list.add(current);
                        } else {
                            list.clear();
                            list.add(current);
                        }
                    }
                } else {
                    list.get(list.size() / 2);
                }
                // The position is stored before anything below reads it.
                fragment.userLatLng = latLng;
                // The compass listener receives the fix and the current range.
                fragment.compassListener.setLocation(location, fragment.scanRange);
                // First fix only: show the position, clear the flag so the catch-up spawns in
                // restoreMaterialMarkers run, zoom, load bosses and lands, upload the position and
                // start a battle or the shake lottery.
                if (fragment.isFirstLocation) {
                    fragment.updateLocationData();
                    clearFirstLocation(fragment);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom falls with level: level 4 gives 21 - 2 = 19.
                    double zoom = 21.0 - fragment.userData.getLevelNumber() * 0.5;
                    builder.target(fragment.userLatLng).zoom((float) zoom);
                    fragment.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    requestNearbyBoss(fragment, latLng);
                    requestUserLands(fragment, latLng);
                    // Restoring markers holds the activity lock, as spawning does.
                    synchronized (fragment.getActivity()) {
                        restoreMaterialMarkers(fragment);
                    }
                    // The position upload needs a token; without one a data-lost message is shown.
                    if (AppConstants.token != null) {
                        new TimeUtil();
                        HashMap<String, String> requestParams = new HashMap<String, String>();
                        JSONObject object = new JSONObject();
                        try {
                            requestParams.put("token",
                                    TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                            object.put("latitude", fragment.userLatLng.latitude);
                            object.put("longitude", fragment.userLatLng.longitude);
                            object.put("mapType", 3);
                            requestParams.put("data", object.toString());
                            HttpUtil.postWithTag(fragment.getActivity(), ApiUrls.UPLOAD_LOCATION, requestParams,
                                    new LogoutCallback2(fragment));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.src_datalose),
                                Toast.LENGTH_SHORT).show();
                    }
                    fragment.userData.getUserId();
                    MaterialSync.sendLocation(latLng);
                    // The first time in the game starts a battle through the host activity;
                    // otherwise a pending lottery starts shake detection.
                    if (fragment.gameDataPrefs.isFirstInGame("GameMapActivity")) {
                        ((GamerActivity) fragment.getActivity()).startBattle(new int[]{1});
                    } else if (fragment.userData.getUserLotteryStatus() == 0) {
                        fragment.startShakeDetection();
                    }
                }
                // full refresh every ten minutes
                if (System.currentTimeMillis() - fragment.lastSpawnTime > 600000L) {
                    fragment.refreshAllMarkers();
                }
                // Moving at least moveThreshold metres from the last spawn point forces a spawn
                // and starts the range updater; the first fix always qualifies because the start
                // point is (0, 0).
                if (DistanceUtil.getDistance(fragment.userLatLng, fragment.lastSpawnLatLng) >= fragment.moveThreshold) {
                    if (fragment.spawnAttempts < 3) {
                        fragment.spawnMonstersTick(true);
                    }
                    fragment.lastSpawnLatLng = fragment.userLatLng;
                    startMapRefresh(fragment);
                }
                // The tile check runs on every fix but acts only when the tile key changes.
                checkTileChange(fragment, fragment.userLatLng);
            }
        }
    }
}
