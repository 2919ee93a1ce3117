/*
 * Plain data holder for one nearby person, filled through its setters and read by the list
 * adapter, the map markers and the popup. Every String field starts as "" and both coordinates
 * start as 0.0, so a new object returns no null until a setter stores one.
 */
package com.bralatix.Play;

public final class NearbyPeople
{
    private String userId = "";
    private String userName = "";
    /**
     * Distance is kept as text and parsed as a number of metres by the display code; text that
     * does not parse hides the distance.
     */
    private String distance = "";
    private String avatar = "";
    private String lastTime = "";
    /**
     * Boxed Doubles; the marker code unboxes them, so a null here stops that marker pass.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * The display code maps 1 to the male icon and 2 to the female icon; any other value hides the
     * icon.
     */
    private int sex;
    private int age;
    private int userType;
    private int level;

    public final String getUserId()
    {
        return this.userId;
    }

    public final void setUserId(String userId)
    {
        this.userId = userId;
    }

    public final Double getLatitude()
    {
        return this.latitude;
    }

    public final void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public final Double getLongitude()
    {
        return this.longitude;
    }

    public final void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public final String getDistance()
    {
        return this.distance;
    }

    public final void setDistance(String distance)
    {
        this.distance = distance;
    }

    public final String getAvatar()
    {
        return this.avatar;
    }

    /**
     * NearbyPeopleAdapter calls equals on this value without a null check, so it should stay
     * non-null.
     */
    public final void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public final String getUserName()
    {
        return this.userName;
    }

    public final void setUserName(String userName)
    {
        this.userName = userName;
    }

    public final String getLastTime()
    {
        return this.lastTime;
    }

    public final void setLastTime(String lastTime)
    {
        this.lastTime = lastTime;
    }

    public final int getAge()
    {
        return this.age;
    }

    public final void setAge(int age)
    {
        this.age = age;
    }

    public final int getLevel()
    {
        return this.level;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final int getSex()
    {
        return this.sex;
    }

    public final void setSex(int sex)
    {
        this.sex = sex;
    }

    public final int getUserType()
    {
        return this.userType;
    }

    public final void setUserType(int userType)
    {
        this.userType = userType;
    }

    public final String toString()
    {
        return "NearbyPeople{userId='" + this.userId + "', userName='" + this.userName + "', distance='" + this.distance + "', avatar='" + this.avatar + "', lastTime='" + this.lastTime + "', latitude=" + this.latitude + ", longitude=" + this.longitude + ", sex=" + this.sex + ", age=" + this.age + ", userType=" + this.userType + "}";
    }
}
