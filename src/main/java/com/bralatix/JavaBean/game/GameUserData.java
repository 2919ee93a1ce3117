/*
 * Holds a game user's profile, level stats, version counters and material list. It is either built
 * empty or from the long constructor, and is then refreshed by two updataGameUserData overloads:
 * one copies from another GameUserData, the other from a GameRoleLevelData, and each copies a
 * different set of fields. The GameMaterialData list is kept by reference, and the ArrayList
 * setter overload writes this user's id into every element, so userId must be set before that
 * call. toString prints a subset of the fields, one per line.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏用户数据
 */

public class GameUserData {
    /**
     * experienceRanking, landAmount and landRanking have only getters here; no constructor or
     * setter in this class assigns them, so within this class they keep the int default 0.
     */
    private int experienceRanking;
    private int landAmount;
    private int landRanking;


    /**
     * A long, matching the type passed to GameMaterialData.setUserId in the ArrayList setter.
     */
    private long userId;
    private String userName;
    private String avatar;
    private int experience;
    private String levelName;
    private int levelNumber;
    private int monsterLevel;
    /**
     * Set by the constructor and both update overloads, but not printed by toString.
     */
    private int monsterCount;
    private int scanRange;
    private int elementCount;
    private int gameInfoVersion;
    private int monsterVersion;
    private int materialVersion;
    /**
     * monsterRefreshTime and elementRefreshTime are copied only by the GameRoleLevelData overload,
     * not from another GameUserData.
     */
    private int monsterRefreshTime;
    private int elementRefreshTime;
    private int roleLevelVersion;  //升级显示版本

    private int normalDamageMultiple;
    private float normalDamagePercent;
    private int maxDamageMultiple;
    private float maxDamagePercent;
    private float toll;  //通行费率
    /**
     * Also copied only by the GameRoleLevelData overload.
     */
    private int crystalCount;  //可转换水晶数量
    private int userLotteryStatus;//抽奖机开关
    /**
     * Not set by the constructor or by either update overload; only setElementMax changes it.
     */
    private int elementMax;//能量初始值
    /**
     * campName and campImage start as empty strings rather than null, so their getters return
     * non-null values until a setter passes null.
     */
    private int campId = 0;//公会的ID
    private String campName="";//公会名字
    private String campImage="";//公会icon
    private int isGetNewGift;//是否领取新手礼包
    /**
     * Null until one of the two setters runs, so readers must check it, as toString does; the list
     * is stored by reference, not copied.
     */
    private List<GameMaterialData> gameMaterialDataArrayList;
    private String createTime;


    /**
     * Leaves every field at its default or initializer value, including a null material list.
     */
    public GameUserData() {
    }

    /**
     * Assigns 24 values by position; monsterLevel, monsterCount, scanRange and elementCount are
     * adjacent ints, so swapping arguments still compiles but stores the wrong values. Fields it
     * does not touch are elementMax, the camp fields, isGetNewGift, the material list and the
     * three ranking fields.
     */
    public GameUserData(long userId, String userName, String avatar,
                        int experience, String levelName, int levelNumber,
                        int monsterLevel,int monsterCount,  int scanRange, int elementCount,
                        int gameInfoVersion, int monsterVersion,
                        int materialVersion,
                        int monsterRefreshTime, int elementRefreshTime,
                        int roleLevelVersion,
                        int normalDamageMultiple, float normalDamagePercent,
                        int maxDamageMultiple, float maxDamagePercent,
                        float toll, int crystalCount,int userLotteryStatus, String createTime) {

        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.experience = experience;
        this.levelName = levelName;
        this.levelNumber = levelNumber;
        this.monsterLevel = monsterLevel;
        this.monsterCount = monsterCount;
        this.scanRange = scanRange;
        this.elementCount = elementCount;
        this.gameInfoVersion = gameInfoVersion;
        this.monsterVersion = monsterVersion;
        this.materialVersion = materialVersion;
        this.monsterRefreshTime = monsterRefreshTime;
        this.elementRefreshTime = elementRefreshTime;
        this.roleLevelVersion = roleLevelVersion;
        this.normalDamageMultiple = normalDamageMultiple;
        this.normalDamagePercent = normalDamagePercent;
        this.maxDamageMultiple = maxDamageMultiple;
        this.maxDamagePercent = maxDamagePercent;
        this.toll = toll;
        this.crystalCount = crystalCount;
        this.userLotteryStatus = userLotteryStatus;
        this.createTime = createTime;
    }

    /*1，公会名字
2，公会图标*/
    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getCampImage() {
        return campImage;
    }

    public void setCampImage(String campImage) {
        this.campImage = campImage;
    }

    public int getIsGetNewGift() {
        return isGetNewGift;
    }

    public void setIsGetNewGift(int isGetNewGift) {
        this.isGetNewGift = isGetNewGift;
    }

