/*
 * Wraps one private SharedPreferences file and keeps app settings, cached strings, the last region
 * choice and order numbers in it, each under a fixed key. Several pairs copy values between the
 * file and static fields of AppConstants: restoreLoginInfo and saveLoginInfo for the login name
 * and token, loadLanguage and saveLanguage for the language type, and saveDbName for the database
 * name, so AppConstants must hold the current value before a save runs. Every write except
 * saveLanguage uses apply, which returns before the disk write finishes; saveLanguage uses commit.
 * The banner and routes methods are not synchronized, unlike the rest.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralatix.login.BannerInfo;

import java.util.HashSet;
import java.util.Set;

public final class AppPreferences {
    /**
     * Backing store chosen once in the constructor; instances built with the same file name read
     * and write the same data.
     */
    private SharedPreferences prefs;
    /**
     * Uses the file named mycar, which EnergyPreferences also opens, so keys in both classes share
     * one namespace.
     */
    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(
                "mycar", Context.MODE_PRIVATE);
    }
    /**
     * Lets a caller keep these keys in a file other than mycar.
     */
    public AppPreferences(Context context, String prefsName) {
        this.prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
    }
    /**
     * Reads false until setGuideShown has run once; nothing here sets it back to false.
     */
    public final synchronized boolean isGuideShown() {
        return this.prefs.getBoolean("guide", false);
    }
    public final synchronized void setGuideShown() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("guide", true);
        editor.apply();
    }

    /**
     * Defaults to true, so cache deletion stays on until disableCacheDelete stores false; no
     * method here turns it back on.
     */
    public final synchronized boolean isCacheDeleteEnabled() {
        return this.prefs.getBoolean("cachedelete", true);
    }

    public final synchronized void disableCacheDelete() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("cachedelete", false);
        editor.apply();
    }

    //从本地恢复用户名和token
    public final synchronized boolean restoreLoginInfo() {
        // Returns true only when both username and token are stored, copying them into
        // AppConstants; an empty stored name marks the session as guest, while a non-empty one
        // leaves isGuest as it was.
        boolean ret = true;
        String userName = prefs.getString("username", null);
        String token = prefs.getString("token", null);
        if (userName != null && token != null) {
            AppConstants.userName = userName;
            AppConstants.token = token;
            if ("".equals(userName)) {
                AppConstants.isGuest = true;
            }
        } else {
            // Runs when either key is missing. The fields are set to empty strings before
            // saveLoginInfo because that method reads AppConstants. Trace: on first launch nothing
            // is stored, so this branch saves empty strings and returns false; on the next launch
            // both keys exist as empty strings, the first branch runs and returns true with
            // isGuest set.
            AppConstants.token = "";
            AppConstants.userName = "";
            saveLoginInfo();
            AppConstants.isGuest = true;
            ret = false;
        }
        return ret;
    }

    //保存用户名和token
    public final synchronized void saveLoginInfo() {
        // Writes whatever AppConstants holds right now; a null field makes putString drop that
        // key, so the next restoreLoginInfo takes its fallback branch.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("username", AppConstants.userName);
        editor.putString("token", AppConstants.token);
        editor.apply();
    }
    //保存数据库的名字
    public final synchronized void saveDbName() {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Only stores AppConstants.dbName; nothing in this class reads DBName back.
        editor.putString("DBName", AppConstants.dbName);
        editor.apply();
    }
    //记录选择的专注
    public final synchronized void setConcentration(String concentration){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("concentration", concentration);
        editor.apply();
    }
    public final synchronized void setNewItem(String newItem){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("new", newItem);
        editor.apply();
    }
    public final synchronized void setPlay(String play){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("play", play);
        editor.apply();
    }
    public final synchronized void setMyPlay(String play) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("myplay", play);
        editor.apply();
    }
    public final synchronized void setFinishPlay(String finishplay) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("finishplay", finishplay);
        editor.apply();
    }
    public final synchronized String getConcentration(){
        return this.prefs.getString("concentration", "");
    }
    public final synchronized String getPlay(){
        return this.prefs.getString("play", "");
    }
    public final synchronized String getMyPlay(){
        return this.prefs.getString("myplay", "");
    }
    public final synchronized String getFinishPlay() {
        return this.prefs.getString("finishplay", "");
    }
    public final synchronized String getNewItem(){
        return this.prefs.getString("new", "");
    }
    public final synchronized void setMy(String my){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("my", my);
        editor.apply();
    }
    public final synchronized String getMy(){
        // Unlike the other getters this defaults to a prompt string rather than an empty one, so
        // callers get display text until setMy has saved a value.
        return this.prefs.getString("my", "请先下拉刷新");
    }
    public final synchronized void setMyClub(String my){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("myclub", my);
        editor.apply();
    }
    public final synchronized String getMyClub(){
        return this.prefs.getString("myclub", "");
    }
    //记录上一次选择的地区
    public final synchronized void setRegion(String country, String province, String city, String area,
                                             String countryCode, String provinceCode, String cityCode, String areaCode) {
        // The four codes go under short keys and the four names under full-word keys; getRegion
        // reads the same eight keys.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("ccoun", countryCode);
        editor.putString("cp", provinceCode);
        editor.putString("cc", cityCode);
        editor.putString("ca", areaCode);
        editor.putString("country", country);
        editor.putString("province", province);
        editor.putString("city", city);
        editor.putString("area", area);
        editor.apply();
    }
    public final synchronized String[] getRegion() {
        // Builds two colon-joined strings in country, province, city, area order: index 0 holds
        // the names and index 1 the codes. With nothing saved it returns 全部:全部:全部:全部 and
        // 000000:000000:000000:000000.
        String[] arr = new String[2];
        String countryCode = this.prefs.getString("ccoun", "000000");
        String provinceCode = this.prefs.getString("cp", "000000");
        String cityCode = this.prefs.getString("cc", "000000");
        String areaCode = this.prefs.getString("ca", "000000");
        String country = this.prefs.getString("country", "全部");
        String province = this.prefs.getString("province", "全部");
        String city = this.prefs.getString("city", "全部");
        String area = this.prefs.getString("area", "全部");
        arr[0] = country + ":" + province + ":" + city + ":" + area;
        arr[1] = countryCode + ":" + provinceCode + ":" + cityCode + ":" + areaCode;
        return arr;
    }
    public final synchronized void setMusicAlbum(String act){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("musicalbum", act);
        editor.apply();
    }

    public final synchronized String getMusicAlbum(){
        return this.prefs.getString("musicalbum", "");
    }
    //语言设置
    public final synchronized void loadLanguage() {
        // Maps the stored int 0 to 5 onto LanguageType constants; a missing key reads as 0, which
        // is AUTO, and any other number leaves languageType unchanged.
        int type = this.prefs.getInt("Language", 0);
        switch (type) {
            case 0:
                AppConstants.languageType = AppConstants.LanguageType.AUTO;
                break;
            case 1:
                AppConstants.languageType = AppConstants.LanguageType.SIMPLIFIED_CHINESE;
                break;
            case 2:
                AppConstants.languageType = AppConstants.LanguageType.TRADITIONAL_CHINESE;
                break;
            case 3:
                AppConstants.languageType = AppConstants.LanguageType.ENGLISH;
                break;
            case 4:
                AppConstants.languageType = AppConstants.LanguageType.KOREAN;
                break;
            case 5:
                AppConstants.languageType = AppConstants.LanguageType.OTHER;
                break;
        }
    }

    public final synchronized void saveLanguage() {
        SharedPreferences.Editor editor = prefs.edit();
        // Inverse of loadLanguage; if languageType matches none of the six constants, no key is
        // written and the commit still runs, so the old stored value stays.
        int lageType = AppConstants.languageType;

        if (lageType == AppConstants.LanguageType.AUTO) {
            editor.putInt("Language", 0);
        } else if (lageType == AppConstants.LanguageType.SIMPLIFIED_CHINESE) {
            editor.putInt("Language", 1);
        } else if (lageType == AppConstants.LanguageType.TRADITIONAL_CHINESE) {
            editor.putInt("Language", 2);
        } else if (lageType == AppConstants.LanguageType.ENGLISH) {
            editor.putInt("Language", 3);
        } else if (lageType == AppConstants.LanguageType.KOREAN) {
            editor.putInt("Language", 4);
        } else if (lageType == AppConstants.LanguageType.OTHER) {
            editor.putInt("Language", 5);
        }

        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public final synchronized void setChangeUrl(String changeUrl) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("changeUrl", changeUrl);
        editor.apply();
    }

    /**
     * Returns the set SharedPreferences hands out, which callers must not modify; addUnpaidOrderNo
     * is the way to change it.
     */
    public final synchronized Set<String> getUnpaidOrderNos() {
        return this.prefs.getStringSet("orderNoHasPay", new HashSet<String>());
    }

    public final synchronized void addUnpaidOrderNo(String orderNo) {
        // 复制一份，不能修改getStringSet返回的集合
        Set<String> orderNos = new HashSet<String>(this.prefs.getStringSet("orderNoHasPay", new HashSet<String>()));
        SharedPreferences.Editor editor = this.prefs.edit();
        // Duplicates collapse because this is a set: adding the same number twice stores one
        // entry.
        orderNos.add(orderNo);
        editor.putStringSet("orderNoHasPay", orderNos);
        editor.apply();
    }
    //广告banner bean
    public final BannerInfo getIntroduceAdv(){
        // Returns null unless title, url and image url are all non-empty, so a partly saved banner
        // counts as none.
        BannerInfo mBannerInfo = new BannerInfo();
        String title = this.prefs.getString("IntroduceAdvTitle", "");
        String url = this.prefs.getString("IntroduceAdvUrl", "");
        String imageUrl = this.prefs.getString("IntroduceAdvImage", "");
        mBannerInfo.setTitle(title);
        mBannerInfo.setUrl(url);
        mBannerInfo.setImageUrl(imageUrl);
        if(url.equals("") || title.equals("") || imageUrl.equals(""))
            return null;
        return mBannerInfo;
    }

    public final void setIntroduceAdv(BannerInfo mBannerInfo){
        SharedPreferences.Editor editor = this.prefs.edit();
        // The three fields are written in one apply; a null field removes its key, which makes
        // getIntroduceAdv return null afterwards.
        editor.putString("IntroduceAdvUrl", mBannerInfo.getUrl());
        editor.putString("IntroduceAdvTitle", mBannerInfo.getTitle());
        editor.putString("IntroduceAdvImage",mBannerInfo.getImageUrl());
        editor.apply();
    }
    public final String getRoutesInfo(){
        new BannerInfo();
        // Raw stored string, or an empty string when setRoutesInfo has never run.
        String json=this.prefs.getString("RoutesInfoList","");
        return json;
    }

    public final void setRoutesInfo(String adv){
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("RoutesInfoList",adv);
        editor.apply();
    }
}
