package com.bralatix.JavaBean.Activate;

import com.bralatix.JavaBean.ResponseBean;

/**
 * ActivateCarResponse: server reply, code and message plus its data.
 */
public class ActivateCarResponse extends ResponseBean {
    private ActivateCarResponse.Data data;

    public ActivateCarResponse.Data getData() {
        return data;
    }

    /**
     * Data: one item of the server JSON (field names as in the JSON).
     */
    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
