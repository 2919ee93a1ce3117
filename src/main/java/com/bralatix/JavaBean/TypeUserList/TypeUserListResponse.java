/*
 * Response wrapper that carries a TypeUserList as data alongside ResponseBean's inherited fields.
 * data stays null until setData runs.
 */
package com.bralatix.JavaBean.TypeUserList;

import com.bralatix.JavaBean.ResponseBean;

/**
 * Name: TypeUserListResponse
 */

public class TypeUserListResponse extends ResponseBean {

    private TypeUserList data;

    public void setData(TypeUserList data) {
        this.data = data;
    }

    public TypeUserList getData() {
        return data;
    }
}
