package com.bralatix.JavaBean.TypeUserList;

import com.bralatix.JavaBean.RequestBean;

/**
 * TypeUserListRequest: request data, sent as JSON in the "data" parameter.
 */
public class TypeUserListRequest extends RequestBean {
    private int pageIndex;
    private int pageSize;
    private int userType;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
