package com.bralatix.JavaBean.game;

/**
 * 用户排名信息
 */
public class GameRankInfromationData {

    /**用户经验排名 */
    public int experienceRank;

    /**用户领地数量排名 */
    public int landRank;

    /**用户经验值 */
    public int experience;

    /**用户领地数量 */
    public int land;

}