    /**
     * Returns the stored reference, so a caller's changes to the list show up in this object.
     */
    public List<GameMaterialData> getGameMaterialDataArrayList() {
        return gameMaterialDataArrayList;
    }

    /**
     * Chosen when the argument's static type is List; unlike the ArrayList overload it does not
     * write userId into the elements.
     */
    public void setGameMaterialDataArrayList(List<GameMaterialData> gameMaterialDataArrayList) {
        this.gameMaterialDataArrayList = gameMaterialDataArrayList;
    }


    /**
     * Leaves out monsterCount, the refresh times, crystalCount, the lottery status, elementMax,
     * createTime and the camp fields. The material list line is added only when the list is
     * present, using the list's own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("userId = ").append(userId).append("\n");
        builder.append("userName = ").append(userName).append("\n");
        builder.append("avatar = ").append(avatar).append("\n");
        builder.append("experience = ").append(experience).append("\n");
        builder.append("levelName = ").append(levelName).append("\n");
        builder.append("levelNumber = ").append(levelNumber).append("\n");
        builder.append("monsterLevel = ").append(monsterLevel).append("\n");
        builder.append("scanRange = ").append(scanRange).append("\n");
        builder.append("elementCount = ").append(elementCount).append("\n");
        builder.append("gameInfoVersion = ").append(gameInfoVersion).append("\n");
        builder.append("monsterVersion = ").append(monsterVersion).append("\n");
        builder.append("materialVersion = ").append(materialVersion).append("\n");
        builder.append("roleLevelVersion = ").append(roleLevelVersion).append("\n");
        builder.append("normalDamageMultiple = ").append(normalDamageMultiple).append("\n");
        builder.append("normalDamagePercent = ").append(normalDamagePercent).append("\n");
        builder.append("maxDamageMultiple = ").append(maxDamageMultiple).append("\n");
        builder.append("maxDamagePercent = ").append(maxDamagePercent).append("\n");
        builder.append("toll = ").append(toll).append("\n");

        // Without this check, a bean built by either constructor whose list was never set would
        // throw NullPointerException.
        if (gameMaterialDataArrayList != null)
            builder.append("gameMaterialDataArrayList = ").append(gameMaterialDataArrayList.toString()).append("\n");

        return builder.toString();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getMonsterLevel() {
        return monsterLevel;
    }

    public void setMonsterLevel(int monsterLevel) {
        this.monsterLevel = monsterLevel;
    }

    public int getScanRange() {
        return scanRange;
    }

    public void setScanRange(int scanRange) {
        this.scanRange = scanRange;
    }

    public int getElementCount() {
        return elementCount;
    }

    public void setElementCount(int elementCount) {
        this.elementCount = elementCount;
    }

    public int getGameInfoVersion() {
        return gameInfoVersion;
    }

    public void setGameInfoVersion(int gameInfoVersion) {
        this.gameInfoVersion = gameInfoVersion;
    }

    public int getMonsterVersion() {
        return monsterVersion;
    }

    public void setMonsterVersion(int monsterVersion) {
        this.monsterVersion = monsterVersion;
    }

    public int getMaterialVersion() {
        return materialVersion;
    }

    public void setMaterialVersion(int materialVersion) {
        this.materialVersion = materialVersion;
    }

    public int getRoleLevelVersion() {
        return roleLevelVersion;
    }

    public void setRoleLevelVersion(int roleLevelVersion) {
        this.roleLevelVersion = roleLevelVersion;
    }

    /**
     * Chosen over the List overload when the argument's static type is ArrayList. The field is
     * assigned before the loop, so a null argument leaves the field null and the loop then throws
     * NullPointerException.
     */
    public void setGameMaterialDataArrayList(ArrayList<GameMaterialData> gameMaterialDataArrayList) {
        this.gameMaterialDataArrayList = gameMaterialDataArrayList;
        for (GameMaterialData gameMaterialData : this.gameMaterialDataArrayList) {
            // Copies the current userId; if userId is still 0 when this runs, every element gets
            // 0, and a later setUserId on this object is not passed on to the list.
            gameMaterialData.setUserId(this.userId);
        }
    }

    public int getNormalDamageMultiple() {
        return normalDamageMultiple;
    }

    public void setNormalDamageMultiple(int normalDamageMultiple) {
        this.normalDamageMultiple = normalDamageMultiple;
    }

    public float getNormalDamagePercent() {
        return normalDamagePercent;
    }

    public void setNormalDamagePercent(float normalDamagePercent) {
        this.normalDamagePercent = normalDamagePercent;
    }

    public int getMaxDamageMultiple() {
        return maxDamageMultiple;
    }

    public void setMaxDamageMultiple(int maxDamageMultiple) {
        this.maxDamageMultiple = maxDamageMultiple;
    }

