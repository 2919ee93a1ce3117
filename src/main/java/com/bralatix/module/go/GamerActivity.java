/*
 * Hosts the game's four-page screen: map, personal, store and rank fragments in a ViewPager driven
 * by tab labels and a pop-up menu. onCreate keeps the screen on, registers with EventBus, binds
 * views, builds the pages when cached game user data exists and starts RefreshService; onDestroy
 * stops the service and unregisters. Socket data arrive as EventBus events on the main thread and
 * are routed to the map and rank fragments. onPause writes the user data back to the application,
 * and Back must be pressed twice to leave.
 */
package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketUserData;
import com.bralatix.JavaBean.game.GameSocketUserLandData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.GameUserLandList;
import com.bralatix.MyInformation.message.RawMessage;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameLandInfo;
import com.bralatix.eventbus.game.GameLandList;
import com.bralatix.eventbus.game.GameMessage;
import com.bralatix.eventbus.game.GameNoteMessage;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.Battle.GuideDialog;
import com.bralatix.module.go.Battle.OccupiedDialog;
import com.bralatix.module.go.fragment.GameRankFragment;
import com.bralatix.module.go.fragment.GameStoreFragment;
import com.bralatix.module.go.fragment.PersonalFragment;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.service.RefreshService;
import com.bralatix.module.go.view.InformationDialog;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class GamerActivity extends AutoLayoutBaseActivity {


    public GameMapFragment mapFragment;
    public PersonalFragment personalFragment;
    public GuideDialog battleDialog;
    /**
     * The user's material entry with id 8, picked in setupFragments; stays null if the user has
     * none.
     */
    public GameMaterialData moneyMaterial;
    /**
     * Pages in tab order 0 map, 1 personal, 2 store, 3 rank; GamerPagerAdapter reads this list and
     * overwrites entries with the fragments it actually shows.
     */
    public ArrayList<Fragment> fragments;
    GameDataPreferences userNameHelper;
    PopupWindow menuPopup;
    @BindView(R.id.iv_game_map_head)
    ImageView mIvGameMapHead;
    @BindView(R.id.activity_game_map2)
    com.zhy.autolayout.AutoRelativeLayout mActivityGameMap2;
    @BindView(R.id.game_map)
    MapView mGameMap;
    @BindView(R.id.iv_game_map_soldiers_factory)
    ImageView mIvGameMapSoldiersFactory;
    @BindView(R.id.ibt_game_map_mission_hint)
    ImageView ibtGameMapMissionHint;
    @BindView(R.id.ibt_game_map_more)
    ImageButton mIbtGameMapMore;
    @BindView(R.id.ll_game_map_rank_list)
    LinearLayout mLlGameMapRankList;
    @BindView(R.id.tv_game_map_name)
    TextView mTvGameMapName;
    @BindView(R.id.tv_game_map_experience)
    TextView mTvGameMapExperience;
    @BindView(R.id.iv_game_map_goods_up)
    ImageView mIvGameMapGoodsUp;
    @BindView(R.id.rv_game_map_goods)
    RecyclerView mRvGameMapGoods;
    @BindView(R.id.ll_game_map_goods)
    LinearLayout mLlGameMapGoods;
    @BindView(R.id.rl_game_map_message)
    AutoRelativeLayout mLlGameMapMessage;
    @BindView(R.id.pb_game_experience)
    ProgressBar mPbGameExperience;
    private GamerPagerAdapter pagerAdapter;
    private GameRankFragment rankFragment;
    private GameStoreFragment storeFragment;

    private GameUserData userData;

    @BindView(R.id.vp_game_information)
    public ViewPager vpGameInformation;
    @BindView(R.id.tv_game_information_map)
    AppCompatTextView tvGameInformationMap;
    @BindView(R.id.tv_game_information_personal)
    TextView tvGameInformationPersonal;
    @BindView(R.id.tv_game_information_rank)
    TextView tvGameInformationRank;
    @BindView(R.id.tv_game_information_more)
    TextView tvGameInformationMore;
    @BindView(R.id.tv_game_information_store)
    AppCompatTextView mTvGameInformationStore;

    @BindView(R.id.tv_game_information_nevigate)
    AppCompatTextView tvGameInformationNevigate;
    private int currentTab = 0;
    private Intent refreshIntent;
    private Gson gson = new Gson();

    /**
     * Set by the first Back press; while it is true, the next Back press closes the screen.
     */
    boolean exitPending = false;
    /**
     * Compared in onActivityResult; a successful result with this code re-enables the map's custom
     * style.
     */
    private int mapRequestCode = 1;
    private ListView menuList;
    private View menuView;

    /**
     * Filled in setupFragments with three entries; the menu pop-up's height is computed from its
     * size.
     */
    private List<String> menuItems = new ArrayList<>();

    static {
        Boolean.valueOf(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        //防止屏幕睡眠
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.activity_gamer_information);
        // Paired with the unregister in onDestroy; without it EventBus would keep delivering to,
        // and holding, the destroyed activity.
        EventBus.getDefault().register(this);
        Boolean.valueOf(true);

        refreshIntent = new Intent(this, RefreshService.class);
        ButterKnife.bind(this);

        BitmapFactory.Options options = new BitmapFactory.Options();
        com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.view_game_user_avarter_test)
                .showImageForEmptyUri(R.drawable.view_game_user_avarter_test)
                .showImageOnFail(R.drawable.view_game_user_avarter_test)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).build();


        //给各个标签添加点击特效
        ViewHelper.applyPressDim(tvGameInformationMap);
        ViewHelper.applyPressDim(tvGameInformationPersonal);
        ViewHelper.applyPressDim(tvGameInformationRank);
        ViewHelper.applyPressDim(tvGameInformationMore);
        ViewHelper.applyPressDim(mTvGameInformationStore);


        // Must run after ButterKnife.bind, because it sets the adapter on the bound ViewPager.
        setupFragments();

        //启动服务
        startService(refreshIntent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.game_statu));
        // Reconnects the game socket on every resume if the application reports it disconnected.
        if (!MyApplicationLike.getInstance().getSocketClientGame().isConnected()) {
            MyApplicationLike.getInstance().connectSocketGame();
        }
        Boolean.valueOf(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds the pages only when the application has cached game user data; otherwise fragments
     * stays null and the pager gets no adapter. The order of the adds fixes the tab indices used
     * in onClick and in GamerPagerAdapter.instantiateItem.
     */
    private void setupFragments() {
        userData = MyApplicationLike.getInstance().getGameUserData();
        if (userData != null) {
            userNameHelper = new GameDataPreferences(this, userData.getUserName());
            fragments = new ArrayList<>();

            mapFragment = new GameMapFragment();
            fragments.add(mapFragment);

            personalFragment = new PersonalFragment();
            fragments.add(personalFragment);

            storeFragment = new GameStoreFragment();
            fragments.add(storeFragment);

            rankFragment = new GameRankFragment();
            fragments.add(rankFragment);

            // Checks every material for id 8; if several match, the last one wins.
            for (int i = 0; i < userData.getGameMaterialDataArrayList().size(); i++) {
                if (userData.getGameMaterialDataArrayList().get(i).getMaterialId() == 8) {
                    moneyMaterial = userData.getGameMaterialDataArrayList().get(i);
                }
            }
            pagerAdapter = new GamerPagerAdapter(getSupportFragmentManager());
            vpGameInformation.setAdapter(pagerAdapter);
            // A limit of 4 covers all other pages, so every fragment stays alive once created and
            // the fields pointing at them remain usable.
            vpGameInformation.setOffscreenPageLimit(4);
            vpGameInformation.setOnPageChangeListener(new NavigatePageChangeListener(this));

            // This order is the order of rows in the pop-up menu.
            menuItems.add(getString(R.string.game_bg));
            menuItems.add(getString(R.string.game_guide));
            menuItems.add(getString(R.string.game_exit));
        }
    }

    /**
     * Each tab sets currentTab, moves the pager and refreshes its page: store re-shows the money,
     * personal runs PauseTask, rank re-shows user info and map recenters on the user. The more tab
     * opens the menu pop-up instead of changing pages.
     */
    @OnClick({R.id.tv_game_information_map, R.id.tv_game_information_personal,
            R.id.tv_game_information_store, R.id.tv_game_information_rank,
            R.id.tv_game_information_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_game_information_store:
                currentTab = 2;
                vpGameInformation.setCurrentItem(currentTab);
                if (storeFragment != null) {
                    storeFragment.showUserMoney();
                }
                break;
            case R.id.tv_game_information_personal:
                currentTab = 1;
                vpGameInformation.setCurrentItem(currentTab);
                new PauseTask(this).execute();
                break;
            case R.id.tv_game_information_rank:
                currentTab = 3;
                vpGameInformation.setCurrentItem(currentTab);
                rankFragment.showUserInfo();
                break;
            case R.id.tv_game_information_more:
                GameMenuAdapter adapter = new GameMenuAdapter(this, menuItems);
                // The pop-up, its list and the list adapter are created once and reused on later
                // clicks.
                if (menuPopup == null) {
                    LayoutInflater menuInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    menuView = menuInflater.inflate(R.layout.pop_game_group_list, null);
                    menuList = (ListView) menuView.findViewById(R.id.listV);
                    adapter = new GameMenuAdapter(this, menuItems);
                    menuList.setAdapter(adapter);
                    // Width is 1.2 times the tab width; height is 32 dp per item plus (items + 4)
                    // dp, e.g. 3 items give 96 dp + 7 dp = 103 dp, each part converted to pixels
                    // separately.
                    menuPopup = new PopupWindow(menuView, (int) (view.getWidth() * 1.2), DisplayUtil.dpToPx(32) * menuItems.size() + DisplayUtil.dpToPx(menuItems.size() + 5 - 1));
                    ColorDrawable cd = (ColorDrawable) getResources().getDrawable(R.color.game_text_light);
                    menuList.setDivider(cd);
                    // Divider 0.2 dp thick, drawn in the game_text_light colour.
                    menuList.setDividerHeight(DisplayUtil.dpToPx(0.2f));
                }
                adapter.notifyDataSetChanged();

                // Focusable and outside-touchable with a background drawable set let a tap outside
                // or Back dismiss the pop-up.
                menuPopup.setFocusable(true);
                menuPopup.setOutsideTouchable(true);
                menuPopup.setBackgroundDrawable(new BitmapDrawable());

                WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

                // Centres the pop-up under the tab, e.g. tab 100 px and pop-up 120 px wide give x
                // = 50 - 60 = -10; the y offset lifts it by a fifth of the tab height so it
                // overlaps the tab.
                int xPos = view.getWidth() / 2 - menuPopup.getWidth() / 2;
                menuPopup.showAsDropDown(view, xPos, 0 - view.getHeight() / 5);

                menuList.setOnItemClickListener(new MenuItemClickListener(this));
                break;
            case R.id.tv_game_information_map:
                currentTab = 0;
                vpGameInformation.setCurrentItem(currentTab);
                mapFragment.centerOnUser();
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful result for mapRequestCode re-enables the map's custom style; any other
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == mapRequestCode) {
                if (null != mapFragment) {
                    mapFragment.mMapView.setMapCustomEnable(true);
                }
            }
        }
    }

    /**
     * stageId needs at least one element: only stageId[0] chooses the GuideDialog's stage, while
     * the whole array goes to BattleStageListener; BattleCallbackListener is set on the dialog
     * before it is shown.
     */
    public final void startBattle(final int[] stageId) {
        battleDialog = new GuideDialog(this, stageId[0]);
        long stage6Time = 0;
        try {
            Date creatDate = MaterialUtil.createIsoDateFormat().parse(userData.getCreateTime());
            long now = System.currentTimeMillis();
            stage6Time = creatDate.getTime();
            stage6Time = now - stage6Time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        battleDialog.setCallback(new BattleStageListener(this, stageId));
        battleDialog.listener = new BattleCallbackListener(this);
        battleDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Boolean.valueOf(false);
        // Stops the RefreshService started in onCreate, using the same intent.
        stopService(refreshIntent);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 0 stops the map fragment from reporting location; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMessage message) {
        switch (message.getType()) {
            case 0:
                if (mapFragment != null) {
                    mapFragment.canReportLocation = false;
                }
                break;
            default:

                break;
        }
    }

    /**
     * Parses the socket payload as GameSocketUserData; only updates whose user id equals the
     * current user's reach the rank fragment, so userData must be loaded before such messages
     * arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RawMessage message) {

        GameSocketUserData gameMessage = gson.fromJson(message.getMessage(), GameSocketUserData.class);
        if (gameMessage.getData().getUserId() == userData.getUserId()) {
            if (rankFragment != null) {
                rankFragment.updateRankFromSocket(gameMessage);
            }
        }
        if (mapFragment != null) {
            InformationDialog mapDialog = mapFragment.informationDialog;
        }

        if (rankFragment != null) {
            InformationDialog rankDialog = rankFragment.informationDialog;
        }
    }

    /**
     * Forwards the reminder text to the map fragment when one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameNoteMessage message) {
        //在这里显示提醒
        if (mapFragment != null) {
            mapFragment.onNoteReceived(message.getMessage());
        }
    }

    /**
     * Writes userData back through the application on every pause, whenever it was loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Boolean.valueOf(false);
        if (userData != null) {
            MyApplicationLike.getInstance().saveGameUserData(userData);
        }
    }

    /**
     * Every land-occupation result clears the map's occupying flag. When the occupier is this
     * user, the payload gets the user's avatar and name, the cost is deducted, the land is stored
     * and drawn, and a dialog confirms; otherwise a toast reports that the manor was taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameLandInfo message) {
        String jsonString = message.getMessage();
        GameSocketUserLandData gameSocketUserData = gson.fromJson(jsonString, GameSocketUserLandData.class);
        mapFragment.isOccupying = false;
        if (gameSocketUserData.userId == userData.getUserId()) {
            ToastUtil.showToast(this, R.string.game_occupy_success);
            gameSocketUserData.avatar = userData.getAvatar();
            gameSocketUserData.userName = userData.getUserName();
            //在这里对数据进行处理
            MaterialSync.addMaterialQuantity(mapFragment.userData, mapFragment.socketMaterials, mapFragment.crystalMaterial, 0 - mapFragment.occupyCost);
            // Key is latitude followed directly by longitude as text, e.g. 30.5 and 104.1 give
            // "30.5104.1".
            mapFragment.landDataMap.put("" + gameSocketUserData.latitude + gameSocketUserData.longitude, gameSocketUserData);
            mapFragment.drawLandPolygon(gameSocketUserData.latitude, gameSocketUserData.longitude, gameSocketUserData.userId);
            OccupiedDialog occupiedDialog = new OccupiedDialog(this, gameSocketUserData.userName, gameSocketUserData.avatar, mapFragment.imageLoader);
            occupiedDialog.show();
        } else {
            Toast.makeText(this, R.string.game_manor_occupied, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the map's land markers with the parsed land list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameLandList message) {
        String jsonString = message.getMessage();
        GameUserLandList gameUserLandList = gson.fromJson(jsonString, GameUserLandList.class);
        mapFragment.refreshLandMarkers(gameUserLandList);
    }

    /**
     * Back is consumed in both branches: the first press sets exitPending, shows a hint and starts
     * DelayedStartRunnable on a new thread; a press while pending releases the map, finishes and
     * slides the screen down. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(getApplicationContext(),
                        getString(R.string.game_quit), Toast.LENGTH_SHORT).show();
                new Thread(new DelayedStartRunnable(this)).start();
            } else {
                mapFragment.release();
                finish();
                overridePendingTransition(R.anim.slide_null, R.anim.slide_bottom_out);
            }
        } else {
            return super.onKeyDown(keyCode, e);
        }
        return true;
    }


    /**
     * List adapter for the menu pop-up; getItem returns null and getItemId 0 for every position,
     * so only the position identifies a row.
     */
    final class GameMenuAdapter extends BaseAdapter {

        private Context context;
        /**
         * One holder field shared by all rows, reassigned on each getView call before use.
         */
        private MenuViewHolder holder;

        private List<String> items;

        public GameMenuAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(final int position) {
            return null;
        }

        @Override
        public final long getItemId(final int position) {
            return 0;
        }

        /**
         * Reuses convertView with the MenuViewHolder stored in its tag; only newly inflated rows
         * are scaled by AutoUtils.autoSize.
         */
        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(context, R.layout.item_lv_game_menu_select, null);
                holder = new MenuViewHolder();
                holder.label = (TextView) view.findViewById(R.id.tv_game_menu);
                AutoUtils.autoSize(view);
                view.setTag(holder);
            } else {
                holder = (MenuViewHolder) view.getTag();
            }
            holder.label.setText(items.get(position));
            return view;
        }

        final class MenuViewHolder {
            TextView label;
        }
    }

    /**
     * Serves pages from the activity's fragments list, which setupFragments fills before this
     * adapter is created.
     */
    final class GamerPagerAdapter extends FragmentPagerAdapter {

        GamerActivity activity;

        public GamerPagerAdapter(FragmentManager fm) {
            super(fm);
            activity = GamerActivity.this;
        }

        @Override
        public final int getCount() {
            return activity.fragments.size();
        }

        @Override
        public final Fragment getItem(final int position) {
            return activity.fragments.get(position);
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            // a recreated screen's pager shows the fragments the fragment manager restored, not getItem's
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the shown instance back keeps the list and the typed fields pointing at the
            // fragment actually on screen, so tab handlers call into the visible page.
            activity.fragments.set(position, fragment);
            switch (position) {
                case 0:
                    activity.mapFragment = (GameMapFragment) fragment;
                    break;
                case 1:
                    activity.personalFragment = (PersonalFragment) fragment;
                    break;
                case 2:
                    activity.storeFragment = (GameStoreFragment) fragment;
                    break;
                // Covers position 3; with four pages no other position reaches it.
                default:
                    activity.rankFragment = (GameRankFragment) fragment;
                    break;
            }
            return fragment;
        }
    }
}
