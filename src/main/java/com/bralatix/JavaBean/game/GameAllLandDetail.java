/*
 * Carries one land's full detail inside a code and message envelope. The outer class holds the
 * status code and message. The nested DataBean holds the land's owner, camp, position, economy
 * values and linked building, income, award and defense records. Both levels are plain get/set
 * beans with no validation, so any value, including null, is stored as given.
 */
package com.bralatix.JavaBean.game;

import java.util.List;

public class GameAllLandDetail {

	private String code;
	private String message;
	/**
	 * Null until setData is called; no payload is created here.
	 */
	private DataBean data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be built without an outer GameAllLandDetail instance.
	 */
	public static class DataBean {

		private int userLandId;
		private int campId;
		private String campName;
		private String campImage;
		private int levelNumber;
		private int toll;
		private int coinAmount;
		private int energyMax;
		/**
		 * hide and isLocking are plain ints rather than booleans; this class gives no meaning to
		 * their values and does no range check.
		 */
		private int hide;
		private int isLocking;
		/**
		 * Position is held as double here, unlike the float coordinates in
		 * GameSocketLandListBead.LandList.
		 */
		private double latitude;
		private double longitude;
		private String userName;
		private String avatar;
		private int userId;
		private UserBuildingInfoBean userBuildingInfo;
		private GameUserIncomeInfoData userIncomeInfo;
		/**
		 * Neither list has an initializer, so both stay null until a setter runs; callers must
		 * check before iterating.
		 */
		private List<LandAwardInfoBean> landAwardInfo;
		private List<GameUserDefenseInfoBean> userDefenseInfo;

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

		public int getUserLandId() {
			return userLandId;
		}

		public void setUserLandId(int userLandId) {
			this.userLandId = userLandId;
		}

		public int getCampId() {
			return campId;
		}

		public void setCampId(int campId) {
			this.campId = campId;
		}

		public int getLevelNumber() {
			return levelNumber;
		}

		public void setLevelNumber(int levelNumber) {
			this.levelNumber = levelNumber;
		}

		public int getToll() {
			return toll;
		}

		public void setToll(int toll) {
			this.toll = toll;
		}

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public int getEnergyMax() {
            return energyMax;
        }

        public void setEnergyMax(int energyMax) {
            this.energyMax = energyMax;
        }

        public int getHide() {
			return hide;
		}

		public void setHide(int hide) {
			this.hide = hide;
		}

		public int getIsLocking() {
			return isLocking;
		}

		public void setIsLocking(int isLocking) {
			this.isLocking = isLocking;
		}

		/**
		 * Returns the stored list itself, so changes made through it alter this bean.
		 */
		public List<LandAwardInfoBean> getLandAwardInfo() {
			return landAwardInfo;
		}

		public void setLandAwardInfo(List<LandAwardInfoBean> landAwardInfo) {
			this.landAwardInfo = landAwardInfo;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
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

		/**
		 * Building and income records are separate bean types stored by reference, exactly as
		 * passed in.
		 */
		public UserBuildingInfoBean getUserBuildingInfo() {
			return userBuildingInfo;
		}

		public void setUserBuildingInfo(UserBuildingInfoBean userBuildingInfo) {
			this.userBuildingInfo = userBuildingInfo;
		}

        public GameUserIncomeInfoData getUserIncomeInfo() {
            return userIncomeInfo;
        }

        public void setUserIncomeInfo(GameUserIncomeInfoData userIncomeInfo) {
            this.userIncomeInfo = userIncomeInfo;
        }

		/**
		 * Hands back the same list reference that setUserDefenseInfo stored; no copy is made.
		 */
		public List<GameUserDefenseInfoBean> getUserDefenseInfo() {
			return userDefenseInfo;
		}

		public void setUserDefenseInfo(List<GameUserDefenseInfoBean> userDefenseInfo) {
			this.userDefenseInfo = userDefenseInfo;
		}



	}
}
