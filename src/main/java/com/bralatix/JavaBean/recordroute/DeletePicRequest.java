/*
 * Extends the shared request type with one extra field, routePictureId, naming the picture to
 * delete.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 *  删除路书图片的请求实体
 **/
public class DeletePicRequest extends RequestBean {

    private String routePictureId;

    public String getRoutePictureId() {
        return routePictureId;
    }

    public void setRoutePictureId(String routePictureId) {
        this.routePictureId = routePictureId;
    }

}
