/*
 * Loading screen that gathers the player's game data before the game world starts. initData opens
 * the game socket and takes cached user data, game info, monster list and role-level list from the
 * application and local database. It then sends the user-data request, posts the parameter-table
 * request, starts the LoadingWaitRunnable thread and starts the typed intro text. When the user
 * data arrives, onHttpResponse sends the game-setup, game-info, monster and role-level requests,
 * and each reply is saved locally. Progress is kept in the boolean flags, which this class and its
 * static hooks set as the steps finish.
 */
package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.HttpConnect.Api.GameApiManager;
import com.bralatix.JavaBean.game.GameInfo;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.Widget.TypeWriterTextView;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.module.go.helper.GameConstants;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;


public class GameLoadingActivity extends BaseActivity {
    /**
     * Application singleton, taken once in the constructor and used for the user data and the game
     * socket.
     */
    private MyApplicationLike app;
    /**
     * Runs LoadingWaitRunnable with this activity. onDestroy only drops this reference.
     */
    private Thread loadingThread;
    @BindView(R.id.textview_loading)
    TypeWriterTextView mLoadingTextView;
    /**
     * Assigned at the very end of initData, after loadingThread has already started.
     */
    Handler handler;
    /**
     * Progress flags. This one is set after the getGameUserData reply even when the reply is null.
     * The monster and role-level flags are set only by their own replies. materialDataLoaded is
     * set by handleMaterialData or onMaterialListLoaded, resourcesLoaded by onParametersLoaded,
     * and sceneReady by enterGame.
     */
    boolean userDataLoaded;
    boolean monsterDataLoaded;
    boolean roleLevelDataLoaded;
    boolean materialDataLoaded;
    boolean resourcesLoaded;
    boolean sceneReady;
    /**
     * Foreground state: cleared in onPause and set again in onResume.
     */
    boolean resumed;
    /**
     * Left false until onDestroy sets it.
     */
    boolean destroyed;

    private GameDataManager dbManager;
    /**
     * Starts as the local database copy and is replaced by the server list when getGameMonsterData
     * answers.
     */
    private ArrayList<GameMonsterData> monsterDataList;
    private ArrayList<GameRoleLevelData> roleLevelDataList;
    private GameInfo gameInfo;
    public Gson gson;
    private GameUserData userData;
    private GameApiManager apiManager;


