package com.bralatix.MyInformation.IamCoach;

public final class DiscountCode
{

    /**
     * 是否过期(0 未过期 1 过期)
     */
    private int    expired;
    /**
     * 是否已使用(0 未使用 1 已使用)
     */
    private int    used;
    /**
     * 优惠码Id
     */
    private String couponId;
    /**
     * 优惠码
     */
    private String couponCode;
    /**
     * 优惠券有效期开始时间
     */
    private String startTime = "";
    /**
     * 优惠券有效期结束时间
     */
    private String expiredTime = "";
    /**
     * 是否已发放(0 未发放 1 已发放)
     */
    private int    send;

    /**
     * @return the expired
     */
    public final int getExpired()
    {
        return expired;
    }

    /**
     * @param expired
     *            the expired to set
     */
    public final void setExpired(int expired)
    {
        this.expired = expired;
    }

    /**
     * @return the used
     */
    public final int getUsed()
    {
        return used;
    }

    /**
     * @param used
     *            the used to set
     */
    public final void setUsed(int used)
    {
        this.used = used;
    }

    /**
     * @return the couponId
     */
    public final String getCouponId()
    {
        return couponId;
    }

    /**
     * @param couponId
     *            the couponId to set
     */
    public final void setCouponId(String couponId)
    {
        this.couponId = couponId;
    }

    /**
     * @return the couponCode
     */
    public final String getCouponCode()
    {
        return couponCode;
    }

    /**
     * @param couponCode
     *            the couponCode to set
     */
    public final void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    /**
     * @return the startTime
     */
    public final String getStartTime()
    {
        return startTime;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public final void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    /**
     * @return the expiredTime
     */
    public final String getExpiredTime()
    {
        return expiredTime;
    }

    /**
     * @param expiredTime
     *            the expiredTime to set
     */
    public final void setExpiredTime(String expiredTime)
    {
        this.expiredTime = expiredTime;
    }

    /**
     * @return the send
     */
    public final int getSend()
    {
        return send;
    }

    /**
     * @param send
     *            the send to set
     */
    public final void setSend(int send)
    {
        this.send = send;
    }

}
