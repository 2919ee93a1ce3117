/*
 * Holds the full detail of one route, covering its owner, ratings, length, start and end transit
 * and address text, likes, rewards, pictures and clubs, and lets Android pass it between
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel move 26 of the 32 fields in
 * one fixed order that both must share; address, recordTime, isLike, clubList, pictureList and
 * rewardUserInfo are not written, so a copy rebuilt from a parcel has them at their defaults. The
 * rest of the class is plain getters and setters with no checks.
 */
package com.bralatix.JavaBean.recordroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatix.JavaBean.Club.ClubInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线信息实体类
**/
public class RoutesInfo implements Parcelable {
    /**
     * Private like recordTime, isLike, clubList and pictureList, and like them left out of the
     * parcel, so it reads null on a rebuilt copy.
     */
    private String address;
    /**
     * Fields without a modifier are package-private: other classes in this package can read or
     * write them directly, skipping the setters.
     */
    String avatar;
    String averageSpeed;
    int beautyCoefficient;
    String city;
    private ArrayList<ClubInfo> clubList;
    String cover;
    String description;
    int difficutyCoefficient;
    String endAddress;
    String endBusInfo;
    String endMetroInfo;
    /**
     * An int flag that defaults to 0 and, not being parcelled, is always 0 on a copy built by
     * createFromParcel.
     */
    private int isLike;
    int likeCount;
    String mapImage;
    private ArrayList<PicData> pictureList;
    String province;
    private String recordTime;
    String requireMileage;
    /**
     * Text here, whereas RouteData keeps rideTime as a nullable Double; it is written and read
     * with writeString and readString.
     */
    String rideTime;
    String routeGps;
    String routeId;
    /**
     * Primitive double, so it is 0.0 when unset and travels through the parcel as the one
     * writeDouble value.
     */
    double routeLength;
    String routeName;
    String startAddress;
    String startBusInfo;
    String startMetroInfo;
    String userId;
    String userName;
    int isRewarded;
    int rewardCount;
    /**
     * Starts as an empty list on every construction, including the one inside createFromParcel, so
     * a rebuilt copy has an empty list rather than null; only setRewardUserInfo(null) can make it
     * null.
     */
    private List< RewardUserInfo > rewardUserInfo = new ArrayList<>();;


    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public String getAverageSpeed() {
        return averageSpeed;
    }
    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
    public String getMapImage() {
        return mapImage;
    }
    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getRouteId() {
        return routeId;
    }
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
    public String getRideTime() {
        return rideTime;
    }
    public void setRideTime(String rideTime) {
        this.rideTime = rideTime;
    }
    public String getCover() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getRouteGps() {
        return routeGps;
    }
    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public int getLikeCount() {
        return likeCount;
    }
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getBeautyCoefficient() {
        return beautyCoefficient;
    }
    public void setBeautyCoefficient(int beautyCoefficient) {
        this.beautyCoefficient = beautyCoefficient;
    }
    public int getDifficutyCoefficient() {
        return difficutyCoefficient;
    }
    public void setDifficutyCoefficient(int difficutyCoefficient) {
        this.difficutyCoefficient = difficutyCoefficient;
    }

    public double getRouteLength() {
        return routeLength;
    }
    public void setRouteLength(double routeLength) {
        this.routeLength = routeLength;
    }
    public String getRequireMileage() {
        return requireMileage;
    }
    public void setRequireMileage(String requireMileage) {
        this.requireMileage = requireMileage;
    }
    public String getRouteName() {
        return routeName;
    }
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
    public String getStartAddress() {
        return startAddress;
    }
    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
    public String getEndAddress() {
        return endAddress;
    }
    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartMetroInfo() {
        return startMetroInfo;
    }

    public void setStartMetroInfo(String startMetroInfo) {
        this.startMetroInfo = startMetroInfo;
    }

    public String getEndMetroInfo() {
        return endMetroInfo;
    }

    public void setEndMetroInfo(String endMetroInfo) {
        this.endMetroInfo = endMetroInfo;
    }