    public float getMaxDamagePercent() {
        return maxDamagePercent;
    }

    public void setMaxDamagePercent(float maxDamagePercent) {
        this.maxDamagePercent = maxDamagePercent;
    }

    public float getToll() {
        return toll;
    }

    public void setToll(float toll) {
        this.toll = toll;
    }

    /**
     * Copies experience, name, avatar, level stats, toll, monster count and lottery status from
     * another user object. It leaves userId, the version counters, refresh times, crystalCount,
     * createTime, camp data and the material list unchanged; a null argument throws
     * NullPointerException on the first read.
     */
    public void updataGameUserData(GameUserData gameUserData) {

        // These three are read straight from the other object's private fields, which Java allows
        // within the same class; the rest go through getters and setters.
        this.experience = gameUserData.experience;
        this.userName = gameUserData.userName;
        this.avatar = gameUserData.avatar;

        this.setLevelName(gameUserData.getLevelName());
        this.setLevelNumber(gameUserData.getLevelNumber());
        this.setMonsterLevel(gameUserData.getMonsterLevel());
        this.setScanRange(gameUserData.getScanRange());
        this.setElementCount(gameUserData.getElementCount());
        this.setNormalDamageMultiple(gameUserData.getNormalDamageMultiple());
        this.setNormalDamagePercent(gameUserData.getNormalDamagePercent());
        this.setMaxDamageMultiple(gameUserData.getMaxDamageMultiple());
        this.setMaxDamagePercent(gameUserData.getMaxDamagePercent());
        this.setToll(gameUserData.getToll());
        //已有怪兽数量
        this.setMonsterCount(gameUserData.getMonsterCount());
        this.setUserLotteryStatus(gameUserData.getUserLotteryStatus());

    }

    /**
     * Refreshes the level-dependent stats from a role-level record, and also copies the refresh
     * times and crystalCount, which the GameUserData overload does not. It leaves experience,
     * name, avatar and lottery status unchanged.
     */
    public void updataGameUserData(GameRoleLevelData gameRoleLevelData) {

        this.setLevelName(gameRoleLevelData.getLevelName());
        // The cast narrows the value returned by getLevelNumber to int, discarding any fraction or
        // high bits it cannot hold.
        this.setLevelNumber((int)gameRoleLevelData.getLevelNumber());
        this.setMonsterLevel(gameRoleLevelData.getMonsterLevel());
        this.setScanRange(gameRoleLevelData.getScanRange());
        this.setElementCount(gameRoleLevelData.getElementCount());
        this.setNormalDamageMultiple(gameRoleLevelData.getNormalDamageMultiple());
        this.setNormalDamagePercent(gameRoleLevelData.getNormalDamagePercent());
        this.setMaxDamageMultiple(gameRoleLevelData.getMaxDamageMultiple());
        this.setMaxDamagePercent(gameRoleLevelData.getMaxDamagePercent());
        this.setToll(gameRoleLevelData.getToll());

        //已有怪兽数量
        this.setMonsterCount(gameRoleLevelData.getMonsterCount());

        this.setMonsterRefreshTime(gameRoleLevelData.getMonsterRefreshTime());
        this.setElementRefreshTime(gameRoleLevelData.getElementRefreshTime());
        this.setCrystalCount(gameRoleLevelData.getCrystalCount());

    }

    public int getMonsterCount() {
        return monsterCount;
    }

    public void setMonsterCount(int monsterCount) {
        this.monsterCount = monsterCount;
    }

    public int getMonsterRefreshTime() {
        return monsterRefreshTime;
    }

    public void setMonsterRefreshTime(int monsterRefreshTime) {
        this.monsterRefreshTime = monsterRefreshTime;
    }

    public int getElementRefreshTime() {
        return elementRefreshTime;
    }

    public void setElementRefreshTime(int elementRefreshTime) {
        this.elementRefreshTime = elementRefreshTime;
    }

    public int getCrystalCount() {
        return crystalCount;
    }

    public void setCrystalCount(int crystalCount) {
        this.crystalCount = crystalCount;
    }

    public int getUserLotteryStatus() {
        return userLotteryStatus;
    }

    public void setUserLotteryStatus(int userLotteryStatus) {
        this.userLotteryStatus = userLotteryStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getElementMax() {
        return elementMax;
    }

    public void setElementMax(int elementMax) {
        this.elementMax = elementMax;
    }

    /**
     * 公会ID
     */
    public int getCampId() {
        return campId;
    }

    public void setCampId(int campId) {
        this.campId = campId;
    }


    /**
     * Getter only; see the note on the field for how the value stays at 0.
     */
    public int getExperienceRanking() {
        return experienceRanking;
    }

    public int getLandAmount() {
        return landAmount;
    }

    public int getLandRanking() {
        return landRanking;
    }
}
