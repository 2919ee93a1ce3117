package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a base production request.
 */
public class GameBaseProduction {
    private String code;
    private String message;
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

    public static class DataBean {
        private List<ProductionInfoBean> productionInfo = new ArrayList<>();

        public List<ProductionInfoBean> getProductionInfo() {
            return productionInfo;
        }

        public void setProductionInfo(List<ProductionInfoBean> productionInfo) {
            this.productionInfo = productionInfo;
        }
    }
}