    public String getStartBusInfo() {
        return startBusInfo;
    }

    public void setStartBusInfo(String startBusInfo) {
        this.startBusInfo = startBusInfo;
    }

    public String getEndBusInfo() {
        return endBusInfo;
    }

    public void setEndBusInfo(String endBusInfo) {
        this.endBusInfo = endBusInfo;
    }

    /**
     * Returns 0, declaring that the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 strings, 5 ints and one double in a fixed sequence; flags is not used. Any field
     * added here must be read back at the same position in createFromParcel, otherwise every later
     * read is shifted and takes the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeName);
        dest.writeString(routeId);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(cover);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeInt(beautyCoefficient);
        dest.writeInt(difficutyCoefficient);
        // The only double in the sequence, sitting between difficutyCoefficient and likeCount;
        // createFromParcel must call readDouble at this exact step.
        dest.writeDouble(routeLength);
        dest.writeInt(likeCount);
        dest.writeString(requireMileage);
        dest.writeString(rideTime);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeString(startMetroInfo);
        dest.writeString(endMetroInfo);
        dest.writeString(startBusInfo);
        dest.writeString(endBusInfo);
        dest.writeString(routeGps);
        dest.writeString(avatar);
        dest.writeString(description);
        dest.writeString(mapImage);
        dest.writeString(averageSpeed);
        // The reward flag and count close the sequence; the list of rewarding users itself is not
        // written.
        dest.writeInt(isRewarded);
        dest.writeInt(rewardCount);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<RoutesInfo> CREATOR = new Creator<RoutesInfo>() {
        @Override
        public RoutesInfo createFromParcel(Parcel in) {
            // Starts from the no-arg constructor, so the field initializer gives rewardUserInfo an
            // empty list and unparcelled fields keep their defaults.
            RoutesInfo info = new RoutesInfo();
            // Reads mirror writeToParcel step for step: seven strings, two ints, a double, an int,
            // thirteen strings and two ints, 26 reads in all.
            info.routeName = in.readString();
            info.routeId = in.readString();
            info.userName = in.readString();
            info.userId = in.readString();
            info.cover = in.readString();
            info.city = in.readString();
            info.province = in.readString();
            info.beautyCoefficient = in.readInt();
            info.difficutyCoefficient = in.readInt();
            info.routeLength = in.readDouble();
            info.likeCount = in.readInt();
            info.requireMileage = in.readString();
            info.rideTime = in.readString();
            info.startAddress = in.readString();
            info.endAddress = in.readString();
            info.startMetroInfo = in.readString();
            info.endMetroInfo = in.readString();
            info.startBusInfo = in.readString();
            info.endBusInfo = in.readString();
            info.routeGps = in.readString();
            info.avatar = in.readString();
            info.description = in.readString();
            info.mapImage = in.readString();
            info.averageSpeed = in.readString();
            info.isRewarded = in.readInt();
            info.rewardCount = in.readInt();
            return info;
        }

        // Returns an array of the requested size whose slots all start null.
        @Override
        public RoutesInfo[] newArray(int size) {
            return new RoutesInfo[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it affect this object; it is null
     * until set and after unparcelling.
     */
    public ArrayList<PicData> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PicData> pictureList) {
        this.pictureList = pictureList;
    }

    public ArrayList<ClubInfo> getClubList() {
        return clubList;
    }

    public void setClubList(ArrayList<ClubInfo> clubList) {
        this.clubList = clubList;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getIsRewarded() {
        return isRewarded;
    }

    public void setIsRewarded(int isRewarded) {
        this.isRewarded = isRewarded;
    }

    /**
     * Hands out the live list, not a copy, so adding to it changes this route's reward users.
     */
    public List<RewardUserInfo> getRewardUserInfo() {
        return rewardUserInfo;
    }

    public void setRewardUserInfo(List<RewardUserInfo> rewardUserInfo) {
        this.rewardUserInfo = rewardUserInfo;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }
}
