/*
 * Request body for fetching a club's messages, either the latest or the older history, limited to
 * pageSize entries.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.RequestBean;

/**
 * 功能描述：获取俱乐部消息（最新的N条/历史N条）
 */

public class ClubNewMessageRequest extends RequestBean {
    private String clubId;
    private int pageSize;//获取条数
    /**
     * Defaults to 0, so a request that never sets this asks for history messages.
     */
    private int isNew;//1 最新消息， 0 历史消息

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
