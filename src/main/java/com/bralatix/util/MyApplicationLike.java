package com.bralatix.util;

import android.app.Application;
import android.graphics.Color;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDLocation;
import android.os.Message;
import android.os.Bundle;
import com.baidu.mapapi.SDKInitializer;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.JavaBean.game.MaterialAttributeData;
import com.bralatix.JavaBean.game.NotificationMessageBean;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyInformation.message.SocketClient;
import com.bralatix.MyInformation.message.SslSocketClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The program's own app object (the Application the manifest names, MyApplication, creates it in
 * onCreate). It does the start-up nothing else does (crash handler, image loaders, map SDK, X5)
 * and holds what screens share: the current car and car list, the game user and material data,
 * the chat socket (sc) and the game socket, location clients, Gson and the image loader.
 */
public class MyApplicationLike {
    private static MyApplicationLike instance;

    private final Application application;
    private CarData carData = new CarData();
    private final ArrayList<CarData> carDataArrayList = new ArrayList<>();
    private GameUserData gameUserData;

    public final Gson mGson = new Gson();
    public ImageLoader mImageLoader;
    public DisplayImageOptions options;
    public Handler mHandler;
    /** Location result handler of the screen showing nearby users (set by that screen). */
    public Handler handler;
    public LocationClient mLocationClient;
    public LocationClient mPostLocationClient;
    /** The chat/note socket. */
    public SslSocketClient sc;
    /** The game socket. */
    public SocketClient mSocketClientGame;
    public boolean isWait = false;
    public boolean isInChina = false;
    public boolean isNetFail = false;
    /** Status bar tint colour and alpha. */
    public int color = Color.BLACK;
    public int alpha = 0;
    public NotificationMessageBean notificationMessageBean;
    public CourseTagList mCourseTagList;
    public LinkedHashMap<Integer, GameSocketMaterialData> syncMaterialDataHashMap = new LinkedHashMap<>();
    public MaterialAttributeData doubleCritNumAttribute;
    public MaterialAttributeData doubleFreshNumAttribute;
    public MaterialAttributeData doublePretenderAewardNumAttribute;
    public MaterialAttributeData bigScanRangeNumAttribute;
    public MaterialAttributeData doubleObservatoryAewardNumAttribute;
    public MaterialAttributeData autoCollectNumAttribute;

    public MyApplicationLike(Application application) {
        this.application = application;
        instance = this;
    }

    public static MyApplicationLike getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /** Start-up: settings, crash handler, image loaders, map SDK and location clients, X5. */
    public void onCreate() {
        ApiUrls.loadBaseUrl(application);
        mHandler = new MessageHandler(this);
        CrashHandler.getInstance().init(application);
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderConfiguration.createDefault(application));
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        try {
            Fresco.initialize(application);
        } catch (Throwable e) {
            // Fresco's native pipeline is not available on every host; its views then stay empty.
            e.printStackTrace();
        }
        SDKInitializer.initialize(application);
        mLocationClient = new LocationClient(application);
        // Each fix goes to the screen that set `handler`, as message 343 with latitude and longitude.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || handler == null) return;
                Message message = handler.obtainMessage(343);
                Bundle data = new Bundle();
                data.putDouble("latitude", location.getLatitude());
                data.putDouble("longitude", location.getLongitude());
                message.setData(data);
                handler.sendMessage(message);
            }
        });
        mPostLocationClient = new LocationClient(application);
        try {
            QbSdk.initX5Environment(application, null);
        } catch (Throwable e) {
            // Without the X5 core the web views run on the system WebView.
            e.printStackTrace();
        }
    }

    public CarData getCarData() {
        if (carData == null) carData = new CarData(); // no car connected yet: an empty current car
        return carData;
    }

    public void setCarData(CarData carData) {
        this.carData = carData;
    }

    public ArrayList<CarData> getCarDataArrayList() {
        return carDataArrayList;
    }

    public void clearCarDataArrayList() {
        carDataArrayList.clear();
    }

    public GameUserData getGameUserData() {
        return gameUserData;
    }

    public void setGameUserData(GameUserData gameUserData) {
        this.gameUserData = gameUserData;
    }

    /** Keeps the game user and stores it in the user's preferences. */
    public void saveGameUserData(GameUserData gameUserData) {
        this.gameUserData = gameUserData;
        if (gameUserData != null) {
            new GameDataPreferences(application, AppConstants.userName).saveGameUserData(gameUserData);
        }
    }

    /** Creates the chat socket (once) and connects it. */
    public void CreateSocket() {
        if (sc == null) {
            sc = new NoteEventCallback(this);
        }
        OpenSocketToReceiveMessage();
    }

    /** Connects the chat socket when it is not connected, so that notes and club messages arrive. */
    public void OpenSocketToReceiveMessage() {
        if (sc != null && !sc.isConnected()) {
            sc.connect(ApiUrls.chatHost, ApiUrls.chatPort);
        }
    }

    public void createSocketGame() {
        if (mSocketClientGame == null) {
            mSocketClientGame = new GameEventCallback(this);
        }
    }

    /** Connects the game socket after a short wait (DelayTask). */
    public void connectSocketGame() {
        createSocketGame();
        new DelayTask(this).execute();
    }

    public SocketClient getSocketClientGame() {
        return mSocketClientGame;
    }
}
