/*
 * Response body whose data is a ClubMessageList, so the messages sit one level deeper at
 * data.data.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.ResponseBean;

public class ClubNewMessageResponse extends ResponseBean {
    private ClubMessageList data;

    public ClubMessageList getData() {
        return data;
    }

    public void setData(ClubMessageList data) {
        this.data = data;
    }
}
