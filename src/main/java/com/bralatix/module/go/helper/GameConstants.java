/*
 * Shared game settings kept as static fields: colour triples, level limits, a default name and a
 * list of screen names. Several fields are not final, so any class can change them at run time and
 * every other reader sees the change.
 */
package com.bralatix.module.go.helper;

public final class GameConstants
{
    public static int maxCount = 100;
    /**
     * The colour arrays are final only as references, so any caller can still change their
     * entries.
     */
    public static final int[] startColor = {22, 216, 128};
    public static final int[] midColor = {67, 183, 237};
    public static final int[] endColor = {255, 255, 255};
    /** Tint of the engines of the player's own camp and of other camps (ManorActivity). */
    public static final int[] MY_CAMP_COLOR = {67, 183, 237};
    public static final int[] OTHER_CAMP_COLOR = {237, 67, 67};
    public static int tick;
    public static int levelLimit = 7;
    public static int maxLevel;
    public static double maxPercent;
    public static String defaultName;

    public static String[] activityNames;

    static
    {
        maxPercent = 100;
        // MaterialUtil.updateExperience uses maxLevel both as the level that triggers an update
        // and as the material id whose total becomes the user's experience, so changing it changes
        // both.
        maxLevel = 9;

        activityNames = new String[]{
            "GameMapActivity",
            "ManorActivity",
            "AttackEngineActivity",
            "UpdateEngineActivity",
            "BaseUpdateActivity",
            "GameHardBaseActivity",
            "GameBossInActivity",
            "SearchCampActivity"};
    }
}
