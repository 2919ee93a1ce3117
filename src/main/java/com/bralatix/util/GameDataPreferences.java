/*
 * Stores one user's game data in a preferences file named after that user. Profile fields, driver
 * age, Bluetooth support and the unit setting move between this file and AppConstants, so load
 * methods overwrite global state and save methods read it. Other values are kept per uid by
 * appending a suffix to the uid's decimal text, and structured data such as colors, socket
 * material maps, material data and game user records is stored as Gson JSON. Profile and device
 * methods are synchronized; the color, per-uid and flag methods are not.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralatix.JavaBean.CustomColorsBean;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameSocketMaterialData;
import com.bralatix.JavaBean.game.GameUserData;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public final class GameDataPreferences {

    SharedPreferences prefs;

    public GameDataPreferences(Context context, String userName) {
        // Two instances built with the same userName share one file, while different names keep
        // fully separate data.
        prefs = context.getSharedPreferences(userName, Context.MODE_PRIVATE);
    }

    /**
     * Fills the shared AppConstants.currentUser in place; missing keys become empty strings or zero.
     */
    public final synchronized void loadUserData() {
        UserData userData = AppConstants.currentUser;
        userData.setUserName(prefs.getString("userName", ""));
        userData.setUserLevel(prefs.getInt("userLevel", 0));
        userData.setMoney(prefs.getInt("money", 0));
        userData.setNextLevelPercent(prefs.getFloat("nextLevelPercent", 0));
        userData.setAvatar(prefs.getString("avatar", ""));
        userData.setUserType(prefs.getInt("userType", 0));
        userData.setUserId(prefs.getString("userId", ""));
    }

    /**
     * Writes the seven keys that loadUserData reads, so saving and then loading restores the same
     * profile values.
     */
    public final synchronized void saveUserData() {
        UserData userData = AppConstants.currentUser;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userName", userData.getUserName());
        editor.putInt("userLevel", userData.getUserLevel());
        editor.putInt("money", userData.getMoney());
        // Stored as float because SharedPreferences offers float but not double; any wider value
        // loses precision here.
        editor.putFloat("nextLevelPercent", (float)userData.getNextLevelPercent());
        editor.putString("avatar", userData.getAvatar());
        editor.putInt("userType", userData.getUserType());
        editor.putString("userId", userData.getUserId());
        editor.apply();
    }

    public final synchronized void loadDriverAge() {
        AppConstants.driverAge = prefs.getInt("driverAge", 0);
    }

    public final synchronized void saveDriverAge() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("driverAge", AppConstants.driverAge);
        editor.apply();
    }

    public final void saveCustomColors(int colors[]){
        Gson mGson = new Gson();
        CustomColorsBean mCustomColorsBean = new CustomColorsBean();
        // The array is wrapped in CustomColorsBean so that it is saved as one JSON object under
        // customColors.
        mCustomColorsBean.mColors = colors;
        String json = mGson.toJson(mCustomColorsBean);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("customColors", json);
        editor.apply();
    }
    public final int[] loadCustomColors(){
        String customColorsJson = prefs.getString("customColors", "");
        // Returns null, not an empty array, when nothing has been saved.
        if(customColorsJson.equals(""))
            return null;
        Gson gsonClustomColors = new Gson();
        CustomColorsBean mCustomColorsBean;
        mCustomColorsBean = gsonClustomColors.fromJson(customColorsJson, CustomColorsBean.class);
        return mCustomColorsBean.mColors;
    }

    public final synchronized void saveBluetoothSupport() {
        SharedPreferences.Editor editor = prefs.edit();
        // Only written here; this class never reads the key back.
        editor.putBoolean("BlutoothSupport", AppConstants.bluetoothSupported);
        editor.apply();
    }

    //密码保存
    public final synchronized int getPassword(String mac) {
        // The key is the mac string followed by _Password, so each device keeps its own value; -1
        // means none saved.
        return prefs.getInt(mac + "_Password", -1);
    }

    public final synchronized void setPassword(String mac, int password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(mac + "_Password", password);
        editor.apply();
    }
    //版本号保存
    public final synchronized String getVersion(String mac) {
        return prefs.getString(mac + "_Version", "");
    }

    public final synchronized void setVersion(String mac, String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(mac + "_Version", name);
        editor.apply();
    }

    //公英制加载保存
    public final synchronized void loadMetric() {
        UserData userData = AppConstants.currentUser;
        // 0 or a missing key gives KM, 1 gives MILE, and any other stored number also falls back
        // to KM.
        int type = prefs.getInt("Metric", 0);
        AppConstants.Metric metric = AppConstants.Metric.KM;
        switch (type) {
            case 0:
                metric = AppConstants.Metric.KM;
                break;
            case 1:
                metric = AppConstants.Metric.MILE;
                break;
        }
        userData.setMetric(metric);
    }

    public final synchronized void saveMetric() {
        SharedPreferences.Editor editor = prefs.edit();
        AppConstants.Metric matric = AppConstants.currentUser.getMetric();
        // A unit other than KM or MILE writes nothing, leaving the stored value unchanged.
        if (matric == AppConstants.Metric.KM) {
            editor.putInt("Metric", 0);
            editor.apply();
        } else if (matric == AppConstants.Metric.MILE) {
            editor.putInt("Metric", 1);
            editor.apply();
        }
    }

    public final String getUserHonorList() {
        // Nothing in this class writes userHonorList, so this returns an empty string unless the
        // key is already set.
        return prefs.getString("userHonorList", "");
    }

    public final void setUserTaskList(String userTaskList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userTaskList", userTaskList);
        editor.apply();
    }

    public final String getUserTaskList() {
        return prefs.getString("userTaskList", "");
    }
    public final String getUserCheckIn() {
        return prefs.getString("userCheckIn", "");
    }
    //保存socket用物品列表
    public final void saveGameSocketMaterials(long uid, LinkedHashMap<Integer, GameSocketMaterialData> map) {
        // Complex map key serialization is enabled the same way on save and load, so the
        // integer-keyed map round-trips with one encoding.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        String socketMaterial = gson.toJson(map);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "Game", socketMaterial);
        editor.apply();
    }
    //加载socket用物品列表
    public final LinkedHashMap<Integer, GameSocketMaterialData> loadGameSocketMaterials(long uid) {
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        // The TypeToken subclass keeps the generic key and value types that erasure would drop, so
        // Gson builds a LinkedHashMap of GameSocketMaterialData in the saved order.
        Type type = new GameSocketMapTypeToken().getType();
        // With nothing saved the default empty string is parsed, and Gson returns null for empty
        // input, so callers can receive null.
        LinkedHashMap<Integer, GameSocketMaterialData> map = gson.fromJson(prefs.getString(uid + "Game", ""), type);
        return map;
    }
    //保存时间
    public final void saveLastTime(long uid, long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(uid + "lastTime", time);
        editor.apply();
    }
    //获取时间
    public final long getLastTime(long uid) {
        return prefs.getLong(uid + "lastTime", -1);
    }
    //获取系统消息id
    public final int getSystemMessageId(long uid) {
        // No method here writes systemMessageId, so -1 is returned unless the key already exists.
        return  prefs.getInt(uid + "systemMessageId", -1);
    }
    //保存系统消息
    public final void saveSystemMessage(long uid, String systemMessage) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "systemMessage", systemMessage);
        editor.apply();
    }
    //获取系统消息
    public final String getSystemMessage(long uid) {
        return prefs.getString(uid + "systemMessage", "");
    }

    //保存地址
    public final void saveAddress(long uid, String address) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "address", address);
        editor.apply();
    }
    //获取地址
    public final String getAddress(long uid) {
        return prefs.getString(uid + "address", "");
    }

    public final void saveElementList(long uid, String elementList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "elementList", elementList);
        editor.apply();
    }
    public final String getElementList(long uid) {
        return prefs.getString(uid + "elementList", "");
    }
    public final void saveMonsterList(long uid, String monsterList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "monsterList", monsterList);
        editor.apply();
    }
    //判断是否是第一次进入游戏
    public final boolean isFirstInGame(String key) {
        // Reads true until setFirstInGame stores false for the same key prefix.
        return prefs.getBoolean(key + "FirstInGame", true);
    }
    //写入是否第一次进入游戏
    public final void setFirstInGame(String key, boolean isFirstInGame) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key + "FirstInGame", isFirstInGame);
        editor.apply();
    }
    //获取大刷新时间
    public final long getBigRefreshTime(long uid) {
        return prefs.getLong(uid + "BigRefreshTime", -1);
    }
    //保存大刷新时间
    public final void saveBigRefreshTime(long uid, long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(uid + "BigRefreshTime", time);
        editor.apply();
    }
    //保存物品列表到本地
    public final void saveGameMaterialData(long uid, String typeName, GameMaterialData mGameMaterialData, Gson gson) {
        SharedPreferences.Editor editor = prefs.edit();
        // Timestamp and JSON go in one apply. Example: uid 7 and typeName weapon store the time
        // under 7weapon and the JSON under 7weapongameMaterialData, the same keys
        // getGameMaterialDataTime and getGameMaterialData rebuild.
        editor.putLong(uid + typeName, System.currentTimeMillis());
        editor.putString(uid + typeName + "gameMaterialData", gson.toJson(mGameMaterialData));
        editor.apply();
    }
    //获取物品列表的保存时间戳
    public final long getGameMaterialDataTime(long uid, String typeName) {
        return  prefs.getLong(uid + typeName, -1);
    }
    //获取物品列表
    public final String getGameMaterialData(long uid, String typeName) {
        return  prefs.getString(uid + typeName + "gameMaterialData", "");
    }

    //保存当前用户排行信息
    public final void saveGameRankInformation(long uid, String rankInformation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uid + "gameRankInfromationData", rankInformation);
        editor.apply();
    }
    //获取当前用户排行信息
    public final String getGameRankInformation(long uid) {
        return prefs.getString(uid + "gameRankInfromationData", "");

    }

    //写入布尔值
    public final void setFlag(String key, boolean isTrue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, isTrue);
        editor.apply();
    }
    //获取布尔值Flag
    public final boolean getFlag(String key) {
        // Any key is taken as given, so this can also read boolean keys written by other methods
        // of this class; a missing key reads false.
        return prefs.getBoolean(key, false);
    }
    //清楚写入首次进入多人对战标志位
    public final void clearFirstInBattleGame(long uid) {
        SharedPreferences.Editor editor = prefs.edit();
        // isFirstInBattleGame reads true until this has stored false once for the uid; no method
        // here sets it back to true.
        editor.putBoolean(uid + "writeFirstInBattleGame", false);
        editor.apply();
    }
    //判断是否是首次进入多人对战
    public final boolean isFirstInBattleGame(long uid) {
        return prefs.getBoolean(uid + "writeFirstInBattleGame", true);
    }
    //写入游戏用户基础信息
    public final void saveGameUserData(GameUserData mUserData) {
        try {
            // The key comes from mUserData.getUserId(); any exception before apply is printed and
            // the save is skipped.
            String json = new Gson().toJson(mUserData, GameUserData.class);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(mUserData.getUserId() + "writeGameUserData", json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
