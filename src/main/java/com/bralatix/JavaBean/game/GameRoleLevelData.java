/*
 * Holds the settings tied to one role level: experience value, scan range, resource and monster
 * counts, and monster level. It also holds attack material multiples and deduction ratios, the
 * territory toll ratio, refresh times, crystal count and building level. Values come in through
 * the sixteen-argument constructor or the setters and are stored unchanged, with no range checks;
 * levelNumber is the only long field.
 */
package com.bralatix.JavaBean.game;

public class GameRoleLevelData {
	private long levelNumber; // 等级
	private String levelName; // 等级名称
	private int experience; // 经验值
	private int scanRange; // 扫描范围
	private int elementCount; // 资源点数量
	private int monsterCount; // 怪物数量

	private int monsterLevel; // 怪物等级
	/**
	 * The normal pair (multiple and percent) and the max pair are separate settings; this class
	 * does not combine them or check that the percents lie in any range.
	 */
	private int normalDamageMultiple; // 默认攻击材料数量倍数
	private float normalDamagePercent; // 默认攻击材料扣除比例
	private int maxDamageMultiple; // 满攻击材料数量倍数
	private float maxDamagePercent; // 满攻击材料扣除比例

	/**
	 * Stored as a float ratio, unlike the int toll in GameAllLandDetail.DataBean.
	 */
	private float toll; // 领地征收比例
	/**
	 * Refresh times are plain ints; this class does not fix their unit.
	 */
	private int monsterRefreshTime; // 怪兽刷新时间
	private int elementRefreshTime; // 资源刷新时间
	private int crystalCount; // 水晶数量
	private int buildingLevel; // 建筑等级

	/**
	 * Parameter order differs from field order: after maxDamageMultiple come monsterRefreshTime,
	 * elementRefreshTime and monsterCount, then maxDamagePercent and toll. For example, arguments
	 * (1, name, 0, 500, 10, 1, 2, 0.1f, 3, 60, 30, 5, 0.3f, 0.05f, 0, 1) give monsterRefreshTime
	 * 60, elementRefreshTime 30, monsterCount 5, maxDamagePercent 0.3 and toll 0.05. Swapping
	 * adjacent ints still compiles, so check positions when editing calls.
	 */
	public GameRoleLevelData(long levelNumber, String levelName, int experience,
							 int scanRange, int elementCount, int monsterLevel,
							 int normalDamageMultiple, float normalDamagePercent,
							 int maxDamageMultiple, int monsterRefreshTime,
							 int elementRefreshTime, int monsterCount,
							 float maxDamagePercent, float toll, int crystalCount,
							 int buildingLevel) {
		super();
		this.levelNumber = levelNumber;
		this.levelName = levelName;
		this.experience = experience;
		this.scanRange = scanRange;
		this.elementCount = elementCount;
		this.monsterLevel = monsterLevel;
		this.normalDamageMultiple = normalDamageMultiple;
		this.normalDamagePercent = normalDamagePercent;
		this.maxDamageMultiple = maxDamageMultiple;
		this.monsterRefreshTime = monsterRefreshTime;
		this.elementRefreshTime = elementRefreshTime;
		this.monsterCount = monsterCount;
		this.maxDamagePercent = maxDamagePercent;
		this.toll = toll;
		this.crystalCount = crystalCount;
		this.buildingLevel = buildingLevel;
	}

	/**
	 * Leaves every numeric field at 0 and levelName null until the setters run.
	 */
	public GameRoleLevelData() {
	}

	public long getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(long levelNumber) {
		this.levelNumber = levelNumber;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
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

	public int getMonsterLevel() {
		return monsterLevel;
	}

	public void setMonsterLevel(int monsterLevel) {
		this.monsterLevel = monsterLevel;
	}

	/**
	 * Prints eleven of the sixteen fields; monsterCount, monsterRefreshTime, elementRefreshTime,
	 * crystalCount and buildingLevel are left out.
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("levelNumber = " + levelNumber + "\n");
		buffer.append("levelName = " + levelName + "\n");
		buffer.append("experience = " + experience + "\n");
		buffer.append("scanRange = " + scanRange + "\n");
		buffer.append("elementCount = " + elementCount + "\n");
		buffer.append("monsterLevel = " + monsterLevel + "\n");
		buffer.append("normalDamageMultiple = " + normalDamageMultiple + "\n");
		buffer.append("normalDamagePercent = " + normalDamagePercent + "\n");
		buffer.append("maxDamageMultiple = " + maxDamageMultiple + "\n");
		buffer.append("maxDamagePercent = " + maxDamagePercent + "\n");
		buffer.append("toll = " + toll + "\n");
		return buffer.toString();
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

	public int getBuildingLevel() {
		return buildingLevel;
	}

	public void setBuildingLevel(int buildingLevel) {
		this.buildingLevel = buildingLevel;
	}

}
