/*
 * Request body that switches a club's do-not-disturb setting, identified by clubId.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.RequestBean;

/**
 * 功能描述：免打扰状态更改
 */

public class ClubDisturbStateRequest extends RequestBean {
    private String clubId;
    /**
     * An int field defaults to 0, so an unset request means off.
     */
    private int isDisturb;//是否开启 1 开启，0关闭

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }
}