    /**
     * resumed starts true, so the activity counts as in the foreground before its first onResume.
     * The other flags are set to false explicitly.
     */
    public GameLoadingActivity() {
        app = MyApplicationLike.getInstance();
        userDataLoaded = false;
        monsterDataLoaded = false;
        roleLevelDataLoaded = false;
        materialDataLoaded = false;
        resourcesLoaded = false;
        sceneReady = false;
        resumed = true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_game_loading);
        // Must follow setCustomView, because the binding looks up mLoadingTextView in the layout
        // set just before.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the default status bar colour. onResume then reapplies it with the game colour.
        ByteUtils.setStatusBarColor(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        gson = new Gson();

        // 连接游戏世界的socket
        MyApplicationLike.getInstance().createSocketGame();
        // The game socket is created and connected before any request, so it is open while the
        // data loads.
        MyApplicationLike.getInstance().connectSocketGame();

        userData = app.getGameUserData();
        if (userData != null) {
            userData.getGameMaterialDataArrayList();
        }
        // Local database values are the starting point. Each one is overwritten and saved again
        // when its server reply arrives.
        dbManager = GameDataManager.getInstance();
        gameInfo = dbManager.getGameInfo();
        monsterDataList = dbManager.getMonsterList();
        roleLevelDataList = dbManager.getRoleLevelList();

        apiManager = new GameApiManager();

        // First request of the chain. Its getGameUserData reply in onHttpResponse sends every
        // later data request.
        requestHttpResponse(apiManager.getGameUserDataHttpRequest(), false, true);

        app.getSocketClientGame();

        // The parameter-table post has an empty body. Exceptions thrown while posting are only
        // printed, so loading goes on without this reply.
        HashMap<String, String> readLogHastTableRP = new HashMap<String, String>();
        try {
            HttpUtil.postWithToken(ApiUrls.READ_LOG_HASH_TABLE_URL, readLogHastTableRP, new GameParameterCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starts before handler is assigned at the end of this method.
        loadingThread = new Thread(new LoadingWaitRunnable(this));
        loadingThread.start();

        mLoadingTextView.setText(getResources().getString(R.string.game_loading_description1));
        // The second typed line uses the current user's name, or a fixed code name when no user is
        // logged in.
        if (AppConstants.currentUser != null) {
            mLoadingTextView.appendText("代号:" + AppConstants.currentUser.getUserName() + " 制造完成,正在唤醒>>>>>>");
        } else {
            mLoadingTextView.appendText("代号:清除者 制造完成,正在唤醒>>>>>>");
        }
        mLoadingTextView.setOnTypeListener(new GameLoadingTypeWriterCallback(this));


        handler = new GameLoadingHandler(this);
    }



    /**
     * Scales width and height separately, so the aspect ratio is not kept. For example, 200x100
     * scaled to 100x100 gives factors 0.5 and 1.0. The last createBitmap argument turns on
     * filtering while scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizeBitmap;
    }

    @Override
    protected <T> void onHttpResponse(T response, String requestID) {
        super.onHttpResponse(response, requestID);
        // Dispatches on the request ID string. IDs not listed here are ignored after the base
        // class has handled the reply.
        switch (requestID) {
            case "getGameUserData":
                GameUserData tempUser = (GameUserData) response;
                // On a null reply no follow-up requests are sent, so monsterDataLoaded and
                // roleLevelDataLoaded stay false, while userDataLoaded is still set below.
                if (tempUser != null) {
                    app.setGameUserData(tempUser);
                    app.saveGameUserData(tempUser);
                    // userData is replaced before the role-level request is sent, so the level
                    // lookup later compares against the fresh experience value.
                    userData = tempUser;
                    // 通知游戏世界进行玩家初始化
                    requestGameSetup();

                    // 获取游戏基本信息
                    requestHttpResponse(apiManager.getGameInfoHttpRequest(), false, false);

                    // 获取怪物及等级信息
                    requestHttpResponseForList(apiManager.getGameMonsterDataHttpRequest(), false, false);
                    // Sent last. Its reply relies on userData, which was set just above.
                    requestHttpResponseForList(apiManager.getGameRoleLevelDataHttpRequest(), false, false);
                }

                userDataLoaded = true;
                break;

            case "getGameInfo":
                gameInfo = (GameInfo) response;
                dbManager.saveGameInfo(gameInfo);
                break;

            case "getGameMaterialData":
                // Raw cast: the list elements are not checked, and handleMaterialData treats them
                // as GameMaterialData.
                ArrayList<GameMaterialData> materialDataArrayList = ((ArrayList) response);
                handleMaterialData(materialDataArrayList);
                break;

            case "getGameMonsterData":
                monsterDataList = (ArrayList<GameMonsterData>) response;
                // Saved to the database before the flag is set, so anything reacting to the flag
                // finds the data stored.
                dbManager.saveMonsters(monsterDataList);
                monsterDataLoaded = true;
                break;

            case "getGameRoleLevelData":
                roleLevelDataList = (ArrayList<GameRoleLevelData>) response;
                dbManager.saveRoleLevels(roleLevelDataList);
                GameRoleLevelData tempRoleLevel;

                if (roleLevelDataList != null) {
                    // Walks backwards to find the last entry whose experience threshold the user
                    // has reached, which assumes the list rises by experience. With thresholds
                    // [0,100,300] and 150 experience, index 2 is skipped and index 1 is applied.
                    // With experience below every threshold, nothing is updated.
                    for (int i = roleLevelDataList.size()-1; i >= 0; i--) {
                        tempRoleLevel = roleLevelDataList.get(i);
                        if (userData.getExperience() >= tempRoleLevel.getExperience()) {
                            userData.updataGameUserData(tempRoleLevel);
                            break;
                        }
                    }
                }
                // Set even when the list is null, so loading is not held up by an empty reply.
                roleLevelDataLoaded = true;
                break;
        }
    }

    /**
     * The static hooks take the activity explicitly and each sets one progress flag.
     */
    static void enterGame(GameLoadingActivity activity) {
        activity.sceneReady = true;
    }

    static void onParametersLoaded(GameLoadingActivity activity) {
        activity.resourcesLoaded = true;
    }

    static void onMaterialListLoaded(GameLoadingActivity activity) {
        activity.materialDataLoaded = true;
    }

    /**
     * Posts an empty setup body. Its GameMaterialListCallback is the path by which the material
     * list comes back, and exceptions are only printed.
     */
    final void requestGameSetup(){
        HashMap<String, String> gameSetupRp = new HashMap<String, String>();
        try {
            HttpUtil.postWithToken(ApiUrls.GAME_SETUP_URL, gameSetupRp, new GameMaterialListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Set before the status bar colour and super.onResume run.
        resumed = true;
        ByteUtils.setStatusBarColor(this, getResources().getColor(
				R.color.game_statu));
        super.onResume();
    }


    /**
     * Needs userData to be non-null, since it is used here and again for the socket cache. The
     * list is stored in the user data and saved, then each material is handled by ID. IDs 1 to 5
     * get their element bitmap applied. IDs 11, 12 and 14 to 17 copy their attribute into
     * application fields. Other IDs are skipped.
     */
    final void handleMaterialData(ArrayList<GameMaterialData> materialDataArrayList) {
        GameMaterialData temp;

        if (materialDataArrayList != null) {
            userData.setGameMaterialDataArrayList(materialDataArrayList);
            MyApplicationLike.getInstance().saveGameUserData(userData);
            // Re-read after saving, so userData is whatever object the application now returns.
            userData = app.getGameUserData();
            for (int i = 0; i < materialDataArrayList.size(); i++) {
                temp = materialDataArrayList.get(i);
                switch (temp.getMaterialId()) {
                    case 4:
                        MaterialUtil.applyMaterialStyle(temp, ((BitmapDrawable)getResources().getDrawable(R.drawable.game_fire)).getBitmap());
                        break;
                    case 1:
                        MaterialUtil.applyMaterialStyle(temp, ((BitmapDrawable)getResources().getDrawable(R.drawable.game_metal)).getBitmap());
                        break;
                    case 2:
                        MaterialUtil.applyMaterialStyle(temp, ((BitmapDrawable)getResources().getDrawable(R.drawable.game_wood)).getBitmap());
                        break;
                    case 3:
                        MaterialUtil.applyMaterialStyle(temp, ((BitmapDrawable)getResources().getDrawable(R.drawable.game_water)).getBitmap());
                        break;
                    case 5:
                        MaterialUtil.applyMaterialStyle(temp, ((BitmapDrawable)getResources().getDrawable(R.drawable.game_earth)).getBitmap());
                        break;
                    case 16:
                        MyApplicationLike.getInstance().doubleCritNumAttribute = temp.materialAttribute;
                        break;
                    case 14:
                        MyApplicationLike.getInstance().doubleFreshNumAttribute = temp.materialAttribute;
                        break;
                    case 15:
                        MyApplicationLike.getInstance().doublePretenderAewardNumAttribute = temp.materialAttribute;
                        break;
                    case 17:
                        MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute = temp.materialAttribute;
                        break;
                    case 11:
                        MyApplicationLike.getInstance().autoCollectNumAttribute = temp.materialAttribute;
                        break;
                    case 12:
                        MyApplicationLike.getInstance().bigScanRangeNumAttribute = temp.materialAttribute;
                        break;
                }
            }
            // Runs once, after every material has been handled.
            MaterialUtil.updateExperience(GameConstants.maxLevel);
        }
        // Set even when the list is null, so loading still moves forward.
        materialDataLoaded = true;

        // 合并socket缓存
        GameDataPreferences gameDataPreferences = new GameDataPreferences(this,
                userData.getUserName());
        // Socket material quantities cached per user are loaded. A null result is replaced by an
        // empty LinkedHashMap, so the loop below and other users of the field always find a map.
        MyApplicationLike.getInstance().syncMaterialDataHashMap = gameDataPreferences.loadGameSocketMaterials(userData.getUserId());
        if (MyApplicationLike.getInstance().syncMaterialDataHashMap == null) {
            MyApplicationLike.getInstance().syncMaterialDataHashMap = new LinkedHashMap<>();
        }
        for (Map.Entry<Integer, GameSocketMaterialData> entry : MyApplicationLike.getInstance().syncMaterialDataHashMap.entrySet()) {
            GameSocketMaterialData gameSocketMaterialData = entry.getValue();
            // Each cached materialId must match a material MaterialUtil knows, because the result
            // is used without a null check.
            GameMaterialData gameMaterialData = MaterialUtil.getMaterialById(gameSocketMaterialData.materialId);
            // Adds the cached socket quantity on top of the synced quantity. For example, 3 plus a
            // cached 2 gives 5.
            gameMaterialData.setQuantitySyn(gameMaterialData.getQuantitySyn() + gameSocketMaterialData.quantity);
            new StringBuilder().append(gameMaterialData.getMaterialName()).append(":").append(gameMaterialData.getQuantityInc()).append(":")
                    .append(MaterialUtil.getTotalQuantity(gameMaterialData));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The typing animation is stopped first, and the thread reference is dropped after
        // destroyed is set.
        mLoadingTextView.stop();
        destroyed = true;
        loadingThread = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes the screen with the slide-out
        // animation. The key event is still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_null, R.anim.slide_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
